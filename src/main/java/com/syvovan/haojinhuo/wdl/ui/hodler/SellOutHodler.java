/*
 * Binds one agency goods entry into an item_supplier_detail row and handles the two actions its
 * button can take. onRefreshViews makes the row click open GoodDetailActivity and picks the
 * button's role from the entry's state. When the state is "sale", the button opens a confirmation
 * dialog through cencelAgency; any other state sends the user back to the main activity's first
 * tab. Confirming the dialog calls cancelAgencyGoods, and on success the entry is removed from the
 * SellOutAdapter's list. The holder keeps the adapter and the hosting BaseActivity because click
 * callbacks use both later.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.base.MyApp;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.StoreShopEntity;
import com.syvovan.haojinhuo.wdl.manage.AppManager;
import com.syvovan.haojinhuo.wdl.ui.activity.BaseActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.GoodDetailActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.MyAgencyActivity;
import com.syvovan.haojinhuo.wdl.ui.adapter.SellOutAdapter;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

public class SellOutHodler extends BaseHolder<StoreShopEntity.DataBean> {
    private TextView tvtext;
    private TextView tvname;
    private ImageView ivhead;
    private TextView tvcencleagency;
    /**
     * Kept so the cancel callback can cast it to SellOutAdapter and edit its list. A holder built
     * with any other adapter type fails with ClassCastException when a cancel succeeds.
     */
    private BaseAdapter adapter;
    /**
     * Holds the dialog that is currently open so its button callbacks and the network callback can
     * dismiss it. Each call to cencelAgency replaces it.
     */
    private NormalAlertDialog deleteDialog;
    private int position;
    private LinearLayout ll_item;

    public SellOutHodler(Context context, ViewGroup parent, BaseAdapter adapter) {
        super(context, parent, adapter);
        this.adapter = adapter;
        // The context must be a BaseActivity; otherwise this cast throws ClassCastException while
        // the holder is being built.
        baseActivity = (BaseActivity) context;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_supplier_detail, parent, false);

        return view;
    }

    @Override
    protected void initViews(View view) {
        tvcencleagency = (TextView) view.findViewById(R.id.tv_cencle_agency);
        tvtext = (TextView) view.findViewById(R.id.tv_text);
        tvname = (TextView) view.findViewById(R.id.tv_name);
        ivhead = (ImageView) view.findViewById(R.id.iv_head);
        ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
    }

    @Override
    protected void onRefreshViews(final StoreShopEntity.DataBean bean, int position) {
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Global.mContext, GoodDetailActivity.class);
                intent.putExtra("goods_id", bean.getGoods_id());
                intent.putExtra("goods_agency_id", bean.getGoods_agency_id());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        this.position = position;

        // For example, state "sale" gives the cancel label and the dialog, and any other string
        // gives the discover label and the navigation handler. Both branches set a listener, so a
        // rebind never keeps the previous entry's handler.
        if (bean.getState().equals("sale")) {
            tvcencleagency.setText("取消代理");
            tvcencleagency.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cencelAgency(bean);
                }
            });
        } else {
            tvcencleagency.setText("发现好货");
            tvcencleagency.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The main activity switches to tab 0 before this screen and MyAgencyActivity
                    // are finished, so the user lands on that tab once both close.
                    MyApp.mainActivity.onTabClick(0);
                    baseActivity.finish();
                    AppManager.getAppManager().finishActivity(MyAgencyActivity.class);
                }
            });
        }
        MyImageLoader.getInstance().displayImage(Global.mContext, bean.getLogo_url(), ivhead);
        ivhead.setScaleType(ImageView.ScaleType.FIT_XY);
        String nm = bean.getGoods_name();
        tvname.setText(nm);
        tvtext.setText(bean.getStock());
    }

    /**
     * Only the right button sends the cancel request; the left button just dismisses the dialog.
     */
    private void cencelAgency(final StoreShopEntity.DataBean bean) {
        deleteDialog = new NormalAlertDialog.Builder(mContext)
                .setHeight(0.23f)  //屏幕高度*0.23
                .setWidth(0.65f)  //屏幕宽度*0.65
                .setTitleVisible(true)
                .setTitleText("温馨提示")
                .setTitleTextColor(R.color.const_text)
                .setContentText("是否取消代理？")
                .setContentTextColor(R.color.const_color)
                .setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.gray)
                .setRightButtonText("确定")
                .setRightButtonTextColor(R.color.const_color)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        deleteDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        OkHttpUtils okHttpUtils = new OkHttpUtils();
                        // The request carries user_id, shop_id, goods_id and goods_agency_id in
                        // that order. The dialog stays open until the reply is handled, and on
                        // failure the list is left as it was.
                        okHttpUtils.cancelAgencyGoods(bean.getUser_id(), bean.getShop_id(), bean.getGoods_id(), bean.getGoods_agency_id(), new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String s) {
                                Gson gson = new Gson();
                                Beans beans = gson.fromJson(s, Beans.class);
                                if (beans.getError() != 0) {
                                    Global.showToast("取消代理失败");
                                    deleteDialog.dismiss();
                                } else {
                                    // On success the bound entry is removed from the adapter's
                                    // backing list and the list is redrawn. The
                                    // dialog is dismissed last on both paths.
                                    Global.showToast("取消代理成功");
                                    ((SellOutAdapter) adapter).mListDatas.remove(bean);
                                    adapter.notifyDataSetChanged();
                                    deleteDialog.dismiss();
                                }
                            }
                        });
                    }
                }).build();

        deleteDialog.show();
    }


}
