/*
 * Wraps a shop's settings in one nested DataBean reached through getData. DataBean holds text
 * settings, flags kept as strings and a list of LabelBean entries, each pairing a label id with
 * its name. Every value is a String or a list stored by reference, so callers parse numbers and
 * compare flags themselves.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.util.List;

/**
 * A shop's settings and description.
 */
public class ShopDetailEntity {

    /**
     * Null until setData runs, so callers must check it before reading any shop field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so an instance can be built without an enclosing ShopDetailEntity.
     */
    public static class DataBean {

        private String shop_name;
        private String logo_url;
        private String shop_sign_url;
        private String phone;
        private String intro;
        private String exclusive_type_name;
        private String user_rank_name;
        /**
         * Seconds since 1970
         */
        private String add_time;
        /**
         * "0" no free shipping
         */
        private String is_free_mail;
        /**
         * "1" on
         */
        private String is_shore_url;
        /**
         * "1" on
         */
        private String is_save_img;
        /**
         * Kept as text; Integer.parseInt on it throws NumberFormatException if it is null or not a
         * whole number.
         */
        private String orders_return_day;
        /**
         * Null until setLabel runs; setLabel stores the caller's list itself, so later changes to
         * that list show here too.
         */
        private List<LabelBean> label;

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }

        public String getShop_sign_url() {
            return shop_sign_url;
        }

        public void setShop_sign_url(String shop_sign_url) {
            this.shop_sign_url = shop_sign_url;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getExclusive_type_name() {
            return exclusive_type_name;
        }

        public void setExclusive_type_name(String exclusive_type_name) {
            this.exclusive_type_name = exclusive_type_name;
        }

        public String getUser_rank_name() {
            return user_rank_name;
        }

        public void setUser_rank_name(String user_rank_name) {
            this.user_rank_name = user_rank_name;
        }

        /**
         * As seconds since 1970, "86400" is one day after the start; multiplying by 1000L gives
         * 86400000 milliseconds, which fits easily in a long.
         */
        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        /**
         * Compare with "0".equals(...) rather than ==, since == on strings tests identity; the
         * constant-first form also returns false instead of throwing when the value is null.
         */
        public String getIs_free_mail() {
            return is_free_mail;
        }

        public void setIs_free_mail(String is_free_mail) {
            this.is_free_mail = is_free_mail;
        }

        /**
         * The check "1".equals(getIs_shore_url()) is null-safe and exact: " 1" or "01" would not
         * match.
         */
        public String getIs_shore_url() {
            return is_shore_url;
        }

        public void setIs_shore_url(String is_shore_url) {
            this.is_shore_url = is_shore_url;
        }

        public String getIs_save_img() {
            return is_save_img;
        }

        public void setIs_save_img(String is_save_img) {
            this.is_save_img = is_save_img;
        }

        public String getOrders_return_day() {
            return orders_return_day;
        }

        public void setOrders_return_day(String orders_return_day) {
            this.orders_return_day = orders_return_day;
        }

        public List<LabelBean> getLabel() {
            return label;
        }

        public void setLabel(List<LabelBean> label) {
            this.label = label;
        }

        /**
         * Static nested like DataBean; one entry per item of the label list.
         */
        public static class LabelBean {

            private String label_id;
            private String label_name;

            public String getLabel_id() {
                return label_id;
            }

            public void setLabel_id(String label_id) {
                this.label_id = label_id;
            }

            public String getLabel_name() {
                return label_name;
            }

            public void setLabel_name(String label_name) {
                this.label_name = label_name;
            }
        }
    }
}
