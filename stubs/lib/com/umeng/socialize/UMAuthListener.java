// Part of the plain stand-in for the Umeng sign-in/share service (com.umeng.socialize, not served):
// hears how a sign-in through another app (UMShareAPI.getPlatformInfo / deleteOauth) went.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
    void onStart(SHARE_MEDIA platform);

    /** data: the account's fields (unionid, openid, access_token, screen_name, ...); null after deleteOauth. */
    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
