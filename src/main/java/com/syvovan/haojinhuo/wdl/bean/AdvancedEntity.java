/*
 * Holds a parsed server reply listing top-placement tiers. Each DataBean is a tier with its name,
 * id, the time left on a placement already bought, and a detail list of combos with price, count
 * and unit text. Every value arrives as a String, so callers parse numbers themselves. The public
 * isSelect flags on tiers and combos are screen state kept next to the parsed fields and start
 * false.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.util.List;

public class AdvancedEntity {

    /**
     * Stays null until set or filled by parsing; callers check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        private String poster_combo_id;
        /** Time left on the current top placement, in units of surplus_time_unit_text; "0" when none. */
        private String surplus_time_num;
        /**
         * Unit text that goes with surplus_time_num.
         */
        private String surplus_time_unit_text;
        /**
         * Null or empty when the tier lists no combos.
         */
        private List<DetailBean> detail;
        /** Selection state of the tier on screen; not sent by the server. */
        public boolean isSelect;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPoster_combo_id() {
            return poster_combo_id;
        }

        public void setPoster_combo_id(String poster_combo_id) {
            this.poster_combo_id = poster_combo_id;
        }

        public String getSurplus_time_num() {
            return surplus_time_num;
        }

        public void setSurplus_time_num(String surplus_time_num) {
            this.surplus_time_num = surplus_time_num;
        }

        public String getSurplus_time_unit_text() {
            return surplus_time_unit_text;
        }

        public void setSurplus_time_unit_text(String surplus_time_unit_text) {
            this.surplus_time_unit_text = surplus_time_unit_text;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        /**
         * One combo inside a tier, identified by combo_id.
         */
        public static class DetailBean {

            private String combo_id;
            /**
             * Price kept as text exactly as sent; parse it before any arithmetic.
             */
            private String price;
            private String num;
            private String unit_text;
            /** Selection state of the combo on screen; not sent by the server. */
            public boolean isSelect;

            public String getCombo_id() {
                return combo_id;
            }

            public void setCombo_id(String combo_id) {
                this.combo_id = combo_id;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getUnit_text() {
                return unit_text;
            }

            public void setUnit_text(String unit_text) {
                this.unit_text = unit_text;
            }
        }
    }
}
