/*
 * Shows one image cell of a business-circle post grid. onCreateView inflates a layout holding one
 * ImageView, initViews keeps that view, and onRefreshViews loads the bean's image into it through
 * MyImageLoader, asking for a 250 by 250 size. Tapping the cell opens PictureBrowsingActivity with
 * the full URL list given to the constructor and this cell's position, so every cell built with
 * the same list shares it.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.BusinessCircleEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.PictureBrowsingActivity;
import com.syvovan.haojinhuo.wdl.ui.adapter.MyBaseAdapter;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;

import java.util.ArrayList;

// 参数多了一个URL
public class BusinessCircleItemHolder extends BaseHolder<BusinessCircleEntity.DataBean.InfoImageBean> {
    private MyBaseAdapter adapter;
    private ImageView ivgrid;
    private ArrayList<String> urlList;

    /**
     * The adapter must be a MyBaseAdapter or the cast throws ClassCastException. The raw urlList
     * is stored unchecked as a list of strings because the intent extra below needs an
     * ArrayList<String>.
     */
    public BusinessCircleItemHolder(Context context, ViewGroup parent, BaseAdapter adapter, ArrayList urlList) {
        super(context, parent, adapter);
        this.adapter = (MyBaseAdapter) adapter;
        this.urlList = urlList;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_grid_img, parent, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        ivgrid = (ImageView) view.findViewById(R.id.iv_grid);
    }

    @Override
    protected void onRefreshViews(BusinessCircleEntity.DataBean.InfoImageBean bean, final int position) {
        ivgrid.setScaleType(ImageView.ScaleType.FIT_XY);
        ivgrid.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        String image_url = bean.getImage_url();
        ivgrid.getMeasuredHeight();
        ivgrid.getMeasuredWidth();
        // The suffix from ConstUtils.imgUrl(250, 250) goes after the image URL, so the request is
        // image_url followed directly by that suffix.
        String url = ConstUtils.imgUrl(250, 250);

        url = image_url + url;
        // 加载图片 需要加入控件参数
        MyImageLoader.getInstance().displayImage(Global.mContext, url, ivgrid);
        // The listener is set again on every bind and captures the final position, so a tap sends
        // the position of the latest bind.
        ivgrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PictureBrowsingActivity.class);
                intent.putStringArrayListExtra("IMGE", urlList);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
    }
}
