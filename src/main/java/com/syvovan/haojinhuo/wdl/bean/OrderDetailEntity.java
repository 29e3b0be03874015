/*
 * Holds one order as a tree of plain fields. The wrapper's data points to a DataBean that carries
 * the order, shop, price, time and address values, all as Strings, plus a list of discount entries
 * and a list of goods entries. Nothing is computed here: each getter returns the stored field and
 * each setter replaces it, so parsing prices, counts and times is left to the caller. Fields that
 * are never set stay null, including both lists, so callers must check for null as well as for an
 * empty list before iterating. Only the goods entries implement Serializable, so a single goods
 * line can be passed on by Java serialization while the order as a whole cannot.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One order of the user, with its goods.
 */
public class OrderDetailEntity {

    /**
     * Stays null until setData is called. Every order value is reached through this field, so when
     * the data block is absent the whole order is unreachable, not just empty.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Being a static nested class, it holds no reference to an enclosing OrderDetailEntity and can
     * be created and filled on its own.
     */
    public static class DataBean {

        private String orders_id;
        private String orders_num;
        private String trade_no;
        private String user_id;
        private String user_kxnum;
        private String shop_id;
        private String shop_name;
        private String shop_user_kxnum;
        private String shop_user_phone;
        /**
         * state and state_text are separate Strings that are never kept in step here. Compare
         * state with "x".equals(state) so that a null state gives false instead of throwing.
         */
        private String state;
        private String state_text;
        /**
         * Seconds since 1970
         */
        private String add_time;
        /**
         * Seconds since 1970 at which the order confirms itself
         */
        private String auto_confirm_time;
        private String orders_message;
        /**
         * count_price, pay_price, mail_price, shop_income_price and service_price are decimal
         * text. If they are added or subtracted, parse them with new BigDecimal(value), because a
         * double cannot hold a value such as 0.10 exactly.
         */
        private String count_price;
        private String pay_price;
        private String mail_price;
        private String shop_income_price;
        private String service_price;
        /**
         * Fraction, e.g. "0.05" for 5%
         */
        private String service_price_percent;
        /**
         * The delivery address comes in six separate parts, from name through details. Joining
         * them for display, for example province + city + county + details, is left to the caller.
         */
        private String address_name;
        private String address_phone;
        private String address_province;
        private String address_city;
        private String address_county;
        private String address_details;
        /**
         * Discount lines of the order. The field is null when it is not set, not an empty list.
         */
        private List<FavorableBean> favorable;
        /**
         * Goods lines in the order in which they were passed to setGoods. The field is null until
         * set.
         */
        private List<GoodsBean> goods;

        public String getOrders_id() {
            return orders_id;
        }

        public void setOrders_id(String orders_id) {
            this.orders_id = orders_id;
        }

        public String getOrders_num() {
            return orders_num;
        }

        public void setOrders_num(String orders_num) {
            this.orders_num = orders_num;
        }

        public String getTrade_no() {
            return trade_no;
        }

        public void setTrade_no(String trade_no) {
            this.trade_no = trade_no;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_kxnum() {
            return user_kxnum;
        }

        public void setUser_kxnum(String user_kxnum) {
            this.user_kxnum = user_kxnum;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_user_kxnum() {
            return shop_user_kxnum;
        }

        public void setShop_user_kxnum(String shop_user_kxnum) {
            this.shop_user_kxnum = shop_user_kxnum;
        }

        public String getShop_user_phone() {
            return shop_user_phone;
        }

        public void setShop_user_phone(String shop_user_phone) {
            this.shop_user_phone = shop_user_phone;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getState_text() {
            return state_text;
        }

        public void setState_text(String state_text) {
            this.state_text = state_text;
        }

        /**
         * Returns the raw seconds text without parsing it. To build a java.util.Date, parse the
         * text as a long and multiply by 1000: "1600000000" becomes 1600000000000 ms. That number
         * is above Integer.MAX_VALUE (2147483647), so the multiplication must be done in long
         * arithmetic.
         */
        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        /**
         * The time left before self-confirmation is this value minus System.currentTimeMillis() /
         * 1000. For example, 1000500 against a current value of 1000000 leaves 500 s, and a
         * negative result means the moment has already passed.
         */
        public String getAuto_confirm_time() {
            return auto_confirm_time;
        }

        public void setAuto_confirm_time(String auto_confirm_time) {
            this.auto_confirm_time = auto_confirm_time;
        }

        public String getOrders_message() {
            return orders_message;
        }

        public void setOrders_message(String orders_message) {
            this.orders_message = orders_message;
        }

        public String getCount_price() {
            return count_price;
        }

        public void setCount_price(String count_price) {
            this.count_price = count_price;
        }

        public String getPay_price() {
            return pay_price;
        }

        public void setPay_price(String pay_price) {
            this.pay_price = pay_price;
        }

        public String getMail_price() {
            return mail_price;
        }

        public void setMail_price(String mail_price) {
            this.mail_price = mail_price;
        }

        public String getShop_income_price() {
            return shop_income_price;
        }

        public void setShop_income_price(String shop_income_price) {
            this.shop_income_price = shop_income_price;
        }

        public String getService_price() {
            return service_price;
        }

        public void setService_price(String service_price) {
            this.service_price = service_price;
        }

        /**
         * Returns the fraction as text. Multiply by 100 to show it as a percent, so "0.05" becomes
         * 5; applied to a price of 200.00, it gives 10.00.
         */
        public String getService_price_percent() {
            return service_price_percent;
        }

        public void setService_price_percent(String service_price_percent) {
            this.service_price_percent = service_price_percent;
        }

        public String getAddress_name() {
            return address_name;
        }

        public void setAddress_name(String address_name) {
            this.address_name = address_name;
        }

        public String getAddress_phone() {
            return address_phone;
        }

        public void setAddress_phone(String address_phone) {
            this.address_phone = address_phone;
        }

        public String getAddress_province() {
            return address_province;
        }

        public void setAddress_province(String address_province) {
            this.address_province = address_province;
        }

        public String getAddress_city() {
            return address_city;
        }

        public void setAddress_city(String address_city) {
            this.address_city = address_city;
        }

        public String getAddress_county() {
            return address_county;
        }

        public void setAddress_county(String address_county) {
            this.address_county = address_county;
        }

        public String getAddress_details() {
            return address_details;
        }

        public void setAddress_details(String address_details) {
            this.address_details = address_details;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through the
         * returned list changes this bean.
         */
        public List<FavorableBean> getFavorable() {
            return favorable;
        }

        /**
         * Keeps the caller's list by reference, so later changes to that list also show through
         * getFavorable.
         */
        public void setFavorable(List<FavorableBean> favorable) {
            this.favorable = favorable;
        }

        /**
         * Returns the stored list itself, not a copy. It returns null when setGoods was never
         * called.
         */
        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * One discount line: a type name and an amount, both as text. Unlike GoodsBean, it is not
         * Serializable.
         */
        public static class FavorableBean {

            private String favorable_type_name;
            private String favorable_price;

            public String getFavorable_type_name() {
                return favorable_type_name;
            }

            public void setFavorable_type_name(String favorable_type_name) {
                this.favorable_type_name = favorable_type_name;
            }

            public String getFavorable_price() {
                return favorable_price;
            }

            public void setFavorable_price(String favorable_price) {
                this.favorable_price = favorable_price;
            }
        }

        /**
         * Serializable without a declared serialVersionUID, so the JVM derives one from the shape
         * of the class. Adding, removing or retyping a field therefore makes copies serialized
         * earlier fail to load with InvalidClassException. Because the class is static,
         * serializing it writes only its own thirteen String fields and not the enclosing order.
         */
        public static class GoodsBean implements Serializable {

            private String detail_id;
            private String goods_id;
            private String goods_agency_id;
            private String goods_agency_pid;
            private String goods_name;
            /**
             * URL-encoded (UTF-8) goods name
             */
            private String goods_name_coding;
            private String intro;
            private String goods_attr_name;
            private String goods_logo_url;
            /**
             * Neither price is multiplied by buy_num here. A line total such as 12.50 × 3 = 37.50
             * has to be computed by the caller.
             */
            private String sale_price;
            private String retail_price;
            /**
             * buy_num and return_num are counts stored as text. Integer.parseInt throws
             * NumberFormatException on null or empty text, so check before parsing.
             */
            private String buy_num;
            private String return_num;

            public String getDetail_id() {
                return detail_id;
            }

            public void setDetail_id(String detail_id) {
                this.detail_id = detail_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_agency_id() {
                return goods_agency_id;
            }

            public void setGoods_agency_id(String goods_agency_id) {
                this.goods_agency_id = goods_agency_id;
            }

            public String getGoods_agency_pid() {
                return goods_agency_pid;
            }

            public void setGoods_agency_pid(String goods_agency_pid) {
                this.goods_agency_pid = goods_agency_pid;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            /**
             * Decode the value with URLDecoder.decode(value, "UTF-8") to get readable text. Both
             * "%20" and "+" become a space, so "a%20b" gives "a b".
             */
            public String getGoods_name_coding() {
                return goods_name_coding;
            }

            public void setGoods_name_coding(String goods_name_coding) {
                this.goods_name_coding = goods_name_coding;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getGoods_attr_name() {
                return goods_attr_name;
            }

            public void setGoods_attr_name(String goods_attr_name) {
                this.goods_attr_name = goods_attr_name;
            }

            public String getGoods_logo_url() {
                return goods_logo_url;
            }

            public void setGoods_logo_url(String goods_logo_url) {
                this.goods_logo_url = goods_logo_url;
            }

            public String getSale_price() {
                return sale_price;
            }

            public void setSale_price(String sale_price) {
                this.sale_price = sale_price;
            }

            public String getRetail_price() {
                return retail_price;
            }

            public void setRetail_price(String retail_price) {
                this.retail_price = retail_price;
            }

            public String getBuy_num() {
                return buy_num;
            }

            public void setBuy_num(String buy_num) {
                this.buy_num = buy_num;
            }

            public String getReturn_num() {
                return return_num;
            }

            public void setReturn_num(String return_num) {
                this.return_num = return_num;
            }
        }
    }
}
