package com.minozo.busbankdriver.model;

import com.google.android.gms.maps.model.Marker;

/**
 * A vehicle shown on the map together with its marker.
 */
public class VehicleMarker {

    public Vehicle vehicle;
    public Marker marker;

    public VehicleMarker(Vehicle vehicle, Marker marker) {
        this.vehicle = vehicle;
        this.marker = marker;
    }
}
