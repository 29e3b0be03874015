/*
 * Wraps a single share id string in a data object. The data object stays null until setData is
 * called, so check getData() before reading the id.
 */
package com.syvovan.haojinhuo.wdl.bean;

public class IntegralEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /** Id of the logged share, reported back after sharing. */
        private String share_id;

        public String getShare_id() {
            return share_id;
        }

        public void setShare_id(String share_id) {
            this.share_id = share_id;
        }
    }
}
