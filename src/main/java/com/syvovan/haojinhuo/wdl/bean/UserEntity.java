/*
 * Holds the sign-in answer: a message and a DataBean with the user's ids, contact fields, avatar
 * fields and two token-related strings. Callers check msg before reading data, and data stays null
 * when never set, so an answer without it must not be dereferenced.
 */
package com.syvovan.haojinhuo.wdl.bean;

/**
 * Answer of the sign-in: msg is "ok" on success.
 */
public class UserEntity {

    /**
     * Compare with "ok".equals(msg), which returns false rather than throwing when msg is null.
     */
    private String msg;
    private DataBean data;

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

        private String user_id;
        /**
         * Chat account id
         */
        private String kxnum;
        private String phone;
        private String nickname;
        private String avatar_id;
        private String avatar_url;
        /**
         * Stored and returned as the same String object; nothing here clears or refreshes it.
         */
        private String request_token;
        /**
         * Kept as text; Long.parseLong on it throws NumberFormatException when it is null or not
         * digits.
         */
        private String expires_in;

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

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar_id() {
            return avatar_id;
        }

        public void setAvatar_id(String avatar_id) {
            this.avatar_id = avatar_id;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getRequest_token() {
            return request_token;
        }

        public void setRequest_token(String request_token) {
            this.request_token = request_token;
        }

        public String getExpires_in() {
            return expires_in;
        }

        public void setExpires_in(String expires_in) {
            this.expires_in = expires_in;
        }
    }
}
