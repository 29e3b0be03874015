/*
 * Contact event with one of five type codes, 1 to 5, and optional data; the single-argument
 * constructor leaves data null.
 */
package com.syvovan.haojinhuo.wdl.bean;

public class ContactEvent  implements BaseEvent{
    /**
     * These codes reuse the values 1 to 3 of CommonEvent's constants, so TYPE_DEL_CONTACT and
     * TYPE_CONNECT_FAIL are both 1 and a type only has meaning together with the event's class.
     */
    public static final int TYPE_DEL_CONTACT=0x001;
    public static final int TYPE_ADD_CONTACT=0x002;
    public static final int TYPE_INVITE_MSG=0x003;
    public static final int TYPE_INVITE_MSG_BEAGREED=0x004;
    public static final int TYPE_GET_CONTACT_LIST=0x005;

    public  int type;
    public Object data;

    public ContactEvent(int type) {
        this.type=type;
    }

    public ContactEvent(int type, Object data) {
        this.type=type;
        this.data=data;
    }
}
