/*
 * Binds the slide images of a business-circle post into item_business_img rows, loading each one
 * through MyImageLoader into the iv_business view.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.BusinessCircleEntity;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;

import java.util.List;

public class BusinessCircleItemAdapter extends CommonBaseAdapter<BusinessCircleEntity.DataBean.SlideImageBean>{
    public BusinessCircleItemAdapter(Context context, List<BusinessCircleEntity.DataBean.SlideImageBean> datas, boolean isOpenLoadMore) {
        super(context, datas, isOpenLoadMore);
    }

    @Override
    protected void convert(ViewHolder holder, BusinessCircleEntity.DataBean.SlideImageBean data) {
        ImageView ivBusiness = (ImageView) holder.itemView.findViewById(R.id.iv_business);
        String image_url = data.getImage_url();
        // The requested URL is the original, then the ConstUtils.imgUrl(250, 250) suffix, then
        // /imageMogr2/format/webp. A null image_url would become the text null followed by both
        // suffixes.
        String dialog = ConstUtils.imgUrl(250, 250);
        image_url=image_url+dialog+"/imageMogr2/format/webp";

        // Loads with Global.mContext rather than the adapter's own context.
        MyImageLoader.getInstance().displayImage(Global.mContext, image_url, ivBusiness);
        // FIT_XY stretches the image to the view bounds without keeping its aspect ratio.
        ivBusiness.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_business_img;
    }
}
