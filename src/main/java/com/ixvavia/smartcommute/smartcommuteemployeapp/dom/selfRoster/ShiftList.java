package com.ixvavia.smartcommute.smartcommuteemployeapp.dom.selfRoster;

import java.util.Objects;

/**
 * One shift choice of a roster day. Gson fills it from pickUpShiftList and dropShiftList, so the
 * field names are the JSON keys.
 */
public class ShiftList {

    private String shiftTime;
    private String shiftType;

    public String getShiftTime() {
        return shiftTime;
    }

    public void setShiftTime(String shiftTime) {
        this.shiftTime = shiftTime;
    }

    public void setShiftType(String shiftType) {
        this.shiftType = shiftType;
    }

    /**
     * Two entries with the same time and type are equal, so EmployeeRosterData's HashSet drops
     * duplicates that the server sends.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ShiftList))
            return false;
        ShiftList other = (ShiftList) o;
        return Objects.equals(shiftTime, other.shiftTime) && Objects.equals(shiftType, other.shiftType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(shiftTime, shiftType);
    }

    /**
     * Spinners render the shift time, and getSelectedItem().toString() is what the roster sends.
     */
    @Override
    public String toString() {
        return shiftTime;
    }
}
