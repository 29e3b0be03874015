/*
 * Holds the data of an article-share answer: one DataBean with the title, intro, link and picture
 * to share. Nothing is checked or converted here; every field stays null until a setter fills it,
 * and each getter returns the stored reference as is.
 */
package com.syvovan.haojinhuo.wdl.bean;

public class ArticleShearEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /** title and intro may be URL-encoded. */
        private String title;
        private String intro;
        /**
         * Link the shared card opens, kept as given and not checked as a URL.
         */
        private String share_url;
        private String image_url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }
    }
}
