/*
 * Carries a list of prize records along with an int error code, a message and a count kept as
 * text. Each DataBean keeps its values as private Strings behind get/set pairs, with fields
 * declared among the methods; that order has no effect in Java. No method checks, parses or
 * relates values. Counts, rates and times are therefore passed through exactly as set, including
 * null.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.util.List;

public class PrizeEntity {

    private int error;
    private String msg;
    /**
     * Kept as text and not derived from data, so it can differ from data.size().
     */
    private String count;
    private List<DataBean> data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Returns the stored list reference; the list is null until setData is called.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A static nested type, so instances exist on their own without a PrizeEntity.
     */
    public static class DataBean {

        public void setPrize_start_time(String prize_start_time) {
            this.prize_start_time = prize_start_time;
        }

        public String getPrize_start_time() {
            return prize_start_time;
        }

        /**
         * prize_start_time and start_time are two separate fields; setting one never updates the
         * other.
         */
        private String prize_start_time;


        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        /**
         * end_time has no ordering check against either start field.
         */
        private String end_time;

        public String getSatisfy_price() {
            return satisfy_price;
        }

        public void setGoods_agency_id(String goods_agency_id) {
            this.goods_agency_id = goods_agency_id;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_agency_id() {
            return goods_agency_id;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setSatisfy_price(String satisfy_price) {
            this.satisfy_price = satisfy_price;
        }

        public String getLogo_url() {
            return logo_url;
        }

        /**
         * satisfy_price is text, so any numeric comparison against a price needs parsing by the
         * reader, which must handle null and non-numeric input.
         */
        private String satisfy_price;

        public void setFavorable_id(String favorable_id) {
            this.favorable_id = favorable_id;
        }

        public String getFavorable_id() {
            return favorable_id;
        }

        public String getPrize_id() {
            return prize_id;
        }

        public void setPrize_id(String prize_id) {
            this.prize_id = prize_id;
        }

        /**
         * prize_id, goods_agency_id, goods_id and favorable_id are independent identifiers;
         * nothing here requires any of them to be set.
         */
        private String prize_id;
        private String goods_agency_id;
        private String goods_id;
        private String favorable_id;

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_logo_url() {
            return shop_logo_url;
        }

        public void setShop_logo_url(String shop_logo_url) {
            this.shop_logo_url = shop_logo_url;
        }

        private String shop_id;
        private String shop_name;
        private String shop_logo_url;

        private String logo_url;
        private String goods_name;
        /**
         * hit_rate is text with no range enforced, so a value outside any expected bound is stored
         * as given.
         */
        private String hit_rate;
        /**
         * prize_type_id and type_id are distinct fields with separate accessors.
         */
        private String prize_type_id;
        private String type_id;
        private String belong_id;
        private String start_time;

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getBelong_id() {
            return belong_id;
        }

        public void setBelong_id(String belong_id) {
            this.belong_id = belong_id;
        }

        public String getHit_rate() {
            return hit_rate;
        }

        public void setHit_rate(String hit_rate) {
            this.hit_rate = hit_rate;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getCirculation() {
            return circulation;
        }

        public void setCirculation(String circulation) {
            this.circulation = circulation;
        }

        public String getAlready_acquire_num() {
            return already_acquire_num;
        }

        public void setAlready_acquire_num(String already_acquire_num) {
            this.already_acquire_num = already_acquire_num;
        }

        /**
         * circulation and already_acquire_num are both text, so nothing here stops
         * already_acquire_num from exceeding circulation; a reader comparing them has to parse
         * both.
         */
        private String circulation;
        private String already_acquire_num;
        /**
         * is_delete is stored as text, not a boolean, so it reads null until set.
         */
        private String is_delete;




        public String getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(String is_delete) {
            this.is_delete = is_delete;
        }

        public String getPrize_type_id() {
            return prize_type_id;
        }

        public void setPrize_type_id(String prize_type_id) {
            this.prize_type_id = prize_type_id;
        }
    }
}
