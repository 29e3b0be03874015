// Stand-in for the Hyphenate (Easemob) chat SDK, kept in memory: the signed-in user's contacts.
// addContact leaves an invitation with the other user name; it is told to that user's contact
// listener (onContactInvited) once that user is signed in in this JVM and a listener is set.
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMContactManager {
    private final EMClient client;
    private volatile EMContactListener contactListener;

    EMContactManager(EMClient client) {
        this.client = client;
    }

    /** Blocking. Asks the user to become the signed-in user's contact. */
    public void addContact(String username, String reason) throws HyphenateException {
        synchronized (client) {
            String me = client.getCurrentUser();
            if (me == null) {
                throw new HyphenateException(EMClient.USER_NOT_LOGIN, "not logged in");
            }
            if (username == null || username.length() == 0) {
                throw new HyphenateException(EMClient.INVALID_USER_NAME, "invalid user name");
            }
            if (username.equals(me)) {
                throw new HyphenateException(EMClient.USER_ILLEGAL_ARGUMENT, "can't add yourself");
            }
            client.user(username).invitations.put(me, reason);
        }
    }

    /** Blocking. Ends the contact between the signed-in user and the user (both sides). */
    public void deleteContact(String username) throws HyphenateException {
        synchronized (client) {
            String me = client.getCurrentUser();
            if (me == null) {
                throw new HyphenateException(EMClient.USER_NOT_LOGIN, "not logged in");
            }
            client.user(me).contacts.remove(username);
            EMClient.UserData other = client.user(username);
            other.contacts.remove(me);
            other.invitations.remove(me);
        }
    }

    /** Blocking. The signed-in user's contacts. */
    public List<String> getAllContactsFromServer() throws HyphenateException {
        synchronized (client) {
            EMClient.UserData user = client.currentUserData();
            if (user == null) {
                throw new HyphenateException(EMClient.USER_NOT_LOGIN, "not logged in");
            }
            return new ArrayList<String>(user.contacts);
        }
    }

    /** The signed-in user's blacklist (empty when nobody is signed in). */
    public List<String> getBlackListUsernames() {
        synchronized (client) {
            EMClient.UserData user = client.currentUserData();
            return user == null ? new ArrayList<String>() : new ArrayList<String>(user.blackList);
        }
    }

    public void setContactListener(EMContactListener listener) {
        contactListener = listener;
        deliverInvitations();
    }

    /** Forgets the listener if it is the one set last. */
    public void removeContactListener(EMContactListener listener) {
        if (contactListener == listener) {
            contactListener = null;
        }
    }

    /** Tells the listener, if any, the invitations waiting for the signed-in user. */
    void deliverInvitations() {
        EMContactListener listener = contactListener;
        if (listener == null) {
            return;
        }
        Map<String, String> invitations;
        synchronized (client) {
            EMClient.UserData user = client.currentUserData();
            if (user == null || user.invitations.isEmpty()) {
                return;
            }
            invitations = new LinkedHashMap<String, String>(user.invitations);
            user.invitations.clear();
        }
        for (Map.Entry<String, String> invitation : invitations.entrySet()) {
            listener.onContactInvited(invitation.getKey(), invitation.getValue());
        }
    }
}
