// Billing stand-in for the Allinpay payment assistant APPayAssistEx: there is no payment app
// here, so it always answers unpaid. As the real assistant does, it answers through the calling
// activity's onActivityResult (request code 1356, RESULT_CANCELED) with a "result" extra whose
// allinpay_pay_res is not allinpay_pay_success.
package com.allinpay.appayassistex;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

public class APPayAssistEx {

    private static final int REQUEST_CODE = 1356;

    public static void startPay(Activity activity, String payData, String mode) {
        answerUnpaid(activity, payData);
    }

    public static void startPay(Activity activity, String payData, String mode, String appName) {
        answerUnpaid(activity, payData);
    }

    private static void answerUnpaid(final Activity activity, String payData) {
        JSONObject result = new JSONObject();
        try {
            JSONObject request = new JSONObject(payData);
            result.put("allinpay_pay_res", "allinpay_pay_fail");
            result.put("payAmount", request.optString("orderAmount"));
            result.put("payTime", "");
            result.put("payOrderId", request.optString("orderNo"));
        } catch (JSONException e) {
            try {
                result.put("allinpay_pay_res", "allinpay_pay_fail");
            } catch (JSONException ignored) {
            }
        }
        final Intent data = new Intent();
        data.putExtra("result", result.toString());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    // onActivityResult is protected; no payment screen is started to call it.
                    Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    m.setAccessible(true);
                    m.invoke(activity, REQUEST_CODE, Activity.RESULT_CANCELED, data);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
