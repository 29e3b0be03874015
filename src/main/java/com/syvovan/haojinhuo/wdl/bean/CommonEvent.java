/*
 * Event carrying an int type code and an optional payload; the three codes are 1 to 3, and the
 * one-argument constructor leaves mData null.
 */
package com.syvovan.haojinhuo.wdl.bean;

public class CommonEvent  implements BaseEvent{
    public static final int TYPE_CONNECT_FAIL = 0x001;
    public static final int TYPE_CONNECT_SUCCESS =0x002;
    public static final int TYPE_RESEND_MSG=0x003;


    public Object mData;
    public int type;

    public CommonEvent(int type,Object object) {
        this.type=type;
        this.mData=object;
    }

    public CommonEvent(int type) {
        this.type=type;
    }
}
