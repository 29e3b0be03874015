/*
 * Carries a single public int, u1, which defaults to 0 until assigned.
 */
package com.syvovan.haojinhuo.wdl.bean;

public class OrderEntity {
    public int u1;
}
