package com.syvovan.haojinhuo.wdl.utils;

import android.text.TextUtils;

public class Util {

    /**
     * A mainland China mobile number: 11 digits, starting with 1 and a second digit from 3 to 9.
     */
    public static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        }
        return mobiles.trim().matches("1[3-9]\\d{9}");
    }
}
