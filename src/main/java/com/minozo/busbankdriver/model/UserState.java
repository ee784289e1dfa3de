/*
 * Bundles the user's current status code with whichever passenger call, vehicle call, trip or
 * passenger belongs to it. Jackson fills it from JSON, and Android components pass it to each
 * other as a Parcelable. The four object fields may each be null.
 */
package com.minozo.busbankdriver.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserState implements Parcelable {
    @JsonProperty("status")
    private Integer status;
    @JsonProperty("passengerCall")
    private PassengerCall passengerCall;
    @JsonProperty("vehicleCall")
    private VehicleCall vehicleCall;
    @JsonProperty("trip")
    private Trip trip;
    @JsonProperty("passenger")
    private Passenger passenger;

    /**
     * Jackson calls this constructor, so a JSON body with no "status" key leaves the status at 10
     * rather than null.
     */
    public UserState() {
        status = 10;
    }

    public UserState(int status) {
        this.status = status;
    }

    public Passenger getPassenger() {
        return passenger;
    }

    public PassengerCall getPassengerCall() {
        return passengerCall;
    }

    public Integer getStatus() {
        return status;
    }

    public Trip getTrip() {
        return trip;
    }

    public VehicleCall getVehicleCall() {
        return vehicleCall;
    }

    public void setPassenger(Passenger passenger) {
        this.passenger = passenger;
    }

    public void setPassengerCall(PassengerCall passengerCall) {
        this.passengerCall = passengerCall;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTrip(Trip trip) {
        this.trip = trip;
    }

    public void setVehicleCall(VehicleCall vehicleCall) {
        this.vehicleCall = vehicleCall;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.status);
        dest.writeParcelable(this.passengerCall, flags);
        dest.writeParcelable(this.vehicleCall, flags);
        dest.writeParcelable(this.trip, flags);
        dest.writeParcelable(this.passenger, flags);
    }

    /**
     * Reads in the same order as writeToParcel. Each nested type's class loader lets the Parcel
     * find the class it recorded.
     */
    protected UserState(Parcel in) {
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.passengerCall = in.readParcelable(PassengerCall.class.getClassLoader());
        this.vehicleCall = in.readParcelable(VehicleCall.class.getClassLoader());
        this.trip = in.readParcelable(Trip.class.getClassLoader());
        this.passenger = in.readParcelable(Passenger.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserState> CREATOR = new Parcelable.Creator<UserState>() {
        @Override
        public UserState createFromParcel(Parcel source) {
            return new UserState(source);
        }

        @Override
        public UserState[] newArray(int size) {
            return new UserState[size];
        }
    };
}
