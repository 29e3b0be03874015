/*
 * Shows the distributor settings page, with an on/off row for the channel setting and a row that
 * opens CommissionSetActivity. initViews reads the stored "is_channel" preference to set the
 * selected state of the switch icon. Each tap on the switch row flips that state at once and sends
 * channelSet with "1" or "0". The preference is rewritten only when the request's callback runs.
 * The host must be DistributorActivity, because initViews casts mActivity to it and sets its tvSet
 * text.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.ui.activity.CommissionSetActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.DistributorActivity;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.zhy.autolayout.AutoLinearLayout;

public class DistributorSetFragment extends BaseFragment implements View.OnClickListener {

    private AutoLinearLayout allopen;
    private AutoLinearLayout currentAll;
    private ImageView currentIV;
    private boolean isConsent;
    private boolean isOpen;
    private AutoLinearLayout[] all = new AutoLinearLayout[2];
    private ImageView[] iv = new ImageView[2];
    private ImageView ivopen;
    private ImageView ivconsent;
    private LinearLayout llcommissionset;

    @Override
    protected void initNet() {

    }

    @Override
    protected View initSubSuccee() {
        return null;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        // ivopen is found here rather than in initViews, so initViews and onClick rely on
        // onCreateFragmentView having run first.
        View view = inflater.inflate(R.layout.distributor_set, container, false);
        ivopen = (ImageView) view.findViewById(R.id.iv_open);
        return view;
    }

    @Override
    protected void initViews(final View view) {
        DistributorActivity distributorActivity = (DistributorActivity) mActivity;
        all[1] = (AutoLinearLayout) view.findViewById(R.id.all_open);
        all[1].setOnClickListener(this);
        llcommissionset = (LinearLayout) view.findViewById(R.id.ll_commission_set);
        llcommissionset.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   setIntent(CommissionSetActivity.class);
                                               }
                                           }
        );
        distributorActivity.tvSet.setText("分销设置");
        // Any stored value other than "0" counts as open; for example, "1" gives isOpen = true.
        // equals is called directly on the returned value, so getString must return a non-null
        // string.
        if (PreferencesUtils.getString(Global.mContext, "is_channel").equals("0")) {
            isOpen = false;
        } else {
            isOpen=true;
        }
        ivopen.setSelected(isOpen);
    }

    @Override
    public void onClick(View v) {
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        switch (v.getId()) {
            case R.id.all_open:
                // The icon flips before the request is sent, while the preference follows only
                // when the callback runs. If a request never calls back, the icon and the stored
                // value can differ until initViews reads the preference again.
                isOpen = !isOpen;
                ivopen.setSelected(isOpen);
                if (isOpen) {
                    okHttpUtils.channelSet("1", new OkHttpUtils.CallListener() {
                        @Override
                        public void call(String body) {
                            PreferencesUtils.putString(Global.mContext, "is_channel", "1");
                        }
                    });
                } else {
                    okHttpUtils.channelSet("0", new OkHttpUtils.CallListener() {
                        @Override
                        public void call(String body) {
                            PreferencesUtils.putString(Global.mContext, "is_channel", "0");
                        }
                    });
                }
                break;
        }
    }
}
