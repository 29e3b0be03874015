/*
 * Holds a response made of an int error code, a String message and one data object that groups
 * four parts: a share percentage string, a prize pool block, a channel block and a block of show
 * values. Each block is a separate static nested class reached only through its getter on the data
 * object, so a caller walks getData and then, for example, getPrize_pool. The caller must check
 * each step for null, because every object reference starts null until its setter runs. Every
 * value below the top level is a String, including the is_ values and the percentages. None of
 * these classes implement Serializable, unlike LevelEntity.
 */
package com.syvovan.haojinhuo.wdl.bean;

public class MarketEntity {

    /**
     * Defaults to 0 until set, so 0 also reads back when no code was ever stored.
     */
    private int error;
    private String msg;
    /**
     * Null until setData runs; every nested block is reached through this object.
     */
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

        /**
         * Kept as a String, so the caller must parse it before doing any arithmetic with the
         * percentage and must handle null when it was never set.
         */
        private String share_favorable_percent;
        private PrizePoolBean prize_pool;
        private ChannelBean channel;
        private ShowActivityBean show_activity;

        public ShowActivityBean getShow_activity() {
            return show_activity;
        }

        public void setShow_activity(ShowActivityBean show_activity) {
            this.show_activity = show_activity;
        }

        public ChannelBean getChannel() {
            return channel;
        }

        public void setChannel(ChannelBean channel) {
            this.channel = channel;
        }

        public String getShare_favorable_percent() {
            return share_favorable_percent;
        }

        public void setShare_favorable_percent(String share_favorable_percent) {
            this.share_favorable_percent = share_favorable_percent;
        }


        public PrizePoolBean getPrize_pool() {
            return prize_pool;
        }

        public void setPrize_pool(PrizePoolBean prize_pool) {
            this.prize_pool = prize_pool;
        }

        /**
         * Prize pool counts and integral amounts, all stored as Strings exactly as set. Nothing
         * here relates the already and prize counts to each other or to the surplus amount.
         */
        public static class PrizePoolBean {

            private String already_goods_poster_num;
            private String prize_goods_poster_num;
            private String surplus_integral;
            private String goods_poster_pay_integral;
            /**
             * Kept as a String rather than a boolean, so callers compare its text. This class
             * fixes no set of allowed values, and it reads null when never set.
             */
            private String is_goods_poster_need_pay;

            public String getAlready_goods_poster_num() {
                return already_goods_poster_num;
            }

            public void setAlready_goods_poster_num(String already_goods_poster_num) {
                this.already_goods_poster_num = already_goods_poster_num;
            }

            public String getPrize_goods_poster_num() {
                return prize_goods_poster_num;
            }

            public void setPrize_goods_poster_num(String prize_goods_poster_num) {
                this.prize_goods_poster_num = prize_goods_poster_num;
            }

            public String getSurplus_integral() {
                return surplus_integral;
            }

            public void setSurplus_integral(String surplus_integral) {
                this.surplus_integral = surplus_integral;
            }

            public String getGoods_poster_pay_integral() {
                return goods_poster_pay_integral;
            }

            public void setGoods_poster_pay_integral(String goods_poster_pay_integral) {
                this.goods_poster_pay_integral = goods_poster_pay_integral;
            }

            public String getIs_goods_poster_need_pay() {
                return is_goods_poster_need_pay;
            }

            public void setIs_goods_poster_need_pay(String is_goods_poster_need_pay) {
                this.is_goods_poster_need_pay = is_goods_poster_need_pay;
            }
        }

        /**
         * Channel settings: three is_ values, three percentage strings and return_tier. The
         * percentages are independent fields, and nothing here checks that they fall in any range
         * or add up to anything.
         */
        public static class ChannelBean {
            private String is_allow_channel;
            private String is_channel;
            private String is_channel_audit;
            /**
             * Each percentage is read and written on its own. Changing one_percent leaves
             * two_percent and three_percent untouched.
             */
            private String one_percent;
            private String two_percent;
            private String three_percent;
            /**
             * Stored as a String like the percentages. Any link between it and the three
             * percentage fields lies outside this class.
             */
            private String return_tier;

            public String getIs_allow_channel() {
                return is_allow_channel;
            }

            public void setIs_allow_channel(String is_allow_channel) {
                this.is_allow_channel = is_allow_channel;
            }

            public String getIs_channel() {
                return is_channel;
            }

            public void setIs_channel(String is_channel) {
                this.is_channel = is_channel;
            }

            public String getIs_channel_audit() {
                return is_channel_audit;
            }

            public void setIs_channel_audit(String is_channel_audit) {
                this.is_channel_audit = is_channel_audit;
            }

            public String getOne_percent() {
                return one_percent;
            }

            public void setOne_percent(String one_percent) {
                this.one_percent = one_percent;
            }

            public String getTwo_percent() {
                return two_percent;
            }

            public void setTwo_percent(String two_percent) {
                this.two_percent = two_percent;
            }

            public String getThree_percent() {
                return three_percent;
            }

            public void setThree_percent(String three_percent) {
                this.three_percent = three_percent;
            }

            public String getReturn_tier() {
                return return_tier;
            }

            public void setReturn_tier(String return_tier) {
                this.return_tier = return_tier;
            }
        }

        /**
         * Five is_show_ values, each a String read on its own. Nothing here derives one from
         * another, and an unset one reads as null rather than as any false-like text.
         */
        public static class ShowActivityBean {
            private String is_show_channel;
            private String is_show_prize_pool;
            private String is_show_favorable_coupon;
            private String is_show_tran_favorable;
            private String is_show_user_top;

            public String getIs_show_channel() {
                return is_show_channel;
            }

            public void setIs_show_channel(String is_show_channel) {
                this.is_show_channel = is_show_channel;
            }

            public String getIs_show_prize_pool() {
                return is_show_prize_pool;
            }

            public void setIs_show_prize_pool(String is_show_prize_pool) {
                this.is_show_prize_pool = is_show_prize_pool;
            }

            public String getIs_show_favorable_coupon() {
                return is_show_favorable_coupon;
            }

            public void setIs_show_favorable_coupon(String is_show_favorable_coupon) {
                this.is_show_favorable_coupon = is_show_favorable_coupon;
            }

            public String getIs_show_tran_favorable() {
                return is_show_tran_favorable;
            }

            public void setIs_show_tran_favorable(String is_show_tran_favorable) {
                this.is_show_tran_favorable = is_show_tran_favorable;
            }

            public String getIs_show_user_top() {
                return is_show_user_top;
            }

            public void setIs_show_user_top(String is_show_user_top) {
                this.is_show_user_top = is_show_user_top;
            }
        }
    }
}
