/*
 * Shows shop entries with the third-party CommonBaseAdapter, inflating item_person for each item.
 * convert fills each row with the shop logo and name. The load-more switch is passed straight to
 * the library.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.SupplierEntity;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;

import java.util.List;

public class PersonAdapter extends CommonBaseAdapter<SupplierEntity.DataBean.ShopListBean> {
    private String user_id;

    public PersonAdapter(Context context, List<SupplierEntity.DataBean.ShopListBean> datas, boolean isOpenLoadMore, String user_id) {
        // isOpenLoadMore is handled entirely by CommonBaseAdapter.
        super(context, datas, isOpenLoadMore);
        this.user_id=user_id;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_person;
    }

    @Override
    protected void convert(ViewHolder holder, final SupplierEntity.DataBean.ShopListBean data) {
        // Both views are looked up on every convert call rather than cached.
        ImageView ivshopimg = (ImageView) holder.itemView.findViewById(R.id.iv_shop_img);
        TextView tvShopName = (TextView) holder.itemView.findViewById(R.id.tv_shop_name);
        // Loads with Global.mContext, not the context given to the constructor; FIT_XY stretches
        // the logo to fill the view.
        MyImageLoader.getInstance().displayImage(Global.mContext, data.getShop_logo_url(), ivshopimg);
        ivshopimg.setScaleType(ImageView.ScaleType.FIT_XY);
        tvShopName.setText(data.getShop_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // The click handler has an empty body, so tapping a row does nothing visible.
            @Override
            public void onClick(View v) {
            }
        });
    }
}
