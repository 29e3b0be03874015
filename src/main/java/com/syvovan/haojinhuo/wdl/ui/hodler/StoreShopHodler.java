/*
 * Fills a goods row from item_stroe_shop with the product's name, sale price range, struck-through
 * retail price and logo. initViews finds the four views once, and onRefreshViews writes the
 * current bean into them. No click handling is set here.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.StoreShopEntity;
import com.syvovan.haojinhuo.wdl.utils.LogUtil;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;

public class StoreShopHodler extends BaseHolder<StoreShopEntity.DataBean> {
    private TextView tvshopmoney;
    private TextView tvshopbefore;
    private ImageView ivstoreshop;
    private TextView tvshopname;


    public StoreShopHodler(Context context, ViewGroup parent, BaseAdapter adapter) {
        super(context, parent, adapter);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_stroe_shop, parent, false);

        return view;
    }

    @Override
    protected void initViews(View view) {

        //商品价格
        tvshopmoney = (TextView) view.findViewById(R.id.tv_shop_money);
        //零售价格
        tvshopbefore = (TextView) view.findViewById(R.id.tv_shop_before);
        //商品名称
        tvshopname = (TextView) view.findViewById(R.id.tv_shop_name);

        //商品图片
        ivstoreshop = (ImageView) view.findViewById(R.id.iv_store_shop);
    }

    /**
     * The strike-through flag is OR-ed into the current paint flags. Other flags stay set, and
     * repeated binds leave the paint unchanged.
     */
    @Override
    protected void onRefreshViews(StoreShopEntity.DataBean bean, int position) {
        //零售价格加删除线
        tvshopbefore.getPaint().setFlags(tvshopbefore.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Writes a fixed debug line through LogUtil on every bind.
        LogUtil.d("=============过1");
        //销售价格
        tvshopmoney.setText(bean.getSale_price_section());
        //零售价格
        tvshopbefore.setText(bean.getRetail_price_section());
        //商品图片
        MyImageLoader.getInstance().displayImage(Global.mContext, bean.getLogo_url(), ivstoreshop);
        // FIT_XY stretches the logo to fill the view on both axes and ignores its aspect ratio.
        ivstoreshop.setScaleType(ImageView.ScaleType.FIT_XY);
        //商品名称
        tvshopname.setText(bean.getGoods_name());

    }


}
