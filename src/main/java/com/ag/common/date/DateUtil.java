/*
 * Parses the server's date-time strings and formats dates, durations and countdowns as text.
 * stringToDate is the central parser: it accepts .NET-style /Date(ms)/ values and a list of fixed
 * patterns, and the formatting and comparison helpers build on it directly or through the private
 * parse fallback. All clock reads go through getChinaTimeMillis, while SimpleDateFormat and
 * Calendar use the device's default time zone.
 */
package com.ag.common.date;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 日期工具：服务端时间为中国时区的字符串
 */
public class DateUtil {
    /**
     * Tried in order with strict parsing until one succeeds; parse stops at the first unmatched
     * character and ignores trailing text, so longer patterns must come before their prefixes.
     */
    private static final String[] PARSE_FORMATS = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm",
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd", "HH:mm:ss", "HH:mm"};
    /**
     * Group 1 is the signed millisecond count; a zone suffix after it, as in /Date(123456+0800)/,
     * is ignored.
     */
    private static final Pattern NET_DATE = Pattern.compile("/Date\\((-?\\d+)[^)]*\\)/");

    /**
     * 当前时间的毫秒数（与时区无关，服务端按中国时间换算）
     */
    public static long getChinaTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 解析服务端的时间字符串，无法解析时为 null
     */
    public static Date stringToDate(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        Matcher matcher = NET_DATE.matcher(value);
        if (matcher.find()) {
            return new Date(Long.parseLong(matcher.group(1)));
        }
        String text = value.trim();
        // Drops fractional seconds, searching from index 10 so that only a dot after the date part
        // counts; "10:00:00.123" at the end becomes "10:00:00".
        int dot = text.indexOf('.', 10);
        if (dot > 0) {
            text = text.substring(0, dot);
        }
        for (String format : PARSE_FORMATS) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
                sdf.setLenient(false);
                return sdf.parse(text);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * Any failure, including a null value or format, falls back to stringToDate.
     */
    private static Date parse(String value, String format) {
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(value);
        } catch (Exception e) {
            return stringToDate(value);
        }
    }

    /**
     * 把时间字符串按 format 格式化，无法解析时原样返回（null 为空串）
     */
    public static String formatDateString(String value, String format) {
        Date date = stringToDate(value);
        if (date == null) {
            // Unparseable text is returned as is; null becomes an empty string.
            return value == null ? "" : value;
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * 时分格式化：如 "09:00:00" -> "09:00"
     */
    public static String formatHourMinuteString(String value, String format) {
        return formatDateString(value, format);
    }

    public static String formatNowDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(getChinaTimeMillis()));
    }

    /**
     * 毫秒时长 -> "mm:ss"，满一小时为 "H:mm:ss"
     */
    public static String formatDuration(int millis) {
        // Truncates to whole seconds and clamps negatives to 0; e.g. 3725000 gives "1:02:05" and
        // 65000 gives "01:05".
        int seconds = Math.max(0, millis / 1000);
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 距离 timeMillis 还有多少秒（已过去为负数）
     */
    public static int getTimeDelta(long timeMillis) {
        // Division truncates toward zero, so 1.5 s in the past gives -1.
        return (int) ((timeMillis - getChinaTimeMillis()) / 1000);
    }

    /**
     * 秒数 -> "X天HH:mm:ss"（不足一天时省略天）
     */
    public static String getTimeStringBySecond2(int seconds) {
        // E.g. 90061 is one day plus 3661 s, giving "1天01:01:01".
        int days = seconds / 86400;
        String time = String.format(Locale.CHINA, "%02d:%02d:%02d", seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
        return days > 0 ? days + "天" + time : time;
    }

    /**
     * 秒数 -> "X小时X分X秒"，省略为零的单位
     */
    public static String getTimeStringNoZero(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int second = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(hours).append("小时");
        }
        if (minutes > 0) {
            sb.append(minutes).append("分");
        }
        // Seconds are also written when nothing else was, so 0 gives "0秒".
        if (second > 0 || sb.length() == 0) {
            sb.append(second).append("秒");
        }
        return sb.toString();
    }

    /**
     * 时间是否晚于现在
     */
    public static boolean dateAfterNow(String value, String format) {
        Date date = parse(value, format);
        return date != null && date.getTime() > getChinaTimeMillis();
    }

    /**
     * 第一个时间是否晚于第二个时间（按 format 解析）
     */
    public static boolean dateCompareByFormat(String first, String second, String format) {
        Date d1 = parse(first, format);
        Date d2 = parse(second, format);
        // Strictly later: equal times or an unparseable side give false.
        return d1 != null && d2 != null && d1.after(d2);
    }

    /**
     * 时间是否是今天
     */
    public static boolean isSameDay(String value) {
        Date date = stringToDate(value);
        if (date == null) {
            return false;
        }
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(getChinaTimeMillis());
        // The same calendar day means an equal year and an equal day-of-year.
        return day.get(Calendar.YEAR) == now.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }
}
