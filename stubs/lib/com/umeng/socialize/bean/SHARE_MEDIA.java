// Part of the plain stand-in for the Umeng sign-in/share service (com.umeng.socialize, not served):
// the platforms that the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA
}
