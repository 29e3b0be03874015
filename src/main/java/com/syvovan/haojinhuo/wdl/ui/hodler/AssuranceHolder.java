/*
 * Shows one guarantee product card from the public fields of AssuranceEntity: an image resource,
 * name, spec, size, current and earlier prices, and a deal count. The earlier price is drawn
 * struck through to set it apart from the current price. The constructor accepts an
 * AssuranceAdapter in particular and passes it up as the base adapter.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.bean.AssuranceEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.AssuranceAdapter;

public class AssuranceHolder extends BaseHolder<AssuranceEntity> {

    private TextView tvmoney;
    private TextView tvbeforemoney;
    private TextView tvpracticalmoney;
    private TextView tvshopsize;
    private TextView tvshopstandard;
    private TextView tvshopname;
    private ImageView ivshopimg;
    private TextView tvAssuranceing;
    private TextView tvNum;

    public AssuranceHolder(Context mContext, ViewGroup parent, AssuranceAdapter assuranceAdapter) {
        super(mContext, parent, assuranceAdapter);
    }

    @Override
    protected View onCreateView(LayoutInflater mInflater, ViewGroup parent) {
        //inflate
        View view = mInflater.inflate(R.layout.item_assurance, parent, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        //init View
        tvmoney = view.findViewById(R.id.tv_money);
        tvbeforemoney = view.findViewById(R.id.tv_before_money);
        tvpracticalmoney = view.findViewById(R.id.tv_practical_money);
        tvshopsize = view.findViewById(R.id.tv_shop_size);
        tvshopstandard = view.findViewById(R.id.tv_shop_standard);
        tvshopname = view.findViewById(R.id.tv_shop_name);
        ivshopimg = view.findViewById(R.id.iv_shop_img);
        tvAssuranceing = view.findViewById(R.id.tv_assuranceing);
        tvNum = view.findViewById(R.id.tv_num);
    }

    @Override
    protected void onRefreshViews(AssuranceEntity bean, int position) {
        //refresh Views
        ivshopimg.setBackgroundResource(bean.u1);
        tvshopname.setText(bean.shopName);
        tvshopstandard.setText(bean.standard);
        tvshopsize.setText(bean.size);
        tvpracticalmoney.setText(bean.practicalMoney);
        tvbeforemoney.setText(bean.before);
        // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the paint's existing flags and has no further
        // effect when repeated, so rebinding a recycled row leaves the strike-through intact;
        // nothing here clears it.
        tvbeforemoney.getPaint().setFlags(tvbeforemoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvmoney.setText(bean.shopMoney);
        tvNum.setText(bean.dealNum);

    }
}
