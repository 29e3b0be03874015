/*
 * Holds coupons a user can claim, one DataBean each, with the discount, threshold, issue and claim
 * counts, claim switch and validity window. Only DataBean is Serializable, so a single coupon can
 * be passed on while the outer holder cannot. Every value is a string and is parsed by the reader.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.io.Serializable;
import java.util.List;

public class CanGetEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String favorable_coupon_id;
        /**
         * Discount amount as text; with satisfy_price it forms the rule, e.g. favorable_price "10"
         * with satisfy_price "100" means 10 off an order of 100 or more.
         */
        private String favorable_price;
        /** Order amount from which the coupon applies. */
        private String satisfy_price;
        /** Number of coupons issued. */
        private String circulation;
        /**
         * Coupons claimed so far; the remainder is circulation minus this after parsing, so "100"
         * issued and "100" claimed leaves none.
         */
        private String already_acquire_num;
        private String everyone_acquire_num;
        /**
         * Flag kept as text rather than a boolean; compare its string value.
         */
        private String is_open_acquire;
        /** Seconds since the epoch. */
        private String start_time;
        /**
         * Paired with start_time; nothing here checks that it comes after it.
         */
        private String end_time;

        public String getFavorable_coupon_id() {
            return favorable_coupon_id;
        }

        public void setFavorable_coupon_id(String favorable_coupon_id) {
            this.favorable_coupon_id = favorable_coupon_id;
        }

        public String getFavorable_price() {
            return favorable_price;
        }

        public void setFavorable_price(String favorable_price) {
            this.favorable_price = favorable_price;
        }

        public String getSatisfy_price() {
            return satisfy_price;
        }

        public void setSatisfy_price(String satisfy_price) {
            this.satisfy_price = satisfy_price;
        }

        public String getCirculation() {
            return circulation;
        }

        public void setCirculation(String circulation) {
            this.circulation = circulation;
        }

        public String getAlready_acquire_num() {
            return already_acquire_num;
        }

        public void setAlready_acquire_num(String already_acquire_num) {
            this.already_acquire_num = already_acquire_num;
        }

        public String getEveryone_acquire_num() {
            return everyone_acquire_num;
        }

        public void setEveryone_acquire_num(String everyone_acquire_num) {
            this.everyone_acquire_num = everyone_acquire_num;
        }

        public String getIs_open_acquire() {
            return is_open_acquire;
        }

        public void setIs_open_acquire(String is_open_acquire) {
            this.is_open_acquire = is_open_acquire;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }
}
