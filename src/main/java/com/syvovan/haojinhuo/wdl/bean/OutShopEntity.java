/*
 * Holds a response made of an int error code, a message, a count kept as text, and a list of items
 * whose type is MyShopEntity.DataBean. The nested DataBean and RecommendBean classes declare their
 * own fields. Each field is a private String behind a get/set pair with no checks, so every value
 * passes through unchanged and null stays null. Nothing here links count to the size of data, so a
 * reader that needs both must compare them itself.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.util.List;

public class OutShopEntity {

    /**
     * Defaults to 0 until set; no code here gives meaning to any particular value.
     */
    private int error;
    private String msg;
    /**
     * Held as text, not a number, so converting it and handling a null or non-numeric value is
     * left to whoever reads it.
     */
    private String count;
    /**
     * Elements are MyShopEntity.DataBean, not the DataBean nested below, so getData yields objects
     * of that other class; the field is null until setData is called.
     */
    private List<MyShopEntity.DataBean> data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Returns the stored reference itself, so any change a caller makes to the list is seen by
     * every later getData call.
     */
    public List<MyShopEntity.DataBean> getData() {
        return data;
    }

    public void setData(List<MyShopEntity.DataBean> data) {
        this.data = data;
    }

    /**
     * Item type built from private String fields; it is static, so it can be created without an
     * OutShopEntity instance.
     */
    public static class DataBean {

        private String goods_id;
        private String goods_agency_id;
        private String goods_user_id;
        private String goods_shop_id;
        private String description;
        /**
         * state is free text; no fixed set of values is enforced.
         */
        private String state;
        private String logo_url;
        private String goods_name;
        private String sale_price_section;
        /**
         * Both price sections are stored exactly as set; no range is parsed or checked.
         */
        private String retail_price_section;
        private String intro;
        /**
         * is_free_mail, like is_collect and is_agency, is a String, so any test of a flag value is
         * a text comparison done by the caller.
         */
        private String is_free_mail;
        /**
         * sale_num and sale_base_num are separate fields; nothing here adds or compares them.
         */
        private String sale_num;
        private String sale_base_num;
        private String stock;
        private String agency_num;
        /**
         * min_agency_profit is text, so a null or non-numeric value is stored without error.
         */
        private String min_agency_profit;
        /**
         * add_time is text, so ordering items by it needs parsing by the reader.
         */
        private String add_time;
        private String is_collect;
        /**
         * user_id and shop_id sit beside goods_user_id and goods_shop_id as separate fields;
         * nothing here requires them to match.
         */
        private String user_id;
        private String user_nickname;
        private String shop_id;
        private String shop_name;
        private String shop_logo_url;

        /**
         * goods_name_coding and intro_coding are kept apart from goods_name and intro; setting one
         * pair leaves the other untouched.
         */
        private String goods_name_coding;
        private String intro_coding;
        private String is_agency;

        /**
         * collect_num is a text count kept apart from is_collect; neither updates the other.
         */
        private String collect_num;

        /**
         * video_url is declared after these accessors; Java lets methods use a field declared
         * later in the class body, so the order has no effect.
         */
        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        private String video_url;

        public void setIs_agency(String is_agency) {
            this.is_agency = is_agency;
        }

        public String getIs_agency() {
            return is_agency;
        }

        public void setIntro_coding(String intro_coding) {
            this.intro_coding = intro_coding;
        }

        public String getIntro_coding() {
            return intro_coding;
        }

        public void setGoods_name_coding(String goods_name_coding) {
            this.goods_name_coding = goods_name_coding;
        }

        public String getGoods_name_coding() {
            return goods_name_coding;
        }

        public void setCollect_num(String collect_num) {
            this.collect_num = collect_num;
        }

        public String getCollect_num() {
            return collect_num;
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

        public String getGoods_user_id() {
            return goods_user_id;
        }

        public void setGoods_user_id(String goods_user_id) {
            this.goods_user_id = goods_user_id;
        }

        public String getGoods_shop_id() {
            return goods_shop_id;
        }

        public void setGoods_shop_id(String goods_shop_id) {
            this.goods_shop_id = goods_shop_id;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getSale_price_section() {
            return sale_price_section;
        }

        public void setSale_price_section(String sale_price_section) {
            this.sale_price_section = sale_price_section;
        }

        public String getRetail_price_section() {
            return retail_price_section;
        }

        public void setRetail_price_section(String retail_price_section) {
            this.retail_price_section = retail_price_section;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getIs_free_mail() {
            return is_free_mail;
        }

        public void setIs_free_mail(String is_free_mail) {
            this.is_free_mail = is_free_mail;
        }

        public String getSale_num() {
            return sale_num;
        }

        public void setSale_num(String sale_num) {
            this.sale_num = sale_num;
        }

        public String getSale_base_num() {
            return sale_base_num;
        }

        public void setSale_base_num(String sale_base_num) {
            this.sale_base_num = sale_base_num;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getAgency_num() {
            return agency_num;
        }

        public void setAgency_num(String agency_num) {
            this.agency_num = agency_num;
        }

        public String getMin_agency_profit() {
            return min_agency_profit;
        }

        public void setMin_agency_profit(String min_agency_profit) {
            this.min_agency_profit = min_agency_profit;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        /**
         * Returns the list typed as MyShopEntity.DataBean.RecommendBean, not as the RecommendBean
         * nested just below.
         */
        public List<MyShopEntity.DataBean.RecommendBean> getRecommend() {
            return recommend;
        }

        public void setRecommend(List<MyShopEntity.DataBean.RecommendBean> recommend) {
            this.recommend = recommend;
        }

        /**
         * Pairs an id with a name, both plain Strings with no validation.
         */
        public static class RecommendBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Declared after its accessors, which Java allows; it stays null until setRecommend runs.
         */
        private List<MyShopEntity.DataBean.RecommendBean> recommend;


    }
}
