/*
 * Holds one driver's profile, document, rating, payment and firm data. Jackson fills it from JSON
 * using the @JsonProperty field names, and it is passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor are a pair that must stay in step: each
 * field is written and read in the same order with matching calls, and CREATOR is the entry point
 * the platform uses to rebuild an instance. Dates travel as epoch milliseconds, with -1 standing
 * for null. Boxed numbers go through writeValue so that null survives. The @JsonIgnore methods
 * derive values from stored fields without adding JSON properties.
 */
package com.minozo.busbankdriver.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.minozo.busbankdriver.utils.Helper;

import java.util.Date;
import java.util.List;

public class Driver implements Parcelable {

    /**
     * Codes for the status field. Nothing in this class checks that status holds one of them, and
     * the field stays null when the JSON omits it.
     */
    public static final int STATUS_ACTIVE = 0;
    public static final int STATUS_PASSIVE = 1;
    public static final int STATUS_SUSPENDED = 2;
    public static final int STATUS_OFF = 3;
    public static final int STATUS_REJECTED = 4;

    /**
     * First name of the driver
     */
    @JsonProperty("firstName")
    private String firstName;

    /**
     * Last name of the driver
     */
    @JsonProperty("lastName")
    private String lastName;

    /**
     * Email address of the driver
     */
    @JsonProperty("email")
    private String email;

    /**
     * Phone number of the driver with country code
     */
    @JsonProperty("phone")
    private String phone;

    /**
     * Profile picture url of the driver
     */
    @JsonProperty("profilePic")
    private String profilePic;

    /**
     * Creation date of the driver
     */
    @JsonProperty("creationDate")
    private Date creationDate;

    /**
     * Update date of the driver
     */
    @JsonProperty("updateDate")
    private Date updateDate;

    /**
     * Identity number of the driver
     */
    @JsonProperty("identity")
    private String identity;

    /**
     * Status of the driver
     */
    @JsonProperty("status")
    private Integer status;

    /**
     * Photo of that driver's ehliyet
     */
    @JsonProperty("driverLicense")
    private String driverLicense;

    /**
     * Photo of that driver's sabikasiz belge
     */
    @JsonProperty("criminalReport")
    private String criminalReport;

    /**
     * Photo of that driver's src
     */
    @JsonProperty("src")
    private String src;

    /**
     * Photo of that driver's psikoteknik belgesi
     */
    @JsonProperty("psycho")
    private String psycho;

    /**
     * Firm of the driver
     */
    @JsonProperty("firm")
    private Firm firm;

    /**
     * Username of that driver
     */
    @JsonProperty("username")
    private String username;

    /**
     * Total rate of the driver
     */
    @JsonProperty("totalRate")
    private Integer totalRate;

    /**
     * Rate count of the driver
     */
    @JsonProperty("rateCount")
    private Integer rateCount;

    /**
     * Known languages
     */
    @JsonProperty("languages")
    private List<Language> languages;

    /**
     * IBAN of the driver
     */
    @JsonProperty("iban")
    private String iban;

    /**
     * Firstname and lastname of the iban holder
     */
    @JsonProperty("ibanOwnerName")
    private String ibanOwnerName;

    /**
     * Travel agency of the driver
     */
    @JsonProperty("travelAgency")
    private String travelAgency;

    /**
     * Travel agency number
     */
    @JsonProperty("travelAgencyNo")
    private String travelAgencyNo;

    /**
     * Id of that driver
     */
    @JsonProperty("id")
    private Long id;

    /**
     * Balance of the driver
     */
    @JsonProperty("balance")
    private Integer balance;

    /**
     * Hes code of the driver
     */
    @JsonProperty("hesCode")
    private String hesCode;

    /**
     * Jackson needs this no-argument constructor to create the object before setting the annotated
     * fields. The Parcel constructor below is a separate path that does not pass through here.
     */
    public Driver() {

    }

    public Integer getBalance() {
        return balance;
    }

    public Date getCreationDate() {
        return creationDate;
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

    public Firm getFirm() {
        return firm;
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

    public Long getId() {
        return id;
    }

    public String getIdentity() {
        return identity;
    }

    public List<Language> getLanguages() {
        return languages;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    @JsonIgnore
    public int getPhoneCountryCode(Context context) {
        return Helper.getCountryCode(context, phone);
    }

    /**
     * Counterpart of getPhoneCountryCode: it sends the same stored phone through Helper and
     * returns the number without its country code.
     */
    @JsonIgnore
    public String getPhoneWithoutCountryCode(Context context) {
        return Helper.getPhoneNumber(context, phone);
    }

    @JsonIgnore
    public int getPoint() {
        return rateCount == 0 ? 0 : totalRate / rateCount;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getPsycho() {
        return psycho;
    }

    public Integer getRateCount() {
        return rateCount;
    }

    public String getSrc() {
        return src;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getTotalRate() {
        return totalRate;
    }

    public String getTravelAgency() {
        return travelAgency;
    }

    public String getTravelAgencyNo() {
        return travelAgencyNo;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public String getUsername() {
        return username;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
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

    public void setFirm(Firm firm) {
        this.firm = firm;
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

    public void setId(Long id) {
        this.id = id;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setLanguages(List<Language> languages) {
        this.languages = languages;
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

    public void setRateCount(Integer rateCount) {
        this.rateCount = rateCount;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTotalRate(Integer totalRate) {
        this.totalRate = totalRate;
    }

    public void setTravelAgency(String travelAgency) {
        this.travelAgency = travelAgency;
    }

    public void setTravelAgencyNo(String travelAgencyNo) {
        this.travelAgencyNo = travelAgencyNo;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Returns 0 because no field written below is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel layout. The Parcel constructor reads the fields
        // back in exactly this sequence. Adding, removing or reordering a field here needs the
        // same change there, or every later field is read as the wrong type.
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.email);
        dest.writeString(this.phone);
        dest.writeString(this.profilePic);
        // Dates are flattened to epoch milliseconds, with -1 marking null, and the reader turns -1
        // back into null. A Date whose time is exactly -1 ms would therefore also come back as
        // null.
        dest.writeLong(this.creationDate != null ? this.creationDate.getTime() : -1);
        dest.writeLong(this.updateDate != null ? this.updateDate.getTime() : -1);
        dest.writeString(this.identity);
        // writeValue tags the value with its type, so a null Integer round-trips as null. writeInt
        // needs a primitive and would fail on a null Integer when unboxing.
        dest.writeValue(this.status);
        dest.writeString(this.driverLicense);
        dest.writeString(this.criminalReport);
        dest.writeString(this.src);
        dest.writeString(this.psycho);
        // Writes the Firm's class name and then its own writeToParcel output. A null firm is
        // written as a null marker and read back as null.
        dest.writeParcelable(this.firm, flags);
        dest.writeString(this.username);
        dest.writeValue(this.totalRate);
        dest.writeValue(this.rateCount);
        // writeTypedList writes the element count, or -1 for a null list, then each Language
        // without its class name. That is why the reader must supply Language.CREATOR.
        dest.writeTypedList(this.languages);
        dest.writeString(this.iban);
        dest.writeString(this.ibanOwnerName);
        dest.writeString(this.travelAgency);
        dest.writeString(this.travelAgencyNo);
        dest.writeValue(this.id);
        dest.writeValue(this.balance);
        dest.writeString(this.hesCode);
    }

    /**
     * Rebuilds a Driver from a Parcel produced by writeToParcel. It is protected, so CREATOR is
     * the normal way in.
     */
    protected Driver(Parcel in) {
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.email = in.readString();
        this.phone = in.readString();
        this.profilePic = in.readString();
        // Reads the millisecond value first and maps the -1 sentinel back to null before wrapping
        // it in a Date.
        long tmpCreationDate = in.readLong();
        this.creationDate = tmpCreationDate == -1 ? null : new Date(tmpCreationDate);
        long tmpUpdateDate = in.readLong();
        this.updateDate = tmpUpdateDate == -1 ? null : new Date(tmpUpdateDate);
        this.identity = in.readString();
        // readValue returns Object, so the cast must match the type written for that slot. A Long
        // in this position would throw ClassCastException.
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.driverLicense = in.readString();
        this.criminalReport = in.readString();
        this.src = in.readString();
        this.psycho = in.readString();
        // The Firm class loader is passed so the platform can find Firm.CREATOR from the class
        // name that writeParcelable recorded.
        this.firm = in.readParcelable(Firm.class.getClassLoader());
        this.username = in.readString();
        this.totalRate = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rateCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // Returns null when the writer recorded -1 for a null list; otherwise returns a new
        // ArrayList of the stored Language objects.
        this.languages = in.createTypedArrayList(Language.CREATOR);
        this.iban = in.readString();
        this.ibanOwnerName = in.readString();
        this.travelAgency = in.readString();
        this.travelAgencyNo = in.readString();
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.balance = (Integer) in.readValue(Integer.class.getClassLoader());
        this.hesCode = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR. createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<Driver> CREATOR = new Parcelable.Creator<Driver>() {
        @Override
        public Driver createFromParcel(Parcel source) {
            return new Driver(source);
        }

        @Override
        public Driver[] newArray(int size) {
            return new Driver[size];
        }
    };
}
