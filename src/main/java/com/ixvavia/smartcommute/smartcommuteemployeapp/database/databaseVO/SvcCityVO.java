/*
 * City option holding ids, coordinates as strings and parent and location-type numbers. The no-arg
 * constructor builds a placeholder named "Select City" with clientId, parentId and locationType at
 * -1, cityId at 0 and null coordinates. The full constructor always sets status to 0.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO;

public class SvcCityVO {
    public long cityId;
    public String name;
    public long clientId;
    public String companyCode ;
    public String latitude;
    public String longitude;
    public int status;
    public int parentId;
    public int locationType;

    public SvcCityVO() {
        this.name = "Select City";
        this.clientId = -1;
        this.companyCode = "";
        this.status = 0;
        this.parentId = -1;
        this.locationType = -1;
    }

    public SvcCityVO(long cityId, String name, long clientId, String companyCode, String latitude, String longitude, int parentId, int locationType) {
        this.status = 0;
        this.cityId = cityId;
        this.name = name;
        this.clientId = clientId;
        this.companyCode = companyCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.parentId = parentId;
        this.locationType = locationType;
    }

    /**
     * Returning name lets code that displays objects through toString, such as a list adapter,
     * show the city; a null name gives null.
     */
    @Override
    public String toString() {
        return name;
    }
}
