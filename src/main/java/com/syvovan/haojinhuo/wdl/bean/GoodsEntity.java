/*
 * Holds one goods record under data: its ids, a share link and an image link, all strings stored
 * and returned as given with no checks.
 */
package com.syvovan.haojinhuo.wdl.bean;

public class GoodsEntity {

    /**
     * Null until setData is called; read getData() once and test it before using its fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String goods_id;
        /**
         * Kept beside goods_id as a separate id. Both are strings, so compare them with equals.
         */
        private String goods_agency_id;
        private String share_url;
        private String logo_url;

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

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }
    }
}
