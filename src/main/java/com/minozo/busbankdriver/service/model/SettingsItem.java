/*
 * Represents one setting as a name and value pair of strings. Jackson fills it from JSON through
 * the annotated fields, and it can pass between Android components as a Parcelable. The public
 * constants are setting names that callers can compare against getName(). The value is always a
 * String, so a numeric or flag setting has to be parsed by whoever reads it.
 */
package com.minozo.busbankdriver.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SettingsItem implements Parcelable {

    @JsonProperty("name")
    private String name;
    @JsonProperty("value")
    private String value;

    /**
     * Each key holds the same text as its constant name. A setting matches a key only when its
     * JSON name has exactly that spelling and case.
     */
    public static final String DIRECT_CALL_ENABLED = "DIRECT_CALL_ENABLED";

    public static final String GOOGLE_API_KEY = "GOOGLE_API_KEY";
    public static final String DRIVER_ANDROID_VERSION = "DRIVER_ANDROID_VERSION";
    public static final String IMAGE_URL = "IMAGE_URL";
    public static final String PDF_URL = "PDF_URL";
    public static final String BUSINESS_CERTIFICATE_PDF = "BUSINESS_CERTIFICATE_PDF";
    public static final String TERM_OF_USE_PDF = "TERM_OF_USE_PDF";
    public static final String SOVOS_WS_LOGIN_PDF = "SOVOS_WS_LOGIN_PDF";
    public static final String ORDER_PRICE_MIN_MULTIPLY = "ORDER_PRICE_MIN_MULTIPLY";
    public static final String ORDER_PRICE_MAX_MULTIPLY = "ORDER_PRICE_MAX_MULTIPLY";
    public static final String HIDE_CALCULATED_FEE_OVER_THAN_DISTANCE = "HIDE_CALCULATED_FEE_OVER_THAN_DISTANCE";
    public static final String MAX_CALL_DISTANCE = "MAX_CALL_DISTANCE";
    public static final String VEHICLE_CALL_EXPIRY_TIME = "VEHICLE_CALL_EXPIRY_TIME";
    public static final String CALL_REMAINING_TIME = "CALL_REMAINING_TIME";
    public static final String CALL_STAGE = "CALL_STAGE";
    public static final String HES_CODE_ENABLED = "HES_CODE_ENABLED";
    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The empty constructor gives Jackson an instance to create before it fills the annotated
     * fields.
     */
    public SettingsItem() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Either string may be null, and writeString keeps that null. The Parcel constructor reads
        // the two strings back in the same name-then-value order.
        dest.writeString(this.name);
        dest.writeString(this.value);
    }

    protected SettingsItem(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
    }

    public static final Creator<SettingsItem> CREATOR = new Creator<SettingsItem>() {
        @Override
        public SettingsItem createFromParcel(Parcel source) {
            return new SettingsItem(source);
        }

        @Override
        public SettingsItem[] newArray(int size) {
            return new SettingsItem[size];
        }
    };
}
