/*
 * Public-field holder of the ids linked to an employee address; every id starts at -1 and
 * CompanyCode starts empty.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO;

public class EmpAddressVO {

    public long ID = -1;
    public String CompanyCode = "";
    public long CityID = -1;
    public long ITParkID = -1;
    public long BOID = -1;
    public long OfficeAddressID = -1;
    public long WayPointID = -1;
    public long HomeAddressID = -1;
}
