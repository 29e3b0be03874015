/*
 * Holds a message and a DataBean of order fields for a payment request, all as strings. Both
 * classes implement Serializable, so a whole TonlyBean, data included, can pass through Java
 * serialization as one object graph.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.io.Serializable;

/**
 * Order parameters for the Allinpay payment plugin.
 */
public class TonlyBean implements Serializable {

    private String msg;
    /**
     * DataBean must stay Serializable: serializing a TonlyBean whose data field holds an object of
     * a non-Serializable class throws NotSerializableException.
     */
    private DataBean data;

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
     * Static nested, so serializing it does not drag in an enclosing TonlyBean instance.
     */
    public static class DataBean implements Serializable {

        private String inputCharset;
        private String receiveUrl;
        private String version;
        private String signType;
        private String merchantId;
        private String orderNo;
        /**
         * Kept as text exactly as received; converting it to double and back can change its form,
         * for example "10.00" becomes "10.0".
         */
        private String orderAmount;
        private String orderCurrency;
        private String orderDatetime;
        private String productName;
        /**
         * URL-encoded
         */
        private String ext1;
        private String payType;
        /**
         * Kept beside the other order fields as plain text; changing any field after receipt
         * leaves this value as it was, since nothing here recomputes it.
         */
        private String signMsg;

        public String getInputCharset() {
            return inputCharset;
        }

        public void setInputCharset(String inputCharset) {
            this.inputCharset = inputCharset;
        }

        public String getReceiveUrl() {
            return receiveUrl;
        }

        public void setReceiveUrl(String receiveUrl) {
            this.receiveUrl = receiveUrl;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getSignType() {
            return signType;
        }

        public void setSignType(String signType) {
            this.signType = signType;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getOrderCurrency() {
            return orderCurrency;
        }

        public void setOrderCurrency(String orderCurrency) {
            this.orderCurrency = orderCurrency;
        }

        public String getOrderDatetime() {
            return orderDatetime;
        }

        public void setOrderDatetime(String orderDatetime) {
            this.orderDatetime = orderDatetime;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getExt1() {
            return ext1;
        }

        /**
         * Stores the value as given; callers that need plain text decode it, for example "%20"
         * becomes a space.
         */
        public void setExt1(String ext1) {
            this.ext1 = ext1;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getSignMsg() {
            return signMsg;
        }

        public void setSignMsg(String signMsg) {
            this.signMsg = signMsg;
        }
    }
}
