/*
 * Holds twelve driver values, all strings, named for JSON through @JsonProperty so Jackson can
 * serialize them. An instance is built by copying from a Driver or rebuilt from a Parcel, and
 * setters let single values be replaced afterwards. writeToParcel and the Parcel constructor must
 * list the fields in the same order. That order is separate from the order in which the Driver
 * constructor copies the values.
 */
package com.minozo.busbankdriver.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.minozo.busbankdriver.model.Driver;

public class SignUpDriver implements Parcelable {

    /**
     * Every field is a String mapped to the JSON key of the same name. A key missing from the
     * input leaves its field null.
     */
    @JsonProperty("firstName")
    private String firstName ;
    @JsonProperty("lastName")
    private String lastName ;
    @JsonProperty("identity")
    private String identity ;
    @JsonProperty("email")
    private String email ;
    @JsonProperty("profilePic")
    private String profilePic ;
    @JsonProperty("driverLicense")
    private String driverLicense ;
    @JsonProperty("criminalReport")
    private String criminalReport ;
    @JsonProperty("src")
    private String src;
    @JsonProperty("psycho")
    private String  psycho;
    @JsonProperty("iban")
    private String iban;
    @JsonProperty("ibanOwnerName")
    private String ibanOwnerName;
    @JsonProperty("hesCode")
    private String hesCode;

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

    public String getLastName() {
        return lastName;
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

    public void setIban(String iban) {
        this.iban = iban;
    }

    public void setIbanOwnerName(String ibanOwnerName) {
        this.ibanOwnerName = ibanOwnerName;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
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

    /**
     * Copies twelve values from the given Driver. A null driver throws NullPointerException at the
     * first getter. The Strings are shared rather than cloned, which is harmless because Strings
     * are immutable.
     */
    public SignUpDriver (Driver driver){
        this.firstName = driver.getFirstName();
        this.lastName = driver.getLastName();
        this.identity = driver.getIdentity();
        this.email = driver.getEmail();
        this.iban = driver.getIban();
        this.ibanOwnerName = driver.getIbanOwnerName();
        this.profilePic = driver.getProfilePic();
        this.driverLicense = driver.getDriverLicense();
        this.criminalReport = driver.getCriminalReport();
        this.src = driver.getSrc();
        this.psycho = driver.getPsycho();
        this.hesCode = driver.getHesCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes twelve strings in declaration order. This differs from the constructor's order,
        // since iban and ibanOwnerName come after psycho here. Reading back depends only on
        // matching this sequence, so a new field must go at the same position in both
        // writeToParcel and the Parcel constructor.
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.identity);
        dest.writeString(this.email);
        dest.writeString(this.profilePic);
        dest.writeString(this.driverLicense);
        dest.writeString(this.criminalReport);
        dest.writeString(this.src);
        dest.writeString(this.psycho);
        dest.writeString(this.iban);
        dest.writeString(this.ibanOwnerName);
        dest.writeString(this.hesCode);
    }

    protected SignUpDriver(Parcel in) {
        // Reads in exactly the writeToParcel order. readString returns null wherever a null was
        // written, so absent fields survive the round trip unchanged.
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.identity = in.readString();
        this.email = in.readString();
        this.profilePic = in.readString();
        this.driverLicense = in.readString();
        this.criminalReport = in.readString();
        this.src = in.readString();
        this.psycho = in.readString();
        this.iban = in.readString();
        this.ibanOwnerName = in.readString();
        this.hesCode = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel. newArray returns an
     * array of the requested size filled with nulls, for the framework to populate.
     */
    public static final Creator<SignUpDriver> CREATOR = new Creator<SignUpDriver>() {
        @Override
        public SignUpDriver createFromParcel(Parcel source) {
            return new SignUpDriver(source);
        }

        @Override
        public SignUpDriver[] newArray(int size) {
            return new SignUpDriver[size];
        }
    };
}
