/*
 * Reply to an article submission, whose only field is the refer_msg text under data; check data
 * for null before reading it.
 */
package com.syvovan.haojinhuo.wdl.bean;

public class ArticleBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /** Message to show after an article is submitted. */
        private String refer_msg;

        public String getRefer_msg() {
            return refer_msg;
        }

        public void setRefer_msg(String refer_msg) {
            this.refer_msg = refer_msg;
        }
    }
}
