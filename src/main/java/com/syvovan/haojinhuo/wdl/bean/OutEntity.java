/*
 * Plain holder of public String fields plus two int fields, url1 and url2, which default to 0.
 */
package com.syvovan.haojinhuo.wdl.bean;

public class OutEntity {
    public String shopImg;
    public String shopName;
    public String shopMoney;
    public String salesVolume;
    public String collect;
    public String inventory;
    public String addShop;
    public String isRecommend;
    public int url1;
    public int url2;
}
