/*
 * Here data is itself a list, with one DataBean per banner. Each entry pairs an image address with
 * a target address, both Strings that may be null. The list keeps the order in which it was given
 * to setData.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.util.List;

/**
 * Banner images.
 */
public class PollEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String image_url;
        private String to_url;

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getTo_url() {
            return to_url;
        }

        public void setTo_url(String to_url) {
            this.to_url = to_url;
        }
    }
}
