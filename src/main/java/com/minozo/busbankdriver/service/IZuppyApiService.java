/*
 * Declares the HTTP endpoints the driver and firm app calls on its backend, as a Retrofit service
 * interface. Retrofit builds the implementation at runtime from the annotations. Each method only
 * builds a Call and sends nothing until the caller runs execute or enqueue on it. Request bodies,
 * whether a typed payload or a loose HashMap, go through the converter set on the Retrofit
 * instance. Replies come back as a Wrapper or Wrapper2, a typed list or array, or a raw
 * ResponseBody that the caller parses itself.
 */
package com.minozo.busbankdriver.service;

import com.minozo.busbankdriver.model.CarProperty;
import com.minozo.busbankdriver.model.Firm;
import com.minozo.busbankdriver.model.Language;
import com.minozo.busbankdriver.model.Notification;
import com.minozo.busbankdriver.model.Offer;
import com.minozo.busbankdriver.model.PassengerListRow;
import com.minozo.busbankdriver.model.Trip;
import com.minozo.busbankdriver.model.UetdsTrip;
import com.minozo.busbankdriver.model.Wrapper;
import com.minozo.busbankdriver.model.Wrapper2;
import com.minozo.busbankdriver.model.ZuppyRequest;
import com.minozo.busbankdriver.service.model.AddOrUpdateDriverToFirm;
import com.minozo.busbankdriver.service.model.AddVehicleToFirm;
import com.minozo.busbankdriver.service.model.CreateUetdsTrip;
import com.minozo.busbankdriver.service.model.EndCallTripModel;
import com.minozo.busbankdriver.service.model.SettingsItem;
import com.minozo.busbankdriver.service.model.SignUpDriver;
import com.minozo.busbankdriver.service.model.UpdateDriverInfo;
import com.minozo.busbankdriver.service.model.UpdateVehicleOfDriver;
import com.minozo.busbankdriver.service.model.UpdateVehicleOfFirm;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IZuppyApiService {

    /**
     * Takes no parameters and is the same for every caller, so the reply can be fetched once and
     * reused.
     */
    @GET("/getBrandModels")
    Call<Wrapper> getBrandModels();

    /**
     * Returns the raw ResponseBody instead of a decoded Wrapper, so the caller must read the body
     * and close it, or the OkHttp connection is not released.
     */
    @POST("/api/signupDriver")
    Call<ResponseBody> signupDriver(@Body SignUpDriver driver);

    /**
     * The HashMap is serialized as the whole request body, so its keys become the field names the
     * server reads. A missing key is simply absent from the body, not sent as null.
     */
    @POST("/loginDriver")
    Call<Wrapper> loginDriver(@Body HashMap<String, Object> phone);

    @POST("/confirmSmsDriver")
    Call<ResponseBody> confirmSmsDriver(@Body HashMap<String, Object> sms);

    /**
     * Because encoded is true, the phone string goes into the path exactly as given. The caller
     * must percent-encode characters such as '+' or spaces first, and a '/' in the value would
     * split the path into extra segments.
     */
    @GET("/api/isDriverPhoneUsed/{phone}")
    Call<Wrapper> isDriverPhoneUsed(@Path(encoded = true, value = "phone") String phone);

    @GET("/api/getStatusOfTheDriver")
    Call<Wrapper2> getStatusOfTheDriver();

    @POST("/api/activateDriver")
    Call<Wrapper> activateDriver();

    @POST("/api/deactivateDriver")
    Call<Wrapper> deactivateDriver();

    @POST("/api/suspendDriver")
    Call<Wrapper> suspendDriver();

    @POST("/api/deleteAccountDriver")
    Call<Wrapper> deleteAccountDriver();

    /**
     * The reply must decode straight to a list at the top level, not to a Wrapper object, or the
     * converter fails and the Call reports an error.
     */
    @GET("/api/getTripsOfDriver")
    Call<List<Trip>> getTripsOfDriver();

    @GET("/api/getTripsOfFirm")
    Call<List<Trip>> getTripsOfFirm();

    @POST("/api/getLocationOfPlace")
    Call<Wrapper> getLocationOfPlace(@Body HashMap<String, Object> placeId);

    @POST("/api/getLongAddressOfLocation")
    Call<Wrapper> getLongAddressOfLocation(@Body HashMap<String, Object> latLng);

    @POST("/api/getLocationOfAddress")
    Call<Wrapper> getLocationOfAddress(@Body HashMap<String, Object> address);

    @POST("/api/autoCompleteAddress")
    Call<Wrapper> autoCompleteAddress(@Body HashMap<String, Object> input);

    @POST("/api/calculatePrice")
    Call<Wrapper> calculatePrice(@Body HashMap<String, Object> params);

    @GET("/api/getVehicleOfDriver")
    Call<Wrapper> getVehicleOfDriver();

    @POST("/api/updateDriverInfo")
    Call<Wrapper> updateDriverInfo(@Body UpdateDriverInfo payload);

    @POST("/api/updateVehicleOfDriver")
    Call<Wrapper> updateVehicleOfDriver(@Body UpdateVehicleOfDriver payload);

    /**
     * Multipart lets the caller build the whole part, including its form field name, file name and
     * media type. Retrofit adds the part to the multipart body unchanged.
     */
    @Multipart
    @POST("/api/fileUpload")
    Call<Wrapper> fileUpload(@Part MultipartBody.Part file);

    @POST("/api/createOfferForDriver")
    Call<Wrapper> createOfferForDriver(@Body HashMap<String, Object> offer);

    @POST("/api/createOfferForFirm")
    Call<Wrapper> createOfferForFirm(@Body HashMap<String, Object> offer);

    @GET("/api/getOffer/{id}")
    Call<Wrapper> getOffer(@Path(encoded = true, value = "id") String id);

    @GET("/api/getOffersOfDriver")
    Call<List<Offer>> getOffersOfDriver();

    @GET("/api/getRequestsForDriver")
    Call<List<ZuppyRequest>> getRequestsForDriver();

    @POST("/api/hideRequestForDriver")
    Call<Wrapper> hideRequestForDriver(@Body HashMap<String, Object> requestId);

    @POST("/api/hideRequestForFirm")
    Call<Wrapper> hideRequestForFirm(@Body HashMap<String, Object> requestId);

    @POST("/api/hideOfferForDriver")
    Call<Wrapper> hideOfferForDriver(@Body HashMap<String, Object> offerId);

    /**
     * Like the other HashMap endpoints, no key set is enforced here, so a misspelled key still
     * compiles and is only rejected, if at all, by the server.
     */
    @POST("/api/startTrip")
    Call<Wrapper> startTrip(@Body HashMap<String, Object> req);

    @POST("/api/reviseOfferPrice")
    Call<Wrapper> reviseOfferPrice(@Body HashMap<String, Object> param);

    @POST("/api/cancelOffer")
    Call<Wrapper> cancelOffer(@Body HashMap<String, Object> id);

    @POST("/api/updateTripLocation")
    Call<Wrapper> updateTripLocation(@Body HashMap<String, Object> trip);

    @POST("/api/hideOfferForFirm")
    Call<Wrapper> hideOfferForFirm(@Body HashMap<String, Object> id);

    @POST("/api/cancelTrip")
    Call<Wrapper> cancelTrip(@Body HashMap<String, Object> id);

    @POST("/api/endOfferTrip")
    Call<Wrapper> endOfferTrip(@Body HashMap<String, Object> id);

    @POST("/api/endPaymentFailedCallTrip")
    Call<Wrapper> endPaymentFailedCallTrip(@Body HashMap<String, Object> id);

    @GET("/api/getTrip/{id}")
    Call<Wrapper> getTrip(@Path(encoded = true, value = "id") String id);

    @GET("/api/getRequest/{id}")
    Call<Wrapper> getRequest(@Path(encoded = true, value = "id") String id);

    @POST("/api/createFeedback")
    Call<Wrapper> createFeedback(@Body HashMap<String, Object> payload);

    @GET("/api/getAllNotifications")
    Call<List<Notification>> getAllNotifications();

    @GET("/api/getUserMenuStats")
    Call<Wrapper> getUserMenuStats();

    @GET("/api/getUetdsTripsForDriver")
    Call<List<UetdsTrip>> getUetdsTripsForDriver();

    @POST("/api/createUetdsTripForDriver")
    Call<Wrapper> createUetdsTripForDriver(@Body CreateUetdsTrip payload);

    @POST("/api/deleteVehicle")
    Call<Wrapper> deleteVehicle(@Body HashMap<String, Object> id);

    @GET("/api/getVehiclesOfFirmForDriver")
    Call<Wrapper> getVehiclesOfFirmForDriver();

    @GET("/api/getOffersOfFirm")
    Call<List<Offer>> getOffersOfFirm();

    @GET("/api/getRequestsForFirm")
    Call<List<ZuppyRequest>> getRequestsForFirm();

    @GET("/api/getVehiclesOfFirm")
    Call<Wrapper> getVehiclesOfFirm();

    @GET("/api/getUetdsTrips")
    Call<List<UetdsTrip>> getUetdsTrips();

    @POST("/api/createUetdsTrip")
    Call<Wrapper> createUetdsTrip(@Body CreateUetdsTrip payload);

    /**
     * With no leading slash, Retrofit resolves this path against the base URL's own path, while
     * paths starting with '/' resolve from the host root. The two give the same URL only when the
     * base URL ends at the host or at a bare '/'.
     */
    @GET("api/getVehicleProperties/{id}")
    Call<Long[]> getVehicleProperties(@Path(encoded = true, value = "id") String id);

    @GET("/getProperties")
    Call<List<CarProperty>> getProperties();

    @GET("/getLanguages")
    Call<List<Language>> getLanguages();

    @POST("/api/updateVehicleProperties")
    Call<Wrapper> updateVehicleProperties(@Body HashMap<String, Object> properties);

    @POST("/api/updateDriverLanguages")
    Call<Wrapper> updateDriverLanguages(@Body HashMap<String, Object> languages);

    /**
     * Returns the passengers as a typed list decoded from the reply, keyed by the trip id given in
     * the path.
     */
    @GET("/api/getPassengersOfUetdsTrip/{id}")
    Call<List<PassengerListRow>> getPassengersOfUetdsTrip(@Path(encoded = true, value = "id") String id);

    @POST("/api/cancelUetdsTrip")
    Call<Wrapper> cancelUetdsTrip(@Body HashMap<String, Object> id);

    /**
     * Combines a path segment with a body. The key goes into the URL unencoded, and the passenger
     * map becomes the entire request body.
     */
    @POST("/api/updateUetdsTripPassengers/{id}")
    Call<Wrapper> updateUetdsTripPassengers(@Path(encoded = true, value = "id") String uetdsTripKey, @Body HashMap<String, Object> passengers);

    /**
     * Resolved relative to the base URL path for the same reason as getVehicleProperties. The
     * reply must be a top-level array of numbers.
     */
    @GET("api/getDriverLanguages/{id}")
    Call<Long[]> getDriverLanguages(@Path(encoded = true, value = "id") String id);

    @GET("/api/getCommentsForDriver/{driverId}")
    Call<Wrapper> getCommentsForDriver(@Path(encoded = true, value = "driverId") String driverId);

    @POST("/api/calculateTripAmount")
    Call<Wrapper> calculateTripAmount(@Body HashMap<String, Object> data);

    /**
     * Also lacks the leading slash, so its final URL depends on whether the base URL carries a
     * path.
     */
    @POST("api/createTripAgreementPdf")
    Call<Wrapper> createTripAgreementPdf(@Body HashMap<String, Object> id);

    @POST("/api/createRoute")
    Call<Wrapper> createRoute(@Body HashMap<String, Object> data);

    @POST("/api/makePaymentForTrip")
    Call<Wrapper> makePaymentForTrip(@Body HashMap<String, Object> data);

    @POST("/loginFirm")
    Call<Wrapper> loginFirm(@Body HashMap<String, Object> phone);

    @POST("/api/signupFirm")
    Call<ResponseBody> signupFirm(@Body Firm firm);

    @POST("/confirmSmsFirm")
    Call<ResponseBody> confirmSmsFirm(@Body HashMap<String, Object> sms);

    /**
     * Raw ResponseBody, like getDriver and getSovos, so the caller decodes the firm data and must
     * close the body after reading it.
     */
    @GET("/api/getFirm")
    Call<ResponseBody> getFirm();

    @POST("/api/addDriverToFirm")
    Call<Wrapper> addDriverToFirm(@Body AddOrUpdateDriverToFirm payload);

    @POST("/api/updateDriverOfFirm")
    Call<Wrapper> updateDriverOfFirm(@Body AddOrUpdateDriverToFirm payload);

    @GET("/api/getDriversOfFirm")
    Call<Wrapper> getDriversOfFirm();

    @GET("/api/getDriver")
    Call<ResponseBody> getDriver();

    @POST("/api/callAccessToken")
    Call<Wrapper> callAccessToken(@Body HashMap<String, Object> data);

    /**
     * The Java name is acceptCall, but the request goes to acceptCall2. Renaming the method leaves
     * the route unchanged, and changing the route needs an edit to the annotation.
     */
    @POST("/api/acceptCall2")
    Call<Wrapper> acceptCall(@Body HashMap<String, Object> data);

    @POST("/api/rejectCall")
    Call<Wrapper> rejectCall(@Body HashMap<String, Object> data);

    /**
     * Takes a typed model instead of a map, so the set of fields sent is fixed by EndCallTripModel
     * and its converter mapping.
     */
    @POST("/api/endCallTrip")
    Call<Wrapper> endCallTrip(@Body EndCallTripModel data);

    @POST("/api/addVehicleToFirm")
    Call<Wrapper> addVehicleToFirm(@Body AddVehicleToFirm payload);

    @POST("/api/updateVehicleOfFirm")
    Call<Wrapper> updateVehicleOfFirm(@Body UpdateVehicleOfFirm payload);

    @GET("/api/getActiveVehicleOfDriver")
    Call<Wrapper> getActiveVehicleOfDriver();

    @GET("/api/getActiveVehiclesOfFirm")
    Call<Wrapper> getActiveVehiclesOfFirm();

    @POST("/api/setActiveVehicleOfDriver")
    Call<Wrapper> setActiveVehicleOfDriver(@Body HashMap<String, Object> data);

    @POST("/api/updateVehicleLocation")
    Call<Wrapper> updateVehicleLocation(@Body HashMap<String, Object> data);

    /**
     * Decoded as an array, so the reply must be a top-level list of settings entries.
     */
    @GET("/getSettings")
    Call<SettingsItem[]> getSettings();

    @POST("/api/deleteAccountFirm")
    Call<Wrapper> deleteAccountFirm();

    /**
     * Both dates go into the query string. Retrofit omits a query parameter whose value is null,
     * so passing null for one bound drops it from the URL instead of sending an empty value.
     */
    @GET("api/getBankTransactionsOfDriver")
    Call<Wrapper> getBankTransactionsOfDriver(@Query("fromDate") String fromDate, @Query("toDate") String toDate);

    @GET("api/getBankTransactionsOfFirm")
    Call<Wrapper> getBankTransactionsOfFirm(@Query("fromDate") String fromDate, @Query("toDate") String toDate);

    @POST("/api/generateRentalAgreement")
    Call<Wrapper> generateRentalAgreement();

    @POST("/api/updateUserSettings")
    Call<Wrapper> updateUserSettings(@Body HashMap<String, Object> data);

    @POST("/api/deleteDriver")
    Call<Wrapper> deleteDriver(@Body HashMap<String, Object> id);

    @POST("/api/updateFirmInfo")
    Call<Wrapper> updateFirmInfo(@Body Firm firm);

    /**
     * Although it only fetches a document, it uses POST so that the id can travel in a request
     * body instead of the URL.
     */
    @POST("/api/getUetdsDetailDocument")
    Call<Wrapper> getUetdsDetailDocument(@Body HashMap<String, Object> id);


    /**
     * Raw body again, so the caller must parse it and close it.
     */
    @GET("/api/getSovos")
    Call<ResponseBody> getSovos();


    @GET("/api/canNotifyUetdsForDriver")
    Call<Wrapper> canNotifyUetdsForDriver();
    /**
     * Sends the map as the body for the driver side, and updateSovosFirm does the same for a firm
     * account.
     */
    @POST("/api/updateSovosDriver")
    Call<Wrapper> updateSovosDriver(@Body HashMap<String, Object> data);

    @POST("/api/updateSovosFirm")
    Call<Wrapper> updateSovosFirm(@Body HashMap<String, Object> data);

}
