package com.brinetra.doctors.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具。Every date string the screens show or compare is "yyyy-MM-dd".
 */
public class TimeUtil {

    private static final String DATE = "yyyy-MM-dd";

    /**
     * 服务器时间转为日期 "yyyy-MM-dd"（本地时区）。Takes a UTC time such as
     * "2018-01-25T11:31:46.983Z", a plain "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd", or epoch
     * milliseconds as text. Null or empty input gives "", and text that is none of these is
     * returned unchanged.
     */
    public static String utcTodate(String utc) {
        if (TextUtils.isEmpty(utc)) {
            return "";
        }
        Date date = null;
        if (utc.matches("-?\\d+")) {
            date = new Date(Long.parseLong(utc));
        } else if (utc.contains("T")) {
            String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'"};
            for (String pattern : patterns) {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                date = parse(format, utc);
                if (date != null) {
                    break;
                }
            }
        } else {
            date = parse(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA), utc);
            if (date == null) {
                date = parse(new SimpleDateFormat(DATE, Locale.CHINA), utc);
            }
        }
        if (date == null) {
            return utc;
        }
        return new SimpleDateFormat(DATE, Locale.CHINA).format(date);
    }

    private static Date parse(SimpleDateFormat format, String text) {
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 今天 "yyyy-MM-dd"
     */
    public static String getStringDateShort() {
        return new SimpleDateFormat(DATE, Locale.CHINA).format(new Date());
    }

    /**
     * 今天 "yyyy-MM-dd"，与 numberToDate 同一格式
     */
    public static String getStringDateYMD() {
        return new SimpleDateFormat(DATE, Locale.CHINA).format(new Date());
    }

    /**
     * DatePicker 的年、月（从 0 开始）、日转为 "yyyy-MM-dd"
     */
    public static String numberToDate(int year, int month, int day) {
        return String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day);
    }

    /**
     * "yyyy-MM-dd" 转为毫秒；无法解析时为 0
     */
    public static long getTimeByDate(String date) {
        Date d = TextUtils.isEmpty(date) ? null : parse(new SimpleDateFormat(DATE, Locale.CHINA), date);
        return d == null ? 0 : d.getTime();
    }

    /**
     * 秒转为 "yyyy-MM-dd HH:mm"
     */
    public static String getFormatTime(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * 秒转为 "yyyy-MM-dd"
     */
    public static String getFormatEssenceTime(long seconds) {
        return new SimpleDateFormat(DATE, Locale.CHINA).format(new Date(seconds * 1000));
    }
}
