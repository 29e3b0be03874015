/*
 * Binds one ordered goods item into a list row inflated from the item_submit_order layout.
 * onRefreshViews relies on initViews having run first, because it writes to the view fields cached
 * there. The row shows the item's image, spec, name, price and quantity, and always hides the
 * refund label.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.bean.Default_addressEntity;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;

public class DefaultGoodOrderHoder extends BaseHolder<Default_addressEntity.DataBean.OrdersListBean.GoodsListBean> {
    private ImageView ivshop;
    private TextView tvsize;
    private TextView tvstandard;
    private TextView tvcmmoney;
    private TextView tvcount;
    private TextView tvrefund;
    private TextView tvtext;
    private RelativeLayout lltext;


    public DefaultGoodOrderHoder(Context context, ViewGroup parent, BaseAdapter adapter) {
        super(context, parent, adapter);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the row its layout params, while the
        // list adds the view itself.
        View view = inflater.inflate(R.layout.item_submit_order, parent, false);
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
    }

    @Override
    protected void onRefreshViews(Default_addressEntity.DataBean.OrdersListBean.GoodsListBean bean, int position) {

        // An empty or null logo URL skips the load and clears the image a recycled row showed
        // before.
        if (!TextUtils.isEmpty(bean.getLogo_url())) {
            MyImageLoader.getInstance().displayImage(mContext, bean.getLogo_url(), ivshop);
        } else {
            ivshop.setImageDrawable(null);
        }
        // The scale type is set again on every bind, so the image stretches to the view bounds
        // whether it was loaded or cleared.
        ivshop.setScaleType(ImageView.ScaleType.FIT_XY);
        // Spec, price and quantity are each trimmed before they get a prefix, so those getters
        // must not return null or the bind throws. For example, a price of " 12.00" shows as
        // "¥12.00" and a count of "3" shows as "×3".
        tvsize.setText("规格:"+bean.getGoods_attr_name().trim());
        tvtext.setText(bean.getGoods_name());
        tvcmmoney.setText("¥"+bean.getSale_price().trim());
        tvcount.setText("×"+bean.getBuy_num().trim());
        // The layout's refund label is hidden on every row, so this list never shows it.
        tvrefund.setVisibility(View.GONE);
    }
}
