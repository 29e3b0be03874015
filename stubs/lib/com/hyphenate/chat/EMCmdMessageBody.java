// Stand-in for the Hyphenate (Easemob) chat SDK, kept in memory: the action of a pass-through
// (command) message.
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }
}
