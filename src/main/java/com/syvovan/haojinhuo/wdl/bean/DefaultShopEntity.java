/*
 * Holds one shop record inside a single data object. The outer class only wraps DataBean, and
 * DataBean carries the shop's name, texts, image links, contact, address parts and flag values,
 * all as strings. Values are stored and returned as given, with no parsing or checks, so any field
 * left unset stays null and every reader must allow for that.
 */
package com.syvovan.haojinhuo.wdl.bean;

public class DefaultShopEntity {

    /**
     * Null until setData is called, so a caller reading getData().getX() has to check it first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created on its own without an outer DefaultShopEntity instance.
     */
    public static class DataBean {

        private String shop_name;
        private String description;
        /** Shop introduction (the key is spelled "intor"). */
        private String intor;
        private String logo_url;
        /**
         * A count kept as text: parse it before doing sums, and expect Integer.parseInt to throw
         * on null or a non-numeric value.
         */
        private String focus_num;
        private String phone;
        /**
         * Province, city, county and details hold the address in parts; no method here joins them,
         * so building a full address is left to the caller.
         */
        private String province;
        private String city;
        private String county;
        private String details;
        private String shop_sign_url;
        /**
         * Flags are strings, not booleans, so compare them with equals. A literal-first call such
         * as "0".equals(flag) returns false for null instead of throwing.
         */
        private String is_default;
        private String is_auth;
        private String exclusive_type_name;

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getIntor() {
            return intor;
        }

        public void setIntor(String intor) {
            this.intor = intor;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }

        public String getFocus_num() {
            return focus_num;
        }

        public void setFocus_num(String focus_num) {
            this.focus_num = focus_num;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getShop_sign_url() {
            return shop_sign_url;
        }

        public void setShop_sign_url(String shop_sign_url) {
            this.shop_sign_url = shop_sign_url;
        }

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }

        public String getIs_auth() {
            return is_auth;
        }

        public void setIs_auth(String is_auth) {
            this.is_auth = is_auth;
        }

        public String getExclusive_type_name() {
            return exclusive_type_name;
        }

        public void setExclusive_type_name(String exclusive_type_name) {
            this.exclusive_type_name = exclusive_type_name;
        }
    }
}
