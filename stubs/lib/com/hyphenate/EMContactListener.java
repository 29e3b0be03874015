// Stand-in for the Hyphenate (Easemob) chat SDK, kept in memory: contact events of the signed-in
// user, set with EMContactManager.setContactListener.
package com.hyphenate;

public interface EMContactListener {
    void onContactAdded(String username);

    void onContactDeleted(String username);

    /** Someone asked to become the signed-in user's contact. */
    void onContactInvited(String username, String reason);

    void onContactAgreed(String username);

    void onContactRefused(String username);
}
