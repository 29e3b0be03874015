/*
 * Shows one shop good per list row and lets the user delete it. Binding fills the name, price,
 * sales, stock and picture from a MyShopEntity.DataBean. Tapping the delete area opens a
 * confirmation dialog. Confirming sends a "delete" state update through OkHttpUtils and parses the
 * reply with Gson on the UI thread. On success the item is removed from the adapter's shared
 * mListDatas and the list is refreshed. This is why the constructor keeps the adapter as a
 * SalesVoumeAdapter.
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
import com.syvovan.haojinhuo.wdl.ui.adapter.SalesVoumeAdapter;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

public class SalesVoumeHodler extends BaseHolder<MyShopEntity.DataBean> {
   private ImageView ivisrecommend, ivshopimg;
   private RelativeLayout rlshop;
   private TextView tvaddshop, tvinventory, tvcollect, tvsales, tvshopmoney, tvshopname;
   private LinearLayout llshopre, lldeleteshop, llkeyimg, llpreview,linearLayout2;
   private NormalAlertDialog deleteDialog;
   private SalesVoumeAdapter salesVoumeAdapter;

    public SalesVoumeHodler(Context context, ViewGroup parent, BaseAdapter adapter) {
        super(context, parent, adapter);
        // The cast gives the delete flow direct access to mListDatas and notifyDataSetChanged;
        // constructing this holder with any other BaseAdapter subclass throws ClassCastException
        // here.
        salesVoumeAdapter = (SalesVoumeAdapter) adapter;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_add_time, parent, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        llshopre = (LinearLayout) view.findViewById(R.id.ll_shop_re);
        lldeleteshop = (LinearLayout) view.findViewById(R.id.ll_delete_shop);
        llkeyimg = (LinearLayout) view.findViewById(R.id.ll_key_img);
        llpreview = (LinearLayout) view.findViewById(R.id.ll_preview);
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
        // initListener attaches to rlshop and lldeleteshop, so it has to run after the
        // findViewById calls above have assigned them.
        initListener();

    }

    private void initListener() {
        rlshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        lldeleteshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDelete();
            }
        });
    }

    /**
     * A fresh dialog is built on every tap and stored in deleteDialog so the button callbacks
     * below can dismiss that same instance.
     */
    private void showDelete() {
        deleteDialog = new NormalAlertDialog.Builder(mContext)
                .setHeight(0.23f)
                .setWidth(0.65f)  //屏幕宽度*0.65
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
                    public void clickRightButton( View view) {
                        OkHttpUtils okHttpUtils = new OkHttpUtils();
                        // The bean is looked up by the holder's mPosition when the right button is
                        // pressed. The reference is kept so the later removal goes by object
                        // rather than index, even if the list has shifted before the reply
                        // arrives.
                        MyShopEntity.DataBean dataBean = salesVoumeAdapter.mListDatas.get(mPosition);
                        // Sends the "delete" action with the user_id stored in preferences, the
                        // good's id and "0"; the reply is delivered to the listener set just
                        // below.
                        okHttpUtils.updateGoodsState("delete", PreferencesUtils.getString(mContext,"user_id"),dataBean.getGoods_id(),"0");
                        okHttpUtils.setCallListener(new OkHttpUtils.CallListener() {
                            @Override
                            public void call(final String body) {
                                // The toast, the list edit and notifyDataSetChanged all touch the
                                // UI, so the callback's work is posted to the activity's UI
                                // thread.
                                baseActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Gson gson = new Gson();
                                        NetworkEntity networkEntity = gson.fromJson(body,NetworkEntity.class);
                                        // Only a msg of exactly "ok" counts as success; any other
                                        // value shows the failure toast and leaves the dialog open
                                        // so the user can retry or cancel.
                                        if (networkEntity.getMsg().equals("ok")){
                                            baseActivity.showToast("删除成功");
                                            // Removing the item and then notifying makes the list
                                            // redraw without the deleted row.
                                            salesVoumeAdapter.mListDatas.remove(dataBean);
                                            salesVoumeAdapter.notifyDataSetChanged();
                                            // The dialog is closed only after a successful delete.
                                            deleteDialog.dismiss();
                                        }else {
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
        // An empty or null logo URL falls back to the timg drawable. Because both branches set an
        // image, the view never keeps a picture from a previously bound bean.
        if (!TextUtils.isEmpty(bean.getLogo_url())){
            MyImageLoader.getInstance().displayImage(mContext, bean.getLogo_url(), ivshopimg);
        }else {
            ivshopimg.setImageResource(R.drawable.timg);
        }
        tvshopname.setText(bean.getGoods_name());
        // The price section is shown as returned after a yen sign, e.g. a value of 10-20 displays
        // as ¥10-20.
        tvshopmoney.setText("¥" + bean.getSale_price_section());
        tvsales.setText("销量：" + bean.getSale_num());
        // The stock count is written into tvaddshop, not tvinventory.
        tvaddshop.setText("库存" + bean.getStock());
    }
}
