// Stand-in for the Hyphenate (Easemob) chat SDK, kept in memory: the content of a message
// (EMTextMessageBody, EMCmdMessageBody).
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
