/*
 * Holiday record whose natural order is by HolidayOn, so sorting a list of them puts earlier dates
 * first.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO;

import java.util.Date;

public class HolidayVO implements Comparable<HolidayVO> {

    public long ID;
    public String CompanyCode;
    public long ClientID;
    public Date HolidayOn;
    public String Name;

    /**
     * Throws NullPointerException if either object's HolidayOn is null.
     */
    @Override
    public int compareTo(HolidayVO holiday) {
        return this.HolidayOn.compareTo(holiday.HolidayOn);
    }
}
