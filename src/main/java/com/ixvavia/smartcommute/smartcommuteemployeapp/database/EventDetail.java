package com.ixvavia.smartcommute.smartcommuteemployeapp.database;

/**
 * One row of TABLE_TRIP_EMP_EVENT as read by DBHelper. key holds the row ID, and eventState holds
 * the event detail: the media file path for "upload_media" or "rating:feedback" for a driver
 * rating. Every value is kept as the text the cursor returned.
 */
public class EventDetail {

    private String empId;
    private String eventCode;
    private String eventState;
    private String key;
    private String latitude;
    private String longitude;
    private String response;
    private String sentFlag;
    private String timeStamp;
    private String tripId;

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getEventState() {
        return eventState;
    }

    public void setEventState(String eventState) {
        this.eventState = eventState;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setSentFlag(String sentFlag) {
        this.sentFlag = sentFlag;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    /**
     * Used by DBHelper's log lines.
     */
    @Override
    public String toString() {
        return "EventDetail [key = " + key + ", eventCode = " + eventCode + ", eventState = " + eventState + ", tripId = " + tripId + ", empId = " + empId + ", latitude = " + latitude + ", longitude = " + longitude + ", timeStamp = " + timeStamp + ", sentFlag = " + sentFlag + ", response = " + response + "]";
    }
}
