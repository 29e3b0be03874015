/*
 * Shows one goods entry of the user's shop list in the item_out row and runs two server actions on
 * it. The up button calls updateGoodsState with "sale", and the delete dialog calls it with
 * "delete". Both pass the user_id from preferences and the goods and agency ids. Each reply is
 * parsed as a NetworkEntity, and a msg of "ok" removes the goods from OutAdapter's mListDatas and
 * refreshes the list. Tapping the row opens EditShopActivity for goods whose agency id is "0", and
 * SetStoreActivity for any other goods.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
import android.content.Intent;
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
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.MyShopEntity;
import com.syvovan.haojinhuo.wdl.bean.NetworkEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.BaseActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.EditShopActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.SetStoreActivity;
import com.syvovan.haojinhuo.wdl.ui.adapter.OutAdapter;
import com.syvovan.haojinhuo.wdl.utils.LogUtil;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

public class OutHodler extends BaseHolder<MyShopEntity.DataBean> {


    private ImageView ivshopimg;
    private TextView tvaddshop;
    private TextView tvshopname;
    private TextView tvshopmoney;
    private TextView tvsales;
    private ImageView ivisrecommend;
    private TextView tvinventory;
    private TextView tvcollect;
    /**
     * The adapter passed in must be an OutAdapter and the context a BaseActivity, or the casts in
     * the constructor throw ClassCastException.
     */
    private final OutAdapter outAdapter;
    private final OkHttpUtils okHttpUtils;
    /**
     * Holds the bean bound last, because onRefreshViews replaces it on each bind; the up and
     * delete actions read it when they are clicked.
     */
    private MyShopEntity.DataBean bean;
    private TextView tvdelete;
    private TextView tvup;
    private NormalAlertDialog deleteDialog;
    private RelativeLayout rlshop;
    private LinearLayout linearLayout2;

    public OutHodler(Context context, ViewGroup parent, BaseAdapter adapter) {
        super(context, parent, adapter);
        this.outAdapter = (OutAdapter) adapter;
        this.okHttpUtils = new OkHttpUtils();
        this.bean = outAdapter.mListDatas.get(mPosition);
        baseActivity = (BaseActivity) context;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_out, parent, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        tvdelete = (TextView) view.findViewById(R.id.tv_delete);
        tvup = (TextView) view.findViewById(R.id.tv_up);
        rlshop = (RelativeLayout) view.findViewById(R.id.rl_shop);
        linearLayout2 = (LinearLayout) view.findViewById(R.id.linearLayout2);
        tvaddshop = (TextView) view.findViewById(R.id.tv_add_shop);
        tvinventory = (TextView) view.findViewById(R.id.tv_inventory);
        tvcollect = (TextView) view.findViewById(R.id.tv_collect);
        tvsales = (TextView) view.findViewById(R.id.tv_sales);
        tvshopmoney = (TextView) view.findViewById(R.id.tv_shop_money);
        tvshopname = (TextView) view.findViewById(R.id.tv_shop_name);
        ivisrecommend = (ImageView) view.findViewById(R.id.iv_is_recommend);
        ivshopimg = (ImageView) view.findViewById(R.id.iv_shop_img);
        // The listeners are set once per inflated view. They call methods that read the bean
        // field, so they always follow the current binding.
        initListener();
    }

    private void initListener() {
        tvdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDelete();
            }
        });
        tvup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsUp();
            }
        });
    }

    private void goodsUp() {
        // Captures the bean now, so that a rebind while the request is running cannot change which
        // entry the reply removes.
        final MyShopEntity.DataBean target = bean;
        // The user comes from the "user_id" preference, and the goods from its goods id and agency
        // id.
        okHttpUtils.updateGoodsState("sale", PreferencesUtils.getString(mContext, "user_id"), bean.getGoods_id(), bean.getGoods_agency_id());
        okHttpUtils.setCallListener(new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                Gson gson = new Gson();
                NetworkEntity networkEntity = gson.fromJson(body, NetworkEntity.class);
                // Only a msg of exactly "ok" counts as success; any other msg is shown to the user
                // as it is. A reply that does not parse, or has no msg, fails here.
                if (networkEntity.getMsg().equals("ok")) {
                    baseActivity.showToast("上架成功");
                    // The row is removed by the bean captured at click time, not by the
                    // holder's mPosition.
                    outAdapter.mListDatas.remove(target);
                    outAdapter.notifyDataSetChanged();
                } else {
                    baseActivity.showToast(networkEntity.getMsg());
                }
            }
        });
    }

    @Override
    protected void onRefreshViews(final MyShopEntity.DataBean bean, int position) {
        this.bean = bean;
        // Any non-empty recommend list shows the recommended mark. The list must not be null,
        // because size is called on it.
        if (bean.getRecommend().size() != 0) {
            LogUtil.d("这里没进啊");
            ivisrecommend.setVisibility(View.VISIBLE);
        } else {
            ivisrecommend.setVisibility(View.GONE);
        }
        // A null or empty logo URL shows the timg drawable, so a recycled row never keeps another
        // item's image.
        if (!TextUtils.isEmpty(bean.getLogo_url())) {
            MyImageLoader.getInstance().displayImage(mContext, bean.getLogo_url(), ivshopimg);
        } else {
            ivshopimg.setImageResource(R.drawable.timg);
        }
        tvshopname.setText(bean.getGoods_name());
        tvshopmoney.setText("¥" + bean.getSale_price_section());
        tvsales.setText("销量：" + bean.getSale_num());
        tvaddshop.setText("库存" + bean.getStock());
        rlshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agency id "0" opens EditShopActivity with only the goods id and key "编辑". Any
                // other id, for example "12", opens SetStoreActivity with both ids and key
                // "编辑代理商品".
                if (bean.getGoods_agency_id().equals("0")) {
                    String goods_id = bean.getGoods_id();
                    Intent intent = new Intent(Global.mContext, EditShopActivity.class);
                    intent.putExtra("goods_id", goods_id);
                    intent.putExtra("key", "编辑");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Global.mContext.startActivity(intent);
                } else {
                    String goods_id = bean.getGoods_id();
                    String goods_agency_id = bean.getGoods_agency_id();
                    Intent intent = new Intent(Global.mContext, SetStoreActivity.class);
                    intent.putExtra("goods_id", goods_id);
                    intent.putExtra("goods_agency_id", goods_agency_id);
                    intent.putExtra("key", "编辑代理商品");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Global.mContext.startActivity(intent);
                }
            }
        });
    }

    private void showDelete() {
        // A new dialog is built on each tap and stored in deleteDialog, so the button callbacks
        // always close the one that is open.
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
                        // The confirmed bean is captured, so the reply removes that entry even if
                        // the row has been rebound meanwhile.
                        final MyShopEntity.DataBean target = bean;
                        okHttpUtils.updateGoodsState("delete", PreferencesUtils.getString(Global.mContext, "user_id"), bean.getGoods_id(), bean.getGoods_agency_id());
                        okHttpUtils.setCallListener(new OkHttpUtils.CallListener() {
                            @Override
                            public void call(final String body) {
                                LogUtil.d(body);
                                // The reply is handled on the UI thread, because it changes the
                                // adapter, shows a toast and closes the dialog.
                                baseActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Gson gson = new Gson();
                                        LogUtil.d(body);
                                        NetworkEntity networkEntity = gson.fromJson(body, NetworkEntity.class);
                                        if (networkEntity.getMsg().equals("ok")) {
                                            baseActivity.showToast("删除成功");
                                            outAdapter.mListDatas.remove(target);
                                            outAdapter.notifyDataSetChanged();
                                            // The dialog is closed only on success. On failure it
                                            // stays open, so the user can confirm again or cancel.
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
}
