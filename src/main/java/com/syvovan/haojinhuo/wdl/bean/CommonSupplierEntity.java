/*
 * Holds one answer about combos: a show-time flag, a remaining count with its end time, and a list
 * of combos on offer with name, description, price and former price. Every scalar is a string, and
 * the list stays null unless it is set.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.util.List;

public class CommonSupplierEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Flag kept as text rather than a boolean; compare its string value.
         */
        private String is_show_time;
        /**
         * Remaining count as text; parse it before testing, since "0" is still a non-empty string.
         */
        private String surplus_user_top_combo_num;
        /** Seconds since the epoch. */
        private String surplus_user_top_combo_end_time;
        /**
         * Offers, each a ComboListBean; null until set.
         */
        private List<ComboListBean> combo_list;

        public String getIs_show_time() {
            return is_show_time;
        }

        public void setIs_show_time(String is_show_time) {
            this.is_show_time = is_show_time;
        }

        public String getSurplus_user_top_combo_num() {
            return surplus_user_top_combo_num;
        }

        public void setSurplus_user_top_combo_num(String surplus_user_top_combo_num) {
            this.surplus_user_top_combo_num = surplus_user_top_combo_num;
        }

        public String getSurplus_user_top_combo_end_time() {
            return surplus_user_top_combo_end_time;
        }

        public void setSurplus_user_top_combo_end_time(String surplus_user_top_combo_end_time) {
            this.surplus_user_top_combo_end_time = surplus_user_top_combo_end_time;
        }

        public List<ComboListBean> getCombo_list() {
            return combo_list;
        }

        public void setCombo_list(List<ComboListBean> combo_list) {
            this.combo_list = combo_list;
        }

        /**
         * One offer with two ids, poster_combo_id and combo_id, kept apart and not derived from
         * each other here.
         */
        public static class ComboListBean {

            private String poster_combo_id;
            private String combo_id;
            private String name;
            private String des;
            private String price;
            /**
             * Price before reduction; the saving is original_price minus price after parsing, e.g.
             * "99.00" and "69.00" give 30.00.
             */
            private String original_price;

            public String getPoster_combo_id() {
                return poster_combo_id;
            }

            public void setPoster_combo_id(String poster_combo_id) {
                this.poster_combo_id = poster_combo_id;
            }

            public String getCombo_id() {
                return combo_id;
            }

            public void setCombo_id(String combo_id) {
                this.combo_id = combo_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDes() {
                return des;
            }

            public void setDes(String des) {
                this.des = des;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getOriginal_price() {
                return original_price;
            }

            public void setOriginal_price(String original_price) {
                this.original_price = original_price;
            }
        }
    }
}
