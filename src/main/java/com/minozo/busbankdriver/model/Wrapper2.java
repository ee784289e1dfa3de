/*
 * Adds a Data2 payload under the JSON key "data" to the state BaseWrapper holds, and parcels that
 * payload after the base state.
 */
package com.minozo.busbankdriver.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Wrapper2 extends BaseWrapper implements Parcelable {
	@JsonProperty("data")
    private Data2 data;

    public Wrapper2(){

    }

	public Data2 getData() {
		return data;
	}

	public void setData(Data2 data) {
		this.data = data;
	}

	/**
	 * Base fields are written first, so that super(in) in the Parcel constructor reads them before
	 * data.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(this.data, flags);
	}

	protected Wrapper2(Parcel in) {
		super(in);
		this.data = in.readParcelable(Data.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Framework factory for unparcelling Wrapper2 objects and allocating arrays of them.
	 */
	public static final Creator<Wrapper2> CREATOR = new Creator<Wrapper2>() {
		@Override
		public Wrapper2 createFromParcel(Parcel source) {
			return new Wrapper2(source);
		}

		@Override
		public Wrapper2[] newArray(int size) {
			return new Wrapper2[size];
		}
	};
}
