/*
 * Holds a date, people and a count, all as plain strings with no validation.
 */
package com.syvovan.haojinhuo.wdl.bean;

public class GetDetailEntity {


    public String date;
    public String people;
    public String count;
}
