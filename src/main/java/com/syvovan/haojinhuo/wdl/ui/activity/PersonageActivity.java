/*
 * Shows a user's profile, their shop row, and a button to either chat with them or send a friend
 * request. There are two entry paths. With a "username" extra the user is looked up by
 * getindexUser: an empty result binds the views at once with no friend list, otherwise the first
 * record becomes dataBean and the friend list is fetched. Without it, a serialized
 * SupplierEntity.DataBean extra is used and only the friend list is fetched. Each path ends in
 * initView then initListener, which read the shared fields dataBean, username and friendListEntity
 * set by the callbacks.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hankkin.library.CircleImageView;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.easeui.widget.EaseAlertDialog;
import com.syvovan.haojinhuo.wdl.base.DemoHelper;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.FriendListEntity;
import com.syvovan.haojinhuo.wdl.bean.SuccessBean;
import com.syvovan.haojinhuo.wdl.bean.SupplierEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.PersonAdapter;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.hyphenate.chat.EMClient;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.interfaces.OnItemClickListeners;
import com.wevey.selector.dialog.MDEditDialog;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 他的详细资料
 */
public class PersonageActivity extends BaseActivity {
    private RecyclerView rcvPerson;
    private AutoLinearLayout llsetdes;
    private MDEditDialog des;
    private TextView tvname;
    private CircleImageView civhead;
    private TextView tvkxnum;
    private TextView tvsend;
    private String username;
    /**
     * Records returned by the username lookup; only the first one is used as dataBean.
     */
    private List<SupplierEntity.DataBean> data;//货源信息
    /**
     * Profile being shown. It is null when the lookup returned no record, and initView then falls
     * back to the bare username.
     */
    private SupplierEntity.DataBean dataBean;
    private LinearLayout llTop;
    private ImageView ivLogo;
    private Window window;
    private TextView tvtotalshop;
    /**
     * Current user's friend list. It stays null on the empty-lookup path, which initListener turns
     * into an empty list.
     */
    private FriendListEntity friendListEntity;
    private TextView tvDes;
    private TextView tvShopName;
    private FriendListEntity friendListEntity1;
    private SupplierEntity supplierEntity;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personage);
        initTitle();
        window = getWindow();
        // Status bar coloring needs API 21, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.title));
        }
    }

    @Override
    protected void initNet() {
        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        // The username extra takes priority; the serialized profile is read only when it is
        // absent, and in that case username stays null.
        if (username != null) {
            initNetWork();
        } else {
            dataBean = (SupplierEntity.DataBean) intent.getSerializableExtra("data");
            dataBean.getShop_list();
            okHttpUtils.friendList(new OkHttpUtils.CallListener() {
                @Override
                public void call(String body) {
                    friendListEntity = gson.fromJson(body, FriendListEntity.class);
                    initView();//初始化页面
                    initListener();
                }
            });
        }

    }

    private void initTitle() {
        llTop = (LinearLayout) findViewById(R.id.ll_top);
        ViewGroup.LayoutParams layoutParams = llTop.getLayoutParams();
        // The header height is given as 45 dp and converted to pixels for the layout params.
        layoutParams.height = Global.dp2px(45);
        llTop.setLayoutParams(layoutParams);
        llTop.setBackgroundColor(getResources().getColor(R.color.white));
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("个人信息");
        tvTitle.setTextColor(getResources().getColor(R.color.title));
        ivLogo = (ImageView) findViewById(R.id.iv_logo);
        ivLogo.setImageResource(R.drawable.chat_icon_back);
    }

    private void initNetWork() {
        okHttpUtils.getindexUser(username, new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                supplierEntity = gson.fromJson(body, SupplierEntity.class);
                data = supplierEntity.getData();
                // With no record there is no dataBean to compare against friends, so the friend
                // list request is skipped and the views are bound directly.
                if (data.size() == 0) {
                    initView();//初始化页面
                    initListener();
                } else {
                    dataBean = supplierEntity.getData().get(0);
                    okHttpUtils.friendList(new OkHttpUtils.CallListener() {
                        @Override
                        public void call(String body) {
                            friendListEntity = gson.fromJson(body, FriendListEntity.class);
                            initView();//初始化页面
                            initListener();
                        }
                    });
                }

            }
        });
    }


    private void initView() {
        tvtotalshop = (TextView) findViewById(R.id.tv_total_shop);
        tvsend = (TextView) findViewById(R.id.tv_send);
        llsetdes = (AutoLinearLayout) findViewById(R.id.ll_set_des);
        tvkxnum = (TextView) findViewById(R.id.tv_kxnum);
        tvname = (TextView) findViewById(R.id.tv_name);
        civhead = (CircleImageView) findViewById(R.id.civ_head);

        rcvPerson = (RecyclerView) findViewById(R.id.rcv_person);
        tvDes = (TextView) findViewById(R.id.tv_des);
        ImageView ivLevel = (ImageView) findViewById(R.id.iv_level);
        TextView tvLevel = (TextView) findViewById(R.id.tv_level);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (dataBean != null) {
            tvTitle.setText("个人信息");
            tvLevel.setText(dataBean.getUser_rank_name());
            MyImageLoader.getInstance().displayImage(Global.mContext, dataBean.getRank_icon_url(), ivLevel);
            // Rank id "7" replaces the rank name and icon with an approval label: is_approve "0"
            // shows the unapproved label and icon, and any other value shows approved.
            if (dataBean.getUser_rank_id().equals("7")) {
                if (dataBean.getIs_approve().equals("0")) {
                    MyImageLoader.getInstance().displayImage(Global.mContext, "http://images.example/notFound.png", ivLevel);
                    tvLevel.setText("未认证");
                } else {
                    tvLevel.setText("已认证");
                }
            }
            tvname.setText(dataBean.getNickname());
            tvkxnum.setText("进货号：" + dataBean.getKxnum());
            MyImageLoader.getInstance().displayImage(Global.mContext, dataBean.getAvatar_url(), civhead);

            List<SupplierEntity.DataBean.ShopListBean> goods_list = dataBean.getShop_list();
            int size = goods_list.size();

            LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);
            rcvPerson.setLayoutManager(gridLayoutManager);
            // Horizontal orientation makes the shop list scroll sideways in a single row.
            gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            PersonAdapter personAdapter = new PersonAdapter(Global.mContext, goods_list, false, dataBean.getUser_id());
            rcvPerson.setAdapter(personAdapter);
            personAdapter.setOnItemClickListener(new OnItemClickListeners<SupplierEntity.DataBean.ShopListBean>() {
                @Override
                public void onItemClick(ViewHolder viewHolder, SupplierEntity.DataBean.ShopListBean data, int position) {
                    Intent intent = new Intent(Global.mContext, ShopHomePageActivity.class);
                    intent.putExtra("user_id", dataBean.getUser_id());
                    intent.putExtra("shop_id", data.getShop_id());
                    // The activity is started through Global.mContext rather than this activity,
                    // hence the new-task flag.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Global.mContext.startActivity(intent);

                }
            });
            tvDes.setText(dataBean.getIntro());
        } else {
            tvTitle.setText("个人信息");
            // Without a profile, both the name and the number lines show the raw username, and the
            // avatar loader gets an empty URL.
            tvname.setText(username);
            tvkxnum.setText("进货号：" + username);
            MyImageLoader.getInstance().displayImage(Global.mContext, "", civhead);
        }
    }

    private void initListener() {
        // (no friend list was fetched for a user that was not found)
        List<FriendListEntity.DataBean> data1 = friendListEntity == null ? new ArrayList<FriendListEntity.DataBean>() : friendListEntity.getData();
        // Each friend that does not match overwrites the button with the add-friend action, and a
        // match sets the chat action and stops the loop. So the outcome depends only on whether
        // any friend's kxnum equals username. With an empty list, the button keeps its layout text
        // and gets no listener. On the serialized-profile path username is null, so no friend
        // matches.
        for (FriendListEntity.DataBean data : data1) {
            if (data.getKxnum().equals(username)) {
                tvsend.setText("发消息");
                tvsend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(PersonageActivity.this, ChatActivity.class);
                        // The chat target comes from dataBean, not username, so this relies on the
                        // two naming the same user.
                        intent.putExtra("userId", dataBean.getKxnum());
                        intent.putExtra("name", dataBean.getNickname());
                        startActivity(intent);
                    }
                });
                break;
            } else {
                tvsend.setText("加为好友");
                tvsend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        okHttpUtils = new OkHttpUtils();
                        // A fresh lookup refreshes dataBean and supplierEntity. It only warns when
                        // the user registered with type "cwap" and does not stop the request that
                        // follows.
                        okHttpUtils.getindexUser(username, new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String body) {
                                Gson gson = new Gson();
                                supplierEntity = gson.fromJson(body, SupplierEntity.class);
                                dataBean = supplierEntity.getData().get(0);
                                if (dataBean.getRegister_app_type().equals("cwap")) {
                                    Global.showToast("此用户来自微信端的分销商");
                                }

                            }
                        });
                        // Local checks run before any network work: requesting yourself shows a
                        // dialog and a toast; a contact already held, whether blacklisted or not,
                        // only shows a dialog. Each case returns early.
                        if (EMClient.getInstance().getCurrentUser().equals(username)) {
                            new EaseAlertDialog(PersonageActivity.this, com.syvovan.haojinhuo.R.string.not_add_myself).show();
                            showToast(getString(com.syvovan.haojinhuo.R.string.not_add_myself));
                            return;
                        }
                        if (DemoHelper.getInstance().getContactList().containsKey(username)) {
                            //let the user know the contact already in your contact list
                            if (EMClient.getInstance().contactManager().getBlackListUsernames().contains(username)) {
                                new EaseAlertDialog(PersonageActivity.this, com.syvovan.haojinhuo.R.string.user_already_in_contactlist).show();
                                return;
                            }
                            new EaseAlertDialog(PersonageActivity.this, com.syvovan.haojinhuo.R.string.This_user_is_already_your_friend).show();
                            return;
                        }

                        showProgressDialog("正在发送请求...");
                        // addContact runs on a worker thread. The app server's addFriend call is
                        // made from the UI thread only after addContact returns without throwing,
                        // so a failed chat request never reaches the server.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    //demo use a hardcode reason here, you need let user to input if you like
                                    String s = "我添加你为好友";
                                    EMClient.getInstance().contactManager().addContact(username, s);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            okHttpUtils.addFriend(username, new OkHttpUtils.CallListener() {
                                                @Override
                                                public void call(String body) {
                                                    SuccessBean successBean = gson.fromJson(body, SuccessBean.class);
                                                    // An error of 0 means the request was recorded and
                                                    // now waits for the other user; otherwise the server
                                                    // message is shown.
                                                    if (successBean.getError() == 0) {
                                                        showToast("发送请求成功，等待对方确认");
                                                    } else {
                                                        Global.showToast(successBean.getMsg());
                                                    }
                                                }
                                            });
                                        }
                                    });

                                } catch (final Exception e) {
                                    showToast("请求添加好友失败：" + e.getMessage());
                                } finally {
                                    // The progress dialog is dismissed in finally, so it closes
                                    // whether addContact succeeded or threw.
                                    dismissProgressDialog();
                                }
                            }
                        }).start();
                    }
                });
            }
        }
        tvtotalshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the first shop in the list, if there is one. With no profile or an empty
                // shop list the click does nothing.
                int size = dataBean == null ? 0 : dataBean.getShop_list().size();
                if (size != 0) {
                    String user_id = dataBean.getUser_id();//user_id
                    SupplierEntity.DataBean.ShopListBean shopListBean = dataBean.getShop_list().get(0);
                    Intent intent = new Intent(Global.mContext, ShopHomePageActivity.class);
                    intent.putExtra("user_id", user_id);
                    intent.putExtra("shop_id", shopListBean.getShop_id());
                    startActivity(intent);
                }
            }
        });
    }


}
