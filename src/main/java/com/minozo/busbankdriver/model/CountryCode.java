/*
 * Represents a country entry with English and Turkish names plus a code. getDisplayName picks one
 * of the names according to a language flag set by setLanguage. The flag is not part of the JSON,
 * but it is written to the parcel as a byte, so a parcelled copy keeps the chosen language.
 */
package com.minozo.busbankdriver.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class CountryCode implements Parcelable {

    @JsonProperty("en") private String en;
    @JsonProperty("tr") private String tr;
    @JsonProperty("code") private String code;

    /**
     * Starts false after Jackson creates the object, so getDisplayName returns the English name
     * until setLanguage(true) is called.
     */
    @JsonIgnore private boolean isTurkish;

    public CountryCode() {}

    public String getCode() {
        return code;
    }

    @JsonIgnore
    public String getDisplayName(){
        // Returns the chosen name even if it is null; there is no fallback to the other language.
        return isTurkish ? tr : en;
    }

    public String getEn() {
        return en;
    }

    public String getTr() {
        return tr;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEn(String en) {
        this.en = en;
    }

    @JsonIgnore
    public void setLanguage(boolean isTurkish){
        this.isTurkish = isTurkish;
    }

    public void setTr(String tr) {
        this.tr = tr;
    }

    // Parcelable
    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.en);
        dest.writeString(this.tr);
        dest.writeString(this.code);
        // The boolean is stored as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isTurkish ? (byte) 1 : (byte) 0);
    }

    protected CountryCode(Parcel in) {
        this.en = in.readString();
        this.tr = in.readString();
        this.code = in.readString();
        this.isTurkish = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CountryCode> CREATOR = new Parcelable.Creator<CountryCode>() {
        @Override
        public CountryCode createFromParcel(Parcel source) {
            return new CountryCode(source);
        }

        @Override
        public CountryCode[] newArray(int size) {
            return new CountryCode[size];
        }
    };
}
