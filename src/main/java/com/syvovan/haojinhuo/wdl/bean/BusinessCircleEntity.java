/*
 * Holds a feed of goods posts, each DataBean joining the goods, the shop that sells it and the
 * user who posted it. A post also carries flags such as is_focus and is_collect, two minimum
 * prices, an optional video and two image lists. All scalars are strings, so counts, prices, flags
 * and times are parsed by whoever reads them. Lists stay null when never set.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.util.List;

public class BusinessCircleEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Ids are strings, so compare them with equals rather than ==; "07" and "7" count as
         * different ids here.
         */
        private String goods_id;
        private String goods_agency_id;
        private String shop_id;
        private String shop_name;
        private String shop_logo_url;
        /**
         * Shop follower count as text; parse it before adding to it, since "12" + 1 as strings
         * gives "121", not 13.
         */
        private String shop_focus_num;
        /**
         * Poster's id, held apart from shop_id; nothing here ties the two together.
         */
        private String user_id;
        private String user_nickname;
        private String user_icon_url;
        /**
         * Rank id and rank name come as a pair, and nothing here checks that they match.
         */
        private String user_rank_id;
        private String user_rank_name;
        /**
         * These is_ flags are strings, not booleans, so a test must compare the text; a null field
         * is a different case from any value.
         */
        private String is_approve;
        private String is_agency;
        private String is_focus;
        private String is_collect;
        /** Seconds since the epoch. */
        private String add_time;
        /**
         * Plain intro next to its encoded twin below; the two are set independently, so nothing
         * keeps them in step.
         */
        private String intro;
        /** URL-encoded intro. */
        private String intro_coding;
        /**
         * Both minimums are decimal text; parse them with BigDecimal for sums, since 0.1 + 0.2 as
         * doubles gives 0.30000000000000004.
         */
        private String min_agency_price;
        private String min_sale_price;
        /**
         * Stays null when never set; no default is put in place.
         */
        private String video_url;
        /**
         * Two separate lists of the same shape; slide_image and info_image hold different picture
         * sets and are not merged here.
         */
        private List<SlideImageBean> slide_image;
        private List<InfoImageBean> info_image;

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

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_logo_url() {
            return shop_logo_url;
        }

        public void setShop_logo_url(String shop_logo_url) {
            this.shop_logo_url = shop_logo_url;
        }

        public String getShop_focus_num() {
            return shop_focus_num;
        }

        public void setShop_focus_num(String shop_focus_num) {
            this.shop_focus_num = shop_focus_num;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUser_icon_url() {
            return user_icon_url;
        }

        public void setUser_icon_url(String user_icon_url) {
            this.user_icon_url = user_icon_url;
        }

        public String getUser_rank_id() {
            return user_rank_id;
        }

        public void setUser_rank_id(String user_rank_id) {
            this.user_rank_id = user_rank_id;
        }

        public String getUser_rank_name() {
            return user_rank_name;
        }

        public void setUser_rank_name(String user_rank_name) {
            this.user_rank_name = user_rank_name;
        }

        public String getIs_approve() {
            return is_approve;
        }

        public void setIs_approve(String is_approve) {
            this.is_approve = is_approve;
        }

        public String getIs_agency() {
            return is_agency;
        }

        public void setIs_agency(String is_agency) {
            this.is_agency = is_agency;
        }

        public String getIs_focus() {
            return is_focus;
        }

        public void setIs_focus(String is_focus) {
            this.is_focus = is_focus;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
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

        public String getMin_agency_price() {
            return min_agency_price;
        }

        public void setMin_agency_price(String min_agency_price) {
            this.min_agency_price = min_agency_price;
        }

        public String getMin_sale_price() {
            return min_sale_price;
        }

        public void setMin_sale_price(String min_sale_price) {
            this.min_sale_price = min_sale_price;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public List<SlideImageBean> getSlide_image() {
            return slide_image;
        }

        public void setSlide_image(List<SlideImageBean> slide_image) {
            this.slide_image = slide_image;
        }

        public List<InfoImageBean> getInfo_image() {
            return info_image;
        }

        public void setInfo_image(List<InfoImageBean> info_image) {
            this.info_image = info_image;
        }

        /**
         * Wraps one picture link; it has the same shape as InfoImageBean, but the two types are
         * distinct and cannot be assigned to each other.
         */
        public static class SlideImageBean {

            private String image_url;

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }
        }

        /**
         * Same single-field shape as SlideImageBean, kept as its own type for the info_image list.
         */
        public static class InfoImageBean {

            private String image_url;

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }
        }
    }
}
