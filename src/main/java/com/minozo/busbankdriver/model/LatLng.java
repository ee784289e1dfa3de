/*
 * Holds a latitude and longitude pair in the server's JSON shape and passes it between components
 * as a Parcelable. Its simple name matches the Google Maps LatLng class, so a file that uses both
 * must fully qualify one of them.
 */
package com.minozo.busbankdriver.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The server's coordinate pair; Helper.convertLatLng converts it to and from the Google Maps one.
 */
public class LatLng implements Parcelable {

    @JsonProperty("lat")
    private double lat;
    @JsonProperty("lng")
    private double lng;

    public LatLng() {
    }

    public LatLng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Two primitive doubles with no null marker; an unset pair parcels as 0.0, 0.0, the same
        // values the no-argument constructor leaves.
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
    }

    protected LatLng(Parcel in) {
        this.lat = in.readDouble();
        this.lng = in.readDouble();
    }

    public static final Parcelable.Creator<LatLng> CREATOR = new Parcelable.Creator<LatLng>() {
        @Override
        public LatLng createFromParcel(Parcel source) {
            return new LatLng(source);
        }

        @Override
        public LatLng[] newArray(int size) {
            return new LatLng[size];
        }
    };
}
