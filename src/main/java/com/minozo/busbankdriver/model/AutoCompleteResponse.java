/*
 * Holds one place suggestion that Jackson fills from JSON keys of the same names, and carries it
 * between Android components as a Parcelable. getAddress joins the two text parts into one display
 * line. The Parcel constructor must read the fields in exactly the order writeToParcel writes
 * them.
 */
package com.minozo.busbankdriver.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class AutoCompleteResponse implements Parcelable {

    @JsonProperty("placeId") private String placeId;
    @JsonProperty("mainText") private String mainText;
    @JsonProperty("secondaryText") private String secondaryText;
    /**
     * The nested LatLng is parcelled through its own Parcelable support, so it is read back with
     * LatLng's class loader.
     */
    @JsonProperty("position") private LatLng position;

    public AutoCompleteResponse() {}

    /**
     * JsonIgnore stops Jackson from treating this computed getter as an address property in JSON.
     */
    @JsonIgnore
    public String getAddress(){
        // Builds the line from whichever parts are non-null. Main "A" with secondary "B" gives "A,
        // B", only "B" gives "B", and both null give an empty string, never null.
        String s= "";
        if(mainText!=null)
            s = mainText;

        if(secondaryText !=null) {
            // Because this tests length rather than null, an empty main text also yields the
            // secondary text alone, with no leading comma.
            if (s.length() == 0)
                s = secondaryText;
            else
                s += ", " + secondaryText;
        }

        return s;

    }
    public String getMainText() { return mainText;
    }

    public String getPlaceId() {
        return placeId;
    }
    public LatLng getPosition() {
        return position;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public void setMainText(String mainText) {
        this.mainText = mainText;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }


    // Parcelable

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.placeId);
        dest.writeString(this.mainText);
        dest.writeString(this.secondaryText);
        dest.writeParcelable(this.position, flags);
    }

    /**
     * Reads back in the same order as writeToParcel; reordering either side would put values into
     * the wrong fields.
     */
    protected AutoCompleteResponse(Parcel in) {
        this.placeId = in.readString();
        this.mainText = in.readString();
        this.secondaryText = in.readString();
        this.position = in.readParcelable(LatLng.class.getClassLoader());
    }

    public static final Creator<AutoCompleteResponse> CREATOR = new Creator<AutoCompleteResponse>() {
        @Override
        public AutoCompleteResponse createFromParcel(Parcel source) {
            return new AutoCompleteResponse(source);
        }

        @Override
        public AutoCompleteResponse[] newArray(int size) {
            return new AutoCompleteResponse[size];
        }
    };
}
