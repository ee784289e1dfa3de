/*
 * Flattens a Vehicle into the fields a firm's vehicle update sends, with Jackson using the
 * @JsonProperty names as JSON keys. Unlike the driver-side update, it carries the vehicle's own id
 * under the "vehicle" key and none of the b2d2 or travel-agency fields. The brand model is again
 * reduced to its id. The Parcelable half writes and reads thirteen fields in one fixed order, with
 * vehicle first, and both sequences must stay identical.
 */
package com.minozo.busbankdriver.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.minozo.busbankdriver.model.Vehicle;

public class UpdateVehicleOfFirm implements Parcelable {

    /**
     * Holds the id returned by vehicle.getId() in the constructor, not a Vehicle object, and
     * serializes as the key "vehicle".
     */
    @JsonProperty("vehicle")
    private Long vehicle;

    @JsonProperty("vehicleLicense")
    private String vehicleLicense;

    @JsonProperty("insurance")
    private String insurance;

    @JsonProperty("year")
    private String year;

    @JsonProperty("plate")
    private String plate;

    @JsonProperty("type")
    private Integer type;

    @JsonProperty("seatCount")
    private Integer seatCount;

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

    @JsonProperty("brandModel")
    private Long brandModel;

    /**
     * Copies the id and each attribute from the vehicle. A null vehicle, or a vehicle with a null
     * brand model, throws NullPointerException at the first dereference.
     */
    public UpdateVehicleOfFirm(Vehicle vehicle) {
        this.vehicle = vehicle.getId();
        this.vehicleLicense = vehicle.getVehicleLicense();
        this.insurance = vehicle.getInsurance();
        this.year = vehicle.getYear();
        this.plate = vehicle.getPlate();
        this.type = vehicle.getType();
        this.seatCount = vehicle.getSeatCount();
        this.frontPic = vehicle.getFrontPic();
        this.backPic = vehicle.getBackPic();
        this.leftPic = vehicle.getLeftPic();
        this.rightPic = vehicle.getRightPic();
        this.inPic = vehicle.getInPic();
        // As in the driver-side update, only the brand model's id is sent, never the nested
        // object.
        this.brandModel = vehicle.getBrandModel().getId();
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

    public Integer getType() {
        return type;
    }

    public Long getVehicle() {
        return vehicle;
    }

    public String getVehicleLicense() {
        return vehicleLicense;
    }

    public String getYear() {
        return year;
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

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Replaces the id copied from the source vehicle; the Vehicle itself is not touched.
     */
    public void setVehicle(Long vehicle) {
        this.vehicle = vehicle;
    }

    public void setVehicleLicense(String vehicleLicense) {
        this.vehicleLicense = vehicleLicense;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The vehicle id, type, seatCount and brandModel are boxed values written with writeValue,
        // so nulls round-trip. This order differs from the driver-side class, and only the Parcel
        // constructor below has to match it.
        dest.writeValue(this.vehicle);
        dest.writeString(this.vehicleLicense);
        dest.writeString(this.insurance);
        dest.writeString(this.year);
        dest.writeString(this.plate);
        dest.writeValue(this.type);
        dest.writeValue(this.seatCount);
        dest.writeString(this.frontPic);
        dest.writeString(this.backPic);
        dest.writeString(this.leftPic);
        dest.writeString(this.rightPic);
        dest.writeString(this.inPic);
        dest.writeValue(this.brandModel);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them. Swapping two reads of the same
     * kind, such as year and plate, would not fail but would silently exchange their values.
     */
    protected UpdateVehicleOfFirm(Parcel in) {
        this.vehicle = (Long) in.readValue(Long.class.getClassLoader());
        this.vehicleLicense = in.readString();
        this.insurance = in.readString();
        this.year = in.readString();
        this.plate = in.readString();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.seatCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.frontPic = in.readString();
        this.backPic = in.readString();
        this.leftPic = in.readString();
        this.rightPic = in.readString();
        this.inPic = in.readString();
        this.brandModel = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * The framework finds this public static CREATOR field by name to rebuild instances from a
     * Parcel.
     */
    public static final Creator<UpdateVehicleOfFirm> CREATOR = new Creator<UpdateVehicleOfFirm>() {
        @Override
        public UpdateVehicleOfFirm createFromParcel(Parcel source) {
            return new UpdateVehicleOfFirm(source);
        }

        @Override
        public UpdateVehicleOfFirm[] newArray(int size) {
            return new UpdateVehicleOfFirm[size];
        }
    };
}
