/*
 * Opens the monthly booking screen by calling the booking screen's dialog and answering Yes, then
 * picks a pickup shift and a drop shift. It chooses the third month button and waits for the ride
 * count quoted for that month. The expected counts and dates come from weekdays, which lists a
 * month's Monday-to-Friday days. One test books the month and expects the unseated Friday drops to
 * be listed; the other checks that the quoted ride count and subtotal follow from the working
 * days.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp;

import static com.ixvavia.smartcommute.smartcommuteemployeapp.Screens.text;
import static com.ixvavia.smartcommute.smartcommuteemployeapp.SelfPaid.child;
import static com.ixvavia.smartcommute.smartcommuteemployeapp.SelfPaid.click;
import static com.ixvavia.smartcommute.smartcommuteemployeapp.SelfPaid.open;
import static org.junit.Assert.assertEquals;

import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.B2CNavigationDrawerActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.BookingFragment;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.MonthlyBookingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stub.backend.BackendStandIn;

/**
 * Job: a month's quote for two shifts, then the month booked. The monthly screen has no button
 * of its own: BookingFragment opens it from the Yes of its showAlertDialogWithOk, which nothing in
 * the app calls, so the tests call it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MonthlyBookingTest {
    /**
     * Reading Backend.SERVER runs Backend's static initialiser, so the backend address property is
     * set when this class loads.
     */
    private static final BackendStandIn SERVER = Backend.SERVER;
    /** The third month button's month, always wholly ahead. */
    private static final YearMonth MONTH = YearMonth.now().plusMonths(2);

    private static MonthlyBookingFragment monthly(B2CNavigationDrawerActivity drawer, String pickup, String drop) {
        BookingFragment booking = open(drawer, R.id.nav_booking, BookingFragment.class);
        // The dialog's Yes is what opens the monthly screen, and acknowledge presses it.
        booking.showAlertDialogWithOk(drawer, "", "Book your commute for a whole month?");
        Screens.acknowledge("Book your commute for a whole month?");
        MonthlyBookingFragment monthly = child(booking, MonthlyBookingFragment.class);
        SelfPaid.pick(monthly.requireView().findViewById(R.id.llSelectPickup), pickup);
        SelfPaid.pick(monthly.requireView().findViewById(R.id.llSelectDrop), drop);
        return monthly;
    }

    /**
     * Days with getValue up to 5 are Monday to Friday; with no arguments every weekday is kept,
     * otherwise only the listed days. For example, a month with 22 weekdays and 4 Fridays gives 22
     * days, or 4 for FRIDAY.
     */
    private static List<LocalDate> weekdays(DayOfWeek... only) {
        List<LocalDate> days = new ArrayList<>();
        for (LocalDate day = MONTH.atDay(1); !day.isAfter(MONTH.atEndOfMonth()); day = day.plusDays(1)) {
            if (day.getDayOfWeek().getValue() <= 5 && (only.length == 0 || List.of(only).contains(day.getDayOfWeek()))) {
                days.add(day);
            }
        }
        return days;
    }

    private static void quote(MonthlyBookingFragment monthly, int rides) {
        click(monthly, R.id.rbMonthThree);
        // The third button's label must name MONTH, which shows that the quote below is for that
        // month.
        assertEquals(MONTH.format(DateTimeFormatter.ofPattern("MMM yyyy", Locale.US)), text(monthly.requireView(), R.id.rbMonthThree));
        Backend.waitUntil(rides + " rides", () -> text(monthly.requireView(), R.id.tvBookingDate).equals(String.valueOf(rides)));
    }

    @Test
    public void monthIsBookedAndTheDaysWithoutSeatsAreListed() {
        MonthlyBookingFragment monthly = monthly(SelfPaid.sneha(), "09:00 AM", "06:30 PM");
        List<LocalDate> fridays = weekdays(DayOfWeek.FRIDAY);
        // Two rides per weekday minus one drop each Friday: with 22 weekdays and 4 Fridays that is
        // 2 × 22 − 4 = 40.
        quote(monthly, 2 * weekdays().size() - fridays.size());
        click(monthly, R.id.btnSubmit);

        StringBuilder expected = new StringBuilder("These trips could not be booked, no seats are left:\n\nDROP:\n");
        // Each Friday is written as dd-MM-yyyy between bars, and a line break comes before every
        // even-indexed date, so the dates pair up two per line: four Fridays give "\n| d1 || d2
        // |\n| d3 || d4 |".
        for (int i = 0; i < fridays.size(); i++) {
            expected.append(i % 2 == 0 ? "\n" : "").append("| ").append(fridays.get(i).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))).append(" |");
        }
        Screens.acknowledge(expected.toString());
        Screens.message("Thank you. Your booking has been confirmed");
    }

    @Test
    public void quoteCountsTheMonthsWorkingDays() {
        MonthlyBookingFragment monthly = monthly(SelfPaid.amit(), "09:00 AM", "08:00 PM");
        // Every weekday gets a pickup and a drop, so 22 weekdays give 44 rides.
        int rides = 2 * weekdays().size();
        quote(monthly, rides);
        assertEquals(" [" + rides + " paid + 0 free]", text(monthly.requireView(), R.id.totalRideDetail));
        // The subtotal is rides × 148.75 with two decimals in a US locale, so 44 rides give
        // 6545.00.
        assertEquals(String.format(Locale.US, "%.2f", rides * 148.75), text(monthly.requireView(), R.id.tvSubTotal));
    }
}
