/*
 * Public-field holder for a vehicle-type preference, stored as a number and as text, and two
 * check-in/check-out time pairs kept as strings.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO;

public class PreferenceVO {

    public long preferredVehicleType;
    public String sPreferredVehicleType;
    public String checkInT1;
    public String checkOutT1;
    public String checkInT2;
    public String checkOutT2;
    public int id;
    public String empId;
}
