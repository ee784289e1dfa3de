/*
 * Holds a passenger's id, names, phone and profile picture as Jackson parses them, and passes them
 * between components as a Parcelable. There are no setters, so the fields are filled only by
 * Jackson through the annotated fields or by the Parcel constructor.
 */
package com.minozo.busbankdriver.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The passenger of a call, request, offer or trip.
 */
public class Passenger implements Parcelable {

    @JsonProperty("id")
    private Long id;
    @JsonProperty("firstName")
    private String firstName;
    @JsonProperty("lastName")
    private String lastName;
    @JsonProperty("phone")
    private String phone;
    @JsonProperty("profilePic")
    private String profilePic;

    public Passenger() {
    }

    public Long getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public String getProfilePic() {
        return profilePic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boxed id goes through writeValue so null is kept; writeString also carries null
        // strings, so a missing name or phone comes back as null.
        dest.writeValue(this.id);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.phone);
        dest.writeString(this.profilePic);
    }

    /**
     * Reads in writeToParcel's order: id, first name, last name, phone, profile picture.
     */
    protected Passenger(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.phone = in.readString();
        this.profilePic = in.readString();
    }

    public static final Parcelable.Creator<Passenger> CREATOR = new Parcelable.Creator<Passenger>() {
        @Override
        public Passenger createFromParcel(Parcel source) {
            return new Passenger(source);
        }

        @Override
        public Passenger[] newArray(int size) {
            return new Passenger[size];
        }
    };
}
