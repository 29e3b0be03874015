/*
 * Wraps a single user rank id under data. The id stays a String, and both data and the id are null
 * until they are set.
 */
package com.syvovan.haojinhuo.wdl.bean;

public class PersonalBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String user_rank_id;

        public String getUser_rank_id() {
            return user_rank_id;
        }

        public void setUser_rank_id(String user_rank_id) {
            this.user_rank_id = user_rank_id;
        }
    }
}
