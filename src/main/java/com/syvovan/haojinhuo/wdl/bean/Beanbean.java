package com.syvovan.haojinhuo.wdl.bean;

/**
 * One row of the Me screen's shortcut list: an icon and its label.
 */
public class Beanbean {

    /** Drawable resource id of the icon. */
    private int contentint1;
    private String content1;

    public Beanbean(int contentint1, String content1) {
        this.contentint1 = contentint1;
        this.content1 = content1;
    }

    public int getContentint1() {
        return contentint1;
    }

    public void setContentint1(int contentint1) {
        this.contentint1 = contentint1;
    }

    public String getContent1() {
        return content1;
    }

    public void setContent1(String content1) {
        this.content1 = content1;
    }
}
