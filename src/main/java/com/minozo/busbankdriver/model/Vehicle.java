/*
 * Holds one vehicle record that Jackson maps to and from JSON by its @JsonProperty keys and that
 * Android passes between components as a Parcelable. Besides plain accessors, it derives a map
 * position from lat and lon, a seat range label from seatCount, and a display name from the
 * numeric type id using the constants at the top. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, because a Parcel is read back by position. CREATOR is what
 * the platform calls to rebuild instances from a Parcel.
 */
package com.minozo.busbankdriver.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class Vehicle implements Parcelable {
    /**
     * Four vehicle categories, each with a seat count, a display name and an id; getTypeName
     * matches the stored type against the *_TYPE_ID values to pick the name.
     */
    public static final int VAN_TYPE_SEAT_COUNT = 9;
    public static final String VAN_TYPE_NAME = "1-9 VIP Van";
    public static final int VAN_TYPE_ID = 0;

    public static final int MINIBUS_TYPE_SEAT_COUNT = 19;
    public static final String MINIBUS_TYPE_NAME = "1-19 VIP Minib\u00fcs";
    public static final int MINIBUS_TYPE_ID = 1;

    public static final int MIDIBUS_TYPE_SEAT_COUNT = 31;
    public static final String MIDIBUS_TYPE_NAME = "1-31 VIP Midib\u00fcs";
    public static final int MIDIBUS_TYPE_ID = 2;

    public static final int BUS_TYPE_SEAT_COUNT = 54;
    public static final String BUS_TYPE_NAME = "46+ VIP Otob\u00fcs";
    public static final int BUS_TYPE_ID = 3;
	
	/**
	 * These keys are what Jackson reads and writes. The boxed types (Long, Double, Integer) let a
	 * missing or null JSON value stay null instead of becoming zero.
	 */
	@JsonProperty("id")
    private Long id;
	@JsonProperty("year")
    private String year;
	@JsonProperty("plate")
    private String plate;
	/**
	 * Latitude and longitude in degrees, combined by getLatLng and filled by setLatLng.
	 */
	@JsonProperty("lat")
    private Double lat;
	@JsonProperty("lon")
    private Double lon;
	@JsonProperty("status")
    private Integer status;
	@JsonProperty("seatCount")
    private Integer seatCount;
	/**
	 * Category id; only VAN_TYPE_ID through BUS_TYPE_ID give a non-empty name from getTypeName.
	 */
	@JsonProperty("type")
    private Integer type;
	@JsonProperty("frontPic")
    private String frontPic;
	@JsonProperty("backPic")
    private String backPic;
	@JsonProperty("leftPic")
    private String leftPic;
	@JsonProperty("rightPic")
    private String rightPic;
	@JsonProperty("inPic")
    private String inPic;
	@JsonProperty("vehicleLicense")
    private String vehicleLicense;
	@JsonProperty("b2d2")
    private String b2d2;
	@JsonProperty("insurance")
    private String insurance;
	@JsonProperty("driver")
    private Driver driver;
	@JsonProperty("brandModel")
    private BrandModel brandModel;
	@JsonProperty("b2d2No")
    private String b2d2No;
	@JsonProperty("b2d2OwnerName")
    private String b2d2OwnerName;
	@JsonProperty("travelAgency")
    private String travelAgency;
	@JsonProperty("travelAgencyNo")
    private String travelAgencyNo;

	/**
	 * Nested CarProperty objects. They are parcelled as a typed list, so after unparcelling the
	 * list is an ArrayList.
	 */
	@JsonProperty("carProperties")
	private List<CarProperty> carProperties;

	/**
	 * No-argument constructor that Jackson uses to create the instance before it fills the fields.
	 */
	public Vehicle() {}

	public String getB2d2() {
		return b2d2;
	}

	public String getB2d2No() {
		return b2d2No;
	}

	public String getB2d2OwnerName() {
		return b2d2OwnerName;
	}

	public String getBackPic() {
		return backPic;
	}

    public BrandModel getBrandModel() {
        return brandModel;
    }

	public List<CarProperty> getCarProperties() {
		return carProperties;
	}

	public Driver getDriver() {
		return driver;
	}

	public String getFrontPic() {
		return frontPic;
	}

	public Long getId() {
		return id;
	}

	public String getInPic() {
		return inPic;
	}

	public String getInsurance() {
		return insurance;
	}

	@JsonIgnore
	public LatLng getLatLng () {
		return new LatLng(lat, lon);
	}

	public String getLeftPic() {
		return leftPic;
	}

	public String getPlate() {
		return plate;
	}

	public String getRightPic() {
		return rightPic;
	}

	/**
	 * Formats the seat range label: seatCount 19 gives "1-19". A null seatCount yields "1-null",
	 * because %s prints null as text. It is derived, so Jackson ignores it.
	 */
	@JsonIgnore
	public String getSeat() {
		return String.format("1-%s", seatCount);
	}

	public Integer getSeatCount() {
		return seatCount;
	}

	public Integer getStatus() {
		return status;
	}

	public String getTravelAgency() {
		return travelAgency;
	}

	public String getTravelAgencyNo() {
		return travelAgencyNo;
	}

	public Integer getType() {
		return type;
	}

	/**
	 * Maps the type id to its display name: type 2 returns MIDIBUS_TYPE_NAME, and any id outside 0
	 * to 3 returns an empty string. A null type throws NullPointerException when the switch
	 * unboxes it.
	 */
	@JsonIgnore
	public String getTypeName() {
		switch (type) {
			case VAN_TYPE_ID:
				return Vehicle.VAN_TYPE_NAME;
			case MINIBUS_TYPE_ID:
				return Vehicle.MINIBUS_TYPE_NAME;
			case MIDIBUS_TYPE_ID:
				return Vehicle.MIDIBUS_TYPE_NAME;
			case BUS_TYPE_ID:
				return Vehicle.BUS_TYPE_NAME;
			default:
				return "";
		}
	}

	public String getVehicleLicense() {
		return vehicleLicense;
	}

	public String getYear() {
		return year;
	}

	public void setB2d2(String b2d2) {
		this.b2d2 = b2d2;
	}

	public void setB2d2No(String b2d2No) {
		this.b2d2No = b2d2No;
	}

	public void setB2d2OwnerName(String b2d2OwnerName) {
		this.b2d2OwnerName = b2d2OwnerName;
	}

	public void setBackPic(String backPic) {
		this.backPic = backPic;
	}

    public void setBrandModel(BrandModel brandModel) {
        this.brandModel = brandModel;
    }

	public void setCarProperties(List<CarProperty> carProperties) {
		this.carProperties = carProperties;
	}

	public void setDriver(Driver driver) {
		this.driver = driver;
	}

	public void setFrontPic(String frontPic) {
		this.frontPic = frontPic;
	}

	/**
	 * Takes a primitive long, so this setter cannot set the id to null; the value is boxed into
	 * the Long field.
	 */
	public void setId(long id) {
		this.id = id;
	}

	public void setInPic(String inPic) {
		this.inPic = inPic;
	}

	public void setInsurance(String insurance) {
		this.insurance = insurance;
	}

	/**
	 * Copies the two coordinates out of the LatLng; a null argument throws NullPointerException.
	 * Ignored by Jackson, so lat and lon are set from JSON only through their own keys.
	 */
	@JsonIgnore
	public void setLatLng(LatLng latLng) {
		this.lat = latLng.latitude;
		this.lon = latLng.longitude;
	}

	public void setLeftPic(String leftPic) {
		this.leftPic = leftPic;
	}

	public void setPlate(String plate) {
		this.plate = plate;
	}

	public void setRightPic(String rightPic) {
		this.rightPic = rightPic;
	}

	public void setSeatCount(Integer seatCount) {
		this.seatCount = seatCount;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setTravelAgency(String travelAgency) {
		this.travelAgency = travelAgency;
	}

	public void setTravelAgencyNo(String travelAgencyNo) {
		this.travelAgencyNo = travelAgencyNo;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setVehicleLicense(String vehicleLicense) {
		this.vehicleLicense = vehicleLicense;
	}

	public void setYear(String year) {
		this.year = year;
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes every field in a fixed order that the Parcel constructor reads back the same way, so
	 * adding, removing or moving a line here needs the same change there. Boxed numbers go through
	 * writeValue so a null survives the round trip. Driver and BrandModel are written through
	 * their own Parcelable code.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.id);
		dest.writeString(this.year);
		dest.writeString(this.plate);
		dest.writeValue(this.lat);
		dest.writeValue(this.lon);
		dest.writeValue(this.status);
		dest.writeValue(this.seatCount);
		dest.writeValue(this.type);
		dest.writeString(this.frontPic);
		dest.writeString(this.backPic);
		dest.writeString(this.leftPic);
		dest.writeString(this.rightPic);
		dest.writeString(this.inPic);
		dest.writeString(this.vehicleLicense);
		dest.writeString(this.b2d2);
		dest.writeString(this.insurance);
		dest.writeParcelable(this.driver, flags);
		dest.writeParcelable(this.brandModel, flags);
		dest.writeString(this.b2d2No);
		dest.writeString(this.b2d2OwnerName);
		dest.writeString(this.travelAgency);
		dest.writeString(this.travelAgencyNo);
		// A null list is written as a marker that createTypedArrayList turns back into null.
		dest.writeTypedList(this.carProperties);
	}

	/**
	 * Rebuilds a Vehicle from a Parcel produced by writeToParcel, reading the fields in exactly
	 * that order. Reading out of order would put values into the wrong fields.
	 */
	protected Vehicle(Parcel in) {
		// readValue returns the boxed object, or null where null was written, so the cast keeps
		// nulls intact.
		this.id = (Long) in.readValue(Long.class.getClassLoader());
		this.year = in.readString();
		this.plate = in.readString();
		this.lat = (Double) in.readValue(Double.class.getClassLoader());
		this.lon = (Double) in.readValue(Double.class.getClassLoader());
		this.status = (Integer) in.readValue(Integer.class.getClassLoader());
		this.seatCount = (Integer) in.readValue(Integer.class.getClassLoader());
		this.type = (Integer) in.readValue(Integer.class.getClassLoader());
		this.frontPic = in.readString();
		this.backPic = in.readString();
		this.leftPic = in.readString();
		this.rightPic = in.readString();
		this.inPic = in.readString();
		this.vehicleLicense = in.readString();
		this.b2d2 = in.readString();
		this.insurance = in.readString();
		this.driver = in.readParcelable(Driver.class.getClassLoader());
		this.brandModel = in.readParcelable(BrandModel.class.getClassLoader());
		this.b2d2No = in.readString();
		this.b2d2OwnerName = in.readString();
		this.travelAgency = in.readString();
		this.travelAgencyNo = in.readString();
		this.carProperties = in.createTypedArrayList(CarProperty.CREATOR);
	}

	/**
	 * Static factory that the Android framework finds by name to unparcel Vehicle objects and to
	 * create typed arrays of them.
	 */
	public static final Creator<Vehicle> CREATOR = new Creator<Vehicle>() {
		@Override
		public Vehicle createFromParcel(Parcel source) {
			return new Vehicle(source);
		}

		@Override
		public Vehicle[] newArray(int size) {
			return new Vehicle[size];
		}
	};
}
