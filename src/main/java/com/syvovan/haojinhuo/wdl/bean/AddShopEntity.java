package com.syvovan.haojinhuo.wdl.bean;

/**
 * Only named as the row type of an unused ORMLite Dao; no caller reads or writes a member.
 */
public class AddShopEntity {
}
