/*
 * Wraps a list of number prefix strings in a data object. The list is returned and replaced by
 * reference and stays null until set.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.util.List;

public class MobileBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /** Mobile number prefixes, e.g. "138". */
        private List<String> prefix;

        public List<String> getPrefix() {
            return prefix;
        }

        public void setPrefix(List<String> prefix) {
            this.prefix = prefix;
        }
    }
}
