/*
 * Wraps one adhoc date string; its getter and setter use the name shiftDate, and toString returns
 * the bare date.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.dom.selfRoster;

public class AdhocDatesList {
    private String date;

    public String getShiftDate() {
        return date;
    }

    public void setShiftDate(String shiftDate) {
        this.date = shiftDate;
    }

    @Override
    public String toString() {
        return (this.date);
    }
}
