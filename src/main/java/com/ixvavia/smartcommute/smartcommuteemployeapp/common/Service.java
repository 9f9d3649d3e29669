package com.ixvavia.smartcommute.smartcommuteemployeapp.common;

/**
 * A booking service the employee can pick in BookingFragment. The type names match the values
 * saved with SessionManager.saveService, e.g. "AIRPORT".
 */
public class Service {

    public enum ServiceType {
        OFFICE,
        AIRPORT,
        NODAL
    }

    private String name;
    private ServiceType serviceType;

    public Service(String name) {
        this.name = name;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }
}
