/*
 * Holds a list under data, with one DataBean per refund request. Each entry has an order id, a
 * request id, a count, an amount, status text and its goods lines. Values are Strings stored as
 * set. The outer list and each detail list are null until they are set and are handed out by
 * reference. Unlike RefundDetailEntity, the goods lines here carry a plain name and a logo
 * address, and they are not Serializable.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.util.List;

/**
 * Refund requests of the shop, one page.
 */
public class RefundEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String orders_id;
        /**
         * Each entry carries two ids: orders_id names the order and orders_return_id names the
         * request. Both are Strings, so compare them with equals.
         */
        private String orders_return_id;
        /**
         * Nothing here sums the lines' return_num into this value; each count is stored as it was
         * set. The two can differ, and that difference is not checked.
         */
        private String return_num;
        private String return_price;
        private String state_text;
        private List<DetailBean> detail;

        public String getOrders_id() {
            return orders_id;
        }

        public void setOrders_id(String orders_id) {
            this.orders_id = orders_id;
        }

        public String getOrders_return_id() {
            return orders_return_id;
        }

        public void setOrders_return_id(String orders_return_id) {
            this.orders_return_id = orders_return_id;
        }

        public String getReturn_num() {
            return return_num;
        }

        public void setReturn_num(String return_num) {
            this.return_num = return_num;
        }

        public String getReturn_price() {
            return return_price;
        }

        public void setReturn_price(String return_price) {
            this.return_price = return_price;
        }

        public String getState_text() {
            return state_text;
        }

        public void setState_text(String state_text) {
            this.state_text = state_text;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        /**
         * Not Serializable, unlike RefundDetailEntity.DetailBean. It holds the plain goods_name
         * rather than an encoded one.
         */
        public static class DetailBean {

            private String return_num;
            private String goods_name;
            private String goods_logo_url;
            private String goods_attr_name;
            private String sale_price;
            /**
             * buy_num and the line's return_num are separate counts stored as text. Neither is
             * checked against the other here.
             */
            private String buy_num;

            public String getReturn_num() {
                return return_num;
            }

            public void setReturn_num(String return_num) {
                this.return_num = return_num;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_logo_url() {
                return goods_logo_url;
            }

            public void setGoods_logo_url(String goods_logo_url) {
                this.goods_logo_url = goods_logo_url;
            }

            public String getGoods_attr_name() {
                return goods_attr_name;
            }

            public void setGoods_attr_name(String goods_attr_name) {
                this.goods_attr_name = goods_attr_name;
            }

            public String getSale_price() {
                return sale_price;
            }

            public void setSale_price(String sale_price) {
                this.sale_price = sale_price;
            }

            public String getBuy_num() {
                return buy_num;
            }

            public void setBuy_num(String buy_num) {
                this.buy_num = buy_num;
            }
        }
    }
}
