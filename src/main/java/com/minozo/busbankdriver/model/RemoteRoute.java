/*
 * Holds one route as returned in JSON: start and end points with their addresses, northEast and
 * southWest points, a points string, a duration text, and the distance and duration. Lombok
 * generates the plain getters and setters, and the hand-written methods below take the place of
 * the generated ones with the same names. The route is also parcelled, with writeToParcel and the
 * Parcel constructor in matching order.
 */
package com.minozo.busbankdriver.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RemoteRoute implements Parcelable {

	@JsonProperty("distance")
	private Long distance;
	@JsonProperty("duration")
	private Long duration;
	@JsonProperty("durationText")
	private String durationText;
	@JsonProperty("end")
	private LatLng end;
	@JsonProperty("endAddress")
	private String endAddress;
	@JsonProperty("northEast")
	private LatLng northEast;
	@JsonProperty("points")
	@NonNull
	private String points;
	@JsonProperty("southWest")
	private LatLng southWest;
	@JsonProperty("start")
	private LatLng start;
	@JsonProperty("startAddress")
	private String startAddress;

	/**
	 * A null distance is reported as 0 instead of null: the int 0 is widened to long and boxed, so
	 * a missing value reads as 0L. The field itself stays null.
	 */
	@NonNull
	public Long getDistance() {
		return distance == null ? 0 : distance;
	}
	/**
	 * Same null-to-zero rule as getDistance.
	 */
	@NonNull
	public Long getDuration() {
		return duration == null ? 0 : duration;
	}

	// Written out so no null check is generated for the @NonNull field
	public void setPoints(String points) {
		this.points = points;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the raw fields, so a null distance or duration stays null in the parcel even though
	 * the getters report 0. The Parcel constructor reads the values back in this exact order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.distance);
		dest.writeValue(this.duration);
		dest.writeParcelable(this.start, flags);
		dest.writeParcelable(this.end, flags);
		dest.writeString(this.points);
		dest.writeParcelable(this.northEast, flags);
		dest.writeParcelable(this.southWest, flags);
		dest.writeString(this.startAddress);
		dest.writeString(this.endAddress);
		dest.writeString(this.durationText);
	}

	public RemoteRoute() {
	}

	/**
	 * Restores the fields in the order writeToParcel used; each LatLng is read with that class's
	 * loader.
	 */
	protected RemoteRoute(Parcel in) {
		this.distance = (Long) in.readValue(Long.class.getClassLoader());
		this.duration = (Long) in.readValue(Long.class.getClassLoader());
		this.start = in.readParcelable(LatLng.class.getClassLoader());
		this.end = in.readParcelable(LatLng.class.getClassLoader());
		this.points = in.readString();
		this.northEast = in.readParcelable(LatLng.class.getClassLoader());
		this.southWest = in.readParcelable(LatLng.class.getClassLoader());
		this.startAddress = in.readString();
		this.endAddress = in.readString();
		this.durationText = in.readString();
	}

	/**
	 * Lets the platform recreate RemoteRoute instances and arrays of them from parcels.
	 */
	public static final Parcelable.Creator<RemoteRoute> CREATOR = new Parcelable.Creator<RemoteRoute>() {
		@Override
		public RemoteRoute createFromParcel(Parcel source) {
			return new RemoteRoute(source);
		}

		@Override
		public RemoteRoute[] newArray(int size) {
			return new RemoteRoute[size];
		}
	};
}
