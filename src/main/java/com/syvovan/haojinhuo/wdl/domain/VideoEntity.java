/*
 * Public mutable fields, no accessors; int fields default to zero.
 */
package com.syvovan.haojinhuo.wdl.domain;

public class VideoEntity {

    public int ID;
    public String title;
    public String filePath;
    public int size;
    public int duration;
}
