/*
 * Booking record for one trip that holds the trip, roster and plan ids, driver, vendor and vehicle
 * contacts, addresses, costs, statuses and check-in/check-out settings. Most fields are public and
 * also have getter/setter pairs that only read or write them, so both routes change the same
 * value. Six fields (checkInTime, checkOutTime, isSafeDropAllowed, isSafeDropconfirmed,
 * verificationType, isCallPatchingEnabled) are private and reachable only through their accessors.
 * The is-named flags are ints, except isCallPatchingEnabled, which is a String, and
 * showSeatBeltWarning, which is a Boolean. No method checks or converts its argument.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO;

public class SvcBooking {

    /**
     * Starts empty rather than null, like the other initialized strings here, so calls such as
     * equals on them don't throw before they are set.
     */
    public String CompanyCode = "";
    public long ClientId;

    public String rosterOrTripType = "";
    public String empTripDataType = "";
    public String empOTP = "";
    /**
     * Starts at -1 rather than the 0 a long would otherwise get.
     */
    public long EmpAddressID = -1;


    /**
     * The fields from here through id have no initializers: the strings start as null, and
     * tripType and id start at 0.
     */
    public String tripDate;
    public String tripId;
    public String rosterId;
    public String tripPlanId;
    public String driverName;
    public String vendorName;
    public String driverMobileNo;
    public String vendorMobileNo;
    public String empStatus;
    public String vehicleType;
    public String pickUpShift;
    public String dropTime;
    public String homeAddress;
    public String officeAddress;
    public String roundTripCost;
    public String oneWayCost;
    public String estimatedCost;
    public String bookingStatus;
    public String tripStatus;
    /**
     * tripType is an int, while tripStatus and bookingStatus are strings.
     */
    public int tripType;
    public int id;

    /**
     * These four ints start at 0. Only isCheckOutEmpAppEnabled has an accessor pair; the other
     * three are read and written as fields.
     */
    public int isCheckInEmpAppEnabled = 0;
    public int isCheckOutEmpAppEnabled = 0;
    public int isCheckInAllow = 0;
    public int isCheckOutAllow = 0;
    public String checkInRouteCode = "";
    public String vehicleCode = "";
    public String boType = "";
    public long commuteTime = 0;
    /**
     * Starts at 1, the only int field in this class that starts above 0.
     */
    public int isShowCancelButton = 1;
    /**
     * Starts empty and is separate from vehicleNo below, which starts as null and is the field
     * that getVehicleNo and setVehicleNo use.
     */
    public String vehicleRegNo = "";

    /**
     * Private, so only its getter and setter reach it; starts empty rather than null.
     */
    private String checkInTime = "";
    private String checkOutTime = "";
    /**
     * A boxed Boolean that starts as null; assigning getShowSeatBeltWarning() to a boolean before
     * a value is set throws NullPointerException.
     */
    public Boolean showSeatBeltWarning;
    /**
     * Private int flags that start at 0 and are reached only through getIsSafeDropAllowed,
     * getIsSafeDropconfirmed and their setters.
     */
    private int isSafeDropAllowed = 0;
    private int isSafeDropconfirmed = 0;
    /**
     * Public, and also exposed through getIsSpot and setIsSpot.
     */
    public int isSpot = 0;
    public String helpLineNo;
    private String verificationType;
    public String vehicleNo;
    /**
     * Kept as a String rather than a boolean, so callers compare text; it starts as null.
     */
    private String isCallPatchingEnabled;

    /**
     * Returns the raw string, which is null until setIsCallPatchingEnabled stores a value.
     */
    public String getIsCallPatchingEnabled() {
        return isCallPatchingEnabled;
    }

    public void setIsCallPatchingEnabled(String isCallPatchingEnabled) {
        this.isCallPatchingEnabled = isCallPatchingEnabled;
    }

    public int getIsSpot() {
        return isSpot;
    }

    public void setIsSpot(int isSpot) {
        this.isSpot = isSpot;
    }

    public int getIsSafeDropAllowed() {
        return isSafeDropAllowed;
    }

    public void setIsSafeDropAllowed(int isSafeDropAllowed) {
        this.isSafeDropAllowed = isSafeDropAllowed;
    }

    public int getIsSafeDropconfirmed() {
        return isSafeDropconfirmed;
    }

    public void setIsSafeDropconfirmed(int isSafeDropconfirmed) {
        this.isSafeDropconfirmed = isSafeDropconfirmed;
    }

    public String getVerificationType() {
        return verificationType;
    }

    public void setVerificationType(String verificationType) {
        this.verificationType = verificationType;
    }

    public long getEmpAddressID() {
        return EmpAddressID;
    }

    public void setEmpAddressID(long empAddressID) {
        EmpAddressID = empAddressID;
    }

    public String getEmpOTP() {
        return empOTP;
    }

    public void setEmpOTP(String empOTP) {
        this.empOTP = empOTP;
    }

    /**
     * Reads vehicleNo, not vehicleRegNo.
     */
    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getRosterId() {
        return rosterId;
    }

    public void setRosterId(String rosterId) {
        this.rosterId = rosterId;
    }

    public String getTripPlanId() {
        return tripPlanId;
    }

    public void setTripPlanId(String tripPlanId) {
        this.tripPlanId = tripPlanId;
    }

    /**
     * Writes vehicleNo only; vehicleRegNo keeps its own value.
     */
    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getDriverMobileNo() {
        return driverMobileNo;
    }

    public void setDriverMobileNo(String driverMobileNo) {
        this.driverMobileNo = driverMobileNo;
    }

    public String getVendorMobileNo() {
        return vendorMobileNo;
    }

    public void setVendorMobileNo(String vendorMobileNo) {
        this.vendorMobileNo = vendorMobileNo;
    }

    public String getEmpStatus() {
        return empStatus;
    }

    public void setEmpStatus(String empStatus) {
        this.empStatus = empStatus;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getPickUpShift() {
        return pickUpShift;
    }

    public void setPickUpShift(String pickUpShift) {
        this.pickUpShift = pickUpShift;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public String getOfficeAddress() {
        return officeAddress;
    }

    public void setOfficeAddress(String officeAddress) {
        this.officeAddress = officeAddress;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTripDate() {
        return tripDate;
    }

    public void setTripDate(String tripDate) {
        this.tripDate = tripDate;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getTripStatus() {
        return tripStatus;
    }

    public void setTripStatus(String tripStatus) {
        this.tripStatus = tripStatus;
    }

    /**
     * Returns the stored int unchanged; no mapping to a name happens here.
     */
    public int getTripType() {
        return tripType;
    }

    public void setTripType(int tripType) {
        this.tripType = tripType;
    }

    public String getRoundTripCost() {
        return roundTripCost;
    }

    public void setRoundTripCost(String roundTripCost) {
        this.roundTripCost = roundTripCost;
    }

    public String getOneWayCost() {
        return oneWayCost;
    }

    public void setOneWayCost(String oneWayCost) {
        this.oneWayCost = oneWayCost;
    }

    public String getEstimatedCost() {
        return estimatedCost;
    }

    public void setEstimatedCost(String estimatedCost) {
        this.estimatedCost = estimatedCost;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public String getDropTime() {
        return dropTime;
    }

    public void setDropTime(String dropTime) {
        this.dropTime = dropTime;
    }

    public int getIsCheckOutEmpAppEnabled() {
        return isCheckOutEmpAppEnabled;
    }

    public void setIsCheckOutEmpAppEnabled(int isCheckOutEmpAppEnabled) {
        this.isCheckOutEmpAppEnabled = isCheckOutEmpAppEnabled;
    }

    /**
     * May return null, because the Boolean return type carries the unset state through.
     */
    public Boolean getShowSeatBeltWarning() {
        return showSeatBeltWarning;
    }

    public void setShowSeatBeltWarning(Boolean showSeatBeltWarning) {
        this.showSeatBeltWarning = showSeatBeltWarning;
    }

    /**
     * Returns an empty string until a setter stores something else, including null.
     */
    public String getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public void setCheckOutTime(String checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public String getHelpLineNo() {
        return helpLineNo;
    }

    public void setHelpLineNo(String helpLineNo) {
        this.helpLineNo = helpLineNo;
    }
}
