/*
 * Parses a map-like string such as "{openid=abc, screen_name=xyz}" into a WeChatEntity: getData
 * takes the text between the first "{" and the next "}", and getString splits that text on commas
 * and fills five fields by key.
 */
package com.syvovan.haojinhuo.wdl.utils;

import com.syvovan.haojinhuo.wdl.bean.WeChatEntity;

public class WxUtils {
    public static WeChatEntity getString(String str) {
        WeChatEntity weChatEntity = new WeChatEntity();
        String data = getData(str);
        String[] split = data.split(",");
        for (String s : split) {
            // Matching uses contains, so any piece holding the key substring is picked. The value
            // is the text after the first "=" up to any second "=", and a missing value becomes
            // "".
            if (s.contains("screen_name")) {
                String[] split1 = s.split("=");
                weChatEntity.setScreen_name(split1.length < 2 ? "" : split1[1]);
            }
            if (s.contains("profile_image_url")) {
                String[] split1 = s.split("=");
                if (split1.length < 2) {
                    weChatEntity.setProfile_image_url("");
                } else {
                    weChatEntity.setProfile_image_url(split1[1]);
                }
            }
            if (s.contains("unionid")) {
                String[] split1 = s.split("=");
                weChatEntity.setUnionid(split1.length < 2 ? "" : split1[1]);
            }
            if (s.contains("openid")) {
                String[] split1 = s.split("=");
                weChatEntity.setOpenid(split1.length < 2 ? "" : split1[1]);
            }
            if (s.contains("access_token")) {
                String[] split1 = s.split("=");
                weChatEntity.setAccess_token(split1.length < 2 ? "" : split1[1]);
            }
        }
        return weChatEntity;

    }

    public static String getData(String itemStr) {
        // Input without "{" makes s[1] throw ArrayIndexOutOfBoundsException.
        String[] s = itemStr.split("\\{");
        String s1 = s[1];
        LogUtil.d(s1+"111");
        String[] split = s1.split("\\}");
        String s2 = split[0];
        return s2;
    }
}
