/*
 * Turns a UetdsTrip into a trip-creation request. The request holds the trip number, start and end
 * coordinates and place names, start and end times, fee, vehicle id, up to three driver ids and a
 * description id. The constructor copies values field by field, Jackson serializes them under
 * their @JsonProperty keys, and the Parcelable pair writes and reads the same fields in one shared
 * order. Dates cross the parcel as epoch milliseconds, with -1 standing for null. descriptionId is
 * a primitive int, so it never comes back as null.
 */
package com.minozo.busbankdriver.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.minozo.busbankdriver.model.UetdsTrip;

import java.util.Date;

public class CreateUetdsTrip implements Parcelable {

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
    private Long driver;

    @JsonProperty("vehicle")
    private Long vehicle;

    @JsonProperty("fee")
    private String fee;

    @JsonProperty("driver2")
    private Long driver2;

    @JsonProperty("driver3")
    private Long driver3;

    @JsonProperty("startLocation")
    private String startLocation;

    @JsonProperty("endLocation")
    private String endLocation;

    /**
     * Primitive int, so it defaults to 0 whenever the source has no description id or the
     * constructor returns early. The getter boxes it and so never returns null.
     */
    @JsonProperty("descriptionId")
    private int descriptionId;

    /**
     * A null uetdsTrip returns at once, leaving every reference field null and descriptionId at 0.
     * The result is a request with no values rather than an exception.
     */
    public CreateUetdsTrip(UetdsTrip uetdsTrip) {

        if (uetdsTrip == null) {

            return;
        }

        // For the reference fields these null checks do not change the outcome, because an
        // unassigned field is already null; they only skip the assignment.
        if (uetdsTrip.getTripNo() != null) {

            this.tripNo = uetdsTrip.getTripNo();
        }

        if (uetdsTrip.getStartLatitude() != null) {

            this.startLatitude = uetdsTrip.getStartLatitude();
        }

        if (uetdsTrip.getStartLongitude() != null) {

            this.startLongitude = uetdsTrip.getStartLongitude();
        }

        if (uetdsTrip.getEndLatitude() != null) {

            this.endLatitude = uetdsTrip.getEndLatitude();
        }

        if (uetdsTrip.getEndLongitude() != null) {

            this.endLongitude = uetdsTrip.getEndLongitude();
        }

        // Times are copied without a check. A null start or end time stays null here and becomes
        // -1 in the parcel.
        this.startTime = uetdsTrip.getStartTime();

        this.endTime = uetdsTrip.getEndTime();

        if (uetdsTrip.getDriverId() != null) {

            this.driver = uetdsTrip.getDriverId();
        }

        if (uetdsTrip.getVehicleId() != null) {

            this.vehicle = uetdsTrip.getVehicleId();
        }

        if (uetdsTrip.getFee() != null) {

            this.fee = uetdsTrip.getFee();
        }

        if (uetdsTrip.getDriver2Id() != null) {

            this.driver2 = uetdsTrip.getDriver2Id();
        }

        if (uetdsTrip.getDriver3Id() != null) {

            this.driver3 = uetdsTrip.getDriver3Id();
        }

        if (uetdsTrip.getStartLocation() != null) {

            this.startLocation = uetdsTrip.getStartLocation();
        }

        if (uetdsTrip.getEndLocation() != null) {

            this.endLocation = uetdsTrip.getEndLocation();
        }

        // This check is the one that matters: assigning a null Integer to the int field would
        // unbox it and throw NullPointerException. A trip with description id 7 gives 7, while one
        // with none leaves 0.
        if (uetdsTrip.getDescriptionId() != null) {

            this.descriptionId = uetdsTrip.getDescriptionId();
        }
    }

    public Integer getDescriptionId() {
        return descriptionId;
    }

    public Long getDriver() {
        return driver;
    }

    public Long getDriver2() {
        return driver2;
    }

    public Long getDriver3() {
        return driver3;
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

    public String getTripNo() {
        return tripNo;
    }

    public Long getVehicle() {
        return vehicle;
    }

    /**
     * The value is unboxed on assignment, so passing null throws NullPointerException instead of
     * clearing the value.
     */
    public void setDescriptionId(Integer descriptionId) {
        this.descriptionId = descriptionId;
    }

    public void setDriver(Long driver) {
        this.driver = driver;
    }

    public void setDriver2(Long driver2) {
        this.driver2 = driver2;
    }

    public void setDriver3(Long driver3) {
        this.driver3 = driver3;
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

    public void setTripNo(String tripNo) {
        this.tripNo = tripNo;
    }

    public void setVehicle(Long vehicle) {
        this.vehicle = vehicle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tripNo);
        dest.writeValue(this.startLatitude);
        dest.writeValue(this.startLongitude);
        dest.writeValue(this.endLatitude);
        dest.writeValue(this.endLongitude);
        // A Date is stored as its getTime() milliseconds and null is written as -1. For example,
        // 1000 ms is written as 1000 and read back as new Date(1000).
        dest.writeLong(this.startTime != null ? this.startTime.getTime() : -1);
        dest.writeLong(this.endTime != null ? this.endTime.getTime() : -1);
        dest.writeValue(this.driver);
        dest.writeValue(this.vehicle);
        dest.writeString(this.fee);
        dest.writeValue(this.driver2);
        dest.writeValue(this.driver3);
        dest.writeString(this.startLocation);
        dest.writeString(this.endLocation);
        // writeInt fits because the field is primitive, and the reader must use readInt at the
        // same position.
        dest.writeInt(this.descriptionId);
    }

    protected CreateUetdsTrip(Parcel in) {
        this.tripNo = in.readString();
        this.startLatitude = (Double) in.readValue(Double.class.getClassLoader());
        this.startLongitude = (Double) in.readValue(Double.class.getClassLoader());
        this.endLatitude = (Double) in.readValue(Double.class.getClassLoader());
        this.endLongitude = (Double) in.readValue(Double.class.getClassLoader());
        // -1 is mapped back to null, mirroring the writer; any other value becomes a Date with
        // those epoch milliseconds.
        long tmpStartTime = in.readLong();
        this.startTime = tmpStartTime == -1 ? null : new Date(tmpStartTime);
        long tmpEndTime = in.readLong();
        this.endTime = tmpEndTime == -1 ? null : new Date(tmpEndTime);
        this.driver = (Long) in.readValue(Long.class.getClassLoader());
        this.vehicle = (Long) in.readValue(Long.class.getClassLoader());
        this.fee = in.readString();
        this.driver2 = (Long) in.readValue(Long.class.getClassLoader());
        this.driver3 = (Long) in.readValue(Long.class.getClassLoader());
        this.startLocation = in.readString();
        this.endLocation = in.readString();
        this.descriptionId = in.readInt();
    }

    /**
     * Android finds this field by name to rebuild CreateUetdsTrip instances from a Parcel.
     */
    public static final Parcelable.Creator<CreateUetdsTrip> CREATOR = new Parcelable.Creator<CreateUetdsTrip>() {
        @Override
        public CreateUetdsTrip createFromParcel(Parcel source) {
            return new CreateUetdsTrip(source);
        }

        @Override
        public CreateUetdsTrip[] newArray(int size) {
            return new CreateUetdsTrip[size];
        }
    };
}
