/*
 * Represents one trip as deserialized by Jackson, with derived views for display. Pick-up and
 * drop-off points come from the attached vehicle call when there is one, and otherwise from the
 * offer's request. When that request is a round trip whose end time has passed, its start and end
 * are swapped, so the pick-up becomes the former destination. Status codes map to Android color
 * and string resources. The whole object, highlight included, is flattened into a Parcel field by
 * field and rebuilt in the same order.
 */
package com.minozo.busbankdriver.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.android.gms.maps.model.LatLng;
import com.minozo.busbankdriver.R;

import java.util.Date;

/**
 * Trip as received from the server, plus a client-only highlight flag. The pick-up and drop-off
 * getters take locations from the attached vehicle call or offer request rather than from the
 * trip's own fields.
 */
public class Trip implements Parcelable {

    /**
     * Status codes compared against the server's integer status. Value 2 is shared by the
     * deprecated STATUS_PAYMENT_DONE and STATUS_ENDED_NEW, so both names match the same trips and
     * every switch below treats 2 as ended.
     */
    public static final int STATUS_STARTED = 0;
    @Deprecated
    public static final int STATUS_ENDED = 1;
    @Deprecated
    public static final int STATUS_PAYMENT_DONE = 2; // It will no longer be used
    public static final int STATUS_ENDED_NEW = 2;
    public static final int STATUS_RATED = 3;
    public static final int STATUS_EXPIRED = 4;
    public static final int STATUS_CANCELLED = 5;
    public static final int STATUS_BKM_PAYMENT_PENDING = 6;
    public static final int STATUS_BKM_PAYMENT_FAILED = 7;
    public static final int STATUS_CREATED = 8;

    /**
     * Leaves every field null except highlight, which starts false; Jackson uses this constructor
     * to create the object before filling the annotated fields.
     */
    public Trip() {
    }

    @JsonProperty("fee")
    private Integer fee;

    /**
     * The trip's own coordinates; the LatLng getters below never read them and take points from
     * the vehicle call or the offer request instead.
     */
    @JsonProperty("startLat")
    private Double startLat;

    @JsonProperty("startLon")
    private Double startLon;

    @JsonProperty("endLat")
    private Double endLat;

    @JsonProperty("endLon")
    private Double endLon;

    @JsonProperty("status")
    private Integer status;

    @JsonProperty("price")
    private Integer price;

    @JsonProperty("distance")
    private Long distance;

    @JsonProperty("paymentType")
    private Integer paymentType;

    @JsonProperty("passenger")
    private Passenger passenger;

    @JsonProperty("driver")
    private Driver driver;

    @JsonProperty("offer")
    private Offer offer;

    @JsonProperty("startTime")
    private Date startTime;

    @JsonProperty("creationTime")
    private Date creationTime;

    @JsonProperty("updateTime")
    private Date updateTime;

    /**
     * Addresses stored on the trip itself; getPickUpLocation and getDropOffLocation ignore them
     * and read the vehicle call or the offer request.
     */
    @JsonProperty("startLocation")
    private String startLocation;

    @JsonProperty("endLocation")
    private String endLocation;

    @JsonProperty("vehicleCall")
    private VehicleCall vehicleCall;

    @JsonProperty("firm")
    private Firm firm;

    @JsonProperty("vehicle")
    private com.minozo.busbankdriver.model.Vehicle vehicle;

    @JsonProperty("discount")
    private Integer discount;

    @JsonProperty("points")
    private Integer points;

    @JsonProperty("pointsUse")
    private Boolean pointsUse;

    @JsonProperty("totalPrice")
    private Integer totalPrice;

    @JsonProperty("salePrice")
    private Integer salePrice;

    @JsonProperty("commissionAfterDiscount")
    private Integer commissionAfterDiscount;

    @JsonProperty("id")
    private Long id;

    @JsonProperty("endTime")
    private Date endTime;

    @JsonProperty("uetdsTripNo")
    private Long uetdsTripNo;

    /**
     * The trip's own round-trip flag. The location getters test the offer request's flag instead,
     * so this field has no effect on pick-up or drop-off.
     */
    @JsonProperty("roundTrip")
    private Boolean roundTrip;

    /**
     * Excluded from JSON, so the server neither sends nor receives it, yet it is written to and
     * read from the Parcel, so it survives passing the trip between components.
     */
    @JsonIgnore
    private boolean highlight = false;

    public int getCommissionAfterDiscount() {
        return commissionAfterDiscount;
    }

    public Date getCreationTime() {
        return creationTime;
    }

    public Integer getDiscount() {
        return discount;
    }

    public Long getDistance() {
        return distance;
    }

    public Driver getDriver() {
        return driver;
    }

    public Double getEndLat() {
        return endLat;
    }

    @JsonIgnore
    public LatLng getDropOffLatLng() {
        // A vehicle call takes priority: when both it and an offer are set, the offer is never
        // consulted. With neither set, the result is null.
        if (vehicleCall != null) {
            return vehicleCall.getEndLatLng();
        } else if (offer != null) {
            // The swap needs the request's round-trip flag to be non-null and true and an end time
            // to exist; otherwise the request's end coordinates are the drop-off.
            if (offer.getRequest().getRoundTrip() != null && offer.getRequest().getRoundTrip()) {
                if (offer.getRequest().getEndTime() != null) {
                    // Swaps to the request's start once the current time is strictly after the end
                    // time. With an end time of 1,000,000 ms and a current time of 1,300,000 ms,
                    // the difference of 300,000 is positive and the drop-off becomes the start
                    // point. At an exactly equal time the difference is zero and the normal end
                    // point is kept.
                    if (System.currentTimeMillis() - offer.getRequest().getEndTime().getTime() > 0) {
                        return new LatLng(offer.getRequest().getStartLatitude(), offer.getRequest().getStartLongitude());
                    }
                }
            }
            return new LatLng(offer.getRequest().getEndLatitude(), offer.getRequest().getEndLongitude());
        }
        return null;
    }

    public String getEndLocation() {
        return endLocation;
    }

    /**
     * Uses the same selection as getDropOffLatLng, so the address text and the coordinates describe
     * the same point.
     */
    @JsonIgnore
    public String getDropOffLocation() {
        // Has no exception guard, unlike getPickUpLatLng, so a missing request surfaces as an
        // exception in the caller rather than as null.
        if (vehicleCall != null) {
            return vehicleCall.getEndLocation();
        } else if (offer != null) {
            if (offer.getRequest().getRoundTrip() != null && offer.getRequest().getRoundTrip()) {
                if (offer.getRequest().getEndTime() != null) {
                    if (System.currentTimeMillis() - offer.getRequest().getEndTime().getTime() > 0) {
                        return offer.getRequest().getStartLocation();
                    }
                }
            }
            return offer.getRequest().getEndLocation();
        }
        return null;
    }

    public Double getEndLon() {
        return endLon;
    }

    public Date getEndTime() {
        return endTime;
    }

    public Integer getFee() {
        return fee;
    }

    public Firm getFirm() {
        return firm;
    }

    public Long getId() {
        return id;
    }

    public Offer getOffer() {
        return offer;
    }

    public Passenger getPassenger() {
        return passenger;
    }

    public Integer getPaymentType() {
        return paymentType;
    }

    public Integer getPoints() {
        return points;
    }

    public Boolean getPointsUse() {
        return pointsUse;
    }

    public Integer getPrice() {
        return price;
    }

    public Boolean getRoundTrip() {
        return roundTrip;
    }

    public Integer getSalePrice() {
        return salePrice;
    }

    public Double getStartLat() {
        return startLat;
    }

    @JsonIgnore
    public LatLng getPickUpLatLng() {
        // Any exception during selection is caught and turned into null, for example a null
        // request, or a null coordinate failing to unbox into LatLng. Callers must therefore
        // handle null both for a missing source and for incomplete data.
        try {
            if (vehicleCall != null) {
                return vehicleCall.getStartLatLng();
            } else if (offer != null) {
                if (offer.getRequest().getRoundTrip() != null && offer.getRequest().getRoundTrip()) {
                    if (offer.getRequest().getEndTime() != null) {
                        // Mirror of the drop-off rule: once the round trip's end time has passed,
                        // the pick-up moves to the request's end coordinates.
                        if (System.currentTimeMillis() - offer.getRequest().getEndTime().getTime() > 0) {
                            return new LatLng(offer.getRequest().getEndLatitude(), offer.getRequest().getEndLongitude());
                        }
                    }
                }
                // Default case: one-way requests, and round trips whose end time is absent or not
                // yet passed.
                return new LatLng(offer.getRequest().getStartLatitude(), offer.getRequest().getStartLongitude());
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public String getStartLocation() {
        return startLocation;
    }

    /**
     * Counterpart of getDropOffLocation. Once a round-trip request's end time has passed, the
     * request's end location becomes the start.
     */
    @JsonIgnore
    public String getPickUpLocation() {
        if (vehicleCall != null) {
            return vehicleCall.getStartLocation();
        } else if (offer != null) {
            if (offer.getRequest().getRoundTrip() != null && offer.getRequest().getRoundTrip()) {
                if (offer.getRequest().getEndTime() != null) {
                    if (System.currentTimeMillis() - offer.getRequest().getEndTime().getTime() > 0) {
                        return offer.getRequest().getEndLocation();
                    }
                }
            }
            return offer.getRequest().getStartLocation();
        }
        return null;
    }

    public Double getStartLon() {
        return startLon;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Integer getStatus() {
        return status;
    }

    @JsonIgnore
    public int getStatusColorId() {
        // Started, ended, created and rated trips show green, while expired and cancelled trips
        // show matte red. The switch unboxes the Integer, so status must be set before calling.
        switch (status) {
            case STATUS_STARTED:
            case STATUS_ENDED_NEW:
                return R.color.green;
            case STATUS_EXPIRED:
            case STATUS_CANCELLED:
                return R.color.matte_red;
            case STATUS_CREATED:
            case STATUS_RATED:
                return R.color.green;
            default:
                // Reached by 1 (the deprecated ended state), 6 and 7 (payment pending and payment
                // failed), and any unknown code.
                return R.color.orange;
        }
    }

    @JsonIgnore
    public Integer getStatusTextId() {
        // STATUS_ENDED still gets its own awaiting-payment text here, while the color switch sends
        // it to the orange default; 2 and 3 both resolve to the completed-trip text.
        switch (status) {
            case Trip.STATUS_STARTED:
                return R.string.approved;
            case Trip.STATUS_ENDED:
                return R.string.awaiting_payment;
            case Trip.STATUS_EXPIRED:
                return R.string.expired;
            case Trip.STATUS_CANCELLED:
                return R.string.canceled;
            case Trip.STATUS_ENDED_NEW:
            case Trip.STATUS_RATED:
                return R.string.completed_trip;
            case Trip.STATUS_CREATED:
                return R.string.trip_created;
        }
        // Null for payment pending, payment failed and any unknown code, so callers must check the
        // result before using it as a resource id.
        return null;
    }

    public Integer getTotalPrice() {
        return totalPrice;
    }

    public Long getUetdsTripNo() {
        return uetdsTripNo;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public VehicleCall getVehicleCall() {
        return vehicleCall;
    }

    public boolean isHighlight() {
        return highlight;
    }

    /**
     * Ended, rated, cancelled and expired trips count as past. Started, created, the deprecated
     * ended state, payment pending or failed, and a null status all count as not past.
     */
    public boolean isPast() {
        return status != null && (status == Trip.STATUS_ENDED_NEW || status == Trip.STATUS_RATED || status == Trip.STATUS_CANCELLED || status == Trip.STATUS_EXPIRED);
    }

    public void setCommissionAfterDiscount(Integer commissionAfterDiscount) {
        this.commissionAfterDiscount = commissionAfterDiscount;
    }

    public void setCreationTime(Date creationTime) {
        this.creationTime = creationTime;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public void setDistance(Long distance) {
        this.distance = distance;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public void setEndLat(Double endLat) {
        this.endLat = endLat;
    }

    public void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }

    public void setEndLon(Double endLon) {
        this.endLon = endLon;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setFee(Integer fee) {
        this.fee = fee;
    }

    public void setFirm(Firm firm) {
        this.firm = firm;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOffer(Offer offer) {
        this.offer = offer;
    }

    public void setPassenger(Passenger passenger) {
        this.passenger = passenger;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public void setPointsUse(Boolean pointsUse) {
        this.pointsUse = pointsUse;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setRoundTrip(Boolean roundTrip) {
        this.roundTrip = roundTrip;
    }

    public void setSalePrice(Integer salePrice) {
        this.salePrice = salePrice;
    }

    public void setStartLat(Double startLat) {
        this.startLat = startLat;
    }

    public void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
    }

    public void setStartLon(Double startLon) {
        this.startLon = startLon;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTotalPrice(Integer totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUetdsTripNo(Long uetdsTripNo) {
        this.uetdsTripNo = uetdsTripNo;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    public void setVehicleCall(VehicleCall vehicleCall) {
        this.vehicleCall = vehicleCall;
    }

    // Parcelable

    protected Trip(Parcel in) {
        // readValue and writeValue tag each value with its type, which lets nullable boxed numbers
        // and Booleans come back as null. The read order must match writeToParcel exactly, since
        // the Parcel holds no field names.
        fee = (Integer) in.readValue(Integer.class.getClassLoader());
        startLat = (Double) in.readValue(Double.class.getClassLoader());
        startLon = (Double) in.readValue(Double.class.getClassLoader());
        endLat = (Double) in.readValue(Double.class.getClassLoader());
        endLon = (Double) in.readValue(Double.class.getClassLoader());
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        price = (Integer) in.readValue(Integer.class.getClassLoader());
        distance = (Long) in.readValue(Long.class.getClassLoader());
        paymentType = (Integer) in.readValue(Integer.class.getClassLoader());
        // Nested objects are rebuilt through their own Parcelable creators, found with each
        // class's loader.
        passenger = in.readParcelable(Passenger.class.getClassLoader());
        driver = in.readParcelable(Driver.class.getClassLoader());
        offer = in.readParcelable(Offer.class.getClassLoader());
        // Dates travel as epoch milliseconds, with -1 standing for null, the same marker
        // writeToParcel writes.
        long startTimeLong = in.readLong();
        startTime = startTimeLong == -1 ? null : new Date(startTimeLong);
        long creationTimeLong = in.readLong();
        creationTime = creationTimeLong == -1 ? null : new Date(creationTimeLong);
        long updateTimeLong = in.readLong();
        updateTime = updateTimeLong == -1 ? null : new Date(updateTimeLong);
        startLocation = in.readString();
        endLocation = in.readString();
        vehicleCall = in.readParcelable(VehicleCall.class.getClassLoader());
        firm = in.readParcelable(Firm.class.getClassLoader());
        vehicle = in.readParcelable(Vehicle.class.getClassLoader());
        discount = (Integer) in.readValue(Integer.class.getClassLoader());
        points = (Integer) in.readValue(Integer.class.getClassLoader());
        pointsUse = (Boolean) in.readValue(Boolean.class.getClassLoader());
        totalPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        salePrice = (Integer) in.readValue(Integer.class.getClassLoader());
        commissionAfterDiscount = (Integer) in.readValue(Integer.class.getClassLoader());
        id = (Long) in.readValue(Long.class.getClassLoader());
        long endTimeLong = in.readLong();
        endTime = endTimeLong == -1 ? null : new Date(endTimeLong);
        uetdsTripNo = (Long) in.readValue(Long.class.getClassLoader());
        roundTrip = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // One byte holds highlight: any non-zero byte reads as true, matching the 1 or 0 written
        // at the end of writeToParcel.
        highlight = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fields in exactly the order the Parcel constructor reads them. Adding or moving a
        // field means changing both in step, or later fields are read as the wrong type.
        dest.writeValue(fee);
        dest.writeValue(startLat);
        dest.writeValue(startLon);
        dest.writeValue(endLat);
        dest.writeValue(endLon);
        dest.writeValue(status);
        dest.writeValue(price);
        dest.writeValue(distance);
        dest.writeValue(paymentType);
        dest.writeParcelable(passenger, flags);
        dest.writeParcelable(driver, flags);
        dest.writeParcelable(offer, flags);
        // Null dates become -1 so that a primitive long can carry them.
        dest.writeLong(startTime != null ? startTime.getTime() : -1);
        dest.writeLong(creationTime != null ? creationTime.getTime() : -1);
        dest.writeLong(updateTime != null ? updateTime.getTime() : -1);
        dest.writeString(startLocation);
        dest.writeString(endLocation);
        dest.writeParcelable(vehicleCall, flags);
        dest.writeParcelable(firm, flags);
        dest.writeParcelable(vehicle, flags);
        dest.writeValue(discount);
        dest.writeValue(points);
        dest.writeValue(pointsUse);
        dest.writeValue(totalPrice);
        dest.writeValue(salePrice);
        dest.writeValue(commissionAfterDiscount);
        dest.writeValue(id);
        dest.writeLong(endTime != null ? endTime.getTime() : -1);
        dest.writeValue(uetdsTripNo);
        dest.writeValue(roundTrip);
        dest.writeByte((byte) (highlight ? 1 : 0));
    }

    /**
     * Lets Android rebuild single trips and arrays of trips from a Parcel, delegating each trip to
     * the protected Parcel constructor.
     */
    public static final Parcelable.Creator<Trip> CREATOR = new Parcelable.Creator<Trip>() {
        @Override
        public Trip createFromParcel(Parcel in) {
            return new Trip(in);
        }

        @Override
        public Trip[] newArray(int size) {
            return new Trip[size];
        }
    };
}
