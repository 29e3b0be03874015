package com.syvovan.haojinhuo.wdl.bean;

/**
 * Plain answer of an action request: msg is "ok" on success.
 */
public class NetworkEntity {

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
