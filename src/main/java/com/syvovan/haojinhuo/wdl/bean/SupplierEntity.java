/*
 * Holds a response made of an int error code, a message and a list of DataBean records. Each
 * record describes a user with rank and poster details, plus a list of ShopListBean shops and a
 * list of GoodsListBean goods. Every class in the tree implements Serializable, so a whole
 * SupplierEntity can be written by Java serialization, provided the List implementations it holds
 * are serializable too. Setters store values as given and getters return the same references; no
 * method checks, copies or converts them.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 供应商实体类
 */

public class SupplierEntity implements Serializable{


    /**
     * Defaults to 0; this class gives no meaning to any particular code.
     */
    private int error;
    private String msg;
    /**
     * null until setData runs; Java serialization writes the list and every element it holds.
     */
    private List<DataBean> data;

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

    /**
     * Returns the stored list itself, so a caller that changes it changes this object's data too.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, nested and Serializable, so a single DataBean can be serialized on its own without
     * the outer object. No serialVersionUID is declared, so the default one is computed from the
     * class shape and changes when fields are added or removed.
     */
    public static class DataBean implements Serializable{
        /**
         * A primitive boolean, so it starts as false rather than null; it is the only field in
         * DataBean that is neither a String nor a list.
         */
        private boolean isTop;
        private String user_id;
        private String nickname;
        /**
         * phone and kxnum are plain text with no format check.
         */
        private String phone;
        private String kxnum;
        /**
         * intro is free text, separate from the intro fields of the nested shop and goods types.
         */
        private String intro;
        private String avatar_url;
        /**
         * active_time and poster_end_time are text, so comparing or ordering them is up to the
         * reader.
         */
        private String active_time;
        /**
         * user_rank_id, user_rank_name and rank_icon_url are independent fields; setting the id
         * does not fill in the name or the icon.
         */
        private String user_rank_id;
        private String user_rank_name;
        private String rank_icon_url;
        private String poster_end_time;
        /**
         * poster_combo_name and poster_combo_id are likewise stored separately, with no
         * consistency check.
         */
        private String poster_combo_name;
        private String poster_combo_id;
        /**
         * shop_list and goods_list are independent lists; nothing links a goods entry's shop_id to
         * an entry in shop_list.
         */
        private List<ShopListBean> shop_list;
        private List<GoodsListBean> goods_list;



        /**
         * A count held as text, so it may be null or non-numeric; convert it before doing
         * arithmetic.
         */
        private String shop_focus_num_count;
        /**
         * is_approve is a text flag, unlike isTop, so testing it means comparing strings.
         */
        private String is_approve;

        public void setRegister_app_type(String register_app_type) {
            this.register_app_type = register_app_type;
        }

        public String getRegister_app_type() {
            return register_app_type;
        }

        /**
         * Declared after its accessors; Java allows this, so the placement has no effect.
         */
        private String register_app_type;

        public void setIs_approve(String is_approve) {
            this.is_approve = is_approve;
        }

        public String getIs_approve() {
            return is_approve;
        }

        public String getShop_focus_num_count() {
            return shop_focus_num_count;
        }

        public void setShop_focus_num_count(String shop_focus_num_count) {
            this.shop_focus_num_count = shop_focus_num_count;
        }

        /**
         * Named setTop and isTop, the JavaBeans form for a boolean property called top, while the
         * field itself is named isTop.
         */
        public void setTop(boolean top) {
            isTop = top;
        }

        public boolean isTop() {
            return isTop;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getKxnum() {
            return kxnum;
        }

        public void setKxnum(String kxnum) {
            this.kxnum = kxnum;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * nickname may differ from the user_nickname values in goods entries; nothing keeps them
         * in step.
         */
        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getActive_time() {
            return active_time;
        }

        public void setActive_time(String active_time) {
            this.active_time = active_time;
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

        public String getRank_icon_url() {
            return rank_icon_url;
        }

        public void setRank_icon_url(String rank_icon_url) {
            this.rank_icon_url = rank_icon_url;
        }

        public String getPoster_end_time() {
            return poster_end_time;
        }

        public void setPoster_end_time(String poster_end_time) {
            this.poster_end_time = poster_end_time;
        }

        public String getPoster_combo_name() {
            return poster_combo_name;
        }

        public void setPoster_combo_name(String poster_combo_name) {
            this.poster_combo_name = poster_combo_name;
        }

        public String getPoster_combo_id() {
            return poster_combo_id;
        }

        public void setPoster_combo_id(String poster_combo_id) {
            this.poster_combo_id = poster_combo_id;
        }

        /**
         * Returns the stored list reference, which is null until setShop_list is called.
         */
        public List<ShopListBean> getShop_list() {
            return shop_list;
        }

        public void setShop_list(List<ShopListBean> shop_list) {
            this.shop_list = shop_list;
        }

        /**
         * Same as getShop_list: it returns the live list, null until set.
         */
        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * Implements Serializable because it is reachable from DataBean.shop_list; Java
         * serialization of a DataBean writes each element and needs each one to be serializable.
         */
        public static class ShopListBean implements Serializable {

            private String shop_id;
            private String shop_logo_url;
            private String shop_name;
            /**
             * exclusive_type_id and exclusive_type_name are stored separately; setting one does
             * not update the other.
             */
            private String exclusive_type_id;
            private String exclusive_type_name;
            private String shop_sign_url;
            private String intro;
            /**
             * goods_num and n_goods_num are separate text counts; nothing here derives one from
             * the other.
             */
            private String goods_num;
            private String n_goods_num;
            /**
             * share_url is kept as given, with no URL format check.
             */
            private String share_url;

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public String getShop_logo_url() {
                return shop_logo_url;
            }

            public void setShop_logo_url(String shop_logo_url) {
                this.shop_logo_url = shop_logo_url;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getExclusive_type_id() {
                return exclusive_type_id;
            }

            public void setExclusive_type_id(String exclusive_type_id) {
                this.exclusive_type_id = exclusive_type_id;
            }

            public String getExclusive_type_name() {
                return exclusive_type_name;
            }

            public void setExclusive_type_name(String exclusive_type_name) {
                this.exclusive_type_name = exclusive_type_name;
            }

            public String getShop_sign_url() {
                return shop_sign_url;
            }

            /**
             * shop_sign_url is stored separately from shop_logo_url; neither setter touches the
             * other's field.
             */
            public void setShop_sign_url(String shop_sign_url) {
                this.shop_sign_url = shop_sign_url;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }

            public String getN_goods_num() {
                return n_goods_num;
            }

            public void setN_goods_num(String n_goods_num) {
                this.n_goods_num = n_goods_num;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }
        }

        /**
         * Serializable goods entry reachable from DataBean.goods_list, with every value a private
         * String behind a get/set pair.
         */
        public static class GoodsListBean implements Serializable {

            private String goods_id;
            private String goods_agency_id;
            private String description;
            private String logo_url;
            private String goods_name;
            /**
             * user_id and shop_id sit beside goods_user_id and goods_shop_id as four independent
             * fields; nothing here requires any pair to match.
             */
            private String user_id;
            private String user_nickname;
            private String shop_id;
            private String goods_user_id;
            private String goods_shop_id;
            private String shop_name;
            private String shop_logo_url;
            /**
             * state holds text, with no fixed set of values enforced.
             */
            private String state;
            private String intro;
            /**
             * is_free_mail, is_collect and is_agency are text flags, so checks on them are string
             * comparisons done by the reader.
             */
            private String is_free_mail;
            /**
             * sale_num and sale_base_num are separate text values; no method combines them.
             */
            private String sale_num;
            private String sale_base_num;
            /**
             * Price sections are kept as text exactly as set; no range or number is parsed here.
             */
            private String sale_price_section;
            private String retail_price_section;
            private String stock;
            /**
             * slide_image_id and info_image_id are plain text ids.
             */
            private String slide_image_id;
            private String info_image_id;
            /**
             * min_agency_profit is text, so a null or non-numeric value is stored without error.
             */
            private String min_agency_profit;
            private String agency_num;
            /**
             * add_time is text, with no format enforced.
             */
            private String add_time;
            /**
             * collect_num is a text count kept apart from is_collect; neither is derived from the
             * other.
             */
            private String collect_num;
            private String is_collect;
            private String is_agency;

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

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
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

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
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

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            public String getSlide_image_id() {
                return slide_image_id;
            }

            public void setSlide_image_id(String slide_image_id) {
                this.slide_image_id = slide_image_id;
            }

            public String getInfo_image_id() {
                return info_image_id;
            }

            public void setInfo_image_id(String info_image_id) {
                this.info_image_id = info_image_id;
            }

            public String getAgency_num() {
                return agency_num;
            }

            public void setAgency_num(String agency_num) {
                this.agency_num = agency_num;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getMin_agency_profit() {
                return min_agency_profit;
            }

            public void setMin_agency_profit(String min_agency_profit) {
                this.min_agency_profit = min_agency_profit;
            }

            public String getCollect_num() {
                return collect_num;
            }

            public void setCollect_num(String collect_num) {
                this.collect_num = collect_num;
            }

            public String getIs_collect() {
                return is_collect;
            }

            public void setIs_collect(String is_collect) {
                this.is_collect = is_collect;
            }

            public String getIs_agency() {
                return is_agency;
            }

            /**
             * Stores the value unchanged; like every setter in this class, it accepts null.
             */
            public void setIs_agency(String is_agency) {
                this.is_agency = is_agency;
            }
        }
    }
}
