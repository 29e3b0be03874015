/*
 * Shows one agent entry in a list: avatar, order count, team size, source channel nickname, phone
 * number and nickname. Views are looked up once in initViews, and onRefreshViews fills them on
 * every bind from the bean, with no formatting beyond a label prefix on the channel.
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
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;

public class AgentHodler extends BaseHolder<NewestsEntity.DataBean> {
    private TextView tvcount;
    private TextView tvnbpp;
    private TextView tvsupplierabstract;
    private TextView tvsuppliername;
    private CircleImageView civsupplierhead;
    private LinearLayout llselect;
    private LinearLayout llteam;
    private TextView textView13;
    private LinearLayout llitem;
    private TextView tv_phone;
    private TextView tvsuppliertext;
    private ImageView ivsupplierlevel;


    public AgentHodler(Context mContext, ViewGroup parent, BaseAdapter baseAdapter) {
        super(mContext, parent, baseAdapter);
    }

    @Override
    protected View onCreateView(LayoutInflater mInflater, ViewGroup parent) {
        //inflate
        View view = mInflater.inflate(R.layout.item_agent, parent, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        //init View
        llselect = (LinearLayout) view.findViewById(R.id.ll_select);
        tvcount = (TextView) view.findViewById(R.id.tv_count);
        llteam = (LinearLayout) view.findViewById(R.id.ll_team);
        tvnbpp = (TextView) view.findViewById(R.id.tv_nb_pp);
        textView13 = (TextView) view.findViewById(R.id.textView13);
        llitem = (LinearLayout) view.findViewById(R.id.ll_item);
        tvsupplierabstract = (TextView) view.findViewById(R.id.tv_supplier_abstract);
        tvsuppliername = (TextView) view.findViewById(R.id.tv_supplier_name);
        civsupplierhead = (CircleImageView) view.findViewById(R.id.civ_supplier_head);
        tv_phone = view.findViewById(R.id.tv_phone);
    }

    @Override
    protected void onRefreshViews(NewestsEntity.DataBean bean, int position) {
        //refresh Views

        MyImageLoader.getInstance().displayImage(Global.mContext, bean.getAvatat_url(), civsupplierhead);
        // Counts are shown exactly as the bean supplies them.
        tvcount.setText(bean.getOrders_count());
        tvnbpp.setText(bean.getTeam_people_count());
        // The channel nickname gets a fixed label prefix; since this is string concatenation, a
        // null nickname would be shown as the text "null".
        tvsupplierabstract.setText("来自：" + bean.getChannel_nickname());
        tv_phone.setText(bean.getApply_phone());
        tvsuppliername.setText(bean.getNickname());

    }
}
