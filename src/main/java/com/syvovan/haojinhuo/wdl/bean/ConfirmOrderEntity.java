/*
 * Holds the answer of an order check: error and msg at the top, then a DataBean with the buyer's
 * default address and a list of shops, each with its postage and the goods lines to buy. It
 * declares error and msg itself and extends no class. Only DefaultAddressBean is Serializable, so
 * the address alone can be handed on while the order lists cannot. All values below the top level
 * are strings.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.io.Serializable;
import java.util.List;

public class ConfirmOrderEntity {

    /**
     * Check this before reading data; when the answer fails, data may be left null.
     */
    private int error;
    /**
     * Text to show when error is not the success value.
     */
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

    /**
     * The checked order: the buyer's default address (null when none is set) and the goods grouped
     * by shop.
     */
    public static class DataBean {

        private DefaultAddressBean default_address;
        /**
         * Entries keep the order they were filled in; any totals over them are summed by the
         * reader.
         */
        private List<OrdersListBean> orders_list;

        public DefaultAddressBean getDefault_address() {
            return default_address;
        }

        public void setDefault_address(DefaultAddressBean default_address) {
            this.default_address = default_address;
        }

        public List<OrdersListBean> getOrders_list() {
            return orders_list;
        }

        public void setOrders_list(List<OrdersListBean> orders_list) {
            this.orders_list = orders_list;
        }

        /**
         * Address part, and the only Serializable type in this file; since no serialVersionUID is
         * declared, changing its fields changes its serialized form.
         */
        public static class DefaultAddressBean implements Serializable {

            private String address_id;
            private String name;
            private String phone;
            /**
             * Sits beside the province name; the name is not derived from the id here, so both
             * must be set together.
             */
            private String province_id;
            private String province;
            private String city;
            /**
             * Third region level is called county here, where City calls it district, so a copy
             * from City must move district into county.
             */
            private String county;
            /**
             * Rest of the address after the three region names.
             */
            private String details;

            public String getAddress_id() {
                return address_id;
            }

            public void setAddress_id(String address_id) {
                this.address_id = address_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getProvince_id() {
                return province_id;
            }

            public void setProvince_id(String province_id) {
                this.province_id = province_id;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCounty() {
                return county;
            }

            public void setCounty(String county) {
                this.county = county;
            }

            public String getDetails() {
                return details;
            }

            public void setDetails(String details) {
                this.details = details;
            }
        }

        /**
         * One shop's part of the order: the shop's ids, its owner, postage and goods lines.
         */
        public static class OrdersListBean {

            private String shop_id;
            private String shop_name;
            /**
             * Owner's user id, kept apart from shop_id.
             */
            private String user_id;
            /** Chat account of the shop owner. */
            private String user_kxnum;
            /**
             * Postage is held once per shop entry, not per goods line; how it combines with each
             * line's is_free_mail is left to the reader.
             */
            private String shop_mail_price;
            /**
             * Goods from this shop; null when never set.
             */
            private List<GoodsListBean> goods_list;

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

            public String getShop_mail_price() {
                return shop_mail_price;
            }

            public void setShop_mail_price(String shop_mail_price) {
                this.shop_mail_price = shop_mail_price;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public void setGoods_list(List<GoodsListBean> goods_list) {
                this.goods_list = goods_list;
            }

            /**
             * One line of the order; every number is a string, so the line total is sale_price
             * times buy_num after parsing, e.g. "12.50" times "2" gives 25.00.
             */
            public static class GoodsListBean {

                /** Set on cart lines only. */
                private String cart_id;
                /**
                 * Chosen attribute of the goods; goods_attr_name below is its readable name.
                 */
                private String goods_attr_id;
                /**
                 * Stock as text; compare it with buy_num only after parsing both, since as text
                 * "10" sorts before "9".
                 */
                private String stock;
                private String goods_id;
                private String goods_agency_id;
                private String goods_name;
                /** URL-encoded goods_name. */
                private String goods_name_coding;
                private String goods_attr_name;
                /**
                 * Plain intro of the goods; this line carries no encoded form of it.
                 */
                private String intro;
                private String logo_url;
                private String sale_price;
                private String buy_num;
                /**
                 * Flag kept as text rather than a boolean; compare its string value.
                 */
                private String is_free_mail;

                public String getCart_id() {
                    return cart_id;
                }

                public void setCart_id(String cart_id) {
                    this.cart_id = cart_id;
                }

                public String getGoods_attr_id() {
                    return goods_attr_id;
                }

                public void setGoods_attr_id(String goods_attr_id) {
                    this.goods_attr_id = goods_attr_id;
                }

                public String getStock() {
                    return stock;
                }

                public void setStock(String stock) {
                    this.stock = stock;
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

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public String getGoods_name_coding() {
                    return goods_name_coding;
                }

                public void setGoods_name_coding(String goods_name_coding) {
                    this.goods_name_coding = goods_name_coding;
                }

                public String getGoods_attr_name() {
                    return goods_attr_name;
                }

                public void setGoods_attr_name(String goods_attr_name) {
                    this.goods_attr_name = goods_attr_name;
                }

                public String getIntro() {
                    return intro;
                }

                public void setIntro(String intro) {
                    this.intro = intro;
                }

                public String getLogo_url() {
                    return logo_url;
                }

                public void setLogo_url(String logo_url) {
                    this.logo_url = logo_url;
                }

                public String getSale_price() {
                    return sale_price;
                }

                public void setSale_price(String sale_price) {
                    this.sale_price = sale_price;
                }

                public String getBuy_num() {
                    return buy_num;
                }

                public void setBuy_num(String buy_num) {
                    this.buy_num = buy_num;
                }

                public String getIs_free_mail() {
                    return is_free_mail;
                }

                public void setIs_free_mail(String is_free_mail) {
                    this.is_free_mail = is_free_mail;
                }
            }
        }
    }
}
