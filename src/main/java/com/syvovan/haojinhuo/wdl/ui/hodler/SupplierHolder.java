/*
 * Fills an item_supplier row for one supplier: avatar, nickname, intro, the active time or a level
 * badge, up to three goods thumbnails, and an add-friend action through the Hyphenate EMClient
 * chat SDK. All child views are looked up in onCreateView, and initViews is left empty, so
 * onCreateView must run before the first onRefreshViews. The add-friend click first rules out the
 * current user and existing contacts. It then sends the request on a new thread and closes the
 * progress dialog when that thread ends. Goods slots with no data show a placeholder picture.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hankkin.library.CircleImageView;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.easeui.widget.EaseAlertDialog;
import com.syvovan.haojinhuo.wdl.base.DemoHelper;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.SupplierEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.BaseActivity;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.TimeUtil;
import com.hyphenate.chat.EMClient;

import java.util.List;

public class SupplierHolder extends BaseHolder<SupplierEntity.DataBean> {

    private TextView time;

    private CircleImageView civhead;
    private TextView tvusername;
    private TextView tvcount;
    private TextView tvdes;
    private ImageView ivone;
    private ImageView ivtwe;
    private ImageView ivthree;
    /**
     * Alert dialogs and the progress indicator are shown through this activity, so the context
     * passed in must be a BaseActivity or the constructor's cast throws.
     */
    private final BaseActivity baseActivity;
    private View inflate;
    private TextView tvdesdetail;
    private TextView tvgoto;
    private ImageView ivlevel;
    private TextView ivaddfriend;
    /**
     * Holds the last formatted active time; each bind that has a time overwrites it.
     */
    private String standardDate;
    private ImageView ivLevel;

    public SupplierHolder(Context context, ViewGroup parent, BaseAdapter adapter, View view) {
        super(context, parent, adapter);
        baseActivity = (BaseActivity) context;
        this.inflate = view;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_supplier, parent, false);
        //三个图片
        ivthree = (ImageView) view.findViewById(R.id.iv_three);
        ivtwe = (ImageView) view.findViewById(R.id.iv_twe);
        ivone = (ImageView) view.findViewById(R.id.iv_one);

        ivaddfriend = (TextView) view.findViewById(R.id.iv_add_friend);

        //描述
        tvdes = (TextView) view.findViewById(R.id.tv_des);
        //数量
        tvcount = (TextView) view.findViewById(R.id.tv_count);
        //用户名称
        tvusername = (TextView) view.findViewById(R.id.tv_user_name);
        //头像
        civhead = (CircleImageView) view.findViewById(R.id.civ_head);
        //时间
        time = (TextView) view.findViewById(R.id.tv_time);
        // The three thumbnails get FIT_XY once at inflation, since their scale type does not
        // change between binds.
        ivone.setScaleType(ImageView.ScaleType.FIT_XY);
        ivthree.setScaleType(ImageView.ScaleType.FIT_XY);
        ivtwe.setScaleType(ImageView.ScaleType.FIT_XY);
        ivLevel = (ImageView) view.findViewById(R.id.iv_level);
        return view;
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected void onRefreshViews(final SupplierEntity.DataBean bean, int position) {
        bean.getNickname();
        ivaddfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user cannot add themselves: the current chat user is compared with the
                // supplier's kxnum before any other check.
                if (EMClient.getInstance().getCurrentUser().equals(bean.getKxnum())) {
                    new EaseAlertDialog(baseActivity, R.string.not_add_myself).show();
                    return;
                }

                // A kxnum already in the contact list never gets a request. A blacklisted one gets
                // a different message from an ordinary friend.
                if (DemoHelper.getInstance().getContactList().containsKey(bean.getKxnum())) {
                    //let the user know the contact already in your contact list
                    if (EMClient.getInstance().contactManager().getBlackListUsernames().contains(bean.getKxnum())) {
                        new EaseAlertDialog(baseActivity, R.string.user_already_in_contactlist).show();
                        return;
                    }
                    new EaseAlertDialog(baseActivity, R.string.This_user_is_already_your_friend).show();
                    return;
                }

                // The progress dialog and the toast appear before the request starts, so the toast
                // shows even if the request later fails.
                baseActivity.showProgressDialog("正在发送请求...");
                Global.showToast("已请求");
                // The SDK call runs on its own thread so the click returns at once. Any exception
                // becomes a toast carrying its message, and finally closes the progress dialog on
                // both paths.
                new Thread(new Runnable() {
                    public void run() {

                        try {
                            //a hardcoded reason is sent with the request
                            String s = "我从供应商添加你为好友";
                            EMClient.getInstance().contactManager().addContact(bean.getKxnum(), s);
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


        //用户名称
        tvusername.setText(bean.getNickname());
        //描述
        if (!TextUtils.isEmpty(bean.getIntro())) {
            tvdes.setText(bean.getIntro());
        } else {
            // TextUtils.isEmpty treats null and "" alike, so either case shows the fixed
            // placeholder sentence.
            tvdes.setText("这个人很懒，什么也没留下");
        }
        //时间
        String active_time = bean.getActive_time();
        if (!TextUtils.isEmpty(active_time)) {
            // TimeUtil turns the raw active time into display text. An empty or null value sets
            // the label to "" so text from an earlier bind does not remain.
            standardDate = TimeUtil.getStandardDate(active_time);
            time.setText(standardDate);
        } else {
            time.setText("");
        }


        // The badge and the time take turns. With no combo name, the time shows and the badge
        // hides. The gold or silver name shows its own badge, and any other non-empty name shows
        // the copper badge; in every badge case the time is hidden.
        if (TextUtils.isEmpty(bean.getPoster_combo_name())) {
            ivLevel.setVisibility(View.GONE);
            time.setVisibility(View.VISIBLE);
        } else if (bean.getPoster_combo_name().equals("金牌供应商")) {
            ivLevel.setVisibility(View.VISIBLE);
            time.setVisibility(View.GONE);
            ivLevel.setBackgroundResource(R.drawable.privider_j);
        } else if (bean.getPoster_combo_name().equals("银牌供应商")) {
            ivLevel.setVisibility(View.VISIBLE);
            ivLevel.setBackgroundResource(R.drawable.provider_icon_silver);
            time.setVisibility(View.GONE);
        } else {
            ivLevel.setVisibility(View.VISIBLE);
            ivLevel.setBackgroundResource(R.drawable.provider_icon_copper);
            time.setVisibility(View.GONE);

        }

        //图片
        List<SupplierEntity.DataBean.ShopListBean> goods_list = bean.getShop_list();

        // The avatar URL is loaded as given, without the size suffix the thumbnails use.
        MyImageLoader.getInstance().displayImage(Global.mContext, bean.getAvatar_url(), civhead);

        goods_list.size();
        // Thumbnails come from getGoods_list, and each URL has the suffix from
        // ConstUtils.imageViewBreviary(150, 150) appended. For example, two goods fill the first
        // two slots and the third gets the placeholder; zero goods give placeholders in all three.
        if (bean.getGoods_list().size() != 0) {
            // A null first entry shows the placeholder instead of loading an image.
            if (bean.getGoods_list().get(0) != null) {
                MyImageLoader.getInstance().displayImage(Global.mContext, bean.getGoods_list().get(0).getLogo_url() + ConstUtils.imageViewBreviary(150, 150), ivone);
            } else {
                ivone.setBackgroundResource(R.drawable.goods_datil_placeholder_pic);
            }
            if (bean.getGoods_list().size() > 1) {
                MyImageLoader.getInstance().displayImage(Global.mContext, bean.getGoods_list().get(1).getLogo_url() + ConstUtils.imageViewBreviary(150, 150), ivtwe);
            } else {
                // The image drawable is cleared first so a picture left from an earlier bind of
                // this view cannot cover the placeholder background.
                ivtwe.setImageDrawable(null);
                ivtwe.setBackgroundResource(R.drawable.goods_datil_placeholder_pic);
            }
            if (bean.getGoods_list().size() > 2) {
                MyImageLoader.getInstance().displayImage(Global.mContext, bean.getGoods_list().get(2).getLogo_url() + ConstUtils.imageViewBreviary(150, 150), ivthree);
            } else {
                ivthree.setImageDrawable(null);
                ivthree.setBackgroundResource(R.drawable.goods_datil_placeholder_pic);
            }
        } else {
            // All three slots are cleared and set to the placeholder, so a row that showed goods
            // before shows none now.
            ivone.setImageDrawable(null);
            ivtwe.setImageDrawable(null);
            ivthree.setImageDrawable(null);
            ivone.setBackgroundResource(R.drawable.goods_datil_placeholder_pic);
            ivtwe.setBackgroundResource(R.drawable.goods_datil_placeholder_pic);
            ivthree.setBackgroundResource(R.drawable.goods_datil_placeholder_pic);

        }

    }


}
