/*
 * Mutable address record with public fields only. The ids and addressType start at -1 and most
 * text starts empty, but id starts at 0 and name, description and empId start as null. Latitude
 * and longitude are kept as strings.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO;

public class AnyAddress {
    public int id;
    public long addressId = -1;
    public int addressType = -1;
    public long cityId = -1;
    public long clientId = -1;
    public long wayPointId = -1;
    public long routeId = -1;
    public String companyCode = "";
    public String companyName = "";
    public String name;
    public String address1 = "";
    public String address2 = "";
    public String description;
    public String latitude = "";
    public String locality = "";
    public String longitude = "";
    public long pincode = -1L;
    public long zoneid = -1L;
    public long areaId=-1L;
    public String empId;
    public String landmark = "";
}
