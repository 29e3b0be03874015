/*
 * Hands a payment request to the Allinpay assistant as soon as the screen is created, then reacts
 * to the result it returns. onCreate reads the order bean and the id, type and money extras, turns
 * the bean into JSON through PaaCreator and starts the payment, so this activity shows no layout
 * of its own. onActivityResult parses the returned result JSON and, depending on the type extra,
 * shows a toast and finishes, or moves on to the paid screen or the order list. The fields filled
 * in onCreate are the state that onActivityResult reads later.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.allinpay.appayassistex.APPayAssistEx;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.base.MyApp;
import com.syvovan.haojinhuo.wdl.bean.ConfirmOrderEntity;
import com.syvovan.haojinhuo.wdl.bean.TonlyBean;
import com.syvovan.haojinhuo.wdl.ui.fragment.CommonSupplierFragment;
import com.syvovan.haojinhuo.wdl.utils.PaaCreator;

import org.json.JSONException;
import org.json.JSONObject;

public class TonlyActivity extends Activity {

    private String id;
    private String type;
    private String money;
    private ConfirmOrderEntity.DataBean.DefaultAddressBean defaultAddressBean;
    private TonlyBean tonly;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The serialized bean under "tonly" is what the payment JSON is built from.
        tonly = (TonlyBean) getIntent().getSerializableExtra("tonly");
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        money = getIntent().getStringExtra("money");
        defaultAddressBean = (ConfirmOrderEntity.DataBean.DefaultAddressBean) this.getIntent().getSerializableExtra("orders_id");
        JSONObject randomPaa = PaaCreator.randomPaa(tonly);
        String s = randomPaa.toString();
        // The JSON is passed as a string, and the outcome arrives later through onActivityResult.
        APPayAssistEx.startPay(this, s, "00", "com.syvovan.youzanshop");

    }

    CommonSupplierFragment randomname;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1356 together with RESULT_CANCELED is handled. Any other pair, or a
        // null data intent, leaves the activity open with nothing done.
        if (requestCode == 1356 && resultCode == RESULT_CANCELED) {
            if (data != null) {
                String result_pay = null, payAmount = null, payTime = null, payOrderId = null;
                // A missing key stops reading at that key, and values already read are kept. If
                // result_pay itself was not read it stays null, which counts as failure below.
                try {
                    JSONObject jso = new JSONObject(data.getExtras().getString("result"));
                    result_pay = jso.getString("allinpay_pay_res");
                    payAmount = jso.getString("payAmount");
                    payTime = jso.getString("payTime");
                    payOrderId = jso.getString("payOrderId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Success means only the exact text allinpay_pay_success, and the type extra then
                // picks the outcome. For example, type "advan" also sets MyApp.supplierRefash
                // before finishing, and any unknown type opens PaySuccessActivity with the id and
                // money extras.
                if (result_pay != null && result_pay.equals("allinpay_pay_success")) {
                    if (type.equals("vip")) {
                        Global.showToast("支付成功");
                        finish();
                    } else if (type.equals("commom")) {
                        Global.showToast("购买成功,请点击置顶按钮！");
                        finish();
                    } else if (type.equals("advan")) {
                        Global.showToast("置顶成功");
                        MyApp.supplierRefash = true;
                        finish();

                    } else {
                        Intent intent = new Intent(Global.mContext, PaySuccessActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("money", money);
                        startActivity(intent);
                        finish();
                    }

                } else {
                    // On failure the three named types just toast and finish, while any other type
                    // opens MyOrderActivity with position 1.
                    if (type.equals("vip")) {
                        Global.showToast("支付失败");
                        finish();
                    } else if (type.equals("commom")) {
                        Global.showToast("购买失败");
                        finish();
                    } else if (type.equals("advan")) {
                        Global.showToast("支付失败");
                        finish();
                    } else {

                        Global.showToast("支付失败");
                        Intent intent = new Intent(Global.mContext, MyOrderActivity.class);
                        intent.putExtra("position", 1);
                        startActivity(intent);
                        finish();

                    }

                }
                // Logged for both outcomes, with null for any value that was not parsed.
                Log.d("payResult", "payRes: " + result_pay + "  payAmount: " + payAmount + "  payTime: " + payTime + "  payOrderId: " + payOrderId);
            }
        }
    }

}
