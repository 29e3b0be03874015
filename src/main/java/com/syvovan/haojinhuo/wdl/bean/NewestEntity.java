package com.syvovan.haojinhuo.wdl.bean;

/**
 * Parsed from the Alipay order answer beside AliEntity; no field is read.
 */
public class NewestEntity {

}
