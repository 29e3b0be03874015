/*
 * Holds one set of team totals: people count, order count, sum of order prices and sum of channel
 * prices. All four are strings, so they are parsed before any arithmetic, and nothing here checks
 * them against each other.
 */
package com.syvovan.haojinhuo.wdl.bean;

public class ChannelCountEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String team_people_count;
        private String orders_count;
        /**
         * Price sums are decimal text; an average per order is this divided by orders_count after
         * parsing, e.g. "300.00" over "3" gives 100.00, and a count of "0" must be handled before
         * dividing.
         */
        private String orders_price_sum;
        private String channel_price_sum;

        public String getTeam_people_count() {
            return team_people_count;
        }

        public void setTeam_people_count(String team_people_count) {
            this.team_people_count = team_people_count;
        }

        public String getOrders_count() {
            return orders_count;
        }

        public void setOrders_count(String orders_count) {
            this.orders_count = orders_count;
        }

        public String getOrders_price_sum() {
            return orders_price_sum;
        }

        public void setOrders_price_sum(String orders_price_sum) {
            this.orders_price_sum = orders_price_sum;
        }

        public String getChannel_price_sum() {
            return channel_price_sum;
        }

        public void setChannel_price_sum(String channel_price_sum) {
            this.channel_price_sum = channel_price_sum;
        }
    }
}
