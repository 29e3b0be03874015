/*
 * Holds one page of entries as DataBean rows. Each row has id, title, author, intro, image and
 * video addresses, plus a nested list of ArticleListBean rows with the same six fields but no
 * further nesting. Code that plays a video must test video_url for the "000" marker before
 * treating it as an address.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.util.List;

/**
 * College articles and videos, one page.
 */
public class WSCollegeBean {

    /**
     * Null until setData runs; setData keeps the caller's list, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String title;
        private String author;
        private String intro;
        private String image_url;
        /**
         * "000" for an article without video
         */
        private String video_url;
        /**
         * Nesting stops here: ArticleListBean has no list of its own, so the data is at most two
         * levels deep.
         */
        private List<ArticleListBean> article_list;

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

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        /**
         * Use "000".equals(getVideo_url()) to detect the marker; it returns false for null, so a
         * missing value is not taken as the marker and still needs its own null check.
         */
        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public List<ArticleListBean> getArticle_list() {
            return article_list;
        }

        public void setArticle_list(List<ArticleListBean> article_list) {
            this.article_list = article_list;
        }

        /**
         * Has the same fields as DataBean apart from the list; a field added to one class is not
         * in the other unless it is added there too.
         */
        public static class ArticleListBean {

            private String id;
            private String title;
            private String author;
            private String intro;
            private String image_url;
            /**
             * "000" for an article without video
             */
            private String video_url;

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

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            /**
             * Same marker check as DataBean.getVideo_url.
             */
            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }
        }
    }
}
