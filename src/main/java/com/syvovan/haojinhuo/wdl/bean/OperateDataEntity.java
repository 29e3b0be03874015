/*
 * Holds a response with an int error code, a String message and one data object of shop figures:
 * name, logo, end time, type ids, click counts, today's totals, waiting order counts and three
 * lists of weekly points. The scalar figures are all Strings, so any sums or comparisons need
 * parsing by the caller. The three lists use three separate nested classes that each hold just
 * value and time_name. They share a shape but not a type, so a list of one cannot be passed where
 * another is expected. Getters return the stored lists themselves, and every reference reads null
 * until its setter runs.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.util.List;

public class OperateDataEntity {
    /**
     * Defaults to 0 until set, so it reads 0 when no code was stored.
     */
    private int error;
    private String msg;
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

    public static class DataBean {

        private String shop_name;
        private String logo_url;
        private String end_time;
        private String exclusive_type_id;
        private String exclusive_type_name;
        private String shop_click_num;
        private String goods_click_num;
        /**
         * A String, so callers compare its text. This class gives it no meaning of its own and
         * returns null when it was never set.
         */
        private String is_main;
        private String surplus_exclusive_type_num;
        /**
         * The today_ and wait_ counts are four separate Strings. Nothing here keeps them in step
         * with each other or with the weekly lists below.
         */
        private String today_price_count;
        private String today_orders_num_count;
        private String wait_pay_orders_num_count;
        private String wait_send_orders_num_count;
        private String no_open_shop;

        /**
         * Returns null when unset, like every String here. Callers that branch on this value need
         * to handle that case.
         */
        public String getNo_open_shop() {
            return no_open_shop;
        }

        public void setNo_open_shop(String no_open_shop) {
            this.no_open_shop = no_open_shop;
        }

        /**
         * These accessors sit above the declaration of share_url. Java resolves fields by name
         * regardless of position, so the later declaration does not change behavior.
         */
        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getShare_url() {
            return share_url;
        }

        /**
         * Declared after its accessors. Its place among the fields has no effect on how it is
         * stored or read.
         */
        private String share_url;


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

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getIs_main() {
            return is_main;
        }

        public void setIs_main(String is_main) {
            this.is_main = is_main;
        }


        public String getSurplus_exclusive_type_num() {
            return surplus_exclusive_type_num;
        }

        public void setSurplus_exclusive_type_num(String surplus_exclusive_type_num) {
            this.surplus_exclusive_type_num = surplus_exclusive_type_num;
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

        public String getShop_click_num() {
            return shop_click_num;
        }

        public void setShop_click_num(String shop_click_num) {
            this.shop_click_num = shop_click_num;
        }

        public String getGoods_click_num() {
            return goods_click_num;
        }

        public void setGoods_click_num(String goods_click_num) {
            this.goods_click_num = goods_click_num;
        }

        public String getToday_price_count() {
            return today_price_count;
        }

        public void setToday_price_count(String today_price_count) {
            this.today_price_count = today_price_count;
        }

        public String getToday_orders_num_count() {
            return today_orders_num_count;
        }

        public void setToday_orders_num_count(String today_orders_num_count) {
            this.today_orders_num_count = today_orders_num_count;
        }

        public String getWait_pay_orders_num_count() {
            return wait_pay_orders_num_count;
        }

        public void setWait_pay_orders_num_count(String wait_pay_orders_num_count) {
            this.wait_pay_orders_num_count = wait_pay_orders_num_count;
        }

        public String getWait_send_orders_num_count() {
            return wait_send_orders_num_count;
        }

        public void setWait_send_orders_num_count(String wait_send_orders_num_count) {
            this.wait_send_orders_num_count = wait_send_orders_num_count;
        }

        /**
         * Each weekly list is null until set. The getters hand back this same list, so a caller
         * that sorts or edits it changes the bean's data for every other reader.
         */
        private List<WeekEverydayPriceCountBean> week_everyday_price_count;
        private List<WeekEverydayOrdersNumCountBean> week_everyday_orders_num_count;
        private List<WeekEverydayClickNumCountBean> week_everyday_click_num_count;

        public List<WeekEverydayPriceCountBean> getWeek_everyday_price_count() {
            return week_everyday_price_count;
        }

        public void setWeek_everyday_price_count(List<WeekEverydayPriceCountBean> week_everyday_price_count) {
            this.week_everyday_price_count = week_everyday_price_count;
        }

        public List<WeekEverydayOrdersNumCountBean> getWeek_everyday_orders_num_count() {
            return week_everyday_orders_num_count;
        }

        public void setWeek_everyday_orders_num_count(List<WeekEverydayOrdersNumCountBean> week_everyday_orders_num_count) {
            this.week_everyday_orders_num_count = week_everyday_orders_num_count;
        }

        public List<WeekEverydayClickNumCountBean> getWeek_everyday_click_num_count() {
            return week_everyday_click_num_count;
        }

        public void setWeek_everyday_click_num_count(List<WeekEverydayClickNumCountBean> week_everyday_click_num_count) {
            this.week_everyday_click_num_count = week_everyday_click_num_count;
        }

        /**
         * One point of the weekly price list. value holds the amount as a String, and time_name is
         * a second String paired with it.
         */
        public static class WeekEverydayPriceCountBean {

            /**
             * A String, so summing a week's points requires parsing each value and handling null.
             */
            private String value;
            private String time_name;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getTime_name() {
                return time_name;
            }

            public void setTime_name(String time_name) {
                this.time_name = time_name;
            }
        }

        /**
         * Has the same two fields as WeekEverydayPriceCountBean but is a distinct type, used only
         * by the orders list.
         */
        public static class WeekEverydayOrdersNumCountBean {

            private String value;
            private String time_name;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getTime_name() {
                return time_name;
            }

            public void setTime_name(String time_name) {
                this.time_name = time_name;
            }
        }

        /**
         * Has the same two fields again, as a distinct type used only by the click list. Code
         * shared between the three lists has to handle each type separately.
         */
        public static class WeekEverydayClickNumCountBean {

            private String value;
            private String time_name;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getTime_name() {
                return time_name;
            }

            public void setTime_name(String time_name) {
                this.time_name = time_name;
            }
        }
    }
}
