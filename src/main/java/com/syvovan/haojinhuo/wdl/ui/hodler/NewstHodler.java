/*
 * Shows one applicant in the item_newest row and lets the user accept or reject the application on
 * the server. initViews looks up the child views, and onRefreshViews fills them from the bound
 * NewestsEntity.DataBean and sets the two click handlers. A pending entry (audit_state "0") shows
 * the agree and refuse buttons in place of the time. Agreeing sends audit state "1" and then shows
 * the current time in place of the buttons. Refusing sends "2" and takes the bean out of the
 * adapter's list.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hankkin.library.CircleImageView;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.NewestsEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.NewestAdapter;
import com.syvovan.haojinhuo.wdl.utils.DateUtils;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

public class NewstHodler extends BaseHolder<NewestsEntity.DataBean> {

    private TextView tvtime;
    private LinearLayout llselect;
    private TextView tvrefuse;
    private TextView tvagree;
    private LinearLayout llitem;
    private TextView tvsupplierabstract;
    private TextView tvsuppliername;
    private CircleImageView civsupplierhead;
    private TextView tvName;
    private TextView tv_phone;
    private TextView tvconsent;
    private ImageView ivhead;
    private TextView tvdes;
    private TextView tvname;
    private TextView tvfrom;

    public NewstHodler(Context context, ViewGroup parent, BaseAdapter adapter) {
        super(context, parent, adapter);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_newest, parent, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        tvtime = (TextView) view.findViewById(R.id.tv_time);
        llselect = (LinearLayout) view.findViewById(R.id.ll_select);
        tvrefuse = (TextView) view.findViewById(R.id.tv_refuse);
        tvagree = (TextView) view.findViewById(R.id.tv_agree);
        llitem = (LinearLayout) view.findViewById(R.id.ll_item);
        tvsupplierabstract = (TextView) view.findViewById(R.id.tv_supplier_abstract);
        tvsuppliername = (TextView) view.findViewById(R.id.tv_supplier_name);
        civsupplierhead = (CircleImageView) view.findViewById(R.id.civ_supplier_head);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tv_phone = (TextView) view.findViewById(R.id.tv_phone);
    }

    @Override
    protected void onRefreshViews(final NewestsEntity.DataBean bean, final int position) {
        // The avatar loads through Global.mContext rather than the holder's context, and the
        // supplier text gets the channel nickname behind its label.
        MyImageLoader.getInstance().displayImage(Global.mContext, bean.getAvatat_url(), civsupplierhead);
        tvsuppliername.setText(bean.getNickname());
        tvsupplierabstract.setText("来自：" + bean.getChannel_nickname());
        String time = DateUtils.time(bean.getAdd_time());
        tvName.setText(" 姓名：" + bean.getApply_true_name());
        tv_phone.setText("手机号：" + bean.getApply_phone());
        tvtime.setText(time);
        // Only "0" counts as pending; any other state shows the add time. The state must not be
        // null, because equals is called on it.
        if (bean.getAudit_state().equals("0")) {
            llselect.setVisibility(View.VISIBLE);
            tvtime.setVisibility(View.GONE);
        } else {
            llselect.setVisibility(View.GONE);
            tvtime.setVisibility(View.VISIBLE);
        }
        // A new OkHttpUtils is made on each bind and shared by both handlers below. The handlers
        // are also set again on each bind, so a recycled row always acts on the bean bound last.
        final OkHttpUtils okHttpUtils = new OkHttpUtils();
        tvagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The application is identified by the bean's user_id, and "1" is the accepted
                // state.
                okHttpUtils.channelAudit(bean.getUser_id(), "1", new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        // The moment the reply arrives becomes the shown time. For example, 5,500
                        // ms becomes "5" after the division below.
                        long l = System.currentTimeMillis();
                        llselect.setVisibility(View.GONE);
                        tvtime.setVisibility(View.VISIBLE);
                        // Passed in seconds, the same form as add_time above.
                        String times = DateUtils.time(l / 1000 + "");
                        tvtime.setText(times);
                    }
                });
            }
        });
        tvrefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "2" is the refused state; on reply the row leaves the list instead of changing
                // in place.
                okHttpUtils.channelAudit(bean.getUser_id(), "2", new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        // mAdapter must be a NewestAdapter for this cast. The bound bean itself
                        // is removed, not the position captured when it was bound.
                        NewestAdapter newestAdapter = (NewestAdapter) mAdapter;
                        newestAdapter.mListDatas.remove(bean);
                        newestAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }
}
