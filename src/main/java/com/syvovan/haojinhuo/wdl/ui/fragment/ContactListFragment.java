/*
 * Shows friends split into friend groups: a row of tabs, one per group, and a list of the selected
 * group's friends under a fixed friend-requests entry. initNet fetches the groups. showGroups
 * rebuilds the tabs and the sorted friend list. shownFriends is the state that ties list positions
 * to friends for taps and long presses. Moving or deleting a friend calls the server and then
 * fetches the groups again, keeping the same tab selected.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.easeui.domain.EaseUser;
import com.syvovan.haojinhuo.wdl.base.DemoHelper;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.FriendListEntity;
import com.syvovan.haojinhuo.wdl.bean.SuccessBean;
import com.syvovan.haojinhuo.wdl.ui.activity.GroupManagementActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.InviteMsgActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.PersonageActivity;
import com.syvovan.haojinhuo.wdl.ui.adapter.ContactAdapter;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 好友列表: the friends of one friend group (tabs on top), sorted by initial letter, under the
 * "申请与加入" entry. Tapping a friend opens the profile; a long press moves the friend to another
 * group or deletes the friend.
 */
public class ContactListFragment extends BaseFragment {
    /** Name of the entry that opens the friend requests (ContactHolder draws it apart). */
    private static final String NEW_FRIENDS = "申请与加入";

    /**
     * Holds the group tabs, which showGroups rebuilds on every call.
     */
    private LinearLayout llGroup;
    private TextView tvGroupManage;
    private ListView lvContact;
    private ContactAdapter contactAdapter;
    /**
     * The last successful answer of the group fetch. It is null until one arrives, and groups()
     * treats null as no groups.
     */
    private Entity entity;
    /** group_id of the tab shown; null shows the first group. */
    private String selectedGroupId;
    /** The friends shown, in list order after the "申请与加入" row. */
    private List<Entity.FriendBean> shownFriends = new ArrayList<Entity.FriendBean>();

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_contact_list, container, false);
    }

    @Override
    protected void initViews(View root) {
        llGroup = (LinearLayout) root.findViewById(R.id.ll_group);
        tvGroupManage = (TextView) root.findViewById(R.id.tv_group_manage);
        lvContact = (ListView) root.findViewById(R.id.lv_contact);
        // The adapter starts with only the requests entry, since shownFriends stays empty until
        // the groups arrive.
        contactAdapter = new ContactAdapter(mActivity, contactList(), false);
        lvContact.setAdapter(contactAdapter);

        tvGroupManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, GroupManagementActivity.class));
            }
        });
        lvContact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is always the requests entry, so friend rows are off by one: row 3 is
                // shownFriends.get(2). This holds while the adapter's list and shownFriends come
                // from the same showGroups run.
                if (position == 0) {
                    startActivity(new Intent(mActivity, InviteMsgActivity.class));
                    return;
                }
                Intent intent = new Intent(mActivity, PersonageActivity.class);
                intent.putExtra("username", shownFriends.get(position - 1).getKxnum());
                startActivity(intent);
            }
        });
        lvContact.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning false leaves a long press on the requests row unhandled, so no menu
                // opens for it.
                if (position == 0) {
                    return false;
                }
                showFriendMenu(shownFriends.get(position - 1));
                // Returning true consumes the long press, so the normal item click does not also
                // fire.
                return true;
            }
        });
    }

    @Override
    protected void initNet() {
        // loadGroups also serves as the refresh after a move or a delete.
        loadGroups();
    }

    /** Fetches the friend groups with their friends and shows them. */
    private void loadGroups() {
        okHttpUtils.getGroupingList(new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                Entity result = gson.fromJson(body, Entity.class);
                // A non-zero error keeps the previous entity and tabs and only shows the server's
                // message.
                if (result.getError() != 0) {
                    Global.showToast(result.getMsg());
                    return;
                }
                entity = result;
                // The answer can come before initViews has run. The result is still stored in
                // entity, but showGroups runs only once llGroup is set.
                if (llGroup != null) {
                    showGroups();
                }
            }
        });
    }

    /** One tab per group ("name(count)"); the selected group's friends fill the list. */
    private void showGroups() {
        List<Entity.DataBean> groups = groups();
        Entity.DataBean selected = null;
        // The loop keeps the group whose group_id equals selectedGroupId, or the last such group
        // if several match. An unknown or null id falls back to the first group. No groups at all
        // leaves nothing selected and an empty list.
        for (Entity.DataBean group : groups) {
            if (group.getGroup_id() != null && group.getGroup_id().equals(selectedGroupId)) {
                selected = group;
            }
        }
        if (selected == null && !groups.isEmpty()) {
            selected = groups.get(0);
        }
        // The id is written back so that later refreshes and the move dialog use the group
        // actually shown.
        selectedGroupId = selected == null ? null : selected.getGroup_id();

        // Every tab is rebuilt on each call, tab clicks included, so the selection lives only in
        // selectedGroupId.
        llGroup.removeAllViews();
        for (final Entity.DataBean group : groups) {
            TextView tab = new TextView(mActivity);
            // A group "A" with 3 friends reads "A(3)"; a null friend_list counts as 0.
            tab.setText(group.getGroup_name() + "(" + friends(group).size() + ")");
            tab.setPadding(Global.dp2px(10), Global.dp2px(8), Global.dp2px(10), Global.dp2px(8));
            // This compares references, which works because selected is taken from this same
            // groups list.
            tab.setSelected(group == selected);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap only changes the id and redraws from the stored entity; nothing is
                    // fetched.
                    selectedGroupId = group.getGroup_id();
                    showGroups();
                }
            });
            llGroup.addView(tab);
        }

        // The friends are copied into a new list, so the sort below does not reorder the group's
        // own list inside entity.
        shownFriends = new ArrayList<Entity.FriendBean>(selected == null ? new ArrayList<Entity.FriendBean>() : friends(selected));
        Collections.sort(shownFriends, new Comparator<Entity.FriendBean>() {
            @Override
            public int compare(Entity.FriendBean a, Entity.FriendBean b) {
                // Each comparison builds fresh EaseUser objects only to read their initial
                // letters.
                String la = user(a).getInitialLetter();
                String lb = user(b).getInitialLetter();
                // "#" (no latin initial) goes after Z
                if (la.equals(lb)) {
                    return 0;
                }
                if (la.equals("#")) {
                    return 1;
                }
                if (lb.equals("#")) {
                    return -1;
                }
                return la.compareTo(lb);
            }
        });
        // The adapter gets a fresh list built from the sorted friends, which keeps row i+1 matched
        // to shownFriends.get(i).
        contactAdapter.setDatas(contactList());
    }

    /** The "申请与加入" entry, then the shown friends. */
    private List<EaseUser> contactList() {
        List<EaseUser> users = new ArrayList<EaseUser>();
        // This entry always takes row 0, which both click handlers rely on.
        users.add(new EaseUser(NEW_FRIENDS));
        for (Entity.FriendBean friend : shownFriends) {
            users.add(user(friend));
        }
        return users;
    }

    private static EaseUser user(Entity.FriendBean friend) {
        // The EaseUser is keyed by kxnum, the same value the profile page receives as "username".
        EaseUser user = new EaseUser(friend.getKxnum());
        user.setNick(friend.getNickname());
        user.setAvatar(friend.getAvatar_url());
        return user;
    }

    private List<Entity.DataBean> groups() {
        // A missing answer or null data gives an empty list, so callers can loop without null
        // checks.
        return entity == null || entity.getData() == null ? new ArrayList<Entity.DataBean>() : entity.getData();
    }

    private static List<Entity.FriendBean> friends(Entity.DataBean group) {
        // A null friend_list is treated as empty for counts and for the shown list.
        return group.getFriend_list() == null ? new ArrayList<Entity.FriendBean>() : group.getFriend_list();
    }

    private void showFriendMenu(final Entity.FriendBean friend) {
        new AlertDialog.Builder(mActivity)
                .setItems(new String[]{"移动分组", "删除好友"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 is 移动分组; any other index opens the delete dialog.
                        if (which == 0) {
                            showMoveDialog(friend);
                        } else {
                            showDeleteDialog(friend);
                        }
                    }
                })
                .show();
    }

    /** Lists the other groups; the one picked gets the friend (Char/friendAddGroup). */
    private void showMoveDialog(final Entity.FriendBean friend) {
        final List<Entity.DataBean> others = new ArrayList<Entity.DataBean>();
        for (Entity.DataBean group : groups()) {
            // The current group and groups without an id are left out, so a friend can only be
            // moved to a different, identifiable group.
            if (group.getGroup_id() != null && !group.getGroup_id().equals(selectedGroupId)) {
                others.add(group);
            }
        }
        if (others.isEmpty()) {
            showToast("没有其他分组");
            return;
        }
        String[] names = new String[others.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = others.get(i).getGroup_name();
        }
        new AlertDialog.Builder(mActivity)
                .setTitle("移动到分组")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes both names and others, which were built in the same order,
                        // so the chosen name maps to its group.
                        okHttpUtils.getFriendAddGroup(friend.getFriend_id(), others.get(which).getGroup_id(), new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String body) {
                                SuccessBean successBean = gson.fromJson(body, SuccessBean.class);
                                if (successBean.getError() == 0) {
                                    Global.showToast("移动成功");
                                    // Refetching keeps selectedGroupId, so the same tab stays open
                                    // and the moved friend leaves its list.
                                    loadGroups();
                                } else {
                                    Global.showToast(successBean.getMsg());
                                }
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * Deletes the friend on the app's server (HXChat/deleteFriend), then the chat contact, then
     * fetches the friend list again for DemoHelper, as the chat page does on contact changes.
     */
    private void showDeleteDialog(final Entity.FriendBean friend) {
        new AlertDialog.Builder(mActivity)
                .setMessage("确定删除好友" + (friend.getNickname() == null ? friend.getKxnum() : friend.getNickname()) + "？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        okHttpUtils.deleteFriend(friend.getKxnum(), new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String body) {
                                SuccessBean successBean = gson.fromJson(body, SuccessBean.class);
                                // On a server error nothing else runs, and the chat contact and
                                // both lists stay as they were.
                                if (successBean.getError() != 0) {
                                    Global.showToast(successBean.getMsg());
                                    return;
                                }
                                Global.showToast("删除成功");
                                // deleteContact blocks, so it runs off the UI thread
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            EMClient.getInstance().contactManager().deleteContact(friend.getKxnum());
                                        } catch (HyphenateException e) {
                                            // A failed chat-side delete only shows a message; the
                                            // server-side delete has already succeeded and stays.
                                            Global.showToast("删除聊天好友失败：" + e.getMessage());
                                        }
                                    }
                                }).start();
                                // This fetch and loadGroups start at once, without waiting for the
                                // chat delete thread above.
                                okHttpUtils.friendList(new OkHttpUtils.CallListener() {
                                    @Override
                                    public void call(String body) {
                                        // DemoHelper gets the parsed list first, then reloads its
                                        // contacts from the server with no callback.
                                        DemoHelper.getInstance().setData(gson.fromJson(body, FriendListEntity.class));
                                        DemoHelper.getInstance().asyncFetchContactsFromServer(null);
                                    }
                                });
                                loadGroups();
                            }
                        });
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    protected View initSubSuccee() {
        return null;
    }

    /**
     * Answer of Char/groupAndFriendList: the friend groups, each with its friends.
     */
    static class Entity {
        /**
         * 0 means success; every caller here treats any other value as failure and shows msg.
         */
        private int error;
        private String msg;
        private List<DataBean> data;

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            /** "0" for the default group. */
            private String group_id;
            private String group_name;
            private List<FriendBean> friend_list;

            public String getGroup_id() {
                return group_id;
            }

            public void setGroup_id(String group_id) {
                this.group_id = group_id;
            }

            public String getGroup_name() {
                return group_name;
            }

            public void setGroup_name(String group_name) {
                this.group_name = group_name;
            }

            public List<FriendBean> getFriend_list() {
                return friend_list;
            }

            public void setFriend_list(List<FriendBean> friend_list) {
                this.friend_list = friend_list;
            }
        }

        public static class FriendBean {
            /** Id of the friendship, as Char/friendAddGroup takes it. */
            private String friend_id;
            /** Chat account of the friend. */
            private String kxnum;
            private String nickname;
            private String avatar_url;

            public String getFriend_id() {
                return friend_id;
            }

            public void setFriend_id(String friend_id) {
                this.friend_id = friend_id;
            }

            public String getKxnum() {
                return kxnum;
            }

            public void setKxnum(String kxnum) {
                this.kxnum = kxnum;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar_url() {
                return avatar_url;
            }

            public void setAvatar_url(String avatar_url) {
                this.avatar_url = avatar_url;
            }
        }
    }
}
