/*
 * Holds one page of goods together with the answer's error code, message and a total count for the
 * whole query. Each DataBean row carries ids, names in plain and URL-encoded form, price and
 * profit fields, agency and sale flags and stock, all as strings. Nothing is computed here:
 * callers parse numbers and compare flags themselves.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.util.List;

/**
 * Goods of a shop or a search, one page.
 */
public class StoreShopEntity {

    /**
     * A primitive int, so it reads 0 when never set, and an absent code cannot be told apart from
     * an explicit 0.
     */
    private int error;
    private String msg;
    /**
     * Number of all goods of the query
     */
    private String count;
    /**
     * Holds only the rows of this page, so its size can be smaller than count; for example 10 rows
     * against a count of "35" leaves 25 goods on other pages.
     */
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

    /**
     * Parse before comparing with a list size; Integer.parseInt(count) throws
     * NumberFormatException on null or non-digits.
     */
    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, one row per goods item.
     */
    public static class DataBean {

        private String goods_id;
        private String goods_agency_id;
        private String shop_id;
        private String user_id;
        private String shop_name;
        private String goods_name;
        /**
         * URL-encoded (UTF-8) goods name
         */
        private String goods_name_coding;
        private String intro;
        /**
         * URL-encoded (UTF-8) intro
         */
        private String intro_coding;
        private String logo_url;
        private String share_type_url;
        private String sale_price_section;
        private String retail_price_section;
        /**
         * Prices are strings, so + joins them rather than adding: "12" + "3" gives "123", not 15.
         */
        private String min_sale_price;
        private String min_agency_price;
        private String min_agency_profit;
        /**
         * A count kept as text; compare it only after parsing, since as strings "9" sorts after
         * "10".
         */
        private String agency_num;
        /**
         * "1" when already taken on as agency goods
         */
        private String is_agency;
        /**
         * "sale" while on sale
         */
        private String state;
        /**
         * Text like the prices; check for null before parsing it as a number.
         */
        private String stock;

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

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        /**
         * A character outside ASCII becomes several escapes, for example é is "%C3%A9"; decoding
         * with UTF-8 turns it back, while another charset gives different text.
         */
        public String getGoods_name_coding() {
            return goods_name_coding;
        }

        public void setGoods_name_coding(String goods_name_coding) {
            this.goods_name_coding = goods_name_coding;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getIntro_coding() {
            return intro_coding;
        }

        public void setIntro_coding(String intro_coding) {
            this.intro_coding = intro_coding;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }

        public String getShare_type_url() {
            return share_type_url;
        }

        public void setShare_type_url(String share_type_url) {
            this.share_type_url = share_type_url;
        }

        public String getSale_price_section() {
            return sale_price_section;
        }

        public void setSale_price_section(String sale_price_section) {
            this.sale_price_section = sale_price_section;
        }

        public String getRetail_price_section() {
            return retail_price_section;
        }

        public void setRetail_price_section(String retail_price_section) {
            this.retail_price_section = retail_price_section;
        }

        public String getMin_sale_price() {
            return min_sale_price;
        }

        public void setMin_sale_price(String min_sale_price) {
            this.min_sale_price = min_sale_price;
        }

        public String getMin_agency_price() {
            return min_agency_price;
        }

        public void setMin_agency_price(String min_agency_price) {
            this.min_agency_price = min_agency_price;
        }

        public String getMin_agency_profit() {
            return min_agency_profit;
        }

        public void setMin_agency_profit(String min_agency_profit) {
            this.min_agency_profit = min_agency_profit;
        }

        public String getAgency_num() {
            return agency_num;
        }

        public void setAgency_num(String agency_num) {
            this.agency_num = agency_num;
        }

        /**
         * Use "1".equals(getIs_agency()) so a null value reads as not taken on instead of
         * throwing.
         */
        public String getIs_agency() {
            return is_agency;
        }

        public void setIs_agency(String is_agency) {
            this.is_agency = is_agency;
        }

        /**
         * A null state makes "sale".equals(getState()) return false rather than throw.
         */
        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }
    }
}
