/*
 * Carries the status code and detail message shared by server replies, and isSuccess compares the
 * status with the app's success code. It can be parcelled through writeToParcel and the protected
 * Parcel constructor, which reads both strings back in the same order.
 */
package com.minozo.busbankdriver.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.minozo.busbankdriver.utils.Constants;

public class BaseWrapper implements Parcelable {

    @JsonProperty("status") private String status;
    @JsonProperty("detailMessage") private String detailMessage;

    public BaseWrapper() {
    }

    public String getDetailMessage() {
        return detailMessage;
    }

    @NonNull
    public String getStatus() {
        return status;
    }

    @JsonIgnore
    public boolean isSuccess(){
        // A null status counts as failure. equals is called only after the null check, so this
        // cannot throw.
        return status!=null && status.equals(Constants.CODE_SUCCESS);
    }

    public void setDetailMessage(String detailMessage) {
        this.detailMessage = detailMessage;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    // Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeString(this.detailMessage);
    }

    /**
     * Subclasses can call this before reading their own fields, so these two strings always come
     * first in the parcel.
     */
    protected BaseWrapper(Parcel in) {
        this.status = in.readString();
        this.detailMessage = in.readString();
    }
}
