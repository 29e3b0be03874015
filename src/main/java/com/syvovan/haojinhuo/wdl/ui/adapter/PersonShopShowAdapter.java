/*
 * RecyclerView adapter that shows the goods of one order with the item_shop_show layout. When
 * there is more than one item, each row shows only its picture; a single item also shows name,
 * price, count and spec, and fills the parent. Tapping any row's llAll calls initState, which
 * opens an order screen chosen by the mState label, and also opens a web detail page when apply is
 * non-null. The id, state, apply and return_num values come from the constructor and are shared by
 * all rows.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.WaitDaliverEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.PersonOrderRefundmentActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.PersonOrderWaitDeliverActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.PersonOrderWaitPayActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.PersonOrderwaitReceiveActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.PublicWebActivity;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;

import java.net.URLDecoder;
import java.util.List;

public class PersonShopShowAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    private List<WaitDaliverEntity.DataBean.DetailBean> listDatas;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Overwritten by each onBindViewHolder call, so it holds the most recently bound position,
     * which onClick reports.
     */
    private int mPosition;
    /**
     * Overwritten on each bind with that position's item.
     */
    private WaitDaliverEntity.DataBean.DetailBean detailBean;
    /**
     * Matched against the case labels in initState and against the price labels in
     * onBindViewHolder; it must be non-null, because both a String switch and equals throw on
     * null.
     */
    private String mState;
    private String id;
    private String stateId;
    /**
     * Any non-null value, even an empty one, makes initState also open the web page.
     */
    private String apply;
    private String return_num;

    public PersonShopShowAdapter(Context mContext, List<WaitDaliverEntity.DataBean.DetailBean> detailBeanlist, String id, String mTVState, String stateId, String apply, String return_num) {
        this.context = mContext;
        this.listDatas = detailBeanlist;
        this.id = id;
        this.mState = mTVState;
        this.stateId = stateId;
        this.apply = apply;
        this.return_num = return_num;
    }

    /**
     * The switch opens at most one order screen, passing id; a label that matches no case opens
     * none. The first and last cases start the same activity.
     */
    private void initState() {
        switch (mState) {
            case "待发货":
                Intent intent2 = new Intent(Global.mContext, PersonOrderWaitDeliverActivity.class);
                intent2.putExtra("id", id);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a Context that is not an
                // Activity.
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Global.mContext.startActivity(intent2);
                break;
            case "待收货":
                Intent intent3 = new Intent(Global.mContext, PersonOrderwaitReceiveActivity.class);
                intent3.putExtra("id", id);
                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Global.mContext.startActivity(intent3);
                break;
            case "待付款":
                Intent intent = new Intent(Global.mContext, PersonOrderWaitPayActivity.class);
                intent.putExtra("id", id);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Global.mContext.startActivity(intent);
                break;
            case "退货中":
                Intent intent1 = new Intent(Global.mContext, PersonOrderRefundmentActivity.class);
                intent1.putExtra("id", id);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Global.mContext.startActivity(intent1);
                break;
            case "已完成":
                Intent intent4 = new Intent(Global.mContext, PersonOrderWaitDeliverActivity.class);
                intent4.putExtra("id", id);
                intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Global.mContext.startActivity(intent4);
                break;
        }

        // Runs independently of the switch, so one tap can start two activities.
        if (apply != null) {
            Intent intent5 = new Intent(Global.mContext, PublicWebActivity.class);
            intent5.putExtra("return_num",return_num);
            intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent5.putExtra("id",id);
            intent5.putExtra("type","买家退换货详情");
            Global.mContext.startActivity(intent5);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the view itself; passing parent
        // still gives it proper layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_show, parent, false);

        MyViewHolder holder = new MyViewHolder(view);
        // Stores the holder on the view's tag, in addition to RecyclerView's own holder tracking.
        view.setTag(holder);
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        mPosition = position;
        MyViewHolder myholder = (MyViewHolder) holder;
        detailBean = listDatas.get(position);
        // With two or more items the text block is hidden and only the image is set; exactly one
        // item shows the full details.
        if (listDatas.size() > 1) {
            myholder.lltext.setVisibility(View.GONE);
            MyImageLoader.getInstance().displayImage(Global.mContext, detailBean.getGoods_logo_url(), ((MyViewHolder) holder).ivshop);
            ((MyViewHolder) holder).ivshop.setScaleType(ImageView.ScaleType.FIT_XY);

        } else {
            myholder.lltext.setVisibility(View.VISIBLE);
            MyImageLoader.getInstance().displayImage(Global.mContext, detailBean.getGoods_logo_url(), ((MyViewHolder) holder).ivshop);
            ((MyViewHolder) holder).ivshop.setScaleType(ImageView.ScaleType.FIT_XY);
            // The name is URL-decoded as UTF-8, e.g. "a%20b" becomes "a b", and any decode error
            // falls back to the plain name; an empty coded name leaves tvtext unchanged.
            if (!TextUtils.isEmpty(detailBean.getGoods_name_coding())) {
                String goods_name_coding = detailBean.getGoods_name_coding();
                try {
                    String textcode = URLDecoder.decode(goods_name_coding, "utf-8");
                    ((MyViewHolder) holder).tvtext.setText(textcode);
                } catch (Exception e) {
                    e.printStackTrace();
                    ((MyViewHolder) holder).tvtext.setText(detailBean.getGoods_name());
                }

            }
            // The three pending-state labels show the sale price; every other state shows the
            // retail price.
            if (mState.equals("待收货") || mState.equals("待付款") || mState.equals("待发货")) {
                ((MyViewHolder) holder).tvcmmoney.setText("¥" + detailBean.getSale_price());
            } else {
                ((MyViewHolder) holder).tvcmmoney.setText("¥" + detailBean.getRetail_price());
            }
            ((MyViewHolder) holder).tvcount.setText("×" + detailBean.getBuy_num());
            ((MyViewHolder) holder).tvstandard.setText("规格：" + detailBean.getGoods_attr_name());
            // A lone item stretches llAll to match the parent in both directions.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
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

        // A null list is treated as empty rather than throwing.
        return listDatas == null ? 0 : listDatas.size();
    }


    /**
     * Replaces the list reference and redraws every row.
     */
    public void setDatas(List<WaitDaliverEntity.DataBean.DetailBean> listDatas) {
        this.listDatas = listDatas;
        notifyDataSetChanged();

    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void onClick(View v) {
        // Reacts only to a view whose id is ll_all, and only when a listener has been registered.
        if (v.getId() == R.id.ll_all) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, mPosition);
            }
        }

    }

    @SuppressWarnings("WeakerAccess")
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int post);
    }

    /**
     * Finds the row's child views once per inflated view, so binds reuse them without new lookups.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout lltext;
        private TextView tvcount;
        private TextView tvcmmoney;
        private TextView tvstandard;
        private TextView tvtext;
        private ImageView ivshop;
        private LinearLayout llAll;

        public MyViewHolder(View itemView) {
            super(itemView);
            lltext = (LinearLayout) itemView.findViewById(R.id.ll_text);
            tvcount = (TextView) itemView.findViewById(R.id.tv_count);
            tvcmmoney = (TextView) itemView.findViewById(R.id.tv_cm_money);
            tvstandard = (TextView) itemView.findViewById(R.id.tv_standard);
            tvtext = (TextView) itemView.findViewById(R.id.tv_text);
            ivshop = (ImageView) itemView.findViewById(R.id.iv_shop);
            llAll = (LinearLayout) itemView.findViewById(R.id.ll_all);
        }
    }
}
