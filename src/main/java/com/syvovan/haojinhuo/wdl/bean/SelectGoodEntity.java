/*
 * Holds four String fields naming a goods item, its agency entry, its chosen attribute and a
 * count, with plain accessors and no nested data. If it is turned into JSON by field name,
 * renaming a field changes the key. Because buy_num is text, a count of 2 is held as "2".
 */
package com.syvovan.haojinhuo.wdl.bean;

/**
 * One cart entry, sent to the server as JSON.
 */
public class SelectGoodEntity {

    private String goods_id;
    private String goods_agency_id;
    private String goods_attr_id;
    private String buy_num;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_agency_id() {
        return goods_agency_id;
    }

    public void setGoods_agency_id(String goods_agency_id) {
        this.goods_agency_id = goods_agency_id;
    }

    public String getGoods_attr_id() {
        return goods_attr_id;
    }

    public void setGoods_attr_id(String goods_attr_id) {
        this.goods_attr_id = goods_attr_id;
    }

    public String getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(String buy_num) {
        this.buy_num = buy_num;
    }
}
