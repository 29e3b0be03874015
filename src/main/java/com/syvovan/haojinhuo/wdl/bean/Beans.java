package com.syvovan.haojinhuo.wdl.bean;

/**
 * The part every server answer has: error (0 = success) and msg.
 */
public class Beans {

    private int error;
    private String msg;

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
}
