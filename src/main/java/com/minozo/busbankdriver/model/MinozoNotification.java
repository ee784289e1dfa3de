/*
 * Pairs a notification type with an id. Jackson builds it through the annotated constructor, and
 * it is parceled as two tagged values so either may be null.
 */
package com.minozo.busbankdriver.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Notification wrapper carrying a type and an id
 */
public class MinozoNotification implements Parcelable {

    public static final int SOURCE_WS = 0;

    public static final int SOURCE_PUSH = 1;

    public static final String TAG = "notification";

    /**
     * Type of the notification
     */
    private Integer type;

    /**
     * Id of the notification
     */
    private Long id;

    /**
     * With no no-argument constructor, Jackson matches the JSON keys type and id to these
     * parameters. The fields themselves carry no annotation, so serialization goes through the
     * getters.
     */
    public MinozoNotification(@JsonProperty("type") Integer type,@JsonProperty("id") Long id) {
        this.type = type;
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public Integer getType() {
        return type;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes type, then id. The Parcel constructor reads them in this order and casts each
        // back, Integer then Long.
        dest.writeValue(this.type);
        dest.writeValue(this.id);
    }

    protected MinozoNotification(Parcel in) {
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.id = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Parcelable entry point; createFromParcel uses the protected Parcel constructor.
     */
    public static final Parcelable.Creator<MinozoNotification> CREATOR = new Parcelable.Creator<MinozoNotification>() {
        @Override
        public MinozoNotification createFromParcel(Parcel source) {
            return new MinozoNotification(source);
        }

        @Override
        public MinozoNotification[] newArray(int size) {
            return new MinozoNotification[size];
        }
    };
}
