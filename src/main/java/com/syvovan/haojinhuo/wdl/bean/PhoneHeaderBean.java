/*
 * Carries a list of number prefixes as Strings under data. The list is stored and returned by
 * reference, and both data and the list stay null until they are set.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.util.List;

/**
 * Number prefixes to choose from.
 */
public class PhoneHeaderBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<String> phone_header;

        public List<String> getPhone_header() {
            return phone_header;
        }

        public void setPhone_header(List<String> phone_header) {
            this.phone_header = phone_header;
        }
    }
}
