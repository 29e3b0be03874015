/*
 * Wraps the signed order string for the Alipay SDK, nested under data as the reply sends it; check
 * data for null before reading pay_str.
 */
package com.syvovan.haojinhuo.wdl.bean;

public class AliEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /** Signed order string handed to the Alipay SDK. */
        private String pay_str;

        public String getPay_str() {
            return pay_str;
        }

        public void setPay_str(String pay_str) {
            this.pay_str = pay_str;
        }
    }
}
