/*
 * Holds a list of the shop's goods rows. Each row has ids, a name, the intro in plain and encoded
 * form, image and video links, a price range, sales, stock, a collect count, an add time and a
 * recommend list. All scalar values are strings stored as given, so every count and time needs
 * parsing by the reader. RecommendBean has no fields, so the recommend list tells only how many
 * entries there are.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.util.List;

public class MyShopEntity {

    /**
     * Returned by reference, so changing rows through getData changes this entity.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String goods_id;
        /** "0" for own goods. */
        private String goods_agency_id;
        private String goods_name;
        /**
         * intro and intro_coding are set separately, so nothing here keeps the encoded form in
         * step with the plain one. java.net.URLDecoder.decode turns %20 back into a space.
         */
        private String intro;
        /** URL-encoded intro. */
        private String intro_coding;
        private String logo_url;
        /**
         * Null when not set, so a caller showing video should test it before loading.
         */
        private String video_url;
        private String sale_price_section;
        private String sale_num;
        private String stock;
        /**
         * Count as text; Integer.parseInt("12") gives 12 but throws on null.
         */
        private String collect_num;
        /** Seconds since the epoch. */
        private String add_time;
        /**
         * May be null or empty. Since RecommendBean carries no values, size() is the only
         * information here.
         */
        private List<RecommendBean> recommend;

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

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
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

        public String getLogo_url() {
            return logo_url;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getSale_price_section() {
            return sale_price_section;
        }

        public void setSale_price_section(String sale_price_section) {
            this.sale_price_section = sale_price_section;
        }

        public String getSale_num() {
            return sale_num;
        }

        public void setSale_num(String sale_num) {
            this.sale_num = sale_num;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getCollect_num() {
            return collect_num;
        }

        public void setCollect_num(String collect_num) {
            this.collect_num = collect_num;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        public void setRecommend(List<RecommendBean> recommend) {
            this.recommend = recommend;
        }

        /**
         * Declares no fields, so its instances hold no data.
         */
        public static class RecommendBean {
        }
    }
}
