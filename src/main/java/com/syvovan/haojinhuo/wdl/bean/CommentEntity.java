/*
 * Holds a list of comments, each DataBean joining the commenter's nickname and avatar, the comment
 * text and time, and the goods commented on with its shop name. Values are all strings and are
 * stored as given; times, ids and encoded texts are converted by the reader.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.util.List;

public class CommentEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Comment id as text; compare with equals, since two equal ids may be different String
         * objects.
         */
        private String comment_id;
        private String nickname;
        private String avatar_url;
        /** Seconds since the epoch. */
        private String add_time;
        /** Comment text, possibly URL-encoded. */
        private String text;
        private String goods_id;
        /**
         * Goods and agency ids come as a pair, and either stays null when never set.
         */
        private String goods_agency_id;
        /**
         * Picture of the goods, separate from the commenter's avatar_url above.
         */
        private String goods_logo_url;
        /**
         * Plain intro next to its encoded twin below; both are set on their own, so nothing keeps
         * them in step.
         */
        private String intro;
        /** URL-encoded intro. */
        private String intro_coding;
        /**
         * Name only: this class carries no shop id, so a shop cannot be looked up from it.
         */
        private String shop_name;

        public String getComment_id() {
            return comment_id;
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_agency_id() {
            return goods_agency_id;
        }

        public void setGoods_agency_id(String goods_agency_id) {
            this.goods_agency_id = goods_agency_id;
        }

        public String getGoods_logo_url() {
            return goods_logo_url;
        }

        public void setGoods_logo_url(String goods_logo_url) {
            this.goods_logo_url = goods_logo_url;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getIntro_coding() {
            return intro_coding;
        }

        public void setIntro_coding(String intro_coding) {
            this.intro_coding = intro_coding;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }
    }
}
