// Part of the plain stand-in for the Umeng sign-in/share service (com.umeng.socialize, not served):
// a picture to share, by URL or by resource id.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private String url;
    private int resId;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
