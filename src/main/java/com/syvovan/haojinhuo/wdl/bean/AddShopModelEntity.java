/*
 * Plain holder of public String fields for a name, stock and three prices, with no logic.
 */
package com.syvovan.haojinhuo.wdl.bean;

public class AddShopModelEntity {
    public String name;
    public String stock;
    public String sale_price;
    public String agency_price;
    public String retail_price;
}
