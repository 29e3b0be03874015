/*
 * Shows one bank card row: the card number and bank name from the bean, a logo loaded from the
 * bean's URL, and a card-type label that is the same fixed text for every row.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.BankBean;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;

public class BankCardHodler extends BaseHolder<BankBean.DataBean> {
    private TextView tvbank;
    private ImageView logo;
    private TextView tvnum;
    private TextView tvcode;
    private TextView ivbankimg;

    public BankCardHodler(Context mContext, ViewGroup parent, BaseAdapter baseAdapter) {
        super(mContext, parent, baseAdapter);
    }

    @Override
    protected View onCreateView(LayoutInflater mInflater, ViewGroup parent) {
        //inflate
        View view = mInflater.inflate(R.layout.item_bank_card, parent, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        //init View
        tvnum = view.findViewById(R.id.tv_num);
        tvcode = view.findViewById(R.id.tv_code);
        tvbank = view.findViewById(R.id.tv_bank);
        logo = view.findViewById(R.id.logo);
    }

    @Override
    protected void onRefreshViews(BankBean.DataBean bean, int position) {
        //refresh Views
        tvnum.setText(bean.getBank_num());
        // The card-type label is a constant and does not depend on the bean.
        tvcode.setText("储蓄卡");
        tvbank.setText(bean.getBank_name());

        // The logo loads through the shared MyImageLoader using the app-wide Global.mContext
        // rather than the holder's context.
        MyImageLoader.getInstance().displayImage(Global.mContext, bean.getLogo_url(),logo);
    }
}
