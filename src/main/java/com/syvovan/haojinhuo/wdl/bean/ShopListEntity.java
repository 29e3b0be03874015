/*
 * Holds one page of shops as a list of DataBean rows, each with ids, name, logo address and intro
 * as strings. The list is whatever setData stored, and the rows have no behaviour beyond their
 * getters and setters.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.util.List;

/**
 * Followed shops, one page.
 */
public class ShopListEntity {

    /**
     * An unset list is null rather than empty, so check for null before iterating; setData keeps
     * the caller's list, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String shop_id;
        private String user_id;
        private String shop_name;
        private String logo_url;
        private String intro;

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }
    }
}
