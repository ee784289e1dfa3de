/*
 * Carries one driver's contact, identity and document fields as a request body. Jackson maps each
 * field to the JSON key named in its @JsonProperty, and Android's Parcelable contract lets the
 * same object pass between components. The public constructor fills every field except the driver
 * id from a Driver; the id stays null until setDriver is called. writeToParcel and the protected
 * Parcel constructor must handle the fields in the same order, because a Parcel holds values by
 * position, not by name.
 */
package com.minozo.busbankdriver.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.minozo.busbankdriver.model.Driver;

public class AddOrUpdateDriverToFirm implements Parcelable {

    @JsonProperty("phone")
    private String phone;

    @JsonProperty("email")
    private String email;

    @JsonProperty("identity")
    private String identity;

    @JsonProperty("firstName")
    private String firstName;

    @JsonProperty("lastName")
    private String lastName;

    @JsonProperty("profilePic")
    private String profilePic;

    @JsonProperty("src")
    private String src;

    @JsonProperty("psycho")
    private String psycho;

    @JsonProperty("driverLicense")
    private String driverLicense;

    @JsonProperty("criminalReport")
    private String criminalReport;

    @JsonProperty("hesCode")
    private String hesCode;

    /**
     * Boxed Long, so an unset id stays null. It is written with writeValue, which records a type
     * tag so that null survives the parcel round trip.
     */
    @JsonProperty("driver")
    private Long driver;

    /**
     * Copies eleven string fields straight from the Driver, and a null driver argument throws
     * NullPointerException on the first getter call. No value is checked or trimmed, so any nulls
     * the Driver holds are carried over as nulls.
     */
    public AddOrUpdateDriverToFirm(Driver driver) {
        this.phone = driver.getPhone();
        this.email = driver.getEmail();
        this.identity = driver.getIdentity();
        this.firstName = driver.getFirstName();
        this.lastName = driver.getLastName();
        this.profilePic = driver.getProfilePic();
        this.src = driver.getSrc();
        this.psycho = driver.getPsycho();
        this.driverLicense = driver.getDriverLicense();
        this.criminalReport = driver.getCriminalReport();
        this.hesCode = driver.getHesCode();
    }

    public String getCriminalReport() {
        return criminalReport;
    }

    public Long getDriver() {
        return driver;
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

    public String getHesCode() {
        return hesCode;
    }

    public String getIdentity() {
        return identity;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getPsycho() {
        return psycho;
    }

    public String getSrc() {
        return src;
    }

    public void setCriminalReport(String criminalReport) {
        this.criminalReport = criminalReport;
    }

    public void setDriver(Long driver) {
        this.driver = driver;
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

    public void setHesCode(String hesCode) {
        this.hesCode = hesCode;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public void setPsycho(String psycho) {
        this.psycho = psycho;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is driver first, then the strings in a fixed sequence that differs from the
        // field declarations. Any new field must be written and read at the same position in both
        // methods, or every later value lands in the wrong field.
        dest.writeValue(this.driver);
        dest.writeString(this.phone);
        dest.writeString(this.email);
        dest.writeString(this.identity);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.profilePic);
        dest.writeString(this.src);
        dest.writeString(this.psycho);
        dest.writeString(this.driverLicense);
        dest.writeString(this.criminalReport);
        dest.writeString(this.hesCode);
    }

    protected AddOrUpdateDriverToFirm(Parcel in) {
        // The cast relies on writeValue having stored a Long or null. Long's class loader is
        // enough because only a platform type is read.
        this.driver = (Long) in.readValue(Long.class.getClassLoader());
        this.phone = in.readString();
        this.email = in.readString();
        this.identity = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.profilePic = in.readString();
        this.src = in.readString();
        this.psycho = in.readString();
        this.driverLicense = in.readString();
        this.criminalReport = in.readString();
        this.hesCode = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel; newArray only
     * allocates a typed array of null slots.
     */
    public static final Parcelable.Creator<AddOrUpdateDriverToFirm> CREATOR = new Parcelable.Creator<AddOrUpdateDriverToFirm>() {
        @Override
        public AddOrUpdateDriverToFirm createFromParcel(Parcel source) {
            return new AddOrUpdateDriverToFirm(source);
        }

        @Override
        public AddOrUpdateDriverToFirm[] newArray(int size) {
            return new AddOrUpdateDriverToFirm[size];
        }
    };
}
