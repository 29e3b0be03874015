/*
 * Plain holder of public message strings and one int, without accessors.
 */
package com.syvovan.haojinhuo.wdl.bean;

public class MessageEntity {

    public String msgTitle;
    public String msgContext;
    public String titleTime;
    public String detailTime;
    public int u1;
    public String url;
}
