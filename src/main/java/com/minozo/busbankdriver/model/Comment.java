/*
 * Holds one rating entry, made of a numeric rate, the comment text and its author, mapped from
 * JSON by Jackson and passed between Android components as a Parcelable.
 */
package com.minozo.busbankdriver.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Comment implements Parcelable {

    /**
     * No range is enforced on rate here; any Integer from JSON is stored as it is.
     */
    @JsonProperty("rate") private Integer rate;
    @JsonProperty("comment") private String comment;
    @JsonProperty("commentor") private String commentor;

    public Comment() {
    }

    public String getComment() {
        return comment;
    }

    public String getCommentor() {
        return commentor;
    }

    public Integer getRate() {
        return rate;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentor(String commentor) {
        this.commentor = commentor;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }

    // Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // rate is boxed, so writeValue is used to keep a missing rate as null. The constructor
        // reads rate first, then the two strings, matching this order.
        dest.writeValue(this.rate);
        dest.writeString(this.comment);
        dest.writeString(this.commentor);
    }

    protected Comment(Parcel in) {
        this.rate = (Integer) in.readValue(Integer.class.getClassLoader());
        this.comment = in.readString();
        this.commentor = in.readString();
    }

    public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel source) {
            return new Comment(source);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
}
