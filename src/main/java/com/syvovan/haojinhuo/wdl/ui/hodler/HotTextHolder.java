/*
 * Binds a hot-article entry into a list row showing its title, the author's avatar and nickname, a
 * cover image, a formatted time and a read count. onRefreshViews writes to views cached by
 * initViews, so initViews must run first. Both images load through MyImageLoader using
 * Global.mContext, not the holder's mContext. The raw add_time string goes to TimeUtil for
 * display.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hankkin.library.CircleImageView;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.HotTextEntity;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.TimeUtil;

public class HotTextHolder extends BaseHolder<HotTextEntity.DataBean> {
    private CircleImageView civhothead;
    private ImageView ivhottext;
    private TextView tvLook;
    private TextView tvhotname;
    private TextView tvhottime;
    private TextView tvhottitle;

    public HotTextHolder(Context context, ViewGroup parent, BaseAdapter adapter) {
        super(context, parent, adapter);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_hot_text, parent, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        tvhottime = (TextView) view.findViewById(R.id.tv_hot_time);
        tvhotname = (TextView) view.findViewById(R.id.tv_hot_name);
        civhothead = (CircleImageView) view.findViewById(R.id.civ_hot_head);
        ivhottext = (ImageView) view.findViewById(R.id.iv_hot_text);
        tvLook = (TextView) view.findViewById(R.id.tv_look);
        tvhottitle = (TextView) view.findViewById(R.id.tv_hot_title);
    }

    @Override
    protected void onRefreshViews(HotTextEntity.DataBean bean, int position) {
        tvhottitle.setText(bean.getTitle());
        // Both image loads are issued on every bind with whatever URL the bean holds. The loader
        // is given the global context, not mContext.
        MyImageLoader.getInstance().displayImage(Global.mContext, bean.getUser_avatar_url(), civhothead);
        tvhotname.setText(bean.getUser_nickname());
        MyImageLoader.getInstance().displayImage(Global.mContext, bean.getImage_url(), ivhottext);
        // The cover scale type is set after the load request, on every bind, so the image always
        // stretches to fill the view.
        ivhottext.setScaleType(ImageView.ScaleType.FIT_XY);
        String active_time = bean.getAdd_time();
        // The raw add_time string is passed through unparsed, and TimeUtil.getStandardDate decides
        // how it is read and shown.
        String standardDate = TimeUtil.getStandardDate(active_time);
        tvhottime.setText(standardDate);
        tvLook.setText(bean.getRead_num());

    }
}
