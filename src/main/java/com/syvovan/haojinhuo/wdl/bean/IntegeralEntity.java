/*
 * Holds three public String fields, integeral, naem and state, and nothing parses or checks them.
 */
package com.syvovan.haojinhuo.wdl.bean;

public class IntegeralEntity {


    public String integeral;
    public String naem;
    public String state;


}
