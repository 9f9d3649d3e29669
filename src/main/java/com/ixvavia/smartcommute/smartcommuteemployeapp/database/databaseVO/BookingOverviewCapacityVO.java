/*
 * Public-field holder for a shift's available capacity, rate, discount and distance; rate and
 * discount are doubles, and tripDate is a string.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO;

public class BookingOverviewCapacityVO {

    public long time;
    public String shiftTime;
    public long availableCapacity;
    public double rate;
    public double discount;
    public long distance;
    public String tripDate;
    public String shiftType;

}
