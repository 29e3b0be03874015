/*
 * Holds a list of friend entries, each pairing a chat account string with a phone string; both are
 * stored and returned as given.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.util.List;

public class FriendListEntity {

    /**
     * Null when unset; the getter returns this same list, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /** Chat account of the friend. */
        private String kxnum;
        private String phone;

        public String getKxnum() {
            return kxnum;
        }

        public void setKxnum(String kxnum) {
            this.kxnum = kxnum;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
