/*
 * Describes a passenger call as a JSON-mapped model and an Android Parcelable. It holds the
 * passenger's name and profile picture string, the start and end locations as both text and LatLng
 * coordinates, and a distance and duration. An instance can be built at once through the full
 * constructor, or built empty and then filled by Jackson or the setters. writeToParcel and the
 * Parcel constructor share one fixed field order that must stay in step.
 */
package com.minozo.busbankdriver.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.android.gms.maps.model.LatLng;

public class PassengerCall implements Parcelable {
	@JsonProperty("distance")
	private Integer distance;

	@JsonProperty("duration")
	private Integer duration;

	@JsonProperty("endLatLng")
	private LatLng endLatLng;

	@JsonProperty("endLocation")
	private String endLocation;

	@JsonProperty("id")
	private Long id;

	@JsonProperty("passengerName")
	private String passengerName;

	@JsonProperty("profilePic")
	private String profilePic;

	@JsonProperty("startLatLng")
	private LatLng startLatLng;

	@JsonProperty("startLocation")
	private String startLocation;

	/**
	 * Takes every field at once. The assignments run in a different order from the parameters, but
	 * each argument still goes to its same-named field. No value is checked, so any of them may be
	 * null.
	 */
	public PassengerCall(Long id, String passengerName, String profilePic, String startLocation, String endLocation,
			LatLng startLatLng, LatLng endLatLng, Integer distance, Integer duration) {
		this.id = id;
		this.profilePic = profilePic;
		this.passengerName = passengerName;
		this.startLocation = startLocation;
		this.endLocation = endLocation;
		this.startLatLng = startLatLng;
		this.endLatLng = endLatLng;
		this.distance = distance;
		this.duration = duration;
	}

	/**
	 * Empty constructor that lets Jackson instantiate the object before setting the annotated
	 * fields.
	 */
	public PassengerCall() {
	}

	public Integer getDistance() {
		return distance;
	}

	public Integer getDuration() {
		return duration;
	}

	public LatLng getEndLatLng() {
		return endLatLng;
	}

	public String getEndLocation() {
		return endLocation;
	}

	public Long getId() {
		return id;
	}

	public String getPassengerName() {
		return passengerName;
	}

	public String getProfilePic() {
		return profilePic;
	}

	public LatLng getStartLatLng() {
		return startLatLng;
	}

	public String getStartLocation() {
		return startLocation;
	}

	public void setDistance(Integer distance) {
		this.distance = distance;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public void setEndLatLng(LatLng endLatLng) {
		this.endLatLng = endLatLng;
	}

	public void setEndLocation(String endLocation) {
		this.endLocation = endLocation;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setPassengerName(String passengerName) {
		this.passengerName = passengerName;
	}

	public void setProfilePic(String profilePic) {
		this.profilePic = profilePic;
	}

	public void setStartLatLng(LatLng startLatLng) {
		this.startLatLng = startLatLng;
	}

	public void setStartLocation(String startLocation) {
		this.startLocation = startLocation;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the id and numbers with writeValue so that nulls are kept, the texts with
	 * writeString, and the two coordinates with writeParcelable, which works because LatLng is
	 * itself Parcelable.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.id);
		dest.writeString(this.passengerName);
		dest.writeString(this.profilePic);
		dest.writeString(this.startLocation);
		dest.writeString(this.endLocation);
		dest.writeParcelable(this.startLatLng, flags);
		dest.writeParcelable(this.endLatLng, flags);
		dest.writeValue(this.distance);
		dest.writeValue(this.duration);
	}

	/**
	 * Must mirror writeToParcel: id, name, picture, the two location texts, start and end
	 * coordinates, distance, then duration.
	 */
	protected PassengerCall(Parcel in) {
		this.id = (Long) in.readValue(Long.class.getClassLoader());
		this.passengerName = in.readString();
		this.profilePic = in.readString();
		this.startLocation = in.readString();
		this.endLocation = in.readString();
		this.startLatLng = in.readParcelable(LatLng.class.getClassLoader());
		this.endLatLng = in.readParcelable(LatLng.class.getClassLoader());
		this.distance = (Integer) in.readValue(Integer.class.getClassLoader());
		this.duration = (Integer) in.readValue(Integer.class.getClassLoader());
	}

	/**
	 * Platform hook for rebuilding a PassengerCall from a Parcel and for allocating arrays of it.
	 */
	public static final Parcelable.Creator<PassengerCall> CREATOR = new Parcelable.Creator<PassengerCall>() {
		@Override
		public PassengerCall createFromParcel(Parcel source) {
			return new PassengerCall(source);
		}

		@Override
		public PassengerCall[] newArray(int size) {
			return new PassengerCall[size];
		}
	};
}
