/*
 * Adds a Data payload to BaseWrapper's shared fields, for Jackson parsing and Parcelable transfer.
 */
package com.minozo.busbankdriver.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Envelope whose payload is a Data, with the shared fields coming from BaseWrapper.
 */
public class Wrapper extends BaseWrapper implements Parcelable {
    @JsonProperty("data")
    private Data data;

    public Wrapper() {
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields are written first, and the constructor below reads them first, so both
        // sides stay in the same order.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    protected Wrapper(Parcel in) {
        super(in);
        // Data's class loader is passed so the nested Parcelable can be rebuilt; a null data
        // written by writeParcelable reads back as null.
        this.data = in.readParcelable(Data.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Wrapper> CREATOR = new Creator<Wrapper>() {
        @Override
        public Wrapper createFromParcel(Parcel source) {
            return new Wrapper(source);
        }

        @Override
        public Wrapper[] newArray(int size) {
            return new Wrapper[size];
        }
    };
}
