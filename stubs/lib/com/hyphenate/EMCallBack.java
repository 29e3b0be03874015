// Stand-in for the Hyphenate (Easemob) chat SDK, kept in memory: the result callback of a chat call
// (sign-in, sign-out, sending a message).
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
