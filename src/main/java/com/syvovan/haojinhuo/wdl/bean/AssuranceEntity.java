/*
 * Data holder with one int and nine public String fields; values, including money amounts, stay
 * text and any parsing is left to callers.
 */
package com.syvovan.haojinhuo.wdl.bean;

public class AssuranceEntity {

    public int u1;
    public String shopName;
    public String standard;
    public String dealNum;
    public String before;
    public String shopMoney;
    public String practicalMoney;
    public String size;
    public String assurance;
    public String url;
}
