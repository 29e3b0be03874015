/*
 * Lists the goods of a single order in a RecyclerView and opens an order detail screen when a row
 * is tapped. The order-level values (id, state, price, mail, order_id, phone, num and the address
 * parts) come from the constructor and are the same for every row; only the goods entry varies.
 * onBindViewHolder shows just the image when the order has several goods and the full name, price,
 * quantity and spec when it has one. A row tap loads the tapped entry into the shared detailBean
 * field and then calls initState, which picks the activity from the state string and passes the
 * order values plus that entry's logo.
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
import com.syvovan.haojinhuo.wdl.ui.activity.DeliveredDetailActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.OrderDetailActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.WaitPayDetailActivity;
import com.syvovan.haojinhuo.wdl.utils.LogUtil;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;

import java.net.URLDecoder;
import java.util.List;

public class ShopShowAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private List<WaitDaliverEntity.DataBean.DetailBean> listDatas;
    private Context context;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Shared by binding and clicks: each bind sets it to the row being bound, so it must be reset
     * to the tapped entry before initState reads it.
     */
    private WaitDaliverEntity.DataBean.DetailBean detailBean;
    private String id;
    /**
     * Position passed to the most recent onBindViewHolder, which is what onClick reports, not
     * necessarily the row the user touched.
     */
    private int mPosition;
    /**
     * Chooses the target activity in initState; it must not be null, because a Java switch on a
     * null String throws NullPointerException.
     */
    private String mState;
    private String price;
    private String mail;
    private String order_id;
    private String phone;
    private String num;
    private final String address_name;
    private final String address_province;
    private final String address_city;
    private final String address_county;
    private final String address_details;

    public ShopShowAdapter(Context context, List<WaitDaliverEntity.DataBean.DetailBean> listDatas,
                           String id, String state, String price, String mail, String order_id,
                           String phone, String num, String address_name, String address_province,
                           String address_city, String address_county, String address_details) {
        this.context = context;
        this.listDatas = listDatas;
        this.id = id;
        mState = state;
        this.price = price;
        this.mail = mail;
        this.order_id = order_id;
        this.phone = phone;
        LogUtil.d(num + "===========");
        this.num = num;
        this.address_name = address_name;
        this.address_province = address_province;
        this.address_city = address_city;
        this.address_county = address_county;
        this.address_details = address_details;
    }

    /**
     * Opens a detail activity by order state: 待付款 goes to WaitPayDetailActivity with price, mail
     * and order_id added, 待发货 to OrderDetailActivity, and 待收货 or any other value to
     * DeliveredDetailActivity.
     */
    private void initState() {
        Intent intent;
        switch (mState) {
            case "待付款":
                // The activity is started from Global.mContext rather than an Activity, and
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed from a non-Activity context.
                intent = new Intent(Global.mContext, WaitPayDetailActivity.class);
                intent.putExtra("price", price);
                intent.putExtra("mail", mail);
                intent.putExtra("id", id);
                intent.putExtra("order_id", order_id);
                intent.putExtra("address", address_name);
                intent.putExtra("num", num);
                intent.putExtra("phone", phone);
                intent.putExtra("address_province", address_province);
                intent.putExtra("address_city", address_city);
                intent.putExtra("address_county", address_county);
                intent.putExtra("address_details", address_details);
                // detailBean is the entry of the tapped row, so the logo comes from that entry.
                intent.putExtra("logo", detailBean.getGoods_logo_url());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Global.mContext.startActivity(intent);
                break;
            case "待发货":
                // Same address and contact extras as above, but without price, mail or order_id.
                intent = new Intent(Global.mContext, OrderDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("address", address_name);
                intent.putExtra("num", num);
                intent.putExtra("phone", phone);
                intent.putExtra("address_province", address_province);
                intent.putExtra("address_city", address_city);
                intent.putExtra("address_county", address_county);
                intent.putExtra("address_details", address_details);
                intent.putExtra("logo", detailBean.getGoods_logo_url());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Global.mContext.startActivity(intent);
                break;
            case "待收货":
                intent = new Intent(Global.mContext, DeliveredDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("address", address_name);
                intent.putExtra("num", num);
                intent.putExtra("phone", phone);
                intent.putExtra("address_province", address_province);
                intent.putExtra("address_city", address_city);
                intent.putExtra("address_county", address_county);
                intent.putExtra("address_details", address_details);
                intent.putExtra("logo", detailBean.getGoods_logo_url());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Global.mContext.startActivity(intent);
                break;
            default:
                // Unknown states fall through here and get the same screen and extras as 待收货.
                intent = new Intent(Global.mContext, DeliveredDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("address", address_name);
                intent.putExtra("num", num);
                intent.putExtra("phone", phone);
                intent.putExtra("address_province", address_province);
                intent.putExtra("address_city", address_city);
                intent.putExtra("address_county", address_county);
                intent.putExtra("address_details", address_details);
                intent.putExtra("logo", detailBean.getGoods_logo_url());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Global.mContext.startActivity(intent);
                break;

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the item RecyclerView-compatible
        // layout params while leaving the attach step to RecyclerView.
        View item = LayoutInflater.from(context).inflate(R.layout.item_shop_show, parent, false);
        MyViewHolder holder = new MyViewHolder(item);
        item.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Recorded so onClick can report a position.
        mPosition = position;
        MyViewHolder myholder = (MyViewHolder) holder;

        detailBean = listDatas.get(position);

        // Layout depends on how many goods the order has: with 3 goods every row shows only the
        // image, with 1 goods the text block is shown as well.
        if (listDatas.size() > 1) {
            myholder.lltext.setVisibility(View.GONE);
            MyImageLoader.getInstance().displayImage(
                    Global.mContext, detailBean.getGoods_logo_url(), ((MyViewHolder) holder).ivshop
            );

            ((MyViewHolder) holder).ivshop.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            myholder.lltext.setVisibility(View.VISIBLE);
            MyImageLoader.getInstance().displayImage(
                    Global.mContext, detailBean.getGoods_logo_url(), ((MyViewHolder) holder).ivshop
            );

            ((MyViewHolder) holder).ivshop.setScaleType(ImageView.ScaleType.FIT_XY);

            // The coded name is URL-decoded as UTF-8; if decoding throws, the plain goods name is
            // shown instead.
            if (!TextUtils.isEmpty(detailBean.getGoods_name_coding())) {
                try {
                    String name = URLDecoder.decode(detailBean.getGoods_name_coding(), "utf-8");
                    ((MyViewHolder) holder).tvtext.setText(name);
                } catch (Exception e) {
                    e.printStackTrace();
                    ((MyViewHolder) holder).tvtext.setText(detailBean.getGoods_name());
                }
            }
            ((MyViewHolder) holder).tvcmmoney.setText("¥" + detailBean.getSale_price());
            ((MyViewHolder) holder).tvcount.setText("×" + detailBean.getBuy_num());
            ((MyViewHolder) holder).tvstandard.setText("规格：" + detailBean.getGoods_attr_name());

            // A single-goods row is stretched to match the parent in both width and height.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((MyViewHolder) holder).llAll.setLayoutParams(layoutParams);
        }

        ((MyViewHolder) holder).llAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The position is read at click time because items may have moved since binding;
                // NO_POSITION means the holder is no longer tied to an item, so the tap is
                // ignored.
                int clicked = holder.getAdapterPosition();
                if (clicked == RecyclerView.NO_POSITION) {
                    return;
                }
                // Without this, initState would read whichever entry was bound last rather than
                // the tapped one.
                detailBean = listDatas.get(clicked);
                initState();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving 0 rows.
        return listDatas == null ? 0 : listDatas.size();
    }

    /**
     * Replaces the goods list and redraws all rows; the order-level values from the constructor
     * stay as they were.
     */
    public void setDatas(List<WaitDaliverEntity.DataBean.DetailBean> datas) {
        this.listDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's views once per holder so binding skips repeated findViewById calls.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivshop;
        private LinearLayout lltext;
        private TextView tvcount;
        private TextView tvcmmoney;
        private TextView tvstandard;
        private TextView tvtext;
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

    /**
     * 设置Item点击监听
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        // Stored for onClick below, which only calls it when it is non-null.
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(final View v) {
        // Only clicks on the ll_all view are forwarded, and they carry mPosition, the last bound
        // position.
        if (v.getId() == R.id.ll_all) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, mPosition);
            }
        }
    }


    /**
     * Callback used by onClick to report the clicked view and a position.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
