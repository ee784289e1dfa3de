/*
 * Tracks the device's location with the fused location provider, broadcasts every fix inside the
 * app, and keeps only accurate, well-spaced fixes, which are then added to the active trip.
 * onCreate wires everything together: the location callback, handlers on the main looper, a
 * repeating upload of the vehicle position, and a WebSocket listener that forwards pushed events
 * and vehicle lists to the application's push listener and reconnects after failures. Clients bind
 * through LocalBinder. When the last client unbinds while updates are requested for a driver, the
 * service moves to the foreground with an ongoing notification, and binding again moves it back.
 * requestLocationUpdates relies on the request and callback built in onCreate, and
 * startSocketService and closeSocketService open and close the socket.
 */
package com.minozo.busbankdriver.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.BuildConfig;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.MinozoNotification;
import com.minozo.busbankdriver.model.UserState;
import com.minozo.busbankdriver.model.Vehicle;
import com.minozo.busbankdriver.ui.activity.MapActivity;
import com.minozo.busbankdriver.utils.Constants;
import com.minozo.busbankdriver.utils.Helper;
import com.minozo.busbankdriver.utils.JsonConverter;
import com.minozo.busbankdriver.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bound and started service whose location, socket and upload state lives in instance fields
 * shared by the main-looper handlers, OkHttp listener threads and upload worker threads.
 */
public class ZuppyService extends Service {

    private static final String TAG = "ZuppyService";
    /**
     * Returned by LocalBinder and used inside the anonymous listener, where a bare webSocket would
     * mean the callback parameter rather than this field.
     */
    private ZuppyService self = this;
    private Context context;
    private ZuppyRestApiService zuppyRestApiService;
    private static final String PACKAGE_NAME = "com.minozo.busbankdriver";
    private static final String CHANNEL_ID = "channel_01";
    public static final String ACTION_BROADCAST = PACKAGE_NAME + ".broadcast";
    public static final String EXTRA_LOCATION = PACKAGE_NAME + ".location";
    private static final String EXTRA_STARTED_FROM_NOTIFICATION = PACKAGE_NAME + ".started_from_notification";
    /**
     * The fastest interval (5 s) is reused by isSignificantly as the minimum time gap, and the 20
     * m displacement is reused as its minimum distance.
     */
    public static final long LOCATION_SERVICE_UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    public static final long LOCATION_SERVICE_FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 5000;
    public static final float LOCATION_SERVICE_MAX_ACCURACY = 100;
    public static final float LOCATION_SERVICE_UPDATE_DISTANCE_INTERVAL = 20;
    private static final int NOTIFICATION_ID = 12345678;
    private final IBinder mBinder = new ZuppyService.LocalBinder();
    /**
     * Set on a configuration change and cleared on bind or rebind, so the unbind caused by a
     * recreated activity does not promote the service to the foreground.
     */
    private boolean mChangingConfiguration = false;
    private Location currentLocation;
    /**
     * Always the fix that came just before currentLocation, whether or not that fix passed the
     * filter.
     */
    private Location preLocation;
    private Handler updateDriverHandler;
    private Runnable updateDriverRunnable;
    private Runnable updateFirmRunnable;
    private Handler locationSaveHandler;
    private Runnable locationSaveRunnable;
    /**
     * Most recent fix that passed isSignificantly; saveLocationToTrip reads it.
     */
    private Location bestLocation;
    /**
     * Only assigned inside listener callbacks, so it stays null until the first socket event
     * arrives.
     */
    private WebSocket webSocket = null;
    private Handler socketHandler;
    private Runnable socketConnectRunnable;
    private OkHttpClient webSocketClient;
    private WebSocketListener webSocketListener;
    private boolean isRunningForSocket = false;

    private NotificationManager mNotificationManager;
    private LocationRequest mLocationRequest;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationCallback mLocationCallback;
    private Handler mServiceHandler;


    /**
     * High-accuracy updates roughly every 10 s, never faster than 5 s, and only after 20 m of
     * movement; this must run before requestLocationUpdates uses mLocationRequest.
     */
    private void createLocationRequest() {
        mLocationRequest = LocationRequest.create()
                .setInterval(LOCATION_SERVICE_UPDATE_INTERVAL_IN_MILLISECONDS)
                .setFastestInterval(LOCATION_SERVICE_FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setSmallestDisplacement(LOCATION_SERVICE_UPDATE_DISTANCE_INTERVAL);
    }

    /**
     * One request for the cached fix, made at creation; the result goes to handleLocationTask, and
     * a missing permission is only logged.
     */
    private void getLastLocation() {
        try {
            mFusedLocationClient.getLastLocation()
                    .addOnCompleteListener(task -> handleLocationTask(task));
        } catch (SecurityException unlikely) {
            Log.e(TAG, "Lost location permission." + unlikely);
        }
    }

    /**
     * The cancel action carries EXTRA_STARTED_FROM_NOTIFICATION back to this service, and
     * onStartCommand treats that as a stop request; the other action opens MapActivity.
     */
    private Notification getNotification() {
        Intent intent = new Intent(this, ZuppyService.class);
        String text = getString(R.string.zuppin_is_running_in_the_background);
        intent.putExtra(EXTRA_STARTED_FROM_NOTIFICATION, true);
        PendingIntent servicePendingIntent = PendingIntent.getService(this, 0, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent activityPendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, MapActivity.class),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        Notification.Builder builder = new Notification.Builder(this)
                .addAction(R.drawable.z, getString(R.string.launch_activity), activityPendingIntent)
                .addAction(R.drawable.ic_cancel, getString(R.string.remove_location_updates),
                        servicePendingIntent)
                .setContentText(getString(R.string.zuppin_updating_your_location))
                .setContentTitle(text)
                .setOngoing(true)
                .setSmallIcon(R.drawable.z)
                .setTicker(text)
                .setWhen(System.currentTimeMillis());
        // The channel with this ID is created in onCreate, and only for drivers, who are the only
        // users onUnbind shows this notification to.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(CHANNEL_ID);
        }
        return builder.build();
    }

    /**
     * A fix passes only if its accuracy radius is at most 100 m and, when a previous fix exists,
     * it is at least 5 s newer and at least 20 m away. Examples: accuracy 150 fails; 3000 ms after
     * the previous fix fails (3000 < 5000); 8 s later but 12 m away fails; 8 s later and 25 m away
     * passes. The very first accurate fix passes because preLocation is null.
     */
    private boolean isSignificantly(Location location){
        // get accuracy
        float accuracy = location.getAccuracy();
        Log.v(TAG, "accuracy: " + accuracy);

        // accuracy has to be equal or less than 100 meter
        if(accuracy > LOCATION_SERVICE_MAX_ACCURACY)
            return false;

        // the time passed between two location updates has to be greater (or equal) than 5 seconds AND
        // the distance between the two has to be more or equal than 20 meters
        if(preLocation != null){
            // Compares against the immediately preceding fix, not the last accepted one.
            long deltaTime = location.getTime() - preLocation.getTime();
            Log.v(TAG, "deltaTime: " + deltaTime);

            if(deltaTime < LOCATION_SERVICE_FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS)
                return false;

            float deltaDistance = location.distanceTo(preLocation);
            Log.v(TAG, "deltaDistance: " + deltaDistance);
            if(deltaDistance < LOCATION_SERVICE_UPDATE_DISTANCE_INTERVAL)
                return false;
        }

        return true;
    }

    /**
     * Because currentLocation is assigned before onNewLocation runs, preLocation becomes this same
     * fix and deltaTime is 0, so a cached fix is broadcast but never becomes bestLocation.
     */
    private void handleLocationTask(Task task){
        if (task.isSuccessful() && task.getResult() != null ) {
            // Save location and broadcast to activity.
            currentLocation = (Location)task.getResult();
            onNewLocation(currentLocation);
        }
        else {
            Log.w(TAG, "Failed to get location.");
        }
    }

    /**
     * Runs on the main looper via locationSaveHandler. It stores bestLocation only while the user
     * is in a trip that has a trip object and no offer, and it sends the stored locations to the
     * server only when the add reports true and Helper allows sending.
     */
    private void saveLocationToTrip(){
        UserState currentState = Application.getCurrentState(context);
        if(currentState == null || !currentState.getStatus().equals(Constants.N_STATE_TRIP) || currentState.getTrip() == null || currentState.getTrip().getOffer() != null)
            return;
        if(Application.addLocationToActiveTrip(context, bestLocation)){
            // need to send data to server now
            if(Helper.isAvailableSendTrip(context)){
                Application.sendToTripLocationToServer(context, null);
            }
        }
    }

    /**
     * Builds a new client on every attempt with automatic retry off. Reconnection comes only from
     * onFailure scheduling socketConnectRunnable again.
     */
    private void connectWebSocket() {
        webSocketClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(false)
                .build();

        Request request = new Request.Builder().url(BuildConfig.BASE_URL_WS).build();
        webSocketClient.newWebSocket(request, webSocketListener);
        // After shutdown the client's dispatcher accepts no new calls, which is why each connect
        // builds its own client.
        webSocketClient.dispatcher().executorService().shutdown();
    }

    /**
     * Every non-null fix is broadcast on ACTION_BROADCAST, even an inaccurate one. Only filtered
     * fixes update bestLocation and trigger a save, which is posted so it runs on the main looper.
     */
    private void onNewLocation(Location location){
        if(location == null)
            return;
        preLocation = currentLocation;
        currentLocation = location;
        Intent intent = new Intent(ACTION_BROADCAST);
        intent.putExtra(EXTRA_LOCATION, currentLocation);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

        // only accurate and significantly changed locations are kept
        if(isSignificantly(location)){
            bestLocation = location;
            // save location into active trip
            locationSaveHandler.post(locationSaveRunnable);
        }
    }

    /**
     * Pending reconnects are removed first so that a scheduled connect cannot reopen the socket
     * after it has been closed; 1000 is the WebSocket normal-closure code.
     */
    public void closeSocketService(){
        Logger.i(TAG, "closeSocketService");
        socketHandler.removeCallbacksAndMessages(null);
        if (webSocket != null) {
            webSocket.close(1000, "Bye");
        }
    }

    public Location getCurrentLocation(){
        return currentLocation;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "in onBind()");
        // A bound client is in the foreground, so the notification is removed and the service
        // returns to background state.
        stopForeground(true);
        mChangingConfiguration = false;
        return mBinder;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mChangingConfiguration = true;
    }

    @Override
    public void onCreate() {
        // The application context is used for the Application helpers because it outlives any
        // bound activity.
        context = getApplicationContext();
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                onNewLocation(locationResult.getLastLocation());
            }
        };
        createLocationRequest();
        getLastLocation();

        // The thread's looper is quit in onDestroy.
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();

        mServiceHandler = new Handler(handlerThread.getLooper());

        // The notification channel is needed only for drivers, since only drivers are promoted to
        // the foreground.
        if(Application.isDriver(context)) {
            mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                CharSequence name = getString(R.string.app_name);
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
                mNotificationManager.createNotificationChannel(mChannel);
            }
        }
        // Handlers built without a looper use the current thread's looper; onCreate runs on the
        // main thread, so all three post to the main looper, including posts made from worker
        // threads.
        socketHandler = new Handler();
        updateDriverHandler = new Handler();
        locationSaveHandler = new Handler();
        zuppyRestApiService = new ZuppyRestApiService(context);

        // Callbacks run on OkHttp's threads. Each one records the socket on the service so that
        // closeSocketService and startSocketService can close it.
        webSocketListener = new WebSocketListener() {
            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                self.webSocket = webSocket;
                Logger.i(TAG, "onMessage:onClose: " + code + reason);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                self.webSocket = webSocket;
                Logger.i(TAG, "onMessage:onClosing: " + code + reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
                super.onFailure(webSocket, t, response);
                self.webSocket = webSocket;
                Logger.i(TAG, "Error : " + t.getMessage());
                // Clearing pending callbacks first means each failure leaves exactly one reconnect
                // scheduled, after Constants.SOCKET_RECONNECT_INTERVAL.
                socketHandler.removeCallbacksAndMessages(null);
                socketHandler.postDelayed(socketConnectRunnable, Constants.SOCKET_RECONNECT_INTERVAL);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                self.webSocket = webSocket;
                try {
                    JSONObject jsonObject = new JSONObject(text);
                    // Messages with a type are push events; getLong throws if "id" is missing,
                    // which the catch below logs. Types not listed in the switch are ignored, and
                    // nothing is forwarded when no push listener is registered.
                    if(!jsonObject.isNull("type")) {
                        Log.i(TAG, "received:" + text);
                        int type = jsonObject.getInt("type");
                        long id = jsonObject.getLong("id");
                        switch (type) {
                            case Constants.TYPE_CALL:
                            case Constants.TYPE_CALL_CANCEL:
                            case Constants.TYPE_PASSENGER_REQUESTED:
                            case Constants.TYPE_PASSENGER_REQUESTED_DISCOUNT:
                            case Constants.TYPE_PASSENGER_ACCEPTED_OFFER:
                            case Constants.TYPE_PASSENGER_REJECTED_OFFER:
                            case Constants.TYPE_PASSENGER_CANCELED_OFFER:
                            case Constants.TYPE_MESSAGE:
                            case 22:
                            case Constants.TYPE_BKM_SUCCESS:
                            case Constants.TYPE_BKM_FAIL:
                            case Constants.TYPE_APPROVED:
                            case Constants.TYPE_TRIP_CANCEL: {
                                if (Application.getPushListener() != null) {
                                    MinozoNotification minozoNotification = new MinozoNotification(type, id);
                                    Application.getPushListener().receivedNotification(minozoNotification);
                                }
                                break;
                            }
                        }
                    }else if(!jsonObject.isNull("data")){
                        JSONObject data = jsonObject.getJSONObject("data");
                        if(!data.isNull("vehicles")){
                            Logger.i(TAG, text);
                            JSONArray vehicleListString = data.getJSONArray("vehicles");
                            List<Vehicle> vehicles = JsonConverter.fromJson(vehicleListString.toString(), new TypeReference<ArrayList<Vehicle>>() { });
                            if(vehicles == null)
                                vehicles = new ArrayList<>();
                            Log.i(TAG, "received vehicle count: " + vehicles.size());
                            if (Application.getPushListener() != null) {
                                Application.getPushListener().updateVehicleList(vehicles);
                            }
                        }
                    }
                }catch (JSONException e){
                    Logger.e(TAG, e);
                }
            }

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                self.webSocket = webSocket;
                Logger.i(TAG, "onOpen");
                // A successful open cancels any reconnect that is still pending.
                socketHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                self.webSocket = webSocket;
            }
        };

        // Runs on the main looper but starts a new thread for each cycle, so the network call
        // stays off the main thread. The next delay is the short interval while a call is accepted
        // or a trip is active, and the long interval otherwise.
        updateDriverRunnable = new Runnable() {
            @Override
            public void run() {
                new Thread(() -> uploadVehicleLocation()).start();
            }

            private void uploadVehicleLocation() {
                // upload vehicle location to server
                if(Application.getUserVehicleId(context) != null && currentLocation != null && Application.getUser(context) != null) {
                    try {
                        ZuppyService.this.zuppyRestApiService.updateVehicleLocation(Application.getUserVehicleId(context), currentLocation.getLatitude(), currentLocation.getLongitude());
                    }catch (Exception e){
                        Logger.e(TAG, e);
                    }
                }
                UserState userState = Application.getCurrentState(context);
                int delay = Constants.SOCKET_UPDATE_VEHICLE_TASK_LONG_INTERVAL;
                if(userState != null && userState.getStatus() != null && (userState.getStatus().equals(Constants.N_STATE_VEHICLE_CALL_ACCEPTED) || userState.getStatus().equals(Constants.N_STATE_TRIP))) {
                    delay = Constants.SOCKET_UPDATE_VEHICLE_TASK_INTERVAL;
                }
                // The next upload is scheduled whether the upload ran, was skipped or threw, so
                // the loop keeps going until onDestroy removes it. This handler was created on the
                // main looper, so posting from the worker thread is allowed.
                updateDriverHandler.postDelayed(this, delay);
            }
        };
        // The first cycle starts as soon as the service is created, whatever the user's role; the
        // checks inside decide whether anything is sent.
        updateDriverHandler.post(updateDriverRunnable);

        // Posted by onNewLocation after a fix passes the filter.
        locationSaveRunnable = () -> saveLocationToTrip();
        // Posted by startSocketService, and re-posted after a delay by onFailure.
        socketConnectRunnable = () -> connectWebSocket();
    }

    @Override
    public void onDestroy() {
        // Stops the background thread, the upload loop, location delivery and the socket,
        // including its pending reconnects.
        mServiceHandler.removeCallbacksAndMessages(null);
        mServiceHandler.getLooper().quit();
        updateDriverHandler.removeCallbacksAndMessages(null);
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        closeSocketService();
        isRunningForSocket = false;
    }

    @Override
    public void onRebind(Intent intent) {
        Log.i(TAG, "in onRebind()");
        // Only drivers are ever promoted, so only drivers need demoting when a client rebinds.
        if(Application.isDriver(context)) {
            stopForeground(true);
        }
        mChangingConfiguration = false;
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "Service started");
        // The notification's cancel action arrives here and stops updates and the service.
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        boolean startedFromNotification = intent.getBooleanExtra(EXTRA_STARTED_FROM_NOTIFICATION, false);
        if (startedFromNotification) {
            removeLocationUpdates();
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning true makes the system call onRebind on the next bind. The service goes to the
        // foreground only when this unbind is not from a configuration change, updates are
        // requested and the user is a driver.
        Application.setBackgroundUpdateLocation(context, false);
        Log.i(TAG, "Last client unbound from service");
        if (!mChangingConfiguration && Application.getRequestingLocationUpdates(context) && Application.isDriver(context)) {
            Log.i(TAG, "Starting foreground service");
            startForeground(NOTIFICATION_ID, getNotification());
        }
        return true;
    }

    /**
     * Lets bound clients in the same process call the public methods directly.
     */
    public class LocalBinder extends Binder {
        public ZuppyService getService() {
            return ZuppyService.this.self;
        }
    }

    /**
     * On success the requesting flag is cleared, background updating is flagged and the service
     * stops itself. On SecurityException the requesting flag is set back to true, because updates
     * could not be removed.
     */
    public void removeLocationUpdates() {
        Log.i(TAG, "Removing location updates");
        try {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
            Application.setRequestingLocationUpdates(context, false);
            Application.setBackgroundUpdateLocation(context, true);
            stopSelf();
        } catch (SecurityException unlikely) {
            Application.setRequestingLocationUpdates(context, true);
            Log.e(TAG, "Lost location permission. Could not remove updates. " + unlikely);
        }
    }

    /**
     * The flag is set before the request so that a SecurityException can reset it. Results are
     * delivered on the calling thread's looper, so the caller needs a looper, as the main thread
     * has.
     */
    public void requestLocationUpdates() {
        Log.i(TAG, "Requesting location updates");
        Application.setRequestingLocationUpdates(context, true);
        try {
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
        } catch (SecurityException unlikely) {
            Application.setRequestingLocationUpdates(context, false);
            Log.e(TAG, "Lost location permission. Could not request updates. " + unlikely);
        }
    }

    /**
     * Scans the running services for this class and reports whether it is in the foreground. On
     * newer Android versions only the caller's own services are listed, which still include this
     * one.
     */
    public boolean serviceIsRunningInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(
                Integer.MAX_VALUE)) {
            if (getClass().getName().equals(service.service.getClassName())) {
                if (service.foreground) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Closes any socket already recorded and drops pending reconnects before posting a fresh
     * connect to the main looper. The connection itself opens asynchronously on OkHttp's threads.
     */
    public void startSocketService(){
        isRunningForSocket = true;
        Logger.i(TAG, "startSocketService");
        if (webSocket != null) {
            webSocket.close(1000, "Bye");
        }
        socketHandler.removeCallbacksAndMessages(null);
        socketHandler.post(socketConnectRunnable);
    }
}
