/*
 * Builds the JSON parameter object for a payment request from the data section of a TonlyBean:
 * ext1 is URL-decoded as UTF-8, and the other twelve fields are copied unchanged under fixed key
 * names.
 */
package com.syvovan.haojinhuo.wdl.utils;

import com.syvovan.haojinhuo.wdl.bean.TonlyBean;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class PaaCreator {

    /**
     * This field is static, so every call shares it. If decoding throws, ext1 gets whatever value
     * the previous call left here.
     */
    private static String decodedExt1;

    public static JSONObject randomPaa(TonlyBean tonlyBean) {
        JSONObject paaParams = new JSONObject();
        try {
            decodedExt1 = URLDecoder.decode(tonlyBean.getData().getExt1(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // A JSONException stops the remaining puts, but the partly filled object is still returned
        // rather than null.
        try {
            paaParams.put("ext1",decodedExt1);
            paaParams.put("inputCharset",tonlyBean.getData().getInputCharset());
            paaParams.put("merchantId",tonlyBean.getData().getMerchantId());
            paaParams.put("receiveUrl",tonlyBean.getData().getReceiveUrl());
            paaParams.put("orderAmount",tonlyBean.getData().getOrderAmount());
            paaParams.put("orderCurrency",tonlyBean.getData().getOrderCurrency());
            paaParams.put("orderDatetime",tonlyBean.getData().getOrderDatetime());
            paaParams.put("orderNo",tonlyBean.getData().getOrderNo());
            paaParams.put("payType",tonlyBean.getData().getPayType());
            paaParams.put("productName",tonlyBean.getData().getProductName());
            paaParams.put("version",tonlyBean.getData().getVersion());
            paaParams.put("signType",tonlyBean.getData().getSignType());
            paaParams.put("signMsg",tonlyBean.getData().getSignMsg());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paaParams;
    }
}
