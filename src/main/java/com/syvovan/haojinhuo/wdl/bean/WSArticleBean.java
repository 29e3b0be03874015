/*
 * Holds one video entry in a DataBean: title, image address, video address and a list of OtherBean
 * rows. Each OtherBean carries only an id, a title and an image address, enough to show it in a
 * list; it has no video address of its own.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.util.List;

/**
 * A college video with the other videos to show under it.
 */
public class WSArticleBean {

    /**
     * Null until setData runs.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String title;
        private String image_url;
        private String video_url;
        /**
         * Null, not empty, when never set; check before iterating.
         */
        private List<OtherBean> other;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public List<OtherBean> getOther() {
            return other;
        }

        public void setOther(List<OtherBean> other) {
            this.other = other;
        }

        public static class OtherBean {

            /**
             * Kept as a String; compare ids with equals, since two equal ids can be different
             * String objects.
             */
            private String id;
            private String title;
            private String image_url;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }
        }
    }
}
