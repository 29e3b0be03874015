/*
 * Backs a list of exclusive shop categories, in which an opened shop can be the default. Each
 * row's icon comes from selectStyle, chosen by category name and by whether the row is the
 * default, opened or not opened. Tapping an unopened row shows a dialog leading to
 * DredgeExclusiveShopActivity. Tapping an opened row marks it default locally, then initNetWork
 * asks the server to switch. A reply other than "ok" rolls the flags back through restoreDefault;
 * on "ok" the new shop's details are saved to preferences and the open screens are finished.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.base.MyApp;
import com.syvovan.haojinhuo.wdl.bean.DefaultShopEntity;
import com.syvovan.haojinhuo.wdl.bean.MoreStoreEntity;
import com.syvovan.haojinhuo.wdl.bean.NetworkEntity;
import com.syvovan.haojinhuo.wdl.manage.AppManager;
import com.syvovan.haojinhuo.wdl.ui.activity.BaseActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.DredgeExclusiveShopActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.SetStoreActivity;
import com.syvovan.haojinhuo.wdl.utils.LogUtil;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;

import java.util.List;

public class MoreStoreAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * The caller's list. Taps and restoreDefault change is_default on its rows in place.
     */
    private List<MoreStoreEntity.DataBean> data;
    /**
     * Written by getView for every row it draws and again by each click, so the click handler must
     * set it before it reads it, as it does.
     */
    private MoreStoreEntity.DataBean bean;
    /**
     * Set by selectStyle and read right after it in getView. A category name that matches no case
     * leaves the value from the previously drawn row, or 0 before any row has matched.
     */
    private int img;
    private BaseActivity baseActivity;
    /**
     * Null until isCurrent meets a row whose is_default is "1"; from then on it holds that row's
     * category name.
     */
    private String isSelect = null;
    private String currentId;
    private TextView tvdredge;
    private OkHttpUtils okHttpUtils;
    private Gson gson;
    private int mPosition;
    /**
     * previousDefault and restorePending record what a tap changed so restoreDefault can undo it.
     * Only a tap on an opened row sets restorePending.
     */
    private MoreStoreEntity.DataBean previousDefault;
    private boolean restorePending;


    public MoreStoreAdapter(List<MoreStoreEntity.DataBean> data, BaseActivity baseActivity) {
        this.data = data;
        this.baseActivity = baseActivity;
        inflater = LayoutInflater.from(baseActivity);
    }

    public void setPosition(int position){
        this.mPosition = position;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position in the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LogUtil.d("两个数据");
        Hodler hodler;
        // The row is inflated only when there is no view to reuse, and its image view is cached in
        // a Hodler tag; recycled views take the cached holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_more_store, parent, false);
            hodler = new Hodler();
            hodler.ivexclusiveshop = (ImageView) convertView.findViewById(R.id.iv_exclusive_shop);
            convertView.setTag(hodler);
        } else {
            hodler = (Hodler) convertView.getTag();
        }

        // The listener is attached again on every call, so a recycled view's click uses the
        // position it is showing now.
        hodler.ivexclusiveshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean = data.get(position);

                // A shop_id of "0" means the category has not been opened, the same test isDredge
                // uses.
                if (bean.getShop_id().equals("0")) {
                    currentId = bean.getExclusive_type_id();
                    showDialog("您好，您还没开通此店铺", bean);

                } else {
                    previousDefault = null;
                    // The loop variable hides the field, so the field still refers to the tapped
                    // row. Every row is cleared to "0", and the last row found with "1" is
                    // remembered. Example: if A is the default and C is tapped, previousDefault
                    // becomes A and only C ends up as "1".
                    for (MoreStoreEntity.DataBean bean : data) {
                        if ("1".equals(bean.getIs_default())) {
                            previousDefault = bean;
                        }
                        bean.setIs_default("0");
                    }
                    restorePending = true;
                    bean = data.get(position);
                    bean.setIs_default("1");
                }
                // After an opened row is tapped this is always true. For an unopened row it is
                // true only if that row already had is_default "1".
                if(bean.getIs_default().equals("1")){
                    initNetWork(bean);
                }
            }
        });
        // Drawing points the shared field at this row so selectStyle can style it.
        bean = data.get(position);
        selectStyle(bean);
        hodler.ivexclusiveshop.setBackgroundResource(img);
        return convertView;
    }

    private void cutDialog(final MoreStoreEntity.DataBean bean) {
        if (isSelect != null) {
            if (bean.getExclusive_type_name().equals(isSelect)) {
                Intent intent = new Intent(baseActivity, SetStoreActivity.class);
                intent.putExtra("key", "店铺设置");
                baseActivity.startActivity(intent);
            } else {
                View view = inflater.inflate(R.layout.dialog_exclusive_shop, null);
                final Dialog dialog = new Dialog(baseActivity);
                dialog.setContentView(view);
                final TextView tvdredge = (TextView) view.findViewById(R.id.tv_dredge);
                TextView tvmore = (TextView) view.findViewById(R.id.textView7);
                tvmore.setText("请问您是否切换店铺");
                tvdredge.setText("切换");
                tvdredge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initNetWork(bean);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        } else {

            View view = inflater.inflate(R.layout.dialog_exclusive_shop, null);
            final Dialog dialog = new Dialog(baseActivity);
            dialog.setContentView(view);
            final TextView tvdredge = (TextView) view.findViewById(R.id.tv_dredge);
            TextView tvmore = (TextView) view.findViewById(R.id.textView7);
            tvmore.setText("请问您是否切换店铺");
            tvdredge.setText("切换");
            tvdredge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initNetWork(bean);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

    }

    /**
     * 切换店铺
     */
    private void initNetWork(final MoreStoreEntity.DataBean bean) {
        okHttpUtils = new OkHttpUtils();
        // Asks the server to make this shop the default for the saved user id; the reply is
        // handled in the callback.
        okHttpUtils.shopChangeDefaul(bean.getShop_id(), PreferencesUtils.getString(Global.mContext, "user_id"),new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                gson = new Gson();
                NetworkEntity networkEntity = gson.fromJson(body,NetworkEntity.class);
                // Any msg other than "ok" reverts the local flags first, so an expired-shop reply
                // both restores the old default and then shows the renewal dialog.
                if(!networkEntity.getMsg().equals("ok")){
                    restoreDefault();
                }
                if(networkEntity.getMsg().equals("ok")){
                    // Full shop details are fetched only after the server has accepted the switch.
                    okHttpUtils.getInfoShop(bean.getShop_id(),"",new OkHttpUtils.CallListener() {
                        @Override
                        public void call(String body) {
                            // saveShop parses with the gson field, which the outer callback
                            // assigned before it sent this request.
                            saveShop(body);
                            Global.showToast("切换成功");
                            PreferencesUtils.putString(Global.mContext,"shop_id",bean.getShop_id());
                            // The current screen is finished, the main activity is switched to tab
                            // index 2, and then every activity held by AppManager is finished.
                            baseActivity.finish();
                            MyApp.mainActivity.onTabClick(2);
                            AppManager.getAppManager().finishAllActivity();
                            notifyDataSetChanged();
                        }
                    });
                }else if(networkEntity.getMsg().equals("店铺已过期请续费")){
                    // An expired-shop reply opens the open/renew dialog, with the server's message
                    // as its text.
                    currentId = bean.getExclusive_type_id();
                    showDialog(networkEntity.getMsg(),bean);
                }
            }
        });
    }

    /**
     * Puts back the default flags that were in place before the clicked row was marked locally.
     */
    private void restoreDefault() {
        // Does nothing unless a tap on an opened row is waiting to be undone, so a second call
        // after a rollback changes nothing.
        if (!restorePending) {
            return;
        }
        // Example: if A was the default before C was tapped, every row goes back to "0", A is set
        // to "1" again and the list redraws.
        for (MoreStoreEntity.DataBean item : data) {
            item.setIs_default("0");
        }
        if (previousDefault != null) {
            previousDefault.setIs_default("1");
        }
        previousDefault = null;
        restorePending = false;
        notifyDataSetChanged();
    }

    /**
     * Copies each field of the response's data object into preferences under fixed keys. The phone
     * goes under "shop_phone" and getIntor goes under "intro". Every value except intro is stored
     * as returned.
     */
    private void saveShop(String body) {
        LogUtil.d(body + "====");
        DefaultShopEntity defaultShopEntity = gson.fromJson(body, DefaultShopEntity.class);
        PreferencesUtils.putString(Global.mContext, "shop_name", defaultShopEntity.getData().getShop_name());
        PreferencesUtils.putString(Global.mContext, "description", defaultShopEntity.getData().getDescription());
        PreferencesUtils.putString(Global.mContext, "logo_url", defaultShopEntity.getData().getLogo_url());
        PreferencesUtils.putString(Global.mContext, "focus_num", defaultShopEntity.getData().getFocus_num());
        PreferencesUtils.putString(Global.mContext, "shop_phone", defaultShopEntity.getData().getPhone());
        PreferencesUtils.putString(Global.mContext, "province", defaultShopEntity.getData().getProvince());
        PreferencesUtils.putString(Global.mContext, "city", defaultShopEntity.getData().getCity());
        PreferencesUtils.putString(Global.mContext, "county", defaultShopEntity.getData().getCounty());
        PreferencesUtils.putString(Global.mContext, "details", defaultShopEntity.getData().getDetails());
        PreferencesUtils.putString(Global.mContext, "shop_sign_url", defaultShopEntity.getData().getShop_sign_url());
        PreferencesUtils.putString(Global.mContext, "is_default", defaultShopEntity.getData().getIs_default());
        PreferencesUtils.putString(Global.mContext, "is_auth", defaultShopEntity.getData().getIs_auth());
        PreferencesUtils.putString(Global.mContext, "exclusive_type_name", defaultShopEntity.getData().getExclusive_type_name());
        // TextUtils.isEmpty covers both null and "". Either case stores a placeholder intro, so
        // intro is always written with some text.
        if (TextUtils.isEmpty(defaultShopEntity.getData().getIntor())) {
            LogUtil.d(defaultShopEntity.getData().getIntor() + "空");
            PreferencesUtils.putString(Global.mContext, "intro", "这个店家很懒，什么也没写");
        } else {
            PreferencesUtils.putString(Global.mContext, "intro", defaultShopEntity.getData().getIntor());
            LogUtil.d(defaultShopEntity.getData().getIntor() + "不空");
        }
    }

    /**
     * 提示是否开通专属店铺
     */
    private void showDialog(String msg, final MoreStoreEntity.DataBean bean) {
        View view = inflater.inflate(R.layout.dialog_exclusive_shop, null);
        // The field is pointed at the button of the newest dialog each time a dialog is built.
        tvdredge = (TextView) view.findViewById(R.id.tv_dredge);
        final TextView tvmore = (TextView) view.findViewById(R.id.textView7);
        final Dialog dialog = new Dialog(baseActivity);
        tvmore.setText(msg);
        dialog.setContentView(view);
        tvdredge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming opens DredgeExclusiveShopActivity with the category's exclusive type
                // id under "id" and the row's shop_id, then dismisses the dialog.
                currentId = bean.getExclusive_type_id();
                Intent intent = new Intent(baseActivity, DredgeExclusiveShopActivity.class);
                intent.putExtra("id", currentId);
                intent.putExtra("shop_id", bean.getShop_id());
                baseActivity.startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    private void selectStyle(MoreStoreEntity.DataBean bean) {
        // Nine category names are matched. Each one picks a selected icon if the row is the
        // default, an open icon if it is opened, and a plain icon otherwise. Example: a 鞋靴 row
        // with shop_id "12" and is_default "0" gets shop_shoes_open_normal.
        switch (bean.getExclusive_type_name()) {
            case "箱包":
                // isCurrent is checked first and also records isSelect, so a default row gets the
                // selected icon even when its shop_id is "0".
                if (isCurrent(bean)) {
                    img = R.drawable.shop_bag_open_selected;
                } else if (isDredge(bean)) {
                    img = R.drawable.shop_bag_open_normal;
                } else {
                    img = R.drawable.shop_bag_normal;
                }

                break;
            case "鞋靴":
                if (isCurrent(bean)) {
                    img = R.drawable.shop_shoes_open_selected;
                } else if (isDredge(bean)) {
                    img = R.drawable.shop_shoes_open_normal;
                } else {
                    img = R.drawable.shop_shoes_normal;
                }
                break;
            case "美妆":
                if (isCurrent(bean)) {
                    img = R.drawable.shop_makeup_open_selected;
                } else if (isDredge(bean)) {
                    img = R.drawable.shop_makeup_open_normal;
                } else {
                    img = R.drawable.shop_makeup_normal;
                }
                break;
            case "内衣":
                if (isCurrent(bean)) {
                    img = R.drawable.shop_bra_open_selected;
                } else if (isDredge(bean)) {
                    img = R.drawable.shop_bra_open_normal;
                } else {
                    img = R.drawable.shop_bra_normal;
                }
                break;
            case "数码":
                if (isCurrent(bean)) {
                    img = R.drawable.shop_digital_open_selected;
                } else if (isDredge(bean)) {
                    img = R.drawable.shop_digital_open_normal;
                } else {
                    img = R.drawable.shop_digital_normal;
                }
                break;
            case "手表":
                if (isCurrent(bean)) {
                    img = R.drawable.shop_watch_open_selected;
                } else if (isDredge(bean)) {
                    img = R.drawable.shop_watch_open_normal;
                } else {
                    img = R.drawable.shop_watch_normal;
                }
                break;
            case "配饰":
                if (isCurrent(bean)) {
                    img = R.drawable.shop_jewelry_open_selected;
                } else if (isDredge(bean)) {
                    img = R.drawable.shop_jewelry_open_normal;
                } else {
                    img = R.drawable.shop_jewelry_normal;
                }
                break;
            case "服饰":
                if (isCurrent(bean)) {
                    img = R.drawable.shop_clothes_open_selected;
                } else if (isDredge(bean)) {
                    img = R.drawable.shop_clothes_open_normal;
                } else {
                    img = R.drawable.shop_clothes_normal;
                }
                break;
            case "食品":
                if (isCurrent(bean)) {
                    img = R.drawable.shop_food_open_selected;
                } else if (isDredge(bean)) {
                    img = R.drawable.shop_food_open_normal;
                } else {
                    img = R.drawable.shop_food_normal;
                }
                break;
        }
    }

    /**
     * False only for a shop_id exactly equal to "0". For example, "0" gives false and "15" gives
     * true.
     */
    private boolean isDredge(MoreStoreEntity.DataBean moreStoreEntity) {
        if (moreStoreEntity.getShop_id().equals("0")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Besides returning the result, a default row also stores its category name in isSelect, so
     * drawing a row can change that field.
     */
    private boolean isCurrent(MoreStoreEntity.DataBean moreStoreEntity) {
        boolean isC = false;
        if (moreStoreEntity.getIs_default().equals("1")) {
            isC = true;
            isSelect = moreStoreEntity.getExclusive_type_name();
        }
        return isC;
    }

    /**
     * Caches the row's image view so a recycled row does not look it up again.
     */
    class Hodler {
        private ImageView ivexclusiveshop;
    }
}
