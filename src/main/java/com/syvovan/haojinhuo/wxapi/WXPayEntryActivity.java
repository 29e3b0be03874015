/*
 * Receives the WeChat Pay result: onCreate hands the launching intent to the SDK, which calls back
 * onResp. The activity finishes itself at once. On success it shows a toast, sets
 * MyApp.supplierRefash and acts on MyApp.type; on a general error or a user cancel it closes
 * ConfirmOrderActivity. Other result codes only finish this screen.
 */
package com.syvovan.haojinhuo.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.base.MyApp;
import com.syvovan.haojinhuo.wdl.manage.AppManager;
import com.syvovan.haojinhuo.wdl.ui.activity.BaseActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ConfirmOrderActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.PaySuccessActivity;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付专用回調Activity
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI api;
    private static final String TAG = "app.wecha";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void initNet() {
    }

    /**
     * Requests from WeChat are ignored; only responses are handled.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // finish() only marks the activity for closing, so the toasts and navigation below still
        // run.
        finish();
        if (resp.errCode == 0) {
            showToast("支付成功");
            MyApp.supplierRefash = true;
            // Case 0 opens the success screen. Cases 1 to 3, and any other value, close every
            // activity tracked by AppManager; case 2 also saves "isTop" as "1", and case 3 shows a
            // second toast.
            switch (MyApp.type) {
                case 0:  //立即下单
                    Intent intent = new Intent(Global.mContext, PaySuccessActivity.class);
                    startActivity(intent);
                    break;
                case 1:  //续费
                    AppManager.getAppManager().finishAllActivity();
                    break;
                case 2:  //置顶
                    PreferencesUtils.putString(Global.mContext, "isTop", "1");
                    AppManager.getAppManager().finishAllActivity();
                    break;
                case 3://升级为富豪
                    showToast("您已经成为富豪");
                    AppManager.getAppManager().finishAllActivity();
                    break;
                default:
                    try {
                        AppManager.getAppManager().finishAllActivity();
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }


        }

        // Both failure branches wrap the close in try/catch, so an exception from AppManager is
        // only logged and the callback still ends normally.
        if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
            try {
                AppManager.getAppManager().finishActivity(ConfirmOrderActivity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            try {
                AppManager.getAppManager().finishActivity(ConfirmOrderActivity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
