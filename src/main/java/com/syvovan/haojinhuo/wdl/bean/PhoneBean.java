/*
 * Carries a list of phone numbers as Strings under data. The list is stored and returned by
 * reference, and it is null, not empty, until it is set.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.util.List;

/**
 * Numbers to add to the phone's contacts.
 */
public class PhoneBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<String> phone;

        public List<String> getPhone() {
            return phone;
        }

        public void setPhone(List<String> phone) {
            this.phone = phone;
        }
    }
}
