/*
 * Carries a list of earlier numbers as Strings under data. The list is stored and returned by
 * reference, and both data and the list stay null until they are set.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.util.List;

/**
 * Numbers added to the phone's contacts before.
 */
public class PhoneListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<String> phone_list;

        public List<String> getPhone_list() {
            return phone_list;
        }

        public void setPhone_list(List<String> phone_list) {
            this.phone_list = phone_list;
        }
    }
}
