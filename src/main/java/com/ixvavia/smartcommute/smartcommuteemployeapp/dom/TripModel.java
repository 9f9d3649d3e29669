/*
 * Holds one trip as shown to the employee. Its public fields are filled directly by JsonParser,
 * and its private fields are reached through getters and setters. Defaults matter because the JSON
 * path fills only part of the fields. Strings such as empOTP, checkInTime and vehicleRegNo start
 * empty, and EmpAddressID starts at -1. Most int flags start at 0, while canShowCancelButton
 * starts at 1. A model can also act as a list header, carrying only a title and the header flag.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.dom;

public class TripModel {

    public int id;
    public String tripId;
    public String tripDate;
    public String tripType;
    public String shiftTime;
    public String vehicleNo;
    public String driverName;
    public String vendorName;
    public String statusCode;
    public String rosterOrTripType;
    public String empTripDataType;
    public boolean isNoShow;
    public String vehicleType;
    public String driverMobileNo;
    public String vendorMobileNo;
    public String rosterId;
    public String oneWayCost = "";
    /**
     * A Boolean rather than a boolean, so null means the JSON response gave no readable
     * showSeatBeltWarning value.
     */
    public Boolean showSeatBeltWarning;
    public String helpLineNo;
    public String boType;
    /**
     * Defaults to 1. The stored-row path overwrites it with the row's flag, while the JSON path
     * leaves it at 1.
     */
    public int canShowCancelButton = 1;
    public String vehicleRegNo = "";
    public String getIsCallPatchingEnabled() {
        return isCallPatchingEnabled;
    }

    public void setIsCallPatchingEnabled(String isCallPatchingEnabled) {
        this.isCallPatchingEnabled = isCallPatchingEnabled;
    }

    /**
     * Held as a String, unlike the int flags around it, and null until set.
     */
    private String isCallPatchingEnabled;
    /**
     * Public and also wrapped by getIsSpot and setIsSpot, so both routes read and write the same
     * value.
     */
    public int isSpot=0;
    public int getIsSpot() {
        return isSpot;
    }

    public void setIsSpot(int isSpot) {
        this.isSpot = isSpot;
    }
    private int isSafeDropconfirmed=0;
    private int isSafeDropAllowed=0;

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
    private String verificationType;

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

    // for seperating header and item
    private  String headerTitle ;


    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public Boolean isHeader() {
        return isHeader;
    }

    public void setAsHeader(Boolean header) {
        isHeader = header;
    }

    /**
     * Defaults to false, so a model is treated as an item unless setAsHeader(true) is called;
     * neither public parser calls it.
     */
    private Boolean isHeader = false;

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
    /**
     * Starts empty and stays empty when the JSON response has no otp key.
     */
    public String empOTP="";
    /**
     * -1 means no address id. JsonParser writes it whenever empAddressId is missing or unreadable.
     */
    public long EmpAddressID=-1;
    public int isCheckInEmpAppEnabled=0;
    public int isCheckOutEmpAppEnabled=0;

    public int getIsCheckOutEmpAppEnabled() {
        return isCheckOutEmpAppEnabled;
    }

    public void setIsCheckOutEmpAppEnabled(int isCheckOutEmpAppEnabled) {
        this.isCheckOutEmpAppEnabled = isCheckOutEmpAppEnabled;
    }

    public Boolean getShowSeatBeltWarning() {
        return showSeatBeltWarning;
    }

    public void setShowSeatBeltWarning(Boolean showSeatBeltWarning) {
        this.showSeatBeltWarning = showSeatBeltWarning;
    }

    public int isCheckInAllow=0;
    public int isCheckOutAllow=0;
    public  String checkInRouteCode="";
    public String homeAddress="";
    public String officeAddress="";
    public String vehicleCode="";
    public String empStatus="";
    /**
     * Check-in and check-out times start as empty strings and are filled only on the stored-row
     * path.
     */
    private String checkInTime="";
    private String checkOutTime = "";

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
    /**
     * Filled only on the stored-row path, so it stays 0 for trips parsed from JSON.
     */
    public long commuteTime;
}
