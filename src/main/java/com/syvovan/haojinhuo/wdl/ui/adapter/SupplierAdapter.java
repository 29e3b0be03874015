/*
 * Binds a supplier list in a multi-type adapter. Position 0 is a header and a null item becomes an
 * ad banner. Each supplier row uses one of two layouts, depending on whether it has a poster combo
 * name. getViewType picks the type, getItemLayoutId maps it to a layout, and convert fills the
 * views. Banner rows fetch slide images over the network on each bind and start an auto-playing
 * pager. Supplier rows show an avatar, nickname, intro, rank label and icon, and a follower count,
 * plus an add-friend control that sends a contact request through the chat SDK on a new thread.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hankkin.library.CircleImageView;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.easeui.widget.EaseAlertDialog;
import com.syvovan.haojinhuo.wdl.base.DemoHelper;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.PollEntity;
import com.syvovan.haojinhuo.wdl.bean.SupplierEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.BaseActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.BaseWebActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.EnterSupplierActivity;
import com.syvovan.haojinhuo.wdl.ui.view.ADViewPager;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.hyphenate.chat.EMClient;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.MultiBaseAdapter;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class SupplierAdapter extends MultiBaseAdapter<SupplierEntity.DataBean> {
    /**
     * These view fields are reassigned from the holder each time convert binds a row, so they
     * refer to whichever row was bound last. The click handlers capture the row's data and
     * baseActivity, not these fields.
     */
    private TextView tvusername, time, tvdesdetail, tvdes, tvcount, tvgoto,tvProLevel;
    private CircleImageView civhead;
    private ImageView ivone, ivtwe, ivthree;
    private String standardDate;
    /**
     * Shared by all banner binds; each bind of a type-1 row issues one slideList request through
     * this instance.
     */
    private final OkHttpUtils okHttpUtils = new OkHttpUtils();
    private BaseActivity baseActivity;
    private ImageView ivlevel,ivaddfriend;
    private ImageView ivLevel;
    /**
     * Parses the banner response JSON into a PollEntity inside the slideList callback.
     */
    private final Gson gson = new Gson();

    /**
     * The context must be a BaseActivity or the cast below throws ClassCastException. The activity
     * is later used for image loading, alert and progress dialogs, and opening
     * EnterSupplierActivity.
     */
    public SupplierAdapter(Context context, List<SupplierEntity.DataBean> datas, boolean isOpenLoadMore) {
        super(context, datas, isOpenLoadMore);
        baseActivity = (BaseActivity) context;
    }

    /**
     * Fills a row according to viewType. Type 0, the header, has no branch here, so its layout
     * stays as inflated.
     */
    @Override
    protected void convert(final ViewHolder holder, final SupplierEntity.DataBean data, int viewType) {
        if (viewType == 2) {
            AutoLinearLayout allAddFriend = (AutoLinearLayout) holder.itemView.findViewById(R.id.all_add_friend);
            ivaddfriend = (ImageView) holder.itemView.findViewById(R.id.iv_add_friend);
            tvusername = (TextView) holder.itemView.findViewById(R.id.tv_user_name);
            tvdes = (TextView) holder.itemView.findViewById(R.id.tv_des);
            ivLevel = (ImageView) holder.itemView.findViewById(R.id.iv_level);
            civhead = (CircleImageView) holder.itemView.findViewById(R.id.civ_head);
            ivone = (ImageView) holder.itemView.findViewById(R.id.iv_one);
            ivtwe = (ImageView) holder.itemView.findViewById(R.id.iv_twe);
            ivthree = (ImageView) holder.itemView.findViewById(R.id.iv_three);
            tvProLevel = (TextView) holder.itemView.findViewById(R.id.tv_pro_level);
            // The rank name is the default label; the rank-id check below may overwrite it.
            tvProLevel.setText(data.getUser_rank_name());
            ImageView ivLevelSupplier = (ImageView) holder.itemView.findViewById(R.id.iv_level_supplier);
            // The rank icon is loaded first so that the not-approved case below can replace it
            // with a different image.
            MyImageLoader.getInstance().displayImage(baseActivity,data.getRank_icon_url(),ivLevelSupplier);
            // Only rank id "7" lets approval status override the label. An is_approve of "0" swaps
            // the icon and shows the not-approved text, and any other value shows the approved
            // text. Other rank ids keep the rank name and icon.
            if(data.getUser_rank_id().equals("7")){
                if(data.getIs_approve().equals("0")){
                    MyImageLoader.getInstance().displayImage(baseActivity,"http://images.example/notFound.png",ivLevelSupplier);
                    tvProLevel.setText("未认证");
                }else{
                    tvProLevel.setText("已认证");
                }
            }
            ivLevelSupplier.setScaleType(ImageView.ScaleType.FIT_CENTER);
            final TextView tvFocus = (TextView) holder.itemView.findViewById(R.id.tv_focus);
            tvFocus.setText("关注:" + data.getShop_focus_num_count());
            // The checks run in order: adding yourself, then an existing contact who is also
            // blacklisted, then an existing contact. Each shows its own dialog and stops, and a
            // request is sent only when all three pass.
            allAddFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (EMClient.getInstance().getCurrentUser().equals(data.getKxnum())) {
                        new EaseAlertDialog(baseActivity, R.string.not_add_myself).show();
                        return;
                    }

                    // The contact list is keyed by the same kxnum that is compared with the
                    // current chat user.
                    if (DemoHelper.getInstance().getContactList().containsKey(data.getKxnum())) {
                        //let the user know the contact already in your contact list
                        if (EMClient.getInstance().contactManager().getBlackListUsernames().contains(data.getKxnum())) {
                            new EaseAlertDialog(baseActivity, R.string.user_already_in_contactlist).show();
                            return;
                        }
                        new EaseAlertDialog(baseActivity, R.string.This_user_is_already_your_friend).show();
                        return;
                    }

                    // The progress dialog is opened here and closed in the worker's finally block,
                    // so it is dismissed after success and after any exception.
                    baseActivity.showProgressDialog("正在发送请求...");
                    Global.showToast("已请求");
                    // The contact request runs on a new thread, so the click handler returns right
                    // after starting it.
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                String s = "我从供应商添加你为好友";
                                // Sends a fixed greeting with the request to the user named by
                                // kxnum. A failure surfaces as an exception whose message is
                                // appended to the failure toast.
                                EMClient.getInstance().contactManager().addContact(data.getKxnum(), s);
                                Global.showToast("发送请求成功，等待对方确认");
                            } catch (Exception e) {
                                Global.showToast("请求添加好友失败：" + e.getMessage());
                            } finally {
                                baseActivity.dismissProgressDialog();
                            }
                        }
                    }).start();
                }
            });
            tvusername.setText(data.getNickname());
            // TextUtils.isEmpty covers both null and "", so either falls back to a fixed
            // placeholder sentence.
            if (!TextUtils.isEmpty(data.getIntro())) {
                tvdes.setText(data.getIntro());
            } else {
                tvdes.setText("这个人很懒，什么也没留下");
            }

            String active_time = data.getActive_time();
            // An empty combo name hides the poster badge; this can happen even in a type-2 row,
            // because getViewType only tests for null. Otherwise id "13" and id "14" pick their
            // own drawables and any other id gets the copper icon. Example: a non-empty name with
            // id "14" shows provider_icon_silver.
            if (TextUtils.isEmpty(data.getPoster_combo_name())) {
                ivLevel.setVisibility(View.GONE);
            } else if (data.getPoster_combo_id().equals("13")) {
                ivLevel.setVisibility(View.VISIBLE);
                ivLevel.setBackgroundResource(R.drawable.privider_j);
            } else if (data.getPoster_combo_id().equals("14")) {
                ivLevel.setVisibility(View.VISIBLE);
                ivLevel.setBackgroundResource(R.drawable.provider_icon_silver);
            } else {
                ivLevel.setVisibility(View.VISIBLE);
                ivLevel.setBackgroundResource(R.drawable.provider_icon_copper);
            }
            List<SupplierEntity.DataBean.ShopListBean> goods_list = data.getShop_list();
            MyImageLoader.getInstance().displayImage(Global.mContext, data.getAvatar_url(), civhead);
            int size = goods_list.size();
            // There are up to three product thumbnail slots. Slot i shows goods i's logo URL plus
            // the 150x150 suffix from ConstUtils.imageViewBreviary when that index exists, and
            // gets an empty URL otherwise. Example: two goods fill ivone and ivtwe, and ivthree
            // receives an empty URL.
            if (data.getGoods_list().size() != 0) {
                // Only the first element is checked for null; a null there also gives the first
                // slot an empty URL.
                if (data.getGoods_list().get(0) != null) {
                    MyImageLoader.getInstance().displayImage(Global.mContext, data.getGoods_list().get(0).getLogo_url() + ConstUtils.imageViewBreviary(150, 150), ivone);
                    ivone.setScaleType(ImageView.ScaleType.FIT_XY);
                } else {
                    MyImageLoader.getInstance().displayImage(Global.mContext, "", ivone);
                    ivone.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                if (data.getGoods_list().size() > 1) {
                    MyImageLoader.getInstance().displayImage(Global.mContext, data.getGoods_list().get(1).getLogo_url() + ConstUtils.imageViewBreviary(150, 150), ivtwe);
                    ivtwe.setScaleType(ImageView.ScaleType.FIT_XY);
                } else {
                    MyImageLoader.getInstance().displayImage(Global.mContext, "", ivtwe);
                    ivtwe.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                if (data.getGoods_list().size() > 2) {
                    MyImageLoader.getInstance().displayImage(Global.mContext, data.getGoods_list().get(2).getLogo_url() + ConstUtils.imageViewBreviary(150, 150), ivthree);
                    ivthree.setScaleType(ImageView.ScaleType.FIT_XY);
                } else {
                    MyImageLoader.getInstance().displayImage(Global.mContext, "", ivthree);
                    ivthree.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            }
            // With no goods at all, all three slots get an empty URL and the same FIT_XY scaling.
            if (data.getGoods_list().size() == 0) {
                MyImageLoader.getInstance().displayImage(Global.mContext, "", ivone);
                MyImageLoader.getInstance().displayImage(Global.mContext, "", ivtwe);
                MyImageLoader.getInstance().displayImage(Global.mContext, "", ivthree);
                ivone.setScaleType(ImageView.ScaleType.FIT_XY);
                ivtwe.setScaleType(ImageView.ScaleType.FIT_XY);
                ivthree.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        } else if (viewType == 1) {
            final ADViewPager aDViewPager = (ADViewPager) holder.itemView.findViewById(R.id.viewpager);
            // The banner height is reset to 100dp, converted to pixels, on every bind.
            ViewGroup.LayoutParams layoutParams = aDViewPager.getLayoutParams();
            layoutParams.height = Global.dp2px(100);
            aDViewPager.setLayoutParams(layoutParams);
            // Each bind requests slide list "50", and the pager is configured only inside the
            // callback, once the response has arrived.
            okHttpUtils.slideList("50", new OkHttpUtils.CallListener() {
                @Override
                public void call(String res) {
                    PollEntity pollEntity = gson.fromJson(res, PollEntity.class);
                    List<PollEntity.DataBean> list = pollEntity.getData();
                    // The array holds one image URL per returned entry, in response order.
                    // Example: three entries give a three-element array passed to setImageUri.
                    int size = list.size();
                    String[] ad = new String[size];
                    for (int i = 0; i < list.size(); i++) {
                        ad[i] = list.get(i).getImage_url();
                    }
                    // The chained setters configure the indicators, auto-play, the image URLs and
                    // BaseWebActivity as the target; startPlay is called last, after all of them
                    // are set.
                    aDViewPager
                            .setIndicatorDrawableChecked(R.drawable.shape_dot_checked)
                            .setIndicatorDrawableUnchecked(R.drawable.shape_dot_unchecked)
                            .setAutoPlay(true)
                            .setDisplayIndicator(true)
                            .setIndicatorGravity(Gravity.CENTER)
                            .setImageUri(ad)
                            .setTargetActivity(BaseWebActivity.class)
                            .startPlay();
                    // A pager click opens EnterSupplierActivity through the host activity.
                    aDViewPager.setOnClickListener(new ADViewPager.ADOnclickListener() {
                        @Override
                        public void setOnclickListener() {
                            baseActivity.setIntent(EnterSupplierActivity.class);
                        }
                    });
                }
            });
        } else if (viewType == 3) {
            // Type 3 binds the same avatar, name, rank, follower count and intro as type 2. It has
            // no poster badge or product thumbnails, and the add-friend trigger is the
            // iv_add_friend image itself rather than an enclosing layout.
            CircleImageView civHead = (CircleImageView) holder.itemView.findViewById(R.id.civ_head);
            MyImageLoader.getInstance().displayImage(Global.mContext, data.getAvatar_url(), civHead);
            TextView tvUserName = (TextView) holder.itemView.findViewById(R.id.tv_user_name);
            tvUserName.setText(data.getNickname());
            tvProLevel = (TextView) holder.itemView.findViewById(R.id.tv_pro_level);
            tvProLevel.setText(data.getUser_rank_name());
            tvdes = (TextView) holder.itemView.findViewById(R.id.tv_des);
            ImageView ivLevelSupplier = (ImageView) holder.itemView.findViewById(R.id.iv_level_supplier);
            MyImageLoader.getInstance().displayImage(baseActivity,data.getRank_icon_url(),ivLevelSupplier);
            // Same rank-7 approval override as in the type-2 branch.
            if(data.getUser_rank_id().equals("7")){
                if(data.getIs_approve().equals("0")){
                    MyImageLoader.getInstance().displayImage(baseActivity,"http://images.example/notFound.png",ivLevelSupplier);
                    tvProLevel.setText("未认证");
                }else{
                    tvProLevel.setText("已认证");
                }
            }
            final TextView tvFocus = (TextView) holder.itemView.findViewById(R.id.tv_focus);
            tvFocus.setText("关注:" + data.getShop_focus_num_count());
            if (!TextUtils.isEmpty(data.getIntro())) {
                tvdes.setText(data.getIntro());
            } else {
                tvdes.setText("这个人很懒，什么也没留下");
            }
            ImageView ivAddFriend = (ImageView) holder.itemView.findViewById(R.id.iv_add_friend);
            // Same three-check flow and background contact request as the type-2 handler.
            ivAddFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (EMClient.getInstance().getCurrentUser().equals(data.getKxnum())) {
                        new EaseAlertDialog(baseActivity, R.string.not_add_myself).show();
                        return;
                    }

                    if (DemoHelper.getInstance().getContactList().containsKey(data.getKxnum())) {
                        //let the user know the contact already in your contact list
                        if (EMClient.getInstance().contactManager().getBlackListUsernames().contains(data.getKxnum())) {
                            new EaseAlertDialog(baseActivity, R.string.user_already_in_contactlist).show();
                            return;
                        }
                        new EaseAlertDialog(baseActivity, R.string.This_user_is_already_your_friend).show();
                        return;
                    }

                    baseActivity.showProgressDialog("正在发送请求...");
                    Global.showToast("已请求");
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                String s = "我从供应商添加你为好友";
                                EMClient.getInstance().contactManager().addContact(data.getKxnum(), s);
                                Global.showToast("发送请求成功，等待对方确认");
                            } catch (Exception e) {
                                Global.showToast("请求添加好友失败：" + e.getMessage());
                            } finally {
                                baseActivity.dismissProgressDialog();
                            }
                        }
                    }).start();
                }
            });
        }
    }

    /**
     * Any viewType outside 0–3 falls back to item_supplier_more, the same layout used for type 3.
     */
    @Override
    protected int getItemLayoutId(int viewType) {
        int layoutId = R.layout.item_supplier_more;
        if (viewType == 0) {
            layoutId = R.layout.layout_head;
        } else if (viewType == 1) {
            layoutId = R.layout.item_ad;
        } else if (viewType == 2) {
            layoutId = R.layout.item_supplier;
        }else if (viewType == 3) {
            layoutId = R.layout.item_supplier_more;
        }
        return layoutId;
    }

    /**
     * Position 0 is always the header, whatever its data, and a null item at any other position
     * becomes the banner. Example: items [x, null, a, b], where a has a combo name and b does not,
     * yield types 0, 1, 2, 3.
     */
    @Override
    protected int getViewType(int position, SupplierEntity.DataBean data) {
        // 0: header, 1: ad banner, 2: supplier with a poster combo, 3: supplier without one
        if (position == 0) {
            return 0;
        } else if (data != null) {
            // Only null counts as having no combo; an empty name still yields type 2.
            if (data.getPoster_combo_name() == null) {
                return 3;
            }else if(data.getPoster_combo_name() != null){
                return 2;
            }
        }
        return 1;
    }
}
