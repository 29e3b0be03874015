package com.syvovan.haojinhuo.wdl.bean;

/**
 * Declared by the WeChat sign-up screens; no field is read.
 */
public class WeChatLoginEntity {

}
