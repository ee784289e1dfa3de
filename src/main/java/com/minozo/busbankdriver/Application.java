/*
 * Boots crash reporting and push-notification handling, prepares the binding to ZuppyService, and
 * serves as a process-wide static store for the driver's session, settings and trip data. Most
 * getters return a cached static field when it is set and otherwise load it from one private
 * SharedPreferences file; the matching setters write the field and the file together, so the two
 * stay in step only while writes go through these setters. While a trip is active, locations are
 * appended to an encoded string stored per trip id, and sendToTripLocationToServer uploads that
 * whole string. startServices depends on onCreate having built the service intent and connection.
 * clearAllData wipes the preference file and the session fields, then writes car properties,
 * languages and settings back.
 */
package com.minozo.busbankdriver;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.minozo.busbankdriver.model.CarProperty;
import com.minozo.busbankdriver.model.Language;
import com.minozo.busbankdriver.model.MenuBadge;
import com.minozo.busbankdriver.model.MinozoNotification;
import com.minozo.busbankdriver.model.Settings;
import com.minozo.busbankdriver.model.Trip;
import com.minozo.busbankdriver.model.User;
import com.minozo.busbankdriver.model.UserState;
import com.minozo.busbankdriver.model.Wrapper;
import com.minozo.busbankdriver.service.CallbackOnError;
import com.minozo.busbankdriver.service.CustomCallback;
import com.minozo.busbankdriver.service.ZuppyRestApiService;
import com.minozo.busbankdriver.service.ZuppyService;
import com.minozo.busbankdriver.ui.activity.MapActivity;
import com.minozo.busbankdriver.utils.Constants;
import com.minozo.busbankdriver.utils.IPushListener;
import com.minozo.busbankdriver.utils.ISentLocationToServer;
import com.minozo.busbankdriver.utils.JsonConverter;
import com.minozo.busbankdriver.utils.Logger;
import com.minozo.busbankdriver.utils.PolylineEncoder;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Response;

public class Application extends MultiDexApplication {
    private static String TAG = "Application";

    /**
     * Static caches of stored values, where null means not loaded yet. Getters such as getToken_2
     * therefore read the preference file only on first use, until a setter or clearAllData changes
     * the field.
     */
    private static String userToken;
    private static Long userVehicleId;
    private static Boolean userVehicleUetds;
    private static User user;
    private static String imagePath;
    private static String pdfPath;
    private static String sovosPdfPath;
    private static Integer newRequestCount;
    private static ZuppyService zuppyService;
    private static UserState currentState;
    private static List<MinozoNotification> shownPushNotifications;
    private static IPushListener pushListener;
    private static Intent zuppyServiceIntent;
    private static ServiceConnection zuppyServiceConnection;
    /**
     * Set to true in onServiceConnected and back to false on disconnect or in stopZuppyService; it
     * stops unbindService from being called twice.
     */
    private static boolean zuppyServiceBound;
    private static Long lastSendTripTime;
    private static Long lastShownCallId;
    private static Integer callStage;
    private static Integer callExpiryTime;
    private static Double orderPriceMinMultiply;
    private static Double orderPriceMaxMultiply;
    private static Boolean canNotifyUetdsForDriver;
    private static Boolean canNotifyUetdsForFirm;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex in attachBaseContext makes secondary dex files loadable before
        // onCreate runs any code that lives in them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initCrashlytics();
        initOneSignal();

        Context context = getApplicationContext();

        // Every process start replaces the persisted state with a fresh UserState, so a state
        // saved during an earlier run, including its trip, is not carried over.
        Application.setCurrentState(context, new UserState());

        // prepare intent and connection for the location service, used by startServices
        zuppyServiceIntent = new Intent(context, ZuppyService.class);
        zuppyServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder binder) {
                // The cast relies on ZuppyService returning its LocalBinder. The socket is opened
                // on every connection, but location updates start only when fine location
                // permission is already granted.
                zuppyService = ((ZuppyService.LocalBinder) binder).getService();
                zuppyServiceBound = true;
                zuppyService.startSocketService();
                if (checkLocationPermissions()) {
                    zuppyService.requestLocationUpdates();
                } else {
                    Log.d(TAG, "Location service not started, because permission denied");
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName arg0) {
                // Android calls this only when the service is lost unexpectedly, not after
                // unbindService. Clearing zuppyService turns requestLocationUpdates and
                // getLastLocation into no-ops until the next bind.
                zuppyService.closeSocketService();
                zuppyService = null;
                zuppyServiceBound = false;
            }
        };
    }

    /**
     * Reads the in-memory user, falling back to preferences.
     */
    private void initCrashlytics() {
        User user = getUser(this);
        // A Crashlytics user id is set only when a stored user with a non-null id exists; a first
        // launch or a logged-out session reports without one.
        if (user != null && user.getId() != null) {
            FirebaseCrashlytics.getInstance().setUserId(user.getId().toString());
        }
    }

    private void initOneSignal() {
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
        OneSignal.setNotificationOpenedHandler(result -> handleNotificationOpened(result));
    }

    /**
     * Builds a MinozoNotification from the push's additional data and opens MapActivity with it.
     * "id" may be null, but "type" must be present. Any parse failure, including a push with no
     * additional data (data is null and isNull throws), is printed and no activity is opened.
     */
    private void handleNotificationOpened(OSNotificationOpenedResult result) {
        Logger.d(TAG, "OSNotificationOpenResult: " + result.toJSONObject().toString());
        JSONObject data = result.getNotification().getAdditionalData();
        MinozoNotification notification;
        try {
            Long id = data.isNull("id") ? null : data.getLong("id");
            int type = data.getInt("type");
            notification = new MinozoNotification(type, id);
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

        Intent mapIntent = new Intent(this, MapActivity.class);
        // CLEAR_TASK together with NEW_TASK discards the existing task, so MapActivity starts as
        // its new root and receives the notification extra in a fresh instance.
        mapIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mapIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mapIntent.putExtra("notification", notification);
        startActivity(mapIntent);
    }

    // -- FCM Access Token --
    public static String getFCMAccessToken(Context context) {
        return getStringFromSp(context, "fcm-access-token", null);
    }

    public static void setFCMAccessToken(Context context, String fcmToken) {
        putStringToSp(context, "fcm-access-token", fcmToken);
    }

    // -- VoIP Access Token --
    public static String getVoipAccessToken(Context context) {
        return getStringFromSp(context, "voip-access-token", null);
    }

    public static void setVoipAccessToken(Context context, String token) {
        putStringToSp(context, "voip-access-token", token);
    }

    // -- CurrentState --
    public static UserState getCurrentState(Context context) {
        // Only the first call reads "current_state_2". If that key is absent, a new UserState is
        // cached but not saved until setCurrentState runs.
        if (currentState != null) {
            return currentState;
        } else {
            String json = getStringFromSp(context, "current_state_2", null);
            if (json == null) currentState = new UserState();
            else {
                currentState = JsonConverter.fromJson(json, UserState.class);
            }
            return currentState;
        }
    }

    public static void setCurrentState(Context context, UserState userState) {
        currentState = userState;
        putStringToSp(context, "current_state_2", JsonConverter.toJson(currentState));
    }

    public static void clearCurrentState(Context context) {
        Application.setCurrentState(context, new UserState());
    }

    /**
     * Returns null when there is no trip in the current state. Callers such as
     * addLocationToActiveTrip and sendToTripLocationToServer use this to skip their work.
     */
    public static Trip getActiveTrip(Context context) {
        if (getCurrentState(context) != null) {
            Trip trip = getCurrentState(context).getTrip();
            if (trip != null) return trip;
        }
        return null;
    }

    /**
     * The key is "trip_info_3" plus an underscore plus the id; for trip 42 it is "trip_info_3_42".
     * Returns null when nothing has been stored for that trip.
     */
    public static String getTripFromSp(Context context, long trip_id) {
        SharedPreferences sharedPreferences = getTripSharedPreferences(context);
        return sharedPreferences.getString("trip_info_3" + "_" + trip_id, null);
    }

    /**
     * The returned flag is the result of commit on the same editor after apply, so it reports
     * whether the write reached disk.
     */
    private static boolean putTripToSp(Context context, long trip_id, String value) {
        SharedPreferences sharedPreferences = getTripSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("trip_info_3" + "_" + trip_id, value).apply();
        return editor.commit();
    }

    public static boolean removeTripFromSp(Context context, long trip_id) {
        SharedPreferences sharedPreferences = getTripSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("trip_info_3" + "_" + trip_id).apply();
        return editor.commit();
    }

    /**
     * Appends the encoded location to the active trip's stored string. It returns false when there
     * is no active trip, and also when the encoded value already occurs anywhere in the stored
     * text. contains is a substring match, so a value formed across the join of two earlier
     * segments also counts as a duplicate and is not written.
     */
    public static boolean addLocationToActiveTrip(Context context, Location location) {
        Trip activeTrip = getActiveTrip(context);
        if (activeTrip == null) return false;
        String tripFromSp = getTripFromSp(context, activeTrip.getId());
        String value = PolylineEncoder.encodeLocation(location);

        // A trip with nothing stored yet starts from an empty string, so its first point is always
        // written.
        if (tripFromSp == null) tripFromSp = "";
        else if (tripFromSp.contains(value)) {
            return false;
        }

        tripFromSp += value;
        boolean result = putTripToSp(context, activeTrip.getId(), tripFromSp);
        Log.d(TAG, "add value: " + value + ", values: " + tripFromSp);

        return result;
    }

    /**
     * Uploads the whole accumulated string for the active trip. With no active trip it returns
     * without calling the callback. A missing or empty string reports success at once, with no
     * request. The stored string is not removed here, even after a successful upload.
     */
    public static void sendToTripLocationToServer(Context context, ISentLocationToServer callback) {
        Trip activeTrip = getActiveTrip(context);
        if (activeTrip == null) return;
        String tripFromSp = getTripFromSp(context, activeTrip.getId());
        if (TextUtils.isEmpty(tripFromSp)) {
            if (callback != null) callback.success(activeTrip.getId());
            return;
        }

        // Network or transport errors reach this handler; it logs them and reports onFail, the
        // same result as a non-success response.
        CallbackOnError callbackOnError = error -> {
            Logger.e(TAG, error);
            if (callback != null) {
                callback.onFail();
            }
        };
        CustomCallback<Wrapper> customCallback = new CustomCallback<Wrapper>(callbackOnError) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                if (response.isSuccessful()) {
                    try {
                        Wrapper data = response.body();
                        // success() is called only for an HTTP success whose body status is "200".
                        // Any other status calls onFail(), as does an HTTP error. A null status
                        // throws inside the try and ends in onFail().
                        if (data != null && data.getStatus().equals(Constants.CODE_SUCCESS)) {
                            // The send time is recorded only after a confirmed success, so
                            // getSendTripLocationTime reflects the last upload the server
                            // accepted.
                            setSendTripLocationTime(context);
                            Log.i(TAG, "sendToTripLocationToServer, sent successful");
                            if (callback != null) {
                                callback.success(activeTrip.getId());
                            }
                        } else if (callback != null) {
                            callback.onFail();
                        }
                    } catch (Exception ex) {
                        Logger.e(TAG, ex);
                        if (callback != null) {
                            callback.onFail();
                        }
                    }
                } else if (callback != null) {
                    callback.onFail();
                }
            }
        };

        ZuppyRestApiService service = new ZuppyRestApiService(context);
        service.updateTripLocation(customCallback, activeTrip.getId(), tripFromSp);
    }

    /**
     * Returns null when nothing was ever sent, because a missing key reads as the -1 sentinel,
     * which getLongFromSp maps to null.
     */
    public static Long getSendTripLocationTime(Context context) {
        if (lastSendTripTime != null) {
            return lastSendTripTime;
        }
        lastSendTripTime = getLongFromSp(context, "last_send_trip_time", null);
        return lastSendTripTime;
    }

    public static void setSendTripLocationTime(Context context) {
        // The time is in milliseconds since the epoch, from System.currentTimeMillis.
        lastSendTripTime = System.currentTimeMillis();
        putLongToSp(context, "last_send_trip_time", lastSendTripTime);
    }

    public static boolean getRequestingLocationUpdates(Context context) {
        // The key is spelled "requesting_locaction_updates", and reads and writes must use the
        // same spelling. Changing it in only one place would leave the flag reading false.
        return getBooleanFromSp(context, "requesting_locaction_updates", Boolean.FALSE);
    }

    public static void setRequestingLocationUpdates(Context context, boolean value) {
        putBooleanToSp(context, "requesting_locaction_updates", value);
    }

    public static Long getLastUpdatedSettings(Context context) {
        // When settings were never saved, the default is the current time, so callers see freshly
        // updated settings until setSettings stores a real timestamp.
        return getLongFromSp(context, "settings_last_updatedAt", System.currentTimeMillis());
    }

    public static List<Language> getLanguages(Context context) {
        String json = getStringFromSp(context, "languages", null);
        if (json == null) return null;
        // Returns new Language objects that keep only id and name, with checked reset to false, so
        // a selection made earlier never comes back. Returns null when nothing was stored.
        List<Language> oldList = JsonConverter.fromJson(json, new TypeReference<ArrayList<Language>>(){});
        List<Language> newList = new ArrayList<>();
        for (Language oldLan: oldList) {
            Language newLan = new Language();
            newLan.id = oldLan.id;
            newLan.name = oldLan.name;
            newLan.checked = false;
            newList.add(newLan);
        }
        return newList;
    }

    public static void setLanguages(Context context, List<Language> languages) {
        putStringToSp(context, "languages", JsonConverter.toJson(languages));
    }

    @NonNull
    public static String getUserLanguage(Context context) {
        // An explicitly saved choice wins. Otherwise the first system locale decides: a language
        // code of "tr" gives the Turkish label and anything else gives the English label. The
        // result is a display string resource, not a locale code.
        String language = getStringFromSp(context, "user_language", null);
        if (language != null) {
            return language;
        }

        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            locale = Resources.getSystem().getConfiguration().locale;
        }
        String lang = locale.getLanguage().toLowerCase();
        if (lang.equals("tr")) {
            language = context.getString(R.string.lang_turkish);
        } else {
            language = context.getString(R.string.lang_english);
        }
        return language;
    }

    public static void setUserLanguage(Context context, @NonNull String language) {
        String lan; String lang;
        // Any value other than the Turkish label is stored and applied as English. For example,
        // "Deutsch" is saved as the English label and sets the locale to en_US.
        if (language.equals(context.getString(R.string.lang_turkish))) {
            lan = "tr";
            lang = "TR";
        } else {
            language = context.getString(R.string.lang_english);
            lan = "en";
            lang = "US";
        }

        // Register selection
        putStringToSp(context, "user_language", language);

        // Apply configuration changes
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(new Locale(lan, lang));
        // Only the resources of the given context are updated; other contexts keep their
        // configuration until they are recreated or call this again.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static List<CarProperty> getCarProperties(Context context) {
        String json = getStringFromSp(context, "car_properties", null);
        if (json == null) return null;
        // As with getLanguages, copies keep only id and name with checked set to false, and null
        // is returned when nothing is stored.
        List<CarProperty> oldList = JsonConverter.fromJson(json, new TypeReference<ArrayList<CarProperty>>(){});
        List<CarProperty> newList = new ArrayList<>();
        for (CarProperty oldCP: oldList) {
            CarProperty carProperty = new CarProperty();
            carProperty.setId(oldCP.getId());
            carProperty.setName(oldCP.getName());
            carProperty.setChecked(false);
            newList.add(carProperty);
        }
        return newList;
    }

    public static void setCarProperties(Context context, List<CarProperty> carProperties) {
        putStringToSp(context, "car_properties", JsonConverter.toJson(carProperties));
    }

    public static MenuBadge getMenuBadges(Context context) {
        String json = getStringFromSp(context, "menu_badges", null);
        if (json != null) {
            return JsonConverter.fromJson(json, MenuBadge.class);
        } else {
            return null;
        }
    }

    public static void setMenuBadges(Context context, MenuBadge badges) {
        putStringToSp(context, "menu_badges", JsonConverter.toJson(badges));
    }

    /**
     * When nothing is stored this returns a new empty list rather than null, so callers can add to
     * it and save it with setNotificationOpenedList.
     */
    public static ArrayList<Long> getNotificationOpenedList(Context context) {
        String json = getStringFromSp(context, "notification_opened", null);
        if (json != null) {
            return JsonConverter.fromJson(json, new TypeReference<ArrayList<Long>>(){});
        }
        else return new ArrayList<>();
    }

    public static void setNotificationOpenedList(Context context, List<Long> notificationOpenedList) {
        putStringToSp(context, "notification_opened", JsonConverter.toJson(notificationOpenedList));
    }

    public static Long getUserVehicleId(Context context) {
        if (userVehicleId != null) return userVehicleId;
        else {
            // A stored -1 or a missing key both come back as null here, because of the sentinel in
            // getLongFromSp.
            userVehicleId = getLongFromSp(context, "user_vehicle_id", null);
            return userVehicleId;
        }
    }

    public static void setUserVehicleId(Context context, Long vehicleId) {
        userVehicleId = vehicleId;
        putLongToSp(context, "user_vehicle_id", vehicleId);
    }

    public static boolean getUserVehicleUetds(Context context) {
        if (userVehicleUetds != null) return userVehicleUetds;
        else {
            // Defaults to false when never set; after that the Boolean cache stops the file from
            // being read again.
            userVehicleUetds = getBooleanFromSp(context, "user_vehicle_uetds", false);
            return userVehicleUetds;
        }
    }

    public static void setUserVehicleUetds(Context context, boolean uetds) {
        userVehicleUetds = uetds;
        putBooleanToSp(context, "user_vehicle_uetds", uetds);
    }

    /**
     * Returns only the cached field. It stays null in a new process until getUser or setUser has
     * run, because this method does not read preferences.
     */
    public static User getUserNonContext() {
        return user;
    }

    public static String getToken_2(Context context) {
        if (userToken != null) {
            return userToken;
        } else {
            // The token is read from preferences once, and then a cached null or value is reused.
            // A missing token is re-read on each call because the field stays null.
            userToken = getStringFromSp(context, "token", null);
            return userToken;
        }
    }

    public static void setToken(Context context, String token) {
        userToken = token;
        putStringToSp(context, "token", token);
    }

    public static User getUser(Context context) {
        if (user != null) return user;
        else {
            String json = getStringFromSp(context, "localuserdata", null);
            if (json == null) return null;
            // The parsed user is cached only when JSON exists. With no stored user, every call
            // reads preferences again and returns null.
            user = JsonConverter.fromJson(json, User.class);
            return user;
        }
    }

    public static void setUser(Context context, User newUser) {
        user = newUser;
        putStringToSp(context, "localuserdata", JsonConverter.toJson(user));
    }

    public static boolean isDriver(Context context) {
        User user = getUser(context);
        // With no user, isDriver and isFirm both return false.
        if (user != null) return user.isDriver();
        return false;
    }

    public static boolean isFirm(Context context) {
        User user = getUser(context);
        if (user != null) return user.isFirm();
        return false;
    }

    public static void setCanNotifyUetdsForFirm(Context context, boolean value) {
        canNotifyUetdsForFirm = value;
        putBooleanToSp(context, "can_notify_uetds_for_firm", value);
    }

    public static void setCanNotifyUetdsForDriver(Context context, Boolean value) {
        canNotifyUetdsForDriver = value;
        putBooleanToSp(context, "can_notify_uetds_for_driver", value);
    }

    /**
     * This flag has no static cache and is read from preferences on every call.
     */
    public static boolean getUpdatedUetdsStatus(Context context) {
        return getBooleanFromSp(context, "refresh_can_notify_uetds", false);
    }

    public static void setUpdatedUetdsStatus(Context context, boolean value) {
        putBooleanToSp(context, "refresh_can_notify_uetds", value);
    }

    /**
     * Chooses the driver flag when the user is a driver, and otherwise the firm flag, which also
     * covers the case of no user. Each flag is cached separately and defaults to false when never
     * stored.
     */
    public static boolean getCanNotifyUetds(Context context) {
        if (isDriver(context)) {
            if (canNotifyUetdsForDriver != null) return canNotifyUetdsForDriver;
            else {
                canNotifyUetdsForDriver = getBooleanFromSp(context, "can_notify_uetds_for_driver", false);
                return canNotifyUetdsForDriver;
            }
        } else {
            if (canNotifyUetdsForFirm != null) return canNotifyUetdsForFirm;
            else {
                canNotifyUetdsForFirm = getBooleanFromSp(context, "can_notify_uetds_for_firm", false);
                return canNotifyUetdsForFirm;
            }
        }
    }

    public static void setBackgroundUpdateLocation(Context context, boolean value) {
        Logger.d("BackgroundUpdateLocation set: ", String.valueOf(value));
        // The value is stored under "offline_vehicle_calls", not under a key named after the
        // method, so getBackgroundUpdateLocation must keep using that same key.
        putBooleanToSp(context, "offline_vehicle_calls", value);
    }

    public static boolean getBackgroundUpdateLocation(Context context) {
        boolean value = getBooleanFromSp(context, "offline_vehicle_calls", false);
        Logger.d("BackgroundUpdateLocation get: ", String.valueOf(value));
        return value;
    }

    public static String getPdfPath(Context context) {
        // The cached value comes from setSettings or, on first use, from the stored settings
        // through getSettings.
        if (pdfPath != null) return pdfPath;
        else {
            pdfPath = getSettings(context).getPdfUrl();
            return pdfPath;
        }
    }

    public static String getSovosLoginPdf(Context context) {
        return getSettings(context).getSovosLoginPdf();
    }

    public static String getTermOfUsePdf(Context context) {
        return getSettings(context).getTermOfUsePdf();
    }

    public static String getBusinessCertificatePdf(Context context) {
        return getSettings(context).getBusinessCertificatePdf();
    }

    public static String getImagePath(Context context) {
        if (imagePath != null) return imagePath;
        else {
            imagePath = getSettings(context).getImageUrl();
            return imagePath;
        }
    }

    public static int getCallStage(Context context) {
        if (callStage != null) return callStage;
        else {
            // The stored text is parsed each time the cache is empty. A non-numeric or missing
            // value throws NumberFormatException.
            callStage = Integer.valueOf(getSettings(context).getCallStage());
            return callStage;
        }
    }

    public static int getCallExpiryTime(Context context) {
        if (callExpiryTime != null) return callExpiryTime;
        else {
            // The value is cached after the first parse. A non-numeric or missing setting throws
            // NumberFormatException.
            callExpiryTime = Integer.parseInt(getSettings(context).getVehicleCallExpiryTime());
            return callExpiryTime;
        }
    }

    public static Double getOrderPriceMinMultiply(Context context) {
        if (orderPriceMinMultiply != null) return orderPriceMinMultiply;
        else {
            // When the settings carry no value, the field stays null. The method then returns null
            // and reads settings again on every later call.
            if (getSettings(context).getOrderPriceMinMultiply() != null) {
                orderPriceMinMultiply = Double.valueOf(getSettings(context).getOrderPriceMinMultiply());
            }
            return orderPriceMinMultiply;
        }
    }

    public static Double getOrderPriceMaxMultiply(Context context) {
        if (orderPriceMaxMultiply != null) return orderPriceMaxMultiply;
        else {
            if (getSettings(context).getOrderPriceMaxMultiply() != null) {
                orderPriceMaxMultiply = Double.valueOf(getSettings(context).getOrderPriceMaxMultiply());
            }
            return orderPriceMaxMultiply;
        }
    }

    public static int getMaxCallDistance(Context context) {
        // This value is not cached, so a new setSettings takes effect on the next call. A missing
        // value falls back to Constants.DEFAULT_MAX_CALL_DISTANCE.
        String maxCallDistance = getSettings(context).getMaxCallDistance();
        if (maxCallDistance != null) {
            return Integer.parseInt(maxCallDistance);
        }
        return Constants.DEFAULT_MAX_CALL_DISTANCE;
    }

    public static int getCallRemainingTime(Context context) {
        // Read on every call. A missing value falls back to Constants.DEFAULT_CALL_REMAINING_TIME,
        // and a non-numeric value throws.
        String callRemainingTime = getSettings(context).getCallRemainingTime();
        if (callRemainingTime != null) {
            return Integer.parseInt(callRemainingTime);
        }
        return Constants.DEFAULT_CALL_REMAINING_TIME;
    }

    public static boolean getDirectCallEnabled(Context context) {
        User user = Application.getUserNonContext();
        // The cached user with exactly this phone string always gets false, whatever the settings
        // say. Only the cached user is checked, so a user who is not loaded yet in this process
        // skips the check.
        if (user != null && user.getPhone().equals("905555555555")) {
            return false;
        }
        // Direct calls are enabled only when the setting is exactly "1"; a null or any other value
        // gives false.
        return "1".equals(getSettings(context).getDirectCallEnabled());
    }

    public static boolean getHesCodeIsEnabled(Context context) {
        return "1".equals(getSettings(context).getHesCodeEnabled());
    }

    public static Integer getHideCalculatedFeeOverThanDistance(Context context) {
        String hideCalculatedFee = getSettings(context).getHideCalculatedFeeOverThanDistance();
        if (hideCalculatedFee != null) {
            return Integer.parseInt(hideCalculatedFee);
        } else return Integer.parseInt(new Settings().getHideCalculatedFeeOverThanDistance());
    }

    /**
     * Refreshes the static caches from the new settings and then persists them. Image, pdf and
     * login-pdf URLs are given a trailing slash, so "img" becomes "img/". callExpiryTime is
     * re-parsed only when it was already cached; otherwise getCallExpiryTime loads it later from
     * the stored settings.
     */
    public static void setSettings(Context context, Settings settings) {
        imagePath = settings.getImageUrl();
        if (imagePath != null && !imagePath.endsWith("/")) imagePath += "/";
        pdfPath = settings.getPdfUrl();
        if (!pdfPath.endsWith("/")) pdfPath += "/";
        sovosPdfPath = settings.getSovosLoginPdf();
        if (!sovosPdfPath.endsWith("/")) sovosPdfPath += "/";

        callStage = Integer.parseInt(settings.getCallStage());
        if (callExpiryTime != null) callExpiryTime = Integer.parseInt(settings.getVehicleCallExpiryTime());
        if (settings.getOrderPriceMinMultiply() != null) orderPriceMinMultiply = Double.parseDouble(settings.getOrderPriceMinMultiply());
        if (settings.getOrderPriceMaxMultiply() != null) orderPriceMaxMultiply = Double.parseDouble(settings.getOrderPriceMaxMultiply());

        // The settings JSON and the update timestamp are written after the caches, and
        // getLastUpdatedSettings reads that timestamp.
        putStringToSp(context, "settings_k", JsonConverter.toJson(settings));
        putLongToSp(context, "settings_last_updatedAt", System.currentTimeMillis());
    }

    /**
     * Never returns null: missing or unparsable-to-null JSON yields a default Settings object. The
     * JSON is parsed again on every call, so getOrderPriceMinMultiply parses it twice when the
     * cache is empty.
     */
    private static Settings getSettings(Context context) {
        Settings settings = null;
        String json = getStringFromSp(context, "settings_k", null);
        if (json != null) {
            settings = JsonConverter.fromJson(json, Settings.class);
        }
        if (settings == null) settings = new Settings();
        return settings;
    }

    @NonNull
    public static Integer getNewRequestCount(Context context) {
        if (newRequestCount != null) return newRequestCount;
        else {
            // A missing key gives 0, so a first launch reports no new requests.
            newRequestCount = getIntFromSp(context, "new_request_count", 0);
            return newRequestCount;
        }
    }

    public static void setNewRequestCount(Context context, int count) {
        newRequestCount = count;
        putIntToSp(context, "new_request_count", count);
    }

    /**
     * Only fine location is checked. A coarse-only grant counts as denied, and location updates
     * are then not requested.
     */
    private boolean checkLocationPermissions() {
        int permissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The service is started before it is bound, so it is not tied only to the binding.
     * onServiceConnected runs later and asynchronously, so zuppyService stays null right after
     * this returns. This needs onCreate to have set the intent and the connection.
     */
    public static void startServices(Context context) {
        context.startService(zuppyServiceIntent);
        context.bindService(zuppyServiceIntent, zuppyServiceConnection, BIND_AUTO_CREATE);
    }

    public static void requestLocationUpdates() {
        if (zuppyService != null) {
            zuppyService.requestLocationUpdates();
        }
    }

    public static Location getLastLocation() {
        if (zuppyService != null) {
            return zuppyService.getCurrentLocation();
        }
        return null;
    }

    /**
     * Only unbinds; nothing here calls stopService for the started service. zuppyService is left
     * set, because onServiceDisconnected does not run after an unbind, so requestLocationUpdates
     * and getLastLocation can still reach the instance.
     */
    public static void stopZuppyService(Context context) {
        if (zuppyService == null) return;
        if (zuppyServiceBound) {
            context.unbindService(zuppyServiceConnection);
            zuppyServiceBound = false;
        }
    }

    public static List<MinozoNotification> getShownPushNotifications(Context context) {
        // A missing key yields a new empty list, which is cached but not saved until
        // setShownPushNotifications runs.
        if (shownPushNotifications != null) return shownPushNotifications;
        else {
            String json = getStringFromSp(context, "user_shown_push_notifications_2", null);
            List<MinozoNotification> list;
            if (json != null) {
                list = JsonConverter.fromJson(json, new TypeReference<ArrayList<MinozoNotification>>(){});
            } else {
                list = new ArrayList<>();
            }
            shownPushNotifications = list;
            return list;
        }
    }

    public static void setShownPushNotifications(Context context, List<MinozoNotification> notifications) {
        shownPushNotifications = notifications;
        putStringToSp(context, "user_shown_push_notifications_2", JsonConverter.toJson(shownPushNotifications));
    }

    /**
     * Only one listener is held, so a new registration replaces the previous one, and
     * clearListener removes it.
     */
    public static void setNotificationListener(IPushListener listener) {
        Application.pushListener = listener;
    }

    public static IPushListener getPushListener() {
        return Application.pushListener;
    }

    public static void clearListener() {
        Application.pushListener = null;
    }

    public static Long getLastShownCallId(Context context) {
        if (lastShownCallId != null) return lastShownCallId;
        else {
            lastShownCallId = getLongFromSp(context, "last_shown_call_id", null);
            return lastShownCallId;
        }
    }

    public static void setLastShownCallId(Context context, Long callId) {
        lastShownCallId = callId;
        putLongToSp(context, "last_shown_call_id", lastShownCallId);
    }

    /**
     * -1 serves as the null sentinel. A null default makes a missing key read as null, and any
     * stored -1 also reads as null. For example, a missing key with default 0 gives 0, while a
     * stored -1 gives null.
     */
    public static Integer getIntFromSp(Context context, String key, Integer defaultValue) {
        final int undefined = -1;
        if (defaultValue == null) defaultValue = undefined;
        int result = getSharedPreferences(context).getInt(key, defaultValue);
        return result == undefined ? null : result;
    }

    private static void putIntToSp(Context context, String key, Integer value) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A null value is written as -1, so it reads back as null through getIntFromSp.
        editor.putInt(key, value == null ? -1 : value).apply();
        editor.commit();
    }

    public static Long getLongFromSp(Context context, String key, Long defaultValue) {
        // This mirrors getIntFromSp with the long -1 sentinel. For example, getLongFromSp for
        // "user_vehicle_id" with a null default and no key gives -1 and therefore null.
        if (defaultValue == null) defaultValue = (long) -1;
        long result = getSharedPreferences(context).getLong(key, defaultValue);
        return result == -1 ? null : result;
    }

    private static void putLongToSp(Context context, String key, Long value) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A null value is stored as -1, which getLongFromSp turns back into null.
        editor.putLong(key, value == null ? -1 : value).apply();
        editor.commit();
    }

    public static String getStringFromSp(Context context, String key, String defaultValue) {
        return getSharedPreferences(context).getString(key, defaultValue);
    }

    private static void putStringToSp(Context context, String key, String value) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key,value).apply();
        editor.commit();
    }

    public static Boolean getBooleanFromSp(Context context, String key, boolean defaultValue) {
        return getSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public static void putBooleanToSp(Context context, String key, boolean value) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key,value).apply();
        editor.commit();
    }

    /**
     * Every key in this class lives in one private file named "bb_driver_shared_pref".
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("bb_driver_shared_pref", Context.MODE_PRIVATE);
    }

    /**
     * Trip strings use the same file as all other data, so clearAllData's clear also removes them.
     * clearMyTripsPrefs works on a different file.
     */
    private static SharedPreferences getTripSharedPreferences(Context context) {
        return context.getSharedPreferences("bb_driver_shared_pref", Context.MODE_PRIVATE);
    }

    /**
     * The user id is sent as a tag through string concatenation, so a null id is sent as "null".
     * The email step uses the cached static user, which must be loaded by getUser or setUser
     * first.
     */
    public static void registerOneSignal(Long userId) {
        OneSignal.sendTag("UserId", "" + userId);
        OneSignal.disablePush(false);
        setOneSignalEmail(user);
    }

    public static void setOneSignalEmail(User user) {
        // The email is registered only when campaign notifications are on; otherwise an empty
        // string is sent.
        OneSignal.setEmail(user.getCampaignNotifications() ? user.getEmail() : "");
    }

    public static void clearMyTripsPrefs(Context context) {
        // This clears "z_driver_trip_shared_pref", not the file that getTripSharedPreferences
        // returns.
        SharedPreferences sharedPreferences = context.getSharedPreferences("z_driver_trip_shared_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        editor.commit();
    }

    public static void clearAllData(Context context) {
        // Car properties, languages and settings are read before the file is cleared, because the
        // clear would remove them; they are written back at the end.
        List<CarProperty> carProperties = getCarProperties(context); // save car properties
        List<Language> languages = getLanguages(context); // save languages
        Settings settings = getSettings(context);

        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        editor.commit();

        clearMyTripsPrefs(context);

        // clear variables:
        currentState = null;
        user = null;
        userToken = null;
        userVehicleId = null;
        userVehicleUetds = null;
        newRequestCount = null;
        shownPushNotifications = null;
        lastShownCallId = null;
        lastSendTripTime = null;
        canNotifyUetdsForDriver = null;
        canNotifyUetdsForFirm = null;

        setCarProperties(context, carProperties);
        setLanguages(context, languages);
        // setSettings also refills imagePath, pdfPath, callStage and the price multipliers, and it
        // stamps a new settings update time.
        setSettings(context, settings);
    }

    /**
     * Appends one debug line per call to the "locations" string in the form "dd/MM HH:mm:ss:
     * isBest | tripId | location". NOTRIP is written when there is no active trip. Nothing here
     * trims the accumulated text.
     */
    public static void saveLogLocation(Context context, Location location, boolean isBetter) {
        Trip activeTrip = getActiveTrip(context);
        Long tripId = activeTrip != null ? activeTrip.getId() : null;
        Date currentTime = Calendar.getInstance().getTime();
        String dateString = new SimpleDateFormat("dd/MM HH:mm:ss", Locale.getDefault()).format(currentTime);
        String previous =  getStringFromSp(context, "locations", "");
        previous += dateString + ": " + (isBetter ? "isBest" : "not best") + " | " + (tripId == null ? "NOTRIP" : tripId.toString()) + " | " + location.toString() + "\n";

        Log.d("SAVE VALUE", previous);

        putStringToSp(context, "locations", previous);
    }
}
