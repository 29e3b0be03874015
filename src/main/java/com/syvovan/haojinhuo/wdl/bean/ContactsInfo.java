/*
 * Contact holder with an int id, a name, a phone and a sortKey string.
 */
package com.syvovan.haojinhuo.wdl.bean;

public class ContactsInfo {
    public int contact_id;
    public String contact_name;
    public String contact_phone;
    public String sortKey;

}
