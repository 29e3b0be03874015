/*
 * Shipping screen for an order: the seller either picks a courier and enters a tracking number, or
 * chooses the no-logistics option, then submits through OkHttpUtils.sendExpress. Two option rows
 * flip isShow and the visible check icon via setIsShow. The courier field and the search icon each
 * launch SeachExpressage for a result whose "name" extra fills the courier field. After a
 * successful express submission a text chat message goes to the buyer, then the order detail
 * screen held in MyApp.orderDetailActivity and this screen are both finished.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.base.MyApp;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

/**
 * 发货
 */
public class DeliverActivity extends BaseActivity {
    /**
     * Request code passed to startActivityForResult for the courier picker; onActivityResult does
     * not compare against it.
     */
    public static int REQUEST = 0;
    private TextView edFrim;
    private LinearLayout llnoexpress;
    private LinearLayout llexpress;
    private EditText editText;
    /**
     * Index 0 holds the express-option icon and index 1 the no-express icon; setIsShow takes one
     * of these two indices.
     */
    private ImageView[] img = new ImageView[2];
    private ImageView currentImg;
    private TextView tvdeliver;
    private LinearLayout llShow;
    /**
     * true selects express shipping with courier and number, false sends the no-logistics
     * placeholder; it starts true to match the express icon selected in initView.
     */
    private boolean isShow = true;
    private ImageView ivSeach,ivscan;
    /**
     * Chat recipient for the shipped notice, read from the "phone" intent extra.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliver);
        phone = getIntent().getStringExtra("phone");
        initView();
    }

    @Override
    protected void initNet() {

    }

    /**
     * 初始化
     */
    private void initView() {

        editText = (EditText) findViewById(R.id.editText);
        edFrim = (TextView) findViewById(R.id.ed_firm);
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvdeliver = (TextView) findViewById(R.id.tv_deliver);
        llnoexpress = (LinearLayout) findViewById(R.id.ll_no_express);
        img[1] = (ImageView) findViewById(R.id.iv_no_express);
        llexpress = (LinearLayout) findViewById(R.id.ll_express);
        img[0] = (ImageView) findViewById(R.id.iv_express);
        llShow = (LinearLayout) findViewById(R.id.ll_show);
        ivSeach = (ImageView) findViewById(R.id.iv_seach);
        // currentImg must be set before setIsShow, which hides it first; with both at index 0, the
        // call just leaves the express icon visible.
        currentImg = img[0];
        setIsShow(0);
        initListener();
    }

    /**
     * 初始化监听
     */
    private void initListener() {

        //发货状态
        tvdeliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OkHttpUtils okHttpUtils = new OkHttpUtils();
                // The mode is checked at click time, not at setup, so toggling the option rows
                // before submitting takes effect.
                if (isShow) {
                    okHttpUtils.sendExpress(edFrim.getText().toString().trim(), editText.getText().toString().trim(), new OkHttpUtils.CallListener() {
                        @Override
                        public void call(String body) {
                            Beans beans = gson.fromJson(body, Beans.class);
                            // Any nonzero error code counts as failure and only shows the server
                            // message; zero goes on to notify the buyer and close the screens.
                            if (beans.getError() != 0) {
                                showToast(beans.getMsg());
                            } else {
                                showToast(beans.getMsg());
                                //发送信息给客户说明已发货
                                EMMessage message = EMMessage.createTxtSendMessage("我已经发货了哦", phone);
                                // Avatar and nickname attributes are attached only when the stored
                                // preference is non-empty, so the message may carry neither of
                                // them.
                                if (!TextUtils.isEmpty(PreferencesUtils.getString(Global.mContext, "AVATAR_URL"))) {
                                    message.setAttribute("fromAvatar", PreferencesUtils.getString(Global.mContext, "AVATAR_URL"));
                                }
                                if (!TextUtils.isEmpty(PreferencesUtils.getString(Global.mContext, "nick"))) {
                                    message.setAttribute("fromNickname", PreferencesUtils.getString(Global.mContext, "nick"));
                                }
                                EMClient.getInstance().chatManager().sendMessage(message);
                                // The stored order detail screen is finished and the static
                                // reference cleared before this screen finishes, so the user
                                // returns past both screens and the held Activity is released.
                                MyApp.orderDetailActivity.finish();
                                MyApp.orderDetailActivity = null;
                                finish();
                            }
                        }
                    });
                } else {
                    //无需物流
                    okHttpUtils.sendExpress("无需物流", "无需物流", new OkHttpUtils.CallListener() {
                        @Override
                        public void call(String body) {
                            Beans beans = gson.fromJson(body, Beans.class);
                            if (beans.getError() != 0) {
                                showToast(beans.getMsg());
                            } else {
                                showToast("发货成功");
                                MyApp.orderDetailActivity.finish();
                                MyApp.orderDetailActivity = null;
                                finish();
                            }
                        }
                    });
                }


            }
        });
        //快递公司
        edFrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Global.mContext, SeachExpressage.class);
                startActivityForResult(intent, REQUEST);
            }
        });
        //无需物流
        llnoexpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIsShow(1);
                llShow.setVisibility(android.view.View.GONE);
                isShow = false;
            }
        });
        llexpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIsShow(0);
                llShow.setVisibility(View.VISIBLE);
                isShow = true;
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivSeach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Global.mContext,SeachExpressage.class);
                startActivityForResult(intent,REQUEST);
            }
        });
        tvTitle.setText("发货");
    }

    /**
     * Visibility swap: it hides the current icon, then shows img[index]; index must be 0 or 1.
     * With express selected, setIsShow(1) hides img[0] and shows img[1].
     */
    public void setIsShow(int index) {
        currentImg.setVisibility(View.GONE);
        currentImg = img[index];
        currentImg.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The courier field is filled whenever any result carries data, regardless of requestCode
        // or resultCode; a return with no data leaves the field unchanged.
        if (data!= null){
            edFrim.setText(data.getStringExtra("name"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
