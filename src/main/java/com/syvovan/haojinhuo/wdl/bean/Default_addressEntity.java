/*
 * Defines only nested types for an order summary. Default_addressEntity and its DataBean have no
 * fields of their own and act as a namespace, while OrdersListBean groups a shop's name and mail
 * price with a list of GoodsListBean lines. Every value is a string stored and returned as given,
 * so prices and counts must be parsed by the reader.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.util.List;

public class Default_addressEntity {

    /**
     * Has no fields or methods; it only scopes OrdersListBean, which, being static, needs no
     * DataBean instance.
     */
    public static class DataBean {

        public static class OrdersListBean {

            private String shop_name;
            /**
             * A price kept as text with no numeric check here, so any value, including null,
             * reaches callers unchanged.
             */
            private String shop_mail_price;
            /**
             * The stored list is returned and replaced by reference, not copied, so edits made
             * through getGoods_list change this object.
             */
            private List<GoodsListBean> goods_list;

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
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
             * One goods line of the shop's order. buy_num and sale_price are separate text values,
             * so a line total such as 2 × 9.50 = 19.00 must be computed by the caller.
             */
            public static class GoodsListBean {

                private String goods_name;
                private String goods_attr_name;
                private String logo_url;
                private String sale_price;
                private String buy_num;
                private String is_free_mail;

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public String getGoods_attr_name() {
                    return goods_attr_name;
                }

                public void setGoods_attr_name(String goods_attr_name) {
                    this.goods_attr_name = goods_attr_name;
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
