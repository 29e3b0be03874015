/*
 * Binds one followed shop into a list row showing its logo, name and intro. The enter-shop button
 * and the row itself both open the shop home page, passing the shop id and user id. The delete
 * button calls focusShop through an OkHttpUtils created for that bind and parses the reply as
 * Beans. An error of 0 removes the shop from the CollectShoreAdapter passed to the constructor and
 * refreshes the list; any other value shows a fixed failure toast.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hankkin.library.CircleImageView;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.ShopListEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.ShopHomePageActivity;
import com.syvovan.haojinhuo.wdl.ui.adapter.CollectShoreAdapter;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

public class CollectShoreHodler extends BaseHolder<ShopListEntity.DataBean> {

    private TextView tvdelete;
    private TextView tvinshop;
    private TextView tvdes;
    private TextView tvname;
    private CircleImageView civhead;
    private LinearLayout llItem;
    /**
     * Kept for the cast to CollectShoreAdapter in onRefreshViews.
     */
    private BaseAdapter adapter;

    public CollectShoreHodler(Context context, ViewGroup parent, BaseAdapter adapter) {
        super(context, parent, adapter);
        this.adapter = adapter;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_store, parent,false);
        return view;
    }

    @Override
    protected void initViews(View view) {
                tvdelete = (TextView) view.findViewById(R.id.tv_delete);
                tvinshop = (TextView) view.findViewById(R.id.tv_in_shop);
                tvdes = (TextView) view.findViewById(R.id.tv_des);
                tvname = (TextView) view.findViewById(R.id.tv_name);
                civhead = (CircleImageView) view.findViewById(R.id.civ_head);
                llItem = (LinearLayout) view.findViewById(R.id.ll_item);
    }


    @Override
    protected void onRefreshViews(final ShopListEntity.DataBean bean, int position) {
        final OkHttpUtils okHttpUtils = new OkHttpUtils();
        MyImageLoader.getInstance().displayImage(Global.mContext, bean.getLogo_url(), civhead);
        tvname.setText(bean.getShop_name());
        tvdes.setText(bean.getIntro());
        tvinshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button starts the activity from the holder's own mContext, while the row
                // click uses Global.mContext; both set NEW_TASK.
                Intent intent = new Intent(mContext, ShopHomePageActivity.class);
                intent.putExtra("shop_id", bean.getShop_id());
                intent.putExtra("user_id", bean.getUser_id());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        // The cast runs at bind time, not click time, so a wrong adapter type fails as soon as a
        // row is bound. The local name hides the field.
        final CollectShoreAdapter adapter = (CollectShoreAdapter) this.adapter;
        tvdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // focusShop receives only the shop id. On success the shop's row leaves the list.
                okHttpUtils.focusShop(bean.getShop_id(), new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        Gson gson = new Gson();
                        Beans beans = gson.fromJson(body, Beans.class);
                        if (beans.getError() != 0) {
                            // The server's message is not shown here, only a fixed failure text.
                            Global.showToast("删除失败");
                        }else {
                            Global.showToast("删除成功");
                            // Removal is by object, so the list's equals decides which entry goes;
                            // the notify call then redraws the shorter list.
                            adapter.mListDatas.remove(bean);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Global.mContext,ShopHomePageActivity.class);
                intent.putExtra("shop_id",bean.getShop_id());
                intent.putExtra("user_id",bean.getUser_id());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Global.mContext.startActivity(intent);
            }
        });
    }
}
