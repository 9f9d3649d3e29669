/*
 * Holds one vehicle type entry with its id and passenger capacity; toString returns vehicleType,
 * which is null when unset.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO;

public class SvcVehicle {

    public int ID;
    public String vehicleType;
    public String vehicleTypeId;
    public int passengerCapacity;

    public SvcVehicle() {
    }


    @Override
    public String toString() {
        return this.vehicleType;
    }
}
