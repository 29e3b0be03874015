/*
 * Binds one goods line of a refund detail: decoded name, spec, sale price, quantity and a
 * struck-through retail price. The refund text is hidden on every bind. Its click handler would
 * open RefundActivity with the bean and the holder's id. A row tap goes to orderDetailItemListener
 * only when one has been set; the setter and the listener interface are both private to this
 * class. The id and a DeliveredDetailActivity reference come from the constructor and are shared
 * by every bind.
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
import com.syvovan.haojinhuo.wdl.bean.RefundDetailEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.DeliveredDetailActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.RefundActivity;

import java.net.URLDecoder;

public class RefunDetailHodler extends BaseHolder<RefundDetailEntity.DataBean.DetailBean> {
    private ImageView ivshop;
    private TextView tvsize;
    private TextView tvcount;
    private TextView tvcmprice;
    private TextView tvtext;

    private TextView tvstandard;

    private TextView tvRefund;
    private TextView tvbeforeprice;
    private String id;
    /**
     * Null unless setOrderDetailItemListener runs; the row click checks for null before calling
     * it.
     */
    private OrderDetailItemListener orderDetailItemListener;

    private void setOrderDetailItemListener(OrderDetailItemListener orderDetailItemListener) {
        this.orderDetailItemListener = orderDetailItemListener;
    }

    private LinearLayout llOrderDetail;

    private DeliveredDetailActivity deliveredDetailActivity;


    public RefunDetailHodler(Context context, ViewGroup parent, BaseAdapter adapter, String id, DeliveredDetailActivity deliveredDetailActivity) {
        super(context, parent, adapter);
        this.id = id;
        this.deliveredDetailActivity = deliveredDetailActivity;


    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_order_detail, parent, false);
        return view;
    }

    @Override
    protected void initViews(View view) {

        tvRefund = (TextView) view.findViewById(R.id.tv_refund);//退款
        tvbeforeprice = (TextView) view.findViewById(R.id.tv_before_price);
        tvcount = (TextView) view.findViewById(R.id.tv_count);//商品数量
        tvcmprice = (TextView) view.findViewById(R.id.tv_cm_price);//商城价
        tvsize = (TextView) view.findViewById(R.id.tv_size);//商品大小
        tvstandard = (TextView) view.findViewById(R.id.tv_standard);//规格
        tvtext = (TextView) view.findViewById(R.id.tv_text);//详细
        ivshop = (ImageView) view.findViewById(R.id.iv_shop);//图片
        llOrderDetail = (LinearLayout) view.findViewById(R.id.ll_order_detail);

    }


    @Override
    protected void onRefreshViews(final RefundDetailEntity.DataBean.DetailBean bean, final int position) {
        // Hidden unconditionally, so the refund listener attached below can only fire if something
        // else makes this view visible.
        tvRefund.setVisibility(View.GONE);
        ivshop.setScaleType(ImageView.ScaleType.FIT_XY);
        // Stays empty when there is no encoded name or decoding throws. No other field is used as
        // a fallback, so the name text is blank in those cases.
        String goodsName = "";
        if (!TextUtils.isEmpty(bean.getGoods_name_coding())) {
            try {
                goodsName = URLDecoder.decode(bean.getGoods_name_coding(), "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tvtext.setText(goodsName);

        tvstandard.setText("规格：" + bean.getGoods_attr_name());
        // Set as the bean gives it, without the ¥ prefix used for the retail price below.
        tvcmprice.setText(bean.getSale_price());
        tvcount.setText("×" + bean.getBuy_num() + "");
        tvbeforeprice.setText("¥" + bean.getRetail_price());
        // Strike-through is added to the paint's existing flags. It runs again on
        // each bind.
        tvbeforeprice.getPaint().setFlags(tvbeforeprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        tvRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Global.mContext, RefundActivity.class);
                intent.putExtra("title", "退款/退货申请");
                intent.putExtra("way", "退款/退货");
                // Putting a bean in an Intent requires it to be Serializable or Parcelable; its
                // type decides which putExtra overload is used.
                intent.putExtra("bean", bean);
                intent.putExtra("id", id);
                mContext.startActivity(intent);


            }
        });
        llOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position and bean are this bind's final parameters, so the callback reports the
                // row as it was when last bound.
                if (orderDetailItemListener != null)
                    orderDetailItemListener.orderDetailItem(position, bean);
            }
        });
    }

    /**
     * Private, so only code inside this class can implement it or pass one to the setter.
     */
    private interface OrderDetailItemListener {
        void orderDetailItem(int position, RefundDetailEntity.DataBean.DetailBean bean);
    }
}
