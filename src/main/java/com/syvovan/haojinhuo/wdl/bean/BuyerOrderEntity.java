/*
 * Order row holder; price, count and freight are kept as text, so arithmetic needs callers to
 * parse them first.
 */
package com.syvovan.haojinhuo.wdl.bean;

public class BuyerOrderEntity {

    public String storeName;
    public String shopName;
    public String price;
    public String standard;
    public String count;
    public String size;
    public String pay;
    public int u1;
    public String freight;
}
