/*
 * Plain data holder with three public strings and two int fields, and no behavior.
 */
package com.syvovan.haojinhuo.wdl.bean;

public class AgentEntity {


    public String des;
    public String text;
    public String name;
    public int u2;
    public int u1;

}
