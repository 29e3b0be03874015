/*
 * Data holder pairing a type and bank name with an int and an isShow flag that defaults to false.
 */
package com.syvovan.haojinhuo.wdl.bean;

public class BankSelectEntity {

    public int u1;
    public String type;
    public String bankName;
    public boolean isShow;
}
