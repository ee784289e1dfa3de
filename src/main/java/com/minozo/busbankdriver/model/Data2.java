/*
 * Bundles a driver, a trip and a vehicle call in one reply object, filled by Jackson and passed as
 * a Parcelable. The JSON key user maps to a Driver here. All three fields are written and read in
 * the same order.
 */
package com.minozo.busbankdriver.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Data2 implements Parcelable{

    @JsonProperty("user") private Driver user;
    @JsonProperty("trip") private Trip trip;
    @JsonProperty("vehicleCall") private VehicleCall vehicleCall;

    public Data2() {
    }

    public Trip getTrip() {
        return trip;
    }

    public Driver getUser() {
        return user;
    }

    public VehicleCall getVehicleCall() {
        return vehicleCall;
    }

    public void setTrip(Trip trip) {
        this.trip = trip;
    }

    public void setUser(Driver user) {
        this.user = user;
    }

    public void setVehicleCall(VehicleCall vehicleCall) {
        this.vehicleCall = vehicleCall;
    }

    // Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores each nested object's class name ahead of its data, so null
        // entries are allowed and are read back as null.
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.trip, flags);
        dest.writeParcelable(this.vehicleCall, flags);
    }

    /**
     * Mirrors writeToParcel: user, then trip, then vehicleCall, each with its own type's class
     * loader.
     */
    protected Data2(Parcel in) {
        this.user = in.readParcelable(Driver.class.getClassLoader());
        this.trip = in.readParcelable(Trip.class.getClassLoader());
        this.vehicleCall = in.readParcelable(VehicleCall.class.getClassLoader());
    }

    public static final Parcelable.Creator<Data2> CREATOR = new Parcelable.Creator<Data2>() {
        @Override
        public Data2 createFromParcel(Parcel source) {
            return new Data2(source);
        }

        @Override
        public Data2[] newArray(int size) {
            return new Data2[size];
        }
    };
}
