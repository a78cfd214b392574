/*
 * Formats timestamps, Date objects and durations into display strings, and parses date strings
 * back into milliseconds, using the device time zone ID read once into mDisplayName when the class
 * loads. Each method builds its own SimpleDateFormat per call, so no formatter instance is shared
 * between callers or threads. The week helpers chain together: each moves a Calendar to a weekday,
 * formats it with FORMAT_33, appends a clock text and passes the result to parseDate(String),
 * which parses it with FORMAT_66 into epoch milliseconds. Duration helpers split seconds or
 * milliseconds with integer division and zero-pad the parts through getType.
 */
package com.evtavan.hy.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * 当前默认时区的ID
     */
    public static final String mDisplayName = TimeZone.getDefault().getID();
    /**
     * Pattern constants: the plain ones use dashes and colons, and most doubled-digit names use
     * Chinese unit characters. FORMAT_3 is the fallback pattern for dateFromString and
     * stringFromDate, while FORMAT_33 and FORMAT_66 pair up in the week helpers so that a
     * formatted day plus a clock suffix parses back.
     */
    public static final String FORMAT_1 = "yyyy";
    public static final String FORMAT_11 = "yyyy年";
    public static final String FORMAT_2 = "yyyy-MM";
    public static final String FORMAT_22 = "yyyy年MM月";
    public static final String FORMAT_3 = "yyyy-MM-dd";
    public static final String FORMAT_33 = "yyyy年MM月dd日";
    public static final String FORMAT_4 = "yyyy-MM-dd HH";
    public static final String FORMAT_44 = "yyyy年MM月dd日 HH时";
    public static final String FORMAT_5 = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_55 = "yyyy年MM月dd日 HH时mm分";
    public static final String FORMAT_6 = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_66 = "yyyy年MM月dd日 HH时mm分ss秒";
    public static final String FORMAT_77 = "MM月dd日 HH:mm";
    public static final String FORMAT_88 = "MM月dd日";
    public static final String FORMAT_99 = "mm:ss:SS";
    public static final String FORMAT_991 = "mm分ss秒";
    public static final String FORMAT_100 = "HH:mm";
    public static final String FORMAT_101 = "yyyy-MM-dd HH:mm:ss.SS";
    public static final String FORMAT_102 = "MM-dd HH:mm";
    public static final String FORMAT_103 = "yyyyMMdd_HHmmss";

    /**
     * 把秒数转换成 时:分
     *
     * @return 总时间
     */
    public static String change(int second) {
        // Whole hours are split off first, then minutes from the leftover; seconds are dropped and
        // neither part is padded. For example, 3725 gives hour 1, leftover 125 and minute 2, so
        // the result is "1:2".
        String time;
        int hour = 0;
        int minute = 0;
        int minuteYu = second % 3600;
        if (second >= 3600) {
            hour = second / 3600;
            if (minuteYu != 0 && minuteYu >= 60) {
                minute = minuteYu / 60;
                int secondYu = minuteYu % 60;
            }
        } else {
            minute = second / 60;
            int yu = second % 60;
        }
        time = hour + ":" + minute;

        return time;
    }

    /**
     * Date字符串
     */
    public static String dateFromString(Date date, String formatter) {
        // A null pattern falls back to FORMAT_3, which gives year, month and day only.
        if (formatter == null)
            formatter = FORMAT_3;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatter);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(mDisplayName));
        return simpleDateFormat.format(date);

    }

    public static String format(long time) {
        // The pattern has no year, so the check compares the month and day text of the timestamp
        // with that of the current clock; equal strings yield 今天, otherwise the month-day text is
        // returned.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("MM月dd");
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone(mDisplayName));
        long now_time = System.currentTimeMillis();
        String theDay = mSimpleDateFormat.format(new Date(time));
        String today = mSimpleDateFormat.format(new Date(now_time));
        if (theDay.equals(today)) {
            return "今天";
        } else {
            return theDay;
        }
    }

    public static String formatForLiveCourse(long time) {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy年 MM月 dd日");
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone(mDisplayName));
        long now_time = System.currentTimeMillis();
        return mSimpleDateFormat.format(new Date(time));
    }

    public static String formatForLiveCourse1(long time) {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone(mDisplayName));
        long now_time = System.currentTimeMillis();
        return mSimpleDateFormat.format(new Date(time));
    }

    public static String formatForLiveCourseNoYear(long time) {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("MM月 dd日");
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone(mDisplayName));
        long now_time = System.currentTimeMillis();
        return mSimpleDateFormat.format(new Date(time));
    }

    public static String formatHourMinute(long time) {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("HH:mm");
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone(mDisplayName));
        long now_time = System.currentTimeMillis();
        return mSimpleDateFormat.format(new Date(time));
    }

    /*
     * 得到时间点
     */
    public static String formatHours(long time) {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("HH:mm");
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone(mDisplayName));
        return mSimpleDateFormat.format(new Date(time));
    }

    // 把毫秒转化成日期
    public static String formatMounth(long time) {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("MM月dd日");
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone(mDisplayName));
        return mSimpleDateFormat.format(new Date(time));
    }

    /**
     * 把long类型转为String类型时间
     */
    public static String formatYearMounth(long time) {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM");
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone(mDisplayName));
        return mSimpleDateFormat.format(new Date(time));
    }

    /**
     * 把时间戳转为 时:分:秒
     */
    public static String getHMS(long time) {
        // The Calendar only carries the instant; the hour shown comes from the formatter's zone,
        // not from the Calendar's.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone(mDisplayName));
        return sdf.format(calendar.getTime());
    }

    /**
     * 根据时间戳转化格式 年-月-日 时:分
     */
    public static String stampToDate(String s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(mDisplayName));
        // Throws NumberFormatException when the text is not a decimal millisecond value, including
        // empty text, because this overload has no guard.
        Long lt = new Long(s);
        return simpleDateFormat.format(new Date(lt));
    }

    /**
     * 根据时间戳转化格式 时间
     */
    public static String stampToDate(String s, String format) {
        // Empty text, null or the literal text "null" in any case yields an empty string; any
        // other non-numeric text still throws when converted below.
        if (TextUtils.isEmpty(s) || "null".equalsIgnoreCase(s)) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(mDisplayName));
        Long lt = new Long(s);
        return simpleDateFormat.format(new Date(lt));
    }


    /**
     * 根据时间戳获取周几
     */
    public static String getWeek(long timestamp) {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone(mDisplayName));
        String theDay = mSimpleDateFormat.format(new Date(timestamp));


        String Week = "";

        Calendar c = Calendar.getInstance(TimeZone.getTimeZone(mDisplayName));
        try {
            // Formatting to a day and parsing it back sets the Calendar to midnight of that day in
            // the device zone; if parsing failed, the Calendar would keep the current time.
            c.setTime(mSimpleDateFormat.parse(theDay));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Calendar numbers Sunday as 1 through Saturday as 7, and the checks below map each number
        // to a Chinese weekday name; the result stays empty only if none matches.
        int wek = c.get(c.DAY_OF_WEEK);

        if (wek == 1) {
            Week += "星期日";
        }
        if (wek == 2) {
            Week += "星期一";
        }
        if (wek == 3) {
            Week += "星期二";
        }
        if (wek == 4) {
            Week += "星期三";
        }
        if (wek == 5) {
            Week += "星期四";
        }
        if (wek == 6) {
            Week += "星期五";
        }
        if (wek == 7) {
            Week += "星期六";
        }
        return Week;
    }

    // 把字符转化成date
    public static Date stringFromDate(String string, String formatter) {
        try {
            if (formatter == null)
                formatter = FORMAT_3;

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatter);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone(mDisplayName));
            // Returns null instead of throwing when the text does not match the pattern.
            return simpleDateFormat.parse(string);
        } catch (ParseException e) {
            return null;
        }
    }

    // 按指定格式返回日期
    public static String formatMounth(long time, String f) {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(f);
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone(mDisplayName));
        return mSimpleDateFormat.format(new Date(time));
    }

    /**
     * Pads values below ten with one leading zero, so 5 becomes "05"; values of ten or more are
     * unchanged.
     */
    private static String getType(int i) {//小于10的整数前加零
        return i < 10 ? ("0" + i) : String.valueOf(i);
    }

    /**
     * The argument is read as minutes: 125 gives quotient 2 and remainder 5, so "02:05". Hours are
     * not capped at 24.
     */
    public static String getTime(int minute) {
        int hour = minute / 60;//商
        int miniu = minute % 60;//余数
        return getType(hour) + ":" + getType(miniu);
    }

    /**
     * 把秒数转换成 时:分:秒
     */
    public static String secToTime(int time) {
        // Zero or negative input returns a two-part text rather than the three-part form built
        // below.
        if (time <= 0) {
            return "00:00";
        }
        int hour = 0;
        int minute = 0;
        // Example 3725: hour 1 leaves 125, then minute 2 leaves 5, giving "01:02:05".
        if (time >= 3600) {
            hour = time / 3600;
            time %= 3600;
        }
        if (time >= 60) {
            minute = time / 60;
            time %= 60;
        }
        return getType(hour) + ":" + getType(minute) + ":" + getType(time);
    }

    /**
     * 把毫秒数转换成 时:分:秒
     */
    public static String secToTimeDan(int time) {
        // Integer division drops the millisecond remainder, so anything under 1000 ms counts as
        // zero and returns "00:00"; 3725999 ms becomes 3725 s and then "01:02:05".
        int second = time / 1000;
        if (second <= 0) {
            return "00:00";
        }
        int minute = 0;
        try {
            int hour;
            if (second >= 3600) {
                hour = second / 3600;
                second %= 3600;
            } else {
                hour = 0;
            }
            if (second >= 60) {
                minute = second / 60;
                second %= 60;
            }
            return getType(hour) + ":" + getType(minute) + ":" + getType(second);
        } catch (Exception e) {
            e.printStackTrace();
            return "00:00";
        }
    }

    /**
     * 获取当天日期
     *
     * @return 当天日期
     */
    public static int getIntDate() {
        // The eight-digit year-month-day text is parsed as an int, so later days compare as larger
        // numbers.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone(mDisplayName));

        String today = mSimpleDateFormat.format(new Date());
        return Integer.parseInt(today);
    }

    public static String getStringDate() {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone(mDisplayName));

        return mSimpleDateFormat.format(new Date());
    }

    /**
     * 获取指定时间戳转化时间
     *
     * @param dataStamp 时间戳
     * @param format    时间格式
     * @return 转化时间
     */
    public static String parseDate(long dataStamp, String format) {
        // Only the format call is inside the try; the pattern is compiled before it.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(format);
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone(mDisplayName));

        Date date = new Date(dataStamp);
        String formatDate;
        try {
            formatDate = mSimpleDateFormat.format(date);
        } catch (Exception e) {
            formatDate = "";
        }
        return formatDate;
    }

    // 得到本周周一
    public static long getWeekStartTime() {

        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(FORMAT_33, Locale.getDefault());
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone(mDisplayName));

        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(mDisplayName));

        // Shifting DAY_OF_WEEK down by one gives Monday 1 through Saturday 6 and Sunday 0. Sunday
        // is then remapped to 7, so the week runs from Monday to Sunday.
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;

        if (dayOfWeek == 0)
            dayOfWeek = 7;

        // Moving back dayOfWeek minus one days lands on Monday; Wednesday is 3, for example, so it
        // moves two days back.
        cal.add(Calendar.DATE, -dayOfWeek + 1);

        // The day text plus a zero clock is parsed by parseDate(String) with FORMAT_66, which
        // gives Monday midnight in milliseconds, or 0 if parsing fails.
        return parseDate(mSimpleDateFormat.format(cal.getTime()) + " 0时0分0秒");

    }

    // 得到本周周日
    public static long getWeekEndTime() {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(FORMAT_33, Locale.getDefault());
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone(mDisplayName));

        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(mDisplayName));

        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;

        if (dayOfWeek == 0)
            dayOfWeek = 7;

        // Adding seven minus dayOfWeek days reaches Sunday: Wednesday, at 3, moves four days
        // ahead, and Sunday itself moves zero.
        cal.add(Calendar.DATE, -dayOfWeek + 7);

        return parseDate(mSimpleDateFormat.format(cal.getTime()) + " 23时59分59秒");
    }

    // 得到本周六
    public static long getWeekOfSixTime() {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(FORMAT_33, Locale.getDefault());
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone(mDisplayName));

        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(mDisplayName));

        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;

        // Sunday maps to 6 here, so the offset below is zero and the current Sunday is used;
        // Monday, at 1, moves five days ahead to Saturday.
        if (dayOfWeek == 0)
            dayOfWeek = 6;

        cal.add(Calendar.DATE, -dayOfWeek + 6);

        return parseDate(mSimpleDateFormat.format(cal.getTime()) + " 23时59分59秒");
    }

    // 得到本周周日
    public static long getWeekOfSevenTime() {

        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(FORMAT_33, Locale.getDefault());
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone(mDisplayName));

        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(mDisplayName));

        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;

        if (dayOfWeek == 0)
            dayOfWeek = 7;

        // Same Sunday computation as getWeekEndTime, with the clock set to 23:59:59.
        cal.add(Calendar.DATE, -dayOfWeek + 7);

        return parseDate(mSimpleDateFormat.format(cal.getTime()) + " 23时59分59秒");
    }

    /**
     * 把毫秒时长转化为 天 时:分:秒
     *
     * @param date 毫秒时长
     * @return 转化时间
     */
    public static String parseDate(long date) {
        // Each unit is divided out and subtracted before the next one, and no part is padded. For
        // example, 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second, so "1天1:1:1"; leftover
        // milliseconds are dropped.
        long tian = date / (1000 * 60 * 60 * 24);
        date = date - (tian * (1000 * 60 * 60 * 24));

        long hour = date / (1000 * 60 * 60);
        date = date - (hour * (1000 * 60 * 60));

        long mm = date / (1000 * 60);
        date = date - (mm * (1000 * 60));

        long ss = date / (1000);
        return tian + "天" + hour + ":" + mm + ":" + ss;
    }

    // 把日期字符串转化成毫秒
    public static long parseDate(String date) {
        // Empty or null text returns 0, as does any text that fails to parse with FORMAT_66.
        if (TextUtils.isEmpty(date)) {
            return 0;
        }

        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(FORMAT_66);
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone(mDisplayName));

        long parsedDate;
        try {
            parsedDate = mSimpleDateFormat.parse(date).getTime();
        } catch (Exception e) {
            parsedDate = 0;
        }

        return parsedDate;
    }

    //获取时间戳转化为北京时间字符串
    public static String getTimeByBeiJIng(long ms, String f) {
        SimpleDateFormat mSimpleDateFormat = null;
        String beijingDate = "";
        try {
            mSimpleDateFormat = new SimpleDateFormat(f);
            // A fixed GMT+08:00 offset is used whatever the device zone is; a bad pattern leaves
            // the empty string.
            mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            beijingDate = mSimpleDateFormat.format(new Date(ms));
        } catch (Exception e) {

        }
        return beijingDate;
    }

    /*
    * 获取时间戳转化为当前时区的时间字符串
    * */
    public static String getTimeByZone(long ms, String f) {
        SimpleDateFormat mSimpleDateFormat = null;
        String dateTime = "";
        try {
            mSimpleDateFormat = new SimpleDateFormat(f);
            // Same as getTimeByBeiJIng, but uses the device zone read at class load.
            mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone(mDisplayName));
            dateTime = mSimpleDateFormat.format(new Date(ms));
        } catch (Exception e) {
        }

        return dateTime;
    }
}
