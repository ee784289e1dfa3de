/*
 * Holds app configuration values as strings. Jackson can fill them from JSON whose keys match the
 * field names, or the array constructor can map named server items onto fields. Three fields have
 * defaults that stay in place when JSON omits their key or the item array lacks the matching name.
 * The object can pass between Android components as a Parcelable, so writeToParcel and the Parcel
 * constructor must handle the same fields in the same order.
 */
package com.minozo.busbankdriver.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.minozo.busbankdriver.service.model.SettingsItem;

/**
 * Model class to hold {@link com.minozo.busbankdriver.service.model.SettingsItem} and vehicle call expiry time info.
 *
 * @see com.minozo.busbankdriver.service.model.SettingsItem
 */
public class Settings implements Parcelable {

    /**
     * Keeps the field defaults declared below, and gives Jackson a way to create the object before
     * it assigns the annotated properties.
     */
    public Settings() {
    }

    /**
     * No getter parses or checks its value: every setting stays the raw string given by JSON, the
     * item array, a setter or the Parcel.
     */
    public String getBusinessCertificatePdf() {
        return businessCertificatePdf;
    }

    public String getCallRemainingTime() {
        return callRemainingTime;
    }

    public String getCallStage() {
        return callStage;
    }

    public String getDirectCallEnabled() {
        return directCallEnabled;
    }

    public String getHesCodeEnabled() {
        return hesCodeEnabled;
    }

    public String getHideCalculatedFeeOverThanDistance() {
        return hideCalculatedFeeOverThanDistance;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMaxCallDistance() {
        return maxCallDistance;
    }

    public String getOrderPriceMaxMultiply() {
        return orderPriceMaxMultiply;
    }

    public String getOrderPriceMinMultiply() {
        return orderPriceMinMultiply;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String getSovosLoginPdf() {
        return sovosLoginPdf;
    }

    public String getTermOfUsePdf() {
        return termOfUsePdf;
    }

    public String getVehicleCallExpiryTime() {
        return vehicleCallExpiryTime;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Setters replace a value exactly as given, including null, so a later set call can discard
     * one of the declared defaults.
     */
    public void setBusinessCertificatePdf(String businessCertificatePdf) {
        this.businessCertificatePdf = businessCertificatePdf;
    }

    public void setCallRemainingTime(String callRemainingTime) {
        this.callRemainingTime = callRemainingTime;
    }

    public void setCallStage(String callStage) {
        this.callStage = callStage;
    }

    public void setDirectCallEnabled(String directCallEnabled) {
        this.directCallEnabled = directCallEnabled;
    }

    public void setHesCodeEnabled(String hesCodeEnabled) {
        this.hesCodeEnabled = hesCodeEnabled;
    }

    public void setHideCalculatedFeeOverThanDistance(String hideCalculatedFeeOverThanDistance) {
        this.hideCalculatedFeeOverThanDistance = hideCalculatedFeeOverThanDistance;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMaxCallDistance(String maxCallDistance) {
        this.maxCallDistance = maxCallDistance;
    }

    public void setOrderPriceMaxMultiply(String orderPriceMaxMultiply) {
        this.orderPriceMaxMultiply = orderPriceMaxMultiply;
    }

    public void setOrderPriceMinMultiply(String orderPriceMinMultiply) {
        this.orderPriceMinMultiply = orderPriceMinMultiply;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public void setSovosLoginPdf(String sovosLoginPdf) {
        this.sovosLoginPdf = sovosLoginPdf;
    }

    public void setTermOfUsePdf(String termOfUsePdf) {
        this.termOfUsePdf = termOfUsePdf;
    }

    public void setVehicleCallExpiryTime(String vehicleCallExpiryTime) {
        this.vehicleCallExpiryTime = vehicleCallExpiryTime;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Stays "60" when JSON omits this key or the item array has no VEHICLE_CALL_EXPIRY_TIME entry.
     */
    @JsonProperty("vehicleCallExpiryTime")
    private String vehicleCallExpiryTime = "60";

    @JsonProperty("pdfUrl")
    private String pdfUrl;

    @JsonProperty("termOfUsePdf")
    private String termOfUsePdf;

    @JsonProperty("imageUrl")
    private String imageUrl;

    @JsonProperty("version")
    private String version;

    /**
     * Defaults to "1", built with String.valueOf, when no CALL_STAGE value or JSON key replaces
     * it.
     */
    @JsonProperty("callStage")
    private String callStage = String.valueOf(1);

    @JsonProperty("orderPriceMinMultiply")
    private String orderPriceMinMultiply;

    @JsonProperty("orderPriceMaxMultiply")
    private String orderPriceMaxMultiply;

    @JsonProperty("maxCallDistance")
    private String maxCallDistance;

    @JsonProperty("callRemainingTime")
    private String callRemainingTime;

    /**
     * Defaults to "150000" unless a HIDE_CALCULATED_FEE_OVER_THAN_DISTANCE item or the matching
     * JSON key replaces it.
     */
    @JsonProperty("hideCalculatedFeeOverThanDistance")
    private String hideCalculatedFeeOverThanDistance = "150000";

    @JsonProperty("hesCodeEnabled")
    private String hesCodeEnabled;

    @JsonProperty("directCallEnabled")
    private String directCallEnabled;

    @JsonProperty("businessCertificatePdf")
    private String businessCertificatePdf;

    @JsonProperty("sovosLoginPdf")
    private String sovosLoginPdf;

    /**
     * Walks the items in order and copies the value of each recognised name into its field. If a
     * name appears twice, the later item wins. Fields with no matching item keep their declared
     * default or null. A null array throws in the for-each before any field is changed.
     */
    public Settings(SettingsItem[] settingsItems) {
        for (SettingsItem settingsItem : settingsItems) {
            // Switching on a String calls hashCode on it, so an item with a null name throws a
            // NullPointerException and stops the loop, leaving earlier items applied.
            switch (settingsItem.getName()) {
                case "ORDER_PRICE_MIN_MULTIPLY":
                    orderPriceMinMultiply = settingsItem.getValue();
                    break;
                case "ORDER_PRICE_MAX_MULTIPLY":
                    orderPriceMaxMultiply = settingsItem.getValue();
                    break;
                case "MAX_CALL_DISTANCE":
                    maxCallDistance = settingsItem.getValue();
                    break;
                case "CALL_REMAINING_TIME":
                    callRemainingTime = settingsItem.getValue();
                    break;
                case "HIDE_CALCULATED_FEE_OVER_THAN_DISTANCE":
                    hideCalculatedFeeOverThanDistance = settingsItem.getValue();
                    break;
                case "VEHICLE_CALL_EXPIRY_TIME":
                    vehicleCallExpiryTime = settingsItem.getValue();
                    break;
                // Server names don't always mirror field names: DRIVER_ANDROID_VERSION fills
                // version, and SOVOS_WS_LOGIN_PDF fills sovosLoginPdf.
                case "DRIVER_ANDROID_VERSION":
                    version = settingsItem.getValue();
                    break;
                case "PDF_URL":
                    pdfUrl = settingsItem.getValue();
                    break;
                case "IMAGE_URL":
                    imageUrl = settingsItem.getValue();
                    break;
                case "CALL_STAGE":
                    callStage = settingsItem.getValue();
                    break;
                case "TERM_OF_USE_PDF":
                    termOfUsePdf = settingsItem.getValue();
                    break;
                case "HES_CODE_ENABLED":
                    hesCodeEnabled = settingsItem.getValue();
                    break;
                case "BUSINESS_CERTIFICATE_PDF":
                    businessCertificatePdf = settingsItem.getValue();
                    break;
                case "SOVOS_WS_LOGIN_PDF":
                    sovosLoginPdf = settingsItem.getValue();
                    break;
                case "DIRECT_CALL_ENABLED":
                    directCallEnabled = settingsItem.getValue();
                    break;
                // Unrecognised names are skipped without error, so extra items in the array leave
                // construction unaffected.
                default:
                    break;
            }
        }
    }

    // Parcelable

    protected Settings(Parcel in) {
        // Reads in the same order writeToParcel writes, which is not the field declaration order.
        // Every field, defaulted ones included, is overwritten with the value that was written,
        // even when that value is null.
        pdfUrl = in.readString();
        termOfUsePdf = in.readString();
        vehicleCallExpiryTime = in.readString();
        imageUrl = in.readString();
        version = in.readString();
        callStage = in.readString();
        orderPriceMinMultiply = in.readString();
        orderPriceMaxMultiply = in.readString();
        maxCallDistance = in.readString();
        callRemainingTime = in.readString();
        hideCalculatedFeeOverThanDistance = in.readString();
        hesCodeEnabled = in.readString();
        directCallEnabled = in.readString();
        businessCertificatePdf = in.readString();
        sovosLoginPdf = in.readString();
    }

    /**
     * Lets Android recreate single Settings objects and arrays of them from a Parcel, delegating
     * each object to the protected Parcel constructor.
     */
    public static final Creator<Settings> CREATOR = new Creator<Settings>() {
        @Override
        public Settings createFromParcel(Parcel in) {
            return new Settings(in);
        }

        @Override
        public Settings[] newArray(int size) {
            return new Settings[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because only strings are written and no file descriptors travel in the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor: reordering one side without the
        // other makes values land in the wrong fields.
        dest.writeString(pdfUrl);
        dest.writeString(termOfUsePdf);
        dest.writeString(vehicleCallExpiryTime);
        dest.writeString(imageUrl);
        dest.writeString(version);
        dest.writeString(callStage);
        dest.writeString(orderPriceMinMultiply);
        dest.writeString(orderPriceMaxMultiply);
        dest.writeString(maxCallDistance);
        dest.writeString(callRemainingTime);
        dest.writeString(hideCalculatedFeeOverThanDistance);
        dest.writeString(hesCodeEnabled);
        dest.writeString(directCallEnabled);
        dest.writeString(businessCertificatePdf);
        dest.writeString(sovosLoginPdf);
    }
}
