/*
 * Renders one goods row of the shop inventory list and lets the user delete that goods after
 * confirming in a dialog. The constructor keeps the adapter as an InventoryAdapter so the delete
 * path can read and edit its mListDatas. initViews binds the row's views and then attaches the
 * click listeners. Deleting reads the item at the inherited mPosition and posts a delete state
 * change for the stored user_id. On a reply of "ok" it removes the item from the adapter's list
 * and refreshes the list on the UI thread through the inherited baseActivity.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.bean.MyShopEntity;
import com.syvovan.haojinhuo.wdl.bean.NetworkEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.InventoryAdapter;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

public class InventoryHodler extends BaseHolder<MyShopEntity.DataBean> {


    private LinearLayout llshopre;
    private LinearLayout lldeleteshop;
    /**
     * Holds the most recently built confirm dialog so its button callbacks can dismiss it; each
     * delete tap builds a new one.
     */
    private NormalAlertDialog deleteDialog;
    private LinearLayout llkeyimg;
    private LinearLayout llpreview;
    private RelativeLayout rlshop;
    private LinearLayout linearLayout2;
    private TextView tvaddshop;
    private TextView tvinventory;
    private TextView tvcollect;
    private TextView tvsales;
    private TextView tvshopmoney;
    private TextView tvshopname;
    private ImageView ivisrecommend;
    private ImageView ivshopimg;
    private InventoryAdapter inventoryAdapter;

    public InventoryHodler(Context context, ViewGroup parent, BaseAdapter adapter) {
        super(context, parent, adapter);
        // The cast requires the adapter passed in to be an InventoryAdapter; any other adapter
        // throws ClassCastException here.
        inventoryAdapter = (InventoryAdapter) adapter;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_add_time, parent, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        llshopre = ((LinearLayout) view.findViewById(R.id.ll_shop_re));
        lldeleteshop = ((LinearLayout) view.findViewById(R.id.ll_delete_shop));
        llkeyimg = ((LinearLayout) view.findViewById(R.id.ll_key_img));
        llpreview = ((LinearLayout) view.findViewById(R.id.ll_preview));
        rlshop = ((RelativeLayout) view.findViewById(R.id.rl_shop));
        linearLayout2 = ((LinearLayout) view.findViewById(R.id.linearLayout2));
        tvaddshop = ((TextView) view.findViewById(R.id.tv_add_shop));
        tvinventory = ((TextView) view.findViewById(R.id.tv_inventory));
        tvcollect = ((TextView) view.findViewById(R.id.tv_collect));
        tvsales = ((TextView) view.findViewById(R.id.tv_sales));
        tvshopmoney = ((TextView) view.findViewById(R.id.tv_shop_money));
        tvshopname = ((TextView) view.findViewById(R.id.tv_shop_name));
        ivisrecommend = ((ImageView) view.findViewById(R.id.iv_is_recommend));
        ivshopimg = ((ImageView) view.findViewById(R.id.iv_shop_img));
        // Listeners are attached only after all lookups, since they use the view fields assigned
        // above.
        initListener();
    }

    private void initListener() {
        rlshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //删除
        lldeleteshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDelete();
            }
        });
    }

    //删除
    private void showDelete() {
        // Height and width are given as fractions, 0.23 and 0.65. The left button only closes the
        // dialog, while the right button runs the delete.
        deleteDialog = new NormalAlertDialog.Builder(mContext)
                .setHeight(0.23f)
                .setWidth(0.65f)
                .setTitleVisible(true)
                .setTitleText("温馨提示")
                .setTitleTextColor(R.color.const_text)
                .setContentText("是否删除该条目？")
                .setContentTextColor(R.color.const_color)
                .setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.gray)
                .setRightButtonText("删除")
                .setRightButtonTextColor(R.color.const_color)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        deleteDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        //实现删除操作
                        OkHttpUtils okHttpUtils = new OkHttpUtils();
                        // The item is taken at click time from the adapter's current list at
                        // mPosition and kept as an object reference for the removal below.
                        final MyShopEntity.DataBean dataBean = inventoryAdapter.mListDatas.get(mPosition);
                        // Requests a "delete" state change for this goods id, with the user id
                        // read from preferences under "user_id" and a last argument of "0".
                        okHttpUtils.updateGoodsState("delete", PreferencesUtils.getString(mContext, "user_id"), dataBean.getGoods_id(), "0");
                        okHttpUtils.setCallListener(new OkHttpUtils.CallListener() {
                            @Override
                            public void call(final String body) {
                                // Handling the reply through runOnUiThread keeps the list change
                                // and notifyDataSetChanged on the main thread, as Android requires
                                // for adapter updates.
                                baseActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Gson gson = new Gson();
                                        NetworkEntity networkEntity = gson.fromJson(body, NetworkEntity.class);
                                        // Only a msg exactly equal to "ok" counts as success. Any
                                        // other msg shows the failure toast and leaves the dialog
                                        // open, so the user can retry or cancel.
                                        if (networkEntity.getMsg().equals("ok")) {
                                            baseActivity.showToast("删除成功");
                                            // Removing by object rather than by index deletes the
                                            // right entry even if positions shifted while the
                                            // request ran. notifyDataSetChanged then redraws the
                                            // list without it.
                                            inventoryAdapter.mListDatas.remove(dataBean);
                                            inventoryAdapter.notifyDataSetChanged();
                                            deleteDialog.dismiss();
                                        } else {
                                            baseActivity.showToast("删除失败");
                                        }
                                    }
                                });
                            }
                        });
                    }
                })
                .build();
        deleteDialog.show();
    }


    @Override
    protected void onRefreshViews(MyShopEntity.DataBean bean, int position) {
        // An empty or null logo URL falls back to the local timg drawable, which also replaces any
        // image left over from a recycled row.
        if (!TextUtils.isEmpty(bean.getLogo_url())) {
            MyImageLoader.getInstance().displayImage(mContext, bean.getLogo_url(), ivshopimg);
        }else {
            ivshopimg.setImageResource(R.drawable.timg);
        }
        tvshopname.setText(bean.getGoods_name());
        // The price is the sale price section with a yuan sign in front, and sales and stock get
        // their own labels, e.g. a stock of 12 shows as 库存12.
        tvshopmoney.setText("¥" + bean.getSale_price_section());
        tvsales.setText("销量：" + bean.getSale_num() + "");
        tvaddshop.setText("库存" + bean.getStock());
    }

}
