// Stand-in for the Hyphenate (Easemob) chat SDK, kept in memory: chat groups. The stand-in keeps
// no chat groups (the app's friend groups live on its own server), so there is nothing to load.
package com.hyphenate.chat;

public class EMGroupManager {

    EMGroupManager() {
    }

    public void loadAllGroups() {
    }
}
