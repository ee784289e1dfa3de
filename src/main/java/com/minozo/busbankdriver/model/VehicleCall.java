/*
 * Holds one vehicle call record: start and end location texts and coordinates, call and expiry
 * times, a status and payment type code, and the linked vehicle, driver, passenger call and
 * passenger. Jackson maps it to JSON by the @JsonProperty keys, and Android passes it between
 * components as a Parcelable. The nested objects travel through their own Parcelable code.
 * Coordinates are kept as separate doubles and combined into LatLng values on demand.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.minozo.busbankdriver.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.android.gms.maps.model.LatLng;

import java.util.Date;

public class VehicleCall implements Parcelable {
	@JsonProperty("id")
    private Long id;
	/**
	 * Kept as Integer, so a missing JSON value stays null rather than 0.
	 */
	@JsonProperty("status")
	private Integer status;
	@JsonProperty("paymentType")
	private Integer paymentType;
	@JsonProperty("startLocation")
    private String startLocation;
	@JsonProperty("endLocation")
    private String endLocation;
	@JsonProperty("startLatitude")
    private Double startLatitude;
	@JsonProperty("startLongitude")
    private Double startLongitude;
	@JsonProperty("endLatitude")
    private Double endLatitude;
	@JsonProperty("endLongitude")
    private Double endLongitude;
	/**
	 * Timestamps that Jackson deserializes into Date; they are parcelled as epoch milliseconds.
	 */
	@JsonProperty("callTime")
    private Date callTime;
	@JsonProperty("expiryTime")
    private Date expiryTime;
	@JsonProperty("vehicle")
    private Vehicle vehicle;
	@JsonProperty("driver")
	private Driver driver;
	@JsonProperty("passengerCall")
    private PassengerCall passengerCall;
	@JsonProperty("passenger")
    private Passenger passenger;

	/**
	 * No-argument constructor that Jackson uses before it fills the fields.
	 */
	public VehicleCall(){

	}


	public Date getCallTime() {
		return callTime;
	}

	public Driver getDriver() {
		return driver;
	}

	@JsonIgnore
	public LatLng getEndLatLng () {
		return new LatLng(endLatitude, endLongitude);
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

	public Date getExpiryTime() {
		return expiryTime;
	}

	public Long getId() {
		return id;
	}

	public Passenger getPassenger() {
		return passenger;
	}

	public PassengerCall getPassengerCall() {
		return passengerCall;
	}

	public Integer getPaymentType() {
		return paymentType;
	}

	/**
	 * Same as getEndLatLng but for the start coordinates, with the same non-null requirement.
	 */
	@JsonIgnore
	public LatLng getStartLatLng () {
		return new LatLng(startLatitude, startLongitude);
	}

	public Double getStartLatitude() {
		return startLatitude;
	}

	public String getStartLocation() {
		return startLocation;
	}

	public Double getStartLongitude() {
		return startLongitude;
	}

	public Integer getStatus() {
		return status;
	}

	public Vehicle getVehicle() {
		return vehicle;
	}

	public void setCallTime(Date callTime) {
		this.callTime = callTime;
	}

	public void setDriver(Driver driver) {
		this.driver = driver;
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

	public void setExpiryTime(Date expiryTime) {
		this.expiryTime = expiryTime;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setPassenger(Passenger passenger) {
		this.passenger = passenger;
	}

	public void setPassengerCall(PassengerCall passengerCall) {
		this.passengerCall = passengerCall;
	}

	public void setPaymentType(Integer paymentType) {
		this.paymentType = paymentType;
	}

	public void setStartLatitude(Double startLatitude) {
		this.startLatitude = startLatitude;
	}

	public void setStartLocation(String startLocation) {
		this.startLocation = startLocation;
	}

	public void setStartLongitude(Double startLongitude) {
		this.startLongitude = startLongitude;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setVehicle(Vehicle vehicle) {
		this.vehicle = vehicle;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Field order here must match the Parcel constructor exactly. Numbers go through writeValue so
	 * that nulls survive. Dates are flattened to longs because a Parcel has no Date type.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.id);
		dest.writeValue(this.status);
		dest.writeValue(this.paymentType);
		dest.writeString(this.startLocation);
		dest.writeString(this.endLocation);
		dest.writeValue(this.startLatitude);
		dest.writeValue(this.startLongitude);
		dest.writeValue(this.endLatitude);
		dest.writeValue(this.endLongitude);
		// A null Date is written as -1, and any other Date as getTime(), its milliseconds since
		// the epoch. For example, a null callTime writes -1 and reads back as null.
		dest.writeLong(this.callTime != null ? this.callTime.getTime() : -1);
		dest.writeLong(this.expiryTime != null ? this.expiryTime.getTime() : -1);
		// Nested objects are written with their own writeToParcel; a null reference reads back as
		// null.
		dest.writeParcelable(this.vehicle, flags);
		dest.writeParcelable(this.driver, flags);
		dest.writeParcelable(this.passengerCall, flags);
		dest.writeParcelable(this.passenger, flags);
	}

	/**
	 * Reads fields in the same order writeToParcel wrote them.
	 */
	protected VehicleCall(Parcel in) {
		this.id = (Long) in.readValue(Long.class.getClassLoader());
		this.status = (Integer) in.readValue(Integer.class.getClassLoader());
		this.paymentType = (Integer) in.readValue(Integer.class.getClassLoader());
		this.startLocation = in.readString();
		this.endLocation = in.readString();
		this.startLatitude = (Double) in.readValue(Double.class.getClassLoader());
		this.startLongitude = (Double) in.readValue(Double.class.getClassLoader());
		this.endLatitude = (Double) in.readValue(Double.class.getClassLoader());
		this.endLongitude = (Double) in.readValue(Double.class.getClassLoader());
		// Turns the -1 marker back into null; any other value rebuilds the Date from its
		// milliseconds.
		long tmpCallTime = in.readLong();
		this.callTime = tmpCallTime == -1 ? null : new Date(tmpCallTime);
		long tmpExpiryTime = in.readLong();
		this.expiryTime = tmpExpiryTime == -1 ? null : new Date(tmpExpiryTime);
		this.vehicle = in.readParcelable(Vehicle.class.getClassLoader());
		this.driver = in.readParcelable(Driver.class.getClassLoader());
		this.passengerCall = in.readParcelable(PassengerCall.class.getClassLoader());
		this.passenger = in.readParcelable(Passenger.class.getClassLoader());
	}

	/**
	 * Factory the framework uses to rebuild VehicleCall objects from a Parcel and to allocate
	 * arrays of them.
	 */
	public static final Creator<VehicleCall> CREATOR = new Creator<VehicleCall>() {
		@Override
		public VehicleCall createFromParcel(Parcel source) {
			return new VehicleCall(source);
		}

		@Override
		public VehicleCall[] newArray(int size) {
			return new VehicleCall[size];
		}
	};
}
