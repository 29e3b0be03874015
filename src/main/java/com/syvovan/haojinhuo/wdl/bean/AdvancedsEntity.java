/*
 * Carries a reply message and, inside data, a pay token returned by the server; each stays null
 * when the reply lacks it.
 */
package com.syvovan.haojinhuo.wdl.bean;

public class AdvancedsEntity {

    private String msg;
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

    public static class DataBean {

        private String pay_token;

        public String getPay_token() {
            return pay_token;
        }

        public void setPay_token(String pay_token) {
            this.pay_token = pay_token;
        }
    }
}
