/*
 * Checks strings for emptiness; unlike a blank check, whitespace-only strings count as not empty.
 */
package com.syvovan.haojinhuo.wdl.utils;

public class CommonUtil {
    /**
     * 判断字符串是否为空
     */
    public static boolean isEmpty(String str){
        if(str == null || str.length() == 0 ){
            return true;
        }else{
            return false;
        }

    }
}
