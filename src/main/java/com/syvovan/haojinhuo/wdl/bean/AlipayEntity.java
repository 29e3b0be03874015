/*
 * Holds one signed Alipay order string under data, named orders_string here; a null data means the
 * reply carried none.
 */
package com.syvovan.haojinhuo.wdl.bean;

public class AlipayEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /** Signed order string handed to the Alipay SDK. */
        private String orders_string;

        public String getOrders_string() {
            return orders_string;
        }

        public void setOrders_string(String orders_string) {
            this.orders_string = orders_string;
        }
    }
}
