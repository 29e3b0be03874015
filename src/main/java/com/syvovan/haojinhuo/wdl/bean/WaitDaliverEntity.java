/*
 * Holds one page of orders as DataBean rows. Each row carries order, trade and return ids, buyer
 * and shop fields, state, prices, delivery address parts and a list of DetailBean goods lines.
 * Every value is a String, so totals, counts and states are parsed or compared by the caller, and
 * the nested lists are stored by reference and stay null until set.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.util.List;

/**
 * Orders, one page, each with its goods.
 */
public class WaitDaliverEntity {

    /**
     * Null, not empty, when never set; check before iterating the page.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, one row per order.
     */
    public static class DataBean {

        private String orders_id;
        private String orders_num;
        private String trade_no;
        private String orders_return_id;
        private String user_id;
        private String shop_id;
        private String shop_name;
        private String shop_user_kxnum;
        private String shop_user_phone;
        /**
         * state and state_text are separate fields and nothing here keeps them in step; setting
         * one leaves the other as it was.
         */
        private String state;
        private String state_text;
        private String apply_type;
        /**
         * Kept as text; Integer.parseInt throws NumberFormatException on null or non-digits, so
         * guard before counting.
         */
        private String return_num;
        /**
         * The price fields are strings: adding them with + joins text, so "20" + "5" gives "205",
         * not 25; parse each first, and 20 and 5 then give 25.
         */
        private String count_price;
        private String mail_price;
        /**
         * Like count_price, kept as text; a null here is not zero, so parsing it fails instead of
         * yielding 0.
         */
        private String return_price;
        /**
         * The address is split over six fields, so a full address is joined in the caller; any
         * field never set reads as null, and concatenation prints it as "null".
         */
        private String address_name;
        private String address_phone;
        private String address_province;
        private String address_city;
        private String address_county;
        private String address_details;
        /**
         * One DetailBean per goods line of this order; null until setDetail runs.
         */
        private List<DetailBean> detail;

        public String getOrders_id() {
            return orders_id;
        }

        public void setOrders_id(String orders_id) {
            this.orders_id = orders_id;
        }

        public String getOrders_num() {
            return orders_num;
        }

        public void setOrders_num(String orders_num) {
            this.orders_num = orders_num;
        }

        public String getTrade_no() {
            return trade_no;
        }

        public void setTrade_no(String trade_no) {
            this.trade_no = trade_no;
        }

        public String getOrders_return_id() {
            return orders_return_id;
        }

        public void setOrders_return_id(String orders_return_id) {
            this.orders_return_id = orders_return_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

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

        public String getShop_user_kxnum() {
            return shop_user_kxnum;
        }

        public void setShop_user_kxnum(String shop_user_kxnum) {
            this.shop_user_kxnum = shop_user_kxnum;
        }

        public String getShop_user_phone() {
            return shop_user_phone;
        }

        public void setShop_user_phone(String shop_user_phone) {
            this.shop_user_phone = shop_user_phone;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getState_text() {
            return state_text;
        }

        public void setState_text(String state_text) {
            this.state_text = state_text;
        }

        public String getApply_type() {
            return apply_type;
        }

        public void setApply_type(String apply_type) {
            this.apply_type = apply_type;
        }

        public String getReturn_num() {
            return return_num;
        }

        public void setReturn_num(String return_num) {
            this.return_num = return_num;
        }

        public String getCount_price() {
            return count_price;
        }

        public void setCount_price(String count_price) {
            this.count_price = count_price;
        }

        public String getMail_price() {
            return mail_price;
        }

        public void setMail_price(String mail_price) {
            this.mail_price = mail_price;
        }

        public String getReturn_price() {
            return return_price;
        }

        public void setReturn_price(String return_price) {
            this.return_price = return_price;
        }

        public String getAddress_name() {
            return address_name;
        }

        public void setAddress_name(String address_name) {
            this.address_name = address_name;
        }

        public String getAddress_phone() {
            return address_phone;
        }

        public void setAddress_phone(String address_phone) {
            this.address_phone = address_phone;
        }

        public String getAddress_province() {
            return address_province;
        }

        public void setAddress_province(String address_province) {
            this.address_province = address_province;
        }

        public String getAddress_city() {
            return address_city;
        }

        public void setAddress_city(String address_city) {
            this.address_city = address_city;
        }

        public String getAddress_county() {
            return address_county;
        }

        public void setAddress_county(String address_county) {
            this.address_county = address_county;
        }

        public String getAddress_details() {
            return address_details;
        }

        public void setAddress_details(String address_details) {
            this.address_details = address_details;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        /**
         * Stores the given list itself; adding to that list later also changes what getDetail
         * returns.
         */
        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        /**
         * Static nested, one goods line of an order.
         */
        public static class DetailBean {

            private String goods_name;
            /**
             * URL-encoded (UTF-8) goods name
             */
            private String goods_name_coding;
            private String goods_attr_name;
            private String goods_logo_url;
            private String sale_price;
            private String retail_price;
            private String buy_num;

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            /**
             * A character outside ASCII becomes several escapes, for example é is "%C3%A9", so the
             * encoded form is longer than goods_name.
             */
            public String getGoods_name_coding() {
                return goods_name_coding;
            }

            public void setGoods_name_coding(String goods_name_coding) {
                this.goods_name_coding = goods_name_coding;
            }

            public String getGoods_attr_name() {
                return goods_attr_name;
            }

            public void setGoods_attr_name(String goods_attr_name) {
                this.goods_attr_name = goods_attr_name;
            }

            public String getGoods_logo_url() {
                return goods_logo_url;
            }

            public void setGoods_logo_url(String goods_logo_url) {
                this.goods_logo_url = goods_logo_url;
            }

            public String getSale_price() {
                return sale_price;
            }

            /**
             * Multiplying this by buy_num needs both parsed first: "2.50" and "4" give 10.0 as
             * doubles, while + on the strings gives "2.504".
             */
            public void setSale_price(String sale_price) {
                this.sale_price = sale_price;
            }

            public String getRetail_price() {
                return retail_price;
            }

            public void setRetail_price(String retail_price) {
                this.retail_price = retail_price;
            }

            /**
             * Check for null before Integer.parseInt, which throws NumberFormatException on a null
             * value.
             */
            public String getBuy_num() {
                return buy_num;
            }

            public void setBuy_num(String buy_num) {
                this.buy_num = buy_num;
            }
        }
    }
}
