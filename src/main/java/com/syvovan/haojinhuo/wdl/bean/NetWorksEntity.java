/*
 * Holds a response with an int error code, a String message and one data object whose fields cover
 * sharing, top combo counts, payment, session, address, poster and ranking values. The data object
 * is a flat bag: each field is independent and is set and read through its own accessors, with no
 * checks or conversions. Four fields are ints and one is a boolean, so those read 0 or false when
 * never set, while the String fields read null. For the int fields a caller therefore cannot tell
 * a real 0 from a missing value.
 */
package com.syvovan.haojinhuo.wdl.bean;

public class NetWorksEntity {

    private int error;
    private String msg;
    /**
     * Null until setData runs, so callers check it before reading any of the nested values.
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

    public static class DataBean {

        private String share_url;
        /**
         * The int fields type_id, goods_id, trade_no and address_id start at 0, so 0 also means
         * never set.
         */
        private int type_id;
        private int goods_id;
        private String surplus_user_top_combo_num;
        private String surplus_user_top_combo_unit;
        /**
         * Written by both setSurplus_user_top_combo_end_time and
         * setGetSurplus_user_top_combo_end_time, and read by both matching getters. A value set
         * through one pair is therefore seen through the other.
         */
        private String surplus_user_top_combo_end_time;
        private String kx_type_id;
        /**
         * Price, token and expiry values are Strings, returned exactly as set. Any parsing, such
         * as turning expires_in into a number, is left to the caller.
         */
        private String pay_price;
        private String expires_in;
        /**
         * Held as a Java int, so it carries values only within the 32-bit signed range.
         */
        private int trade_no;
        private String pay_token;
        /**
         * Read through either isFocus_state or getFocus_state. Both return this one field, so they
         * always agree, and it starts false.
         */
        private boolean focus_state;
        private String session_id;
        private int address_id;
        private String poster_id;
        private String poster_time_id;
        private String price;
        private String rank;
        private String outrunner;
        private String is_show_time;


        public boolean isFocus_state() {
            return focus_state;
        }

        public String getSurplus_user_top_combo_end_time() {
            return surplus_user_top_combo_end_time;
        }

        public void setSurplus_user_top_combo_end_time(String surplus_user_top_combo_end_time) {
            this.surplus_user_top_combo_end_time = surplus_user_top_combo_end_time;
        }

        public String getSurplus_user_top_combo_unit() {
            return surplus_user_top_combo_unit;
        }

        public void setSurplus_user_top_combo_unit(String surplus_user_top_combo_unit) {
            this.surplus_user_top_combo_unit = surplus_user_top_combo_unit;
        }

        /**
         * A second setter for the same end-time field as setSurplus_user_top_combo_end_time.
         * Whichever of the two is called last decides the stored value.
         */
        public void setGetSurplus_user_top_combo_end_time(String get_surplus_user_top_combo_end_time) {
            this.surplus_user_top_combo_end_time = get_surplus_user_top_combo_end_time;
        }

        /**
         * Returns the same field as getSurplus_user_top_combo_end_time.
         */
        public String getGetSurplus_user_top_combo_end_time() {
            return surplus_user_top_combo_end_time;
        }

        public void setIs_show_time(String is_show_time) {
            this.is_show_time = is_show_time;
        }

        public String getIs_show_time() {
            return is_show_time;
        }

        public void setSurplus_user_top_combo_num(String surplus_user_top_combo_num) {
            this.surplus_user_top_combo_num = surplus_user_top_combo_num;
        }

        public String getSurplus_user_top_combo_num() {
            return surplus_user_top_combo_num;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setKx_type_id(String kx_type_id) {
            this.kx_type_id = kx_type_id;
        }

        public String getKx_type_id() {
            return kx_type_id;
        }

        public void setOutrunner(String outrunner) {
            this.outrunner = outrunner;
        }

        public String getOutrunner() {
            return outrunner;
        }

        public void setPoster_id(String poster_id) {
            this.poster_id = poster_id;
        }

        public void setPoster_time_id(String poster_time_id) {
            this.poster_time_id = poster_time_id;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getPoster_id() {
            return poster_id;
        }

        public String getPoster_time_id() {
            return poster_time_id;
        }

        public String getPrice() {
            return price;
        }

        public String getRank() {
            return rank;
        }

        public String getPay_token() {
            return pay_token;
        }

        public String getPay_price() {
            return pay_price;
        }

        public String getExpires_in() {
            return expires_in;
        }

        public void setPay_token(String pay_token) {
            this.pay_token = pay_token;
        }

        public void setPay_price(String pay_price) {
            this.pay_price = pay_price;
        }

        public void setExpires_in(String expires_in) {
            this.expires_in = expires_in;
        }

        public void setFocus_state(boolean focus_state) {
            this.focus_state = focus_state;
        }

        /**
         * Returns the same value as isFocus_state.
         */
        public boolean getFocus_state() {
            return focus_state;
        }

        public String getSession_id() {
            return session_id;
        }

        public void setSession_id(String session_id) {
            this.session_id = session_id;
        }

        public void setAddress_id(int address_id) {
            this.address_id = address_id;
        }

        public int getAddress_id() {
            return address_id;
        }

        public int getType_id() {
            return type_id;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public void setTrade_no(int trade_no) {
            this.trade_no = trade_no;
        }

        public int getTrade_no() {
            return trade_no;
        }
    }
}
