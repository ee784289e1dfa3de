/*
 * Builds a vehicle registration request from a Vehicle: plate, year, seat count, type, several
 * picture and document strings, and the brand-model id. Jackson serializes each field under its
 * @JsonProperty key, and the Parcelable methods let the object be handed between Android
 * components. The brand model travels as its id only, so the receiver gets a Long rather than a
 * nested object. Writing and reading the Parcel follow one fixed order that both methods must
 * share.
 */
package com.minozo.busbankdriver.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.minozo.busbankdriver.model.Vehicle;

public class AddVehicleToFirm implements Parcelable {

    @JsonProperty("year")
    private String year;

    @JsonProperty("plate")
    private String plate;

    /**
     * Integer rather than int, so an absent count stays null. For the same reason it is parcelled
     * with writeValue instead of writeInt.
     */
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

    /**
     * Holds only the id taken from the Vehicle's brand model, not the model itself.
     */
    @JsonProperty("brandModel")
    private Long brandModel;

    /**
     * Copies every field from the vehicle. getBrandModel() is dereferenced without a check, so a
     * Vehicle with no brand model, or a null vehicle, throws NullPointerException before the
     * object is built.
     */
    public AddVehicleToFirm(Vehicle vehicle) {

        this.b2d2 = vehicle.getB2d2();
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
        this.brandModel = vehicle.getBrandModel().getId();

    }

    public String getB2d2() {
        return b2d2;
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

    public String getVehicleLicense() {
        return vehicleLicense;
    }

    public String getYear() {
        return year;
    }

    public void setB2d2(String b2d2) {
        this.b2d2 = b2d2;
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

    public void setVehicleLicense(String vehicleLicense) {
        this.vehicleLicense = vehicleLicense;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings use writeString and the three boxed numbers use writeValue, which tags the type
        // and keeps null. If a field's type changes, its read call must change to the matching
        // form.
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
    }

    protected AddVehicleToFirm(Parcel in) {
        this.year = in.readString();
        this.plate = in.readString();
        // The cast returns the stored Integer or null without unboxing, so a missing seat count or
        // type stays null after unparcelling.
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
        // brandModel is read last because it was written last. Reordering either side silently
        // moves values into the wrong fields.
        this.brandModel = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Android finds this field by name when it recreates the object from a Parcel.
     */
    public static final Parcelable.Creator<AddVehicleToFirm> CREATOR = new Parcelable.Creator<AddVehicleToFirm>() {
        @Override
        public AddVehicleToFirm createFromParcel(Parcel source) {
            return new AddVehicleToFirm(source);
        }

        @Override
        public AddVehicleToFirm[] newArray(int size) {
            return new AddVehicleToFirm[size];
        }
    };
}
