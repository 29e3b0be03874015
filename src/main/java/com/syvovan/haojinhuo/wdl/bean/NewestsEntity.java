/*
 * Holds a list of application records, each with the applicant's ids and names, apply name and
 * phone, add time, audit state and two counts, all as strings. Nothing here parses or checks them,
 * so counts need parsing, the audit state is compared as text, and values left unset are null.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.util.List;

/**
 * Applications of distributors / agents.
 */
public class NewestsEntity {

    /**
     * Null until setData is called. The getter returns this list itself, so edits made through it
     * change the entity.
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
        private String nickname;
        private String avatat_url;
        private String channel_nickname;
        /**
         * Apply name and phone are separate from nickname and channel_nickname. Each is stored
         * through its own setter with no cross-check.
         */
        private String apply_true_name;
        private String apply_phone;
        private String add_time;
        /**
         * "0" while the application waits for review
         */
        private String audit_state;
        /**
         * The order and team counts are strings, so parse them before summing: "3" and "4" give 7
         * as ints but "34" if joined as text.
         */
        private String orders_count;
        private String team_people_count;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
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

        public String getChannel_nickname() {
            return channel_nickname;
        }

        public void setChannel_nickname(String channel_nickname) {
            this.channel_nickname = channel_nickname;
        }

        public String getApply_true_name() {
            return apply_true_name;
        }

        public void setApply_true_name(String apply_true_name) {
            this.apply_true_name = apply_true_name;
        }

        public String getApply_phone() {
            return apply_phone;
        }

        public void setApply_phone(String apply_phone) {
            this.apply_phone = apply_phone;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getAudit_state() {
            return audit_state;
        }

        /**
         * Stores any string. Since the waiting value is "0", test it with "0".equals(state), which
         * also returns false for null.
         */
        public void setAudit_state(String audit_state) {
            this.audit_state = audit_state;
        }

        public String getOrders_count() {
            return orders_count;
        }

        public void setOrders_count(String orders_count) {
            this.orders_count = orders_count;
        }

        public String getTeam_people_count() {
            return team_people_count;
        }

        public void setTeam_people_count(String team_people_count) {
            this.team_people_count = team_people_count;
        }
    }
}
