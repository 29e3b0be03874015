/*
 * Turns a timestamp in seconds into a relative label such as "5分钟前" or "刚刚", using the largest
 * unit whose count is at least two.
 */
package com.syvovan.haojinhuo.wdl.utils;

public class TimeUtil {
    /**
     *
     * @param timeStr 以秒为单位的时间戳
     * @return 距今的相对时间描述
     */
    public static String getStandardDate(String timeStr)
    {
        StringBuffer sb = new StringBuffer();

        long t = Long.parseLong(timeStr);
        long time = System.currentTimeMillis() - (t * 1000);
        long mill = (long) Math.ceil(time / 1000);// 秒前
        long minute = (long) Math.floor(time / 60 / 1000.0f);// 分钟前
        long hour = (long) Math.floor(time / 60 / 60 / 1000.0f);// 小时
        long day = (long) Math.floor(time / 24 / 60 / 60 / 1000.0f);// 天前
        // Each "x - 1 > 0" test means the count is at least 2, so 30 hours gives day 1 and falls
        // to the hour branch, which prints "1天".
        if (day - 1 > 0)
        {
            sb.append(day + "天");
        }
        else if (hour - 1 > 0)
        {
            if (hour >= 24)
            {
                sb.append("1天");
            }
            else
            {
                sb.append(hour + "小时");
            }
        }
        else if (minute - 1 > 0)
        {
            // Hour stays at 1 from 60 to 119 minutes, so a value of 60 can reach this branch. By
            // contrast, 90 seconds gives minute 1 and prints "90秒".
            if (minute == 60)
            {
                sb.append("1小时");
            }
            else
            {
                sb.append(minute + "分钟");
            }
        }
        else if (mill - 1 > 0)
        {
            if (mill == 60)
            {
                sb.append("1分钟");
            }
            else
            {
                sb.append(mill + "秒");
            }
        }
        else
        {
            // Less than two seconds, or a timestamp in the future, lands here; this is the only
            // label that gets no "前".
            sb.append("刚刚");
        }
        if (!sb.toString().equals("刚刚"))
        {
            sb.append("前");
        }
        return sb.toString();
    }
}
