/*
 * Binds one supplier row (avatar, nickname, intro) from a SupplyManageEntity.DataBean and, for
 * entries not marked as friends, shows a tap target that sends a contact request through the chat
 * SDK. onRefreshViews stores the row's bean in a field, and the click path addFriend then IMAdd
 * reads that field, so a tap acts on the bean most recently bound to this holder. IMAdd first
 * turns away the current user and existing contacts with an alert dialog. Otherwise it shows a
 * progress dialog and sends the request on a new thread, reporting the outcome by toast.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hankkin.library.CircleImageView;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.easeui.widget.EaseAlertDialog;
import com.syvovan.haojinhuo.wdl.base.DemoHelper;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.SupplyManageEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.BaseActivity;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.hyphenate.chat.EMClient;
import com.wevey.selector.dialog.MDEditDialog;

public class SupplyManageAgencyHodler extends BaseHolder<SupplyManageEntity.DataBean> {

    private LinearLayout llitem;
    private CircleImageView civsupplierhead;
    private TextView tvsuppliername;
    private TextView tvsupplierabstract;
    private TextView tvcount;
    /**
     * Used as the owner of the alert and progress dialogs raised by IMAdd.
     */
    private final BaseActivity baseActivity;


    public SupplyManageAgencyHodler(Context context, ViewGroup viewGroup, BaseAdapter adapter) {
        super(context, viewGroup, adapter);
        // mContext must refer to a BaseActivity, or this cast throws ClassCastException when the
        // holder is built.
        baseActivity = (BaseActivity) mContext;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the parent only supplies layout params and the row is not
        // added to it here.
        View view = inflater.inflate(R.layout.item_supply_manage, viewGroup, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        tvcount = (TextView) view.findViewById(R.id.tv_count);
        llitem = (LinearLayout) view.findViewById(R.id.ll_item);
        tvsupplierabstract = (TextView) view.findViewById(R.id.tv_supplier_abstract);
        tvsuppliername = (TextView) view.findViewById(R.id.tv_supplier_name);
        civsupplierhead = (CircleImageView) view.findViewById(R.id.civ_supplier_head);
    }

    @Override
    protected void onRefreshViews(final SupplyManageEntity.DataBean bean, int position) {
        // IMAdd reads this field after a click, not the parameter, so it is overwritten on every
        // refresh to keep a reused holder acting on its current row.
        this.bean = bean;
        MyImageLoader.getInstance().displayImage(Global.mContext, bean.getAvatat_url(), civsupplierhead);
        tvsuppliername.setText(bean.getNickname());
        tvsupplierabstract.setText(bean.getIntro());
        // Friends get no add button; any other entry gets it, and because both branches set
        // visibility, a recycled row never keeps the previous row's state.
        if (bean.isFriend()) {
            tvcount.setVisibility(View.GONE);
        } else {
            tvcount.setVisibility(View.VISIBLE);
        }

        // A fresh listener is set on each refresh; while the view is GONE it cannot be tapped, so
        // only non-friends can reach addFriend.
        tvcount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFriend();
            }


        });

    }

    private SupplyManageEntity.DataBean bean;

    private void addFriend() {
        // The fixed text becomes the reason string sent with the contact request.
        IMAdd("我在供给管理请求添加你为好友");
    }

    private MDEditDialog dialogName;

    /**
     * 环信加好友
     */
    private void IMAdd(final String s) {
        // The bean's kxnum serves as the chat user name in every check and in the request; asking
        // to add yourself shows an alert and sends nothing.
        if (EMClient.getInstance().getCurrentUser().equals(bean.getKxnum())) {
            new EaseAlertDialog(baseActivity, R.string.not_add_myself).show();
            return;
        }

        // Contacts are looked up by that same name; if already present, no request is ever sent.
        if (DemoHelper.getInstance().getContactList().containsKey(bean.getKxnum())) {
            //let the user know the contact already in your contact list
            if (EMClient.getInstance().contactManager().getBlackListUsernames().contains(bean.getKxnum())) {
                // A contact that is also on the blacklist gets a different message from a plain
                // existing friend.
                new EaseAlertDialog(baseActivity, R.string.user_already_in_contactlist).show();
                return;
            }
            new EaseAlertDialog(baseActivity, R.string.This_user_is_already_your_friend).show();
            return;
        }

        // The progress dialog opens on the calling thread before the worker starts; the finally
        // block below closes it whether addContact returns or throws.
        baseActivity.showProgressDialog("正在发送请求...");
        Global.showToast("已请求");
        // addContact is a blocking network call, so it runs on its own thread instead of the UI
        // thread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    // s is the request message passed down from addFriend.
                    EMClient.getInstance().contactManager().addContact(bean.getKxnum(), s);
                    Global.showToast("发送请求成功，等待对方确认");

                } catch (Exception e) {
                    // Any exception ends here, with its message appended to the failure toast.
                    Global.showToast("请求添加好友失败：" + e.getMessage());
                } finally {
                    baseActivity.dismissProgressDialog();
                }
            }
        }).start();
    }

}
