/*
 * Activity screen where a shop owner sets after-sales options: free shipping, the return window,
 * and a read-only dialog of guarantee terms. On creation it reads the stored free-mail flag and
 * return-day value from preferences and draws the matching icon and label. Each click handler
 * sends the new value through okHttpUtils.updateShop, then writes the preference only when the
 * parsed reply has error 0. Back navigation, title, HTTP helper, Gson, inflater and toasts come
 * from BaseActivity.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.MDSelectionDialog;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

public class AfterSalesServiceActivity extends BaseActivity {
    private AutoLinearLayout allnotfreight;
    private ImageView ivFreight;
    private AutoLinearLayout AllModel;
    String isSlect = "0";
    /**
     * Holds the selection dialog built by showDialog, and the item callback dismisses it through
     * this field when the reply arrives.
     */
    private MDSelectionDialog dialog;
    private TextView tvReturn;
    private AutoLinearLayout allNotFreight;
    private ImageView ivNotFreight;
    private AutoLinearLayout allguarantee;
    private AutoLinearLayout allreturntime;
    /**
     * Holds "0" or "1" as a string, and both the freight icon and the request body take their
     * value from it.
     */
    private String is_free_mail = "0";

    @Override
    protected void initNet() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aftersales);
        // Read before initView because initView picks the freight icon from this value.
        is_free_mail = PreferencesUtils.getString(Global.mContext, "is_free_mail");
        // No stored value yet: treat as not free shipping
        if (is_free_mail == null) {
            is_free_mail = "0";
        }
        initView();
    }

    private void initView() {
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        ivFreight = (ImageView) findViewById(R.id.iv_freight);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        allreturntime = (AutoLinearLayout) findViewById(R.id.all_return_time);
        tvReturn = (TextView) findViewById(R.id.tv_return_time);
        allguarantee = (AutoLinearLayout) findViewById(R.id.all_guarantee);

        allnotfreight = (AutoLinearLayout) findViewById(R.id.all_not_freight);
        tvTitle.setText("售后服务");

        // Any value other than "1", including "0", shows the unselected icon.
        if (is_free_mail.equals("1")){
            ivFreight.setImageResource(R.drawable.tjsp_6_pre);
        }else {
            ivFreight.setImageResource(R.drawable.tjsp_6);

        }
        // The return-day preference holds "7", "15" or "0", as written by showDialog's callback.
        String returnDay = PreferencesUtils.getString(Global.mContext, "orders_return_day");
        // When nothing is stored the label keeps its layout text; any stored value other than "7"
        // or "15", such as "0", shows the closed label.
        if (returnDay != null) {
            if (returnDay.equals("7")) {
                tvReturn.setText("七天退换货");
            } else if (returnDay.equals("15")) {
                tvReturn.setText("十五天退换货");
            } else {
                tvReturn.setText("关闭");
            }
        }

        // Listeners are attached only after every view field above has been found, since the
        // handlers use them.
        initListener();
    }

    private void initListener() {
        allreturntime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        allnotfreight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The old value is kept in a final local so the asynchronous callback can restore
                // it on failure.
                final String previous = is_free_mail;
                // The toggle treats "0" as off and anything else as on, so "0" becomes "1" with
                // the selected drawable, and "1" becomes "0".
                if (is_free_mail.equals("0")) {
                    ivFreight.setImageResource(R.drawable.tjsp_6_pre);
                    is_free_mail = "1";
                } else {
                    ivFreight.setImageResource(R.drawable.tjsp_6);
                    is_free_mail = "0";
                }
                // The icon and is_free_mail flip before the request is sent. The stored preference
                // changes only when the reply has error 0; after a failure the icon and flag are
                // set back to their previous state.
                okHttpUtils.updateShop(is_free_mail, new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        // Only the error code of the reply is checked; zero means the server
                        // accepted the change.
                        Beans beans = gson.fromJson(body, Beans.class);
                        if (beans.getError() == 0) {
                            showToast("设置成功");

                            // Saves the flag as it stands when the reply arrives, so the next
                            // onCreate starts from the accepted value.
                            PreferencesUtils.putString(Global.mContext,"is_free_mail",is_free_mail);
                        } else {
                            showToast("设置失败");
                            is_free_mail = previous;
                            ivFreight.setImageResource(previous.equals("1") ? R.drawable.tjsp_6_pre : R.drawable.tjsp_6);
                        }
                    }
                });
            }
        });

        allguarantee.setOnClickListener(new View.OnClickListener() {
            // These view references live in the listener object and are reassigned on every click
            // from the newly inflated layout.
            private TextView tvtitle;
            private TextView tvopen;
            private TextView tvtext;

            @Override
            public void onClick(View v) {

                // A fresh layout is inflated on every click, so each dialog gets its own text and
                // button views.
                View view = inflater.inflate(R.layout.dialog_distribution,null);
                Dialog dialog = Global.showDialog(AfterSalesServiceActivity.this,view);
                tvtext = (TextView) view.findViewById(R.id.tv_text);
                tvtitle = (TextView) view.findViewById(R.id.tv_title);
                tvopen = (TextView) view.findViewById(R.id.tv_open);
                tvtext.setText("《好进货平台担保交易服务条款》\n" +
                        "\n" +
                        "请您在使用好进货平台担保交易服务前认真阅读本条款，您通过点击确认、勾选以及其它任何方式选择接受本条款，即代表您同意接受本条款所含全部条款内容。如您对本条款中任何内容有疑问，请联系好进货工作人员询问。如果您不同意或无法理解本条款中的任何内容，请不要进行后续操作。\n" +
                        "\n" +
                        "1.担保交易是替买卖双方暂时保管货款的安全交易服务，不对交易商品的品质、质量或服务等负责；\n" +
                        "\n" +
                        "2.好进货不对卖方发布的商品信息做任何保证或承诺，包括但不限于商品来源的合法性、商品权利瑕疵、商品质量瑕疵、卖家对商品描述的真实性等问题；\n" +
                        "\n" +
                        "3.好进货不负责审核卖方发布的商品信息中的图片、文字、Logo等是否基于合法权益，如该类信息涉及侵犯第三方知识产权等相关权益，好进货不承担任何责任；\n" +
                        "\n" +
                        "4.好进货为买卖双方提供的担保交易，仅为确保买方能够确实收到交易中约定的商品，而不对商品质量、品质、真实性等负责。任何与商品质量、品质以及其他有关的交易纠纷，请买卖双方自行协商解决；\n" +
                        "\n" +
                        "5.买卖双方在担保交易中，均应提供真实有效的联系方式，任意一方提供的联系方式不实或无效，即视为放弃担保交易的保护；\n" +
                        "\n" +
                        "6.买卖双方通过担保交易方式达成交易后，交易款将进入卖方账号并处于暂时冻结状态，卖方不可使用或提取。直至买方进行确认收货操作，或在约定的期限内未进行处理，系统自动确认收货后，交易款解除冻结状态，交易款自动结算至卖方好进货账户；\n" +
                        "\n" +
                        "7.买方进行确认收货操作后，担保交易服务结束。不再受理买卖双方针对该笔交易的任何纠纷和争议。买方付款后，确认收货之前三个自然日为投诉期限，因该笔交易的任何纠纷和争议买方应在该期限内提出；\n" +
                        "\n" +
                        "8.买方未进行确认收货操作的，且在约定的期限内，双方不提出任何争议，则担保交易服务截止。该笔交易不再受到担保交易的保护，不再受理买卖双方针对该笔交易的任何纠纷和争议；\n" +
                        "\n" +
                        "9.买方付款后三个自然日内未收到商品的，在与卖方沟通无果的情况下，在付款三个自然日后可向好进货平台提出争议，由好进货专员帮助买方与卖方进行沟通协调或进行相应的处理；\n" +
                        "\n" +
                        "10.至担保交易服务截止前，买方不提出任何争议，则担保交易服务截止时，认定为买方已确认收货并同意付款，交易款自动结算至卖方好进货平台账户；\n" +
                        "\n" +
                        "11.如买卖双方对收发货的确认发生纠纷，应尽量协商解决。如协商不成，应在担保交易服务截止前向好进货平台提出争议；\n" +
                        "\n" +
                        "12.双方对交易提出争议后，好进货有权要求双方出示相关证据，并根据国家相关法规协调双方解决。仍不能解决的，买卖双方可提请仲裁机构或法律解决；\n" +
                        "\n" +
                        "13.担保交易约定的期限为：卖方发货后的7个自然日（默认，最长一个月）内。卖方发货时间以卖方提供的发货快递单时间为准，无快递单或经买卖双方协商一致现场交易的，则以双方在好进货平台确认的交易时间为准。\n");
                // The same dialog layout is reused here with its own title and button text.
                tvtitle.setText("担保说明");
                tvopen.setText("好，我知道了");
                dialog.show();
                // The button listener is set after show and dismisses only the dialog created on
                // this click.
                tvopen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the screen leaves preferences as the last successful replies set them.
                finish();
            }
        });
    }

    private void showDialog() {
        // The list is captured by the item listener below; it is filled after build but before
        // show, so positions 0, 1 and 2 line up with the three labels.
        ArrayList<String> datas = new ArrayList<>();
        dialog = new MDSelectionDialog.
                Builder(this).
                setCanceledOnTouchOutside(true).
                setItemTextColor(R.color.black_light).
                setItemHeight(50).
                setItemWidth(0.8f).
                setItemTextSize(15).
                setCanceledOnTouchOutside(true).
                setOnItemListener(new DialogOnItemClickListener() {
                    @Override
                    public void onItemClick(Button button, final int position) {
                        // The chosen label is kept so the screen text can be updated only after
                        // the server accepts it.
                        final String s = datas.get(position);
                        String time;
                        // Position maps to a day count: 0 gives "7", 1 gives "15", and any other
                        // position, the closed entry, gives "0", which initView later shows as
                        // closed.
                        if (position == 0) {
                            time = "7";
                        } else if (position == 1) {
                            time = "15";
                        } else {
                            time = "0";
                        }
                        final String finalTime = time;
                        // The return-day value goes in the fourteenth argument, and all the other
                        // fields are sent empty. The label and the stored day change only when the
                        // reply has error 0; the dismissal happens on any response.
                        okHttpUtils.updateShop("", "", "", "", "", "", "", "", "", "", "", "", "", time, new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String body) {
                                Beans beans = gson.fromJson(body, Beans.class);
                                if (beans.getError() == 0) {
                                    tvReturn.setText(s);
                                    // The stored day is what initView reads to build the label the
                                    // next time the screen opens.
                                    PreferencesUtils.putString(Global.mContext, "orders_return_day", finalTime);
                                } else {
                                    showToast("设置失败");
                                }
                                dialog.dismiss();
                            }
                        });

                    }

                }).

                        build();

        datas.
                add("七天退换货");

        datas.

                add("十五天退换货");

        datas.

                add("关闭");

        // The list must be filled before setDataList and show, otherwise the dialog would open
        // without its three entries.
        dialog.

                setDataList(datas);

        dialog.

                show();
    }

}
