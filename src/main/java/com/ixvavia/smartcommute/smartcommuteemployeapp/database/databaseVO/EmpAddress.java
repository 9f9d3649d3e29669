/*
 * Public-field holder for home and office address text, two latitude/longitude pairs and the area,
 * branch office, waypoint and locality ids.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO;

public class EmpAddress {
    public String addressHome;
    public String addressOffice;
    public double addressLat;
    public double addressLng;
    public double addressLat1;
    public double addressLng1;
    public String empId;
    public String serviceType;

    public long  areaId;
    public long branchOfficeId;
    public long wayPointId;
    public long localityId;
}
