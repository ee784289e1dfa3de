/*
 * Holds one spoken language parsed by Jackson and passed between components as a Parcelable, with
 * the same id, name and checked layout as CarProperty.
 */
package com.minozo.busbankdriver.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A spoken language from the server's list; checked marks the driver's selection.
 */
public class Language implements Parcelable {

    /**
     * The fields are public with no accessors, so any code holding the object can change checked
     * directly.
     */
    @JsonProperty("id")
    public Long id;
    @JsonProperty("name")
    public String name;
    @JsonProperty("checked")
    public boolean checked;

    public Language() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors writeToParcel's order: id as a tagged nullable value, then name, then checked as a 1
     * or 0 byte.
     */
    protected Language(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.checked = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Language> CREATOR = new Parcelable.Creator<Language>() {
        @Override
        public Language createFromParcel(Parcel source) {
            return new Language(source);
        }

        @Override
        public Language[] newArray(int size) {
            return new Language[size];
        }
    };
}
