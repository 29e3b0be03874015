package com.syvovan.haojinhuo.wdl.bean;

/**
 * Only named as the element type of an unused list; no caller reads or writes a member.
 */
public class AllOrderEntity {
}
