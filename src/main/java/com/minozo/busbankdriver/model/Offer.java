/*
 * Holds one offer as exchanged in JSON, mapped field by field through Jackson's @JsonProperty
 * names, and carries it between Android components as a Parcelable. Its status is an Integer coded
 * by the STATUS_ constants. Two @JsonIgnore helpers derive from it the color and string resource
 * ids used to show that status. writeToParcel and the protected Parcel constructor must write and
 * read the same fields in the same order, and the platform uses CREATOR to rebuild instances.
 */
package com.minozo.busbankdriver.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.minozo.busbankdriver.R;

import java.util.Date;

public class Offer implements Parcelable {
	/**
	 * Status codes 0 to 8 as stored in status; getStatusTextColorId and getStatusTextId both
	 * branch on these values.
	 */
	public static final int STATUS_OPEN = 0;
	public static final int STATUS_ACCEPTED = 1;
	public static final int STATUS_REVISE_REQUESTED = 2;
	public static final int STATUS_REVISED = 3;
	public static final int STATUS_REJECTED = 4;
	public static final int STATUS_NOT_ACCEPTED = 5;
	public static final int STATUS_EXPIRED = 6;
	public static final int STATUS_CANCELED = 7;
	public static final int STATUS_IN_PROGRESS = 8;

	@JsonProperty("creationTime")
	private Date creationTime;

	@JsonProperty("driver")
	private Driver driver;

	@JsonProperty("expiryTime")
	private Date expiryTime;

	@JsonProperty("id")
	private Long id;

	private boolean highlight = false;

	@JsonProperty("passenger")
	private Passenger passenger;

	@JsonProperty("price")
	private Integer price;

	@JsonProperty("request")
	private ZuppyRequest request;

	@JsonProperty("revisedPrice")
	private Integer revisedPrice;

	@JsonProperty("status")
	private Integer status;

	@JsonProperty("updateTime")
	private Date updateTime;

	@JsonProperty("vehicle")
	private Vehicle vehicle;

	/**
	 * No-argument constructor that lets Jackson create an empty Offer before filling the annotated
	 * fields.
	 */
	public Offer() {
	}

	public Date getCreationTime() {
		return creationTime;
	}

	public Driver getDriver() {
		return driver;
	}

	public Date getExpiryTime() {
		return expiryTime;
	}

	public Long getId() {
		return id;
	}

	public Passenger getPassenger() {
		return passenger;
	}

	public Integer getPrice() {
		return price;
	}

	public ZuppyRequest getRequest() {
		return request;
	}

	public Integer getRevisedPrice() {
		return revisedPrice;
	}

	public Integer getStatus() {
		return status;
	}

	@JsonIgnore
	public Integer getStatusTextColorId() {
		Integer colorId;
		switch (status) {
		case Offer.STATUS_ACCEPTED: {
			colorId = R.color.green;
			break;
		}
		case Offer.STATUS_REJECTED:
		case Offer.STATUS_NOT_ACCEPTED:
		case Offer.STATUS_EXPIRED:
		case Offer.STATUS_CANCELED: {
			colorId = R.color.red;
			break;
		}
		default:
			colorId = R.color.orange;
			break;
		}
		return colorId;
	}

	/**
	 * Maps status to a string resource id, with OPEN and IN_PROGRESS sharing pending_approval. A
	 * code outside 0 to 8 yields null, so callers must handle a null id. As with the color helper,
	 * a null status throws on unboxing.
	 */
	@JsonIgnore
	public Integer getStatusTextId() {
		Integer textId;
		switch (status) {
		case Offer.STATUS_ACCEPTED: {
			textId = R.string.offer_accepted;
			break;
		}
		case Offer.STATUS_REJECTED: {
			textId = R.string.offer_rejected;
			break;
		}
		case Offer.STATUS_REVISED: {
			textId = R.string.discount_available;
			break;
		}
		case Offer.STATUS_REVISE_REQUESTED: {
			textId = R.string.discount_requested;
			break;
		}
		case Offer.STATUS_NOT_ACCEPTED: {
			textId = R.string.not_accepted;
			break;
		}
		case Offer.STATUS_EXPIRED: {
			textId = R.string.offer_expired;
			break;
		}
		case Offer.STATUS_CANCELED: {
			textId = R.string.offer_canceled;
			break;
		}
		case Offer.STATUS_OPEN:
		case Offer.STATUS_IN_PROGRESS: {
			textId = R.string.pending_approval;
			break;
		}
		default: {
			textId = null;
			break;
		}
		}
		return textId;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public Vehicle getVehicle() {
		return vehicle;
	}

	public boolean isHighlight() {
		return highlight;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public void setDriver(Driver driver) {
		this.driver = driver;
	}

	public void setExpiryTime(Date expiryTime) {
		this.expiryTime = expiryTime;
	}

	public void setHighlight(boolean highlight) {
		this.highlight = highlight;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setPassenger(Passenger passenger) {
		this.passenger = passenger;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}

	public void setRequest(ZuppyRequest request) {
		this.request = request;
	}

	public void setRevisedPrice(Integer revisedPrice) {
		this.revisedPrice = revisedPrice;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public void setVehicle(Vehicle vehicle) {
		this.vehicle = vehicle;
	}

	/**
	 * Returning 0 declares that no file descriptors are among the parcelled contents.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Boxed numbers go through writeValue so that a null survives the trip. The field order here
	 * is the contract the Parcel constructor reads back.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.id);
		dest.writeParcelable(this.passenger, flags);
		dest.writeParcelable(this.driver, flags);
		dest.writeParcelable(this.request, flags);
		dest.writeParcelable(this.vehicle, flags);
		dest.writeValue(this.price);
		dest.writeValue(this.revisedPrice);
		dest.writeValue(this.status);
		// Dates are flattened to epoch milliseconds with -1 marking null, so a Date whose time is
		// exactly -1 ms reads back as null.
		dest.writeLong(this.creationTime != null ? this.creationTime.getTime() : -1);
		dest.writeLong(this.updateTime != null ? this.updateTime.getTime() : -1);
		dest.writeLong(this.expiryTime != null ? this.expiryTime.getTime() : -1);
		dest.writeByte(this.highlight ? (byte) 1 : (byte) 0);
	}

	/**
	 * Reads fields in exactly the order writeToParcel wrote them; reordering either side shifts
	 * every later value. Each nested Parcelable is read with its own class's loader.
	 */
	protected Offer(Parcel in) {
		this.id = (Long) in.readValue(Long.class.getClassLoader());
		this.passenger = in.readParcelable(Passenger.class.getClassLoader());
		this.driver = in.readParcelable(Driver.class.getClassLoader());
		this.request = in.readParcelable(ZuppyRequest.class.getClassLoader());
		this.vehicle = in.readParcelable(Vehicle.class.getClassLoader());
		this.price = (Integer) in.readValue(Integer.class.getClassLoader());
		this.revisedPrice = (Integer) in.readValue(Integer.class.getClassLoader());
		this.status = (Integer) in.readValue(Integer.class.getClassLoader());
		long tmpCreationTime = in.readLong();
		// Turns the -1 sentinel back into null; any other value rebuilds the Date from
		// milliseconds.
		this.creationTime = tmpCreationTime == -1 ? null : new Date(tmpCreationTime);
		long tmpUpdateTime = in.readLong();
		this.updateTime = tmpUpdateTime == -1 ? null : new Date(tmpUpdateTime);
		long tmpExpiryTime = in.readLong();
		this.expiryTime = tmpExpiryTime == -1 ? null : new Date(tmpExpiryTime);
		this.highlight = in.readByte() != 0;
	}

	/**
	 * Required by the Parcelable contract: the platform calls createFromParcel to rebuild an Offer
	 * and newArray to allocate typed arrays.
	 */
	public static final Parcelable.Creator<Offer> CREATOR = new Parcelable.Creator<Offer>() {
		@Override
		public Offer createFromParcel(Parcel source) {
			return new Offer(source);
		}

		@Override
		public Offer[] newArray(int size) {
			return new Offer[size];
		}
	};
}
