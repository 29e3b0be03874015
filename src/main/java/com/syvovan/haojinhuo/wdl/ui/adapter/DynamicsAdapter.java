/*
 * Binds article entries into RecyclerView rows that show the title, a time text built by
 * DateUtils, the author's nickname, the read count, the avatar and the article image. Tapping a
 * row opens PublicWebActivity with the article page address, its image and its id. The adapter
 * keeps the caller's list reference, and setList swaps that reference without redrawing.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hankkin.library.CircleImageView;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.NewTrainEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.PublicWebActivity;
import com.syvovan.haojinhuo.wdl.ui.fragment.DynamicFragment;
import com.syvovan.haojinhuo.wdl.utils.DateUtils;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DynamicsAdapter extends RecyclerView.Adapter<DynamicsAdapter.ViewHolder> {
    private List<DynamicFragment.Entity.DataBean> list = new ArrayList<>();

    private NewTrainEntity.DataBean bean;
    private NewTrainEntity.DataBean.FirstBean first;

    public DynamicsAdapter(List<DynamicFragment.Entity.DataBean> list) {
        this.list = list;
    }

    public  int IN =0;
    private List<DynamicFragment.Entity.DataBean> group_list;
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only so the row gets its layout params; attachToRoot is false
        // because RecyclerView adds the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Declared final so that the click listener uses this row's bean rather than looking up a
        // position that may have changed by the time of the tap.
        final DynamicFragment.Entity.DataBean bean = list.get(position);
        holder.tvhottitle.setText(bean.getTitle());
        String add_time = bean.getAdd_time();
        String currentTiem = DateUtils.getCurrentTiem(add_time);
        holder.tvhottime.setText(currentTiem);
        holder.tvhotname.setText(bean.getUser_nickname());
        holder.tvlook.setText(bean.getRead_num());
        //加载头像和文章图片
        MyImageLoader.getInstance().displayImage(Global.mContext, bean.getUser_avatar_url(), holder.civhothead);
        MyImageLoader.getInstance().displayImage(Global.mContext, bean.getImage_url(), holder.ivhottext);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries the page address built from the article id, a type label, a
                // title, the image address and the article id for the web screen to read.
                Intent in = new Intent(Global.mContext, PublicWebActivity.class);
                in.putExtra("key", "  http://shop.example/index.php?s=/Wkxapp/Article/info/aid/" + bean.getArticle_id());
                in.putExtra("type", "微信店铺");
                in.putExtra("title", "头条");
                in.putExtra("img", bean.getImage_url());
                in.putExtra("Article_id", bean.getArticle_id());
                // The new-task flag is needed because startActivity is called on a general context
                // instead of the activity that shows the list.
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Global.mContext.startActivity(in);


            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Takes a raw List, so the element type is not checked here; the caller must call
     * notifyDataSetChanged after this for the rows to update.
     */
    public void setList(List list) {
        this.list = list;
    }

    /**
     * Looks up each row's views once when the holder is created, so binding only sets values on
     * them.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivhottext;
        private TextView tvlook, tvhottime, tvhotname;
        private CircleImageView civhothead;
        private TextView tvhottitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ivhottext = (ImageView) itemView.findViewById(R.id.iv_hot_text);
            tvlook = (TextView) itemView.findViewById(R.id.tv_look);
            tvhottime = (TextView) itemView.findViewById(R.id.tv_hot_time);
            tvhotname = (TextView) itemView.findViewById(R.id.tv_hot_name);
            civhothead = (CircleImageView) itemView.findViewById(R.id.civ_hot_head);
            tvhottitle = (TextView) itemView.findViewById(R.id.tv_hot_title);
        }
    }


    private OnItemClick mOnItemClick;

    public void setmOnItemClick(OnItemClick mOnItemClick) {
        this.mOnItemClick = mOnItemClick;
    }

    public interface OnItemClick {
        void setOnItemClick(NewTrainEntity.DataBean bean, View view, int position);
    }
}
