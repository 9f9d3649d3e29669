/*
 * Callback contract delivering a Google Maps PolylineOptions to its implementer through
 * onRouteUpdate.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.impl;

import com.google.android.gms.maps.model.PolylineOptions;

public interface RouteUpdateListner {
    void onRouteUpdate(PolylineOptions polylineOptions);
}
