/*
 * Binds one goods line of an order being confirmed: logo, spec, name, unit price and quantity. The
 * row is display-only, with the refund label always hidden. Tapping the row opens the goods detail
 * screen with the goods id and agency id.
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
import com.syvovan.haojinhuo.wdl.bean.ConfirmOrderEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.GoodDetailActivity;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;

import java.net.URLDecoder;

public class ConfirmGoodOrderHolder extends BaseHolder<ConfirmOrderEntity.DataBean.OrdersListBean.GoodsListBean> {

    private ImageView ivshop;
    private TextView tvtext;
    private TextView tvsize;
    private TextView tvstandard;
    private TextView tvcount;
    private TextView tvcmmoney;
    private RelativeLayout lltext;
    private LinearLayout llItem;
    private TextView tvrefund;


    public ConfirmGoodOrderHolder(Context context, ViewGroup parent, BaseAdapter adapter) {
        super(context, parent, adapter);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_submit_order, parent,false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        lltext = (RelativeLayout) view.findViewById(R.id.ll_text);
        tvcount = (TextView) view.findViewById(R.id.tv_count);
        tvcmmoney = (TextView) view.findViewById(R.id.tv_cm_money);
        tvsize = (TextView) view.findViewById(R.id.tv_size);
        tvtext = (TextView) view.findViewById(R.id.tv_text);
        tvrefund = (TextView) view.findViewById(R.id.tv_refund);
        ivshop = (ImageView) view.findViewById(R.id.iv_shop);
        llItem = (LinearLayout) view.findViewById(R.id.ll_item);

    }

    @Override
    protected void onRefreshViews(final ConfirmOrderEntity.DataBean.OrdersListBean.GoodsListBean bean, int position) {
        // The logo is loaded only when a URL exists; otherwise the view's drawable is cleared.
        if (!TextUtils.isEmpty(bean.getLogo_url())) {
            MyImageLoader.getInstance().displayImage(mContext, bean.getLogo_url(), ivshop);
        } else {
            // A reused row view would otherwise keep the logo of the line it showed before.
            ivshop.setImageDrawable(null);
        }
        ivshop.setScaleType(ImageView.ScaleType.FIT_XY);
        // The attribute name, sale price and buy number are each trimmed, so each must be non-null
        // or binding throws NullPointerException.
        tvsize.setText("规格:" + bean.getGoods_attr_name().trim());
        // The name comes from the decoded name coding when one exists. If decoding throws, it
        // falls back to the goods name, and with no coding it uses the intro, which is the
        // opposite order to the collected goods row.
        if(!TextUtils.isEmpty(bean.getGoods_name_coding())) {
            try {
                String name = URLDecoder.decode(bean.getGoods_name_coding(), "utf-8");
                tvtext.setText(name);
            } catch (Exception e) {
                e.printStackTrace();
                tvtext.setText(bean.getGoods_name());
            }
        }else{
            tvtext.setText(bean.getIntro());
        }
        tvcmmoney.setText("¥" + bean.getSale_price().trim());
        // For example, a buy number of " 3 " shows as "×3".
        tvcount.setText("×" + bean.getBuy_num().trim());

        // Hidden on every bind, so this screen never offers refunds.
        tvrefund.setVisibility(View.GONE);
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NEW_TASK lets the detail screen start from Global.mContext even when it is not
                // an Activity.
                Intent intent = new Intent(Global.mContext,GoodDetailActivity.class);
                intent.putExtra("goods_id",bean.getGoods_id());
                intent.putExtra("goods_agency_id",bean.getGoods_agency_id());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Global.mContext.startActivity(intent);

            }
        });


    }
}
