/*
 * Fills each row of a goods list for agency from a StoreShopEntity.DataBean through the
 * CommonBaseAdapter convert hook. convert sets the image, agency count, decoded name, agency and
 * retail prices, and wires two taps. A row tap opens GoodDetailActivity with the goods ids. The
 * agency button first checks whether the goods is already under agency and whether it belongs to
 * the user's own shop, toasting in either case, and otherwise opens EditAgencyActivity.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.StoreShopEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.EditAgencyActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.GoodDetailActivity;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;

import java.net.URLDecoder;
import java.util.List;

public class StoreShopAdapter extends CommonBaseAdapter<StoreShopEntity.DataBean> {


    /**
     * isOpenLoadMore is handed straight to CommonBaseAdapter, which handles load-more behaviour.
     */
    public StoreShopAdapter(Context context, List<StoreShopEntity.DataBean> datas, boolean isOpenLoadMore) {
        super(context, datas, isOpenLoadMore);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_stroe_shop;
    }

    @Override
    protected void convert(ViewHolder holder, final StoreShopEntity.DataBean data) {
        // Views are looked up on every convert call since nothing is cached in the holder here.
        ImageView ivImg = (ImageView) holder.itemView.findViewById(R.id.iv_store_shop);
        TextView tvAgencyCount = (TextView) holder.itemView.findViewById(R.id.tv_agency_count);
        TextView tvName = (TextView) holder.itemView.findViewById(R.id.tv_shop_name);
        TextView tvProfit = (TextView) holder.itemView.findViewById(R.id.tv_profit);
        TextView tvMoney = (TextView) holder.itemView.findViewById(R.id.tv_shop_money);
        TextView tvAgency = (TextView) holder.itemView.findViewById(R.id.tv_agency);

        tvMoney.setText(data.getMin_agency_price());
        // The image URL is the logo URL with the string from ConstUtils.imgUrl(300, 300) appended.
        MyImageLoader.getInstance().displayImage(mContext, data.getLogo_url() + ConstUtils.imgUrl(300, 300), ivImg);
        tvAgencyCount.setText(data.getAgency_num() + "人代理");
        // Falls back to the plain goods name both when the coded name is empty and when
        // URL-decoding it throws.
        if (!TextUtils.isEmpty(data.getGoods_name_coding())) {
            try {
                String name = URLDecoder.decode(data.getGoods_name_coding(), "utf-8");
                tvName.setText(name);
            } catch (Exception e) {
                e.printStackTrace();
                tvName.setText(data.getGoods_name());
            }
        }else {
            tvName.setText(data.getGoods_name());
        }

        ivImg.setScaleType(ImageView.ScaleType.FIT_XY);

        LinearLayout ll_shore_shop = (LinearLayout) holder.itemView.findViewById(R.id.ll_shore_shop);
        // Listeners are set on each bind and capture this row's data, so a recycled row always
        // acts on its current item.
        ll_shore_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodDetailActivity.class);
                intent.putExtra("goods_id", data.getGoods_id());
                intent.putExtra("goods_agency_id", data.getGoods_agency_id());
                intent.putExtra("dl", "dl");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        tvAgency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getIs_agency and getShop_id must be non-null, as equals is called on them;
                // is_agency "1" stops the flow with a toast.
                if (data.getIs_agency().equals("1")) {
                    Global.showToast("已经代理过商品");
                } else {

                    // Compares the goods' shop_id with the shop_id saved in preferences so the
                    // user cannot take on agency for their own goods.
                    if (data.getShop_id().equals(PreferencesUtils.getString(Global.mContext, "shop_id"))) {
                        Global.showToast("不能代理自己的商品");
                    } else {
                        // Opens the agency editor with the goods ids, the 编辑代理商品 title key and the
                        // "dl" marker.
                        Intent intent = new Intent(Global.mContext, EditAgencyActivity.class);
                        intent.putExtra("goods_id", data.getGoods_id());
                        intent.putExtra("goods_agency_id", data.getGoods_agency_id());
                        intent.putExtra("key", "编辑代理商品");
                        intent.putExtra("dl", "dl");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Global.mContext.startActivity(intent);
                    }
                }
            }
        });
        tvProfit.setText("零售价¥  " + data.getMin_sale_price());
    }

    /**
     * Plain holder for an error code, a message and a DataBean with goods_id and goods_agency_id,
     * exposed through getters and setters.
     */
    class Goods {
        private int error;
        private String msg;
        private DataBean data;

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public class DataBean {
            private String goods_id;
            private String goods_agency_id;

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_agency_id() {
                return goods_agency_id;
            }

            public void setGoods_agency_id(String goods_agency_id) {
                this.goods_agency_id = goods_agency_id;
            }
        }
    }

}
