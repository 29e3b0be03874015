/*
 * Hosts the messaging home screen: a two-tab pager switches between a conversation list and a
 * contact list, a popup menu offers new group, add friend and scan, and a red dot marks unread
 * notifications. Construction registers a contact listener with EMClient and fetches the friend
 * list. That response, and each later added, deleted or invited contact, is parsed into
 * FriendListEntity, handed to DemoHelper and followed by a conversation list refresh. The message
 * listener is added on resume and removed on stop; the contact listener is removed on destroy.
 * Scan results return through onActivityResult and open a profile, a shop or a web page.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.DemoHelper;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.FriendListEntity;
import com.syvovan.haojinhuo.wdl.db.InviteMessgeDao;
import com.syvovan.haojinhuo.wdl.ui.activity.AddContactActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.BaseActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.MessageNotifi;
import com.syvovan.haojinhuo.wdl.ui.activity.NewGroupActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.PersonageActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.PublicWebActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ShopHomePageActivity;
import com.syvovan.haojinhuo.wdl.ui.adapter.ChatMainAdapter;
import com.syvovan.haojinhuo.wdl.ui.view.NoScrollViewPager;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.syvovan.zxing.activity.CaptureActivity;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页消息界面
 */

public class ChatModelFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The tab currently marked selected. onTabSelected clears this one before marking the next, so
     * it must already hold a tab before the first call.
     */
    private TextView mCurrentTab;
    private FrameLayout flchat;
    public NoScrollViewPager nvpChat;
    private ImageView ivsetting;
    private TextView tvchat;
    private TextView tvfriend;
    private ImageView ivred;
    /**
     * Latest notification response. Its count is compared with the stored "count" preference to
     * decide the red dot, and is written there when the notification icon is tapped.
     */
    private MessageNotifi.Entity entity;
    private ImageView ivMsg;
    private FriendListEntity friendListEntity;

    /**
     * Index 0 is the chat tab and 1 the friend tab, matching pager pages 0 and 1 in fragments.
     */
    private TextView[] mTabs = new TextView[2];

    /**
     * Pager pages in order: the conversation list at 0 and the contact list at 1. The same list is
     * exposed by getFragment.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private ConversationListFragment conversationListFragment = new ConversationListFragment();
    private ContactListFragment contactListFragment = new ContactListFragment();
    /**
     * Created in the constructor and reused by initMsg for the notification request.
     */
    private final OkHttpUtils okHttpUtils;
    private final MyContactListener contactListener = new MyContactListener();

    /**
     * Runs at construction, before the fragment is attached. The listener is registered and the
     * friend list request starts even if no view is ever created.
     */
    public ChatModelFragment() {
        fragments.add(conversationListFragment);
        fragments.add(contactListFragment);

        // Sets the listener on the shared contact manager; onDestroy removes it again.
        EMClient.getInstance().contactManager().setContactListener(contactListener);
        okHttpUtils = new OkHttpUtils();
        okHttpUtils.friendList(new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                Gson gson = new Gson();
                friendListEntity = gson.fromJson(body, FriendListEntity.class);

                DemoHelper.getInstance().setData(friendListEntity);
                // The parsed data reaches DemoHelper before contacts are fetched from the server
                // (with no callback), and only then is the conversation list refreshed.
                DemoHelper.getInstance().asyncFetchContactsFromServer(null);
                conversationListFragment.refresh();
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume removes the conversation with this fixed id before the message listener is
        // added.
        EMClient.getInstance().chatManager().deleteConversation("153084", false);
        // Paired with removeMessageListener in onStop, so a resume after a stop adds it again.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    protected void initNet() {

    }

    /**
     * Only onMessageReceived changes anything here, by refreshing the conversation list. The other
     * callbacks leave this fragment's state untouched.
     */
    EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> message) {
            //收到消息
            refreshUIWithMessage();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            //收到透传消息

            for (EMMessage message : messages) {
                // Each command message is expected to carry an EMCmdMessageBody for this cast.
                EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.getBody();
                cmdMsgBody.action();//获取自定义action
            }
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {
            //收到已读回执
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> message) {
            //收到已送达回执

        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            //消息状态变动
        }
    };

    /**
     * 联系人变动监听
     */
    public class MyContactListener implements EMContactListener {
        @Override
        public void onContactAdded(String username) {                 // 增加了联系人时回调此方法
            // Added, deleted and invited contacts each refetch the whole friend list and repeat
            // the constructor's parse, DemoHelper update and refresh. Agreed and refused requests
            // do nothing.
            OkHttpUtils okHttpUtils = new OkHttpUtils();
            okHttpUtils.friendList(new OkHttpUtils.CallListener() {
                @Override
                public void call(String body) {
                    Gson gson = new Gson();
                    friendListEntity = gson.fromJson(body, FriendListEntity.class);

                    DemoHelper.getInstance().setData(friendListEntity);
                    DemoHelper.getInstance().asyncFetchContactsFromServer(null);
                    conversationListFragment.refresh();
                }
            });
        }

        @Override
        public void onContactDeleted(String username) {               //被删除时回调此方法
            OkHttpUtils okHttpUtils = new OkHttpUtils();
            okHttpUtils.friendList(new OkHttpUtils.CallListener() {
                @Override
                public void call(String body) {
                    Gson gson = new Gson();
                    friendListEntity = gson.fromJson(body, FriendListEntity.class);

                    DemoHelper.getInstance().setData(friendListEntity);
                    DemoHelper.getInstance().asyncFetchContactsFromServer(null);
                    conversationListFragment.refresh();
                }
            });
        }

        @Override
        public void onContactInvited(String username, String reason) {    //接收到好友邀请
            // The invitation is saved to the local invite table before the friend list is
            // refetched.
            new InviteMessgeDao(Global.mContext).saveMessage(username, reason);
            OkHttpUtils okHttpUtils = new OkHttpUtils();
            okHttpUtils.friendList(new OkHttpUtils.CallListener() {
                @Override
                public void call(String body) {
                    Gson gson = new Gson();
                    friendListEntity = gson.fromJson(body, FriendListEntity.class);

                    DemoHelper.getInstance().setData(friendListEntity);
                    DemoHelper.getInstance().asyncFetchContactsFromServer(null);
                    conversationListFragment.refresh();
                }
            });
        }

        @Override
        public void onContactAgreed(String username) {               //好友请求被同意
        }

        @Override
        public void onContactRefused(String username) {              //好友请求被拒绝
        }

    }

    @Override
    public void onStop() {
        // Removed before super.onStop, so messages arriving while stopped no longer trigger
        // refreshes.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Unregisters the listener added in the constructor.
        EMClient.getInstance().contactManager().removeContactListener(contactListener);
        super.onDestroy();
    }

    private void initMsg() {

        okHttpUtils.msgPushList("1", "100", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {

                entity = gson.fromJson(body, MessageNotifi.Entity.class);

                // The dot changes only when the server count differs from the count stored at the
                // last icon tap. With 3 stored, a count of 5 shows the dot, 0 hides it, and 3
                // leaves it as it is. A null count also leaves it untouched.
                if (entity.getCount() != null &&
                        Integer.parseInt(entity.getCount()) != PreferencesUtils.getInt(Global.mContext, "count", 0)) {
                    if (Integer.parseInt(entity.getCount()) > 0) {

                        ivred.setVisibility(View.VISIBLE);

                    } else {

                        ivred.setVisibility(View.GONE);

                    }
                }
            }
        });
    }

    /**
     * Lets other code show or hide the dot. ivred is bound only in initViews, so the view must
     * exist first.
     */
    public void setRed(boolean b) {

        ivred.setVisibility(b ? View.VISIBLE : View.GONE);

    }

    /**
     * The refresh is posted to the UI thread because this is called from the message listener
     * callback. mActivity must be set by then.
     */
    public void refreshUIWithMessage() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // refresh unread count
                if (conversationListFragment != null) {
                    conversationListFragment.refresh();
                }
            }
        });
    }

    @Override
    protected View initSubSuccee() {
        return null;
    }

    public List<Fragment> getFragment() {
        return fragments;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        return view;
    }

    @Override
    protected void initViews(View root) {
        // The notification request starts first. Its response touches ivred, which is bound a few
        // steps below.
        initMsg();
        mTabs[0] = (TextView) root.findViewById(R.id.tv_chat);
        mTabs[1] = (TextView) root.findViewById(R.id.tv_friend);
        ivsetting = (ImageView) root.findViewById(R.id.iv_setting);
        nvpChat = (NoScrollViewPager) root.findViewById(R.id.nvp_chat);
        // Gives onTabSelected a tab to clear before it highlights tab 0.
        mCurrentTab = mTabs[0];
        //默认选中“消息”
        onTabSelected(0);
        // The pager gets its adapter and page listener before the tab click listeners are
        // attached.
        initViewPager();
        ivred = (ImageView) root.findViewById(R.id.iv_red);
        ivMsg = (ImageView) root.findViewById(R.id.iv_msg);

        mTabs[0].setOnClickListener(this);
        mTabs[1].setOnClickListener(this);
        //添加消息弹窗点击事件
        ivsetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //对PopupWindow进行布局
                View contentView = LayoutInflater.from(mActivity).inflate(R.layout.popwindow_chat, null);
                // Each tap builds a new popup, anchored below the settings icon and offset by -200
                // horizontally and 10 vertically.
                CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(mActivity)
                        .setView(contentView)
                        .setFocusable(true)//是否获取焦点
                        .setOutsideTouchable(true)//是否PopupWindow以外触摸dissmiss
                        .create()//创建PopupWindow
                        .showAsDropDown(ivsetting, -200, 10);
                LinearLayout llGroup = (LinearLayout) contentView.findViewById(R.id.ll_group);
                LinearLayout llAddFriend = (LinearLayout) contentView.findViewById(R.id.ll_add_friend);
                LinearLayout llScan = (LinearLayout) contentView.findViewById(R.id.ll_scan);
                //新建组聊
                llGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(Global.mContext, NewGroupActivity.class));
                        popWindow.dissmiss();
                    }
                });
                //添加好友
                llAddFriend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(Global.mContext, AddContactActivity.class));
                        popWindow.dissmiss();
                    }
                });
                //扫一扫
                llScan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //打开扫描界面扫描条形码或二维码
                        Intent openCameraIntent = new Intent(mActivity, CaptureActivity.class);
                        // Request code 0. onActivityResult does not check the code, so any OK
                        // result carrying data is treated as a scan.
                        startActivityForResult(openCameraIntent, 0);
                        popWindow.dissmiss();
                    }
                });
            }
        });
        //消息通知界面
        ivMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Storing the current count means initMsg shows the dot again only when the server
                // count changes. The dot is hidden either way.
                if (entity != null && entity.getCount() != null) {
                    PreferencesUtils.putInt(Global.mContext, "count", Integer.parseInt(entity.getCount()));
                }

                ivred.setVisibility(View.GONE);
                setIntent(MessageNotifi.class);
            }
        });

    }

    private void initViewPager() {
        // Child fragment manager, because the pages are nested inside this fragment.
        ChatMainAdapter chatMainAdapter = new ChatMainAdapter(getChildFragmentManager(), fragments);
        nvpChat.setAdapter(chatMainAdapter);
        nvpChat.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the tab highlight in step with swipes and with setCurrentItem calls from
                // onClick.
                onTabSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BaseActivity mActivity = this.mActivity;
//处理扫描结果
        if (resultCode == mActivity.RESULT_OK) {
            if (null != data) {
                Bundle bundle = data.getExtras();
                String scanResult = bundle.getString("result");
                if (scanResult.contains("appscan")) {
                    if (scanResult.contains("kxnum")) {
                        Intent intent = new Intent(Global.mContext, PersonageActivity.class);
                        String[] split = scanResult.split("/");
                        String kxNum = split[split.length - 1];
                        intent.putExtra("username",kxNum);
                        startActivity(intent);
                    } else if(scanResult.contains("shop_id")){


                        Intent intent = new Intent(Global.mContext, ShopHomePageActivity.class);
                        String[] split = scanResult.split("/");
                        String shop_id = null;
                        String user_id = null;
                        // The loop stops one short of the last segment so split[i+1] stays in
                        // range. A key with no segment after it leaves its value null.
                        for (int i = 0; i < split.length - 1; i++) {
                            if (split[i].equals("user_id")){
                                user_id = split[i+1];
                            }else if (split[i].equals("shop_id")){
                                shop_id = split[i+1];
                            }
                        }
                        intent.putExtra("user_id",user_id);
                        intent.putExtra("shop_id",shop_id);
                        startActivity(intent);
                    }
                } else {
                    //其他店铺
                    Intent intent = new Intent(Global.mContext, PublicWebActivity.class);
                    intent.putExtra("key", scanResult);
                    intent.putExtra("type", "其他店铺");
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping a tab only moves the pager; the highlight follows through onPageSelected.
        switch (v.getId()) {
            case R.id.tv_chat:
                nvpChat.setCurrentItem(0);
                break;
            case R.id.tv_friend:
                nvpChat.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    /**
     * i must be 0 or 1, the indexes of mTabs.
     */
    private void onTabSelected(int i) {
        mCurrentTab.setSelected(false);

        mCurrentTab = mTabs[i];
        mCurrentTab.setSelected(true);
    }
}
