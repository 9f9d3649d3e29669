/*
 * Colours each calendar day's number in the times-square picker from a map of dates to counts.
 * Past dates turn grey and stop there. Future dates are coloured by their count when the map is
 * not empty. Weekends are then forced grey for the OFFICE service.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.custom;

import android.graphics.Color;

import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;
import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarCellView;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Change the day text colour of the Calender Dates
 */
public class BookingCalendarCellDecorator implements CalendarCellDecorator {

    /**
     * Maps a calendar day to a count. A lookup matches only when the Date equals the cell's date
     * to the millisecond.
     */
    HashMap<Date, Integer> mMap;

    public BookingCalendarCellDecorator(HashMap<Date, Integer> map) {
        // Keeps the caller's map itself, so entries added later are seen by later decorate calls.
        mMap = map;
    }

    @Override
    public void decorate(CalendarCellView cellView, Date date) {

        SmartLogger.i("", "Date :" + date.toString());

        Calendar calendar1 = Calendar.getInstance(); // this would default to now


        calendar1.setTime(date);
        // Read before branching because the weekend check at the end needs it.
        int dayOfWeek = calendar1.get(Calendar.DAY_OF_WEEK);
        Calendar today = Calendar.getInstance();
        // Today is the current instant, including the time of day, so a cell for today's date at
        // midnight also counts as past and is greyed.
        if (date.before(today.getTime())) {
            SmartLogger.e("", today.getTime() + "true");
            cellView.getDayOfMonthTextView().setTextColor(Color.GRAY);
            return;
        } else {
            // With an empty map, future dates keep the text colour they already had.
            if (!mMap.isEmpty()) {
                if (mMap.containsKey(date)) {
                    int nonEmployeSize =mMap.get(date);
                    // Example: a count of 0 gives grey, 7 gives the first colour below, and 11
                    // gives the second.
                    if (nonEmployeSize <= 0){
                        cellView.getDayOfMonthTextView().setTextColor(Color.GRAY);
                    } else  if (nonEmployeSize <= 10 && nonEmployeSize> 0){
                        //yellow
                        cellView.getDayOfMonthTextView().setTextColor(Color.parseColor("#F8A442"));
                    }else  if (nonEmployeSize > 10){
                        //green
                        cellView.getDayOfMonthTextView().setTextColor(Color.parseColor("#83C141"));
                    }
                } else {
                    cellView.getDayOfMonthTextView().setTextColor(Color.GRAY);
                }
            }
        }
        // grey out Saturday and Sunday for the OFFICE service
        if (SessionManager.getInstance().getActiveService().equals("OFFICE")) {
            // Runs after the count colouring, so it overrides it on weekends; past dates never
            // reach here.
            if (dayOfWeek == Calendar.SUNDAY || dayOfWeek == Calendar.SATURDAY) {
                cellView.getDayOfMonthTextView().setTextColor(Color.GRAY);
            }
        }
    }
}
