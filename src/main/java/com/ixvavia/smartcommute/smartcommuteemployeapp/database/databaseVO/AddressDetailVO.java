/*
 * Plain data holder that puts in one object an employee's profile, the company and client, and the
 * city, park, branch office, area, locality and waypoint chosen for commuting, with their
 * coordinates, rates, wallet and airport details. It has no methods, so callers fill and read its
 * public fields directly. Most ids are primitive longs that start at 0. airportBOWaypointId,
 * airportLocalityId and airportAreaId are boxed Longs that start as null, so assigning one to a
 * long before it is set throws NullPointerException.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO;

public class AddressDetailVO {

    public long id;
    public long rate;
    public long discount;
    public long freeRides;
    public String addressChangeRadius;
    public long walletBalance;

    public long airportBOId;
    public String airportBOName;
    public Long airportBOWaypointId;
    public String airportBOWaypointName;
    public double airportBOLat;
    public double airportBOLong;
    public double airportBOWaypointLat;
    public double airportBOWaypointLng;

    public String empId;
    public String name;
    public String mobile;
    public String email;
    public String gender;
    public String address;
    public boolean validateVehicleNo = false;
    
    public long cityId;
    public String cityName;
    
    public long itParkId;
    public String itParkName;
    
    public long branchOfficeId;
    public String branchOfficeName;
    
    public long areaId;
    public String areaName;
    
    public long localityId;
    public String localityName;
    
    public long wayPointId;
    public String wayPointName;
    
    public long companyId;
    public String companyName;  
    public String companyCode ;
    public String helplineNumber;

    public double branchOfficeLat;
    public double branchOfficeLong;
    
    public long dropTime;
    public long pickUpTime;
    public long dropDistance;
    public long pickUpDistance;
    
    public boolean isActive = true;

    public String airportLocalityName;
    public Long airportLocalityId;
    public String airportAreaName;
    public Long airportAreaId;

    public long clientId;

    public double pickupLat;
    public double pickupLng;
    public double wayPointLat;
    public double wayPointLong;

}
