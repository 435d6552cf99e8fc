package com.obvara.buisness.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具; patterns are SimpleDateFormat patterns such as "yyyy-MM-dd HH:mm:ss"
 */
public class DateUtils {

    /**
     * The date that text gives in pattern, or null when it does not match.
     */
    public static Date parseDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            // A new format is made per call because SimpleDateFormat is not thread-safe. Parsing
            // is lenient, so "2030-02-30" becomes March 2 instead of failing.
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The current time in pattern.
     */
    public static String getNowTime(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * time re-written from pattern from into pattern to, e.g. "2030-05-10 15:00:00" from
     * "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd HH时" gives "2030-05-10 15时". Text that does not match
     * is returned as it is, null as "".
     */
    public static String formatTime(String time, String from, String to) {
        if (time == null) {
            return "";
        }
        Date date = parseDate(time, from);
        return date == null ? time : new SimpleDateFormat(to).format(date);
    }

    /**
     * Milliseconds of a "yyyy-MM-dd HH:mm:ss" text, 0 when it does not match.
     */
    public static long getLongDateyyyyMMddHHmmss(String time) {
        Date date = parseDate(time, "yyyy-MM-dd HH:mm:ss");
        // The text is read in the device's time zone, so the same text gives different
        // milliseconds on devices set to different zones.
        return date == null ? 0 : date.getTime();
    }

    /**
     * Milliseconds of a "yyyy-MM-dd" text, 0 when it does not match.
     */
    public static long getLongDateYYYYMMdd(String time) {
        // Parsing stops once the pattern is matched, so "2030-05-10 15:00:00" also matches and
        // gives midnight of that day.
        Date date = parseDate(time, "yyyy-MM-dd");
        return date == null ? 0 : date.getTime();
    }

    /**
     * Milliseconds of the day that lies days days on from the "yyyy-MM-dd" date (a negative days
     * goes back), at 00:00; 0 when date does not match.
     */
    public static long getBeforeDayDate(String date, int days) {
        Date day = dayOffset(date, days);
        return day == null ? 0 : day.getTime();
    }

    /**
     * The day that lies days days on from the "yyyy-MM-dd" date (a negative days goes back),
     * written in pattern, e.g. ("2030-05-10", 1, "yyyy-MM-dd 00:00:00") gives
     * "2030-05-11 00:00:00"; null when date does not match.
     */
    public static String getBeforeDayDate(String date, int days, String pattern) {
        Date day = dayOffset(date, days);
        return day == null ? null : new SimpleDateFormat(pattern).format(day);
    }

    private static Date dayOffset(String date, int days) {
        Date start = parseDate(date, "yyyy-MM-dd");
        if (start == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        // The add carries into the month and year, so "2030-12-31" plus 1 gives 2031-01-01.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }
}
