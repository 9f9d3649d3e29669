/*
 * Holds one employee registration record as a mutable bean: identity and contact strings, company
 * and branch ids, home and office coordinates, office shift times, bus pass details and sync
 * flags. Most fields are public and also reachable through getter/setter pairs that read or write
 * them without checks, so both routes give the same state. Only tempwayPointId and isTerminated
 * are private, so their accessors are the only way to reach them. Nothing is validated or
 * converted here; coordinates and times are stored as strings, and any parsing is left to callers.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO;

/**
 * Suppresses every lint and compiler warning for the whole class, so warnings about naming or
 * unused members are not reported for any field or accessor below.
 */
@SuppressWarnings("ALL")
public class SvcRegistrationRequestModule {

    /**
     * Two class-wide string constants; because they are static final, every instance shares them
     * and no setter can change them, unlike the per-record latitude and longitude fields below.
     */
    public static final String SC_LATITUDE="12.3456789";
    public static final String SC_LONGITUDE="76.5432109";

    /**
     * These bus pass and branch fields have no initializer, so they start as null, unlike the
     * contact strings on the next line that start empty; code reading them must handle null until
     * a setter or a direct write fills them.
     */
    public String issuedBy, busPassDropShift, busPassLogo, companyLogo, signatureLogo, branchCode, busPassStartDate, busPassEndDate, busPassSlab, busPassNo, busPassShift, busPassRouteId, busPassPickupPoint;
    public String imeiNo = "", name = "", email = "", mobile = "", gender = "";
    /**
     * Each long id here starts at -1 instead of Java's default 0, so a stored 0 and an untouched
     * field can be told apart.
     */
    public long city = -1, companyLocationId = -1, companyId = -1, resedenceArea = -1, landmark = -1, branchOfficeAddressId = -1, clientId = -1;
    /**
     * Office in and out times are kept as free-form strings that default to empty; nothing here
     * checks their format or that an out time comes after an in time.
     */
    public String address = "", ofcInTimeOne = "", ofcInTimetwo = "", ofcOutTimeOne = "", ofcOutTimetwo = "";
    /**
     * wayPointId starts at -1, but routeId and setVehicleTypeId have no initializer and start at
     * 0, so the two groups need different checks for an unset value.
     */
    public long wayPointId = -1, routeId,setVehicleTypeId;
    /**
     * Coordinates are strings that default to "0.0", so a caller that parses them gets 0.0 rather
     * than an exception when no location was set; vehicleType has no default and starts null.
     */
    public String latitude = "0.0", longitude = "0.0", vehicleType;
    /**
     * Company coordinates use the same "0.0" string default as the home coordinates, while
     * companyCode starts empty.
     */
    public String companyCode = "",companylatitude="0.0",companylongitude="0.0";
    public String officeName = "",officeAddress = "";

    public String refrralCode = "";
    /**
     * Starts true, so a new record reads as synced until setSync(false) or a direct write changes
     * it.
     */
    public boolean isSync = true;
    public long tempCpmLtnId = -1, tempBrnId = -1, homeAddressId = -1 ;
    /**
     * Besides isTerminated, this is the only private field; it can be read or changed only through
     * getTempwayPointId and setTempwayPointId, and it starts at -1 like the other temporary ids.
     */
    private long tempwayPointId = -1;
    public boolean validateVehicleNo = false;
    /**
     * Defaults to 0; setTravellingTime stores whatever it receives, including negative values.
     */
    public int travellingTime = 0;

    public String helplineNumber = "";

    /**
     * Private and without an initializer, so it starts false; only isTerminated() and
     * setTerminated() can reach it.
     */
    private boolean isTerminated;

    /**
     * The getter/setter pairs from here on read or write the matching field directly, with no
     * copying, validation or side effects, so calling them or writing the public field leaves the
     * same state.
     */
    public String getIssuedBy() {
        return issuedBy;
    }

    public void setIssuedBy(String issuedBy) {
        this.issuedBy = issuedBy;
    }

    public String getBusPassDropShift() {
        return busPassDropShift;
    }

    public void setBusPassDropShift(String busPassDropShift) {
        this.busPassDropShift = busPassDropShift;
    }

    public String getBusPassLogo() {
        return busPassLogo;
    }

    public void setBusPassLogo(String busPassLogo) {
        this.busPassLogo = busPassLogo;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getSignatureLogo() {
        return signatureLogo;
    }

    public void setSignatureLogo(String signatureLogo) {
        this.signatureLogo = signatureLogo;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getBusPassStartDate() {
        return busPassStartDate;
    }

    public void setBusPassStartDate(String busPassStartDate) {
        this.busPassStartDate = busPassStartDate;
    }

    public String getBusPassEndDate() {
        return busPassEndDate;
    }

    public void setBusPassEndDate(String busPassEndDate) {
        this.busPassEndDate = busPassEndDate;
    }

    public String getBusPassSlab() {
        return busPassSlab;
    }

    public void setBusPassSlab(String busPassSlab) {
        this.busPassSlab = busPassSlab;
    }

    public String getBusPassNo() {
        return busPassNo;
    }

    public void setBusPassNo(String busPassNo) {
        this.busPassNo = busPassNo;
    }

    public String getBusPassShift() {
        return busPassShift;
    }

    public void setBusPassShift(String busPassShift) {
        this.busPassShift = busPassShift;
    }

    public String getBusPassRouteId() {
        return busPassRouteId;
    }

    public void setBusPassRouteId(String busPassRouteId) {
        this.busPassRouteId = busPassRouteId;
    }

    public String getBusPassPickupPoint() {
        return busPassPickupPoint;
    }

    public void setBusPassPickupPoint(String busPassPickupPoint) {
        this.busPassPickupPoint = busPassPickupPoint;
    }

    public boolean isValidateVehicleNo() {
        return validateVehicleNo;
    }

    public void setValidateVehicleNo(boolean validateVehicleNo) {
        this.validateVehicleNo = validateVehicleNo;
    }

    public int getTravellingTime() {
        return travellingTime;
    }

    public void setTravellingTime(int travellingTime) {
        this.travellingTime = travellingTime;
    }

    public long getHomeAddressId() {
        return homeAddressId;
    }

    public void setHomeAddressId(long homeAddressId) {
        this.homeAddressId = homeAddressId;
    }

    public long getTempwayPointId() {
        return tempwayPointId;
    }

    public void setTempwayPointId(long tempwayPointId) {
        this.tempwayPointId = tempwayPointId;
    }

    public long getTempCpmLtnId() {
        return tempCpmLtnId;
    }

    public void setTempCpmLtnId(long tempCpmLtnId) {
        this.tempCpmLtnId = tempCpmLtnId;
    }

    public long getTempBrnId() {
        return tempBrnId;
    }

    public void setTempBrnId(long tempBrnId) {
        this.tempBrnId = tempBrnId;
    }

    /**
     * The method shares its name with the boolean field; Java keeps fields and methods in separate
     * namespaces, so isSync() simply returns the field value.
     */
    public boolean isSync() {
        return isSync;
    }

    /**
     * Writes the isSync field; because the parameter is named sync, no this. prefix is needed.
     */
    public void setSync(boolean sync) {
        isSync = sync;
    }

    public String getRefrralCode() {
        return refrralCode;
    }

    public void setRefrralCode(String refrralCode) {
        this.refrralCode = refrralCode;
    }

    public String getOfficeAddress() {
        return officeAddress;
    }

    public void setOfficeAddress(String officeAddress) {
        this.officeAddress = officeAddress;
    }

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getCompanylatitude() {
        return companylatitude;
    }

    public void setCompanylatitude(String companylatitude) {
        this.companylatitude = companylatitude;
    }

    public String getCompanylongitude() {
        return companylongitude;
    }

    public void setCompanylongitude(String companylongitude) {
        this.companylongitude = companylongitude;
    }

    /**
     * Accessors for the field setVehicleTypeId; a value that was never set reads as 0, not -1.
     */
    public long getSetVehicleTypeId() {
        return setVehicleTypeId;
    }

    public void setSetVehicleTypeId(long setVehicleTypeId) {
        this.setVehicleTypeId = setVehicleTypeId;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public long getClientId() {
        return clientId;
    }

    public void setClientId(long clientId) {
        this.clientId = clientId;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public long getWayPointId() {
        return wayPointId;
    }

    public void setWayPointId(long wayPointId) {
        this.wayPointId = wayPointId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public long getCity() {
        return city;
    }

    public void setCity(long city) {
        this.city = city;
    }

    public long getCompanyLocationId() {
        return companyLocationId;
    }

    public void setCompanyLocationId(long companyLocationId) {
        this.companyLocationId = companyLocationId;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public long getResedenceArea() {
        return resedenceArea;
    }

    public void setResedenceArea(long resedenceArea) {
        this.resedenceArea = resedenceArea;
    }

    public long getLandmark() {
        return landmark;
    }

    public void setLandmark(long landmark) {
        this.landmark = landmark;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOfcInTimeOne() {
        return ofcInTimeOne;
    }

    public void setOfcInTimeOne(String ofcInTimeOne) {
        this.ofcInTimeOne = ofcInTimeOne;
    }

    public String getOfcInTimetwo() {
        return ofcInTimetwo;
    }

    public void setOfcInTimetwo(String ofcInTimetwo) {
        this.ofcInTimetwo = ofcInTimetwo;
    }

    public String getOfcOutTimeOne() {
        return ofcOutTimeOne;
    }

    public void setOfcOutTimeOne(String ofcOutTimeOne) {
        this.ofcOutTimeOne = ofcOutTimeOne;
    }

    public String getOfcOutTimetwo() {
        return ofcOutTimetwo;
    }

    public void setOfcOutTimetwo(String ofcOutTimetwo) {
        this.ofcOutTimetwo = ofcOutTimetwo;
    }

    public long getBranchOfficeAddressId() {
        return branchOfficeAddressId;
    }

    public void setBranchOfficeAddressId(long branchOfficeAddressId) {
        this.branchOfficeAddressId = branchOfficeAddressId;
    }

    /**
     * Returns 0 when never set, because routeId has no -1 initializer, unlike wayPointId.
     */
    public long getRouteId() {
        return routeId;
    }

    public void setRouteId(long routeId) {
        this.routeId = routeId;
    }

    public String getHelplineNumber() {
        return helplineNumber;
    }

    public void setHelplineNumber(String helplineNumber) {
        this.helplineNumber = helplineNumber;
    }

    /**
     * Returns false until setTerminated(true) is called.
     */
    public boolean isTerminated() {
        return isTerminated;
    }

    /**
     * Assigns the private flag; no other method in this class writes it.
     */
    public void setTerminated(boolean terminated) {
        isTerminated = terminated;
    }
}
