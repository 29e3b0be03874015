/*
 * Binds one collected goods entry into a list row: onCreateView inflates the row, initViews caches
 * its child views in fields, and onRefreshViews fills prices, name and image and sets the click
 * handlers each time a row is bound. The agency and delete buttons send requests through an
 * OkHttpUtils created for that bind and parse each reply as Beans. An error of 0 counts as
 * success, and any other value shows the server's message. A successful delete removes the item
 * from the adapter given to the constructor and refreshes the list. Tapping the row or its image
 * opens the goods detail screen.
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
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.StoreShopEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.GoodDetailActivity;
import com.syvovan.haojinhuo.wdl.ui.adapter.CollectShopAdapter;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

import java.net.URLDecoder;

public class CollectShopHodler extends BaseHolder<StoreShopEntity.DataBean> {

    private TextView tvdelete;
    private TextView tvagency;
    private TextView tvretail;
    private TextView tvprice;
    private TextView tvname;
    private ImageView ivhead;
    private LinearLayout llItem;
    /**
     * Kept so onRefreshViews can cast it to CollectShopAdapter and reach its data list; any other
     * adapter type makes every bind throw ClassCastException.
     */
    private BaseAdapter adapter;

    public CollectShopHodler(Context context, ViewGroup parent, BaseAdapter adapter) {
        super(context, parent, adapter);
        this.adapter = adapter;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_shop, parent,false);
            return  view;
    }

    @Override
    protected void initViews(View view) {
            tvdelete = (TextView) view.findViewById(R.id.tv_delete);
            tvagency = (TextView) view.findViewById(R.id.tv_agency);
            tvretail = (TextView) view.findViewById(R.id.tv_retail);
            tvprice = (TextView) view.findViewById(R.id.tv_price);
            tvname = (TextView) view.findViewById(R.id.tv_name);
            ivhead = (ImageView) view.findViewById(R.id.iv_head);
            llItem = (LinearLayout) view.findViewById(R.id.ll_item);
    }

    @Override
    protected void onRefreshViews(StoreShopEntity.DataBean bean, final int position) {
                    // One instance per bind is shared by the agency and delete listeners of this
                    // row.
                    final OkHttpUtils okHttpUtils = new OkHttpUtils();
                    final CollectShopAdapter collectShopAdapter = (CollectShopAdapter) adapter;
                    // Both price strings are shown as they come after the yuan sign, with no
                    // number formatting.
                    tvprice.setText("¥"+bean.getSale_price_section());
                    tvretail.setText("¥"+bean.getMin_sale_price());
                    // The name comes from the URL-decoded intro coding when one exists, where '+'
                    // becomes a space and percent sequences become UTF-8 characters. If decoding
                    // throws, the plain intro is used instead.
                    if (!TextUtils.isEmpty(bean.getIntro_coding())) {
                        try {
                            String decode = URLDecoder.decode(bean.getIntro_coding(), "utf-8");
                            tvname.setText(decode);
                        } catch (Exception e) {
                            e.printStackTrace();
                            tvname.setText(bean.getIntro());
                        }

                    } else {
                        // With no coding and a null goods name, the text is not touched, so a
                        // reused row keeps the name it showed before.
                        if (bean.getGoods_name() != null) {
                            tvname.setText(bean.getGoods_name());
                        }
                    }
                    MyImageLoader.getInstance().displayImage(Global.mContext, bean.getLogo_url(), ivhead);
                    // FIT_XY stretches the logo to fill the view, ignoring its aspect ratio.
                    ivhead.setScaleType(ImageView.ScaleType.FIT_XY);
                    // Listeners are replaced on each bind, so every click acts on the bean bound
                    // last, not on an earlier item shown in a reused row.
                    tvagency.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The arguments go in the order agency id, shop id, goods id.
                            okHttpUtils.agencyGoods(bean.getGoods_agency_id(), bean.getShop_id(), bean.getGoods_id(),
                                    new OkHttpUtils.CallListener() {
                                        @Override
                                        public void call(String body) {
                                            Gson gson = new Gson();
                                            Beans beans = gson.fromJson(body, Beans.class);
                                            if (beans.getError() != 0) {
                                                Global.showToast(beans.getMsg());
                                            } else {
                                                Global.showToast("代理成功，到商品管理改价后发布");
                                            }
                                        }
                                    });
                        }
                    });
                    tvdelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The arguments go goods id first, then agency id, which is the
                            // reverse of the agency call above.
                            okHttpUtils.collect(bean.getGoods_id(), bean.getGoods_agency_id(), new OkHttpUtils.CallListener() {
                                @Override
                                public void call(String body) {
                                    Gson gson = new Gson();
                                    Beans beans = gson.fromJson(body, Beans.class);
                                    if (beans.getError() != 0) {
                                        Global.showToast(beans.getMsg());
                                    } else {
                                        Global.showToast("删除成功");
                                        // The bound item itself is removed, not the position. The
                                        // item is removed before notifyDataSetChanged so the list
                                        // sees the new count and order when it requests views again.
                                        collectShopAdapter.mListDatas.remove(bean);
                                        collectShopAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    });
                    llItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // NEW_TASK lets startActivity work even when Global.mContext is not an
                            // Activity context.
                            Intent intent = new Intent(Global.mContext,GoodDetailActivity.class);
                            intent.putExtra("goods_id",bean.getGoods_id());
                            intent.putExtra("goods_agency_id",bean.getGoods_agency_id());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Global.mContext.startActivity(intent);

                        }
                    });
                    // Same target and extras as the row click, so tapping the image behaves like
                    // tapping the row.
                    ivhead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Global.mContext,GoodDetailActivity.class);
                            intent.putExtra("goods_id",bean.getGoods_id());
                            intent.putExtra("goods_agency_id",bean.getGoods_agency_id());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Global.mContext.startActivity(intent);
                        }
                    });
    }
}
