/*
 * Inflates item_wait_deliver, the layout RefundHodler also uses. It then looks up that layout's
 * goods, state, number and price views for WaitDaliverEntity data.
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
import com.syvovan.haojinhuo.wdl.bean.WaitDaliverEntity;

public
class RefundingHodler extends BaseHolder<WaitDaliverEntity> {



    private TextView tvbeforemoney;
    private TextView tvpracticalmoney;
    private TextView tvshopsize;
    private TextView tvshopstandard;
    private TextView tvshopname;

    private TextView tvprice;
    private ImageView ivshopimg;
    private TextView tvwaitdeliver;
    private TextView tvnum;

    public RefundingHodler(Context context, ViewGroup parent, BaseAdapter adapter) {
        super(context, parent, adapter);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_wait_deliver, parent, false);
        // tvprice is looked up here and again in initViews with the same id, so both lookups give
        // the same view.
        tvprice = (TextView) view.findViewById(R.id.tv_price);//右下角价格
        return view;
    }


    @Override
    protected void initViews(View view) {

        // findViewById returns null for any id this layout lacks, leaving that field null.
        tvbeforemoney = (TextView) view.findViewById(R.id.tv_before_money);//未发货的布局  商品之前的价格
        tvpracticalmoney = (TextView) view.findViewById(R.id.tv_practical_money);//未发货的布局  商品实际的价格
        tvshopsize = (TextView) view.findViewById(R.id.tv_shop_size);//未发货的布局   商品大小
        tvshopstandard = (TextView) view.findViewById(R.id.tv_shop_standard);//未发货的布局   商品规格
        tvshopname = (TextView) view.findViewById(R.id.tv_shop_name);//未发货的布局   商品名称
        ivshopimg = (ImageView) view.findViewById(R.id.iv_shop_img);//未发货的布局   商品图片

        tvwaitdeliver = (TextView) view.findViewById(R.id.tv_wait_deliver);
        tvnum = (TextView) view.findViewById(R.id.tv_num);
        tvprice = (TextView) view.findViewById(R.id.tv_price);

    }


    @Override
    protected void onRefreshViews(WaitDaliverEntity bean, int position) {


    }
}
