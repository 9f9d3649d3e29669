/*
 * Plain holder pairing a shift with its capacity count and trip date.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.dom;

import java.util.Date;

public class BookingOverviewCapacity
{
    public String shiftType;
    public String shiftTime;
    public int availableCapacity=0;
    public Date tripDate;
}
