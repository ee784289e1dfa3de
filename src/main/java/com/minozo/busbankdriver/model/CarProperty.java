/*
 * Holds one vehicle feature as Jackson reads it from the server's JSON and carries it between
 * Android components as a Parcelable; setters let code change any field, checked included, after
 * parsing.
 */
package com.minozo.busbankdriver.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A vehicle feature from the server's list; checked marks the vehicle's selection.
 */
public class CarProperty implements Parcelable {

    @JsonProperty("id")
    private Long id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("checked")
    private boolean checked;

    public CarProperty() {
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the boxed id because it writes a type tag with the value, so a
        // null id survives the parcel round trip.
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them (id, name, checked); reordering
     * one side alone shifts every later read.
     */
    protected CarProperty(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.checked = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CarProperty> CREATOR = new Parcelable.Creator<CarProperty>() {
        @Override
        public CarProperty createFromParcel(Parcel source) {
            return new CarProperty(source);
        }

        @Override
        public CarProperty[] newArray(int size) {
            return new CarProperty[size];
        }
    };
}
