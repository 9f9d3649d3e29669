/*
 * Records one top-up transaction for an employee: action and status codes, ride counts, cost, date
 * and the performer's id, with no logic.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO;

import java.util.Date;

public class TopUp_TransactionVO {
    public long ID;
    public String CompanyCode;
    public String EmpID;
    public long ClientID;
    public int Action;
    public int Status;
    public int Rides;
    public int FreeRides;
    public double Cost;
    public Date TxDate;
    public String PerformedBy_ID;
}
