// Part of the plain stand-in for the Umeng sign-in/share service (com.umeng.socialize, not served):
// the screen that Weibo returns to after a share. Weibo is not here, so there is never an answer
// to hand on; the screen shows nothing.
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
