package com.syvovan.haojinhuo.wdl.bean;

/**
 * Only named as the type of an unused field; no caller reads or writes a member.
 */
public class GoodsListEntity {
}
