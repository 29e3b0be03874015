/*
 * Holds a list of article rows: id, title, intro, image link, author nickname and avatar link, add
 * time and read count. Every value is a string kept as given, so the timestamp and count need
 * parsing before use, and any absent value is null.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.util.List;

public class HotTextEntity {

    /**
     * Returned by reference. Callers that page or merge rows should copy it first if this entity
     * must stay unchanged.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String article_id;
        private String title;
        private String intro;
        private String image_url;
        private String user_nickname;
        private String user_avatar_url;
        /** Seconds since the epoch. */
        private String add_time;
        /**
         * Read count as text. Long.parseLong turns "1234" into 1234 but throws on null or a
         * non-numeric value.
         */
        private String read_num;

        public String getArticle_id() {
            return article_id;
        }

        public void setArticle_id(String article_id) {
            this.article_id = article_id;
        }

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

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUser_avatar_url() {
            return user_avatar_url;
        }

        public void setUser_avatar_url(String user_avatar_url) {
            this.user_avatar_url = user_avatar_url;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getRead_num() {
            return read_num;
        }

        public void setRead_num(String read_num) {
            this.read_num = read_num;
        }
    }
}
