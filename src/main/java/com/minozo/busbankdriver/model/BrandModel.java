/*
 * Describes a vehicle brand and model entry with a type and a baggage count, mapped from JSON by
 * Jackson and passed between Android components as a Parcelable. toString gives the text shown
 * wherever the object is rendered as a string. The Parcel constructor mirrors the order of
 * writeToParcel.
 */
package com.minozo.busbankdriver.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BrandModel implements Parcelable {

    @JsonProperty("id") private Long id;
    @JsonProperty("brand") private String brand;
    @JsonProperty("model") private String model;
    @JsonProperty("type") private Integer type;
    @JsonProperty("baggageCount") private Integer baggageCount;

    public BrandModel() {
    }

    public Integer getBaggageCount() {
        return baggageCount;
    }

    public String getBrand() {
        return brand;
    }

    public Long getId() {
        return id;
    }

    public String getModel() {
        return model;
    }

    public Integer getType() {
        return type;
    }

    public void setBaggageCount(Integer baggageCount) {
        this.baggageCount = baggageCount;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Formats brand then model with one space between them: brand "A" and model "B" give "A B". A
     * null part appears as the word null, since String.format prints null that way.
     */
    @NonNull
    @Override
    public String toString() {
        return String.format("%s %s", brand,model);
    }

    // Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boxed id, type and baggage count use writeValue, so null stays null after the parcel
        // round trip. The strings use writeString, which also carries null.
        dest.writeValue(this.id);
        dest.writeString(this.brand);
        dest.writeString(this.model);
        dest.writeValue(this.type);
        dest.writeValue(this.baggageCount);
    }

    /**
     * Fields are read in the same order they are written; any change to one method needs the same
     * change in the other.
     */
    protected BrandModel(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.brand = in.readString();
        this.model = in.readString();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.baggageCount = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<BrandModel> CREATOR = new Parcelable.Creator<BrandModel>() {
        @Override
        public BrandModel createFromParcel(Parcel source) {
            return new BrandModel(source);
        }

        @Override
        public BrandModel[] newArray(int size) {
            return new BrandModel[size];
        }
    };
}
