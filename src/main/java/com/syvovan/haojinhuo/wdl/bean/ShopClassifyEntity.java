/*
 * Holds one category's name and goods count as two strings, read and written through plain getters
 * and setters; both stay null until their setters run.
 */
package com.syvovan.haojinhuo.wdl.bean;

/**
 * One shop category row in the classify dialog.
 */
public class ShopClassifyEntity {

    private String type_name;
    private String goods_num;

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }
}
