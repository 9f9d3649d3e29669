/*
 * Carries the figures for one ride's bill: a float distance, integer pickup and drop distances and
 * times, travelling time, rate and discount. It also copies part of them to and from the
 * SessionManager singleton. saveBilingInfo writes six fields into the session, and
 * restoreBillingInfo reads the same six back into this object. Rate and discount take no part in
 * either call and keep whatever the setters last gave them.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.dom.b2cModels;

import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;

public class BillingInfo {

    /**
     * The only fractional measure in the class; every other distance and time here is an int.
     */
    private float distanceInKm;

    private int pickUpDistance;

    private int pickUpTime;

    private int dropDistance;

    private int dropTime;

    private int travellingTime;

    public float getDistanceInKm() {
        return distanceInKm;
    }

    public void setDistanceInKm(float distanceInKm) {
        this.distanceInKm = distanceInKm;
    }

    public int getPickUpDistance() {
        return pickUpDistance;
    }

    public void setPickUpDistance(int pickUpDistance) {
        this.pickUpDistance = pickUpDistance;
    }

    public int getPickUpTime() {
        return pickUpTime;
    }

    public void setPickUpTime(int pickUpTime) {
        this.pickUpTime = pickUpTime;
    }

    public int getDropDistance() {
        return dropDistance;
    }

    public void setDropDistance(int dropDistance) {
        this.dropDistance = dropDistance;
    }

    public int getDropTime() {
        return dropTime;
    }

    public void setDropTime(int dropTime) {
        this.dropTime = dropTime;
    }

    public int getTravellingTime() {
        return travellingTime;
    }

    public void setTravellingTime(int travellingTime) {
        this.travellingTime = travellingTime;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    @Override
    public String toString() {
        return "BillingInfo{" +
                "distanceInKm=" + distanceInKm +
                ", pickUpDistance=" + pickUpDistance +
                ", pickUpTime=" + pickUpTime +
                ", dropDistance=" + dropDistance +
                ", dropTime=" + dropTime +
                ", travellingTime=" + travellingTime +
                ", rate=" + rate +
                ", discount=" + discount +
                '}';
    }

    /**
     * Rate and discount are declared after the methods but behave like the other fields: toString
     * includes them, while save and restore leave them out.
     */
    private float rate;

    private float discount;


    /**
     * Pushes travel time, distance, drop and pickup figures into the session one value at a time.
     * Call it after the setters so the session receives current values.
     */
    public void saveBilingInfo()
    {
        SessionManager sessionManager = SessionManager.getInstance();
        sessionManager.saveTravelingTime(this.travellingTime);
        sessionManager.saveDistanceInKm(this.distanceInKm);
        sessionManager.saveDropDistance(this.dropDistance);
        sessionManager.saveDropTime(this.dropTime);

        sessionManager.savePickupDistance(this.pickUpDistance);
        sessionManager.savePickupTime(this.pickUpTime);

    }

    /**
     * Overwrites the six stored fields with the session's values, mirroring saveBilingInfo field
     * for field. Anything set on this object for those fields beforehand is lost.
     */
    public void restoreBillingInfo()
    {
        SessionManager sessionManager = SessionManager.getInstance();
        this.travellingTime=sessionManager.getTravellingTime();
        this.distanceInKm=sessionManager.getDistanceInKm();
        this.dropDistance=sessionManager.getDropDistance();
        this.dropTime=sessionManager.getDropTime();

        this.pickUpDistance=sessionManager.getPickupDistance();
        this.pickUpTime=sessionManager.getPickupTime();
    }
}
