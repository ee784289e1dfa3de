/*
 * Describes one money movement tied to a trip, firm and driver, with amount and commission
 * figures, filled by Jackson from JSON and passed between Android components as a Parcelable.
 * Boxed number fields go through writeValue so that null survives the round trip, and nested
 * objects go through their own Parcelable support. The date travels as a plain long, with a marker
 * for absence. The reading constructor must mirror writeToParcel field by field.
 */
package com.minozo.busbankdriver.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

@SuppressWarnings("unused")
public class BankTransaction implements Parcelable {

    /**
     * These are the values the type field is compared against; this class defines only these
     * three.
     */
    public static final int TYPE_PAYMENT_TO_DRIVER = 2; //odeme sofore
    public static final int TYPE_PAYMENT_TO_FIRM = 3; //odeme firma
    public static final int TYPE_PAYMENT_TO_ZUPPIN = 4; //zuppin cafa

    @JsonProperty("id") private Long id;
    @JsonProperty("type") private Integer type;
    /**
     * Amount and the two commission figures are plain Integer values, and this class applies no
     * unit, scale or range check to them.
     */
    @JsonProperty("amount") private Integer amount;
    @JsonProperty("status") private Integer status;
    @JsonProperty("trip") private Trip trip;
    @JsonProperty("firm") private Firm firm;
    @JsonProperty("driver") private Driver driver;
    @JsonProperty("commission") private Integer commission;
    @JsonProperty("date") private Date date;
    @JsonProperty("commissionAfterDiscount") private Integer commissionAfterDiscount;

    public BankTransaction() {
    }

    public Integer getAmount() {
        return amount;
    }

    public Integer getCommission() {
        return commission;
    }

    public Integer getCommissionAfterDiscount() {
        return commissionAfterDiscount;
    }

    public Date getDate() {
        return date;
    }

    public Driver getDriver() {
        return driver;
    }

    public Firm getFirm() {
        return firm;
    }

    public Long getId() {
        return id;
    }

    public Integer getStatus() {
        return status;
    }

    public Trip getTrip() {
        return trip;
    }

    public Integer getType() {
        return type;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setCommission(Integer commission) {
        this.commission = commission;
    }

    public void setCommissionAfterDiscount(Integer commissionAfterDiscount) {
        this.commissionAfterDiscount = commissionAfterDiscount;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public void setFirm(Firm firm) {
        this.firm = firm;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTrip(Trip trip) {
        this.trip = trip;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    // Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag before each boxed value, so a null id, type or amount is
        // restored as null rather than zero.
        dest.writeValue(this.id);
        dest.writeValue(this.type);
        dest.writeValue(this.amount);
        dest.writeValue(this.status);
        // A null trip, firm or driver is written as a null marker, and readParcelable returns null
        // for it.
        dest.writeParcelable(this.trip, flags);
        dest.writeParcelable(this.firm, flags);
        dest.writeParcelable(this.driver, flags);
        dest.writeValue(this.commission);
        // Date has no Parcel writer of its own, so it travels as epoch milliseconds, with -1
        // standing for no date.
        dest.writeLong(this.date != null ? this.date.getTime() : -1);
        dest.writeValue(this.commissionAfterDiscount);
    }

    protected BankTransaction(Parcel in) {
        // Each cast matches the type written at the same position; changing a field's type on only
        // one side would throw ClassCastException here.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.amount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.trip = in.readParcelable(Trip.class.getClassLoader());
        this.firm = in.readParcelable(Firm.class.getClassLoader());
        this.driver = in.readParcelable(Driver.class.getClassLoader());
        this.commission = (Integer) in.readValue(Integer.class.getClassLoader());
        // Reverses the marker: -1 becomes null, and any other value becomes a new Date with those
        // milliseconds.
        long tmpDate = in.readLong();
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
        this.commissionAfterDiscount = (Integer) in.readValue(Integer.class.getClassLoader());

    }

    public static final Parcelable.Creator<BankTransaction> CREATOR = new Parcelable.Creator<BankTransaction>() {
        @Override
        public BankTransaction createFromParcel(Parcel source) {
            return new BankTransaction(source);
        }

        @Override
        public BankTransaction[] newArray(int size) {
            return new BankTransaction[size];
        }
    };
}
