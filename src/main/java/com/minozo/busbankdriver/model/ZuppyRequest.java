/*
 * Holds one ride request as received through Jackson, which maps each field by the name in its
 * @JsonProperty, and lets it travel between Android components as a Parcelable. Every value except
 * highlight is a boxed or reference type, so any of them may be null. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, because a Parcel carries no field
 * names. CREATOR is the entry point Android uses to rebuild an instance. The getters and setters
 * read and assign the fields directly, with no checks or copies.
 */
package com.minozo.busbankdriver.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

public class ZuppyRequest implements Parcelable {

    /**
     * Four fixed codes, 0 to 3. Nothing in this class compares status against them, so status may
     * also hold other values or null.
     */
    public static final int STATUS_OPEN = 0;
    public static final int STATUS_CLOSED = 1;
    public static final int STATUS_CANCELED = 2;
    public static final int STATUS_EXPIRED = 3;

    /**
     * The JSON keys come from these annotations rather than from the Java field names, so renaming
     * a field does not change the JSON key it maps to.
     */
    @JsonProperty("id")
    private Long id;
    @JsonProperty("passenger")
    private Passenger passenger;
    @JsonProperty("startLocation")
    private String startLocation;
    @JsonProperty("endLocation")
    private String endLocation;
    @JsonProperty("description")
    private String description;
    @JsonProperty("peopleCount")
    private Integer peopleCount;
    @JsonProperty("status")
    private Integer status;
    @JsonProperty("type")
    private Integer type;
    @JsonProperty("paymentType")
    private Integer paymentType;
    /**
     * The four vehicle flags are Boolean, not boolean, so null, false and true are three distinct
     * states. Unboxing a null one in caller code throws NullPointerException.
     */
    @JsonProperty("van")
    private Boolean van;
    @JsonProperty("minibus")
    private Boolean minibus;
    @JsonProperty("midibus")
    private Boolean midibus;
    @JsonProperty("bus")
    private Boolean bus;
    /**
     * The five Date fields are parceled as epoch milliseconds with -1 standing for null, while the
     * other boxed fields go through writeValue.
     */
    @JsonProperty("creationTime")
    private Date creationTime;
    @JsonProperty("updateTime")
    private Date updateTime;
    @JsonProperty("expiryTime")
    private Date expiryTime;
    @JsonProperty("startTime")
    private Date startTime;
    @JsonProperty("endTime")
    private Date endTime;
    @JsonProperty("startLatitude")
    private Double startLatitude;
    @JsonProperty("startLongitude")
    private Double startLongitude;
    @JsonProperty("endLatitude")
    private Double endLatitude;
    @JsonProperty("endLongitude")
    private Double endLongitude;
    @JsonProperty("roundTrip")
    private Boolean roundTrip;
    @JsonProperty("distance")
    private Integer distance;
    @JsonProperty("returnDistance")
    private Integer returnDistance;

    /**
     * Kept only in memory: writeToParcel never writes it, so an instance rebuilt from a Parcel
     * starts with highlight false, as a fresh instance does.
     */
    private transient boolean highlight;

    /**
     * Leaves every field null and highlight false. Jackson needs a no-argument constructor like
     * this to create an instance before it fills the fields.
     */
    public ZuppyRequest() {}

    public Boolean getBus() {
        return bus;
    }

    public Date getCreationTime() {
        return creationTime;
    }

    public String getDescription() {
        return description;
    }

    public Integer getDistance() {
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

    public Date getEndTime() {
        return endTime;
    }

    public Date getExpiryTime() {
        return expiryTime;
    }

    public Long getId() {
        return id;
    }

    public Boolean getMidibus() {
        return midibus;
    }

    public Boolean getMinibus() {
        return minibus;
    }

    public Passenger getPassenger() {
        return passenger;
    }

    public Integer getPaymentType() {
        return paymentType;
    }

    public Integer getPeopleCount() {
        return peopleCount;
    }

    public Integer getReturnDistance() {
        return returnDistance;
    }

    public Boolean getRoundTrip() {
        return roundTrip;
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

    public Integer getStatus() {
        return status;
    }

    public Integer getType() {
        return type;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public Boolean getVan() {
        return van;
    }

    /**
     * The only getter returning a primitive, so it never yields null.
     */
    public boolean isHighlight() {
        return highlight;
    }

    public void setBus(Boolean bus) {
        this.bus = bus;
    }

    public void setCreationTime(Date creationTime) {
        this.creationTime = creationTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistance(Integer distance) {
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

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setExpiryTime(Date expiryTime) {
        this.expiryTime = expiryTime;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMidibus(Boolean midibus) {
        this.midibus = midibus;
    }

    public void setMinibus(Boolean minibus) {
        this.minibus = minibus;
    }

    public void setPassenger(Passenger passenger) {
        this.passenger = passenger;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    public void setPeopleCount(Integer peopleCount) {
        this.peopleCount = peopleCount;
    }

    public void setReturnDistance(Integer returnDistance) {
        this.returnDistance = returnDistance;
    }

    public void setRoundTrip(Boolean roundTrip) {
        this.roundTrip = roundTrip;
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

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setVan(Boolean van) {
        this.van = van;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back one for one.
     * Adding, removing or moving a write without the matching read shifts every later value into
     * the wrong field. Boxed numbers and Booleans go through writeValue, which records a type tag
     * so that null survives the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        // A null passenger is written as a null Parcelable and read back as null.
        dest.writeParcelable(this.passenger, flags);
        dest.writeString(this.startLocation);
        dest.writeString(this.endLocation);
        dest.writeString(this.description);
        dest.writeValue(this.peopleCount);
        dest.writeValue(this.status);
        dest.writeValue(this.type);
        dest.writeValue(this.paymentType);
        dest.writeValue(this.van);
        dest.writeValue(this.minibus);
        dest.writeValue(this.midibus);
        dest.writeValue(this.bus);
        // Example: a creationTime of 1000 ms is written as 1000 and read back as new Date(1000),
        // and a null creationTime is written as -1 and read back as null.
        dest.writeLong(this.creationTime != null ? this.creationTime.getTime() : -1L);
        dest.writeLong(this.updateTime != null ? this.updateTime.getTime() : -1L);
        dest.writeLong(this.expiryTime != null ? this.expiryTime.getTime() : -1L);
        dest.writeLong(this.startTime != null ? this.startTime.getTime() : -1L);
        dest.writeLong(this.endTime != null ? this.endTime.getTime() : -1L);
        dest.writeValue(this.startLatitude);
        dest.writeValue(this.startLongitude);
        dest.writeValue(this.endLatitude);
        dest.writeValue(this.endLongitude);
        dest.writeValue(this.roundTrip);
        dest.writeValue(this.distance);
        dest.writeValue(this.returnDistance);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() { return 0; }

    /**
     * Reads in exactly the order writeToParcel wrote. Each readValue result is cast to the type
     * that was written, so reading out of order ends in a ClassCastException or in values landing
     * in the wrong fields.
     */
    protected ZuppyRequest(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.passenger = in.readParcelable(Passenger.class.getClassLoader());
        this.startLocation = in.readString();
        this.endLocation = in.readString();
        this.description = in.readString();
        this.peopleCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.paymentType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.van = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.minibus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.midibus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.bus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Each time is read as a long, and -1 turns back into null, mirroring the encoding in
        // writeToParcel.
        long tmpCreationTime = in.readLong();
        this.creationTime = tmpCreationTime == -1 ? null : new Date(tmpCreationTime);
        long tmpUpdateTime = in.readLong();
        this.updateTime = tmpUpdateTime == -1 ? null : new Date(tmpUpdateTime);
        long tmpExpiryTime = in.readLong();
        this.expiryTime = tmpExpiryTime == -1 ? null : new Date(tmpExpiryTime);
        long tmpStartTime = in.readLong();
        this.startTime = tmpStartTime == -1 ? null : new Date(tmpStartTime);
        long tmpEndTime = in.readLong();
        this.endTime = tmpEndTime == -1 ? null : new Date(tmpEndTime);
        this.startLatitude = (Double) in.readValue(Double.class.getClassLoader());
        this.startLongitude = (Double) in.readValue(Double.class.getClassLoader());
        this.endLatitude = (Double) in.readValue(Double.class.getClassLoader());
        this.endLongitude = (Double) in.readValue(Double.class.getClassLoader());
        this.roundTrip = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.distance = (Integer) in.readValue(Integer.class.getClassLoader());
        this.returnDistance = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android calls createFromParcel to rebuild an instance from a Parcel, and newArray to
     * allocate an array of the given size whose slots are all null.
     */
    public static final Parcelable.Creator<ZuppyRequest> CREATOR = new Parcelable.Creator<ZuppyRequest>() {
        @Override
        public ZuppyRequest createFromParcel(Parcel source) {return new ZuppyRequest(source);}

        @Override
        public ZuppyRequest[] newArray(int size) {return new ZuppyRequest[size];}
    };

}
