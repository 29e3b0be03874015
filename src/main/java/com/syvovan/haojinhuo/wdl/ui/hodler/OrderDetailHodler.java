/*
 * Shows one goods line of an order detail in the item_order_detail row. The order id, order state
 * and price are fixed per holder through the constructor, while each bind fills the name, spec,
 * prices and count from the GoodsBean. Tapping the item opens GoodDetailActivity. When the state
 * is "待发货", the find and refund buttons are shown, and refund starts RefundActivity with the bean,
 * price and order id. A private callback interface passes taps on the detail area on, with their
 * position and bean.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.OrderDetailEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.GoodDetailActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.RefundActivity;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;

import java.net.URLDecoder;

public class OrderDetailHodler extends BaseHolder<OrderDetailEntity.DataBean.GoodsBean> {
    private TextView tvFindGood;
    private LinearLayout llitem;
    /**
     * Stays null unless it is set through setOrderDetailItemListener; while it is null, taps on
     * llOrderDetail do nothing.
     */
    private OrderDetailItemListener orderDetailItemListener;


    /**
     * Receives the list position and the goods bean of a tapped detail area.
     */
    private interface OrderDetailItemListener {
        void orderDetailItem(int position, OrderDetailEntity.DataBean.GoodsBean bean);
    }


    private TextView tvRefund;
    private TextView tvbeforeprice;
    private TextView tvcount;
    private TextView tvcmprice;
    private TextView tvsize;
    private TextView tvstandard;
    private TextView tvtext;
    private ImageView ivshop;
    private LinearLayout llOrderDetail;
    private String id;
    private String state;
    private String price;

    /**
     * Every bean bound to this holder shares these three values. state has to be non-null, because
     * onRefreshViews calls equals on it.
     */
    public OrderDetailHodler(Context context, ViewGroup parent, BaseAdapter adapter, String id, String state, String price) {
        super(context, parent, adapter);
        this.id = id;
        this.state = state;
        this.price = price;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_order_detail, parent, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        tvRefund = (TextView) view.findViewById(R.id.tv_refund);
        tvbeforeprice = (TextView) view.findViewById(R.id.tv_before_price);
        tvcount = (TextView) view.findViewById(R.id.tv_count);
        tvcmprice = (TextView) view.findViewById(R.id.tv_cm_price);
        tvsize = (TextView) view.findViewById(R.id.tv_size);
        tvstandard = (TextView) view.findViewById(R.id.tv_standard);
        tvtext = (TextView) view.findViewById(R.id.tv_text);
        ivshop = (ImageView) view.findViewById(R.id.iv_shop);
        llOrderDetail = (LinearLayout) view.findViewById(R.id.ll_order_detail);
        llitem = (LinearLayout) view.findViewById(R.id.ll_item);
        tvFindGood = (TextView) view.findViewById(R.id.tv_find_good);
    }

    @Override
    protected void onRefreshViews(final OrderDetailEntity.DataBean.GoodsBean bean, final int position) {
        MyImageLoader.getInstance().displayImage(Global.mContext, bean.getGoods_logo_url(), ivshop);
        // FIT_XY stretches the image to fill the view whatever its aspect ratio.
        ivshop.setScaleType(ImageView.ScaleType.FIT_XY);
        // The encoded name is URL-decoded as UTF-8. If decoding throws, the plain goods_name is
        // shown instead. If the encoded name is empty, the plain goods_name is shown as well.
        if (!TextUtils.isEmpty(bean.getGoods_name_coding())) {
            try {
                // URLDecoder turns percent escapes and "+" back into characters, so "a%20b+c" is
                // shown as "a b c".
                String name = URLDecoder.decode(bean.getGoods_name_coding(), "utf-8");
                tvtext.setText(name);
            } catch (Exception e) {
                e.printStackTrace();
                tvtext.setText(bean.getGoods_name());
            }
        } else {
            tvtext.setText(bean.getGoods_name());
        }
        // The spec, sale price, count and retail price are shown as plain strings behind their
        // fixed prefixes, with no number formatting.
        tvstandard.setText("规格：" + bean.getGoods_attr_name());
        tvcmprice.setText("¥" + bean.getSale_price());
        tvcount.setText("×" + bean.getBuy_num());
        tvbeforeprice.setText("¥" + bean.getRetail_price());
        // Strikes through the retail price so it reads as the price before sale. The paint's
        // other flags are kept.
        tvbeforeprice.getPaint().setFlags(tvbeforeprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        llitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The global context is not an Activity, which is why FLAG_ACTIVITY_NEW_TASK is
                // set before starting the activity.
                Intent intent = new Intent(Global.mContext, GoodDetailActivity.class);
                intent.putExtra("goods_id", bean.getGoods_id());
                intent.putExtra("goods_agency_id", bean.getGoods_agency_id());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Global.mContext.startActivity(intent);
            }
        });
        // This button passes goods_agency_pid under the goods_agency_id key, while the item tap
        // above passes goods_agency_id.
        if (state.equals("待发货")) {
            tvFindGood.setVisibility(View.VISIBLE);
            tvFindGood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Global.mContext, GoodDetailActivity.class);
                    intent.putExtra("goods_id", bean.getGoods_id());
                    intent.putExtra("goods_agency_id", bean.getGoods_agency_pid());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Global.mContext.startActivity(intent);
                }
            });
        }

        // Both branches set the visibility, so a recycled row coming from a "待发货" order does not
        // keep its refund button.
        if (state.equals("待发货")) {
            tvRefund.setVisibility(View.VISIBLE);
        } else {
            tvRefund.setVisibility(View.GONE);
        }

        // The handler is set whatever the visibility. Passing the bean as an extra compiles only
        // because GoodsBean is Serializable or Parcelable.
        tvRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Global.mContext, RefundActivity.class);
                intent.putExtra("title", "退款/退货申请");
                intent.putExtra("way", "退款/退货");
                intent.putExtra("bean", bean);
                intent.putExtra("price", price);
                intent.putExtra("id", id);
                mContext.startActivity(intent);
            }
        });
        llOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDetailItemListener != null) {
                    orderDetailItemListener.orderDetailItem(position, bean);
                }
            }
        });
    }

    /**
     * Stores the callback that the llOrderDetail click handler checks for null before calling it.
     */
    private void setOrderDetailItemListener(OrderDetailItemListener orderDetailItemListener) {
        this.orderDetailItemListener = orderDetailItemListener;
    }


}
