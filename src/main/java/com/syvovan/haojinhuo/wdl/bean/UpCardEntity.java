/*
 * Holds a cart id and a buy count, both as Strings, with no parsing or validation.
 */
package com.syvovan.haojinhuo.wdl.bean;

public class UpCardEntity {

    private String buy_num;
    private String cart_id;

    public String getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(String buy_num) {
        this.buy_num = buy_num;
    }

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }
}
