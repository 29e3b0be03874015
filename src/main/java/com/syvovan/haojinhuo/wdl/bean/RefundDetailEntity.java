/*
 * Holds one refund request: count, type, amount, status text and reason, the return address, the
 * buyer's chat id, and a list of goods lines. All values are Strings kept exactly as set. The
 * detail list is null until it is set and is returned by reference. Only the goods lines implement
 * Serializable, so one line can be passed on by Java serialization while the request itself
 * cannot. Each line carries just the encoded name, attribute, two prices and a count, which is a
 * subset of the goods fields in OrderDetailEntity.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One refund request with its goods.
 */
public class RefundDetailEntity {

    /**
     * Stays null until setData is called, and every value of the request is reached through it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A count stored as text. Check for null before calling Integer.parseInt, because null
         * throws NumberFormatException.
         */
        private String return_num;
        /**
         * The type code is stored as text and is not checked against any set of values here, so
         * compare it with equals.
         */
        private String apply_type;
        /**
         * Decimal text. Parse it with new BigDecimal(value) to keep cents exact; "0.10" stays
         * 0.10.
         */
        private String return_price;
        private String state_text;
        private String reason;
        /**
         * The return address comes in six parts, from name through details. Joining them for
         * display is left to the caller, for example province + city + county + details.
         */
        private String address_name;
        private String address_phone;
        private String address_province;
        private String address_city;
        private String address_county;
        private String address_details;
        /** The buyer's chat id. */
        private String user_kxnum;
        /**
         * Null until set. getDetail returns this same list, not a copy.
         */
        private List<DetailBean> detail;

        public String getUser_kxnum() {
            return user_kxnum;
        }

        public void setUser_kxnum(String user_kxnum) {
            this.user_kxnum = user_kxnum;
        }

        public String getReturn_num() {
            return return_num;
        }

        public void setReturn_num(String return_num) {
            this.return_num = return_num;
        }

        public String getApply_type() {
            return apply_type;
        }

        public void setApply_type(String apply_type) {
            this.apply_type = apply_type;
        }

        public String getReturn_price() {
            return return_price;
        }

        public void setReturn_price(String return_price) {
            this.return_price = return_price;
        }

        public String getState_text() {
            return state_text;
        }

        public void setState_text(String state_text) {
            this.state_text = state_text;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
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

        public List<DetailBean> getDetail() {
            return detail;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        /**
         * Serializable without a declared serialVersionUID, so the JVM derives one from the shape
         * of the class, and changing its fields makes earlier serialized copies fail to load.
         * Because the class is static, serializing a line writes only its five fields and not the
         * enclosing request.
         */
        public static class DetailBean implements Serializable {

            /**
             * URL-encoded (UTF-8) goods name
             */
            private String goods_name_coding;
            private String goods_attr_name;
            private String sale_price;
            private String retail_price;
            private String buy_num;

            /**
             * URLDecoder.decode(value, "UTF-8") gives the readable name. Unlike the order's
             * GoodsBean, this class has no plain name field, so decoding is the only way to show
             * the name.
             */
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
        }
    }
}
