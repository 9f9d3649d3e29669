/*
 * Holds the self-roster reply for a roster period. It carries an array of per-day
 * EmployeeRosterData rows, the week start and end dates and roster weeks as strings, the project
 * code, and the WBS number with a flag for whether it is mandatory. It also carries a manager
 * list, the rostering rule type, the adhoc dates with whether adhoc requests are allowed, and
 * whether SPOC approval is required. Apart from toString, every method is a plain getter or
 * setter; nothing is checked or derived.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.dom.selfRoster;

import java.util.List;

public class Response {

    private EmployeeRosterData[] employeeRosterData;

    private String projectCode;
    /**
     * Explicitly false, which is also the Java default for a boolean field, so the flag reads
     * false until set.
     */
    private boolean isSpocApprovalRequired = false;

    private String rosterWeeks;

    private String weekStartDate;

    private String weekEndDate;

    private String WBSNumber;

    private List<Manager> managerList;

    private boolean wbsMandatory;

    private String rosteringRuleType;

    private boolean isAdhocRequestAllowed;

    /**
     * Goes with isAdhocRequestAllowed; each entry's toString gives its bare date string.
     */
    private AdhocDatesList[] adhocDates;

    /**
     * Setters for the boolean flags drop the is prefix, unlike the setIsX style used in
     * EmployeeRosterData.
     */
    public boolean isAdhocRequestAllowed() {
        return isAdhocRequestAllowed;
    }

    public void setAdhocRequestAllowed(boolean adhocRequestAllowed) {
        isAdhocRequestAllowed = adhocRequestAllowed;
    }

    public Response() {
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public AdhocDatesList[] getAdhocDates() {
        return adhocDates;
    }

    public void setAdhocDates(AdhocDatesList[] adhocDates) {
        this.adhocDates = adhocDates;
    }

    public String getWeekEndDate() {
        return weekEndDate;
    }

    public void setWeekEndDate(String weekEndDate) {
        this.weekEndDate = weekEndDate;
    }

    public String getRosteringRuleType() {
        return rosteringRuleType;
    }

    public void setRosteringRuleType(String rosteringRuleType) {
        this.rosteringRuleType = rosteringRuleType;
    }

    public EmployeeRosterData[] getEmployeeRosterData() {
        return employeeRosterData;
    }

    public void setEmployeeRosterData(EmployeeRosterData[] employeeRosterData) {
        this.employeeRosterData = employeeRosterData;
    }

    public String getRosterWeeks() {
        return rosterWeeks;
    }

    public void setRosterWeeks(String rosterWeeks) {
        this.rosterWeeks = rosterWeeks;
    }

    public String getWeekStartDate() {
        return weekStartDate;
    }

    public void setWeekStartDate(String weekStartDate) {
        this.weekStartDate = weekStartDate;
    }

    public List<Manager> getManagerList() {
        return managerList;
    }

    public void setManagerList(List<Manager> managerList) {
        this.managerList = managerList;
    }

    public boolean isSpocApprovalRequired() {
        return isSpocApprovalRequired;
    }

    public void setSpocApprovalRequired(boolean spocApprovalRequired) {
        isSpocApprovalRequired = spocApprovalRequired;
    }

    public String getWBSNumber() {
        return WBSNumber;
    }

    public void setWBSNumber(String WBSNumber) {
        this.WBSNumber = WBSNumber;
    }

    public boolean isWbsMandatory() {
        return wbsMandatory;
    }

    public void setWbsMandatory(boolean wbsMandatory) {
        this.wbsMandatory = wbsMandatory;
    }

    /**
     * Returns the fixed text ClassPojo and none of the field values.
     */
    @Override
    public String toString() {
        return "ClassPojo";
    }
}
