/*
 * Holds an int error code and a list of groups, each with a string id and name. The list is typed
 * as ArrayList, so passing any other List type to setData will not compile.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.util.ArrayList;

public class GroupManagementBean {

    /**
     * An int, so it reads 0 when never set, the same as an explicit 0.
     */
    private int error;
    private ArrayList<DataBean> data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /** "0" for the default group. */
        private String group_id;
        private String group_name;

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }
    }
}
