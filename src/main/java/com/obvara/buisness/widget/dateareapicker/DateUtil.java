package com.obvara.buisness.widget.dateareapicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates counted from today.
 */
public class DateUtil {

    /**
     * The current year, for example 2024.
     */
    public static int getThisYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * The day that lies days before today, written with pattern (SimpleDateFormat); a negative
     * number counts forward, so getBeforeDate(-1, "MM月dd日") is tomorrow, for example "03月16日".
     */
    public static String getBeforeDate(int days, String pattern) {
        Calendar calendar = Calendar.getInstance();
        // Calendar carries the day across month and year ends: 1 day before 1 March is 28 or 29
        // February.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        // A formatter is built on each call and never shared; an invalid pattern throws
        // IllegalArgumentException, and the default locale sets month and day names.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }
}
