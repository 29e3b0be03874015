/*
 * Renders one goods-style prize entry in a list, showing a logo image, the goods name, a price and
 * a circulation count from a PrizeEntity.DataBean. onCreateView inflates the goods row layout,
 * initViews caches its child views in fields, and onRefreshViews fills them on each bind. The
 * image is fetched through the shared MyImageLoader instance, while the text fields are set
 * directly.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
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
import com.syvovan.haojinhuo.wdl.bean.PrizeEntity;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;

public class IngAwardGoodHodler extends BaseHolder<PrizeEntity.DataBean> {


    private TextView tvsales;
    private TextView tvcollect;
    private TextView tvinventory;
    private TextView tvaddshop;
    private LinearLayout linearLayout2;
    private ImageView ivshopimg;
    private TextView tvshopname;
    private TextView tvshopmoney;
    private RelativeLayout rlshop;
    private TextView tvputtime;
    private TextView tvcount;
    private LinearLayout llcount;
    private TextView tvsurplus;

    public IngAwardGoodHodler(Context context, ViewGroup parent, BaseAdapter adapter) {
        super(context, parent, adapter);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        // The row is inflated against the parent but not attached, so the list keeps control of
        // adding it.
        View view = inflater.inflate(R.layout.item_award_good_ing, parent, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        rlshop = ((RelativeLayout) view.findViewById(R.id.rl_shop));
        tvputtime = ((TextView) view.findViewById(R.id.tv_put_time));
        tvcount = ((TextView) view.findViewById(R.id.tv_count));
        llcount = ((LinearLayout) view.findViewById(R.id.ll_count));
        tvsurplus = ((TextView) view.findViewById(R.id.tv_surplus));
        tvaddshop = ((TextView) view.findViewById(R.id.tv_add_shop));
        tvinventory = ((TextView) view.findViewById(R.id.tv_inventory));
        tvcollect = ((TextView) view.findViewById(R.id.tv_collect));
        tvsales = ((TextView) view.findViewById(R.id.tv_sales));
        tvshopmoney = ((TextView) view.findViewById(R.id.tv_shop_money));
        tvshopname = ((TextView) view.findViewById(R.id.tv_shop_name));
        ivshopimg = ((ImageView) view.findViewById(R.id.iv_shop_img));
    }

    @Override
    protected void onRefreshViews(PrizeEntity.DataBean bean, int position) {
        // The loader gets the static Global.mContext rather than the holder's context. Its target
        // is the cached ivshopimg, so a recycled row has its image replaced on every bind.
        MyImageLoader.getInstance().displayImage(Global.mContext, bean.getLogo_url(), ivshopimg);
        // FIT_XY stretches the loaded bitmap to fill the view's bounds in both directions,
        // ignoring its aspect ratio.
        ivshopimg.setScaleType(ImageView.ScaleType.FIT_XY);
        tvshopname.setText(bean.getGoods_name());
        // The price is the satisfy price with a yuan sign in front, e.g. 59 shows as ¥59.
        tvshopmoney.setText("¥" + bean.getSatisfy_price());
        tvcount.setText(bean.getCirculation());

    }

}
