/*
 * Acts as the payload body of server replies. Jackson fills whichever of its many optional fields
 * the JSON carries, and all others stay null. Each field is a single model object, a list of model
 * objects or a plain value, and the whole object can be handed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor walk the fields in one fixed sequence, so
 * the two methods must stay in lockstep. Strings go through writeString, boxed values through
 * writeValue, nested models through writeParcelable and lists through writeTypedList.
 */
package com.minozo.busbankdriver.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@SuppressWarnings("unused")
public class Data implements Parcelable {
    /**
     * The fields are independent, and no method here checks that any of them is present. Callers
     * must null-check the field their reply is expected to carry.
     */
    @JsonProperty("token") private String token;
    @JsonProperty("user") private User user;
    @JsonProperty("brandModels") private List<BrandModel> brandModels;
    @JsonProperty("rateComments") private List<Comment> rateComments;
    @JsonProperty("bankTransactions") private List<BankTransaction> bankTransactions;
    @JsonProperty("vehicle") private Vehicle vehicle;
    @JsonProperty("drivers") private List<Driver> drivers;
    @JsonProperty("file") private String file;
    @JsonProperty("driver") private Driver driver;
    @JsonProperty("vehicles") private List<Vehicle> vehicles;
    /**
     * call and vehicleCall are separate JSON keys of the same type; each is stored and parcelled
     * in its own slot.
     */
    @JsonProperty("call") private VehicleCall call;
    @JsonProperty("trip") private Trip trip;
    @JsonProperty("result") private Boolean result;
    @JsonProperty("vehicleCall") private VehicleCall vehicleCall;
    @JsonProperty("price") private Integer price;
    @JsonProperty("used") private Boolean used;
    @JsonProperty("request") private ZuppyRequest request;
    @JsonProperty("offer") private Offer offer;
    @JsonProperty("route") private RemoteRoute route;
    /**
     * List fields come back from a parcel as ArrayList instances built with each element type's
     * CREATOR.
     */
    @JsonProperty("places") private List<AutoCompleteResponse> places;
    @JsonProperty("latLng") private LatLng latLng;
    @JsonProperty("location") private String location;
    @JsonProperty("userMenuStats") private MenuBadge userMenuStats;


    public Data() {
    }

    public List<BankTransaction> getBankTransactions() {
        return bankTransactions;
    }

    public List<BrandModel> getBrandModels() {
        return brandModels;
    }

    public VehicleCall getCall() {
        return call;
    }

    public Driver getDriver() {
        return driver;
    }

    public List<Driver> getDrivers() {
        return drivers;
    }

    public String getFile() {
        return file;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getLocation() {
        return location;
    }

    public Offer getOffer() {
        return offer;
    }

    public List<AutoCompleteResponse> getPlaces() {
        return places;
    }

    public Integer getPrice() {
        return price;
    }

    public List<Comment> getRateComments() {
        return rateComments;
    }

    public ZuppyRequest getRequest() {
        return request;
    }

    public Boolean getResult() {
        return result;
    }

    public RemoteRoute getRoute() {
        return route;
    }

    public String getToken() {
        return token;
    }

    public Trip getTrip() {
        return trip;
    }

    public Boolean getUsed() {
        return used;
    }

    public User getUser() {
        return user;
    }

    public MenuBadge getUserMenuStats() {
        return userMenuStats;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public VehicleCall getVehicleCall() {
        return vehicleCall;
    }

    public List<Vehicle> getVehicles() {
        return vehicles;
    }

    public void setBankTransactions(List<BankTransaction> bankTransactions) {
        this.bankTransactions = bankTransactions;
    }

    public void setBrandModels(List<BrandModel> brandModels) {
        this.brandModels = brandModels;
    }

    public void setCall(VehicleCall call) {
        this.call = call;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public void setDrivers(List<Driver> drivers) {
        this.drivers = drivers;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setOffer(Offer offer) {
        this.offer = offer;
    }

    public void setPlaces(List<AutoCompleteResponse> places) {
        this.places = places;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setRateComments(List<Comment> rateComments) {
        this.rateComments = rateComments;
    }

    public void setRequest(ZuppyRequest request) {
        this.request = request;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public void setRoute(RemoteRoute route) {
        this.route = route;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTrip(Trip trip) {
        this.trip = trip;
    }

    public void setUsed(Boolean used) {
        this.used = used;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserMenuStats(MenuBadge userMenuStats) {
        this.userMenuStats = userMenuStats;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    public void setVehicleCall(VehicleCall vehicleCall) {
        this.vehicleCall = vehicleCall;
    }

    public void setVehicles(List<Vehicle> vehicles) {
        this.vehicles = vehicles;
    }

    // Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence defines the parcel layout: twenty-three entries, one per field, each with
        // the writer suited to its kind.
        dest.writeString(this.token);
        dest.writeParcelable(this.user, flags);
        // writeTypedList writes a length followed by each element. A null list is written with
        // length -1, so createTypedArrayList gives back null rather than an empty list.
        dest.writeTypedList(this.brandModels);
        dest.writeTypedList(this.rateComments);
        dest.writeTypedList(this.bankTransactions);
        dest.writeParcelable(this.vehicle, flags);
        dest.writeTypedList(this.drivers);
        dest.writeString(this.file);
        dest.writeParcelable(this.driver, flags);
        dest.writeTypedList(this.vehicles);
        dest.writeParcelable(this.call, flags);
        dest.writeParcelable(this.trip, flags);
        // result, price and used are boxed, so writeValue with its type tag keeps null distinct
        // from false or zero.
        dest.writeValue(this.result);
        dest.writeParcelable(this.vehicleCall, flags);
        dest.writeValue(this.price);
        dest.writeValue(this.used);
        dest.writeParcelable(this.request, flags);
        dest.writeParcelable(this.offer, flags);
        dest.writeParcelable(this.route, flags);
        dest.writeTypedList(this.places);
        dest.writeParcelable(this.latLng, flags);
        dest.writeString(this.location);
        dest.writeParcelable(this.userMenuStats, flags);
    }

    protected Data(Parcel in) {
        // Reads in the exact order of writeToParcel. Inserting a field in one method without the
        // other shifts every later value and can misread data or throw ClassCastException.
        this.token = in.readString();
        // readParcelable reads the class name written by writeParcelable and loads it through the
        // given class loader; a null written object comes back as null.
        this.user = in.readParcelable(User.class.getClassLoader());
        // Lists need the element type's CREATOR because writeTypedList stores only the element
        // data, without a class name.
        this.brandModels = in.createTypedArrayList(BrandModel.CREATOR);
        this.rateComments = in.createTypedArrayList(Comment.CREATOR);
        this.bankTransactions = in.createTypedArrayList(BankTransaction.CREATOR);
        this.vehicle = in.readParcelable(Vehicle.class.getClassLoader());
        this.drivers = in.createTypedArrayList(Driver.CREATOR);
        this.file = in.readString();
        this.driver = in.readParcelable(Driver.class.getClassLoader());
        this.vehicles = in.createTypedArrayList(Vehicle.CREATOR);
        this.call = in.readParcelable(VehicleCall.class.getClassLoader());
        this.trip = in.readParcelable(Trip.class.getClassLoader());
        // These casts match what writeValue stored at these positions: Boolean, Integer and
        // Boolean.
        this.result = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.vehicleCall = in.readParcelable(VehicleCall.class.getClassLoader());
        this.price = (Integer) in.readValue(Integer.class.getClassLoader());
        this.used = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.request = in.readParcelable(ZuppyRequest.class.getClassLoader());
        this.offer = in.readParcelable(Offer.class.getClassLoader());
        this.route = in.readParcelable(RemoteRoute.class.getClassLoader());
        this.places = in.createTypedArrayList(AutoCompleteResponse.CREATOR);
        this.latLng = in.readParcelable(LatLng.class.getClassLoader());
        this.location = in.readString();
        this.userMenuStats = in.readParcelable(MenuBadge.class.getClassLoader());
    }

    public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
        @Override
        public Data createFromParcel(Parcel source) {
            return new Data(source);
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
        }
    };
}
