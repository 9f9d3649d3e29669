/*
 * Models one day's row of an employee's self-roster: date and weekday flags, the chosen pickup and
 * drop shifts, and per-direction flags for editing, adhoc, pending approval and cancellation. It
 * also holds display colours and the shifts offered for each direction. Most members are plain
 * accessors, with boolean getters spelled getIsX rather than isX, except isHoliday. The two
 * ShiftList array getters differ from the rest: each call removes duplicates, replaces the stored
 * array with the result, and sorts it by shift time before returning it.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.dom.selfRoster;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EmployeeRosterData {
    private boolean isToday;

    private boolean isTommarow;

    private String rosterDate;

    private boolean isDropShiftEditable;

    private boolean isDropAdhoc;

    private boolean isPickupShiftEditable;

    private boolean isPickupPendingApprov;

    private boolean isPickUpCancelBookingAllow;

    private String textColor;

    private boolean isPickupAdhoc;

    private boolean isDropPendingApprov;

    private String pickUpShift;

    private String dropShift;

    private String day;

    private boolean isDropCancelBookingAllow;

    private String rowBackGroundColor;

    private String empShiftColor;

    private boolean isHoliday;

    /**
     * Both string lists start null and nothing in this class creates them, so callers need a null
     * check before use.
     */
    private List<String> empPickupShiftList=null;

    private List<String> empDropShiftList=null;

    /**
     * Shifts offered for pickup, as given to the setter; the getter later swaps this for a
     * deduplicated, sorted array.
     */
    private ShiftList[] pickUpShiftList;


    public boolean isHoliday() {
        return isHoliday;
    }

    public void setHoliday(boolean holiday) {
        isHoliday = holiday;
    }

    public String getEmpShiftColor() {
        return empShiftColor;
    }

    public void setEmpShiftColor(String empShiftColor) {
        this.empShiftColor = empShiftColor;
    }

    public List<String> getEmpPickupShiftList() {
        return empPickupShiftList;
    }

    public void setEmpPickupShiftList(List<String> empPickupShiftList) {
        this.empPickupShiftList = empPickupShiftList;
    }

    public List<String> getEmpDropShiftList() {
        return empDropShiftList;
    }

    public void setEmpDropShiftList(List<String> empDropShiftList) {
        this.empDropShiftList = empDropShiftList;
    }

    public EmployeeRosterData() {
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public boolean getIsTommarow() {
        return isTommarow;
    }

    public void setIsTommarow(boolean isTommarow) {
        this.isTommarow = isTommarow;
    }

    public boolean getIsToday() {
        return isToday;
    }

    public void setIsToday(boolean isToday) {
        this.isToday = isToday;
    }

    public String getRosterDate() {
        return rosterDate;
    }

    public void setRosterDate(String rosterDate) {
        this.rosterDate = rosterDate;
    }

    public boolean getIsDropShiftEditable() {
        return isDropShiftEditable;
    }

    public void setIsDropShiftEditable(boolean isDropShiftEditable) {
        this.isDropShiftEditable = isDropShiftEditable;
    }

    public boolean getIsDropAdhoc() {
        return isDropAdhoc;
    }

    public void setIsDropAdhoc(boolean isDropAdhoc) {
        this.isDropAdhoc = isDropAdhoc;
    }

    public boolean getIsPickupShiftEditable() {
        return isPickupShiftEditable;
    }

    public void setIsPickupShiftEditable(boolean isPickupShiftEditable) {
        this.isPickupShiftEditable = isPickupShiftEditable;
    }

    public boolean getIsPickupPendingApprov() {
        return isPickupPendingApprov;
    }

    public void setIsPickupPendingApprov(boolean isPickupPendingApprov) {
        this.isPickupPendingApprov = isPickupPendingApprov;
    }

    public boolean getIsPickUpCancelBookingAllow() {
        return isPickUpCancelBookingAllow;
    }

    public void setIsPickUpCancelBookingAllow(boolean isPickUpCancelBookingAllow) {
        this.isPickUpCancelBookingAllow = isPickUpCancelBookingAllow;
    }

    public boolean getIsPickupAdhoc() {
        return isPickupAdhoc;
    }

    public void setIsPickupAdhoc(boolean isPickupAdhoc) {
        this.isPickupAdhoc = isPickupAdhoc;
    }

    public boolean getIsDropPendingApprov() {
        return isDropPendingApprov;
    }

    public void setIsDropPendingApprov(boolean isDropPendingApprov) {
        this.isDropPendingApprov = isDropPendingApprov;
    }

    public String getPickUpShift() {
        return pickUpShift;
    }

    public void setPickUpShift(String pickUpShift) {
        this.pickUpShift = pickUpShift;
    }

    public String getDropShift() {
        return dropShift;
    }

    public void setDropShift(String dropShift) {
        this.dropShift = dropShift;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public boolean getIsDropCancelBookingAllow() {
        return isDropCancelBookingAllow;
    }

    public void setIsDropCancelBookingAllow(boolean isDropCancelBookingAllow) {
        this.isDropCancelBookingAllow = isDropCancelBookingAllow;
    }

    public String getRowBackGroundColor() {
        return rowBackGroundColor;
    }

    public void setRowBackGroundColor(String rowBackGroundColor) {
        this.rowBackGroundColor = rowBackGroundColor;
    }

    /**
     * Dedupes through a HashSet, which relies on ShiftList's equals and hashCode and loses the
     * order, then restores order by sorting. For example, an array of three shifts where two are
     * equal comes back with two entries, in ascending compareTo order of getShiftTime. A null
     * array makes Arrays.asList throw NullPointerException, and a null shift time fails inside
     * compareTo.
     */
    public ShiftList[] getPickUpShiftList() {

        Set<ShiftList> shiftsSet = new HashSet<ShiftList>(
                Arrays.asList(pickUpShiftList));

        // The field now points at a new array; the array passed to setPickUpShiftList is not
        // changed.
        pickUpShiftList = shiftsSet
                .toArray(new ShiftList[shiftsSet.size()]);

        // Arrays.asList is a view over the same array, so sorting the list sorts pickUpShiftList
        // in place and the returned array is ordered.
        List<ShiftList> shifts = Arrays.asList(pickUpShiftList);

        Collections.sort(shifts, new Comparator<ShiftList>() {
            @Override
            public int compare(ShiftList t0, ShiftList t1) {
                return t0.getShiftTime().compareTo(t1.getShiftTime());
            }
        });
        return pickUpShiftList;
    }

    public void setPickUpShiftList(ShiftList[] pickUpShiftList) {
        this.pickUpShiftList = pickUpShiftList;
    }

    /**
     * Same steps as getPickUpShiftList, applied to the drop shifts: dedupe through a HashSet,
     * store the new array in the field, sort it in place through the Arrays.asList view, and
     * return it. The same null and equality rules apply.
     */
    public ShiftList[] getDropShiftList() {

        Set<ShiftList> shiftsSet = new HashSet<ShiftList>(
                Arrays.asList(dropShiftList));

        dropShiftList = shiftsSet
                .toArray(new ShiftList[shiftsSet.size()]);

        List<ShiftList> shifts = Arrays.asList(dropShiftList);

        Collections.sort(shifts, new Comparator<ShiftList>() {
            @Override
            public int compare(ShiftList t0, ShiftList t1) {
                return t0.getShiftTime().compareTo(t1.getShiftTime());
            }
        });
        return dropShiftList;
    }

    public void setDropShiftList(ShiftList[] dropShiftList) {
        this.dropShiftList = dropShiftList;
    }

    /**
     * Declared after its accessors but handled exactly like pickUpShiftList.
     */
    private ShiftList[] dropShiftList;

    /**
     * Lists only the scalar fields; the holiday flag, shift colour, both string lists and both
     * ShiftList arrays are left out.
     */
    @Override
    public String toString() {
        return "ClassPojo [textColor = " + textColor + ", isTommarow = " + isTommarow + ", isToday = " + isToday + ", rosterDate = " + rosterDate + ", isDropShiftEditable = " + isDropShiftEditable + ", isDropAdhoc = " + isDropAdhoc + ", isPickupShiftEditable = " + isPickupShiftEditable + ", isPickupPendingApprov = " + isPickupPendingApprov + ", isPickUpCancelBookingAllow = " + isPickUpCancelBookingAllow + ", isPickupAdhoc = " + isPickupAdhoc + ", isDropPendingApprov = " + isDropPendingApprov + ", pickUpShift = " + pickUpShift + ", dropShift = " + dropShift + ", day = " + day + ", isDropCancelBookingAllow = " + isDropCancelBookingAllow + ", rowBackGroundColor = " + rowBackGroundColor + "]";
    }
}
