/*
 * Holds one trip record for the employee app: trip identity and date, driver, vendor, supervisor
 * and vehicle contacts, safe-drop, feedback, rating, refund and cancellation values, and check-in
 * and check-out times. Most values sit in public fields that also have getter and setter pairs, so
 * either route reads and writes the same storage. Parcelable support lets an instance travel
 * between Android components. writeToParcel and the private Parcel constructor carry only the
 * first eight fields, in one fixed order, so every other field comes back at its declared default
 * after a round trip.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database;

import android.os.Parcel;
import android.os.Parcelable;

public class  TripHistory implements Parcelable {

    private String  tripId;
    private String tripdate ;
    private String triptype;
    private String driverName;
    private String driverNumber;
    /**
     * feedbackGiven and safedropStatus are ints that travel with writeInt/readInt; toString prints
     * them bare while the string fields are quoted.
     */
    private int feedbackGiven;
    private int safedropStatus;
    private String empStatus;

    public String boType;
    public boolean isFreeRide;
    /**
     * Unlike the neighbouring public flags, this one is private and is reached only through
     * isSafeDropAllowed/setSafeDropAllowed; it is not parceled.
     */
    private boolean isSafeDropAllowed;
    public boolean isSafeDropConfirmed;
    /**
     * Boxed Boolean, so it stays null until setIsSpot is called; getIsSpot turns that null into
     * false instead of letting unboxing throw.
     */
    public Boolean isSpot;
    public long commuteTime;
    public String shiftTime;
    public String vehicleType;
    public String statusCode;
    public  String vendorName;
    public  String vendorMobileNo;
    public  String vehicleNo;
    public  String supName;
    public  String supNumber;
    public   String empAddress;
    public  String reasonCode;
    public String spotOffAddress;
    public String branchOffAddress;

    /**
     * Kept as text; nothing in this class parses or checks these values, so their numeric format
     * is whatever the setter received.
     */
    public String refudPercent;
    public String refundCost;
    public String cancellationPercentage;
    public String cancellationCost;

   public boolean isNoShow;

    /**
     * The defaults below (empty CompanyCode, ClientID 0, EmpAddressID -1) apply to every object
     * built with the no-argument constructor and to every object rebuilt from a Parcel, since
     * neither constructor sets them.
     */
    private String id;
    public String CompanyCode = "";
    public long ClientID = 0;
    public long EmpAddressID = -1;

    public boolean isRatingGiven;
    public String ratingGiven;

   private String ivrVerificationType;



    /**
     * Not parceled, so it is -1 again after a Parcel round trip.
     */
    public int tripCompleted=-1; // default -1
    /**
     * These start as empty strings rather than null, so reading them on a new object gives "".
     */
    private String checkInTime ="";
    private String checkOutTime = "";

    public TripHistory(){

    }

    /**
     * Must read in exactly the order writeToParcel writes: five strings from tripId to
     * driverNumber, then the two ints, then empStatus. Reordering either side shifts every later
     * value into the wrong field or reads string data as an int.
     */
    private TripHistory(Parcel data){
        //read objects.
        this.tripId = data.readString();
        this.tripdate = data.readString();
        this.triptype   = data.readString();
        this.driverName = data.readString();
        this.driverNumber = data.readString();
        this.feedbackGiven = data.readInt();
        this.safedropStatus = data.readInt();
        this.empStatus = data.readString();
    }

    public String getIvrVerificationType() {return ivrVerificationType;}
    public void setIvrVerificationType(String ivrVerificationType) {this.ivrVerificationType = ivrVerificationType;}
    public String getRefudPercent() {return refudPercent;    }
    public void setRefudPercent(String refudPercent) {this.refudPercent = refudPercent;    }
    public String getRefundCost() {        return refundCost;    }
    public void setRefundCost(String refundCost) {        this.refundCost = refundCost;    }
    public String getCancellationPercentage() {
        return cancellationPercentage;
    }
    public void setCancellationPercentage(String cancellationPercentage) {
        this.cancellationPercentage = cancellationPercentage;
    }
    public String getCancellationCost() {
        return cancellationCost;
    }
    public void setCancellationCost(String cancellationCost) {
        this.cancellationCost = cancellationCost;
    }


    public boolean isFreeRide() {
        return isFreeRide;
    }
    public void setFreeRide(boolean freeRide) {        isFreeRide = freeRide;    }



    public String getRatingGiven() {
        return ratingGiven;
    }

    /**
     * The isRatingGiven flag and the ratingGiven text share the setter name setRatingGiven, and
     * the argument type picks the field: a String sets the text, a boolean sets the flag.
     */
    public void setRatingGiven(String ratingGiven) {
        this.ratingGiven = ratingGiven;
    }
    public boolean isRatingGiven() {
        return isRatingGiven;
    }
    public void setRatingGiven(boolean ratingGiven) {      isRatingGiven = ratingGiven;    }
    public String getBranchOffAddress() {        return branchOffAddress;    }
    public void setBranchOffAddress(String branchOffAddress) {        this.branchOffAddress = branchOffAddress;    }
    /**
     * isNoShow is reachable through two accessor pairs, isNoShow/setNoShow here and
     * getIsNoShow/setIsNoShow further down; both read and write the same field.
     */
    public boolean isNoShow() {        return isNoShow;    }
    public void setNoShow(boolean noShow) {        isNoShow = noShow;    }

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getCompanyCode() {
        return CompanyCode;
    }
    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
    }
    public long getClientID() {
        return ClientID;
    }
    public void setClientID(long clientID) {
        ClientID = clientID;
    }
    public long getEmpAddressID() {        return EmpAddressID;    }
    public void setEmpAddressID(long empAddressID) {        EmpAddressID = empAddressID;    }

    public String getVehicleType() {return vehicleType;    }
    public void setVehicleType(String vehicleType) {this.vehicleType = vehicleType;    }
    public boolean isSafeDropConfirmed() {
        return isSafeDropConfirmed;
    }
    public void setSafeDropConfirmed(boolean safeDropConfirmed) {isSafeDropConfirmed = safeDropConfirmed;    }
    public String getReasonCode() {return reasonCode;    }
    public void setReasonCode(String reasonCode) {this.reasonCode = reasonCode;    }
    public String getEmpAddress() {        return empAddress;    }
    public void setEmpAddress(String empAddress) {        this.empAddress = empAddress;    }
    public boolean getIsNoShow() {
        return isNoShow;
    }
    public void setIsNoShow(boolean noShow) {isNoShow = noShow;    }
    public String getVendorMobileNo() {        return vendorMobileNo;    }
    public void setVendorMobileNo(String vendorMobileNo) {this.vendorMobileNo = vendorMobileNo;    }
    public String getVehicleNo() {        return vehicleNo;    }
    public void setVehicleNo(String vehicleNo) {this.vehicleNo = vehicleNo;    }
    public String getVendorName() {        return vendorName;    }
    public void setVendorName(String vendorName) {this.vendorName = vendorName;    }
    public String getStatusCode() {return statusCode;    }
    public void setStatusCode(String statusCode) {        this.statusCode = statusCode;    }
    public String getShiftTime() {        return shiftTime;    }
    public void setShiftTime(String shiftTime) {        this.shiftTime = shiftTime;    }
    public String getSupNumber() {        return supNumber;    }
    public void setSupNumber(String supNumber) {        this.supNumber = supNumber;    }
    public String getSupName() {        return supName;    }
    public void setSupName(String supName) {        this.supName = supName;    }
    public String getTripId() {        return tripId;    }
    public void setTripId(String tripId) {        this.tripId = tripId;    }
    public String getTripdate() {        return tripdate;    }
    public void setTripdate(String tripdate) {        this.tripdate = tripdate;    }
    public String getDriverName() {        return driverName;    }
    public void setDriverName(String driverName) {        this.driverName = driverName;    }
    public String getTriptype() {        return triptype;    }
    public void setTriptype(String triptype) {        this.triptype = triptype;    }
    public String getDriverNumber() {        return driverNumber;    }
    public void setDriverNumber(String driverNumber) {        this.driverNumber = driverNumber;    }

    @Override
    public String toString() {
        // Lists only the eight parceled fields, so vendor, vehicle, refund and other values never
        // appear in text built from this method.
        return "TripHistory{" +
                "driverName='" + driverName + '\'' +
                ", tripId='" + tripId + '\'' +
                ", tripdate='" + tripdate + '\'' +
                ", triptype='" + triptype + '\'' +
                ", driverNumber='" + driverNumber + '\'' +
                ", feedbackGiven=" + feedbackGiven +
                ", safedropStatus=" + safedropStatus +
                ", empStatus='" + empStatus + '\'' +
        '}';
    }

    public int getFeedbackGiven() {        return feedbackGiven;    }
    public void setFeedbackGiven(int feedbackGiven) {        this.feedbackGiven = feedbackGiven;    }
    public String getEmpStatus() {        return empStatus;    }
    public void setEmpStatus(String empStatus) {        this.empStatus = empStatus;    }
    public int getSafedropStatus() {        return safedropStatus;    }
    public void setSafedropStatus(int safedropStatus) {        this.safedropStatus = safedropStatus; }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order is the read order of the private Parcel constructor; keep both in step
        // when adding a field.
        parcel.writeString(this.tripId);
        parcel.writeString(this.tripdate);
        parcel.writeString(this.triptype) ;
        parcel.writeString(this.driverName);
        parcel.writeString(this.driverNumber);
        parcel.writeInt(this.feedbackGiven);
        parcel.writeInt(this.safedropStatus);
        parcel.writeString(this.empStatus);
    }
    /**
     * Android finds this static CREATOR field by name to rebuild TripHistory objects and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<TripHistory> CREATOR
            = new Parcelable.Creator<TripHistory>() {
        public TripHistory createFromParcel(Parcel in) {
            return new TripHistory(in);
        }
        public TripHistory[] newArray(int size) {
            return new TripHistory[size];
        }
    };

    public String getBoType() {
        return boType;
    }

    public void setBoType(String boType) {
        this.boType = boType;
    }

    public long getCommuteTime() {
        return commuteTime;
    }

    public void setCommuteTime(long commuteTime) {
        this.commuteTime = commuteTime;
    }

    public boolean isSafeDropAllowed() {
        return isSafeDropAllowed;
    }

    public void setSafeDropAllowed(boolean safeDropAllowed) {
        isSafeDropAllowed = safeDropAllowed;
    }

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
     * Returns false when isSpot was never assigned.
     */
    public boolean getIsSpot() {
        return isSpot != null && isSpot;
    }

    /**
     * The boolean argument is autoboxed, so after any call isSpot is non-null.
     */
    public void setIsSpot(boolean spot) {
        isSpot = spot;
    }

    public String getSpotOffAddress() {
        return spotOffAddress;
    }

    public void setSpotOffAddress(String spotOffAddress) {
        this.spotOffAddress = spotOffAddress;
    }
}
