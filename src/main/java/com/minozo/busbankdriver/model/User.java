/*
 * Represents an app user, who may be a driver working alone, a driver belonging to a firm, or a
 * firm. The user is filled in one of three ways: Jackson maps the annotated fields, the JSON
 * constructor reads an org.json object, or the Parcel constructor restores a user sent between
 * Android components. The role checks depend on the numeric type and on whether firmName is set,
 * and getUserType folds them into 0, 1 or 2. The JSON constructor also records an app-wide flag
 * through Application, depending on whether UETDS credentials were present. writeToParcel and
 * User(Parcel) must keep the same field order.
 */
package com.minozo.busbankdriver.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.minozo.busbankdriver.Application;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class User implements Parcelable {

    /**
     * Holds "F". FEMALE is a compile-time constant, so it is inlined here even though it is
     * declared on a later line.
     */
    public static final String DEFAULT_GENDER = User.FEMALE;
    public static final String MALE = "M";
    public static final String FEMALE = "F";

    @JsonProperty("id")
    private Long id;
    @JsonProperty("phone")
    private String phone;
    @JsonProperty("firstName")
    private String firstName;
    @JsonProperty("lastName")
    private String lastName;
    @JsonProperty("email")
    private String email;
    @JsonProperty("type")
    private Integer type;
    @JsonProperty("identity")
    private String identity;
    @JsonProperty("profilePic")
    private String profilePic;
    @JsonProperty("driverLicense")
    private String driverLicense;
    @JsonProperty("criminalReport")
    private String criminalReport;
    @JsonProperty("src")
    private String src;
    @JsonProperty("psycho")
    private String psycho;
    @JsonProperty("firmName")
    private String firmName;
    @JsonProperty("callDistance")
    private Integer callDistance;
    @JsonProperty("offerNotifications")
    private Boolean offerNotifications;
    @JsonProperty("campaignNotifications")
    private Boolean campaignNotifications;
    @JsonProperty("totalRate")
    private Integer totalRate;
    @JsonProperty("rateCount")
    private Integer rateCount;
    @JsonProperty("iban")
    private String iban;
    @JsonProperty("ibanOwnerName")
    private String ibanOwnerName;
    @JsonProperty("balance")
    private Integer balance;
    /**
     * The JSON constructor does not read this key, so a user built that way has a null status.
     * Jackson and Parcel do fill it.
     */
    @JsonProperty("status")
    private Integer status;

    private List<Language> languages;

    /**
     * Jackson uses this constructor and then sets each field from its matching JSON key.
     */
    public User() {
    }

    public Integer getBalance() {
        return balance;
    }

    public Integer getCallDistance() {
        return callDistance;
    }

    public Boolean getCampaignNotifications() {
        return campaignNotifications;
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

    public String getFirmName() {
        return firmName;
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

    public Long getId() {
        return id;
    }

    public String getIdentity() {
        return identity;
    }

    /**
     * Ignored by Jackson so the language list is not written into the user's JSON.
     */
    @JsonIgnore
    public List<Language> getLanguages() {
        return languages;
    }

    public String getLastName() {
        return lastName;
    }

    public Boolean getOfferNotifications() {
        return offerNotifications;
    }

    public String getPhone() {
        return phone;
    }

    @JsonIgnore
    public int getPoint() {
        // Example: totalRate 14 and rateCount 3 give 14 / 3 = 4. With rateCount 0 the guard
        // returns 0 before dividing.
        return rateCount == null || totalRate == null || rateCount == 0 ? 0 : totalRate / rateCount;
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

    public Integer getType() {
        return type;
    }

    @JsonIgnore
    public int getUserType() {
        // The three checks cannot overlap: type 2 is only a firm, and type 1 splits on firmName.
        // Example: type 1 with firmName set fails the first two checks and returns 2.
        if (isIndividualDriver()) return 0;
        if (isFirm()) return 1;
        if (isFirmDriver()) return 2;
        return 0;
    }

    @JsonIgnore
    public boolean isDriver() {
        return this.type == 1;
    }

    @JsonIgnore
    public boolean isFirm() {
        return this.type == 2;
    }

    @JsonIgnore
    public boolean isFirmDriver() {
        return this.type == 1 && firmName != null;
    }

    @JsonIgnore
    public boolean isIndividualDriver() {
        return this.type == 1 && firmName == null;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    public void setCallDistance(Integer callDistance) {
        this.callDistance = callDistance;
    }

    public void setCampaignNotifications(Boolean campaignNotifications) {
        this.campaignNotifications = campaignNotifications;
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

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public void setFirstname(String firstname) {
        this.firstName = firstname;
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

    public void setOfferNotifications(Boolean offerNotifications) {
        this.offerNotifications = offerNotifications;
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

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.identity);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.email);
        dest.writeString(this.phone);
        dest.writeString(this.firmName);
        dest.writeString(this.profilePic);
        dest.writeString(this.driverLicense);
        dest.writeString(this.criminalReport);
        dest.writeString(this.src);
        dest.writeString(this.psycho);
        dest.writeValue(this.callDistance);
        dest.writeValue(this.offerNotifications);
        dest.writeValue(this.campaignNotifications);
        dest.writeValue(this.status);
        dest.writeValue(this.rateCount);
        dest.writeValue(this.totalRate);
        dest.writeString(this.iban);
        dest.writeString(this.ibanOwnerName);
        dest.writeValue(this.type);
        dest.writeValue(this.balance);
        // writeTypedList writes a marker for a null list, so a user without languages reads back
        // with a null list, not an empty one.
        dest.writeTypedList(this.languages);
    }

    /**
     * Builds a user from an org.json object. The context is used only to store the UETDS flag at
     * the end, so building a user also changes app-wide state.
     */
    public User(Context context, JSONObject json) throws JSONException {
        // These six keys are required: getLong, getString and getInt throw JSONException when a
        // key is missing, and the whole construction fails.
        this.id = json.getLong("id");
        this.phone = json.getString("phone");
        this.firstName = json.getString("firstName");
        this.lastName = json.getString("lastName");
        this.email = json.getString("email");
        this.type = json.getInt("type");
        // isNull is true for a missing key and for an explicit JSON null, so each optional field
        // is left null in either case.
        if (!json.isNull("identity")) {
            this.identity = json.getString("identity");
        }
        if (!json.isNull("profilePic")) {
            this.profilePic = json.getString("profilePic");
        }
        if (!json.isNull("driverLicense")) {
            this.driverLicense = json.getString("driverLicense");
        }
        if (!json.isNull("criminalReport")) {
            this.criminalReport = json.getString("criminalReport");
        }
        if (!json.isNull("src")) {
            this.src = json.getString("src");
        }
        if (!json.isNull("psycho")) {
            this.psycho = json.getString("psycho");
        }
        // The top-level firmName is read first.
        if (!json.isNull("firmName")) {
            this.firmName = json.getString("firmName");
        }
        // A non-null firm.firmName, when present, overrides the top-level value because it is
        // assigned afterwards.
        if (!json.isNull("firm")) {
            JSONObject firm = json.getJSONObject("firm");
            if (!firm.isNull("firmName")) {
                this.firmName = firm.getString("firmName");
            }
        }
        if (!json.isNull("callDistance")) {
            this.callDistance = json.getInt("callDistance");
        }
        if (!json.isNull("offerNotifications")) {
            this.offerNotifications = json.getBoolean("offerNotifications");
        }
        if (!json.isNull("campaignNotifications")) {
            this.campaignNotifications = json.getBoolean("campaignNotifications");
        }
        if (!json.isNull("totalRate")) {
            this.totalRate = json.getInt("totalRate");
        }
        if (!json.isNull("rateCount")) {
            this.rateCount = json.getInt("rateCount");
        }
        if (!json.isNull("iban")) {
            this.iban = json.getString("iban");
        }
        if (!json.isNull("ibanOwnerName")) {
            this.ibanOwnerName = json.getString("ibanOwnerName");
        }
        if (!json.isNull("balance")) {
            this.balance = json.getInt("balance");
        }
        // The flag is set true only when both uetdsUsername and uetdsPassword are present and
        // non-null. Otherwise it is reset to false, so each JSON parse overwrites the previous
        // value.
        if (!json.isNull("uetdsUsername") && !json.isNull("uetdsPassword")) {
            Application.setCanNotifyUetdsForFirm(context, true);
        } else {
            Application.setCanNotifyUetdsForFirm(context, false);
        }
    }

    /**
     * Reads fields in writeToParcel's order. Unlike the JSON constructor, it leaves the app-wide
     * UETDS flag untouched.
     */
    protected User(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.identity = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.email = in.readString();
        this.phone = in.readString();
        this.firmName = in.readString();
        this.profilePic = in.readString();
        this.driverLicense = in.readString();
        this.criminalReport = in.readString();
        this.src = in.readString();
        this.psycho = in.readString();
        this.callDistance = (Integer) in.readValue(Integer.class.getClassLoader());
        this.offerNotifications = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.campaignNotifications = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rateCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalRate = (Integer) in.readValue(Integer.class.getClassLoader());
        this.iban = in.readString();
        this.ibanOwnerName = in.readString();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.balance = (Integer) in.readValue(Integer.class.getClassLoader());
        // Rebuilds each Language through its own CREATOR, matching writeTypedList on the write
        // side.
        this.languages = in.createTypedArrayList(Language.CREATOR);
    }

    /**
     * Android finds this static field by name to recreate User objects from a Parcel.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
