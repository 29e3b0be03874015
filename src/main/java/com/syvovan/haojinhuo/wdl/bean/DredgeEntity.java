/*
 * Carries the options for opening a shop. DataBean pairs a list of rule text lines with a list of
 * DetailBean combos, each with an id, price, count and unit text as strings. DetailBean also holds
 * a public isSelect flag that screen code sets directly, since it has no getter or setter.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.util.List;

public class DredgeEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /** Lines describing the shop's privileges. */
        private List<String> rule_text;
        /**
         * Returned by reference. A null here means no combos were set, so check it before
         * iterating.
         */
        private List<DetailBean> detail;

        public List<String> getRule_text() {
            return rule_text;
        }

        public void setRule_text(List<String> rule_text) {
            this.rule_text = rule_text;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        public static class DetailBean {

            private String combo_id;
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
