/*
 * Holds a list of exclusive shop entries, each with a shop id, a type id and name, and a default
 * flag, all as strings kept as given.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.util.List;

public class MoreStoreEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /** "0" when the exclusive shop is not opened yet. */
        private String shop_id;
        /**
         * Stored independently of shop_id, so an entry still carries its type id and name whatever
         * its shop id holds.
         */
        private String exclusive_type_id;
        private String exclusive_type_name;
        /**
         * Flag as text. Compare it with equals rather than ==, since two equal strings need not be
         * the same object.
         */
        private String is_default;

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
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

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }
    }
}
