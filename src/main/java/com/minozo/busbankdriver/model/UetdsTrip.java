/*
 * Holds one trip record that Jackson maps to and from JSON, each field under the key named in its
 * @JsonProperty annotation, and that Android components pass to each other as a Parcelable. The
 * app can build a new trip from two map points, two times, a fee and a description id through the
 * convenience constructor. The ids, drivers, vehicle, city names and active flag arrive through
 * Jackson or the setters. writeToParcel and the Parcel constructor must handle the fields in the
 * same order with matching methods, because a Parcel stores values by position, not by name.
 */
package com.minozo.busbankdriver.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.android.gms.maps.model.LatLng;

import java.util.Date;

public class UetdsTrip implements Parcelable {
    @JsonProperty("id")
    private Long id;
    @JsonProperty("uetdsTripNo")
    private Long uetdsTripNo;
    @JsonProperty("tripNo")
    private String tripNo;
    @JsonProperty("startLatitude")
    private Double startLatitude;
    @JsonProperty("startLongitude")
    private Double startLongitude;
    @JsonProperty("endLatitude")
    private Double endLatitude;
    @JsonProperty("endLongitude")
    private Double endLongitude;
    @JsonProperty("startTime")
    private Date startTime;
    @JsonProperty("endTime")
    private Date endTime;
    @JsonProperty("driver")
    private Driver driver;
    @JsonProperty("driver2")
    private Driver driver2;
    @JsonProperty("driver3")
    private Driver driver3;
    @JsonProperty("vehicle")
    private Vehicle vehicle;
    @JsonProperty("active")
    private Boolean active;
    @JsonProperty("fromCity")
    private String fromCity;
    @JsonProperty("fromCounty")
    private String fromCounty;
    @JsonProperty("toCity")
    private String toCity;
    @JsonProperty("toCounty")
    private String toCounty;
    @JsonProperty("driverId")
    private Long driverId;
    @JsonProperty("vehicleId")
    private Long vehicleId;
    @JsonProperty("driver2Id")
    private Long driver2Id;
    @JsonProperty("driver3Id")
    private Long driver3Id;
    @JsonProperty("fee")
    private String fee;
    @JsonProperty("startLocation")
    private String startLocation;
    @JsonProperty("endLocation")
    private String endLocation;
    /**
     * Primitive int, so it is 0 until set and can never be null, unlike the boxed fields around
     * it.
     */
    @JsonProperty("descriptionId")
    private int descriptionId;

    /**
     * Jackson needs this no-argument constructor before it fills fields from JSON; any key the
     * JSON lacks leaves its field null, or 0 for descriptionId.
     */
    public UetdsTrip() {
    }

    /**
     * Both LatLng arguments must be non-null because their coordinates are read at once.
     * descriptionId must be non-null too, since it is unboxed into an int field. Ids, drivers,
     * vehicle, active and city fields stay null.
     */
    public UetdsTrip(String startLocation, String endLocation, LatLng startLatLng, LatLng endlLatLng, Date startTime,
                     Date endTime, String fee, Integer descriptionId) {
        this.startLocation = startLocation;
        this.endLocation = endLocation;
        // Each LatLng is split into two Doubles so the coordinates map to four flat JSON keys
        // instead of a nested object.
        this.startLatitude = startLatLng.latitude;
        this.startLongitude = startLatLng.longitude;
        this.endLatitude = endlLatLng.latitude;
        this.endLongitude = endlLatLng.longitude;
        this.startTime = startTime;
        this.endTime = endTime;
        this.fee = fee;
        // A null Integer here throws NullPointerException on unboxing.
        this.descriptionId = descriptionId;
    }

    public Boolean getActive() {
        return active;
    }

    /**
     * Boxes the int field, so callers get 0 rather than null for a trip whose description id was
     * never set.
     */
    public Integer getDescriptionId() {
        return descriptionId;
    }

    public Driver getDriver() {
        return driver;
    }

    public Driver getDriver2() {
        return driver2;
    }

    public Long getDriver2Id() {
        return driver2Id;
    }

    public Driver getDriver3() {
        return driver3;
    }

    public Long getDriver3Id() {
        return driver3Id;
    }

    public Long getDriverId() {
        return driverId;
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

    public Date getEndTime() {
        return endTime;
    }

    public String getFee() {
        return fee;
    }

    public String getFromCity() {
        return fromCity;
    }

    public String getFromCounty() {
        return fromCounty;
    }

    public Long getId() {
        return id;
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

    public Date getStartTime() {
        return startTime;
    }

    public String getToCity() {
        return toCity;
    }

    public String getToCounty() {
        return toCounty;
    }

    public String getTripNo() {
        return tripNo;
    }

    public Long getUetdsTripNo() {
        return uetdsTripNo;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public Long getVehicleId() {
        return vehicleId;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    /**
     * Unboxes into the int field, so passing null throws NullPointerException.
     */
    public void setDescriptionId(Integer descriptionId) {
        this.descriptionId = descriptionId;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public void setDriver2(Driver driver2) {
        this.driver2 = driver2;
    }

    public void setDriver2Id(Long driver2Id) {
        this.driver2Id = driver2Id;
    }

    public void setDriver3(Driver driver3) {
        this.driver3 = driver3;
    }

    public void setDriver3Id(Long driver3Id) {
        this.driver3Id = driver3Id;
    }

    public void setDriverId(Long driverId) {
        this.driverId = driverId;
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

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public void setFromCounty(String fromCounty) {
        this.fromCounty = fromCounty;
    }

    public void setId(Long id) {
        this.id = id;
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

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    public void setToCounty(String toCounty) {
        this.toCounty = toCounty;
    }

    public void setTripNo(String tripNo) {
        this.tripNo = tripNo;
    }

    public void setUetdsTripNo(Long uetdsTripNo) {
        this.uetdsTripNo = uetdsTripNo;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    public void setVehicleId(Long vehicleId) {
        this.vehicleId = vehicleId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with the value, so a null Long or Double survives the round
        // trip as null.
        dest.writeValue(this.id);
        dest.writeValue(this.uetdsTripNo);
        dest.writeString(this.tripNo);
        dest.writeValue(this.startLatitude);
        dest.writeValue(this.startLongitude);
        dest.writeValue(this.endLatitude);
        dest.writeValue(this.endLongitude);
        // Dates are stored as epoch milliseconds, and -1 stands for null so that a plain long can
        // carry an absent time.
        dest.writeLong(this.startTime != null ? this.startTime.getTime() : -1);
        dest.writeLong(this.endTime != null ? this.endTime.getTime() : -1);
        // writeParcelable records the nested object's class name, or a null marker, so the reader
        // needs a class loader that can find Driver and Vehicle.
        dest.writeParcelable(this.driver, flags);
        dest.writeParcelable(this.driver2, flags);
        dest.writeParcelable(this.driver3, flags);
        dest.writeParcelable(this.vehicle, flags);
        dest.writeValue(this.active);
        dest.writeString(this.fromCity);
        dest.writeString(this.fromCounty);
        dest.writeString(this.toCity);
        dest.writeString(this.toCounty);
        dest.writeValue(this.driverId);
        dest.writeValue(this.vehicleId);
        dest.writeValue(this.driver2Id);
        dest.writeValue(this.driver3Id);
        dest.writeString(this.fee);
        dest.writeString(this.startLocation);
        dest.writeString(this.endLocation);
        // Written as a raw int, which is possible because the field is primitive and cannot be
        // null.
        dest.writeInt(this.descriptionId);
    }

    /**
     * Rebuilds the trip by reading values back in exactly the order writeToParcel wrote them; a
     * write of 1700000000000 for startTime comes back as a Date of that instant.
     */
    protected UetdsTrip(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.uetdsTripNo = (Long) in.readValue(Long.class.getClassLoader());
        this.tripNo = in.readString();
        this.startLatitude = (Double) in.readValue(Double.class.getClassLoader());
        this.startLongitude = (Double) in.readValue(Double.class.getClassLoader());
        this.endLatitude = (Double) in.readValue(Double.class.getClassLoader());
        this.endLongitude = (Double) in.readValue(Double.class.getClassLoader());
        long tmpStartTime = in.readLong();
        // Maps the -1 marker back to null, mirroring the write side.
        this.startTime = tmpStartTime == -1 ? null : new Date(tmpStartTime);
        long tmpEndTime = in.readLong();
        this.endTime = tmpEndTime == -1 ? null : new Date(tmpEndTime);
        // The class loader lets the Parcel find the Driver class named in the stream.
        this.driver = in.readParcelable(Driver.class.getClassLoader());
        this.driver2 = in.readParcelable(Driver.class.getClassLoader());
        this.driver3 = in.readParcelable(Driver.class.getClassLoader());
        this.vehicle = in.readParcelable(Vehicle.class.getClassLoader());
        this.active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.fromCity = in.readString();
        this.fromCounty = in.readString();
        this.toCity = in.readString();
        this.toCounty = in.readString();
        this.driverId = (Long) in.readValue(Long.class.getClassLoader());
        this.vehicleId = (Long) in.readValue(Long.class.getClassLoader());
        this.driver2Id = (Long) in.readValue(Long.class.getClassLoader());
        this.driver3Id = (Long) in.readValue(Long.class.getClassLoader());
        this.fee = in.readString();
        this.startLocation = in.readString();
        this.endLocation = in.readString();
        this.descriptionId = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild UetdsTrip objects and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<UetdsTrip> CREATOR = new Parcelable.Creator<UetdsTrip>() {
        @Override
        public UetdsTrip createFromParcel(Parcel source) {
            return new UetdsTrip(source);
        }

        @Override
        public UetdsTrip[] newArray(int size) {
            return new UetdsTrip[size];
        }
    };
}
