package com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Month helpers for the monthly booking screen.
 */
public class DateMeasure {

    /**
     * Month label such as "Mar 2025". MonthlyBookingFragment shows it on the month buttons and also
     * sends the button text as monthYear, so the format is what the server receives.
     */
    public static String getMonthYear(Date date) {
        return new SimpleDateFormat("MMM yyyy", Locale.US).format(date);
    }

    /**
     * Counts Monday to Friday days from the given date to the end of its month, both included. For
     * the first day of a month this is every working day of that month. Holidays are not taken
     * into account.
     */
    public static int getWorkingDaysInMonth(Date fromDate) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(fromDate);
        int month = calendar.get(Calendar.MONTH);
        int workingDays = 0;
        while (calendar.get(Calendar.MONTH) == month) {
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            if (dayOfWeek != Calendar.SATURDAY && dayOfWeek != Calendar.SUNDAY) {
                workingDays++;
            }
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return workingDays;
    }
}
