/*
 * Holds the reply of the request-token call as plain fields with getters and setters: an error
 * code, a message, and a nested DataBean that carries the token and its expiry.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

/**
 * Answer of User/getRequestToken.
 * error : 0
 * msg : success
 * data : {"request_token":"<request_token>","expires_in":604800}
 */
public class Token {

    private int error;
    private String msg;
    /**
     * Stays null until it is set, so a caller reading getData() must check for null before it
     * reads the token.
     */
    private DataBean data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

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
        private String request_token;
        /**
         * Kept as text, while the sample reply above writes this value as a bare number.
         */
        private String expires_in;

        public String getRequest_token() {
            return request_token;
        }

        public void setRequest_token(String request_token) {
            this.request_token = request_token;
        }

        public String getExpires_in() {
            return expires_in;
        }

        public void setExpires_in(String expires_in) {
            this.expires_in = expires_in;
        }
    }
}
