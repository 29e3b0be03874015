/*
 * Holds a list of goods rows, each with ids, name, image link, price range text, sales, stock and
 * add time, all as strings. Nothing is parsed or checked here, so the reader must convert numeric
 * fields and the timestamp, and a missing value stays null.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.util.List;

public class GoodListEntity {

    /**
     * The getter hands out this list itself, so sorting or removing rows through it changes the
     * entity.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String goods_id;
        private String goods_agency_id;
        private String goods_name;
        private String logo_url;
        /**
         * Kept as one text value; no minimum or maximum is split out here.
         */
        private String retail_price_section;
        private String sale_num;
        /**
         * Stock count as text. Integer.parseInt throws on null or a non-number, so guard it before
         * comparing it with a wanted amount.
         */
        private String stock;
        /** Seconds since the epoch. */
        private String add_time;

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

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }

        public String getRetail_price_section() {
            return retail_price_section;
        }

        public void setRetail_price_section(String retail_price_section) {
            this.retail_price_section = retail_price_section;
        }

        public String getSale_num() {
            return sale_num;
        }

        public void setSale_num(String sale_num) {
            this.sale_num = sale_num;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }
    }
}
