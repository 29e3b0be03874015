// Stand-in for the Hyphenate (Easemob) chat SDK, kept in memory. The served SDK's core is native
// Android code that does not load on the JVM, and it signs in to the vendor's chat servers; this
// stand-in keeps everything in this JVM instead, until the JVM ends: the chat accounts (user name
// and password), who is signed in, and per user name its nickname, contacts, blacklist, friend
// invitations not yet delivered, and its conversations with their messages.
// Sign-in: a user name that has no chat account yet gets one on its first sign-in, with the
// password given (the app's users live on the app's server, and their chat accounts may never have
// been created in this JVM), so the app's login is never blocked here. An existing account must be
// given its password, else onError(USER_AUTHENTICATION_FAILED). Signing in while another user is
// signed in switches to the new user. Callbacks are called at once, on the calling thread.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class EMClient {
    // Error codes, as the SDK numbers them.
    static final int GENERAL_ERROR = 1;
    static final int INVALID_USER_NAME = 101;
    static final int INVALID_PASSWORD = 102;
    static final int USER_NOT_LOGIN = 201;
    static final int USER_AUTHENTICATION_FAILED = 202;
    static final int USER_ALREADY_EXIST = 203;
    static final int USER_ILLEGAL_ARGUMENT = 205;

    private static final EMClient instance = new EMClient();

    /** Everything kept for one user name (an account exists once password is set). */
    static class UserData {
        String password;
        String nick;
        final Set<String> contacts = new LinkedHashSet<String>();
        final Set<String> blackList = new LinkedHashSet<String>();
        /** Who asked to become a contact, with their reason, until told to the contact listener. */
        final Map<String, String> invitations = new LinkedHashMap<String, String>();
        final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();
    }

    private final Map<String, UserData> users = new HashMap<String, UserData>();
    private String currentUser;
    private Context context;
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMContactManager contactManager = new EMContactManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    /** Keeps the app's context (handed out by getContext). */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /** Blocking. Fails when the user name or password is empty or the account already exists. */
    public void createAccount(String username, String password) throws HyphenateException {
        if (isEmpty(username)) {
            throw new HyphenateException(INVALID_USER_NAME, "invalid user name");
        }
        if (isEmpty(password)) {
            throw new HyphenateException(INVALID_PASSWORD, "invalid password");
        }
        synchronized (this) {
            UserData user = user(username);
            if (user.password != null) {
                throw new HyphenateException(USER_ALREADY_EXIST, "user already exist");
            }
            user.password = password;
        }
    }

    public void login(String username, String password, EMCallBack callback) {
        if (isEmpty(username)) {
            callback.onError(INVALID_USER_NAME, "invalid user name");
            return;
        }
        if (isEmpty(password)) {
            callback.onError(INVALID_PASSWORD, "invalid password");
            return;
        }
        synchronized (this) {
            UserData user = user(username);
            if (user.password == null) {
                // first sign-in of this user name: its account is made now
                user.password = password;
            } else if (!user.password.equals(password)) {
                callback.onError(USER_AUTHENTICATION_FAILED, "invalid password");
                return;
            }
            currentUser = username;
        }
        callback.onSuccess();
        contactManager.deliverInvitations();
    }

    /** Signs out (there is no push token to unbind here) and calls onSuccess. */
    public void logout(boolean unbindToken, EMCallBack callback) {
        synchronized (this) {
            currentUser = null;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The signed-in user name, or null. */
    public synchronized String getCurrentUser() {
        return currentUser;
    }

    /** True while a user is signed in (kept until logout or the end of the JVM). */
    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** Sets the signed-in user's nickname; false when nobody is signed in. */
    public synchronized boolean updateCurrentUserNick(String nick) {
        if (currentUser == null) {
            return false;
        }
        user(currentUser).nick = nick;
        return true;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    /** The data kept for the user name, made empty on first use. Call while holding this. */
    UserData user(String username) {
        UserData user = users.get(username);
        if (user == null) {
            user = new UserData();
            users.put(username, user);
        }
        return user;
    }

    /** The signed-in user's data, or null. Call while holding this. */
    UserData currentUserData() {
        return currentUser == null ? null : user(currentUser);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
