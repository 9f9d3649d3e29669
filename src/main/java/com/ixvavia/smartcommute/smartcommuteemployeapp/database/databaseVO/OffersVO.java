/*
 * Public-field holder for an offer's display, post and tooltip text, its buy and get-free trip
 * counts, validity days, status and last-modified date.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO;

import java.util.Date;

public class OffersVO {

    public long ID;
    public long ClientID;
    public String CompanyCode;
    public String DispMessage;
    public String PostMessage;
    public String ToolTip;
    public int BuyXTrips;
    public Date LastModified;
    public int Status;
    public int GetXTripsFree;
    public int ValidUpToDays;
}
