/*
 * Wraps the app's REST backend for drivers and firms. Each public method packs its arguments into
 * a request body, gets a freshly built Retrofit service from zuppyApi, and then either enqueues
 * the call with the caller's callback or runs it synchronously. Small bodies are string-keyed maps
 * made by preapareBody, and larger requests pass model objects that Jackson serializes. The
 * instance holds the Context and a cached auth token; most calls attach that token, while sign-in
 * and some reference-data calls go out without it. Many methods choose a driver or firm endpoint
 * by asking Application.isDriver at call time, and the blocking methods return null on any
 * failure.
 */
package com.minozo.busbankdriver.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.maps.model.LatLng;
import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.BuildConfig;
import com.minozo.busbankdriver.model.AutoCompleteResponse;
import com.minozo.busbankdriver.model.CarProperty;
import com.minozo.busbankdriver.model.Firm;
import com.minozo.busbankdriver.model.Language;
import com.minozo.busbankdriver.model.Notification;
import com.minozo.busbankdriver.model.Offer;
import com.minozo.busbankdriver.model.PassengerListRow;
import com.minozo.busbankdriver.model.RemoteRoute;
import com.minozo.busbankdriver.model.Sovos;
import com.minozo.busbankdriver.model.Trip;
import com.minozo.busbankdriver.model.UetdsTrip;
import com.minozo.busbankdriver.model.Vehicle;
import com.minozo.busbankdriver.model.Wrapper;
import com.minozo.busbankdriver.model.Wrapper2;
import com.minozo.busbankdriver.model.ZuppyRequest;
import com.minozo.busbankdriver.service.model.AddOrUpdateDriverToFirm;
import com.minozo.busbankdriver.service.model.AddVehicleToFirm;
import com.minozo.busbankdriver.service.model.CreateUetdsTrip;
import com.minozo.busbankdriver.service.model.EndCallTrip;
import com.minozo.busbankdriver.service.model.EndCallTripModel;
import com.minozo.busbankdriver.service.model.SettingsItem;
import com.minozo.busbankdriver.service.model.SignUpDriver;
import com.minozo.busbankdriver.service.model.UpdateDriverInfo;
import com.minozo.busbankdriver.service.model.UpdateVehicleOfDriver;
import com.minozo.busbankdriver.service.model.UpdateVehicleOfFirm;
import com.minozo.busbankdriver.utils.Constants;
import com.minozo.busbankdriver.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Holds no per-request state beyond the token, so one instance can issue many calls; each public
 * method sends at most one request.
 */
public class ZuppyRestApiService {

    private Context context;
    /**
     * Once this is non-null it is never read again, so a token that changes in storage later is
     * not seen by this instance.
     */
    private String token;
    private static final String TAG = "ZuppyRestApiService";

    /**
     * Reads the token at once; if none is stored yet, it stays null until the first authenticated
     * request tries again.
     */
    public ZuppyRestApiService(Context context) {
        this.context = context;
        this.token = Application.getToken_2(context);
    }

    /**
     * Copies the pairs into a new HashMap in order, so a repeated key keeps its last value; null
     * values are stored as they are, and with no pairs the map is empty.
     */
    @SafeVarargs
    private final HashMap<String, Object> preapareBody(@NonNull final Pair<String, Object>... bodyArr) {
        HashMap<String, Object> body = new HashMap<>();
        for (Pair<String, Object> bodyItem : bodyArr)
            body.put(bodyItem.first, bodyItem.second);
        return body;
    }

    /**
     * Shorthand for the authenticated service, used by every endpoint that does not pass false.
     */
    private IZuppyApiService zuppyApi() {
        return zuppyApi(true);
    }

    /**
     * Logs the outgoing request and hands it to Retrofit's asynchronous queue, which on Android
     * runs the callback on the main thread; network and parse errors reach the callback, not the
     * caller.
     */
    private <T> void enqueue(final Call<T> call, final Callback<T> callback) {
        Logger.d(TAG, call.request().toString());
        call.enqueue(callback);
    }

    /**
     * Builds a new OkHttp client, Jackson mapper and Retrofit service on every call, so nothing is
     * reused between requests and the token current at this moment is the one used.
     */
    private IZuppyApiService zuppyApi(boolean zuppyAuthRequired) {
        final OkHttpClient.Builder okClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS);

        // Lets OkHttp retry a request quietly after a failed connection attempt, on top of the
        // 20-second connect, write and read timeouts set above.
        okClientBuilder.retryOnConnectionFailure(true);

        // Only when this is true is the token handed to a TokenInterceptor with the header name
        // X-Auth-Token; confirmSMS, login, getBrandModels, getLanguages and getSettings pass false
        // and get a service without it.
        if (zuppyAuthRequired) {
            // Looks again so that a token stored after the constructor ran is still picked up.
            if (token == null) token = Application.getToken_2(context);
            okClientBuilder.addInterceptor(new TokenInterceptor("X-Auth-Token", token));
        }

        final OkHttpClient okClient = okClientBuilder.build();

        // Unknown JSON fields in responses are ignored instead of failing the parse, so extra
        // server fields do not break reading Wrapper and the other models.
        final ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // Null properties of request model objects such as SignUpDriver are left out of the JSON.
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);

        // The paths of the IZuppyApiService methods are resolved against BuildConfig.BASE_URL.
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BuildConfig.BASE_URL)
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .client(okClient)
                .build();

        return retrofit.create(IZuppyApiService.class);
    }

    /**
     * The call id goes under the key "call", the same key rejectCall uses.
     */
    public void acceptCall(@NonNull final CustomCallback<Wrapper> callback, @NonNull final long callId) {
        final HashMap<String, Object> body = preapareBody(new Pair<>("call", callId));
        enqueue(zuppyApi().acceptCall(body), callback);
    }

    public void addDriverToFirm(final CustomCallback<Wrapper> callback, final AddOrUpdateDriverToFirm addOrUpdateDriverToFirm) {
        enqueue(zuppyApi().addDriverToFirm(addOrUpdateDriverToFirm), callback);
    }

    public void addVehicleToFirm(final CustomCallback<Wrapper> callback, final AddVehicleToFirm addVehicleToFirm) {
        enqueue(zuppyApi().addVehicleToFirm(addVehicleToFirm), callback);
    }

    /**
     * Blocks on the network, so it must not run on the main thread. The result is null when the
     * request throws, the status is not successful, the body is missing or it holds no places; a
     * response whose data part is null throws inside the try and also ends as null.
     */
    public List<AutoCompleteResponse> autoCompleteAddress(final String address, final LatLng location) {
        // Only the language code of the device locale is sent, for example "tr" for a Turkish
        // locale, without the country part.
        final String language = Locale.getDefault().getLanguage();
        final HashMap<String, Object> body = new HashMap<>();
        body.put("address", address);
        // With a null location, the body carries only the address and the language.
        if (location != null) {
            body.put("lat", location.latitude);
            body.put("lon", location.longitude);
        }
        if (language != null)
            body.put("language", language);

        final Call<Wrapper> call = zuppyApi().autoCompleteAddress(body);
        Logger.d(TAG, call.request().toString());

        try {
            final Response<Wrapper> res = call.execute();
            Logger.d(TAG, (res.isSuccessful() ? "OK" : "FAIL") + " | " + call.request().url().toString());
            if (res.isSuccessful()) {
                final Wrapper body1 = res.body();
                if (body1 != null && body1.getData().getPlaces() != null)
                    return body1.getData().getPlaces();
            }
        } catch (final Exception e) {
            Logger.e(TAG, e);
        }

        return null;
    }

    /**
     * The vehicle argument is sent as "vehicleType", and the start point as two separate
     * coordinate fields.
     */
    public void calculatePrice(final CustomCallback<Wrapper> callback, final int vehicle, final int distance, final double latitude, final double longitude) {
        final HashMap<String, Object> body = preapareBody(
                new Pair<>("vehicleType", vehicle),
                new Pair<>("distance", distance),
                new Pair<>("startLatitude", latitude),
                new Pair<>("startLongitude", longitude)
        );
        enqueue(zuppyApi().calculatePrice(body), callback);
    }

    /**
     * The boxed arguments may be null and then go into the map as null values.
     */
    public void calculateTripAmount(CustomCallback<Wrapper> callback, Long tripId, Double endLatitude, Double endLongitude, String endLocation, Long distance) {
        final HashMap<String, Object> body = preapareBody(
                new Pair<>("trip", tripId),
                new Pair<>("endLatitude", endLatitude),
                new Pair<>("endLongitude", endLongitude),
                new Pair<>("endLocation", endLocation),
                new Pair<>("distance", distance)
        );
        enqueue(zuppyApi().calculateTripAmount(body), callback);
    }

    /**
     * Goes through the authenticated service and sends "android" as the client; it takes a plain
     * Retrofit Callback rather than a CustomCallback.
     */
    public void callAccessToken(Callback<Wrapper> callback) {
        final HashMap<String, Object> body = preapareBody(new Pair<>("client", "android"));
        enqueue(zuppyApi().callAccessToken(body), callback);
    }

    public void canNotifyUetdsForDriver(@NonNull final CustomCallback<Wrapper> callback) {
        enqueue(zuppyApi().canNotifyUetdsForDriver(), callback);
    }

    public void cancelOffer(final CustomCallback<Wrapper> callback, final long offer) {
        final HashMap<String, Object> body = preapareBody(new Pair<>("offer", offer));
        enqueue(zuppyApi().cancelOffer(body), callback);
    }

    public void cancelTrip(final CustomCallback<Wrapper> callback, final Long tripId) {
        final HashMap<String, Object> body = preapareBody(new Pair<>("trip", tripId));
        enqueue(zuppyApi().cancelTrip(body), callback);
    }

    public void cancelUetdsTrip(final CustomCallback<Wrapper> callback, final long uetdsTripId) {
        final HashMap<String, Object> body = preapareBody(new Pair<>("uetdsTrip", uetdsTripId));
        enqueue(zuppyApi().cancelUetdsTrip(body), callback);
    }

    /**
     * The SMS code travels under the key "password". Both branches use the service without the
     * token, the flag alone picks the driver or firm endpoint, and the callback gets the raw
     * ResponseBody unparsed.
     */
    public void confirmSMS(@NonNull CustomCallback<okhttp3.ResponseBody> callback, String phone, String smsCode, boolean isDriver) {
        final HashMap<String, Object> body = preapareBody(
                new Pair<>("phone", phone),
                new Pair<>("password", smsCode)
        );
        if (isDriver) enqueue(zuppyApi(false).confirmSmsDriver(body), callback);
        else enqueue(zuppyApi(false).confirmSmsFirm(body), callback);
    }

    public void createFeedback(@NonNull final CustomCallback<Wrapper> callback, @NonNull final String feedback) {
        final HashMap<String, Object> body = preapareBody(new Pair<>("feedback", feedback));
        enqueue(zuppyApi().createFeedback(body), callback);
    }

    public void createOfferForDriver(final CustomCallback<Wrapper> callback, final Long requestId, final Integer price) {
        final HashMap<String, Object> body = preapareBody(
                new Pair<>("request", requestId),
                new Pair<>("price", price)
        );
        enqueue(zuppyApi().createOfferForDriver(body), callback);
    }

    public void createOfferForFirm(final CustomCallback<Wrapper> callback, final Long requestId, final Integer price, final Long driver, final Long vehicle) {
        final HashMap<String, Object> body = preapareBody(
                new Pair<>("request", requestId),
                new Pair<>("price", price),
                new Pair<>("driver", driver),
                new Pair<>("vehicle", vehicle)
        );
        enqueue(zuppyApi().createOfferForFirm(body), callback);
    }

    /**
     * Same as the three-argument form with decodePolyline set to true.
     */
    public RemoteRoute createRoute(LatLng start, LatLng end) {
        return createRoute(start, end, true);
    }

    /**
     * Blocking like autoCompleteAddress, and null on an exception, a non-success status, a missing
     * body or a response without a route.
     */
    public RemoteRoute createRoute(LatLng start, LatLng end, final boolean decodePolyline) {
        final HashMap<String, Object> body = preapareBody(
                new Pair<>("startLat", start.latitude),
                new Pair<>("startLon", start.longitude),
                new Pair<>("endLat", end.latitude),
                new Pair<>("endLon", end.longitude),
                new Pair<>("decodePolyline", decodePolyline)
        );
        final Call<Wrapper> call = zuppyApi().createRoute(body);
        Logger.d(TAG, call.request().toString());
        try {
            final Response<Wrapper> res = call.execute();
            Logger.d(TAG, (res.isSuccessful() ? "OK" : "FAIL") + " | " + call.request().url().toString());
            if (res.isSuccessful()) {
                final Wrapper body1 = res.body();
                if (body1 != null && body1.getData().getRoute() != null)
                    return body1.getData().getRoute();
            }
        } catch (final Exception e) {
            Logger.e(TAG, e);
        }

        return null;
    }

    public void createTripAgreementPdf(CustomCallback<Wrapper> callback, long tripId) {
        final HashMap<String, Object> body = preapareBody(new Pair<>("trip", tripId));
        enqueue(zuppyApi().createTripAgreementPdf(body), callback);
    }

    /**
     * The role is read from Application on every call, so the endpoint follows whatever role is
     * stored at that moment; the same CreateUetdsTrip object is sent in both cases.
     */
    public void createUetdsTrip(final CustomCallback<Wrapper> callback, final CreateUetdsTrip trip) {
        if (Application.isDriver(context))
            enqueue(zuppyApi().createUetdsTripForDriver(trip), callback);
        else enqueue(zuppyApi().createUetdsTrip(trip), callback);
    }

    public void deleteAccountDriver(final CustomCallback<Wrapper> callback) {
        enqueue(zuppyApi().deleteAccountDriver(), callback);
    }

    public void deleteAccountFirm(final CustomCallback<Wrapper> callback) {
        enqueue(zuppyApi().deleteAccountFirm(), callback);
    }

    public void deleteDriver(final CustomCallback<Wrapper> callback, final long driver) {
        final HashMap<String, Object> body = preapareBody(new Pair<>("driver", driver));
        enqueue(zuppyApi().deleteDriver(body), callback);
    }

    public void deleteVehicle(final CustomCallback<Wrapper> callback, final long vehicle) {
        final HashMap<String, Object> body = preapareBody(new Pair<>("vehicle", vehicle));
        enqueue(zuppyApi().deleteVehicle(body), callback);
    }

    /**
     * The EndCallTrip is wrapped in an EndCallTripModel first, so the JSON takes that wrapper's
     * shape.
     */
    public void endCallTrip(final CustomCallback<Wrapper> callback, final EndCallTrip endCallTrip) {
        enqueue(zuppyApi().endCallTrip(new EndCallTripModel(endCallTrip)), callback);
    }

    public void endOfferTrip(final CustomCallback<Wrapper> callback, final long trip) {
        final HashMap<String, Object> body = preapareBody(new Pair<>("trip", trip));
        enqueue(zuppyApi().endOfferTrip(body), callback);
    }

    /**
     * The paid amount goes under "fee", as in makePaymentForTrip.
     */
    public void endPaymentFailedCallTrip(CustomCallback<Wrapper> callback, long tripId, Integer paidAmount, Integer paymentType) {
        final HashMap<String, Object> body = preapareBody(
                new Pair<>("trip", tripId),
                new Pair<>("fee", paidAmount),
                new Pair<>("paymentType", paymentType)
        );
        enqueue(zuppyApi().endPaymentFailedCallTrip(body), callback);
    }

    public void fileUpload(final CustomCallback<Wrapper> callback, final File file) {
        final RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        final MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        enqueue(zuppyApi().fileUpload(body), callback);
    }

    public void generateRentalAgreement(final CustomCallback<Wrapper> callback) {
        enqueue(zuppyApi().generateRentalAgreement(), callback);
    }

    public void getActiveVehicleOfDriver(final Callback<Wrapper> callback) {
        enqueue(zuppyApi().getActiveVehicleOfDriver(), callback);
    }

    public void getActiveVehiclesOfFirm(final CustomCallback<Wrapper> callback) {
        enqueue(zuppyApi().getActiveVehiclesOfFirm(), callback);
    }

    public void getAllNotifications(final CustomCallback<List<Notification>> callback) {
        enqueue(zuppyApi().getAllNotifications(), callback);
    }

    /**
     * The dates are passed on as the given strings; their format is not checked here.
     */
    public void getBankTransactions(final CustomCallback<Wrapper> callback, final String startDate, final String endDate) {
        if (Application.isDriver(context))
            enqueue(zuppyApi().getBankTransactionsOfDriver(startDate, endDate), callback);
        else enqueue(zuppyApi().getBankTransactionsOfFirm(startDate, endDate), callback);
    }

    public void getBrandModels(final Callback<Wrapper> callback) {
        enqueue(zuppyApi(false).getBrandModels(), callback);
    }

    /**
     * The numeric id is turned into its decimal string, so 42 becomes "42".
     */
    public void getCommentsForDriver(final CustomCallback<Wrapper> callback, final long driver) {
        enqueue(zuppyApi().getCommentsForDriver(String.valueOf(driver)), callback);
    }

    /**
     * The callback gets the raw ResponseBody and has to parse it itself; getFirm works the same
     * way.
     */
    public void getDriver(final Callback<okhttp3.ResponseBody> callback) {
        enqueue(zuppyApi().getDriver(), callback);
    }

    /**
     * The result is an array of language ids, not the Language objects that getLanguages returns.
     */
    public void getDriverLanguages(final CustomCallback<Long[]> callback, final String driver) {
        enqueue(zuppyApi().getDriverLanguages(driver), callback);
    }

    public void getDriversOfFirm(final CustomCallback<Wrapper> callback) {
        enqueue(zuppyApi().getDriversOfFirm(), callback);
    }

    public void getFirm(final Callback<okhttp3.ResponseBody> callback) {
        enqueue(zuppyApi().getFirm(), callback);
    }

    public void getLanguages(final Callback<List<Language>> callback) {
        enqueue(zuppyApi(false).getLanguages(), callback);
    }

    /**
     * Returns the app's own LatLng model, not the Google Maps type used for inputs elsewhere in
     * this class. It is blocking and returns null on any failure, like the other synchronous
     * lookups.
     */
    public com.minozo.busbankdriver.model.LatLng getLocationOfPlace(final String place) {
        final HashMap<String, Object> body = preapareBody(new Pair<>("place", place));
        final Call<Wrapper> call = zuppyApi().getLocationOfPlace(body);
        Logger.d(TAG, call.request().toString());

        try {
            final Response<Wrapper> res = call.execute();
            Logger.d(TAG, (res.isSuccessful() ? "OK" : "FAIL") + " | " + call.request().url().toString());
            if (res.isSuccessful()) {
                final Wrapper body1 = res.body();
                if (body1 != null && body1.getData().getLatLng() != null)
                    return body1.getData().getLatLng();
            }
        } catch (final Exception e) {
            Logger.e(TAG, e);
        }

        return null;
    }

    /**
     * Blocking reverse lookup used by requestStartTrip. A null location throws while the body is
     * built, before the try, so that exception reaches the caller.
     */
    @WorkerThread
    public String getLongAddressOfLocation(LatLng location) {
        final HashMap<String, Object> body = preapareBody(
                new Pair<>("lat", location.latitude),
                new Pair<>("lon", location.longitude)
        );
        final Call<Wrapper> call = zuppyApi().getLongAddressOfLocation(body);
        Logger.d(TAG, call.request().toString());

        try {
            final Response<Wrapper> res = call.execute();
            Logger.d(TAG, (res.isSuccessful() ? "OK" : "FAIL") + " | " + call.request().url().toString());
            if (res.isSuccessful()) {
                final Wrapper body1 = res.body();
                if (body1 != null && body1.getData().getLocation() != null)
                    return body1.getData().getLocation();
            }
        } catch (final Exception e) {
            Logger.e(TAG, e);
        }

        return null;
    }

    public void getOffer(final CustomCallback<Wrapper> callback, final String id) {
        enqueue(zuppyApi().getOffer(id), callback);
    }

    /**
     * Like getRequests, getTrips and getUetdsTrips, this picks the list endpoint by the stored
     * role, and the callback receives the same list type either way.
     */
    public void getOffers(final CustomCallback<List<Offer>> callback) {
        if (Application.isDriver(context))
            enqueue(zuppyApi().getOffersOfDriver(), callback);
        else enqueue(zuppyApi().getOffersOfFirm(), callback);
    }

    public void getPassengersOfUetdsTrip(CustomCallback<List<PassengerListRow>> callback, String uetdsTripId) {
        enqueue(zuppyApi().getPassengersOfUetdsTrip(uetdsTripId), callback);
    }

    public void getProperties(final Callback<List<CarProperty>> callback) {
        enqueue(zuppyApi().getProperties(), callback);
    }

    public void getRequest(final CustomCallback<Wrapper> callback, final String id) {
        enqueue(zuppyApi().getRequest(id), callback);
    }

    public void getRequests(final CustomCallback<List<ZuppyRequest>> callback) {
        if (Application.isDriver(context))
            enqueue(zuppyApi().getRequestsForDriver(), callback);
        else enqueue(zuppyApi().getRequestsForFirm(), callback);
    }

    public void getSettings(final Callback<SettingsItem[]> callback) {
        enqueue(zuppyApi(false).getSettings(), callback);
    }

    public void getSovos(final CustomCallback<okhttp3.ResponseBody> callback) {
        enqueue(zuppyApi().getSovos(), callback);
    }

    /**
     * Unlike the other calls, its response is parsed into Wrapper2.
     */
    public void getStatusOfTheDriver(final CustomCallback<Wrapper2> callback) {
        enqueue(zuppyApi().getStatusOfTheDriver(), callback);
    }

    public void getTrip(final CustomCallback<Wrapper> callback, final String id) {
        enqueue(zuppyApi().getTrip(id), callback);
    }

    /**
     * The trip id goes under "trip", while getUetdsTripDetailDocument sends a UETDS trip id under
     * "uetdsTrip" through the same service method.
     */
    public void getTripDetailDocument(CustomCallback<Wrapper> callback, long tripId) {
        final HashMap<String, Object> body = preapareBody(new Pair<>("trip", tripId));
        enqueue(zuppyApi().getUetdsDetailDocument(body), callback);
    }

    public void getTrips(final CustomCallback<List<Trip>> callback) {
        if (Application.isDriver(context))
            enqueue(zuppyApi().getTripsOfDriver(), callback);
        else enqueue(zuppyApi().getTripsOfFirm(), callback);
    }

    public void getUetdsTripDetailDocument(CustomCallback<Wrapper> callback, long uetdsTripId) {
        final HashMap<String, Object> body = preapareBody(new Pair<>("uetdsTrip", uetdsTripId));
        enqueue(zuppyApi().getUetdsDetailDocument(body), callback);
    }

    public void getUetdsTrips(final CustomCallback<List<UetdsTrip>> callback) {
        if (Application.isDriver(context))
            enqueue(zuppyApi().getUetdsTripsForDriver(), callback);
        else enqueue(zuppyApi().getUetdsTrips(), callback);
    }

    public void getUserMenuStats(final Callback<Wrapper> callback) {
        enqueue(zuppyApi().getUserMenuStats(), callback);
    }

    public void getVehicleOfDriver(final Callback<Wrapper> callback) {
        enqueue(zuppyApi().getVehicleOfDriver(), callback);
    }

    public void getVehicleProperties(final CustomCallback<Long[]> callback, final String id) {
        enqueue(zuppyApi().getVehicleProperties(id), callback);
    }

    public void getVehiclesOfFirm(final CustomCallback<Wrapper> callback) {
        enqueue(zuppyApi().getVehiclesOfFirm(), callback);
    }

    public void getVehiclesOfFirmForDriver(final CustomCallback<Wrapper> callback) {
        enqueue(zuppyApi().getVehiclesOfFirmForDriver(), callback);
    }

    /**
     * The body is built once and sent to the driver or firm endpoint according to the stored role;
     * hideRequest follows the same pattern.
     */
    public void hideOffer(final CustomCallback<Wrapper> callback, final long offer) {
        final HashMap<String, Object> body = preapareBody(new Pair<>("offer", offer));
        if (Application.isDriver(context))
            enqueue(zuppyApi().hideOfferForDriver(body), callback);
        else enqueue(zuppyApi().hideOfferForFirm(body), callback);
    }

    public void hideRequest(final CustomCallback<Wrapper> callback, final long request) {
        final HashMap<String, Object> body = preapareBody(new Pair<>("request", request));
        if (Application.isDriver(context))
            enqueue(zuppyApi().hideRequestForDriver(body), callback);
        else enqueue(zuppyApi().hideRequestForFirm(body), callback);
    }

    public void isDriverPhoneUsed(CustomCallback<Wrapper> callback, String phone) {
        enqueue(zuppyApi().isDriverPhoneUsed(phone), callback);
    }

    /**
     * The phone number is Base64-encoded from its default-charset bytes with URL-safe letters and
     * no line breaks, so "05" becomes "MDU=". A null phone throws here, before any request is
     * made.
     */
    public void login(CustomCallback<Wrapper> callback, String phone, boolean isDriver) {
        final HashMap<String, Object> body = preapareBody(new Pair<>("phone", Base64.encodeToString(phone.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE)));
        if (isDriver) enqueue(zuppyApi(false).loginDriver(body), callback);
        else enqueue(zuppyApi(false).loginFirm(body), callback);
    }

    /**
     * Sends the payment kind as a boolean under "asCash", whereas endPaymentFailedCallTrip sends
     * an integer paymentType.
     */
    @Deprecated
    public void makePaymentForTrip(final CustomCallback<Wrapper> callback, final Long tripId, final Integer paidAmount, final Boolean asCash) {
        final HashMap<String, Object> body = preapareBody(
                new Pair<>("trip", tripId),
                new Pair<>("fee", paidAmount),
                new Pair<>("asCash", asCash)
        );
        enqueue(zuppyApi().makePaymentForTrip(body), callback);
    }

    public void rejectCall(final CustomCallback<Wrapper> callback, final long callId) {
        final HashMap<String, Object> body = preapareBody(new Pair<>("call", callId));
        enqueue(zuppyApi().rejectCall(body), callback);
    }

    public void reviseOfferPrice(final CustomCallback<Wrapper> callback, final Long offerId, final Integer offerPrice) {
        final HashMap<String, Object> body = preapareBody(
                new Pair<>("offer", offerId),
                new Pair<>("price", offerPrice)
        );
        enqueue(zuppyApi().reviseOfferPrice(body), callback);
    }

    public void setActiveVehicleOfDriver(final CustomCallback<Wrapper> callback, final long vehicle) {
        final HashMap<String, Object> body = preapareBody(new Pair<>("vehicle", vehicle));
        enqueue(zuppyApi().setActiveVehicleOfDriver(body), callback);
    }

    /**
     * Goes through the authenticated service, unlike login and confirmSMS; signUpFirm does the
     * same.
     */
    public void signUpDriver(final CustomCallback<okhttp3.ResponseBody> callback, final SignUpDriver signUpDriver) {
        enqueue(zuppyApi().signupDriver(signUpDriver), callback);
    }

    public void signUpFirm(final CustomCallback<okhttp3.ResponseBody> callback, final Firm signUpFirm) {
        enqueue(zuppyApi().signupFirm(signUpFirm), callback);
    }

    /**
     * Runs on a new plain thread because requestStartTrip first does a blocking address lookup.
     * The callback then comes on the main thread, not from this thread.
     */
    public void startTrip(final CustomCallback<Wrapper> callback, final Long tripId, final LatLng startingPosition) {
        new Thread(() -> requestStartTrip(startingPosition, tripId, callback)).start();
    }

    /**
     * The trip is only started once the starting point has been turned into an address. If the
     * lookup fails or returns nothing, no request is sent and the callback's onFailure is called
     * on the main thread. The trip id goes in the body under the key "call".
     */
    private void requestStartTrip(LatLng startingPoint, Long tripId, final CustomCallback<Wrapper> callback) {
        // This blocks the thread created by startTrip until the lookup returns or fails.
        final String location = getLongAddressOfLocation(startingPoint);
        if (location != null) {
            final HashMap<String, Object> body = preapareBody(
                    new Pair<>("call", tripId),
                    new Pair<>("startLatitude", startingPoint.latitude),
                    new Pair<>("startLongitude", startingPoint.longitude),
                    new Pair<>("startLocation", location)
            );
            // Even though this runs on the background thread, Retrofit still delivers the result
            // on the main thread.
            enqueue(zuppyApi().startTrip(body), callback);
        } else {
            // This call is built only so that onFailure has a Call to receive; it is never
            // enqueued or executed.
            final Call<Wrapper> call = zuppyApi().startTrip(preapareBody(new Pair<>("call", tripId)));
            // Posted to the main looper so the failure arrives on the same thread where Retrofit
            // delivers the normal result.
            new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(call, new IOException("Starting address could not be resolved")));
        }
    }

    public void updateDriverInfo(final CustomCallback<Wrapper> callback, final UpdateDriverInfo updateDriverInfo) {
        enqueue(zuppyApi().updateDriverInfo(updateDriverInfo), callback);
    }

    /**
     * The language ids are sent as a JSON array under "languageList", and an empty list goes out
     * as an empty array.
     */
    public void updateDriverLanguages(final CustomCallback<Wrapper> callback, long driver, @NonNull List<Long> languages) {
        final HashMap<String, Object> body = preapareBody(
                new Pair<>("driver", driver),
                new Pair<>("languageList", languages)
        );
        enqueue(zuppyApi().updateDriverLanguages(body), callback);
    }

    public void updateDriverToFirm(final CustomCallback<Wrapper> callback, final AddOrUpdateDriverToFirm updateDriverToFirm) {
        enqueue(zuppyApi().updateDriverOfFirm(updateDriverToFirm), callback);
    }

    public void updateFirmInfo(final CustomCallback<Wrapper> callback, final Firm updateFirmInfo) {
        enqueue(zuppyApi().updateFirmInfo(updateFirmInfo), callback);
    }

    /**
     * A null username or password is sent as an empty string, while other missing fields stay
     * null, and the country is always "Turkey". updateSovosFirm builds the same body and differs
     * only in the endpoint.
     */
    public void updateSovosDriver(@NonNull Sovos sovos, @NonNull final CustomCallback<Wrapper> callback) {
        final HashMap<String, Object> body = preapareBody(
                new Pair<>("sovosUsername", sovos.getSovosUsername() == null ? "" : sovos.getSovosUsername()),
                new Pair<>("sovosPassword", sovos.getSovosPassword() == null ? "" : sovos.getSovosPassword()),
                new Pair<>("address", sovos.getAddress()),
                new Pair<>("county", sovos.getCounty()),
                new Pair<>("city", sovos.getCity()),
                new Pair<>("country", "Turkey"),
                new Pair<>("postalZone", sovos.getPostalZone()),
                new Pair<>("firmName", sovos.getFirmName()),
                new Pair<>("taxDepartment", sovos.getTaxDepartment()),
                new Pair<>("taxId", sovos.getTaxId()),
                new Pair<>("firmPhone", sovos.getFirmPhone()),
                new Pair<>("email", sovos.getEmail()),
                new Pair<>("status", sovos.getStatus())
        );

        enqueue(zuppyApi().updateSovosDriver(body), callback);
    }

    public void updateSovosFirm(@NonNull Sovos sovos, @NonNull final CustomCallback<Wrapper> callback) {
        final HashMap<String, Object> body = preapareBody(
                new Pair<>("sovosUsername", sovos.getSovosUsername() == null ? "" : sovos.getSovosUsername()),
                new Pair<>("sovosPassword", sovos.getSovosPassword() == null ? "" : sovos.getSovosPassword()),
                new Pair<>("address", sovos.getAddress()),
                new Pair<>("county", sovos.getCounty()),
                new Pair<>("city", sovos.getCity()),
                new Pair<>("country", "Turkey"),
                new Pair<>("postalZone", sovos.getPostalZone()),
                new Pair<>("firmName", sovos.getFirmName()),
                new Pair<>("taxDepartment", sovos.getTaxDepartment()),
                new Pair<>("taxId", sovos.getTaxId()),
                new Pair<>("firmPhone", sovos.getFirmPhone()),
                new Pair<>("email", sovos.getEmail()),
                new Pair<>("status", sovos.getStatus())
        );

        enqueue(zuppyApi().updateSovosFirm(body), callback);
    }

    /**
     * 0 activates, 1 deactivates and 2 suspends the driver, each without a body; any other value
     * sends nothing and never calls the callback.
     */
    public void updateStateDriver(final CustomCallback<Wrapper> callback, int state) {
        switch (state) {
            case 0:
                enqueue(zuppyApi().activateDriver(), callback);
                break;
            case 1:
                enqueue(zuppyApi().deactivateDriver(), callback);
                break;
            case 2:
                enqueue(zuppyApi().suspendDriver(), callback);
                break;
        }
    }

    /**
     * The location is sent as a plain string next to the trip id.
     */
    public void updateTripLocation(CustomCallback<Wrapper> callback, long trip, String location) {
        final HashMap<String, Object> body = preapareBody(
                new Pair<>("trip", trip),
                new Pair<>("location", location)
        );
        enqueue(zuppyApi().updateTripLocation(body), callback);
    }

    /**
     * Rows are filtered and filled in before sending, and the defaults are written into the
     * caller's own row objects. For example, with rows (first name "X", gender null), (empty first
     * name) and (first name "Y", gender "M"), the second row is dropped, two rows go out, and the
     * first now has gender "F". A null list or a null row throws.
     */
    public void updateUetdsTripPassengers(CustomCallback<Wrapper> callback, final long uetdsTripId, List<PassengerListRow> rows) {
        List<PassengerListRow> rowList = new ArrayList<>();
        for (PassengerListRow row : rows) {
            if (row.getFirstName() == null || row.getFirstName().equals("")) continue;

            if (row.getNationality() == null || row.getNationality().equals(""))
                row.setNationality(Constants.DEFAULT_NATIONALITY);
            if (row.getGender() == null || row.getGender().equals("")) row.setGender("F");

            rowList.add(row);
        }

        final HashMap<String, Object> body = preapareBody(new Pair<>("passengerList", rowList));
        // The id is passed as its decimal string, separately from the body that holds the rows
        // under "passengerList".
        enqueue(zuppyApi().updateUetdsTripPassengers(String.valueOf(uetdsTripId), body), callback);
    }

    /**
     * The distance is sent as "callDistance" next to the two notification switches.
     */
    public void updateUserSettings(CustomCallback<Wrapper> callback, Integer distance, boolean offerNotification, boolean campaignNotification) {
        final HashMap<String, Object> body = preapareBody(
                new Pair<>("callDistance", distance),
                new Pair<>("offerNotifications", offerNotification),
                new Pair<>("campaignNotifications", campaignNotification)
        );
        enqueue(zuppyApi().updateUserSettings(body), callback);
    }

    /**
     * Blocking, with no result for the caller: the outcome is only logged and exceptions are
     * swallowed, so callers cannot tell whether the position was stored. The platform is always
     * sent as "android".
     */
    public void updateVehicleLocation(final Long vehicleId, final Double lat, final Double lon) {
        HashMap<String, Object> body = preapareBody(
                new Pair<>("vehicleId", vehicleId),
                new Pair<>("lat", lat),
                new Pair<>("lon", lon),
                new Pair<>("platform", "android")
        );
        Call<Wrapper> call = zuppyApi().updateVehicleLocation(body);
        Logger.d(TAG, call.request().toString());
        try {
            final Response<Wrapper> res = call.execute();
            Logger.d(TAG, (res.isSuccessful() ? "OK" : "FAIL") + " | " + call.request().url().toString());
        } catch (final Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * The Vehicle is wrapped in UpdateVehicleOfDriver, so that wrapper decides which fields are
     * sent.
     */
    public void updateVehicleOfDriver(final CustomCallback<Wrapper> callback, final Vehicle vehicle) {
        enqueue(zuppyApi().updateVehicleOfDriver(new UpdateVehicleOfDriver(vehicle)), callback);
    }

    public void updateVehicleOfFirm(final CustomCallback<Wrapper> callback, final UpdateVehicleOfFirm updateVehicleOfFirm) {
        enqueue(zuppyApi().updateVehicleOfFirm(updateVehicleOfFirm), callback);
    }

    /**
     * The property ids go as an array under "propertyList", next to the vehicle id.
     */
    public void updateVehicleProperties(final CustomCallback<Wrapper> callback, final long vehicle, final List<Long> properties) {
        final HashMap<String, Object> body = preapareBody(
                new Pair<>("vehicle", vehicle),
                new Pair<>("propertyList", properties)
        );
        enqueue(zuppyApi().updateVehicleProperties(body), callback);
    }

}
