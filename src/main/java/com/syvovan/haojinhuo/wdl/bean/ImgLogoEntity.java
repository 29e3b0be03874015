/*
 * Holds a list of images, each with an int id, a URL and a key string, all stored and returned as
 * given.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.util.List;

public class ImgLogoEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int, so an entry whose id was never set reads 0.
         */
        private int image_id;
        private String url;
        /**
         * Kept apart from url; both are plain strings with no checks.
         */
        private String key;

        public int getImage_id() {
            return image_id;
        }

        public void setImage_id(int image_id) {
            this.image_id = image_id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
