/*
 * Converts between date strings, epoch timestamps and display labels, using SimpleDateFormat in
 * the default time zone and locale. Some helpers take millisecond timestamps as strings or longs
 * (getBillTime, getDate). Others, such as date, dates and time, use seconds and scale by 1000.
 * Each call builds its own formatter, so no formatter instance is shared between calls. format
 * turns an elapsed time into a relative Chinese label, using the millisecond constants and the
 * chain of to* divisions near the end.
 */
package com.syvovan.haojinhuo.wdl.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DateUtils {
    public static final String DATE_FORMAT_YYMMDD = "yyyy-MM-dd";
    public static final String DATE_FORMAT_NORMAL = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_DATE = "MM/yyyy";
    /**
     * Indexed 0 to 6 starting with Sunday, to match Calendar.DAY_OF_WEEK minus one in
     * getDayofweek.
     */
    public static String[] week = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五",
            "星期六" };
    /**
     * 根据时间格式，获取列表的头
     *
     * @throws ParseException
     */
    @SuppressLint("SimpleDateFormat")
    public static String getShopListHeader(String ds, String dfStr)
            throws ParseException {
        String date = "";
        // Picks the label: "本月" for the current month, "M月" for another month this year, and
        // "yyyy年M月" for any other year. For example, a date in month 3 of last year gives the year
        // followed by "3月".
        if (isThisYear(ds, dfStr)) {
            if (isThisMonth(ds, dfStr))
                date = "本月";
            else {
                date = getTime(ds, dfStr, "M月");
            }
        } else {
            date = getTime(ds, dfStr, "yyyy年M月");
        }
        System.out.println("headerText=" + date);
        return date;
    }

    /**
     * 判断传入的日期是否为当年
     *
     * @throws ParseException
     */
    @SuppressLint("SimpleDateFormat")
    public static boolean isThisYear(String ds, String dfStr)
            throws ParseException {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getDefault());
        c.setTimeInMillis(System.currentTimeMillis());
        int currentYear = c.get(c.YEAR);// 当前年
        SimpleDateFormat df = new SimpleDateFormat(dfStr);
        Date date = df.parse(ds);
        @SuppressWarnings("deprecation")
        int year = date.getYear();// 获取date的年，返回相对1900年的年数。
        // getYear counts years from 1900, so the current calendar year is shifted by the same 1900
        // before comparing.
        if (year == currentYear - 1900)
            return true;
        return false;
    }
    /**
     * Returns Calendar.WEEK_OF_YEAR for the given date; the first day of the week and week 1
     * follow the default locale.
     */
    public int getWeek(Date time){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);//设置日期
        int week=calendar.get(Calendar.WEEK_OF_YEAR);//第几周
        return week;
    }
    /**
     * 判断传入的日期是否为当月
     *
     * @throws ParseException
     */

    @SuppressLint("SimpleDateFormat")
    public static boolean isThisMonth(String ds, String dfStr)
            throws ParseException {
        // Checks the year first, so the same month in a different year is never treated as this
        // month.
        boolean isThisYear = isThisYear(ds, dfStr);
        if (isThisYear) {
            Calendar c = Calendar.getInstance();
            c.setTimeZone(TimeZone.getDefault());
            c.setTimeInMillis(System.currentTimeMillis());
            int currentMonth = c.get(c.MONTH);
            SimpleDateFormat df = new SimpleDateFormat(dfStr);
            Date date = df.parse(ds);
            // Date.getMonth and Calendar.MONTH are both zero-based, so they compare directly.
            if (date.getMonth() == currentMonth)
                return true;
        }

        return false;
    }

    @SuppressLint("SimpleDateFormat")
    public final static long getMonthTime(String ds, String dfStr,
                                          String afterDfStr) throws ParseException {
        // Parses with dfStr, formats with afterDfStr and parses that back, dropping any field
        // afterDfStr lacks. With afterDfStr "yyyy-MM", the result is midnight on day 1 of that
        // month.
        SimpleDateFormat df = new SimpleDateFormat(dfStr);
        Date date = df.parse(ds);

        df = new SimpleDateFormat(afterDfStr);
        String afterDS = df.format(date);
        long time = df.parse(afterDS).getTime();
        return time;
    }

    /**
     * 得到指定格式的时间字符串
     *
     * @param ds
     *            时间字符串
     * @param dfStr
     *            当前时间字符串格式
     * @param afterDfStr
     *            目标时间字符串格式
     * @throws ParseException
     */
    @SuppressLint("SimpleDateFormat")
    public static String getTime(String ds, String dfStr, String afterDfStr)
            throws ParseException {
        String dateStr = "";
        // Returns "" when any of the three strings is null or only whitespace; otherwise a parse
        // failure throws ParseException.
        if (!isBlank(ds) && !isBlank(dfStr) && !isBlank(afterDfStr)) {
            SimpleDateFormat df = new SimpleDateFormat(dfStr);
            Date date = df.parse(ds);
            df = new SimpleDateFormat(afterDfStr);
            dateStr = df.format(date);
        }
        return dateStr;
    }

    /**
     * <p>
     * 判断字符串是否为空
     * <ul>
     * <li>如果为null,返回true</li>
     * <li>如果 去除前后空格后，长度为0,返回true</li>
     * <li>否则返回false</li>
     * </ul>
     *
     * @param str
     *            字符串
     * @return 是空，返回true，否则返回false
     */
    public static boolean isBlank(String str) {
        return ((str == null) || (str.trim().length() == 0));
    }

    /**
     * 通过String 的字符串来转换成Date类型
     *
     * @param string
     *            字符串 格式为yyyy-MM-dd
     */
    public static Date getDateByStr2(String string) {
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {

            // Returns null when the string does not match yyyy-MM-dd; the error is only printed.
            date = sd.parse(string);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 根据日期时间获取星期
     *
     * @param times
     *            时间字符串，格式为yyyy-MM-dd HH:mm
     * @return 星期字符串
     */
    public static String getDayofweek(String times) {
        SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar c = Calendar.getInstance();
        Date date = new Date();
        try {
            // If parsing fails, date keeps its value from new Date(), so the result is today's
            // weekday.
            date = sdfInput.parse(times);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.setTime(date);
        int position = c.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one gives indexes 0 to
        // 6 into week.
        position -= 1;
        if (position < 0) {
            position = 0;
        }
        return week[position];
    }
    /**
     * 时间戳转换为时分
     */
    public static String getCurrentTiem(String date){
        // Expects a millisecond timestamp; a non-numeric or null string throws
        // NumberFormatException.
        long l=Long.parseLong(date);
        Date dates=new Date(l);
        SimpleDateFormat format=new SimpleDateFormat("HH:mm");
        LogUtil.d(format.format(dates));
        return format.format(dates);
    }
    /**
     * 时间戳转换为月日
     */
    public static String getBillMonth(String date){
        long l=Long.parseLong(date);
        Date dates=new Date(l);
        SimpleDateFormat format=new SimpleDateFormat("MM-dd");
        return format.format(dates);
    }

    public  static  String getMonth(String date){
        long l=Long.parseLong(date);
        Date dates=new Date(l);
        SimpleDateFormat format=new SimpleDateFormat("M月dd日");
        return  format.format(dates);
    }

        /**
         * 时间戳转换为日期时间
         */
    public static String getBillTime(String date){
        long l=Long.parseLong(date);
        Date dates=new Date(l);
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(dates);
    }


    /**
     * 时间戳转换为日期
     */
    public static String getDate(String time){
        long millionSeconds = Long.parseLong(time);//毫秒
        Date date = new Date(millionSeconds);
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);

    }

    public static  String getDates(Long time){
        Date date = new Date(time);
        SimpleDateFormat format=new SimpleDateFormat("yyyy.MM.dd");
        return format.format(date);
    }
    public static  String getDate(long time){
        Date date = new Date(time);
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 时间戳转换为日期时间
     */
    public  static  String getDateTime(Long time){
        Date date = new Date(time);
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    public static  String getCoupon(long time){
        Date date = new Date(time);
        SimpleDateFormat format=new SimpleDateFormat("yyyy/MM/dd");
        return format.format(date);
    }
    public static String getCoupons(long time){
        Date date = new Date(time);
        SimpleDateFormat format=new SimpleDateFormat("yyyy.MM.dd");
        return format.format(date);
    }
    public static  String getCoupon(String time){
        long millionSeconds = Long.parseLong(time);//毫秒
        Date date = new Date(millionSeconds);
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);

    }


    /**
     * 时间戳转换为月日时分
     */
    public static String getComment(String date){
        long l=Long.parseLong(date);
        Date dates=new Date(l);
        SimpleDateFormat format=new SimpleDateFormat("MM-dd HH:mm");
        return format.format(dates);
    }

    /**
     * 获取当前时间是上午还是下午
     */
    public static String getAmOrPm(String time){
        // A new GregorianCalendar holds the current time, so this reports the current half of the
        // day; AM_PM is 0 before noon.
        int AM_PM;
        Calendar calendar = new GregorianCalendar();
        AM_PM = calendar.get(Calendar.AM_PM);
        return AM_PM==0?"上午" : "下午";
    }

    /**
     * 时间戳转换为时分
     */
    public static String getWhatTime(String date){
        long l=Long.parseLong(date);
        Date dates=new Date(l);
        SimpleDateFormat format=new SimpleDateFormat("HH:mm");
        return format.format(dates);
    }

    public static String getSubmitTime(String date){
        long l=Long.parseLong(date);
        Date dates=new Date(l);
        SimpleDateFormat format=new SimpleDateFormat("MM-dd");
        return format.format(dates);
    }
    /**
     * 把yyyy.MM.dd日期字符串转成秒级时间戳
     */
    public static String date(String date){
        // Adds a midnight time so the pattern matches. The result is local midnight of that day in
        // whole seconds, because the milliseconds are divided by 1000.
        String da = date + " 00:00:00";
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        Date d = null;
        try {
            d = format.parse(da);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "" + d.getTime() / 1000L;
    }

    public static String dates(String times){//单位秒
        // The input is in seconds, so it is multiplied by 1000 to get the milliseconds Date
        // expects.
        long times2 = Long.parseLong(times) * 1000;
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        Date d = new Date(times2);
        return format.format(d);
    }

    /**
     * 时间转换，秒级时间戳转为yyyy-MM-dd HH:mm
     */
    public static String time(String time){
        // Same seconds-to-milliseconds scaling as dates, but shown to the minute with dashes.
        long times=Long.parseLong(time)*1000;
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date d=new Date(times);
        return format.format(d);
    }



    /**
     * Parses a fixed sample time and prints its relative label from format.
     */
    public static void main(String[] args) throws ParseException {
        String dateStr = "2013-11-11 18:35:35";
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
        Date date = formater.parse(dateStr);
        System.out.println(format(date));
    }

    /**
     * Millisecond lengths of a minute, hour, day and week, plus the unit suffixes format appends
     * to counts.
     */
    private static final long ONE_MINUTE = 60000L;
    private static final long ONE_HOUR = 3600000L;
    private static final long ONE_DAY = 86400000L;
    private static final long ONE_WEEK = 604800000L;
    private static final String ONE_SECOND_AGO = "秒前";
    private static final String ONE_MINUTE_AGO = "分钟前";
    private static final String ONE_HOUR_AGO = "小时前";
    private static final String ONE_DAY_AGO = "天前";
    private static final String ONE_MONTH_AGO = "月前";
    private static final String ONE_YEAR_AGO = "年前";

    /**
     * 格式化日期、时间
     * Date类型格式化为n秒、分、小时、天、月、年前
     */
    public static String format(Date date) {
        // Elapsed milliseconds from date until now; the bands below are checked in ascending
        // order.
        long delta = new Date().getTime() - date.getTime();
        if (delta < 1L * ONE_MINUTE) {
            long seconds = toSeconds(delta);
            // A date in the future gives a negative delta, which lands here and shows as "1秒前"
            // because seconds is zero or below.
            return (seconds <= 0 ? 1 : seconds) + ONE_SECOND_AGO;
        }
        if (delta < 45L * ONE_MINUTE) {
            long minutes = toMinutes(delta);
            return (minutes <= 0 ? 1 : minutes) + ONE_MINUTE_AGO;
        }
        // For example, a delta of 90 minutes (5,400,000 ms) is past the 45-minute band. toHours
        // gives 1, so this returns "1小时前". A delta between 45 and 60 minutes gives 0 hours and is
        // shown as 1.
        if (delta < 24L * ONE_HOUR) {
            long hours = toHours(delta);
            return (hours <= 0 ? 1 : hours) + ONE_HOUR_AGO;
        }
        // Any delta from 24 up to 48 hours is "昨天", whatever the calendar day.
        if (delta < 48L * ONE_HOUR) {
          return "昨天";
        }
        if (delta < 30L * ONE_DAY) {
            long days = toDays(delta);
            return (days <= 0 ? 1 : days) + ONE_DAY_AGO;
        }
        // This band ends at 48 weeks, which is 336 days, and months are counted as 30 days. So 40
        // days gives 1 month, and 335 days gives 11.
        if (delta < 12L * 4L * ONE_WEEK) {
            long months = toMonths(delta);
            return (months <= 0 ? 1 : months) + ONE_MONTH_AGO;
        } else {
            // Years are counted as 12 thirty-day months. At 336 days, months is 11 and years is 0,
            // which is shown as "1年前"; 400 days gives 13 months, which is also 1 year.
            long years = toYears(delta);
            return (years <= 0 ? 1 : years) + ONE_YEAR_AGO;
        }
    }

    /**
     * Each step of the chain uses integer division, so every unit is rounded down from the unit
     * below it.
     */
    private static long toSeconds(long date) {
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    private static long toDays(long date) {
        return toHours(date) / 24L;
    }

    private static long toMonths(long date) {
        return toDays(date) / 30L;
    }

    private static long toYears(long date) {
        return toMonths(date) / 12L;
    }

}
