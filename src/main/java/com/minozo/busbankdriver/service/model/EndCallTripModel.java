/*
 * Holds a trip id, end coordinates, an end location text, a distance, a fee and a cash flag.
 * Jackson maps these to JSON keys through @JsonProperty, and Parcelable lets the object pass
 * between Android components. It can be built from all seven values, from an EndCallTrip, or from
 * a Parcel written by writeToParcel. The numeric payment type is never stored: setPaymentType and
 * the EndCallTrip constructor both reduce it to asCash, which is true only for 0.
 */
package com.minozo.busbankdriver.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class EndCallTripModel implements Parcelable {

    @JsonProperty("trip")
    private Long  trip;
    @JsonProperty("endLatitude")
    private Double  endLatitude;
    @JsonProperty("endLongitude")
    private Double  endLongitude;
    @JsonProperty("endLocation")
    private String  endLocation;
    @JsonProperty("distance")
    private Long  distance;
    @JsonProperty("fee")
    private Integer fee;
    @JsonProperty("asCash")
    private Boolean asCash;

    public Boolean getAsCash() {
        return asCash;
    }

    public Long getDistance() {
        return distance;
    }

    public Double getEndLatitude() {
        return endLatitude;
    }

    public String getEndLocation() {
        return endLocation;
    }

    public Double getEndLongitude() {
        return endLongitude;
    }

    public Integer getFee() {
        return fee;
    }

    public Long getTrip() {
        return trip;
    }

    public void setAsCash(Boolean asCash) {
        this.asCash = asCash;
    }

    public void setDistance(Long distance) {
        this.distance = distance;
    }

    public void setEndLatitude(Double endLatitude) {
        this.endLatitude = endLatitude;
    }

    public void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }

    public void setEndLongitude(Double endLongitude) {
        this.endLongitude = endLongitude;
    }

    public void setFee(Integer fee) {
        this.fee = fee;
    }

    /**
     * Maps a payment type number onto the cash flag. 0 sets asCash to true, and any other value,
     * such as 1 or 2, sets it to false.
     */
    public void setPaymentType(int paymentType) {
        asCash = paymentType == 0;
    }

    public void setTrip(Long trip) {
        this.trip = trip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed fields go through writeValue, which records a type tag and so keeps null. The
        // Parcel constructor must read the same seven values in this exact order, or every later
        // field picks up the wrong value.
        dest.writeValue(this.trip);
        dest.writeValue(this.endLatitude);
        dest.writeValue(this.endLongitude);
        dest.writeString(this.endLocation);
        dest.writeValue(this.distance);
        dest.writeValue(this.fee);
        dest.writeValue(this.asCash);
    }
    public static final Creator<EndCallTripModel> CREATOR = new Creator<EndCallTripModel>() {
        @Override
        public EndCallTripModel createFromParcel(Parcel source) {
            return new EndCallTripModel(source);
        }

        @Override
        public EndCallTripModel[] newArray(int size) {
            return new EndCallTripModel[size];
        }
    };

    public EndCallTripModel(Long trip, Double endLatitude, Double endLongitude, String endLocation, Long distance, Integer fee, Boolean asCash) {
        this.trip = trip;
        this.endLatitude = endLatitude;
        this.endLongitude = endLongitude;
        this.endLocation = endLocation;
        this.distance = distance;
        this.fee = fee;
        this.asCash = asCash;
    }

    public EndCallTripModel(EndCallTrip endCallTrip) {
        this.trip = endCallTrip.getTrip();
        this.endLatitude = endCallTrip.getEndLatitude();
        this.endLongitude = endCallTrip.getEndLongitude();
        this.endLocation = endCallTrip.getEndLocation();
        this.distance = endCallTrip.getDistance();
        this.fee = endCallTrip.getFee();
        // Applies the same rule as setPaymentType: only payment type 0 gives a cash trip.
        this.asCash = endCallTrip.getPaymentType() == 0;
    }

    protected EndCallTripModel(Parcel in) {
        // Each cast must match the boxed type writeValue stored for that position, or the read
        // throws ClassCastException.
        this.trip = (Long) in.readValue(Long.class.getClassLoader());
        this.endLatitude = (Double) in.readValue(Double.class.getClassLoader());
        this.endLongitude = (Double) in.readValue(Double.class.getClassLoader());
        this.endLocation = in.readString();
        this.distance = (Long) in.readValue(Long.class.getClassLoader());
        this.fee = (Integer) in.readValue(Integer.class.getClassLoader());
        this.asCash = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }
}
