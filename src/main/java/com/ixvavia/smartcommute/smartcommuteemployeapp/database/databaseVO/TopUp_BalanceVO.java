/*
 * Holds one employee's top-up balance per company and client: amount, status, earned ride counts
 * and two dates.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO;

import java.util.Date;

public class TopUp_BalanceVO {
    public long ID;
    public String CompanyCode;
    public String EmpID;
    public long ClientID;
    public double CurrentTopUp;
    public int Status;
    public int EarnedRides;
    public int EarnedFreeRides;
    public Date LastModified;
    public Date NextCleanUpDate;
}
