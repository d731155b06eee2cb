package com.talnevia.lizhichuxing.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    private static final long HALF_HOUR = 30 * 60 * 1000L;

    public static String formatDate(Date date) {
        return formatDate(date, "yyyy-MM-dd");
    }

    public static String formatDate(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Returns null when the text does not match the pattern.
     */
    public static Date parseDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static String formatTime(long millis, String pattern) {
        return formatDate(new Date(millis), pattern);
    }

    /**
     * Returns 0 when the text does not match the pattern.
     */
    public static long parseTimeMillis(String date, String pattern) {
        Date d = parseDate(date, pattern);
        return d == null ? 0 : d.getTime();
    }

    public static String formatNow(String pattern) {
        return formatDate(new Date(), pattern);
    }

    /**
     * The time from end until start, in hours rounded up to half hours (e.g. "1.5小时"), read with pattern;
     * "" when start is not after end.
     */
    public static String calcHalfHourDuration(String end, String start, String pattern) {
        long diff = parseTimeMillis(start, pattern) - parseTimeMillis(end, pattern);
        if (diff <= 0) {
            return "";
        }
        long halfHours = (diff + HALF_HOUR - 1) / HALF_HOUR;
        return halfHours / 2 + (halfHours % 2 == 1 ? ".5" : "") + "小时";
    }

    /**
     * "HH:mm" for today, "昨天" for yesterday, else "yyyy-MM-dd". Takes seconds (IM times) or milliseconds.
     */
    public static String formatRelativeDate(long time) {
        long millis = time < 100000000000L ? time * 1000 : time;
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        if (millis >= day.getTimeInMillis()) {
            return formatTime(millis, "HH:mm");
        }
        day.add(Calendar.DAY_OF_MONTH, -1);
        return millis >= day.getTimeInMillis() ? "昨天" : formatTime(millis, "yyyy-MM-dd");
    }
}
