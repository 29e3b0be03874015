package com.syvovan.haojinhuo.wdl.bean;

/**
 * Public fields only. iv reads 0 and the strings read null until assigned.
 */
public class ShopShowEvent {
    public int iv; //图片
    public String url; //包含的路径
    public String describe; //描述
}
