/*
 * Binds one goods line inside an order-detail list. Price, name, quantity, spec and image come
 * from the GoodsBean. The order state and order id come from the constructor and are shared by
 * every bind of this holder. The state decides whether the refund text shows and which
 * PublicWebActivity page its tap opens; tapping the row opens GoodDetailActivity. Listeners are
 * reattached on each bind so they capture the bean currently bound.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.OrderDetailEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.GoodDetailActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.PublicWebActivity;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;

import java.net.URLDecoder;

public class PersonOrderDetailHodler extends BaseHolder<OrderDetailEntity.DataBean.GoodsBean> {

    private ImageView ivshop;
    private TextView tvsize;
    private TextView tvcmmoney;
    private TextView tvcount;
    private TextView tvtext;
    private RelativeLayout lltext;
    private TextView tvRefund;
    /**
     * Compared with literal values on each bind, so it must not be null: state.equals would throw.
     */
    private String state;
    /**
     * Order id, sent as orders_id when the refund text is tapped in a state other than "售后".
     */
    private String id;
    private LinearLayout llitem;

    public PersonOrderDetailHodler(Context context, ViewGroup parent, BaseAdapter adapter, String state, String id) {
        super(context, parent, adapter);
        this.state = state;
        this.id = id;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_submit_order, parent, false);
        return view;
    }

    @Override
    protected void initViews(View view) {

        lltext = (RelativeLayout) view.findViewById(R.id.ll_text);
        tvcount = (TextView) view.findViewById(R.id.tv_count);//商品数量
        tvcmmoney = (TextView) view.findViewById(R.id.tv_cm_money);//商城价
        tvsize = (TextView) view.findViewById(R.id.tv_size);//商品大小
        tvtext = (TextView) view.findViewById(R.id.tv_text);//详细
        ivshop = (ImageView) view.findViewById(R.id.iv_shop);//图片
        tvRefund = (TextView) view.findViewById(R.id.tv_refund);//退款
        llitem = (LinearLayout) view.findViewById(R.id.ll_item);
    }


    @Override
    protected void onRefreshViews(final OrderDetailEntity.DataBean.GoodsBean bean, int position) {
        //设置基本的内容，价格，商品名，数量，规格，图片

        tvcmmoney.setText("¥" + bean.getSale_price());
        // Stays empty unless there is an encoded name. An empty or null encoded name shows the plain
        // goods_name.
        String goodsName = "";
        if (!TextUtils.isEmpty(bean.getGoods_name_coding())) {
            try {
                // Decodes URL encoding as UTF-8, so "a+b%21" becomes "a b!". A malformed escape
                // throws, and the catch shows the intro text instead of a name.
                goodsName = URLDecoder.decode(bean.getGoods_name_coding(), "utf-8");
                tvtext.setText(goodsName);

            } catch (Exception e) {
                e.printStackTrace();
                tvtext.setText(bean.getIntro());
            }
        } else {
            tvtext.setText(bean.getGoods_name());
        }
        // The trailing empty string makes the argument a String, so setText never receives a bare
        // number, which TextView would treat as a resource id.
        tvcount.setText("×" + bean.getBuy_num() + "");
        tvsize.setText("规格：" + bean.getGoods_attr_name());
        // FIT_XY stretches the image to fill the view and does not keep its aspect ratio.
        ivshop.setScaleType(ImageView.ScaleType.FIT_XY);
        MyImageLoader.getInstance().displayImage(Global.mContext, bean.getGoods_logo_url(), ivshop);

        // The refund text shows for "2", "待发货" or "售后"; any other state hides it. Visibility is
        // set on both branches, so a recycled row never keeps the previous row's setting.
        if (state.equals("2") ||state.equals("待发货")|| state.equals("售后"))
           {
            tvRefund.setVisibility(View.VISIBLE);

        } else {
            tvRefund.setVisibility(View.GONE);
        }
        tvRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only "售后" sends the return number. The other visible states send the order id
                // instead, so PublicWebActivity receives a different key in each case.
                if (state.equals("售后")) {
                    Intent intent = new Intent(Global.mContext, PublicWebActivity.class);
                    intent.putExtra("return_num", bean.getReturn_num());
                    intent.putExtra("type", "买家退款");
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(Global.mContext, PublicWebActivity.class);
                    intent.putExtra("orders_id", id);
                    intent.putExtra("type", "买家申请售后");
                    mContext.startActivity(intent);
                }
            }
        });
        llitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Global.mContext, GoodDetailActivity.class);
                intent.putExtra("goods_id", bean.getGoods_id());
                // Both ids come from the bound goods bean, so the detail page opens for this exact
                // line.
                intent.putExtra("goods_agency_id",bean.getGoods_agency_id());
                mContext.startActivity(intent);
            }
        });
    }
}
