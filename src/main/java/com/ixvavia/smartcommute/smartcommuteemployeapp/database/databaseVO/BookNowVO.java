/*
 * Public-field holder for a trip's id, shift, route, rates and commute time; the rates are strings
 * and count starts at 0.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO;

public class BookNowVO {

    public String tripId;
    public String shiftTime;
    public String tripType;
    public String routeName;
    public String discountedRate;
    public String actualRate;
    public long commuteTime;
    public int count = 0;

}
