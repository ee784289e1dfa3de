/*
 * Gathers a driver's personal values and a vehicle's values into one flat object. Jackson writes
 * it as JSON using the @JsonProperty keys. It is built from a Vehicle by copying values from the
 * vehicle and from its driver, with the nested brand model replaced by its id. It can also be
 * rebuilt from a Parcel when passed between Android components. Setters let callers change single
 * values after construction. writeToParcel and the Parcel constructor share one fixed field order
 * that both must keep in step.
 */
package com.minozo.busbankdriver.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.minozo.busbankdriver.model.Vehicle;

public class UpdateDriverInfo implements Parcelable {

    @JsonProperty("email")
    private String  email;
    @JsonProperty("identity")
    private String  identity;
    @JsonProperty("firstName")
    private String  firstName;
    @JsonProperty("lastName")
    private String  lastName;
    @JsonProperty("iban")
    private String  iban;
    @JsonProperty("ibanOwnerName")
    private String  ibanOwnerName;
    @JsonProperty("profilePic")
    private String  profilePic;
    @JsonProperty("src")
    private String  src;
    @JsonProperty("psycho")
    private String  psycho;
    @JsonProperty("driverLicense")
    private String  driverLicense;
    @JsonProperty("criminalReport")
    private String  criminalReport;
    /**
     * From here the fields come from the vehicle. Most are Strings, while brandModel, type and
     * seatCount are boxed numbers, so any of them can be null.
     */
    @JsonProperty("b2d2")
    private String  b2d2;
    @JsonProperty("vehicleLicense")
    private String  vehicleLicense;
    @JsonProperty("insurance")
    private String  insurance;
    /**
     * Holds only the brand model's id, not the whole object, so the JSON carries a single number
     * under brandModel.
     */
    @JsonProperty("brandModel")
    private Long  brandModel;
    /**
     * year is kept as a String, not a number, because Vehicle.getYear() is assigned to it
     * directly.
     */
    @JsonProperty("year")
    private String  year;
    @JsonProperty("plate")
    private String  plate;
    @JsonProperty("type")
    private Integer  type;
    @JsonProperty("seatCount")
    private Integer  seatCount;
    @JsonProperty("frontPic")
    private String  frontPic;
    @JsonProperty("backPic")
    private String  backPic;
    @JsonProperty("leftPic")
    private String  leftPic;
    @JsonProperty("rightPic")
    private String  rightPic;
    @JsonProperty("inPic")
    private String  inPic;

    /**
     * These fields are declared after the pictures and are also written to the parcel after inPic,
     * in this same order.
     */
    @JsonProperty("b2d2No")
    private String  b2d2No;

    @JsonProperty("b2d2OwnerName")
    private String  b2d2OwnerName;

    @JsonProperty("travelAgency")
    private String  travelAgency;

    @JsonProperty("travelAgencyNo")
    private String  travelAgencyNo;

    @JsonProperty("hesCode")
    private String  hesCode;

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

    public String getCriminalReport() {
        return criminalReport;
    }

    public String getDriverLicense() {
        return driverLicense;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFrontPic() {
        return frontPic;
    }

    public String getHesCode() {
        return hesCode;
    }

    public String getIban() {
        return iban;
    }

    public String getIbanOwnerName() {
        return ibanOwnerName;
    }

    public String getIdentity() {
        return identity;
    }

    public String getInPic() {
        return inPic;
    }

    public String getInsurance() {
        return insurance;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLeftPic() {
        return leftPic;
    }

    public String getPlate() {
        return plate;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getPsycho() {
        return psycho;
    }

    public String getRightPic() {
        return rightPic;
    }

    public Integer getSeatCount() {
        return seatCount;
    }

    public String getSrc() {
        return src;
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

    public void setCriminalReport(String criminalReport) {
        this.criminalReport = criminalReport;
    }

    public void setDriverLicense(String driverLicense) {
        this.driverLicense = driverLicense;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFrontPic(String frontPic) {
        this.frontPic = frontPic;
    }

    public void setHesCode(String hesCode) {
        this.hesCode = hesCode;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public void setIbanOwnerName(String ibanOwnerName) {
        this.ibanOwnerName = ibanOwnerName;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setInPic(String inPic) {
        this.inPic = inPic;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLeftPic(String leftPic) {
        this.leftPic = leftPic;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public void setPsycho(String psycho) {
        this.psycho = psycho;
    }

    public void setRightPic(String rightPic) {
        this.rightPic = rightPic;
    }

    public void setSeatCount(Integer seatCount) {
        this.seatCount = seatCount;
    }

    public void setSrc(String src) {
        this.src = src;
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
     * Flattens a Vehicle and its driver into one object. The first twelve values come from
     * vehicle.getDriver() and the rest from the vehicle itself. The vehicle, its driver and its
     * brand model must all be non-null, or the matching getter chain throws NullPointerException.
     * Every other value may be null and is copied as is.
     */
    public UpdateDriverInfo (Vehicle vehicle){
        this.email = vehicle.getDriver().getEmail();
        this.identity = vehicle.getDriver().getIdentity();
        this.firstName = vehicle.getDriver().getFirstName();
        this.lastName = vehicle.getDriver().getLastName();
        this.iban = vehicle.getDriver().getIban();
        this.ibanOwnerName = vehicle.getDriver().getIbanOwnerName();
        this.profilePic = vehicle.getDriver().getProfilePic();
        this.src = vehicle.getDriver().getSrc();
        this.psycho = vehicle.getDriver().getPsycho();
        this.driverLicense = vehicle.getDriver().getDriverLicense();
        this.criminalReport = vehicle.getDriver().getCriminalReport();
        // hesCode is taken from the driver, even though it is declared among the last fields and
        // written last to the parcel.
        this.hesCode = vehicle.getDriver().getHesCode();

        this.b2d2 = vehicle.getB2d2();
        this.vehicleLicense = vehicle.getVehicleLicense();
        this.insurance = vehicle.getInsurance();
        // Only the id is copied. For a brand model whose id is 42, the brandModel field becomes
        // 42L.
        this.brandModel = vehicle.getBrandModel().getId();
        this.year = vehicle.getYear();
        this.plate = vehicle.getPlate();
        this.type = vehicle.getType();
        this.seatCount = vehicle.getSeatCount();
        this.frontPic = vehicle.getFrontPic();
        this.backPic = vehicle.getBackPic();
        this.leftPic = vehicle.getLeftPic();
        this.rightPic = vehicle.getRightPic();
        this.inPic = vehicle.getInPic();
        this.b2d2No = vehicle.getB2d2No();
        this.b2d2OwnerName = vehicle.getB2d2OwnerName();
        this.travelAgency = vehicle.getTravelAgency();
        this.travelAgencyNo = vehicle.getTravelAgencyNo();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes twenty-nine values in a fixed order. Strings go through writeString and the three
        // boxed numbers through writeValue. The Parcel constructor must read the same sequence,
        // because swapping or inserting one entry shifts every later field.
        dest.writeString(this.email);
        dest.writeString(this.identity);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.iban);
        dest.writeString(this.ibanOwnerName);
        dest.writeString(this.profilePic);
        dest.writeString(this.src);
        dest.writeString(this.psycho);
        dest.writeString(this.driverLicense);
        dest.writeString(this.criminalReport);
        dest.writeString(this.b2d2);
        dest.writeString(this.vehicleLicense);
        dest.writeString(this.insurance);
        // Uses writeValue rather than writeLong, so a null brandModel is stored as null instead of
        // failing on unboxing.
        dest.writeValue(this.brandModel);
        dest.writeString(this.year);
        dest.writeString(this.plate);
        // type and seatCount also use writeValue, so that a null is kept for each of them.
        dest.writeValue(this.type);
        dest.writeValue(this.seatCount);
        dest.writeString(this.frontPic);
        dest.writeString(this.backPic);
        dest.writeString(this.leftPic);
        dest.writeString(this.rightPic);
        dest.writeString(this.inPic);
        dest.writeString(this.b2d2No);
        dest.writeString(this.b2d2OwnerName);
        dest.writeString(this.travelAgency);
        dest.writeString(this.travelAgencyNo);
        dest.writeString(this.hesCode);
    }

    protected UpdateDriverInfo(Parcel in) {
        // Reads in writeToParcel's order. Each readString returns null where a null was written.
        this.email = in.readString();
        this.identity = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.iban = in.readString();
        this.ibanOwnerName = in.readString();
        this.profilePic = in.readString();
        this.src = in.readString();
        this.psycho = in.readString();
        this.driverLicense = in.readString();
        this.criminalReport = in.readString();
        this.b2d2 = in.readString();
        this.vehicleLicense = in.readString();
        this.insurance = in.readString();
        // The casts must match what writeValue stored: a Long here and Integers for type and
        // seatCount. A mismatched cast throws ClassCastException.
        this.brandModel = (Long) in.readValue(Long.class.getClassLoader());
        this.year = in.readString();
        this.plate = in.readString();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.seatCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.frontPic = in.readString();
        this.backPic = in.readString();
        this.leftPic = in.readString();
        this.rightPic = in.readString();
        this.inPic = in.readString();
        this.b2d2No = in.readString();
        this.b2d2OwnerName = in.readString();
        this.travelAgency = in.readString();
        this.travelAgencyNo = in.readString();
        this.hesCode = in.readString();
    }

    /**
     * CREATOR lets Android rebuild instances from a Parcel through the protected constructor.
     * newArray returns a null-filled array of the given size.
     */
    public static final Creator<UpdateDriverInfo> CREATOR = new Creator<UpdateDriverInfo>() {
        @Override
        public UpdateDriverInfo createFromParcel(Parcel source) {
            return new UpdateDriverInfo(source);
        }

        @Override
        public UpdateDriverInfo[] newArray(int size) {
            return new UpdateDriverInfo[size];
        }
    };
}
