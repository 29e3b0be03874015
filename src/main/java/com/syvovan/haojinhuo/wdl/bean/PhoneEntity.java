/*
 * Wraps an int error code, a message and one DataEntity that holds session details as Strings.
 */
package com.syvovan.haojinhuo.wdl.bean;

public class PhoneEntity {

    private int error;
    private String msg;
    private DataEntity data;

    public void setError(int error) {
        this.error = error;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Mixes two styles: session_id is private behind accessors, while the other fields are public
     * and are read or written directly.
     */
    public static class DataEntity {

        /**
         * Acts on the same public kxnum field that callers can also assign directly, so both
         * routes see one value.
         */
        public void setKxnum(String kxnum) {
            this.kxnum = kxnum;
        }

        public String getKxnum() {
            return kxnum;
        }

        public void setSession_id(String session_id) {
            this.session_id = session_id;
        }

        public String getSession_id() {
            return session_id;
        }
        private String session_id;
        public String request_token;
       public String reset_token;
        public String expires_in;
        public String kxnum;
        public String user_id;
     
    }
}
