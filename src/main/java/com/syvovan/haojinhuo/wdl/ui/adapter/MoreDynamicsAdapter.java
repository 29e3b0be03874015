/*
 * Shows a feed of posts in two row layouts chosen by position. getViewType marks positions 5, 10,
 * 15 and so on as type 1 and every other position as type 0. getItemLayoutId maps type 0 to
 * item_hot_text and type 1 to item_sharp. convert fills the same title, avatar, nickname, time,
 * read count and image in both layouts; the only difference is the id of the image view, which
 * changes with the layout.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hankkin.library.CircleImageView;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.HotTextEntity;
import com.syvovan.haojinhuo.wdl.utils.LogUtil;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.TimeUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.MultiBaseAdapter;

import java.util.List;

public class MoreDynamicsAdapter extends MultiBaseAdapter<HotTextEntity.DataBean> {
    public MoreDynamicsAdapter(Context context, List<HotTextEntity.DataBean> datas, boolean isOpenLoadMore) {
        super(context, datas, isOpenLoadMore);
    }

    @Override
    protected int getViewType(int position, HotTextEntity.DataBean hotTextEntity) {
        // Position 0 is tested first because 0 % 5 is 0, and without this check the first row
        // would get type 1.
        if (position == 0) {
            return 0;
        } else if (position % 5 == 0) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // Type 0 gives 0 % 5 == 0 and so item_hot_text. Type 1 gives item_sharp. Rows 0 to 4
        // therefore use item_hot_text and row 5 uses item_sharp.
        return viewType % 5 == 0 ? R.layout.item_hot_text : R.layout.item_sharp;
    }

    @Override
    protected void convert(ViewHolder holder, HotTextEntity.DataBean hotTextEntity, int viewType) {
        // Both branches bind the same fields. They differ only in the image view id: iv_hot_text
        // here and iv_img in the item_sharp layout.
        if (viewType == 0) {
            TextView tv_hot_title = (TextView) holder.itemView.findViewById(R.id.tv_hot_title);
            CircleImageView civ_hot_head = (CircleImageView) holder.itemView.findViewById(R.id.civ_hot_head);
            TextView tv_hot_name = (TextView) holder.itemView.findViewById(R.id.tv_hot_name);
            TextView tv_hot_time = (TextView) holder.itemView.findViewById(R.id.tv_hot_time);
            TextView tv_look = (TextView) holder.itemView.findViewById(R.id.tv_look);
            ImageView iv_hot_text = (ImageView) holder.itemView.findViewById(R.id.iv_hot_text);
            // Logs the title view object's string form, not the title text.
            LogUtil.d(tv_hot_title + "title");
            tv_hot_title.setText(hotTextEntity.getTitle());
            MyImageLoader.getInstance().displayImage(Global.mContext, hotTextEntity.getUser_avatar_url(), civ_hot_head);
            tv_hot_name.setText(hotTextEntity.getUser_nickname());
            String active_time = hotTextEntity.getAdd_time();
            // The raw add_time is passed through TimeUtil.getStandardDate before it is shown.
            String standardDate = TimeUtil.getStandardDate(active_time);
            tv_hot_time.setText(standardDate);
            tv_look.setText(hotTextEntity.getRead_num());
            MyImageLoader.getInstance().displayImage(Global.mContext, hotTextEntity.getImage_url(), iv_hot_text);
            // FIT_XY stretches the image to fill the view's bounds without keeping its aspect
            // ratio.
            iv_hot_text.setScaleType(ImageView.ScaleType.FIT_XY);

        } else {
            TextView tv_hot_title = (TextView) holder.itemView.findViewById(R.id.tv_hot_title);
            CircleImageView civ_hot_head = (CircleImageView) holder.itemView.findViewById(R.id.civ_hot_head);
            TextView tv_hot_name = (TextView) holder.itemView.findViewById(R.id.tv_hot_name);
            TextView tv_hot_time = (TextView) holder.itemView.findViewById(R.id.tv_hot_time);
            TextView tv_look = (TextView) holder.itemView.findViewById(R.id.tv_look);
            // The item_sharp layout names its image view iv_img, unlike the other layout.
            ImageView iv_hot_text = (ImageView) holder.itemView.findViewById(R.id.iv_img);
            LogUtil.d(tv_hot_title + "title");
            tv_hot_title.setText(hotTextEntity.getTitle());
            MyImageLoader.getInstance().displayImage(Global.mContext, hotTextEntity.getUser_avatar_url(), civ_hot_head);
            tv_hot_name.setText(hotTextEntity.getUser_nickname());
            String active_time = hotTextEntity.getAdd_time();
            String standardDate = TimeUtil.getStandardDate(active_time);
            tv_hot_time.setText(standardDate);
            tv_look.setText(hotTextEntity.getRead_num());
            MyImageLoader.getInstance().displayImage(Global.mContext, hotTextEntity.getImage_url(), iv_hot_text);
            iv_hot_text.setScaleType(ImageView.ScaleType.FIT_XY);

        }
    }
}
