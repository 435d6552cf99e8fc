package com.obvara.buisness.widget.dateareapicker;

/**
 * One day picked in DateAreaPickerDialogFragment. The month counts from 0 (January is 0), as in
 * Calendar and DatePicker; the day of the month counts from 1.
 */
public class DateBean {

    private final int year;
    private final int month;
    private final int day;

    /**
     * Stored as given with no range check, so month 12 or day 0 passes through unchanged.
     */
    public DateBean(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
