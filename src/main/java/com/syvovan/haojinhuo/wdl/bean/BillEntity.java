/*
 * Holds bill entries as a list of groups, each group a DataBean whose list holds ListBean entries.
 * An entry carries its time, icon, pay way, price, type and sign, all as strings. No sorting or
 * grouping happens here, so the order is whatever was filled in.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.util.List;

public class BillEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One group of entries; its list stays null unless it is set, so check it before iterating.
     */
    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One bill line with every value a string; add_time must be parsed and multiplied by 1000
         * to get Java milliseconds, e.g. "1500000000" becomes 1500000000000L.
         */
        public static class ListBean {

            /** Seconds since the epoch. */
            private String add_time;
            private String icon_url;
            private String pay_way;
            /**
             * Amount as text, shown after value_type, so "12.50" with a value_type of "-" reads as
             * -12.50.
             */
            private String price;
            /** Month heading the entry is grouped under. */
            private String time_name;
            private String type_name;
            /** Sign shown before the amount, e.g. "+" or "-". */
            private String value_type;

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getIcon_url() {
                return icon_url;
            }

            public void setIcon_url(String icon_url) {
                this.icon_url = icon_url;
            }

            public String getPay_way() {
                return pay_way;
            }

            public void setPay_way(String pay_way) {
                this.pay_way = pay_way;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getTime_name() {
                return time_name;
            }

            public void setTime_name(String time_name) {
                this.time_name = time_name;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public String getValue_type() {
                return value_type;
            }

            public void setValue_type(String value_type) {
                this.value_type = value_type;
            }
        }
    }
}
