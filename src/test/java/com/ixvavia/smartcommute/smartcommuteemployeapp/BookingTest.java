/*
 * Drives the self-paid booking screen on a fixed phone-sized screen. The tests cover the addresses
 * and shifts shown for each direction and for airport mode, booking today's shift and seeing it in
 * My Trips, refusing a second booking of the same shift, and the fare and pickup estimates. The
 * lists fill from the backend on other threads, so todaysShifts waits until the expected rows are
 * both bound and laid out before row reads them. Each test finds its views by id through the
 * Screens and SelfPaid helpers.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp;

import static com.ixvavia.smartcommute.smartcommuteemployeapp.Screens.text;
import static com.ixvavia.smartcommute.smartcommuteemployeapp.SelfPaid.child;
import static com.ixvavia.smartcommute.smartcommuteemployeapp.SelfPaid.click;
import static com.ixvavia.smartcommute.smartcommuteemployeapp.SelfPaid.open;
import static com.ixvavia.smartcommute.smartcommuteemployeapp.SelfPaid.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.B2CNavigationDrawerActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.BookTodayFragment;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.BookingFragment;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.BookingMapView;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.MyTripFragment;
import com.ixvavia.smartcommute.smartcommuteemployeapp.fragments.WeeklyBookingFragment;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.backend.BackendStandIn;

/** Jobs: the booking screen, booking today's commute, and the fare and time estimates it shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class BookingTest {
    /**
     * Reading Backend.SERVER runs Backend's static initialiser, so the backend address property is
     * set when this class loads.
     */
    private static final BackendStandIn SERVER = Backend.SERVER;

    /** Today's list of the booking screen, once its rows are in. */
    private static RecyclerView todaysShifts(BookingFragment booking, int rows) {
        // Pressing Today shows the child fragment that holds today's list.
        click(booking, R.id.btnToday);
        RecyclerView list = child(booking, BookTodayFragment.class).requireView().findViewById(R.id.recycler_view_book_now);
        // Both counts are checked: the adapter count says the data arrived, and the child count
        // says the rows are laid out, so getChildAt can reach every row.
        Backend.waitUntil(rows + " shifts", () -> list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        return list;
    }

    /**
     * Only laid-out children are searched; todaysShifts has already waited until every row is laid
     * out.
     */
    private static View row(RecyclerView list, String shift) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), shift)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + shift);
    }

    @Test
    public void bookingScreenShowsTheCommuteOfTheChosenModeAndDirection() {
        BookingFragment booking = open(SelfPaid.sneha(), R.id.nav_booking, BookingFragment.class);
        View notice = child(booking, BookingMapView.class).requireView().findViewById(R.id.textShiftInfo);
        // The shift notice is hidden once the commute info has loaded, and the addresses read
        // below are only set by then.
        Backend.waitUntil("the commute info", () -> notice.getVisibility() == View.GONE);
        assertEquals("Flat 4, Sai Residency, Baner Road, Pune", text(booking.requireView(), R.id.addressFrom));
        assertEquals("Infotech Tower Hinjewadi IT Park", text(booking.requireView(), R.id.addressTo));

        // Flipping switches the screen from pickup to drop.
        click(booking, R.id.imageViewFlip);
        assertFalse(booking.isPickUp);
        // The card turns over, and the airport card stays hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, booking.requireView().findViewById(R.id.llTripAir).getVisibility());
        // Three drop shifts are listed, and their first row is captioned with the estimated time
        // of leaving the office.
        RecyclerView drops = todaysShifts(booking, 3);
        assertEquals("Estimated office leave", text(drops.getChildAt(0), R.id.txtCaptionFrom));
        assertEquals("05:30 PM", text(drops.getChildAt(0), R.id.textFromTime));

        // Airport mode shows the airport card with its own addresses and a single shift.
        click(booking, R.id.btnAirPort);
        assertEquals(View.VISIBLE, booking.requireView().findViewById(R.id.llTripAir).getVisibility());
        assertEquals("Pune Airport", text(booking.requireView(), R.id.addressFromAir));
        assertEquals("Baner Phata", text(booking.requireView(), R.id.addressToAir));
        RecyclerView airportDrops = todaysShifts(booking, 1);
        assertEquals("09:00 PM", text(airportDrops.getChildAt(0), R.id.textFromTime));
    }

    @Test
    public void riderWithoutAnOfficeGetsNoShifts() {
        // The rider is newly registered, so the profile has no office address.
        BookingFragment booking = open(SignIn.selfPaid("Kavya Rao", "kavya.rao@mail.example", "9833000021"),
                R.id.nav_booking, BookingFragment.class);
        click(booking, R.id.btnToday);
        View empty = child(booking, BookTodayFragment.class).requireView().findViewById(R.id.tvEmptyView);
        // With no shifts, the list shows its empty view instead of rows.
        Backend.waitUntil("no shifts", () -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void bookedCommuteShowsInMyTrips() {
        B2CNavigationDrawerActivity drawer = SelfPaid.sneha();
        BookingFragment booking = open(drawer, R.id.nav_booking, BookingFragment.class);
        RecyclerView pickups = todaysShifts(booking, 2);
        // Booking the 09:00 AM pickup raises a success dialog, which must be dismissed before the
        // app moves on.
        row(pickups, "09:00 AM").findViewById(R.id.btnBookToday).performClick();
        Screens.acknowledge("Trip booked successfully");

        // After a booking, the app replaces the main content with My Trips.
        Backend.waitUntil("My Trips", () -> drawer.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MyTripFragment);
        View trips = drawer.getSupportFragmentManager().findFragmentById(R.id.content_frame).requireView();
        // The date is formatted the way the trip list shows it, with a US locale so the month name
        // matches in English.
        String today = new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date());
        // 08:48 AM is the estimated home pickup for the 09:00 AM shift, as the fare test also
        // shows.
        Backend.waitUntil("the booked trip", () -> shows(trips, today) && shows(trips, "09:00 AM") && shows(trips, "08:48 AM"));
    }

    @Test
    public void shiftBookedTodayIsNotBookedAgain() {
        B2CNavigationDrawerActivity drawer = SelfPaid.sneha();
        BookingFragment booking = open(drawer, R.id.nav_booking, BookingFragment.class);
        row(todaysShifts(booking, 2), "08:00 AM").findViewById(R.id.btnBookToday).performClick();
        Screens.acknowledge("Trip booked successfully");
        Backend.waitUntil("My Trips", () -> drawer.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MyTripFragment);
        View trips = drawer.getSupportFragmentManager().findFragmentById(R.id.content_frame).requireView();
        Backend.waitUntil("the booked trip", () -> shows(trips, "08:00 AM"));

        // Reopening the screen builds a new booking fragment, so the duplicate is refused on the
        // state saved by the first booking.
        booking = open(drawer, R.id.nav_booking, BookingFragment.class);
        row(todaysShifts(booking, 2), "08:00 AM").findViewById(R.id.btnBookToday).performClick();
        Screens.message("Pickup trip already booked");
    }

    @Test
    public void fareAndTimesFollowTheDistanceRateAndDiscount() {
        BookingFragment booking = open(SelfPaid.sneha(), R.id.nav_booking, BookingFragment.class);
        View nine = row(todaysShifts(booking, 2), "09:00 AM");
        assertEquals("Estimated home pickup", text(nine, R.id.txtCaptionFrom));
        // The pickup estimate for the 09:00 AM shift is 08:48 AM, twelve minutes earlier.
        assertEquals("08:48 AM", text(nine, R.id.textFromTime));
        assertEquals("₹ 82.16", text(nine, R.id.originalRate));
        // The full fare is shown with strike-through text to mark it as replaced by the discounted
        // one.
        assertTrue((((TextView) nine.findViewById(R.id.originalRate)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // The figures fit a 10% discount: 82.16 × 0.9 = 73.944, shown as 73.94.
        assertEquals("₹ 73.94", text(nine, R.id.discountedRate));

        click(booking, R.id.btnWeekly);
        WeeklyBookingFragment weekly = child(booking, WeeklyBookingFragment.class);
        // The weekly screen gives the same 08:48 AM estimate for a 09:00 AM office arrival.
        SelfPaid.pick(weekly.requireView().findViewById(R.id.frameOfcArvalTime), "09:00 AM");
        assertEquals("08:48 AM", text(weekly.requireView(), R.id.textEPU));
    }
}
