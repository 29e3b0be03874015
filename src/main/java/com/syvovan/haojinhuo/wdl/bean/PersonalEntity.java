/*
 * Holds the signed-in user's profile as a DataBean under data. Every field is a String, stored as
 * given with no parsing or checks. The flags are text codes, so callers compare them with
 * "1".equals(value), which also yields false for null. Any field that was not set stays null.
 */
package com.syvovan.haojinhuo.wdl.bean;

/**
 * The signed-in user's profile.
 */
public class PersonalEntity {

    /**
     * Stays null until setData is called. The profile is read only through this field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String user_id;
        /**
         * Chat account id
         */
        private String kxnum;
        private String phone;
        /**
         * password and request_token sit in memory with the rest of the profile. toString is not
         * overridden, so printing the bean shows only the class name and hash code, not these
         * values.
         */
        private String password;
        private String request_token;
        private String nickname;
        private String avatar_url;
        /**
         * "1" male, "2" female
         */
        private String sex;
        private String intro;
        /**
         * The rank is given as three pieces of text: id, name and icon. PersonalBean carries the
         * same user_rank_id on its own.
         */
        private String user_rank_id;
        private String user_rank_name;
        private String user_rank_icon;
        /**
         * "0" not yet approved
         */
        private String is_approve;
        /**
         * "1" when the WeChat account has no user yet
         */
        private String is_need_register;
        /**
         * The shop the user works in now, and his own (main) shop
         */
        private String shop_id;
        /**
         * Compare main_shop_id with shop_id using equals to tell whether the user is in his own
         * shop. Both are text, so == would compare references and not values.
         */
        private String main_shop_id;
        /**
         * "0" no pay password set yet, "1" set
         */
        private String is_set_pay_passward;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getKxnum() {
            return kxnum;
        }

        public void setKxnum(String kxnum) {
            this.kxnum = kxnum;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getRequest_token() {
            return request_token;
        }

        public void setRequest_token(String request_token) {
            this.request_token = request_token;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        /**
         * Any value other than "1" or "2", including null, matches neither sex. Test with
         * "1".equals(getSex()) so that null does not throw.
         */
        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getUser_rank_id() {
            return user_rank_id;
        }

        public void setUser_rank_id(String user_rank_id) {
            this.user_rank_id = user_rank_id;
        }

        public String getUser_rank_name() {
            return user_rank_name;
        }

        public void setUser_rank_name(String user_rank_name) {
            this.user_rank_name = user_rank_name;
        }

        public String getUser_rank_icon() {
            return user_rank_icon;
        }

        public void setUser_rank_icon(String user_rank_icon) {
            this.user_rank_icon = user_rank_icon;
        }

        /**
         * Only "0" has a stated meaning. "0".equals(value) is false for null, so a missing flag
         * does not count as "0".
         */
        public String getIs_approve() {
            return is_approve;
        }

        public void setIs_approve(String is_approve) {
            this.is_approve = is_approve;
        }

        /**
         * Returns the flag as text. "1".equals(value) is true only for the case in which the
         * WeChat account still needs a user.
         */
        public String getIs_need_register() {
            return is_need_register;
        }

        public void setIs_need_register(String is_need_register) {
            this.is_need_register = is_need_register;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getMain_shop_id() {
            return main_shop_id;
        }

        public void setMain_shop_id(String main_shop_id) {
            this.main_shop_id = main_shop_id;
        }

        /**
         * The field, getter and setter all keep this exact spelling. A mapper that binds by name
         * would look for is_set_pay_passward.
         */
        public String getIs_set_pay_passward() {
            return is_set_pay_passward;
        }

        public void setIs_set_pay_passward(String is_set_pay_passward) {
            this.is_set_pay_passward = is_set_pay_passward;
        }
    }
}
