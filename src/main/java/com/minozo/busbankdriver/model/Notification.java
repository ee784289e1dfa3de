/*
 * Holds one notification's text, icon references, time window and status from JSON, plus a local
 * shown flag that Jackson neither reads nor writes. It is parceled field by field: the three dates
 * as epoch milliseconds with -1 for null, id and status as tagged values so null survives, and
 * shown as a single byte. writeToParcel and the Parcel constructor must keep the same order, and
 * CREATOR is what the platform uses to rebuild the object.
 */
package com.minozo.busbankdriver.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

public class Notification implements Parcelable {
    /**
     * Id of that notification
     */
    @JsonProperty("id")
    private Long id;

    /**
     * Title of the notification
     */
    @JsonProperty("title")
    private String title;

    /**
     * Summary of the notification
     */
    @JsonProperty("summary")
    private String summary;

    /**
     * Detail of the notification
     */
    @JsonProperty("details")
    private String details;

    /**
     * Start time of the notification
     */
    @JsonProperty("startTime")
    private Date startTime;

    /**
     * End time of the notification
     */
    @JsonProperty("endTime")
    private Date endTime;

    /**
     * Notification time of the notification
     */
    @JsonProperty("notificationTime")
    private Date notificationTime;

    /**
     * Large icon of that notification
     */
    @JsonProperty("largeIcon")
    private String largeIcon;

    /**
     * Small icon of that notification
     */
    @JsonProperty("smallIcon")
    private String smallIcon;

    /**
     * Status of the notification
     */
    @JsonProperty("status")
    private Integer status;

    /**
     * If the notification shown before or not
     */
    @JsonIgnore
    private boolean shown = false;

    /**
     * Jackson's entry point. shown keeps its default of false because the JSON never sets it.
     */
    public Notification() {

    }

    public String getDetails() {
        return details;
    }

    public Date getEndTime() {
        return endTime;
    }

    public Long getId() {
        return id;
    }

    public String getLargeIcon() {
        return largeIcon;
    }

    public Date getNotificationTime() {
        return notificationTime;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Integer getStatus() {
        return status;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Only setShown or a parcel round trip changes this flag, so objects coming fresh from JSON
     * start at false.
     */
    public boolean isShown() {
        return shown;
    }


    public void setDetails(String details) {
        this.details = details;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLargeIcon(String largeIcon) {
        this.largeIcon = largeIcon;
    }

    public void setNotificationTime(Date notificationTime) {
        this.notificationTime = notificationTime;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public void setSmallIcon(String smallIcon) {
        this.smallIcon = smallIcon;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence defines the parcel layout: id, three strings, three dates, two icons,
        // status, then shown. The Parcel constructor must read it back in that order.
        dest.writeValue(this.id);
        dest.writeString(this.title);
        dest.writeString(this.summary);
        dest.writeString(this.details);
        // A null Date is written as -1 and restored as null, so any Date whose time is exactly -1
        // ms would also read back as null.
        dest.writeLong(this.startTime != null ? this.startTime.getTime() : -1);
        dest.writeLong(this.endTime != null ? this.endTime.getTime() : -1);
        dest.writeLong(this.notificationTime != null ? this.notificationTime.getTime() : -1);
        dest.writeString(this.largeIcon);
        dest.writeString(this.smallIcon);
        dest.writeValue(this.status);
        // The boolean goes out as one byte: 1 for true, 0 for false.
        dest.writeByte(this.shown ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds a Notification from writeToParcel output; it is reached through CREATOR.
     */
    protected Notification(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.title = in.readString();
        this.summary = in.readString();
        this.details = in.readString();
        // Each date is read as a long, and the -1 sentinel is mapped back to null, in the order
        // start, end, notification time.
        long tmpStartTime = in.readLong();
        this.startTime = tmpStartTime == -1 ? null : new Date(tmpStartTime);
        long tmpEndTime = in.readLong();
        this.endTime = tmpEndTime == -1 ? null : new Date(tmpEndTime);
        long tmpNotificationTime = in.readLong();
        this.notificationTime = tmpNotificationTime == -1 ? null : new Date(tmpNotificationTime);
        this.largeIcon = in.readString();
        this.smallIcon = in.readString();
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        // Any non-zero byte is read as true, matching the 1 written for a shown notification.
        this.shown = in.readByte() != 0;
    }

    /**
     * Static CREATOR required by Parcelable; newArray only allocates an array of the given size.
     */
    public static final Parcelable.Creator<Notification> CREATOR = new Parcelable.Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel source) {
            return new Notification(source);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };
}
