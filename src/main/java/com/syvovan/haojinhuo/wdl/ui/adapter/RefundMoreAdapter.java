/*
 * Shows the goods of one refund record in a RecyclerView using item_shop_show rows, and opens a
 * screen chosen by the record's state when a row is tapped. onBindViewHolder fills each row and
 * stores the bound item and position in shared fields. A row tap calls initState, which picks the
 * target activity from mState and reads detailBean when the state needs it, starting it through
 * Global.mContext. setDatas swaps the list, and an optional item-click listener serves the
 * adapter's own onClick.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.RefundEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.DeliveredDetailActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.OrderDetailActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.PublicWebActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.WaitPayDetailActivity;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;

import java.util.List;

public class RefundMoreAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    private Context context;
    private List<RefundEntity.DataBean.DetailBean> listDatas;
    /**
     * Holds the item from the most recent onBindViewHolder call and is not tied to any particular
     * row; initState reads it in the 待付款 branch.
     */
    private RefundEntity.DataBean.DetailBean detailBean;
    private String id;
    private String mState;
    /**
     * Position of the most recent bind; onClick reports this value, not the position of the tapped
     * view.
     */
    private int mPosition;
    /**
     * Refund number passed in from outside, read only by the default branch of initState.
     */
    private String num;

    public RefundMoreAdapter(Context context, List<RefundEntity.DataBean.DetailBean> listDatas, String id, String state, String num) {
        this.context = context;
        this.listDatas=listDatas;
        this.id=id;
        this.mState=state;
        this.num=num;
    }

    /**
     * Switching on a String needs mState to be non-null, or a NullPointerException is thrown. Each
     * named branch passes the order id, while the default branch opens the web page with num and a
     * fixed type text. FLAG_ACTIVITY_NEW_TASK lets startActivity work when Global.mContext is not
     * an Activity context.
     */
    private void initState() {
        switch (mState) {
            case "待发货":
                Intent intent=new Intent(Global.mContext, OrderDetailActivity.class);
                intent.putExtra("id",id);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Global.mContext.startActivity(intent);
                break;
            case "待收货":
                Intent intent1=new Intent(Global.mContext, DeliveredDetailActivity.class);
                intent1.putExtra("id",id);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Global.mContext.startActivity(intent1);
                break;
            case "待付款":
                // Because detailBean is the item bound last, return_num comes from that item.
                String return_num=detailBean.getReturn_num();
                Intent intent2=new Intent(Global.mContext, WaitPayDetailActivity.class);
                intent2.putExtra("id",id);
                intent2.putExtra("return_num",return_num);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Global.mContext.startActivity(intent2);
                break;
            default:
                Intent intent3=new Intent(Global.mContext, PublicWebActivity.class);
                intent3.putExtra("return_num",num);
                intent3.putExtra("type","商家处理退换货");
                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Global.mContext.startActivity(intent3);
                break;
        }
    }

    @Override
      public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(context).inflate(R.layout.item_shop_show,parent,false);
        MyViewHolder holder=new MyViewHolder(view);
        // The holder is also stored as the view's tag, so code that has only the view can get the
        // holder back.
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        mPosition = position;
        MyViewHolder myholder= (MyViewHolder) holder;
        detailBean = listDatas.get(position);

        // With more than one item, each row shows only the image and hides the text block. With
        // exactly one item, the row also shows the name, '¥' plus the sale price, '×' plus the buy
        // count and the spec, and is stretched to fill the parent.
        if (listDatas.size()>1) {
            myholder.lltext.setVisibility(View.GONE);
            MyImageLoader.getInstance().displayImage(Global.mContext, detailBean.getGoods_logo_url(), ((MyViewHolder) holder).ivshop);
            ((MyViewHolder)holder).ivshop.setScaleType(ImageView.ScaleType.FIT_XY);
        }else {
            myholder.lltext.setVisibility(View.VISIBLE);
            MyImageLoader.getInstance().displayImage(Global.mContext, detailBean.getGoods_logo_url(), ((MyViewHolder) holder).ivshop);
            ((MyViewHolder)holder).ivshop.setScaleType(ImageView.ScaleType.FIT_XY);
            ((MyViewHolder) holder).tvtext.setText(detailBean.getGoods_name());
            ((MyViewHolder) holder).tvcmmoney.setText("¥" + detailBean.getSale_price());
            ((MyViewHolder) holder).tvcount.setText("×" + detailBean.getBuy_num());
            ((MyViewHolder) holder).tvstandard.setText("规格：" + detailBean.getGoods_attr_name());

            // MATCH_PARENT in both directions lets the single row take the whole list area; this
            // is set only in the one-item branch.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((MyViewHolder) holder).llAll.setLayoutParams(layoutParams);
        }

        ((MyViewHolder) holder).llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initState();
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before setDatas is called.
        return listDatas == null ? 0 : listDatas.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout lltext;
        private TextView tvcount;
        private TextView tvcmmoney;
        private TextView tvstandard;
        private TextView tvtext;
        private ImageView ivshop;
        private LinearLayout llAll;

        public MyViewHolder(View itemView) {
            super(itemView);

            // Each id must exist in item_shop_show, because the casts and the later setText and
            // visibility calls assume non-null views.
            lltext= (LinearLayout) itemView.findViewById(R.id.ll_text);
            tvcount = (TextView)itemView.findViewById(R.id.tv_count);
            tvcmmoney = (TextView) itemView.findViewById(R.id.tv_cm_money);
            tvstandard = (TextView)itemView.findViewById(R.id.tv_standard);
            tvtext= (TextView) itemView.findViewById(R.id.tv_text);
            ivshop = (ImageView) itemView.findViewById(R.id.iv_shop);
            llAll = (LinearLayout) itemView.findViewById(R.id.ll_all);
        }
    }

    public void setDatas(List<RefundEntity.DataBean.DetailBean> listDatas) {
        this.listDatas = listDatas;
        // Redraws every row because no changed range is known; the next bind also refreshes
        // detailBean and mPosition.
        notifyDataSetChanged();
    }

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int postion);
    }
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Only taps on a view with id ll_all are forwarded, and only when a listener was set; the
     * position passed is mPosition.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_all) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, mPosition);
            }
        }
    }
}
