/*
 * Holds one goods record inside a wrapper with an int error code and a message string. The nested
 * DataBean keeps text fields plus two lists of image entries, each entry an id and url pair.
 * Accessors store and return references unchanged, so a list passed to a setter is the same list
 * later returned by its getter. Unlike TotalShopEntity, none of these classes implements
 * Serializable.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.util.List;

/**
 * A plain holder: error starts at 0, and msg and data start at null until their setters run.
 */
public class TrunImgEntity {

    private int error;
    private String msg;
    /**
     * Null until setData is called, so any read of goods fields needs a null check on getData()
     * first.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it is built on its own without an outer TrunImgEntity instance.
     */
    public static class DataBean {

        private String goods_name;
        private String shop_id;
        private String is_myself_goods;
        private String intro;
        /**
         * The id strings here and in info_image_id sit beside the image lists; nothing in this
         * class keeps the two in step.
         */
        private String slide_image_id;
        private String info_image_id;
        /**
         * Both turn counts are Strings, so any arithmetic between them needs parsing by the
         * caller.
         */
        private String goods_turn_num;
        private String surplus_goods_turn_num;
        private String share_url;
        private String intro_coding;
        private String is_save_img;
        private String is_shore_url;
        private String video_url;
        /**
         * Null until set; the getter returns the stored list itself, so changes made through it
         * affect this bean.
         */
        private List<SlideImageBean> slide_image;
        /**
         * Holds the same kind of id and url pairs as slide_image, but in a separate element class.
         */
        private List<InfoImageBean> info_image;

        public String getIs_save_img() {
            return is_save_img;
        }

        public void setIs_save_img(String is_save_img) {
            this.is_save_img = is_save_img;
        }

        public String getIs_shore_url() {
            return is_shore_url;
        }

        public void setIs_shore_url(String is_shore_url) {
            this.is_shore_url = is_shore_url;
        }

        /**
         * Accessors kept on one line each; they behave like the other setter and getter pairs.
         */
        public void setVideo_url(String video_url) {            this.video_url = video_url;        }
        public String getVideo_url() {            return video_url;        }

        public void setIs_myself_goods(String is_myself_goods) {
            this.is_myself_goods = is_myself_goods;
        }

        public String getIs_myself_goods() {
            return is_myself_goods;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setIntro_coding(String intro_coding) {
            this.intro_coding = intro_coding;
        }

        public String getIntro_coding() {
            return intro_coding;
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

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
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


        public String getGoods_turn_num() {
            return goods_turn_num;
        }

        public void setGoods_turn_num(String goods_turn_num) {
            this.goods_turn_num = goods_turn_num;
        }

        public String getSurplus_goods_turn_num() {
            return surplus_goods_turn_num;
        }

        public void setSurplus_goods_turn_num(String surplus_goods_turn_num) {
            this.surplus_goods_turn_num = surplus_goods_turn_num;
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
         * Slide image entry holding an image id and its url as Strings, both null until set.
         */
        public static class SlideImageBean {

            private String image_id;
            private String image_url;

            public String getImage_id() {
                return image_id;
            }

            public void setImage_id(String image_id) {
                this.image_id = image_id;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }
        }

        /**
         * Has the same two fields as SlideImageBean but is a distinct type, so a list of one
         * cannot be assigned to a field typed for the other.
         */
        public static class InfoImageBean {

            private String image_id;
            private String image_url;

            public String getImage_id() {
                return image_id;
            }

            public void setImage_id(String image_id) {
                this.image_id = image_id;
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
