/*
 * Binds one StoreShopEntity.DataBean into a row inflated from item_stroe_shop for a search result
 * list. BaseHolder drives the calls: onCreateView inflates the row, initViews looks up its child
 * views into fields, and onRefreshViews fills them and attaches click listeners for the bean of
 * that bind. Tapping the row opens GoodDetailActivity for the goods. Tapping the agency label
 * sends an agency request through OkHttpUtils and reports the outcome as a toast.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.StoreShopEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.GoodDetailActivity;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

public class SearchHodler extends BaseHolder<StoreShopEntity.DataBean> {


    private TextView tvMoney;
    private ImageView ivImg;
    private TextView tvAgencyCount;
    private TextView tvName;
    private LinearLayout llShoreShop;
    private TextView tvAgency;
    private TextView tvProfit;

    public SearchHodler(Context context, ViewGroup parent, BaseAdapter adapter) {
        super(context, parent, adapter);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout parameters and the row comes
        // back unattached for the adapter to place.
        View view = inflater.inflate(R.layout.item_stroe_shop, parent, false);

        return view;
    }

    @Override
    protected void initViews(View view) {
        ivImg = (ImageView) view.findViewById(R.id.iv_store_shop);
        tvAgencyCount = (TextView) view.findViewById(R.id.tv_agency_count);
        tvName = (TextView) view.findViewById(R.id.tv_shop_name);
        tvProfit = (TextView) view.findViewById(R.id.tv_profit);
        tvMoney = (TextView) view.findViewById(R.id.tv_shop_money);
        tvAgency = (TextView) view.findViewById(R.id.tv_agency);
        llShoreShop = (LinearLayout) view.findViewById(R.id.ll_shore_shop);

    }

    @Override
    protected void onRefreshViews(final StoreShopEntity.DataBean bean, int position) {
        // The price section is appended to the prefix exactly as returned; for example, a section
        // of "10-20" shows as 销售价¥10-20.
        tvMoney.setText("销售价¥"+bean.getSale_price_section());
        MyImageLoader.getInstance().displayImage(mContext,bean.getLogo_url(),ivImg);
        // The agency count is joined to its suffix with no formatting; for example, 5 shows as
        // 5人代理.
        tvAgencyCount.setText(bean.getAgency_num()+"人代理");
        tvName.setText(bean.getGoods_name());
        ivImg.setScaleType(ImageView.ScaleType.FIT_XY);
        llShoreShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, GoodDetailActivity.class);
                intent.putExtra("goods_id",bean.getGoods_id());
                intent.putExtra("goods_agency_id", bean.getGoods_agency_id());
                mContext.startActivity(intent);
            }
        });
        tvAgency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OkHttpUtils okHttpUtils = new OkHttpUtils();
                // The request carries goods_agency_id, shop_id and goods_id in that order. The
                // reply string is parsed as JSON into Beans: an error field of 0 counts as
                // success, and any other value, such as 1, shows the failure toast. The list
                // itself is not changed on either path.
                okHttpUtils.agencyGoods(bean.getGoods_agency_id(), bean.getShop_id(), bean.getGoods_id(), new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String s) {
                        Gson gson = new Gson();
                        Beans admodel = gson.fromJson(s, Beans.class);
                        if (admodel.getError()!=0){
                            Global.showToast("代理失败");
                        }else {
                            Global.showToast("代理成功");
                        }
                    }
                });
            }
        });
        tvProfit.setText(bean.getMin_agency_profit());
    }
}
