/*
 * Holds a firm's owner, contact, tax, banking, travel agency and UETDS login data. Jackson reads
 * it from JSON by the @JsonProperty field names, and it is parceled so it can travel nested inside
 * a Driver or on its own. As in Driver, writeToParcel and the Parcel constructor must list the
 * fields in the same order with matching calls, and CREATOR rebuilds instances for the platform.
 * Status and balance are boxed and sent with writeValue so null is kept; every other field is a
 * String. Two phone numbers are kept, firmPhone and phone, and the @JsonIgnore helpers split them
 * through Helper without changing either field.
 */
package com.minozo.busbankdriver.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.minozo.busbankdriver.utils.Helper;

public class Firm implements Parcelable {
    /**
     * Status codes a firm may carry. These are the same values Driver uses for active, off and
     * rejected, with no passive or suspended code here. Nothing in this class checks the status
     * field against them.
     */
    public static final int STATUS_ACTIVE = 0;
    public static final int STATUS_OFF = 3;
    public static final int STATUS_REJECTED = 4;

    /**
     * Email address of the firm
     */
    @JsonProperty("email")
    private String email;

    /**
     * Firstname of the firm owner
     */
    @JsonProperty("firstName")
    private String firstName;

    /**
     * Lastname of the firm owner
     */
    @JsonProperty("lastName")
    private String lastName;

    /**
     * Url of the profile picture of that firm
     */
    @JsonProperty("profilePic")
    private String profilePic;

    /**
     * Firm name of the firm
     */
    @JsonProperty("firmName")
    private String firmName;

    /**
     * Phone number of the firm
     */
    @JsonProperty("firmPhone")
    private String firmPhone;

    /**
     * Address of the firm
     */
    @JsonProperty("address")
    private String address;

    /**
     * Tax id of the firm
     */
    @JsonProperty("taxId")
    private String taxId;

    /**
     * Tax department of the firm
     */
    @JsonProperty("taxDepartment")
    private String taxDepartment;

    /**
     * B2D2 company of the firm
     */
    @JsonProperty("b2d2")
    private String b2d2;

    /**
     * Phone of the firm
     */
    @JsonProperty("phone")
    private String phone;

    /**
     * B2D2 no of the firm
     */
    @JsonProperty("b2d2No")
    private String b2d2No;

    /**
     * Full name of b2d2 account owner
     */
    @JsonProperty("b2d2OwnerName")
    private String b2d2OwnerName;

    /**
     * IBAN of the firm
     */
    @JsonProperty("iban")
    private String iban;

    /**
     * Full name of the iban account owner
     */
    @JsonProperty("ibanOwnerName")
    private String ibanOwnerName;

    /**
     * Status of that firm
     */
    @JsonProperty("status")
    private Integer status;

    /**
     * Travel agency name
     */
    @JsonProperty("travelAgency")
    private String travelAgency;

    /**
     * Travel agency username for UETDS
     */
    @JsonProperty("uetdsUsername")
    private String uetdsUsername;

    /**
     * Travel agency password for UETDS
     */
    @JsonProperty("uetdsPassword")
    private String uetdsPassword;

    /**
     * Balance of the firm
     */
    @JsonProperty("balance")
    private Integer balance;

    /**
     * Travel agency number
     */
    @JsonProperty("travelAgencyNo")
    private String travelAgencyNo;

    /**
     * Jackson uses this no-argument constructor to create the object before assigning the
     * annotated fields. It leaves every field null.
     */
    public Firm() {

    }

    public String getAddress() {
        return address;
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

    public Integer getBalance() {
        return balance;
    }

    public String getEmail() {
        return email;
    }

    public String getFirmName() {
        return firmName;
    }

    public String getFirmPhone() {
        return firmPhone;
    }

    @JsonIgnore
    public int getFirmPhoneCountryCode(Context context) {
        return Helper.getCountryCode(context, firmPhone);
    }

    /**
     * Takes the same input as getFirmPhoneCountryCode but returns the number with its country code
     * removed.
     */
    @JsonIgnore
    public String getFirmPhoneWithoutCountryCode(Context context) {
        return Helper.getPhoneNumber(context, firmPhone);
    }

    public String getFirstName() {
        return firstName;
    }

    public String getIban() {
        return iban;
    }

    public String getIbanOwnerName() {
        return ibanOwnerName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Returns the country code of the phone field rather than firmPhone. The class has no
     * without-country-code counterpart for this number.
     */
    @JsonIgnore
    public int getPhoneCountryCode(Context context) {
        return Helper.getCountryCode(context, phone);
    }

    public String getProfilePic() {
        return profilePic;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTaxDepartment() {
        return taxDepartment;
    }

    public String getTaxId() {
        return taxId;
    }

    public String getTravelAgency() {
        return travelAgency;
    }

    public String getTravelAgencyNo() {
        return travelAgencyNo;
    }

    public String getUetdsPassword() {
        return uetdsPassword;
    }

    public String getUetdsUsername() {
        return uetdsUsername;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public void setFirmPhone(String firmPhone) {
        this.firmPhone = firmPhone;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public void setIbanOwnerName(String ibanOwnerName) {
        this.ibanOwnerName = ibanOwnerName;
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

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTaxDepartment(String taxDepartment) {
        this.taxDepartment = taxDepartment;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public void setTravelAgency(String travelAgency) {
        this.travelAgency = travelAgency;
    }

    public void setTravelAgencyNo(String travelAgencyNo) {
        this.travelAgencyNo = travelAgencyNo;
    }

    public void setUetdsPassword(String uetdsPassword) {
        this.uetdsPassword = uetdsPassword;
    }

    public void setUetdsUsername(String uetdsUsername) {
        this.uetdsUsername = uetdsUsername;
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel layout, mirrored by the Parcel constructor. A Driver writes
        // it nested inside its own data through writeParcelable, so a mismatch here also misreads
        // the Driver fields that follow the firm.
        dest.writeString(this.email);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.profilePic);
        dest.writeString(this.firmName);
        dest.writeString(this.firmPhone);
        dest.writeString(this.address);
        dest.writeString(this.taxId);
        dest.writeString(this.taxDepartment);
        dest.writeString(this.b2d2);
        dest.writeString(this.phone);
        dest.writeString(this.b2d2No);
        dest.writeString(this.b2d2OwnerName);
        dest.writeString(this.iban);
        dest.writeString(this.ibanOwnerName);
        // writeValue adds a type tag, so a null status is restored as null. writeInt would throw
        // when unboxing a null Integer.
        dest.writeValue(this.status);
        dest.writeString(this.travelAgency);
        dest.writeString(this.uetdsUsername);
        dest.writeString(this.uetdsPassword);
        // Boxed like status, so a missing balance stays null after the round trip instead of
        // becoming 0.
        dest.writeValue(this.balance);
        dest.writeString(this.travelAgencyNo);
    }

    /**
     * Reads fields in the order writeToParcel wrote them. It is reached through CREATOR, including
     * when Driver calls readParcelable for its firm.
     */
    protected Firm(Parcel in) {
        this.email = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.profilePic = in.readString();
        this.firmName = in.readString();
        this.firmPhone = in.readString();
        this.address = in.readString();
        this.taxId = in.readString();
        this.taxDepartment = in.readString();
        this.b2d2 = in.readString();
        this.phone = in.readString();
        this.b2d2No = in.readString();
        this.b2d2OwnerName = in.readString();
        this.iban = in.readString();
        this.ibanOwnerName = in.readString();
        // The cast must match the Integer written for this slot; otherwise ClassCastException is
        // thrown.
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.travelAgency = in.readString();
        this.uetdsUsername = in.readString();
        this.uetdsPassword = in.readString();
        this.balance = (Integer) in.readValue(Integer.class.getClassLoader());
        this.travelAgencyNo = in.readString();
    }

    /**
     * Required by Parcelable. Driver's readParcelable locates this field by the class name stored
     * in the parcel, and newArray just allocates an array of the requested size.
     */
    public static final Parcelable.Creator<Firm> CREATOR = new Parcelable.Creator<Firm>() {
        @Override
        public Firm createFromParcel(Parcel source) {
            return new Firm(source);
        }

        @Override
        public Firm[] newArray(int size) {
            return new Firm[size];
        }
    };
}
