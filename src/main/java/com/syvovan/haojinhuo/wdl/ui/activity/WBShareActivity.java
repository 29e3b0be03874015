/*
 * Subclasses the Umeng social library's share callback activity without adding any behaviour.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
