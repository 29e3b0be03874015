package com.syvovan.haojinhuo.wdl.base;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.syvovan.haojinhuo.easeui.domain.EaseUser;
import com.syvovan.haojinhuo.wdl.bean.FriendListEntity;
import com.syvovan.haojinhuo.wdl.db.DemoDBManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's side of the chat: sign-in state, sign-out, the current user's chat profile and the
 * contact list (the chat contacts plus the friends the app's server lists).
 */
public class DemoHelper {
    private static DemoHelper instance;

    private final UserProfileManager userProManager = new UserProfileManager();
    /** The name the app says the current user is signed in as. */
    private volatile String username;
    /** The friend list last fetched from the app's server (HXChat/friendList). */
    private volatile FriendListEntity friendList;
    private volatile Map<String, EaseUser> contactList = new HashMap<String, EaseUser>();

    private DemoHelper() {
        EMClient.getInstance().init(Global.mContext);
    }

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /** Whether a chat user is signed in. */
    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /** Signs the chat user out and forgets the contacts, profile and database of that user. */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                reset();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }
        });
    }

    private void reset() {
        username = null;
        friendList = null;
        contactList = new HashMap<String, EaseUser>();
        userProManager.reset();
        DemoDBManager.getInstance().closeDB();
    }

    public UserProfileManager getUserProfileManager() {
        return userProManager;
    }

    public void setCurrentUserName(String username) {
        this.username = username;
    }

    /** Contacts by chat user name, as last built by asyncFetchContactsFromServer. */
    public Map<String, EaseUser> getContactList() {
        return contactList;
    }

    /** Keeps the friend list the app's server returned, for the next asyncFetchContactsFromServer. */
    public void setData(FriendListEntity friendListEntity) {
        this.friendList = friendListEntity;
    }

    /**
     * On a new thread, builds the contact list from the signed-in user's chat contacts and the
     * friend list given to setData, then calls the callback (if any); onError when the chat
     * contacts cannot be had (nobody signed in), leaving the list as it was.
     */
    public void asyncFetchContactsFromServer(final EMCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, EaseUser> users = new HashMap<String, EaseUser>();
                try {
                    List<String> names = EMClient.getInstance().contactManager().getAllContactsFromServer();
                    for (String name : names) {
                        users.put(name, new EaseUser(name));
                    }
                } catch (HyphenateException e) {
                    if (callback != null) {
                        callback.onError(e.getErrorCode(), e.getMessage());
                    }
                    return;
                }
                FriendListEntity friends = friendList;
                if (friends != null && friends.getData() != null) {
                    for (FriendListEntity.DataBean friend : friends.getData()) {
                        if (friend.getKxnum() != null) {
                            users.put(friend.getKxnum(), new EaseUser(friend.getKxnum()));
                        }
                    }
                }
                contactList = users;
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        }).start();
    }

    /**
     * The signed-in user's own chat profile: nickname and avatar url.
     */
    public static class UserProfileManager {
        private EaseUser currentUser;

        /** Makes sure the profile is the one of the chat user signed in now (nothing to fetch: runs at once). */
        public void asyncGetCurrentUserInfo() {
            currentUser();
        }

        /** Sets the nickname, also on the chat account. */
        public boolean updateCurrentUserNickName(String nickName) {
            currentUser().setNick(nickName);
            return EMClient.getInstance().updateCurrentUserNick(nickName);
        }

        public void setCurrentUserAvatar(String avatarUrl) {
            currentUser().setAvatar(avatarUrl);
        }

        /** The profile of the signed-in user, made new when that user changed. */
        private synchronized EaseUser currentUser() {
            String name = EMClient.getInstance().getCurrentUser();
            if (currentUser == null
                    || (name == null ? currentUser.getUsername() != null : !name.equals(currentUser.getUsername()))) {
                currentUser = new EaseUser(name);
            }
            return currentUser;
        }

        synchronized void reset() {
            currentUser = null;
        }
    }
}
