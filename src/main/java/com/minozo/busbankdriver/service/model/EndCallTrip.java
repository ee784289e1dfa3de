/*
 * Holds the data sent when a call trip ends. The constructor fills the trip id, start time,
 * finishing coordinates, payment type, vehicle type and offer flag. The pricing, points, distance
 * and place-name fields stay null until their setters are called. Unlike the other request models
 * it has no @JsonProperty annotations. The Parcelable methods write and read all sixteen fields in
 * one fixed order.
 */
package com.minozo.busbankdriver.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.Date;

public class EndCallTrip implements Parcelable {

    private Long trip;
    private Double endLatitude;
    private Double endLongitude;
    private String endLocation;
    private Integer price;
    private Integer fee;
    private Integer discount;
    private Integer points;
    private Integer paymentType;
    private Integer vehicleType;
    private Date startTime;
    private Long distance;
    private Integer salePrice;
    private Integer totalPrice;
    private Boolean pointsUse;
    /**
     * Primitive boolean, so it defaults to false and cannot be null. The getter boxes it, and with
     * no setter only the two constructors assign it.
     */
    private boolean isOffer;

    /**
     * Reads latitude and longitude from the LatLng and boxes them, and a null finishPosition
     * throws NullPointerException. Price, fee, discount, points, distance, end location and the
     * points-use flag are not set here and remain null.
     */
    public EndCallTrip(Long tripId, Date startTime,
                       LatLng finishPosition,
                       Integer paymentType, Integer vehicleType, boolean isOffer) {

        this.trip = tripId;
        this.startTime = startTime;
        this.endLatitude = finishPosition.latitude;
        this.endLongitude = finishPosition.longitude;
        this.paymentType = paymentType;
        this.vehicleType = vehicleType;
        this.isOffer = isOffer;
    }

    public Integer getDiscount() {
        return discount;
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

    public Boolean getIsOffer() {
        return isOffer;
    }

    public Integer getPaymentType() {
        return paymentType;
    }

    public Integer getPoints() {
        return points;
    }

    public Boolean getPointsUse() {
        return pointsUse;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getSalePrice() {
        return salePrice;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Integer getTotalPrice() {
        return totalPrice;
    }

    public Long getTrip() {
        return trip;
    }

    public Integer getVehicleType() {
        return vehicleType;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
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

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public void setPointsUse(Boolean pointsUse) {
        this.pointsUse = pointsUse;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setSalePrice(Integer salePrice) {
        this.salePrice = salePrice;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public void setTotalPrice(Integer totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTrip(Long trip) {
        this.trip = trip;
    }

    public void setVehicleType(Integer vehicleType) {
        this.vehicleType = vehicleType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.trip);
        dest.writeValue(this.endLatitude);
        dest.writeValue(this.endLongitude);
        dest.writeString(this.endLocation);
        dest.writeValue(this.price);
        dest.writeValue(this.fee);
        dest.writeValue(this.discount);
        dest.writeValue(this.points);
        dest.writeValue(this.paymentType);
        dest.writeValue(this.vehicleType);
        // startTime is the only Date; null is written as -1, and the reader turns -1 back into
        // null.
        dest.writeLong(this.startTime != null ? this.startTime.getTime() : -1);
        dest.writeValue(this.distance);
        dest.writeValue(this.salePrice);
        dest.writeValue(this.totalPrice);
        // pointsUse is a Boolean, so writeValue is used to keep its three states: true, false and
        // null.
        dest.writeValue(this.pointsUse);
        // The primitive flag needs no null marker and is packed into one byte, 1 for true and 0
        // for false.
        dest.writeByte(this.isOffer ? (byte) 1 : (byte) 0);
    }

    protected EndCallTrip(Parcel in) {
        this.trip = (Long) in.readValue(Long.class.getClassLoader());
        this.endLatitude = (Double) in.readValue(Double.class.getClassLoader());
        this.endLongitude = (Double) in.readValue(Double.class.getClassLoader());
        this.endLocation = in.readString();
        this.price = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fee = (Integer) in.readValue(Integer.class.getClassLoader());
        this.discount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.points = (Integer) in.readValue(Integer.class.getClassLoader());
        this.paymentType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.vehicleType = (Integer) in.readValue(Integer.class.getClassLoader());
        // Read between vehicleType and distance because that is where the writer placed it.
        // Reading it anywhere else would misalign every later field.
        long tmpStartTime = in.readLong();
        this.startTime = tmpStartTime == -1 ? null : new Date(tmpStartTime);
        this.distance = (Long) in.readValue(Long.class.getClassLoader());
        this.salePrice = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pointsUse = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Any nonzero byte reads as true, which matches the 1 written for true.
        this.isOffer = in.readByte() != 0;
    }

    /**
     * Android finds this field by name to recreate EndCallTrip from a Parcel.
     */
    public static final Parcelable.Creator<EndCallTrip> CREATOR = new Parcelable.Creator<EndCallTrip>() {
        @Override
        public EndCallTrip createFromParcel(Parcel source) {
            return new EndCallTrip(source);
        }

        @Override
        public EndCallTrip[] newArray(int size) {
            return new EndCallTrip[size];
        }
    };
}
