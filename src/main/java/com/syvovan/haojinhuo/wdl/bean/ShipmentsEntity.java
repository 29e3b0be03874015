package com.syvovan.haojinhuo.wdl.bean;

/**
 * 待发货实体类
 */

public class ShipmentsEntity { //待发货

    public String shopName;  //店铺名称
    public String standard; // 尺寸规格
    public String size; //尺寸大小
    /**
     * This is a primitive, so it reads 0 until assigned, while the String fields read null.
     */
    public int u1;
    public String storeName; //店铺名称
    public String orderSteta; //支付状态
    public String shopPrice; // 商品价格
    public String freight; //运费
    public String count; //共
    public String total; //总价
}
