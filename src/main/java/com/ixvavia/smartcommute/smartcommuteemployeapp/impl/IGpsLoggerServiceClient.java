package com.ixvavia.smartcommute.smartcommuteemployeapp.impl;

import android.location.Location;

/**
 * Client side of the GPS logger. It receives each new Location fix as it is delivered.
 */
public interface IGpsLoggerServiceClient {
    /**
     * Callback function when locationchanged
     *
     * @param loc - The current Location fix
     */
    public void OnLocationUpdate(Location loc);
}
