/*
 * Carries three nullable counts, for requests, notifications and trips, read from JSON by the
 * annotated names. They are parceled with writeValue so a missing count stays null rather than
 * becoming 0. writeToParcel and the Parcel constructor must keep the same order.
 */
package com.minozo.busbankdriver.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MenuBadge implements Parcelable {

    @JsonProperty("requests")
    private Integer requests;

    @JsonProperty("notifications")
    private Integer notifications;

    @JsonProperty("trips")
    private Integer trips;

    /**
     * Jackson creates the object through this constructor and then sets the three fields.
     */
    public MenuBadge() {

    }

    public Integer getNotifications() {
        return notifications;
    }

    public Integer getRequests() {
        return requests;
    }

    public Integer getTrips() {
        return trips;
    }

    public void setNotifications(Integer notifications) {
        this.notifications = notifications;
    }

    public void setRequests(Integer requests) {
        this.requests = requests;
    }

    public void setTrips(Integer trips) {
        this.trips = trips;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order requests, notifications, trips is mirrored by the Parcel constructor. Callers
        // of the getters get null, not 0, for a count the JSON left out.
        dest.writeValue(this.requests);
        dest.writeValue(this.notifications);
        dest.writeValue(this.trips);
    }

    protected MenuBadge(Parcel in) {
        this.requests = (Integer) in.readValue(Integer.class.getClassLoader());
        this.notifications = (Integer) in.readValue(Integer.class.getClassLoader());
        this.trips = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<MenuBadge> CREATOR = new Parcelable.Creator<MenuBadge>() {
        @Override
        public MenuBadge createFromParcel(Parcel source) {
            return new MenuBadge(source);
        }

        @Override
        public MenuBadge[] newArray(int size) {
            return new MenuBadge[size];
        }
    };
}
