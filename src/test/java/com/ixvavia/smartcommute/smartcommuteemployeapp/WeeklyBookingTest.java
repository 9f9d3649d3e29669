/*
 * These Robolectric tests book a shift for chosen days of the coming week on a self-paid rider's
 * booking screen. weekly opens the booking fragment from the drawer, flips it to the drop
 * direction when asked, and switches to the weekly child fragment. After a time is picked with
 * SelfPaid.pick, tapDay opens the calendar dialog if it is not already showing and taps a day's
 * cell, which it finds by the date in the cell's tag. Submitting pays from the wallet, or asks for
 * a top-up that opens WalletActivity, whose result the test hands back to the drawer.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp;

import static com.ixvavia.smartcommute.smartcommuteemployeapp.Screens.text;
import static com.ixvavia.smartcommute.smartcommuteemployeapp.SelfPaid.child;
import static com.ixvavia.smartcommute.smartcommuteemployeapp.SelfPaid.click;
import static com.ixvavia.smartcommute.smartcommuteemployeapp.SelfPaid.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.co.activity.PayInitActivity;

import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.B2CNavigationDrawerActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.b2c.WalletActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.BookingFragment;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.WeeklyBookingFragment;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import stub.backend.BackendStandIn;
import stub.backend.CheckoutStandIn;

/** Jobs: booking a shift for chosen days of the coming week, paid from the wallet, or topped up first from the booking. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp", shadows = Checkout.Page.class)
public class WeeklyBookingTest {
    private static final BackendStandIn SERVER = Backend.SERVER;
    private static final CheckoutStandIn CHECKOUT = Checkout.SERVER;

    /** The weekly screen of the booking screen, in the direction the card shows. */
    private static WeeklyBookingFragment weekly(B2CNavigationDrawerActivity drawer, boolean drop) {
        // open shows the booking screen through the drawer item and returns its fragment.
        BookingFragment booking = open(drawer, R.id.nav_booking, BookingFragment.class);
        if (drop) {
            // The flip turns the card from pickup to drop; it must be done before switching to
            // weekly.
            click(booking, R.id.imageViewFlip);
        }
        click(booking, R.id.btnWeekly);
        return child(booking, WeeklyBookingFragment.class);
    }

    /** The first day from tomorrow on that falls on that day of the week. */
    private static LocalDate next(DayOfWeek day) {
        // The search starts from tomorrow, so today is never returned: on a Saturday,
        // next(SATURDAY) is a week later.
        LocalDate date = LocalDate.now().plusDays(1);
        while (date.getDayOfWeek() != day) {
            date = date.plusDays(1);
        }
        return date;
    }

    private static LocalDate nextWeekday() {
        LocalDate date = LocalDate.now().plusDays(1);
        // getValue gives 1 for Monday up to 7 for Sunday, so values above 5 skip the weekend. On a
        // Friday, tomorrow's 6 and then 7 are skipped and Monday is returned.
        while (date.getDayOfWeek().getValue() > 5) {
            date = date.plusDays(1);
        }
        return date;
    }

    /** Opens the date picker and taps that day's cell, as the rider would. */
    private static Dialog tapDay(WeeklyBookingFragment weekly, LocalDate day) {
        // The booking button is tapped only when no calendar dialog is showing, so a day tapped
        // after a refused one reuses the same picker.
        if (ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(R.id.calendar_view) == null
                || !ShadowDialog.getLatestDialog().isShowing()) {
            click(weekly, R.id.btnBooking);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        CalendarPickerView calendar = dialog.findViewById(R.id.calendar_view);
        // The cell's date is compared with equals, which needs the same instant, so the day is
        // taken at its start in the default zone, as the picker's dates are.
        Date date = Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
        // The cells may not exist until the calendar has built its months, hence the wait.
        Backend.waitUntil("the day " + day, () -> cell(calendar, date) != null);
        cell(calendar, date).performClick();
        return dialog;
    }

    private static View cell(View view, Date date) {
        if (view instanceof CalendarCellView && view.getTag() != null) {
            try {
                // getDate is looked up on the tag's runtime class, and setAccessible lets the call
                // go through even when that class is not public.
                Method getDate = view.getTag().getClass().getMethod("getDate");
                getDate.setAccessible(true);
                return date.equals(getDate.invoke(view.getTag())) ? view : null;
            } catch (ReflectiveOperationException e) {
                // A reflection failure stops the test instead of looking like a missing cell.
                throw new IllegalStateException(e);
            }
        }
        // This is a depth-first search that returns the first matching cell.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = cell(((ViewGroup) view).getChildAt(i), date);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void chosenDaysAreBookedAndPaidFromTheWallet() {
        WeeklyBookingFragment weekly = weekly(SelfPaid.sneha(), false);
        // The arrival time is picked first, since the days booked are for that shift.
        SelfPaid.pick(weekly.requireView().findViewById(R.id.frameOfcArvalTime), "08:00 AM");
        tapDay(weekly, nextWeekday()).findViewById(R.id.confirm).performClick();
        // Confirming one tapped day gives the count "1 days selected".
        assertEquals("1 days selected", text(weekly.requireView(), R.id.textSeatsCount));
        // The test waits for the balance to be shown before submitting.
        Backend.waitUntil("the balance", () -> text(weekly.requireView(), R.id.tvCurrentBalance).startsWith("Balance"));
        click(weekly, R.id.btnSubmit);
        Screens.message("Thank you. Your booking has been confirmed");
    }

    @Test
    public void tooLittleBalanceOpensTheWalletInBookingModeWhichReturnsTheNewBalance() {
        B2CNavigationDrawerActivity drawer = SelfPaid.amit();
        WeeklyBookingFragment weekly = weekly(drawer, false);
        SelfPaid.pick(weekly.requireView().findViewById(R.id.frameOfcArvalTime), "08:00 AM");
        tapDay(weekly, nextWeekday()).findViewById(R.id.confirm).performClick();
        Backend.waitUntil("the balance", () -> text(weekly.requireView(), R.id.tvCurrentBalance).startsWith("Balance"));
        click(weekly, R.id.btnSubmit);
        // Acknowledging the insufficient-balance prompt opens the wallet in booking mode.
        Screens.acknowledge("Insufficient balance. Do you wish to topup?");

        WalletActivity wallet = Backend.next(WalletActivity.class);
        TextView balance = wallet.findViewById(R.id.tvBalance);
        Backend.waitUntil("the wallet balance", () -> balance.getVisibility() == View.VISIBLE);
        // Skipping "₹ " leaves the balance number to add the top-up to.
        long before = Long.parseLong(balance.getText().toString().substring(2));
        // This chooses the preset amount of 500.
        wallet.findViewById(R.id.fb_ll_load_500).performClick();
        wallet.findViewById(R.id.btnAddMoney).performClick();
        PayInitActivity payment = Backend.next(PayInitActivity.class);
        Checkout.finish(payment, Checkout.postedForm(payment).get("surl"));

        // After the payment succeeds the wallet finishes by itself, with "success" in its result
        // intent.
        Backend.waitUntil("the wallet to close", wallet::isFinishing);
        assertEquals("success", shadowOf(wallet).getResultIntent().getStringExtra("result"));
        // The test delivers the wallet's result to the drawer itself, which shows a toast and
        // updates the booking.
        shadowOf(drawer).receiveResult(wallet.getIntent(), shadowOf(wallet).getResultCode(), shadowOf(wallet).getResultIntent());
        assertEquals("Payment Success", ShadowToast.getTextOfLatestToast());
        // With a balance of 100 before, the wait is for "Balance ₹ 600".
        Backend.waitUntil("the booking's new balance",
                () -> text(weekly.requireView(), R.id.tvCurrentBalance).equals("Balance \u20B9 " + (before + 500)));
    }

    @Test
    public void calendarRefusesWeekendsAndDaysWithoutSeats() {
        WeeklyBookingFragment weekly = weekly(SelfPaid.amit(), true);
        // In the drop direction the time is picked in llDrop, not in the arrival frame.
        SelfPaid.pick(weekly.requireView().findViewById(R.id.llDrop), "06:30 PM");
        // A Saturday is refused with a message, and the picker stays in use.
        tapDay(weekly, next(DayOfWeek.SATURDAY));
        Screens.acknowledge("Can not book on weekend");
        // The coming Friday has no seats in the server's data, so it is refused as well.
        tapDay(weekly, next(DayOfWeek.FRIDAY));
        Screens.acknowledge("No seats available");
        // Thursday is accepted, so confirming counts one day.
        tapDay(weekly, next(DayOfWeek.THURSDAY)).findViewById(R.id.confirm).performClick();
        assertEquals("1 days selected", text(weekly.requireView(), R.id.textSeatsCount));
    }
}
