/*
 * Builds a Date for midnight of a calendar day in the default time zone.
 */
package br.com.draranix.apputils.util;

import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    /**
     * The start of the given day in the default time zone. Months are zero-based as in Calendar,
     * so January is 0.
     */
    public static Date createDate(int year, int month, int day) {
        final Calendar calendar = Calendar.getInstance();
        // Clearing first zeroes the hour, minute, second and millisecond that getInstance fills
        // from the current time, so createDate(2024, 0, 15) is 15 Jan 2024 00:00:00.000.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTime();
    }
}
