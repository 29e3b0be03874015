/*
 * Holds a message type string and a link string. The type is not checked against its listed
 * values, so any other string is stored too.
 */
package com.syvovan.haojinhuo.wdl.bean;

public class JPushEntity {

    /** "allUser", "graphic" or "appealCheck". */
    private String type;
    private String info_url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInfo_url() {
        return info_url;
    }

    public void setInfo_url(String info_url) {
        this.info_url = info_url;
    }
}
