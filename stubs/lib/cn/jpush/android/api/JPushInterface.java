// Plain stand-in for the JPush push service's JPushInterface (not served; the push servers are not
// here): init and alias/tag setting do nothing, and no notice ever arrives. EXTRA_EXTRA is the key
// under which a notice broadcast carries its extra JSON.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    public static void init(Context context) {
    }

    /** The callback, if any, hears 0 (success). */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }
}
