/*
 * Maps the employee-type code stored in SessionManager to an enum constant and back, and saves a
 * constant's code to the session.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.common;

public enum EmployeeType {
    B2B ("b2b"),
    B2C ("b2c"),
    UNKNOWN ("unknown");

    private String empType;

    EmployeeType(String type) {
        this.empType = type;
    }

    /**
     * Matching is exact and case-sensitive, so "B2B" gives UNKNOWN; a null argument throws
     * NullPointerException.
     */
    public static EmployeeType getEmpByCode(String type) {
        if (type.equals(B2B.empType))
            return B2B;
        else if (type.equals(B2C.empType))
            return B2C;
        return UNKNOWN;
    }

    public String getEmployeeCode () {
        return this.empType;
    }

    public void saveEmployeeType () {
        SessionManager.getInstance().saveEmpoyeeType(empType);
    }

    public static EmployeeType getEmployeeType () {
        String type = SessionManager.getInstance().getEmployeeType();
        EmployeeType employeeType = getEmpByCode(type);

        return employeeType;
    }
}
