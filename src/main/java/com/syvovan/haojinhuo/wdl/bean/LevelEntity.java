/*
 * Holds a response made of an int error code, a String message and a list of level entries. Each
 * entry carries display strings, number and unit pairs, rule lines and a list of detail options.
 * Every class in the file implements Serializable, so the whole tree can be serialized as one
 * object, provided the List implementations placed in it can be serialized too. The accessors only
 * store and return references, so nothing here validates, parses or copies values; a caller reads
 * getData, then each DataBean, then its getDetail list, checking each step for null.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.io.Serializable;
import java.util.List;

public class LevelEntity implements Serializable {

    /**
     * Defaults to 0 until set, so an unset code cannot be told apart from a code of 0.
     */
    private int error;
    private String msg;
    /**
     * Stays null until setData is called. getData returns this same list rather than a copy, so an
     * edit made through one holder is seen by every other holder of this bean.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One level entry. Its counts and amounts are kept as Strings, so a caller must parse them
     * itself and handle null or non-numeric text.
     */
    public static class DataBean implements Serializable {

        /**
         * Public, unlike the other fields, so it can be read or written directly as well as
         * through getRank_id and setRank_id. Both paths reach this one field, so a direct write is
         * what the getter then returns.
         */
        public String rank_id;
        private String rank_name;
        private String icon_url;
        private String belong_id;
        /**
         * The _num and _unit fields come in pairs (crowd, show_goods, goods_turn, goods_add and
         * prize_goods), but each is stored and returned on its own. Nothing here keeps a pair
         * consistent, so setting only the number leaves the old or null unit in place.
         */
        private String crowd_num;
        private String crowd_unit;
        private String show_goods_num;
        private String show_goods_unit;
        private String goods_turn_num;
        private String goods_turn_unit;
        private String goods_add_unit;
        private String goods_add_num;
        private String prize_goods_num;
        /**
         * Kept as a String like the counts, so any arithmetic with integral_day needs both values
         * parsed by the caller first.
         */
        private String integral_consume;
        private String prize_goods_unit;
        private String integral_day;
        /**
         * A String rather than a boolean, so callers compare its text. It reads null when never
         * set.
         */
        private String is_channel;
        /**
         * A list of separate strings. getRule_text returns this list itself, so a caller that
         * edits it changes the entry.
         */
        private List<String> rule_text;
        /**
         * The nested options for this entry. It is null until setDetail is called, and an empty
         * list is kept as given.
         */
        private List<DetailBean> detail;

        public String getRank_name() {
            return rank_name;
        }

        public void setRank_name(String rank_name) {
            this.rank_name = rank_name;
        }

        public String getIntegral_consume() {
            return integral_consume;
        }

        public void setIntegral_consume(String integral_consume) {
            this.integral_consume = integral_consume;
        }

        public String getIntegral_day() {
            return integral_day;
        }

        public void setIntegral_day(String integral_day) {
            this.integral_day = integral_day;
        }

        public String getIs_channel() {
            return is_channel;
        }

        public void setIs_channel(String is_channel) {
            this.is_channel = is_channel;
        }

        public String getShow_goods_num() {
            return show_goods_num;
        }

        public void setShow_goods_num(String show_goods_num) {
            this.show_goods_num = show_goods_num;
        }


        public String getGoods_add_num() {
            return goods_add_num;
        }

        public void setGoods_add_num(String goods_add_num) {
            this.goods_add_num = goods_add_num;
        }

        public String getGoods_turn_num() {
            return goods_turn_num;
        }

        public void setGoods_turn_num(String goods_turn_num) {
            this.goods_turn_num = goods_turn_num;
        }


        public String getCrowd_num() {
            return crowd_num;
        }

        public void setCrowd_num(String crowd_num) {
            this.crowd_num = crowd_num;
        }

        public String getPrize_goods_num() {
            return prize_goods_num;
        }

        public void setPrize_goods_num(String prize_goods_num) {
            this.prize_goods_num = prize_goods_num;
        }

        public String getGoods_add_unit() {
            return goods_add_unit;
        }

        public void setGoods_add_unit(String goods_add_unit) {
            this.goods_add_unit = goods_add_unit;
        }

        public String getGoods_turn_unit() {
            return goods_turn_unit;
        }

        public void setGoods_turn_unit(String goods_turn_unit) {
            this.goods_turn_unit = goods_turn_unit;
        }

        public String getShow_goods_unit() {
            return show_goods_unit;
        }

        public void setShow_goods_unit(String show_goods_unit) {
            this.show_goods_unit = show_goods_unit;
        }

        public String getPrize_goods_unit() {
            return prize_goods_unit;
        }

        public void setPrize_goods_unit(String prize_goods_unit) {
            this.prize_goods_unit = prize_goods_unit;
        }

        public String getCrowd_unit() {
            return crowd_unit;
        }

        public void setCrowd_unit(String crowd_unit) {
            this.crowd_unit = crowd_unit;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public String getRank_id() {
            return rank_id;
        }

        public void setRank_id(String rank_id) {
            this.rank_id = rank_id;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        public List<String> getRule_text() {
            return rule_text;
        }

        public void setRule_text(List<String> rule_text) {
            this.rule_text = rule_text;
        }

        /**
         * One option under a level entry. It holds price, count, unit and id strings that are set
         * through accessors, plus one flag that is not.
         */
        public static class DetailBean implements Serializable {

            /**
             * Price and num are Strings, so a total such as price times num must be computed by
             * the caller after parsing both.
             */
            private String price;
            private String num;
            private String unit;
            private String type_id;
            private String unit_text;
            private String combo_id;
            /**
             * The only field in this class without an accessor. It is public, starts false, and
             * changes only by direct assignment, independent of the values set through the
             * setters.
             */
            public boolean isSelect;

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getType_id() {
                return type_id;
            }

            public void setType_id(String type_id) {
                this.type_id = type_id;
            }

            public String getCombo_id() {
                return combo_id;
            }

            public void setCombo_id(String combo_id) {
                this.combo_id = combo_id;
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
