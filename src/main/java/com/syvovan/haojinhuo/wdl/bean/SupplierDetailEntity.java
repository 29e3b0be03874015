/*
 * Plain holder of five public fields, with no methods or checks.
 */
package com.syvovan.haojinhuo.wdl.bean;

/**
 * 店铺商品的实体类
 */

public class SupplierDetailEntity {


    public int u1;
    public String standard;  //尺寸数度
    public String size; //尺寸大小
    public String count;
    public String name; //名称
}
