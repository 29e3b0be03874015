/*
 * Holds a list of user rows, each with ids, contact fields, avatar address and intro as strings,
 * plus one boolean. The string values arrive through the setters, while friend is filled in by a
 * later step, so a row's friend flag is only meaningful once that step has run.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.util.List;

/**
 * Suppliers or agents of the user.
 */
public class SupplyManageEntity {

    /**
     * Null until setData runs; the stored list is the caller's own object, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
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
        private String avatat_url;
        private String intro;
        /**
         * Set here, not by the server: the user is in the friend list
         */
        private boolean friend;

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

        public String getAvatat_url() {
            return avatat_url;
        }

        public void setAvatat_url(String avatat_url) {
            this.avatat_url = avatat_url;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public boolean isFriend() {
            return friend;
        }

        /**
         * Until this is called the flag keeps Java's default false, so a row read before the
         * friend check looks like a non-friend.
         */
        public void setFriend(boolean friend) {
            this.friend = friend;
        }
    }
}
