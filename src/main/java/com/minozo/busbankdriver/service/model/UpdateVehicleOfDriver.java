/*
 * Flattens a Vehicle into the fields a driver's vehicle update sends. The nested brand model is
 * replaced by its id, and @JsonProperty gives each field its JSON key so Jackson can write the
 * object as a request body. The class also implements Parcelable so it can travel between Android
 * components in an Intent or Bundle. The Vehicle constructor fills every field at once, and
 * setters can then change single values. writeToParcel and the Parcel constructor must handle the
 * seventeen fields in exactly the same order, or values land in the wrong fields.
 */
package com.minozo.busbankdriver.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.minozo.busbankdriver.model.Vehicle;

public class UpdateVehicleOfDriver implements Parcelable {
    @JsonProperty("year")
    private String year;
    @JsonProperty("plate")
    private String plate;
    @JsonProperty("seatCount")
    private Integer seatCount;
    @JsonProperty("type")
    private Integer type;
    @JsonProperty("frontPic")
    private String frontPic;
    @JsonProperty("backPic")
    private String backPic;
    @JsonProperty("leftPic")
    private String leftPic;
    @JsonProperty("rightPic")
    private String rightPic;
    @JsonProperty("inPic")
    private String inPic;
    @JsonProperty("vehicleLicense")
    private String vehicleLicense;
    @JsonProperty("b2d2")
    private String b2d2;
    @JsonProperty("insurance")
    private String insurance;
    @JsonProperty("brandModel")
    private Long brandModel;
    @JsonProperty("b2d2No")
    private String b2d2No;
    @JsonProperty("b2d2OwnerName")
    private String b2d2OwnerName;
    @JsonProperty("travelAgency")
    private String travelAgency;
    @JsonProperty("travelAgencyNo")
    private String travelAgencyNo;

    /**
     * Copies each value straight from the vehicle's getters. A null vehicle, or one whose
     * getBrandModel() returns null, throws NullPointerException here, so callers must pass a
     * vehicle that has a brand model.
     */
    public UpdateVehicleOfDriver(Vehicle vehicle) {
        this.year = vehicle.getYear();
        this.plate = vehicle.getPlate();
        this.seatCount = vehicle.getSeatCount();
        this.type = vehicle.getType();
        this.frontPic = vehicle.getFrontPic();
        this.backPic = vehicle.getBackPic();
        this.leftPic = vehicle.getLeftPic();
        this.rightPic = vehicle.getRightPic();
        this.inPic = vehicle.getInPic();
        this.vehicleLicense = vehicle.getVehicleLicense();
        this.b2d2 = vehicle.getB2d2();
        this.insurance = vehicle.getInsurance();
        // Only the brand model's id is kept, so the serialized body carries a number such as 42
        // under "brandModel" rather than a nested object.
        this.brandModel = vehicle.getBrandModel().getId();
        this.b2d2No = vehicle.getB2d2No();
        this.b2d2OwnerName = vehicle.getB2d2OwnerName();
        this.travelAgency = vehicle.getTravelAgency();
        this.travelAgencyNo = vehicle.getTravelAgencyNo();
    }

    public String getB2d2() {
        return b2d2;
    }

    public String getB2d2No() {
        return b2d2No;
    }

    public String getB2d2OwnerName() {
        return b2d2OwnerName;
    }

    public String getBackPic() {
        return backPic;
    }

    public Long getBrandModel() {
        return brandModel;
    }

    public String getFrontPic() {
        return frontPic;
    }

    public String getInPic() {
        return inPic;
    }

    public String getInsurance() {
        return insurance;
    }

    public String getLeftPic() {
        return leftPic;
    }

    public String getPlate() {
        return plate;
    }

    public String getRightPic() {
        return rightPic;
    }

    public Integer getSeatCount() {
        return seatCount;
    }

    public String getTravelAgency() {
        return travelAgency;
    }

    public String getTravelAgencyNo() {
        return travelAgencyNo;
    }

    public Integer getType() {
        return type;
    }

    public String getVehicleLicense() {
        return vehicleLicense;
    }

    public String getYear() {
        return year;
    }

    /**
     * Setters only reassign this object's fields; the Vehicle it was built from keeps its own
     * values.
     */
    public void setB2d2(String b2d2) {
        this.b2d2 = b2d2;
    }

    public void setB2d2No(String b2d2No) {
        this.b2d2No = b2d2No;
    }

    public void setB2d2OwnerName(String b2d2OwnerName) {
        this.b2d2OwnerName = b2d2OwnerName;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    public void setBrandModel(Long brandModel) {
        this.brandModel = brandModel;
    }

    public void setFrontPic(String frontPic) {
        this.frontPic = frontPic;
    }

    public void setInPic(String inPic) {
        this.inPic = inPic;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public void setLeftPic(String leftPic) {
        this.leftPic = leftPic;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setRightPic(String rightPic) {
        this.rightPic = rightPic;
    }

    public void setSeatCount(Integer seatCount) {
        this.seatCount = seatCount;
    }

    public void setTravelAgency(String travelAgency) {
        this.travelAgency = travelAgency;
    }

    public void setTravelAgencyNo(String travelAgencyNo) {
        this.travelAgencyNo = travelAgencyNo;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setVehicleLicense(String vehicleLicense) {
        this.vehicleLicense = vehicleLicense;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go through writeString, and the boxed Integer and Long fields go through
        // writeValue. writeValue records a type tag and also accepts null, so an unset seatCount,
        // type or brandModel survives the round trip; writeInt or writeLong would unbox and throw
        // on null. Any field added here must be added at the same position in the Parcel
        // constructor.
        dest.writeString(this.year);
        dest.writeString(this.plate);
        dest.writeValue(this.seatCount);
        dest.writeValue(this.type);
        dest.writeString(this.frontPic);
        dest.writeString(this.backPic);
        dest.writeString(this.leftPic);
        dest.writeString(this.rightPic);
        dest.writeString(this.inPic);
        dest.writeString(this.vehicleLicense);
        dest.writeString(this.b2d2);
        dest.writeString(this.insurance);
        dest.writeValue(this.brandModel);
        dest.writeString(this.b2d2No);
        dest.writeString(this.b2d2OwnerName);
        dest.writeString(this.travelAgency);
        dest.writeString(this.travelAgencyNo);
    }

    /**
     * Rebuilds the object by reading the fields in the order writeToParcel wrote them. readValue
     * returns Object, so each boxed number is cast back to Integer or Long, and a null written by
     * writeValue comes back as null.
     */
    protected UpdateVehicleOfDriver(Parcel in) {
        this.year = in.readString();
        this.plate = in.readString();
        this.seatCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.frontPic = in.readString();
        this.backPic = in.readString();
        this.leftPic = in.readString();
        this.rightPic = in.readString();
        this.inPic = in.readString();
        this.vehicleLicense = in.readString();
        this.b2d2 = in.readString();
        this.insurance = in.readString();
        this.brandModel = (Long) in.readValue(Long.class.getClassLoader());
        this.b2d2No = in.readString();
        this.b2d2OwnerName = in.readString();
        this.travelAgency = in.readString();
        this.travelAgencyNo = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to recreate instances from a Parcel,
     * so its name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<UpdateVehicleOfDriver> CREATOR = new Parcelable.Creator<UpdateVehicleOfDriver>() {
        @Override
        public UpdateVehicleOfDriver createFromParcel(Parcel source) {
            return new UpdateVehicleOfDriver(source);
        }

        @Override
        public UpdateVehicleOfDriver[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null.
            return new UpdateVehicleOfDriver[size];
        }
    };
}
