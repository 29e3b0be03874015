/*
 * Holds one shop record inside a wrapper that also carries an int error code and a message string.
 * Both the wrapper and its nested DataBean implement Serializable, so the whole object graph can
 * go through Java serialization. Every field is private and reached only through a getter and
 * setter that store or return the value unchanged, with no validation, parsing or defaulting. Most
 * values, numeric-looking ones included, are kept as String, so any arithmetic or comparison is
 * left to callers.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.io.Serializable;

/**
 * A mutable holder with no constructor logic: error starts at 0 and msg and data start at null
 * until their setters run.
 */
public class TotalShopEntity implements Serializable{

    private int error;
    private String msg;
    /**
     * Null until setData is called, so callers reading shop fields must check getData() before
     * dereferencing it.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be built and serialized without an outer TotalShopEntity
     * instance; its own Serializable marker is what lets the outer object's data field serialize.
     */
    public static class DataBean implements Serializable {

        private String user_id;
        private String exclusive_type_id;
        /**
         * Typed as Object rather than String, so getExclusive_type_name returns whatever object
         * was set and callers must check its type before casting.
         */
        private Object exclusive_type_name;
        private String shop_name;
        private String description;
        /**
         * Flag-like fields such as this one and the other is_ fields are Strings, not booleans, so
         * a caller decides which string values count as true.
         */
        private String is_approve;
        private String logo_url;
        private String logo_id;
        private String shop_sign_id;
        private String shop_sign_url;
        private String active_time;
        private String share_favorable_percent;
        private String is_channel;
        private String is_channel_audit;
        /**
         * The three percent fields are text; turning them into numbers, and handling null or
         * non-numeric values, happens outside this class.
         */
        private String one_percent;
        private String two_percent;
        private String three_percent;
        private String phone;
        private String province;
        private String city;
        private String county;
        private String details;
        private String latitude;
        private String longitude;
        private String end_time;
        private String is_main;
        private String is_default;
        private String is_auth;
        /**
         * Counts such as goods_num, n_goods_num and focus_num are Strings; a null or empty value
         * is stored and returned as is.
         */
        private String goods_num;
        private String n_goods_num;
        /**
         * The only primitive boolean in DataBean, so it reads false until set and cannot be null,
         * unlike the String flags beside it.
         */
        private boolean is_end;
        private String share_url;
        private String focus_num;

        /**
         * The user_rank_id field is declared after this setter; Java lets a member refer to a
         * field declared later in the class, so the order has no effect.
         */
        public void setUser_rank_id(String user_rank_id) {
            this.user_rank_id = user_rank_id;
        }

        private String user_rank_id;

        public String getIs_approve() {
            return is_approve;
        }

        public void setIs_approve(String is_approve) {
            this.is_approve = is_approve;
        }

        public String getUser_rank_id() {
            return user_rank_id;
        }

        public void setUser_rank_icon(String user_rank_icon) {
            this.user_rank_icon = user_rank_icon;
        }

        private String user_rank_icon;

        public String getUser_rank_icon() {
            return user_rank_icon;
        }
        /**
         * The getter, setter and field for user_phone each sit on one line but behave like the
         * other accessor pairs; user_phone is a separate field from phone.
         */
        public void setUser_phone(String user_phone) {            this.user_phone = user_phone;        }
        public String getUser_phone() {            return user_phone;        }
        private String user_phone;

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getIntro() {
            return intro;
        }

        private String intro;

        public void setUser_kxnum(String user_kxnum) {
            this.user_kxnum = user_kxnum;
        }

        public String getUser_kxnum() {
            return user_kxnum;
        }

        private String user_kxnum;

        public void setIs_focus(String is_focus) {
            this.is_focus = is_focus;
        }

        public String getIs_focus() {
            return is_focus;
        }

        private String is_focus;

        public String getExclusive_type_id() {
            return exclusive_type_id;
        }

        public void setExclusive_type_id(String exclusive_type_id) {
            this.exclusive_type_id = exclusive_type_id;
        }

        public Object getExclusive_type_name() {
            return exclusive_type_name;
        }

        public void setExclusive_type_name(Object exclusive_type_name) {
            this.exclusive_type_name = exclusive_type_name;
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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }

        public String getLogo_id() {
            return logo_id;
        }

        public void setLogo_id(String logo_id) {
            this.logo_id = logo_id;
        }

        public String getShop_sign_id() {
            return shop_sign_id;
        }

        public void setShop_sign_id(String shop_sign_id) {
            this.shop_sign_id = shop_sign_id;
        }

        public String getShop_sign_url() {
            return shop_sign_url;
        }

        public void setShop_sign_url(String shop_sign_url) {
            this.shop_sign_url = shop_sign_url;
        }

        /**
         * Declared to return Object although the field and its setter use String, so the value is
         * always a String or null and a caller may cast it to String.
         */
        public Object getActive_time() {
            return active_time;
        }

        public void setActive_time(String active_time) {
            this.active_time = active_time;
        }

        public String getShare_favorable_percent() {
            return share_favorable_percent;
        }

        public void setShare_favorable_percent(String share_favorable_percent) {
            this.share_favorable_percent = share_favorable_percent;
        }

        public String getIs_channel() {
            return is_channel;
        }

        public void setIs_channel(String is_channel) {
            this.is_channel = is_channel;
        }

        public String getIs_channel_audit() {
            return is_channel_audit;
        }

        public void setIs_channel_audit(String is_channel_audit) {
            this.is_channel_audit = is_channel_audit;
        }

        public String getOne_percent() {
            return one_percent;
        }

        public void setOne_percent(String one_percent) {
            this.one_percent = one_percent;
        }

        public String getTwo_percent() {
            return two_percent;
        }

        public void setTwo_percent(String two_percent) {
            this.two_percent = two_percent;
        }

        public String getThree_percent() {
            return three_percent;
        }

        public void setThree_percent(String three_percent) {
            this.three_percent = three_percent;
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

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        /**
         * Like getActive_time, this returns Object over a String field, so callers wanting text
         * must cast or call toString, checking for null first.
         */
        public Object getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getIs_main() {
            return is_main;
        }

        public void setIs_main(String is_main) {
            this.is_main = is_main;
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

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getN_goods_num() {
            return n_goods_num;
        }

        public void setN_goods_num(String n_goods_num) {
            this.n_goods_num = n_goods_num;
        }

        /**
         * Named isIs_end because the boolean accessor pattern adds "is" to a field already named
         * is_end; setIs_end is its setter.
         */
        public boolean isIs_end() {
            return is_end;
        }

        public void setIs_end(boolean is_end) {
            this.is_end = is_end;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getFocus_num() {
            return focus_num;
        }

        public void setFocus_num(String focus_num) {
            this.focus_num = focus_num;
        }
    }
}
