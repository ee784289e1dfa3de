/*
 * Runs the main map screen for a driver or a firm account. It asks the server for the account's
 * current state and turns that state into a bottom card, top toggles and map markers. Taps,
 * location broadcasts and listener callbacks lead to further server calls. Most calls share one
 * pattern: show the spinner, send the request with a CustomCallback whose retry lambda re-enters
 * the same method, then either store a UserState through Application and redraw on the UI thread,
 * or show an error built from the response. getStatusOfTheDriver and getStatusOfFirm are the hubs
 * that many actions end in, and ending a trip runs as the chain endCallTrip0 to endCallTrip4,
 * where each step calls the next only on success.
 */
package com.minozo.busbankdriver.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.snackbar.Snackbar;
import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.map.MapEventsListener;
import com.minozo.busbankdriver.map.Route;
import com.minozo.busbankdriver.map.ZuppinMap;
import com.minozo.busbankdriver.model.Data2;
import com.minozo.busbankdriver.model.Driver;
import com.minozo.busbankdriver.model.Firm;
import com.minozo.busbankdriver.model.MenuBadge;
import com.minozo.busbankdriver.model.MinozoNotification;
import com.minozo.busbankdriver.model.Passenger;
import com.minozo.busbankdriver.model.Payment;
import com.minozo.busbankdriver.model.RemoteRoute;
import com.minozo.busbankdriver.model.Settings;
import com.minozo.busbankdriver.model.Trip;
import com.minozo.busbankdriver.model.User;
import com.minozo.busbankdriver.model.UserState;
import com.minozo.busbankdriver.model.Vehicle;
import com.minozo.busbankdriver.model.VehicleCall;
import com.minozo.busbankdriver.model.VehicleMarker;
import com.minozo.busbankdriver.model.Wrapper;
import com.minozo.busbankdriver.model.Wrapper2;
import com.minozo.busbankdriver.service.CustomCallback;
import com.minozo.busbankdriver.service.ServiceReceiver;
import com.minozo.busbankdriver.service.ZuppyRestApiService;
import com.minozo.busbankdriver.service.model.EndCallTrip;
import com.minozo.busbankdriver.service.model.SettingsItem;
import com.minozo.busbankdriver.service.voip.CallService;
import com.minozo.busbankdriver.service.voip.TwilioService;
import com.minozo.busbankdriver.ui.dialog.PaymentDialog;
import com.minozo.busbankdriver.ui.dialog.VehicleDetailDialog;
import com.minozo.busbankdriver.ui.fragment.BkmPaymentFailedFragment;
import com.minozo.busbankdriver.ui.fragment.PaymentChangeDialogFragment;
import com.minozo.busbankdriver.ui.fragment.SelectNavigationDialogFragment;
import com.minozo.busbankdriver.utils.Constants;
import com.minozo.busbankdriver.utils.Helper;
import com.minozo.busbankdriver.utils.ISentLocationToServer;
import com.minozo.busbankdriver.utils.JsonConverter;
import com.minozo.busbankdriver.utils.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapActivity extends BaseActivity implements MapEventsListener,
        BkmPaymentFailedFragment.BkmPaymentFailedFragmentListener,
        PaymentChangeDialogFragment.PaymentTypeChangeListener,
        SelectNavigationDialogFragment.NavigatorSelectedListener {
    /**
     * Thresholds for refreshing the drawn route in onLocationChanged. The two distance constants
     * are compared with the integer that Helper.distance yields for the gap between the driver and
     * the route start. The two interval constants are compared with the route's age in
     * milliseconds, so 20000 and 10000 mean 20 s and 10 s.
     */
    public static final int ROUTE_NEAR_RECALCULATE_MIN_DISTANCE = 15;
    public static final int ROUTE_NEAR_FORCE_RECALCULATE_MIN_INTERVAL = 20000;
    public static final int ROUTE_FAR_RECALCULATE_DISTANCE = 50;
    public static final int ROUTE_FAR_FORCE_RECALCULATE_MIN_INTERVAL = 10000;

    private static final String TAG = "MapActivity";
    /**
     * Request codes passed to ActivityCompat.requestPermissions and matched again in
     * onRequestPermissionsResult. Code 102 is also matched there and handed to the Twilio service.
     */
    private static final int permissionLocationCode = 100;
    private static final int permissionCallCode = 101;
    /**
     * Listens for local location broadcasts. It is registered in onResume and unregistered in
     * onPause, so mLocation only advances while this screen is in the foreground.
     */
    private ServiceReceiver serviceReceiver;
    private ZuppinMap map;
    /**
     * The incoming-call dialog currently on screen, if any. updateUI(VehicleCall) replaces it, and
     * several success paths dismiss it before refreshing the status.
     */
    private NewCallDialog newCallDialog;
    /**
     * The payment dialog created last. endCallTrip3_calculateFee and showPaymentForState check
     * isShowing on it so a second payment dialog is not stacked on an open one.
     */
    private PaymentDialog paymentDialog;
    private TextView textViewOfferCount;
    private CardView cardViewActive;
    private CardView cardViewPassive;
    private CardView cardViewNavigation;
    private CardView cardViewTraffic;
    private CardView cardViewTracker;
    private LinearLayout layoutCard;
    /**
     * The view that hideCard slides away next. showCard sets it to layoutCard itself, not to the
     * inflated card, so hiding always targets the container.
     */
    private View activeCard;
    private BkmPaymentFailedFragment bkmPaymentFailedFragment;
    /**
     * Drives the half-second accept countdown of NewCallDialog. stopCallAcceptCountdown clears
     * every pending callback on it.
     */
    private Handler callAcceptHandler = new Handler();
    /**
     * Saved to and restored from the instance state and set in onPause. The shown code only stores
     * it.
     */
    private boolean flagOnPause;
    /**
     * Set by mapLoaded. Until then onResume skips the status fetch and onLayoutChanged skips map
     * padding, because the map object is not ready.
     */
    private boolean flagMapLoaded;
    /**
     * The location or microphone explanation dialog. onResume uses its presence to detect a return
     * from the system settings screen after location was granted there.
     */
    private AlertDialog permissionDialog;
    /**
     * Views hidden and shown together by hideTopViews and showTopViews. init fills it with the
     * active/passive toggles for drivers, or with the menu and new-request cards for firms.
     */
    private View[] topViews;
    /**
     * Latest position received through serviceReceiver. It is null until the first broadcast, and
     * getLatLng returns null in that case.
     */
    private Location mLocation;
    /**
     * Card and state of an accepted call whose pickup route could not be computed because no
     * location was known yet. Each location update retries the route until it arrives, and
     * onPendingRouteCalculated then clears the field.
     */
    private PendingRoute pendingRoute;
    /**
     * A trip route still waiting to be drawn. showPickupRoute clears it on success, and while it
     * is non-null onLocationChanged retries the drop-off route on every location update.
     */
    private PendingRoute pendingRouteTrip;
    /**
     * Created on first need and then kept, so the remaining-time ticker of the accepted-call card
     * always posts to the same handler.
     */
    private Handler vehicleComingInfoHandler;
    /**
     * Countdown value in half-second ticks, written by NewCallDialog and decremented by its
     * runnable.
     */
    private int callRemainingTimeForAccept;
    /**
     * Markers shown for the firm's vehicles. updateVehicleMarkers keeps the list in step with the
     * latest vehicle list, and getMarker and findVehicle search it by id.
     */
    private List<VehicleMarker> vehicleList = new ArrayList<>();
    /**
     * Credit-card error dialog from endCallTrip4_end. It is reused while further errors arrive for
     * the same EndCallTrip instance, which is compared by reference.
     */
    private AlertDialog creditCardErrorAlertDialog;
    private EndCallTrip creditCardErrorEndCallTrip;
    /**
     * Seconds left before the retry button of the credit-card dialog is enabled again. A
     * one-second handler loop counts it down.
     */
    private int buttonDisabledTime;


    /**
     * Makes map.initialZoom run only on the first location received after the map has loaded.
     */
    private boolean initialZoomed = false;
    /**
     * Looping ring sound of the incoming-call dialog. It is released before a new one is created
     * and stopped by stopCallAcceptCountdown.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Becomes true the first time updateRequestsCountUI runs, and stays true for the activity's
     * lifetime.
     */
    private boolean requestCountLoaded = false;
    private boolean getRequirements = false;

    /**
     * Set when a firm has no vehicles or no drivers. Once it is true, onResume stops running the
     * vehicle and driver check.
     */
    private boolean flagFirmDriverVehicle;

    /**
     * Created on first use by getTwilioService, and every use goes through that getter.
     */
    private TwilioService mTwilioService;

    /**
     * Sends the requested on/off status while the toggle views are handed to the callback as lock
     * views. On a success body it stores a UserState of N_STATE_ACTIVE when driverStatus equals
     * Driver.STATUS_ACTIVE and N_STATE_PASSIVE otherwise, then redraws. An HTTP failure, a
     * non-success body or an exception shows the server's message instead. The retry lambda sends
     * the same status again.
     */
    private void updateDriverState(final int driverStatus, View[] views) {
        getAlerts().wheelingProcessShow();
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(this,
                () -> retryUpdateDriverState(driverStatus, views)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {

                // The spinner is stopped first on every path, success or not.
                runOnUiThread(() -> stopLoading());

                Wrapper wrapper = null;
                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();
                        if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            UserState state = new UserState(driverStatus == Driver.STATUS_ACTIVE ? Constants.N_STATE_ACTIVE : Constants.N_STATE_PASSIVE);
                            Application.setCurrentState(self, state);
                            runOnUiThread(() -> updateUiAfterDriverState(state, driverStatus));
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                Wrapper finalWrapper = wrapper;
                runOnUiThread(() -> showResponseError(finalWrapper));
            }

            private void stopLoading() {
                getAlerts().wheelingProcessStop();
            }

            private void updateUiAfterDriverState(UserState state, int driverStatus) {
                // activateDriver sends 0 and deactivateDriver sends 1. Here 1 gets a freshly
                // inflated passive card, while any other value redraws with no card, and the
                // active branch of updateUI then hides the bottom card.
                updateUI(state, driverStatus == 1 ? getCard(MainCard.passive) : null);
            }

            private void showResponseError(Wrapper finalWrapper) {
                getAlerts().showUnknownMessage(finalWrapper);
            }
        };
        callback.setLockViews(views);
        new ZuppyRestApiService(this).updateStateDriver(callback, driverStatus);
    }

    /**
     * Calls the passenger of the current vehicle call. With direct calling enabled it opens the
     * phone dialer on tel:+ followed by the stored number; ACTION_DIAL only prefills the dialer
     * and needs no call permission. Otherwise it starts an in-app voice call through TwilioService
     * with the passenger id and full name. The stored state must hold a vehicle call with a
     * passenger.
     */
    private void call() {
        if (Application.getDirectCallEnabled(this)) {
            String phone = Application.getCurrentState(this).getVehicleCall().getPassenger().getPhone();
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+" + phone)));
        } else {
            Passenger passenger = Application.getCurrentState(this).getVehicleCall().getPassenger();
            Long passengerId = Application.getCurrentState(this).getVehicleCall().getPassenger().getId();
            getTwilioService().call(self, passengerId, passenger.getFirstName() + " " + passenger.getLastName());
        }
    }

    /**
     * Runs on a worker thread because createRoute is called synchronously. A null route draws
     * nothing and shows no error. A non-null route is drawn and zoomed on the UI thread.
     */
    private void calculateRoute(LatLng end) {
        RemoteRoute route = new ZuppyRestApiService(self).createRoute(getLatLng(), end);
        if (route != null)
            runOnUiThread(() -> showRemoteRoute(route));

    }

    /**
     * Asks the server whether this driver may send Uetds notifications. A success body with a
     * non-null result is stored through Application and pushed to the sliding menu on the UI
     * thread. Network failures are only logged and other responses are ignored, so the previously
     * stored flag stays in place.
     */
    private void canNotifyUetdsForDriver() {

        CustomCallback callback = new CustomCallback<Wrapper>(this) {
            @Override
            public void onFailure(@NonNull Call<Wrapper> call, @NonNull Throwable t) {
                Logger.e(TAG, call.request().url().toString() + " is onFailure");
            }

            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {

                if (response.isSuccessful()) {
                    try {
                        Wrapper wrapper = response.body();
                        if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)
                                && wrapper.getData() != null && wrapper.getData().getResult() != null) {
                            Boolean canNotify = wrapper.getData().getResult();
                            Application.setCanNotifyUetdsForDriver(self, canNotify);
                            runOnUiThread(() -> applyCanNotifyUetds(canNotify));
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
            }

            private void applyCanNotifyUetds(Boolean canNotify) {
                slidingMenuHelper.setCanNotifyUetds(canNotify);
            }

        };
        ZuppyRestApiService service = new ZuppyRestApiService(this);
        service.canNotifyUetdsForDriver(callback);
    }

    /**
     * Cancels the current trip by id. On success it refreshes the driver status so the card
     * matches the server. The stored state must hold a trip. The retry lambda goes through
     * onCancelTripConfirmed, which leads back here.
     */
    private void cancelTrip(View view) {

        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(this, () -> onCancelTripConfirmed(view)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {

                runOnUiThread(() -> stopLoading());

                Wrapper wrapper = null;
                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();
                        if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            runOnUiThread(() -> refreshDriverStatus());
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                Wrapper finalWrapper = wrapper;
                runOnUiThread(() -> showResponseError(finalWrapper));
            }

            private void stopLoading() {
                getAlerts().wheelingProcessStop();
            }

            private void refreshDriverStatus() {
                getStatusOfTheDriver();
            }

            private void showResponseError(Wrapper finalWrapper) {
                getAlerts().showUnknownMessage(finalWrapper);
            }
        };
        callback.setLockViews(view);
        ZuppyRestApiService service = new ZuppyRestApiService(this);
        // The spinner is shown once the callback exists and before the request starts, so every
        // response path can stop it.
        getAlerts().wheelingProcessShow();
        service.cancelTrip(callback, Application.getCurrentState(this).getTrip().getId());
    }

    /**
     * Requests location permissions one step at a time. Fine location, and on Android 10 and later
     * also background location, must be granted before onMyLocationEnabled runs. Android 10 asks
     * for both in one request. Later versions ask for fine location first and background location
     * in a second request, because the system does not grant background location together with
     * foreground there. Older versions ask only for fine location. Each grant returns through
     * onRequestPermissionsResult, which calls this method again until nothing is left to request.
     */
    private void enableMyLocation() {
        boolean fineLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;

        boolean backgroundLocationPermission;
        // Below Android 10 there is no separate background permission, so it counts as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            backgroundLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    == PackageManager.PERMISSION_GRANTED;
        } else
            backgroundLocationPermission = true;

        if (fineLocationPermission && backgroundLocationPermission) {
            onMyLocationEnabled();
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                    permissionLocationCode);
        } else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                // For example, on Android 11 with nothing granted, the first pass requests fine
                // location. After that grant the next pass requests background location.
                ActivityCompat.requestPermissions(this,
                        new String[]{
                                fineLocationPermission ? Manifest.permission.ACCESS_BACKGROUND_LOCATION : Manifest.permission.ACCESS_FINE_LOCATION
                        },
                        permissionLocationCode);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        permissionLocationCode);
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void onMyLocationEnabled() {
        if (map.getMap() != null)
            map.updateMarkerMe();
        Application.requestLocationUpdates();

        if (!getTwilioService().checkPermissionForMicrophone(self)) {
            getTwilioService().requestPermissionForMicrophone(self);
        }
    }

    /**
     * First step of ending a trip: it uploads the locations stored for the trip. On success it
     * moves to endCallTrip1_calculateEndLocation. On failure it offers a try-again dialog that
     * restarts this step with the same view.
     */
    private void endCallTrip0_sendLocations(View view) {

        startEndCallProcess();
        Application.sendToTripLocationToServer(this, new ISentLocationToServer() {
            @Override
            public void success(long tripId) {
                runOnUiThread(() -> continueEndCall(view));
            }

            @Override
            public void onFail() {
                runOnUiThread(() -> showSendLocationsFailure(view));
            }

            private void showSendLocationsFailure(View view) {
                endEndCallProcess();
                getAlerts().showConfirmationDialog(
                        getString(R.string.cannot_finish_trip),
                        getString(R.string.try_again),
                        getString(R.string.cancel),
                        () -> retrySendLocationsAgain(view),
                        null);
            }

            private void retrySendLocationsAgain(View view) {
                endCallTrip0_sendLocations(view);
            }

            private void continueEndCall(View view) {
                endCallTrip1_calculateEndLocation(view);
            }
        });
    }

    /**
     * Second step. Trips created from an offer are ended by endTripOffer instead and skip the rest
     * of the chain. Otherwise the current GPS position becomes the drop-off point, and with no
     * position a try-again dialog is shown. The address lookup in resolveEndLocation is a blocking
     * call, so it runs on a new thread.
     */
    private void endCallTrip1_calculateEndLocation(View view) {
        Trip trip = Application.getCurrentState(this).getTrip();

        if (trip.getOffer() != null) {
            endTripOffer(trip.getId(), view);
            return;
        }

        LatLng end = getLatLng();
        if (end == null) {
            getAlerts().showConfirmationDialog(
                    getString(R.string.please_enable_gps_services),
                    getString(R.string.try_again),
                    getString(R.string.cancel),
                    () -> retryCalculateEndLocation(view), null);
            return;
        }

        // The final argument false marks a trip that did not come from an offer. endTripOffer
        // builds its EndCallTrip with true.
        EndCallTrip endCallTrip = new EndCallTrip(trip.getId(), trip.getStartTime(), end,
                trip.getPaymentType(), trip.getVehicle().getType(), false);
        new Thread(() -> resolveEndLocation(end, endCallTrip, view)).start();
    }

    /**
     * Third step: the server prices the trip from the end coordinates, address and distance. The
     * returned trip's price, discount, points, distance, points used, total price and sale price
     * are copied onto the same EndCallTrip before the payment dialog is requested. Any other
     * outcome shows the server's message, and a retry repeats this step with the same object.
     */
    private void endCallTrip2_calculateTripAmount(final EndCallTrip endCallTrip, final View view) {
        ZuppyRestApiService restService = new ZuppyRestApiService(this);
        getAlerts().wheelingProcessShow();

        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(this,
                () -> retryTripAmountCalculation(endCallTrip, view)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                runOnUiThread(() -> getAlerts().wheelingProcessStop());
                Wrapper wrapper = null;
                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();
                        if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            Trip trip = wrapper.getData().getTrip();
                            int amount = trip.getPrice();
                            endCallTrip.setPrice(amount);
                            endCallTrip.setDiscount(trip.getDiscount());
                            endCallTrip.setPoints(trip.getPoints());
                            endCallTrip.setDistance(trip.getDistance());
                            endCallTrip.setPointsUse(trip.getPointsUse());
                            endCallTrip.setTotalPrice(trip.getTotalPrice());
                            endCallTrip.setSalePrice(trip.getSalePrice());
                            // Called on the response thread. endCallTrip3_calculateFee posts to
                            // the UI thread itself before touching any view.
                            endCallTrip3_calculateFee(endCallTrip);
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                Wrapper finalWrapper = wrapper;
                runOnUiThread(() -> showResponseError(finalWrapper));
            }

            private void showResponseError(Wrapper finalWrapper) {
                getAlerts().showUnknownMessage(finalWrapper);
            }
        };
        callback.setLockViews(view);
        restService.calculateTripAmount(callback, endCallTrip.getTrip(), endCallTrip.getEndLatitude(),
                endCallTrip.getEndLongitude(), endCallTrip.getEndLocation(), endCallTrip.getDistance());
    }

    /**
     * Shows the payment dialog for the priced trip unless one is already open, so a repeated
     * pricing response does not stack a second dialog.
     */
    private void endCallTrip3_calculateFee(EndCallTrip endCallTrip) {
        if (paymentDialog != null && paymentDialog.isShowing())
            return;
        runOnUiThread(() -> showPaymentDialog(endCallTrip));
    }

    /**
     * Final step: sends the ended trip together with its payment. CODE_SUCCESS and
     * CODE_ALREADY_DONE are handled alike, so resending after a lost response still clears the
     * stored state, removes the trip from shared preferences and refreshes the status. A
     * credit-card error opens a dialog that offers to retry the card, switch to cash, or close.
     * Any other response shows the server's message.
     */
    public void endCallTrip4_end(PaymentDialog paymentDialog, EndCallTrip endCallTrip, View view) {
        ZuppyRestApiService restService = new ZuppyRestApiService(this);
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(this,
                () -> retryEndCallTrip(paymentDialog, endCallTrip, view)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {

                runOnUiThread(() -> stopLoading());

                Wrapper wrapper = null;
                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();
                        if (wrapper != null) {
                            if (wrapper.getStatus().equals(Constants.CODE_SUCCESS) ||
                                    wrapper.getStatus().equals(Constants.CODE_ALREADY_DONE)) {
                                Application.clearCurrentState(self);
                                Application.removeTripFromSp(self, endCallTrip.getTrip());
                                runOnUiThread(() -> onPaymentSent(paymentDialog));
                                return;
                            } else if (wrapper.getStatus().equals(Constants.CODE_CREDIT_CARD_ERROR)) {
                                String message = wrapper.getDetailMessage();
                                // This dialog is built the first time a 901 arrives for a trip.
                                // Later 901 responses for the same trip reopen it with the message
                                // and callbacks it was created with.
                                if (creditCardErrorAlertDialog == null || creditCardErrorEndCallTrip != endCallTrip) {
                                    creditCardErrorEndCallTrip = endCallTrip;
                                    creditCardErrorAlertDialog = new android.app.AlertDialog.Builder(self).create();
                                    creditCardErrorAlertDialog.setCanceledOnTouchOutside(false);
                                    creditCardErrorAlertDialog.setMessage(message);
                                    creditCardErrorAlertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.close), (dialog, which) -> dialog.dismiss());
                                    // The retry and cash buttons both resend through this same
                                    // callback, so their responses come back through this method
                                    // again.
                                    creditCardErrorAlertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.try_again), (dialog, which) -> retryCardPayment(restService, endCallTrip, dialog, which));
                                    creditCardErrorAlertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cash_payment), (dialog, which) -> confirmCashPayment(paymentDialog, endCallTrip, restService, dialog, which));
                                }
                                runOnUiThread(() -> showCreditCardError());
                                return;
                            }
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                Wrapper finalWrapper = wrapper;
                runOnUiThread(() -> showResponseError(finalWrapper));
            }

            private void stopLoading() {
                getAlerts().wheelingProcessStop();
            }

            // Stops the spinner, closes the payment dialog, shows a confirmation snackbar and
            // refreshes the driver status, which redraws the screen for the now cleared state.
            private void onPaymentSent(PaymentDialog paymentDialog) {
                getAlerts().wheelingProcessStop();
                paymentDialog.dismiss();
                Snackbar.make(self.findViewById(R.id.container), getString(R.string.sent_payment), Snackbar.LENGTH_LONG)
                        .setActionTextColor(ContextCompat.getColor(self, R.color.white))
                        .setAction(getString(R.string.close), view1 -> {
                        }).show();
                paymentDialog.dismiss();
                paymentDialog.cancel();
                getStatusOfTheDriver();
            }

            // Resends the trip with its current payment type and disables the retry button for
            // Constants.CREDIT_CARD_PAYMENT_TRY_AGAIN_DELAY seconds. The runnable first shows the
            // current count, then either re-enables the button at 0 or decrements and reschedules
            // itself one second later. With a delay of 3, the label reads 3, 2, 1 and 0 over three
            // seconds before returning to the plain try-again text.
            private void retryCardPayment(ZuppyRestApiService restService, EndCallTrip endCallTrip, DialogInterface dialog, int which) {
                dialog.dismiss();
                getAlerts().wheelingProcessShow();
                restService.endCallTrip(this, endCallTrip);
                Button button = creditCardErrorAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setEnabled(false);
                buttonDisabledTime = Constants.CREDIT_CARD_PAYMENT_TRY_AGAIN_DELAY;
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(() -> showRetryCountdown(button));
                        if (buttonDisabledTime == 0) {
                            runOnUiThread(() -> enableRetryButton(button));
                        } else {
                            buttonDisabledTime--;
                            handler.postDelayed(this, 1000);
                        }
                    }

                    private void showRetryCountdown(Button button) {
                        button.setText(getString(R.string.try_again_with_sec, buttonDisabledTime));
                    }

                    private void enableRetryButton(Button button) {
                        button.setEnabled(true);
                        button.setText(getString(R.string.try_again));
                    }
                });
            }

            // Asks for confirmation before switching to cash; only the confirmation goes on to
            // payByCash.
            private void confirmCashPayment(PaymentDialog paymentDialog, EndCallTrip endCallTrip, ZuppyRestApiService restService, DialogInterface dialog, int which) {
                getAlerts().showConfirmationDialog(
                        getString(R.string.are_you_sure_confirm_cash_payment),
                        () -> payByCash(paymentDialog, endCallTrip, restService));
            }

            // Closes the payment dialog, sets the payment type on the EndCallTrip to 0, the value
            // this path uses for the cash option, and resends through this callback.
            private void payByCash(PaymentDialog paymentDialog, EndCallTrip endCallTrip, ZuppyRestApiService restService) {
                paymentDialog.dismiss();
                getAlerts().wheelingProcessShow();
                endCallTrip.setPaymentType(0);
                restService.endCallTrip(this, endCallTrip);
            }

            private void showCreditCardError() {
                creditCardErrorAlertDialog.show();
            }

            private void showResponseError(Wrapper finalWrapper) {
                getAlerts().showUnknownMessage(finalWrapper);
            }
        };
        callback.setLockViews(view);
        runOnUiThread(() -> showLoadingDialog());
        restService.endCallTrip(callback, endCallTrip);
    }

    @Deprecated
    public void makePaymentForTrip(PaymentDialog paymentDialog, Payment payment, int paymentType, View view) {
        getAlerts().wheelingProcessShow();
        ZuppyRestApiService restService = new ZuppyRestApiService(this);
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(this,
                () -> retryMakePayment(paymentDialog, payment, paymentType, view)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {

                runOnUiThread(() -> stopLoading());

                Wrapper wrapper = null;
                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();
                        if (wrapper != null) {
                            if (wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                                Application.clearCurrentState(self);
                                runOnUiThread(() -> onPaymentSent(paymentDialog));
                                return;
                            } else if (wrapper.getStatus().equals(Constants.CODE_CREDIT_CARD_ERROR)) {
                                String message = wrapper.getDetailMessage();
                                runOnUiThread(() -> showPaymentError(message, restService, payment, paymentType, paymentDialog));
                                return;
                            }
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                Wrapper finalWrapper = wrapper;
                runOnUiThread(() -> showResponseError(finalWrapper));
            }

            private void stopLoading() {
                getAlerts().wheelingProcessStop();
            }

            private void onPaymentSent(PaymentDialog paymentDialog) {
                getAlerts().wheelingProcessStop();
                paymentDialog.dismiss();
                Snackbar.make(self.findViewById(R.id.container), getString(R.string.sent_payment), Snackbar.LENGTH_LONG)
                        .setActionTextColor(ContextCompat.getColor(self, R.color.white))
                        .setAction(getString(R.string.close), view1 -> {
                        }).show();
                paymentDialog.dismiss();
                paymentDialog.cancel();
                getStatusOfTheDriver();
            }

            private void retryCardPayment(ZuppyRestApiService restService, Payment payment, int paymentType, DialogInterface dialog, int which) {
                dialog.dismiss();
                getAlerts().wheelingProcessShow();
                restService.makePaymentForTrip(this, payment.tripId, paymentType, null);
            }

            private void payByCash(PaymentDialog paymentDialog, ZuppyRestApiService restService, Payment payment, int paymentType) {
                paymentDialog.dismiss();
                getAlerts().wheelingProcessShow();
                restService.makePaymentForTrip(this, payment.tripId, paymentType, Boolean.TRUE);
            }

            private void confirmCashPayment(PaymentDialog paymentDialog, ZuppyRestApiService restService, Payment payment, int paymentType, DialogInterface dialog, int which) {
                getAlerts().showConfirmationDialog(
                        getString(R.string.are_you_sure_confirm_cash_payment),
                        () -> payByCash(paymentDialog, restService, payment, paymentType));
            }

            private void showPaymentError(String message, ZuppyRestApiService restService, Payment payment, int paymentType, PaymentDialog paymentDialog) {
                AlertDialog errorDialog = new AlertDialog.Builder(self).create();
                errorDialog.setCanceledOnTouchOutside(false);
                errorDialog.setMessage(String.valueOf(message));
                errorDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.close), (dialog, which) -> dialog.dismiss());
                errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.try_again), (dialog, which) -> retryCardPayment(restService, payment, paymentType, dialog, which));
                errorDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cash_payment), (dialog, which) -> confirmCashPayment(paymentDialog, restService, payment, paymentType, dialog, which));
                errorDialog.show();
            }

            private void showResponseError(Wrapper finalWrapper) {
                getAlerts().showUnknownMessage(finalWrapper);
            }
        };
        callback.setLockViews(view);
        restService.makePaymentForTrip(callback, payment.tripId, paymentType, null);
    }

    private void endEndCallProcess() {
    }

    private void startEndCallProcess() {
    }

    /**
     * Ends a trip that came from an offer in a single server call. The returned trip's drop-off
     * point, payment type, vehicle type and pricing fields fill an EndCallTrip flagged true. The
     * stored state is cleared before the payment dialog opens. That dialog is assigned to
     * paymentDialog without the isShowing check used in the other paths.
     */
    private void endTripOffer(long tripId, View view) {

        ZuppyRestApiService restService = new ZuppyRestApiService(this);
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(this,
                () -> retryEndTripOffer(tripId, view)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {

                runOnUiThread(() -> stopLoading());

                Wrapper wrapper = null;
                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();
                        if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            Application.clearCurrentState(self);
                            Trip trip = wrapper.getData().getTrip();
                            EndCallTrip endCallTrip = new EndCallTrip(trip.getId(), trip.getStartTime(),
                                    trip.getDropOffLatLng(), trip.getPaymentType(), trip.getVehicle().getType(), true);
                            endCallTrip.setPrice(trip.getPrice());
                            endCallTrip.setDiscount(trip.getDiscount());
                            endCallTrip.setPoints(trip.getPoints());
                            endCallTrip.setDistance(trip.getDistance());
                            endCallTrip.setPointsUse(trip.getPointsUse());
                            endCallTrip.setTotalPrice(trip.getTotalPrice());
                            endCallTrip.setSalePrice(trip.getSalePrice());
                            runOnUiThread(() -> showPaymentAfterOffer(endCallTrip));
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                Wrapper finalWrapper = wrapper;
                runOnUiThread(() -> showResponseError(finalWrapper));
            }

            private void stopLoading() {
                getAlerts().wheelingProcessStop();
            }

            private void showPaymentAfterOffer(EndCallTrip endCallTrip) {
                getAlerts().wheelingProcessStop();
                updateUI();
                paymentDialog = new PaymentDialog(MapActivity.this, endCallTrip);
                paymentDialog.show();
            }

            private void showResponseError(Wrapper finalWrapper) {
                getAlerts().showUnknownMessage(finalWrapper);
            }
        };
        callback.setLockViews(view);
        restService.endOfferTrip(callback, tripId);
    }

    /**
     * Inflates a new layout for the requested bottom card on every call. layoutCard is passed only
     * so the card gets that parent's layout parameters. attachToRoot is false, and showCard adds
     * the card later.
     */
    private View getCard(MainCard mainCard) {
        int layoutId;
        switch (mainCard) {
            case route:
                layoutId = R.layout.maincard_route2;
                break;
            case passive:
                layoutId = R.layout.maincard_passive;
                break;
            case completeTrip:
                layoutId = R.layout.maincard_complete_trip;
                break;
            case unapproved:
                layoutId = R.layout.maincard_unapproved;
                break;
            case rejected:
                layoutId = R.layout.maincard_rejected;
                break;
            case bkm_payment_pending:
                layoutId = R.layout.maincard_bkm_payment_pending;
                break;
            default:
                layoutId = -1;
        }
        return getLayoutInflater().inflate(layoutId, layoutCard, false);
    }

    /**
     * Second half of the firm setup check, reached from getVehiclesOfFirm when vehicles exist. An
     * empty driver list sets flagFirmDriverVehicle and offers to open DriversActivity with the add
     * extra. A non-empty list leaves the flag unset, so the check runs again on the next resume.
     */
    private void getDriversOfFirm() {
        new ZuppyRestApiService(this).getDriversOfFirm(new CustomCallback<Wrapper>(this,
                () -> getDriversOfFirm()) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {

                runOnUiThread(() -> stopLoading());

                if (response.isSuccessful()) {
                    try {
                        Wrapper wrapper = response.body();
                        if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            if (wrapper.getData().getDrivers().size() == 0) {
                                flagFirmDriverVehicle = true;
                                runOnUiThread(() -> showDriverNotFound());
                            }
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
            }

            private void stopLoading() {
                getAlerts().wheelingProcessStop();
            }

            private void showDriverNotFound() {
                AlertDialog.Builder builder = new AlertDialog.Builder(self);
                builder.setTitle(getString(R.string.not_found_driver));
                builder.setMessage(getString(R.string.please_add_driver_for_requests));
                builder.setNegativeButton(getString(R.string.later), (dialog, which) -> dialog.dismiss());
                builder.setPositiveButton(getString(R.string.add), (dialog, which) -> openAddDriver(dialog, which));
                builder.create().show();
            }

            private void openAddDriver(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(self, DriversActivity.class);
                intent.putExtra("add", true);
                startActivity(intent);
            }
        });
    }

    /**
     * Linear search of vehicleList by vehicle id. It returns null when no entry has that id.
     */
    private Marker getMarker(long tag) {
        for (VehicleMarker vehicleMarker : vehicleList)
            if (vehicleMarker.vehicle.getId().equals(tag))
                return vehicleMarker.marker;
        return null;
    }

    /**
     * Fetches the firm as raw JSON and maps its status to a UserState: active, off to unapproved,
     * or rejected. Any other status, or none, still goes to updateUiWithStateForFirm with the
     * state left as constructed. A null body, an HTTP failure or a parse error shows the generic
     * error message instead.
     */
    private void getStatusOfFirm() {
        CustomCallback callback = new CustomCallback<ResponseBody>(this, () -> getStatusOfFirm(), false) {


            @Override
            public void onResponse(@NonNull Response<ResponseBody> response) {

                runOnUiThread(() -> stopLoading());

                if (response.isSuccessful()) {
                    try {
                        UserState state = new UserState();
                        ResponseBody body = response.body();
                        if (body != null) {
                            Firm firm = JsonConverter.fromJson(body.string(), Firm.class);
                            if (firm != null && firm.getStatus() != null) {
                                if (firm.getStatus().equals(Firm.STATUS_ACTIVE))
                                    state.setStatus(Constants.N_STATE_ACTIVE);
                                else if (firm.getStatus().equals(Firm.STATUS_OFF)) //UNAPPROVED
                                    state.setStatus(Constants.N_STATE_UNAPPROVED);
                                else if (firm.getStatus().equals(Firm.STATUS_REJECTED))
                                    state.setStatus(Constants.N_STATE_REJECTED);
                            }
                            // This call does not switch threads here, because
                            // updateUiWithStateForFirm posts its own UI work.
                            updateUiWithStateForFirm(state);
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                runOnUiThread(() -> showUnknownError());
            }

            private void stopLoading() {
                getAlerts().wheelingProcessStop();
            }

            private void showUnknownError() {
                getAlerts().showUnknownMessage(false);
            }
        };
        new ZuppyRestApiService(this).getFirm(callback);
    }

    /**
     * Central status refresh for drivers. It first sets the state from the driver's own status,
     * then lets later checks override it, so the last matching rule wins. A trip with a vehicle
     * call gives the trip, payment or one of the two Bkm payment states, a vehicle call gives the
     * new-call or accepted-call state, and a started offer trip gives the trip state. For example,
     * an active driver whose call is accepted ends in N_STATE_VEHICLE_CALL_ACCEPTED.
     * updateUiWithStateForDriver then redraws and stores the state.
     */
    private void getStatusOfTheDriver() {

        CustomCallback callback = new CustomCallback<Wrapper2>(this, () -> getStatusOfTheDriver(), false) {
            @Override
            public void onResponse(@NonNull Response<Wrapper2> response) {

                runOnUiThread(() -> stopLoading());
                UserState state = new UserState();
                Wrapper2 wrapper = null;
                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();
                        if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            Data2 data = wrapper.getData();

                            // Suspended drivers are shown in the passive state, and off maps to
                            // unapproved.
                            if (data.getUser().getStatus() == Driver.STATUS_ACTIVE)
                                state.setStatus(Constants.N_STATE_ACTIVE);
                            else if (data.getUser().getStatus() == Driver.STATUS_PASSIVE)
                                state.setStatus(Constants.N_STATE_PASSIVE);
                            else if (data.getUser().getStatus() == Driver.STATUS_SUSPENDED)
                                state.setStatus(Constants.N_STATE_PASSIVE);
                            else if (data.getUser().getStatus() == Driver.STATUS_OFF) //UNAPPROVED
                                state.setStatus(Constants.N_STATE_UNAPPROVED);
                            else if (data.getUser().getStatus() == Driver.STATUS_REJECTED)
                                state.setStatus(Constants.N_STATE_REJECTED);

                            // A trip only counts here when it carries a vehicle call. Offer trips
                            // are handled by the else branch below, and only when no vehicle call
                            // is present.
                            if (data.getTrip() != null && data.getTrip().getVehicleCall() != null) {
                                state.setTrip(data.getTrip());
                                if (data.getTrip().getStatus() != null) {
                                    if (data.getTrip().getStatus().equals(Trip.STATUS_STARTED))
                                        state.setStatus(Constants.N_STATE_TRIP);
                                    else if (data.getTrip().getStatus().equals(Trip.STATUS_ENDED))
                                        state.setStatus(Constants.N_STATE_PAYMENT);
                                    else if (data.getTrip().getStatus().equals(Trip.STATUS_BKM_PAYMENT_PENDING))
                                        state.setStatus(Constants.N_STATE_BKM_PAYMENT_PENDING);
                                    else if (data.getTrip().getStatus().equals(Trip.STATUS_BKM_PAYMENT_FAILED))
                                        state.setStatus(Constants.N_STATE_BKM_PAYMENT_FAILED);
                                }
                            }
                            // A vehicle call overrides the status taken from the trip, but only
                            // when the call's own status is non-null. A call with no status is
                            // still stored and keeps the earlier state value.
                            if (data.getVehicleCall() != null) {
                                state.setVehicleCall(data.getVehicleCall());
                                if (data.getVehicleCall().getStatus() != null) {
                                    state.setVehicleCall(data.getVehicleCall());
                                    if (data.getVehicleCall().getStatus().equals(Constants.CALL_STATUS_ACTIVE))
                                        state.setStatus(Constants.N_STATE_VEHICLE_CALL);
                                    else if (data.getVehicleCall().getStatus().equals(Constants.CALL_STATUS_ACCEPTED))
                                        state.setStatus(Constants.N_STATE_VEHICLE_CALL_ACCEPTED);
                                }
                            } else if (data.getTrip() != null && data.getTrip().getOffer() != null) {


                                state.setTrip(data.getTrip());
                                if (data.getTrip().getStatus() != null &&
                                        data.getTrip().getStatus().equals(Trip.STATUS_STARTED)) {

                                    state.setStatus(Constants.N_STATE_TRIP);
                                }
                            }
                            Log.i(TAG, "getStatusOfTheDriver: " + state);
                            updateUiWithStateForDriver(state);
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                // Reached after an HTTP failure, a non-success body, or an exception while
                // building the state.
                Logger.e(TAG + " GetStatusOfTheUser Response Code: ", String.valueOf(response.code()));
                Wrapper2 finalWrapper = wrapper;
                runOnUiThread(() -> showResponseError(finalWrapper));
            }

            private void stopLoading() {
                getAlerts().wheelingProcessStop();
            }

            private void showResponseError(Wrapper2 finalWrapper) {
                getAlerts().showUnknownMessage(finalWrapper, false);
            }
        };
        ZuppyRestApiService service = new ZuppyRestApiService(this);
        // The spinner is posted, so this method can be called from response threads as well as
        // from the UI thread.
        runOnUiThread(() -> showLoadingForStatus());
        service.getStatusOfTheDriver(callback);
    }

    private TwilioService getTwilioService() {
        if (mTwilioService == null)
            mTwilioService = new TwilioService();

        return mTwilioService;
    }

    /**
     * Maps a vehicle type code from 0 to 3 onto its localized name. Any other code returns null,
     * which leaves the popup's type text empty.
     */
    private String getTypeName(int type) {
        switch (type) {
            case 0:
                return getString(R.string.van);
            case 1:
                return getString(R.string.minibus);
            case 2:
                return getString(R.string.midibus);
            case 3:
                return getString(R.string.bus);
            default:
                return null;
        }
    }

    /**
     * First half of the firm setup check that runs from onResume. With no vehicles it sets
     * flagFirmDriverVehicle and offers to open VehiclesActivity; otherwise it checks drivers next.
     * The spinner shown here is stopped by the no-vehicle dialog or by the response of
     * getDriversOfFirm.
     */
    private void getVehiclesOfFirm() {
        getAlerts().wheelingProcessShow();

        new ZuppyRestApiService(this).getVehiclesOfFirm(new CustomCallback<Wrapper>(this,
                () -> getVehiclesOfFirm()) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {

                if (response.isSuccessful()) {
                    try {
                        Wrapper wrapper = response.body();
                        if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            if (wrapper.getData().getVehicles().size() == 0) {
                                flagFirmDriverVehicle = true;
                                runOnUiThread(() -> showVehicleNotFound());
                            } else {
                                getDriversOfFirm();
                            }
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
            }

            private void showVehicleNotFound() {
                getAlerts().wheelingProcessStop();
                AlertDialog.Builder builder = new AlertDialog.Builder(self);
                builder.setTitle(getString(R.string.not_found_vehicle));
                builder.setMessage(getString(R.string.please_add_vehicle_for_request));
                builder.setNegativeButton(getString(R.string.later), (dialog, which) -> dialog.dismiss());
                builder.setPositiveButton(getString(R.string.add), (dialog, which) -> openAddVehicle(dialog, which));
                builder.create().show();
            }

            private void openAddVehicle(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(self, VehiclesActivity.class);
                intent.putExtra("add", true);
                startActivity(intent);
            }
        });
    }

    private void callTripPassenger(UserState state, View view) {
        Passenger passenger = state.getTrip().getPassenger();
        getTwilioService().call(self, passenger.getId(), passenger.getFirstName() + " " + passenger.getLastName());
    }

    /**
     * Slides the navigation button and the current bottom card down and sets them to GONE. Views
     * that are already gone are skipped, so the animation does not replay. Both views share one
     * Animation instance.
     */
    private void hideCard() {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);
        if (cardViewNavigation.getVisibility() != View.GONE) {
            cardViewNavigation.startAnimation(animation);
            cardViewNavigation.setVisibility(View.GONE);
        }

        if (activeCard != null && activeCard.getVisibility() != View.GONE) {
            activeCard.startAnimation(animation);
            activeCard.setVisibility(View.GONE);
        }
    }

    private void hideTopViews() {
        hideTopViews(false);
    }

    /**
     * With inline true, only the active and passive toggles fade to transparent; they stay VISIBLE
     * and the other top views are left as they are. With inline false, each visible top view
     * slides up and becomes GONE. showTopViews restores alpha to 1, which undoes either form.
     */
    private void hideTopViews(boolean inline) {
        for (View view : topViews) {
            if (inline && (view == cardViewActive || view == cardViewPassive)) {
                view.animate().alpha(0f).setDuration(250);
            } else if (!inline && view.getVisibility() != View.GONE) {
                view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_up));
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds the views and listeners once per creation. Drivers get the active/passive toggles as
     * top views. Firms get the menu and new-request cards, and the toggles are hidden outright.
     * Top views start hidden, and the navigation, tracker and traffic buttons stay GONE until a
     * route card or mapLoaded shows them.
     */
    private void init() {
        textViewOfferCount = (TextView) findViewById(R.id.textViewOfferCount);
        cardViewActive = (CardView) findViewById(R.id.cardViewActive);
        cardViewPassive = (CardView) findViewById(R.id.cardViewPassive);

        cardViewNavigation = (CardView) findViewById(R.id.cardViewNavigation);
        cardViewNavigation.setVisibility(View.GONE);
        cardViewNavigation.setOnClickListener(this::onNavigationClicked);

        cardViewTracker = findViewById(R.id.cardViewTracker);
        cardViewTracker.setVisibility(View.GONE);
        cardViewTracker.setOnClickListener(this::onMyLocationClicked);

        if (Application.isDriver(this)) {
            topViews = new View[]{cardViewActive, cardViewPassive};
        } else {
            topViews = new View[]{findViewById(R.id.cardViewMenu),
                    findViewById(R.id.cardViewNewRequest)};

            cardViewActive.setVisibility(View.GONE);
            cardViewPassive.setVisibility(View.GONE);
        }
        hideTopViews();
        layoutCard = (LinearLayout) findViewById(R.id.layoutCard);
        layoutCard.addOnLayoutChangeListener(this::onLayoutChanged);

        findViewById(R.id.layoutNewRequest).setOnClickListener(this::openRequests);
        // Both toggles go into one array, which updateDriverState passes to its callback whichever
        // toggle was tapped.
        View[] views = new View[]{cardViewActive, cardViewPassive};
        cardViewActive.setOnClickListener(view -> activateDriver(views, view));
        cardViewPassive.setOnClickListener(view -> deactivateDriver(views, view));

        findViewById(R.id.layoutMenu).setOnClickListener(this::onMenuButtonClicked);

        cardViewTraffic = findViewById(R.id.cardViewTraffic);
        cardViewTraffic.setVisibility(View.GONE);
        cardViewTraffic.setOnClickListener(this::toggleTrafficLayer);


    }

    /**
     * Checks only fine location; background location is handled in enableMyLocation.
     */
    private boolean isLocationPermissionAccepted() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Loads the passenger's photo into the route card. The accepted-call branch calls it only when
     * a profile picture is set.
     */
    private void loadCustomerPhoto(View card, UserState state) {
        ImageView imageView = (ImageView)
                card.findViewById(R.id.imageViewCustomerPhotoRoute);
        Helper.setImage(self, imageView, state.getVehicleCall().getPassenger().getProfilePic());
    }

    /**
     * Thin wrappers used as retry actions and click targets. Each one re-enters the named step
     * with the same arguments, so a retry repeats the request unchanged.
     */
    private void retryAcceptCall(View view) {
        acceptCall(view);
    }

    private void retryCalculateEndLocation(View view) {
        endCallTrip1_calculateEndLocation(view);
    }

    private void retryCalculateTripAmount(EndCallTrip endCallTrip, View view) {
        endCallTrip2_calculateTripAmount(endCallTrip, view);
    }

    /**
     * The complete-trip button starts the whole end-trip chain from the location upload, posted to
     * the UI thread.
     */
    private void retryCompleteTrip(View view) {
        runOnUiThread(() -> retrySendLocations(view));
    }

    private void retryEndCallTrip(PaymentDialog paymentDialog, EndCallTrip endCallTrip, View view) {
        endCallTrip4_end(paymentDialog, endCallTrip, view);
    }

    private void retryEndTripOffer(long tripId, View view) {
        endTripOffer(tripId, view);
    }

    private void retryGetDriverStatus(View view) {
        getStatusOfTheDriver();
    }

    private void retryMakePayment(PaymentDialog paymentDialog, Payment payment, int paymentType, View view) {
        makePaymentForTrip(paymentDialog, payment, paymentType, view);
    }

    private void retryPaymentFailedConfirm(long tripId, Integer discount, Integer points, View view) {
        bkmPaymentFailedConfirm(tripId, discount, points, view);
    }

    private void retryPendingRoute(View view) {
        reCalculatePendingRoute();
    }

    private void retryPendingTripRoute(View view) {
        reCalculatePendingTripRoute();
    }

    private void retrySendLocations(View view) {
        endCallTrip0_sendLocations(view);
    }

    private void retryStartTrip(View view) {
        startTrip(view);
    }

    private void retryTripAmountCalculation(EndCallTrip endCallTrip, View view) {
        endCallTrip2_calculateTripAmount(endCallTrip, view);
    }

    private void retryUpdateDriverState(final int driverStatus, View[] views) {
        updateDriverState(driverStatus, views);
    }

    /**
     * Declines the pending vehicle call; it also runs when the accept countdown reaches zero. The
     * countdown and ring stop first, even when no call turns out to be stored. Success clears the
     * stored state and, unless the activity is finishing, closes the dialog and refreshes.
     * CODE_CALL_ACCEPTED closes the dialog, refreshes, and shows the server's detail text when
     * there is one.
     */
    private void rejectCall() {

        stopCallAcceptCountdown();

        VehicleCall vehicleCall = Application.getCurrentState(this).getVehicleCall();
        if (vehicleCall == null)
            return;

        CustomCallback callback = new CustomCallback<Wrapper>(this,
                () -> rejectCall()) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {

                Wrapper wrapper = null;
                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();
                        if (wrapper != null) {
                            String status = wrapper.getStatus();

                            if (status.equals(Constants.CODE_SUCCESS)) {
                                Application.clearCurrentState(self);

                                if (!isFinishing()) {
                                    runOnUiThread(() -> refreshAfterReject());
                                }
                                return;
                            } else if (status.equals(Constants.CODE_CALL_ACCEPTED)) {
                                Wrapper rejectedWrapper = wrapper;
                                runOnUiThread(() -> showRejectDetail(rejectedWrapper));
                            } else {
                                Wrapper otherWrapper = wrapper;
                                runOnUiThread(() -> showResponseError(otherWrapper));
                            }
                            // Any other non-null response shows the error message, with the
                            // stored state untouched.
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                Wrapper finalWrapper = wrapper;
                runOnUiThread(() -> showResponseError(finalWrapper));
            }

            private void refreshAfterReject() {
                if (newCallDialog != null && newCallDialog.isShowing())
                    newCallDialog.dismiss();
                getStatusOfTheDriver();
            }

            private void showRejectDetail(Wrapper wrapper) {
                if (newCallDialog != null && newCallDialog.isShowing())
                    newCallDialog.dismiss();
                getStatusOfTheDriver();
                if (wrapper.getDetailMessage() != null) {
                    getAlerts().showErrorMessage(wrapper.getDetailMessage());
                }
            }

            private void showResponseError(Wrapper finalWrapper) {
                getAlerts().showUnknownMessage(finalWrapper);
            }
        };
        ZuppyRestApiService restService = new ZuppyRestApiService(this);
        restService.rejectCall(callback, vehicleCall.getId());
    }

    /**
     * Runs on the worker thread started by endCallTrip1_calculateEndLocation. The blocking reverse
     * geocode must return an address before pricing can continue. When it returns null the chain
     * stops here without a message.
     */
    private void resolveEndLocation(LatLng latLng, EndCallTrip endCallTrip, View view) {
        ZuppyRestApiService service = new ZuppyRestApiService(self);
        String address = service.getLongAddressOfLocation(latLng);
        if (address != null) {
            endCallTrip.setEndLocation(address);
            runOnUiThread(() -> retryCalculateTripAmount(endCallTrip, view));
        }
    }

    /**
     * Returns true when any vehicle in the list has the given id. updateVehicleMarkers uses it to
     * find markers whose vehicle is no longer in the latest list.
     */
    private boolean searchItemInList(long vehicleId, List<Vehicle> vehicleList) {
        for (Vehicle vehicle : vehicleList) {
            if (vehicle.getId().equals(vehicleId))
                return true;
        }
        return false;
    }

    /**
     * Replaces whatever layoutCard held with the given card and slides the container up. With
     * inline true the navigation button appears with the same animation; this is used for the
     * accepted-call and trip cards, which have a destination. Otherwise the navigation button
     * slides down and hides.
     */
    private void showCard(View card, boolean inline) {
        hideCard();

        layoutCard.removeAllViews();
        layoutCard.addView(card);
        layoutCard.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
        layoutCard.startAnimation(animation);
        activeCard = layoutCard;
        if (inline) {
            cardViewNavigation.setVisibility(View.VISIBLE);
            cardViewNavigation.startAnimation(animation);
        } else {
            animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);
            cardViewNavigation.startAnimation(animation);
            cardViewNavigation.setVisibility(View.GONE);
        }
    }

    /**
     * Shown after location permission is denied. Its presence lets onResume detect the return from
     * settings and finish the location setup.
     */
    private void showLocationPermissionDialog() {
        permissionDialog = new AlertDialog.Builder(this).create();
        permissionDialog.setCanceledOnTouchOutside(false);
        permissionDialog.setMessage(getString(R.string.allow_all_the_time_permission));
        permissionDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.go_to_settings), (dialog, which) -> openAppSettings(dialog, which));
        permissionDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no), (dialog, which) -> dialog.dismiss());
        permissionDialog.show();
    }

    private void showPermissionDialogForCalling() {
        permissionDialog = new AlertDialog.Builder(this).create();
        permissionDialog.setCanceledOnTouchOutside(false);
        permissionDialog.setMessage(getString(R.string.needed_mic_permission));
        permissionDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.go_to_settings), (dialog, which) -> openMicrophoneSettings(dialog, which));
        permissionDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no), (dialog, which) -> dialog.dismiss());
        permissionDialog.show();
    }

    /**
     * Opens this app's system details page. FLAG_ACTIVITY_NEW_TASK runs the settings screen in its
     * own task.
     */
    private void openAppSettings(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void openMicrophoneSettings(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void showPaymentDialog(EndCallTrip endCallTrip) {
        paymentDialog = new PaymentDialog(this, endCallTrip);
        paymentDialog.show();
    }

    /**
     * Converts the last broadcast position to a map LatLng, or returns null before the first one
     * arrives. Callers treat null as GPS being unavailable.
     */
    public LatLng getLatLng() {
        if (mLocation == null) {
            return null;
        }
        return new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
    }

    public Location getLocation() {
        return mLocation;
    }

    /**
     * Makes every top view VISIBLE at full opacity and slides it down, whichever form of
     * hideTopViews hid it.
     */
    private void showTopViews() {
        for (View view : topViews) {
            view.setVisibility(View.VISIBLE);
            view.setAlpha(1.0f);
            view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_down));
        }
    }

    /**
     * Starts the trip for the accepted vehicle call at the current position; with no position it
     * offers a retry instead. The stored my-trips preferences are cleared before the request. On
     * success a trip UserState is built locally from the returned trip and drawn, without another
     * status fetch.
     */
    private void startTrip(View view) {
        LatLng start = getLatLng();
        if (start == null) {
            getAlerts().showConfirmationDialog(getString(R.string.please_enable_gps_services),
                    getString(R.string.try_again), getString(R.string.cancel), () -> retryStartTrip(view), null);
            return;
        }

        Application.clearMyTripsPrefs(this);
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(this,
                () -> retryStartTrip(view)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {

                runOnUiThread(() -> stopLoading());

                Wrapper wrapper = null;
                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();
                        if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            UserState state = new UserState(Constants.N_STATE_TRIP);
                            state.setTrip(wrapper.getData().getTrip());
                            updateUiWithStateForDriver(state);
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                Wrapper finalWrapper = wrapper;
                runOnUiThread(() -> showResponseError(finalWrapper));
            }

            private void stopLoading() {
                getAlerts().wheelingProcessStop();
            }

            private void showResponseError(Wrapper finalWrapper) {
                getAlerts().showUnknownMessage(finalWrapper);
            }
        };
        callback.setLockViews(view);
        ZuppyRestApiService service = new ZuppyRestApiService(this);
        getAlerts().wheelingProcessShow();
        service.startTrip(callback, Application.getCurrentState(this).getVehicleCall().getId(), start);
    }

    /**
     * Works even with no countdown running: the playing check skips the stop, and
     * removeCallbacksAndMessages(null) does nothing when the queue is empty.
     */
    private void stopCallAcceptCountdown() {
        if (mediaPlayer != null && mediaPlayer.isPlaying())
            mediaPlayer.stop();
        callAcceptHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Fetches the menu badge counts, stores them, and shows their sum on the menu badge. A null
     * count is taken as 0, so 3 requests, no trips and 4 notifications show 7. The badge hides at
     * 0, and a total above 100 is displayed as 99+. Failures are ignored.
     */
    private void updateMenuStats() {
        ZuppyRestApiService service = new ZuppyRestApiService(this);
        service.getUserMenuStats(new Callback<Wrapper>() {
            @Override
            public void onResponse(Call<Wrapper> call, Response<Wrapper> response) {

                if (response.isSuccessful()) {
                    Wrapper wrapper = response.body();
                    if (wrapper != null && wrapper.isSuccess()) {
                        MenuBadge menuBadge = wrapper.getData().getUserMenuStats();
                        Application.setMenuBadges(self, menuBadge);
                        int notificationCount = (menuBadge.getRequests() == null ? 0 : menuBadge.getRequests())
                                + (menuBadge.getTrips() == null ? 0 : menuBadge.getTrips())
                                + (menuBadge.getNotifications() == null ? 0 : menuBadge.getNotifications());
                        runOnUiThread(() -> showNotificationCount(notificationCount));
                    }
                }
            }

            @Override
            public void onFailure(Call<Wrapper> call, Throwable t) {

            }

            private void showNotificationCount(int notificationCount) {
                findViewById(R.id.layoutNotifications2).setVisibility(notificationCount > 0 ? View.VISIBLE : View.GONE);
                String countString = String.valueOf(notificationCount);
                if (notificationCount > 100)
                    countString = "99+";
                ((TextView) findViewById(R.id.textViewNotificationCount2)).setText(countString);
            }
        });
    }

    private void updateUI() {
        updateUI(new UserState(), null);
    }

    /**
     * Turns a UserState into screen changes and stores it through Application.setCurrentState.
     * Most cases post a single draw call to the UI thread. The accepted-call case builds its card
     * directly and starts the route work. In the trip case, calculateTripRoute stores the state
     * from its worker thread. The Bkm payment-failed case only opens its fragment, does not store
     * the state, and skips opening when the fragment is already added.
     */
    private void updateUiWithStateForDriver(UserState state) {
        UserState userState = Application.getCurrentState(this);

        int newStatus = state.getStatus();
        switch (newStatus) {
            case Constants.N_STATE_ACTIVE:
                runOnUiThread(() -> updateUI());
                Application.setCurrentState(this, state);
                break;
            case Constants.N_STATE_PASSIVE:
                runOnUiThread(() -> showPassiveState(state));
                Application.setCurrentState(this, state);
                break;
            case Constants.N_STATE_UNAPPROVED:
                runOnUiThread(() -> showUnapprovedState(state));
                Application.setCurrentState(this, state);
                break;
            case Constants.N_STATE_REJECTED:
                runOnUiThread(() -> showRejectedState(state));
                Application.setCurrentState(this, state);
                break;
            case Constants.N_STATE_VEHICLE_CALL:
                runOnUiThread(() -> showNewCallState(state));
                Application.setCurrentState(this, state);
                break;
            // Builds the route card with the start, call and cancel buttons and the passenger
            // details, then draws the pickup route. With no known location, the card and state are
            // parked in pendingRoute and onLocationChanged completes the route later. With a
            // location, calculateRoute runs on a new thread.
            case Constants.N_STATE_VEHICLE_CALL_ACCEPTED: {
                LatLng start = state.getVehicleCall().getStartLatLng();
                String passengerName = state.getVehicleCall().getPassenger().getFirstName() + " " +
                        state.getVehicleCall().getPassenger().getLastName();
                String startAddress = state.getVehicleCall().getStartLocation();
                Date callTime = state.getVehicleCall().getCallTime();
                View card = getCard(MainCard.route);
                card.findViewById(R.id.layoutButtonRoute).setOnClickListener(view -> startTripDialog(view));
                card.findViewById(R.id.layoutCallPassenger).setOnClickListener(this::onCallClicked);
                card.findViewById(R.id.layoutButtonCancel).setOnClickListener(view -> showCancelTripConfirmation(view));
                ((TextView) card.findViewById(R.id.textViewCustomerNameRoute)).setText(passengerName);
                ((TextView) card.findViewById(R.id.textViewCustomerAddressRoute)).setText(startAddress);
                if (state.getVehicleCall().getPassenger().getProfilePic() != null) {
                    runOnUiThread(() -> loadCustomerPhoto(card, state));
                }

                if (newCallDialog != null && newCallDialog.isShowing()) {
                    runOnUiThread(() -> dismissNewCallDialog());
                }

                if (getLocation() == null) {
                    pendingRoute = new PendingRoute(card, state);
                    runOnUiThread(() -> showRouteLoading());
                } else {
                    new Thread(() -> calculateRoute(start)).start();
                }

                card.findViewById(R.id.layoutRemainingTime);
                TextView textViewRemainingTime = (TextView) card.findViewById(R.id.textViewTripStartTime);
                TextView textViewRemainingTimeVal = (TextView) card.findViewById(R.id.textViewRemainingTimeVal);
                if (callTime != null) {
                    int val = Application.getCallRemainingTime(self);
                    // The expected arrival is the call time plus the configured remaining time,
                    // added through Helper.addMinutes. The ticker counts down to it once per
                    // second. 150 s left shows 2 min because minutes use integer division, exactly
                    // 60 s shows 60 sec, and at 0 or below it shows 0 sec and stops rescheduling.
                    Date vehicleComingTime = Helper.addMinutes(callTime, val);
                    textViewRemainingTime.setText(getString(R.string.trip_time_x,
                            Constants.shortFormat.format(vehicleComingTime)));

                    if (vehicleComingInfoHandler == null) {
                        vehicleComingInfoHandler = new Handler();
                    }
                    vehicleComingInfoHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            long duration = vehicleComingTime.getTime() - System.currentTimeMillis();
                            long duration_sec = duration / 1000;
                            if (duration_sec <= 0) {
                                textViewRemainingTimeVal.setText("0 " + getString(R.string.sec_short));
                            } else {
                                if (duration_sec > 60) {
                                    long duration_min = duration_sec / 60;
                                    textViewRemainingTimeVal.setText(duration_min + " " + getString(R.string.min_short));
                                } else {
                                    textViewRemainingTimeVal.setText(duration_sec + " " + getString(R.string.sec_short));
                                }
                                vehicleComingInfoHandler.postDelayed(this, 1000); //calls every 1 second
                            }
                        }
                    });
                }

                ((TextView) card.findViewById(R.id.textViewCustomerNameRoute)).setText(passengerName);
                ((TextView) card.findViewById(R.id.textViewCustomerAddressRoute)).setText(startAddress);

                // The own-position marker is refreshed and the passenger's pickup marker placed
                // before the card is shown and the state stored.
                if (isLocationPermissionAccepted()) {
                    map.updateMarkerMe();
                }
                map.addMarkerPassenger(start);


                updateUI(state, card);
                Application.setCurrentState(this, state);

                break;
            }
            // The trip card shows the pickup and drop-off addresses. The pickup-to-drop-off route
            // is fetched on a worker thread, and calculateTripRoute posts the drawing and stores
            // the state, so nothing is stored here.
            case Constants.N_STATE_TRIP: {
                View card = getCard(MainCard.completeTrip);
                card.findViewById(R.id.layoutButtonCompleteTrip).setOnClickListener(view -> retryCompleteTrip(view));
                card.findViewById(R.id.layoutCallPassenger).setOnClickListener(view -> callTripPassenger(state, view));
                TextView textViewRouteDuration = (TextView) card.findViewById(R.id.textViewInTripRouteDuration);
                TextView textViewRouteDistance = (TextView) card.findViewById(R.id.textViewInTripRouteDistance);
                ((TextView) card.findViewById(R.id.textViewA)).setText(state.getTrip().getPickUpLocation());
                ((TextView) card.findViewById(R.id.textViewB)).setText(state.getTrip().getDropOffLocation());
                new Thread(() -> calculateTripRoute(state, textViewRouteDuration, textViewRouteDistance, card)).start();
            }

            break;

            case Constants.N_STATE_PAYMENT:
                runOnUiThread(() -> showPaymentForState(state));
                Application.setCurrentState(this, state);
                break;

            case Constants.N_STATE_BKM_PAYMENT_PENDING:
                runOnUiThread(() -> showBkmPaymentPendingState(state));
                Application.setCurrentState(this, state);
                break;

            case Constants.N_STATE_BKM_PAYMENT_FAILED:
                if (bkmPaymentFailedFragment == null || !bkmPaymentFailedFragment.isAdded()) {
                    bkmPaymentFailedFragment = BkmPaymentFailedFragment.newInstance(state.getTrip());
                    bkmPaymentFailedFragment.show(getSupportFragmentManager(), bkmPaymentFailedFragment.getTag());
                }
                break;
        }
    }

    /**
     * Firm counterpart of updateUiWithStateForDriver. An active firm clears the stored state
     * instead of saving it. Unapproved and rejected states are stored and shown with their cards,
     * and any other status changes nothing.
     */
    private void updateUiWithStateForFirm(UserState state) {
        int newStatus = state.getStatus();
        switch (newStatus) {
            case Constants.N_STATE_ACTIVE:
                runOnUiThread(() -> updateUI());
                Application.clearCurrentState(this);
                break;
            case Constants.N_STATE_UNAPPROVED:
                runOnUiThread(() -> showUnapprovedStateFirm(state));
                Application.setCurrentState(this, state);
                break;
            case Constants.N_STATE_REJECTED:
                runOnUiThread(() -> showRejectedStateFirm(state));
                Application.setCurrentState(this, state);
                break;
        }
    }

    /**
     * Shows the incoming-call dialog for drivers; firms only get their top views. If the dialog
     * for the same call id is already showing, nothing changes, so repeated status refreshes do
     * not restart the ring and countdown. The call id is recorded as last shown even when the
     * activity is finishing and the dialog stays hidden.
     */
    private void updateUI(VehicleCall vehicleCall) {
        if (!Application.isDriver(this)) {
            showTopViews();
        } else {
            hideTopViews(true);
            hideCard();

            if (Application.getCurrentState(this) != null &&
                    Application.getCurrentState(this).getVehicleCall() != null &&
                    Application.getCurrentState(this).getVehicleCall().getId().equals(vehicleCall.getId()) &&
                    newCallDialog != null && newCallDialog.isShowing())
                return;

            // Any earlier dialog is dismissed before its replacement is created. The new dialog's
            // constructor then stops the timer and the sound.
            if (newCallDialog != null)
                newCallDialog.dismiss();

            newCallDialog = new NewCallDialog(vehicleCall);
            if (!MapActivity.this.isFinishing())
                newCallDialog.show();
            Application.setLastShownCallId(this, vehicleCall.getId());

            Logger.d(TAG, "activity is " + (MapActivity.this.isFinishing() ? "finished" : "not finished"));
            Logger.d(TAG, "newCallDialog show");
        }
    }

    /**
     * Applies the layout for a state. For firms, only the active, unapproved and rejected states
     * have an effect. For drivers, the active state clears routes and markers, styles the toggles
     * with active selected, closes any incoming-call dialog and resets the map padding to 12 dp.
     * The passive state styles the toggles the other way and shows the passive card. Unapproved
     * fades the toggles, rejected and Bkm pending hide the top views, and the accepted-call and
     * trip states show their card with the navigation button.
     */
    private void updateUI(UserState state, View card) {
        if (!Application.isDriver(this)) {
            if (state.getStatus().equals(Constants.N_STATE_ACTIVE)) {
                showTopViews();
                hideCard();
            } else if (state.getStatus().equals(Constants.N_STATE_UNAPPROVED) || state.getStatus().equals(Constants.N_STATE_REJECTED)) {
                hideTopViews(true);
                showCard(card, false);
                findViewById(R.id.cardViewMenu).setVisibility(View.VISIBLE);
                findViewById(R.id.cardViewNewRequest).setVisibility(View.VISIBLE);
            }
        } else {
            switch (state.getStatus()) {
                case Constants.N_STATE_ACTIVE:
                    showTopViews();
                    map.removeRoute();
                    map.removeMarkerA();
                    map.removeMarkerB();
                    map.removePassengerShape();

                    if (isLocationPermissionAccepted()) {
                        map.updateMarkerMe();
                    }
                    cardViewActive.setCardBackgroundColor(ContextCompat.getColor(this, R.color.theme_color));
                    ((TextView) findViewById(R.id.textViewActiveText)).setTextColor(ContextCompat.getColor(this, R.color.black));
                    cardViewPassive.setCardBackgroundColor(ContextCompat.getColor(this, R.color.white));
                    ((TextView) findViewById(R.id.textViewPassiveText)).setTextColor(ContextCompat.getColor(this, R.color.black));
                    // The toggle for the current state is disabled, so only a change to the other
                    // state can be requested.
                    cardViewActive.setEnabled(false);
                    cardViewPassive.setEnabled(true);
                    hideCard();

                    if (newCallDialog != null && newCallDialog.isShowing()) {
                        stopCallAcceptCountdown();
                        newCallDialog.dismiss();
                        newCallDialog = null;
                    }
                    int padding = Helper.dpToPx(this, 12);
                    map.getMap().setPadding(padding, padding, padding, padding);
                    break;
                case Constants.N_STATE_PASSIVE:
                    cardViewActive.setCardBackgroundColor(ContextCompat.getColor(this, R.color.white));
                    ((TextView) findViewById(R.id.textViewActiveText)).setTextColor(ContextCompat.getColor(this, R.color.black));
                    cardViewPassive.setCardBackgroundColor(ContextCompat.getColor(this, R.color.disabled_button));
                    ((TextView) findViewById(R.id.textViewPassiveText)).setTextColor(ContextCompat.getColor(this, R.color.white));
                    cardViewActive.setEnabled(true);
                    cardViewPassive.setEnabled(false);
                    showTopViews();
                    showCard(card, false);
                    break;

                case Constants.N_STATE_UNAPPROVED:
                    hideTopViews(true);
                    showCard(card, false);
                    break;

                case Constants.N_STATE_REJECTED:
                case Constants.N_STATE_BKM_PAYMENT_PENDING:
                    hideTopViews();
                    showCard(card, false);
                    break;
                case Constants.N_STATE_VEHICLE_CALL_ACCEPTED:
                case Constants.N_STATE_TRIP:
                    hideTopViews();
                    showCard(card, true);
                    break;
            }
        }
    }

    /**
     * Brings vehicleList and the map markers in line with the latest vehicle list. Known ids get
     * their fields copied over. If the type changed, the marker's icon is replaced and its
     * position is left for the next update; otherwise the marker moves. New ids get a marker when
     * the map can create one. Finally every entry whose id is absent from the list loses its
     * marker, so an empty list removes them all.
     */
    private void updateVehicleMarkers(List vehicles) {
        for (Vehicle vehicle : (List<Vehicle>) vehicles) {
            boolean hasMarker = false;
            for (VehicleMarker vehicleMarker : vehicleList) {
                if (vehicle.getId().equals(vehicleMarker.vehicle.getId())) {
                    hasMarker = true;

                    vehicleMarker.vehicle.setBrandModel(vehicle.getBrandModel());
                    vehicleMarker.vehicle.setPlate(vehicle.getPlate());
                    vehicleMarker.vehicle.setLatLng(vehicle.getLatLng());
                    vehicleMarker.vehicle.setStatus(vehicle.getStatus());
                    vehicleMarker.vehicle.setSeatCount(vehicle.getSeatCount());
                    vehicleMarker.vehicle.setDriver(vehicle.getDriver());
                    Marker marker = getMarker(vehicleMarker.vehicle.getId());
                    if (marker != null) {
                        if (!vehicleMarker.vehicle.getType().equals(vehicle.getType())) {
                            marker.setIcon(BitmapDescriptorFactory.fromResource(Helper.getVehicleIconId(vehicle.getType())));
                        } else {
                            marker.setPosition(vehicle.getLatLng());
                        }
                    }

                    // The type is copied last so that the comparison above still sees the old
                    // type.
                    vehicleMarker.vehicle.setType(vehicle.getType());
                }
            }
            if (!hasMarker && map != null) {
                Marker marker = map.createMarker(vehicle.getLatLng(), String.valueOf(vehicle.getId()), Helper.getVehicleIconId(vehicle.getType()));
                if (marker != null) {
                    vehicleList.add(new VehicleMarker(vehicle, marker));
                }
            }
        }

        Iterator iterator = vehicleList.iterator();
        while (iterator.hasNext()) {
            VehicleMarker vehicleMarker = (VehicleMarker) iterator.next();
            if (!searchItemInList(vehicleMarker.vehicle.getId(), vehicles)) {
                map.removeMarker(vehicleMarker.marker);
                iterator.remove();
            }
        }
    }

    /**
     * Incoming-call dialog that a touch outside does not close. Creating it stops any earlier
     * countdown, vibrates, starts a looping ring, and starts a countdown that calls rejectCall
     * when it reaches zero. Accept goes to acceptCall. Reject, and either confirming or cancelling
     * the back-press prompt, go to rejectCall.
     */
    private class NewCallDialog extends Dialog {

        private long id;

        NewCallDialog(VehicleCall info) {
            super(self, R.style.LightStyle);
            this.id = info.getId();
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            setContentView(R.layout.layout_new_call);

            stopCallAcceptCountdown();
            Helper.vibrate(getContext(), 120);

            if (mediaPlayer != null)
                mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.taxi_call_2);
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
            // The expiry value is doubled because each tick lasts 500 ms. With a value of 30, max
            // and the counter are both 60. The first tick runs at once and each tick advances the
            // bar by one. Vibration fires on even counts, so once per second. After 60 ticks the
            // counter is 0, and the run at about 30 s calls rejectCall.
            callRemainingTimeForAccept = Application.getCallExpiryTime(self);
            int max = callRemainingTimeForAccept * 2;
            callRemainingTimeForAccept = callRemainingTimeForAccept * 2;
            ProgressBar progressBar = findViewById(R.id.progressBar);
            progressBar.setMax(max);

            callAcceptHandler.removeCallbacksAndMessages(null);
            callAcceptHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (callRemainingTimeForAccept <= 0) {
                        rejectCall();
                    } else {
                        progressBar.setProgress(max - callRemainingTimeForAccept);
                        // visual (gorsel) effects
                        callRemainingTimeForAccept--;
                        if (callRemainingTimeForAccept % 2 == 0) {
                            Helper.vibrate(getContext(), 50);
                        }
                        callAcceptHandler.postDelayed(this, 500);
                    }
                }
            }, 0);
            findViewById(R.id.layoutAccept).setOnClickListener(view -> acceptCall(view));
            findViewById(R.id.textViewReject).setOnClickListener(this::onRejectClicked);
            ((TextView) findViewById(R.id.textViewPassengerName)).setText(Helper.filterName(info.getPassenger().getFirstName() + " " + info.getPassenger().getLastName()));
            ((TextView) findViewById(R.id.textViewStartLocation)).setText(info.getStartLocation());

            // The title uses either the hour or the minute string. 120 divides evenly by 60 and is
            // shown as 2 through the hour string; 45 is shown as 45 through the minute string.
            int callRemainingTime = Application.getCallRemainingTime(self);
            String message;
            if (callRemainingTime % 60 == 0)
                message = getString(R.string.x_in_hour_call_request, callRemainingTime / 60);
            else
                message = getString(R.string.x_in_min_call_request, callRemainingTime);
            ((TextView) findViewById(R.id.textViewTitle)).setText(message);
        }


        public long getId() {
            return id;
        }

        private void onRejectClicked(View view) {
            rejectCall();
        }

        private void onRejectCancelled(DialogInterface dialog) {
            dialog.dismiss();
            rejectCall();
        }

        private void onRejectConfirmed(DialogInterface dialog, int which) {
            dialog.dismiss();
            rejectCall();
        }


        /**
         * Back asks for confirmation. Yes rejects the call, and so does cancelling the prompt with
         * back or an outside tap. Only No returns to the call dialog.
         */
        @Override
        public void onBackPressed() {
            AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.setMessage(getString(R.string.are_you_sure_reject_call));
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes), this::onRejectConfirmed);
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no), (dialog1, which) -> dialog1.dismiss());
            dialog.setOnCancelListener(this::onRejectCancelled);
            dialog.show();
        }


    }

    /**
     * Handles each location broadcast once mLocation has been updated. The first location after
     * the map loads zooms in once. Every location refreshes the own marker and retries any pending
     * route. It then checks whether the drawn route needs refreshing from the server, based on the
     * driver's distance from the route start and the route's age.
     */
    public void onLocationChanged() {
        Log.i(TAG, "onLocationChanged: " + mLocation);
        if (flagMapLoaded && !initialZoomed) {
            map.initialZoom();
            initialZoomed = true;
        }
        map.updateMarkerMe();

        if (pendingRoute != null) {
            reCalculatePendingRoute();
        }
        if (pendingRouteTrip != null) {
            reCalculatePendingTripRoute();
        }

        if (map.getRoute() != null) {
            // The measured gap is from the driver to where the stored route begins.
            LatLng driverPosition = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
            LatLng routeStart = map.getRoute().getStart();
            if (routeStart != null) {
                int distance = Integer.parseInt(Helper.distance(driverPosition, routeStart));
                // A route with no recorded update time keeps an age of 0, so it can reach neither
                // interval.
                long updatedTime = 0L;
                if (map.getRoute().getUpdatedTime() != null)
                    updatedTime = System.currentTimeMillis() - map.getRoute().getUpdatedTime();
                // && binds tighter than ||, so this reads (near AND aged 20 s) OR (far AND aged 10
                // s). With distance 12 and age 25000 ms, the near branch refreshes. With distance
                // 30, neither branch ever does. With distance 80 and age 12000 ms, the far branch
                // does. A distance of exactly 0 only counts on the far side, so it never triggers.
                if (distance != 0 && distance <= ROUTE_NEAR_RECALCULATE_MIN_DISTANCE &&
                        updatedTime >= ROUTE_NEAR_FORCE_RECALCULATE_MIN_INTERVAL ||
                        distance > ROUTE_FAR_RECALCULATE_DISTANCE &&
                                updatedTime >= ROUTE_FAR_FORCE_RECALCULATE_MIN_INTERVAL)
                    map.updateRouteFromServer();
            }
        }
    }


    /**
     * Accepts the pending vehicle call. A cancelled-call dialog that is still showing is closed,
     * and the countdown stops before anything else. With no stored call, the spinner is stopped
     * and nothing is sent. Success refreshes the status, which draws the route card. A non-success
     * body clears the stored state, closes the call dialog and redraws, and control then continues
     * to the shared error display with that body.
     */
    private void acceptCall(View view) {
        if (callCancelledDialog != null && callCancelledDialog.isShowing())
            callCancelledDialog.dismiss();
        stopCallAcceptCountdown();
        getAlerts().wheelingProcessShow();
        if (Application.getCurrentState(this).getVehicleCall() == null) {
            getAlerts().wheelingProcessStop();
            return;
        }

        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(this,
                () -> retryAcceptCall(view)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {

                runOnUiThread(() -> stopLoading());

                Wrapper wrapper = null;
                if (response.isSuccessful()) {
                    wrapper = response.body();
                    if (wrapper != null) {
                        if (wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            runOnUiThread(() -> refreshDriverStatus());
                            return;
                        }
                        Application.clearCurrentState(self);
                        runOnUiThread(() -> resetCallAndUpdate());
                    }
                }
                Wrapper finalWrapper = wrapper;
                runOnUiThread(() -> showResponseError(finalWrapper));
            }

            private void stopLoading() {
                getAlerts().wheelingProcessStop();
            }

            private void refreshDriverStatus() {
                getStatusOfTheDriver();
            }

            private void resetCallAndUpdate() {
                if (newCallDialog != null && newCallDialog.isShowing())
                    newCallDialog.dismiss();
                updateUI();
            }

            private void showResponseError(Wrapper finalWrapper) {
                getAlerts().showUnknownMessage(finalWrapper);
            }
        };
        callback.setLockViews(view);
        ZuppyRestApiService restService = new ZuppyRestApiService(this);
        restService.acceptCall(callback, Application.getCurrentState(this).getVehicleCall().getId());
    }

    /**
     * Worker-thread half of the pending pickup route. It computes the route from the current
     * position to the call's start and hands the result, which may be null, to
     * onPendingRouteCalculated on the UI thread.
     */
    private void calculatePendingRoute(UserState state, View card) {
        RemoteRoute route = new ZuppyRestApiService(self).createRoute(getLatLng(),
                state.getVehicleCall().getStartLatLng());
        runOnUiThread(() -> onPendingRouteCalculated(route, state, card));
    }

    private void calculatePendingTripRoute(LatLng end, TextView textViewRouteDuration,
                                           TextView textViewRouteDistance, UserState state, View card) {
        RemoteRoute route = new ZuppyRestApiService(self).createRoute(getLatLng(), end);
        runOnUiThread(() -> showPickupRoute(end, route, textViewRouteDuration,
                textViewRouteDistance, state, card));
    }

    /**
     * Places the drop-off marker. When a route arrived, it clears pendingRouteTrip and fills the
     * card with minutes and kilometres: 900 s gives 15, and 4500 m gives 4.5 before
     * decimalFormatRoute formats it. Without a route, pendingRouteTrip stays set and a snackbar
     * offers a retry. Either way the card is shown and the state stored.
     */
    private void showPickupRoute(LatLng end, RemoteRoute route, TextView textViewRouteDuration,
                                 TextView textViewRouteDistance, UserState state, View card) {
        getAlerts().wheelingProcessStop();
        if (end != null) {
            map.addMarkerB(end);
        }
        if (route != null) {
            pendingRouteTrip = null;
            textViewRouteDuration.setText(String.valueOf(route.getDuration() / 60));
            textViewRouteDistance.setText(Constants.decimalFormatRoute.format((float) route.getDistance() / 1000));
            map.setRoute(route, textViewRouteDistance, textViewRouteDuration);
            map.zoomToRoute(Route.convert(route));
        } else {
            Snackbar.make(findViewById(R.id.layoutBottom), getString(R.string.could_not_calculate_route), Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(ContextCompat.getColor(self, R.color.white))
                    .setAction(getString(R.string.try_again), this::retryPendingTripRoute)
                    .show();
        }
        updateUI(state, card);
        Application.setCurrentState(this, state);
    }

    /**
     * Worker-thread route from pickup to drop-off for the trip card. The state is stored right
     * after the drawing is posted, so it is saved whether or not a route was found.
     */
    private void calculateTripRoute(UserState state, TextView textViewRouteDuration,
                                    TextView textViewRouteDistance, View card) {
        RemoteRoute route = new ZuppyRestApiService(self)
                .createRoute(state.getTrip().getPickUpLatLng(), state.getTrip().getDropOffLatLng());
        runOnUiThread(() -> showTripRoute(route, textViewRouteDuration, textViewRouteDistance, state, card));
        Application.setCurrentState(this, state);
    }

    /**
     * With a route, it zooms to it, marks the end, and fills the duration in whole minutes and the
     * distance in kilometres. Without one, both texts show ? and the snackbar's retry fetches the
     * driver status again. In both cases the passenger shape is removed before the card is shown.
     */
    private void showTripRoute(RemoteRoute route, TextView textViewRouteDuration,
                               TextView textViewRouteDistance, UserState state, View card) {
        if (route != null) {
            map.zoomToRoute(Route.convert(route));
            if (route.getEnd() != null)
                map.addMarkerB(Helper.convertLatLng(route.getEnd()));
            textViewRouteDuration.setText(String.valueOf(route.getDuration() / 60));
            textViewRouteDistance.setText(Constants.decimalFormatRoute.format((float) route.getDistance() / 1000));
            map.setRoute(route, textViewRouteDistance, textViewRouteDuration);
        } else {
            textViewRouteDuration.setText("?");
            textViewRouteDistance.setText("?");
            Snackbar.make(findViewById(R.id.layoutBottom), getString(R.string.could_not_calculate_route), Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(ContextCompat.getColor(self, R.color.white))
                    .setAction(getString(R.string.try_again), this::retryGetDriverStatus)
                    .show();
        }

        map.removePassengerShape();
        if (isLocationPermissionAccepted())
            map.updateMarkerMe();

        getAlerts().wheelingProcessStop();

        updateUI(state, card);
    }

    private void showBkmPaymentPendingState(UserState state) {
        updateUI(state, getCard(MainCard.bkm_payment_pending));
    }

    private void showPassiveState(UserState state) {
        updateUI(state, getCard(MainCard.passive));
    }

    private void showRemoteRoute(RemoteRoute remoteRoute) {
        map.setRoute(remoteRoute);
        map.zoomToRoute(Route.convert(remoteRoute));
    }

    /**
     * Fills the rejected card's description with the logged-in user's full name before showing it;
     * the unapproved and firm variants below do the same with their own card.
     */
    private void showRejectedState(UserState state) {
        View card = getCard(MainCard.rejected);
        ((TextView) card.findViewById(R.id.textViewDescription)).setText(getString(R.string.rejected_description, Application.getUser(this).getFirstName() + " " + Application.getUser(this).getLastName()));
        updateUI(state, card);
    }

    private void showUnapprovedState(UserState state) {
        View card = getCard(MainCard.unapproved);
        ((TextView) card.findViewById(R.id.textViewDescription)).setText(getString(R.string.unapproved_description, Application.getUser(this).getFirstName() + " " + Application.getUser(this).getLastName()));
        updateUI(state, card);
    }

    private void showUnapprovedStateFirm(UserState state) {
        View card = getCard(MainCard.unapproved);
        ((TextView) card.findViewById(R.id.textViewDescription)).setText(getString(R.string.unapproved_description, Application.getUser(this).getFirstName() + " " + Application.getUser(this).getLastName()));
        updateUI(state, card);
    }

    private void showRejectedStateFirm(UserState state) {
        View card = getCard(MainCard.rejected);
        ((TextView) card.findViewById(R.id.textViewDescription)).setText(getString(R.string.rejected_description, Application.getUser(this).getFirstName() + " " + Application.getUser(this).getLastName()));
        updateUI(state, card);
    }

    private void showLoadingForStatus() {
        getAlerts().wheelingProcessShow();
    }

    private void showLoadingDialog() {
        getAlerts().wheelingProcessShow();
    }

    private void showNewCallState(UserState state) {
        updateUI(state.getVehicleCall());
    }

    /**
     * Restores the payment step after a status refresh. Unless a payment dialog is already open,
     * one is built from the stored trip's id, price, distance, payment type, start and end times
     * and discount.
     */
    private void showPaymentForState(UserState state) {
        if (paymentDialog == null || !paymentDialog.isShowing()) {
            paymentDialog = new PaymentDialog(this, new Payment(state.getTrip().getId(),
                    state.getTrip().getPrice(), state.getTrip().getDistance(), state.getTrip().getPaymentType(),
                    state.getTrip().getStartTime(), state.getTrip().getEndTime(),
                    state.getTrip().getDiscount()));
            paymentDialog.show();
        }
        updateUI();
    }

    /**
     * Flips the map's traffic layer and swaps the button drawable to match the new setting. It
     * does nothing before the map exists.
     */
    private void toggleTrafficLayer(View view) {
        if (map.getMap() != null) {
            map.getMap().setTrafficEnabled(!map.getMap().isTrafficEnabled());
            findViewById(R.id.viewTraffic).setBackground(getDrawable(map.getMap().isTrafficEnabled() ? R.drawable.ic_traffic : R.drawable.ic_traffic_gray));
        }
    }

    private void dismissNewCallDialog() {
        newCallDialog.dismiss();
    }

    private void activateDriver(View[] views, View view) {
        updateDriverState(0, views);
    }

    private void deactivateDriver(View[] views, View view) {
        updateDriverState(1, views);
    }

    private void openRequests(View view) {
        startActivity(new Intent(this, RequestsActivity.class));
    }

    /**
     * The menu button does nothing until the sliding menu helper exists.
     */
    private void onMenuButtonClicked(View view) {
        if (slidingMenuHelper != null)
            toggleMenu();
    }

    private void onCallClicked(View view) {
        call();
    }

    /**
     * Picks a destination for external navigation. It takes the end of the drawn route first,
     * otherwise the call's pickup point when a call is accepted, or the trip's drop-off point
     * during a trip. With no destination an error is shown. When a Yandex maps app is installed
     * the user chooses through SelectNavigationDialogFragment; otherwise Google navigation opens
     * directly.
     */
    private void onNavigationClicked(View view) {
        LatLng latLng = null;
        if (map.getRoute() != null && map.getRoute().getEnd() != null)
            latLng = map.getRoute().getEnd();
        else {
            UserState userState = Application.getCurrentState(this);
            if (userState != null && userState.getStatus() != null) {
                if (userState.getStatus().equals(Constants.N_STATE_VEHICLE_CALL_ACCEPTED)) {
                    VehicleCall vehicleCall = userState.getVehicleCall();
                    if (vehicleCall != null && vehicleCall.getStartLatLng() != null)
                        latLng = vehicleCall.getStartLatLng();
                } else if (userState.getStatus().equals(Constants.N_STATE_TRIP)) {
                    Trip trip = userState.getTrip();
                    if (trip != null && trip.getDropOffLatLng() != null)
                        latLng = trip.getDropOffLatLng();
                }
            }
        }
        if (latLng == null) {
            getAlerts().showErrorMessage(getString(R.string.could_not_calculate_route));
            return;
        }
        if (Helper.haveMapApp(self, Constants.Navigator.YANDEX)) {
            SelectNavigationDialogFragment navigationDialogFragment =
                    SelectNavigationDialogFragment.newInstance(new com.minozo.busbankdriver.model.LatLng(latLng.latitude, latLng.longitude));
            navigationDialogFragment.show(getSupportFragmentManager(), navigationDialogFragment.getTag());
        } else {
            com.minozo.busbankdriver.model.LatLng latLng2 = new com.minozo.busbankdriver.model.LatLng(latLng.latitude, latLng.longitude);
            navigatorSelectedListener(Constants.Navigator.GOOGLE, latLng2);
        }

    }

    private void onCancelTripConfirmed(View view) {
        cancelTrip(view);
    }

    private void onMyLocationClicked(View view) {
        map.zoomToMyLocation(true);
    }

    /**
     * Builds a navigation intent for the chosen app. The Yandex URI takes longitude before
     * latitude, while the Google navigation URI takes latitude first and is pinned to the Google
     * Maps package. The intent starts only when some activity can handle it; otherwise nothing
     * happens.
     */
    @Override
    public void navigatorSelectedListener(Constants.Navigator navigator, com.minozo.busbankdriver.model.LatLng latlng) {
        Intent intent = null;
        switch (navigator) {
            case YANDEX:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("yandexmaps://maps.yandex.ru/?pt=%s,%s&z=6&l=map", latlng.getLng(), latlng.getLat())));
                break;
            case GOOGLE:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("google.navigation:q=%s,%s", latlng.getLat(), latlng.getLng()))).setPackage("com.google.android.apps.maps");
                break;
        }
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    private void showCancelTripConfirmation(View view) {
        getAlerts().showConfirmationDialog(getString(R.string.are_you_sure_cancel_trip),
                getString(R.string.yes), () -> onCancelTripConfirmed(view));
    }

    /**
     * Asks whether the passenger has boarded; only Yes starts the trip.
     */
    private void startTripDialog(View view) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(getString(R.string.has_the_passenger_boarded_the_vehicle));
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes), (dialog1, which) -> confirmStartTrip(view, dialog1, which));
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no), (dialogInterface, which) -> dialogInterface.dismiss());
        dialog.show();
    }

    private void confirmStartTrip(View view, DialogInterface dialog, int which) {
        dialog.dismiss();
        startTrip(view);
    }

    /**
     * Keeps the map's visible area above the bottom card. When the card's top edge moves after the
     * map has loaded, the bottom padding becomes the card height plus its bottom margin, or 0 when
     * the card has no height; a 300 px card with a 16 px margin gives 316. The camera target is
     * read before the padding changes and then animated back to.
     */
    private void onLayoutChanged(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (flagMapLoaded && top != oldTop) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            int padding = Helper.dpToPx(this, 12);
            int bottomPadding = view.getHeight() == 0 ? 0 : view.getHeight() + marginLayoutParams.bottomMargin;
            LatLng target = map.getTarget();
            map.getMap().setPadding(padding, 0, padding, bottomPadding);
            map.animateTo(target, map.getZoom());
        }
    }

    /**
     * Either outcome refreshes the status so the card follows the server.
     */
    @Override
    public void bkmPaymentSuccessOrFailed() {
        getStatusOfTheDriver();
    }

    /**
     * Refreshes the state for whichever account type is logged in. Nothing happens when no user is
     * stored.
     */
    @Override
    public void approvedUser() {
        User user = Application.getUser(self);
        if (user != null) {
            if (user.isDriver()) {
                runOnUiThread(() -> getStatusOfTheDriver());
            } else if (user.isFirm()) {
                runOnUiThread(() -> getStatusOfFirm());
            }
        }
    }

    /**
     * Popup for a firm's vehicle marker, showing the photo, model, type, seats, baggage count, and
     * the driver's rating when a driver is attached. The drive time from the current position is
     * fetched on a worker thread and filled in only when both positions are known and a route is
     * found. Detail opens the full vehicle dialog, or shows an error when the vehicle has no
     * driver.
     */
    private class VehicleDetailPopup extends Dialog {

        @SuppressLint("DefaultLocale")
        VehicleDetailPopup(Vehicle vehicle) {
            super(self);
            setCancelable(true);
            setCanceledOnTouchOutside(true);
            setContentView(R.layout.custom_info_contents);
            ImageView imageView = (ImageView) findViewById(R.id.imageView);
            TextView textViewVehicleModel = (TextView) findViewById(R.id.textViewVehicleModel);
            TextView textViewVehicleType = (TextView) findViewById(R.id.textViewVehicleType);
            TextView textViewCapacity = (TextView) findViewById(R.id.textViewCapacity);
            TextView textViewSuiteCaseCapacity = (TextView) findViewById(R.id.textViewSuiteCaseCapacity);
            TextView textViewDuration = (TextView) findViewById(R.id.textViewDuration);

            if (vehicle.getDriver() != null) {
                LinearLayout layoutRating = (LinearLayout) findViewById(R.id.layoutRating);
                Helper.point(getApplicationContext(), vehicle.getDriver().getPoint(), layoutRating);
            }
            if (vehicle.getFrontPic() != null)
                Helper.setImage(MapActivity.this, imageView, vehicle.getFrontPic());
            textViewVehicleModel.setText(vehicle.getBrandModel().toString());
            textViewVehicleType.setText(getTypeName(vehicle.getType()));
            textViewCapacity.setText(vehicle.getSeat());
            textViewSuiteCaseCapacity.setText(String.valueOf(vehicle.getBrandModel().getBaggageCount()));

            findViewById(R.id.textViewDetail).setOnClickListener(view -> onDetailClicked(vehicle, view));
            new Thread(() -> loadRouteDuration(vehicle, textViewDuration)).start();
        }

        private void onDetailClicked(Vehicle vehicle, View view) {
            dismiss();
            if (vehicle.getDriver() == null) {
                getAlerts().showErrorMessage(getString(R.string.not_reach_driver_info));
                return;
            }
            new VehicleDetailDialog(self, vehicle, vehicle.getDriver()).show();
        }

        private void loadRouteDuration(Vehicle vehicle, TextView textViewDuration) {
            if (getLocation() != null && vehicle.getLatLng() != null) {
                RemoteRoute remoteRoute = new ZuppyRestApiService(self)
                        .createRoute(getLatLng(), vehicle.getLatLng(), false);
                if (remoteRoute != null) {
                    runOnUiThread(() -> textViewDuration.setText(remoteRoute.getDurationText()));
                }
            }
        }
    }

    /**
     * Holds a card and its state until a known location allows the route to be calculated.
     */
    private class PendingRoute {
        public View view;
        public UserState state;

        PendingRoute(View view, UserState state) {
            this.view = view;
            this.state = state;
        }
    }

    private class EndCallAsyncTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return null;
        }


    }

    /**
     * The bottom card kinds getCard can inflate, each mapped to one layout.
     */
    private enum MainCard {
        completeTrip, route, passive, unapproved, rejected, bkm_payment_pending
    }

    /**
     * Sets up the screen and clears the stored state, so the first status fetch rebuilds it. It
     * restores a Bkm payment-failed fragment that was showing and wraps the map fragment, whose
     * load callback continues in mapLoaded. A notification in the intent opens RequestsActivity or
     * TripsActivity, or handles a call cancellation, and the callCanceled extra handles a
     * cancellation too. Drivers fetch the Uetds flag from the server, while firms use the stored
     * one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // The receiver updates mLocation and runs onLocationChanged only when the broadcast
        // carries a location.
        serviceReceiver = new ServiceReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                super.onReceive(context, intent);
                Location location = intent.getParcelableExtra("com.minozo.busbankdriver.location");
                if (location != null) {
                    mLocation = location;
                    onLocationChanged();
                }
            }
        };

        // Keeps the screen on while this activity's window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (savedInstanceState != null)
            flagOnPause = savedInstanceState.getBoolean("flagOnPause", true);
        Application.clearCurrentState(this);

        init();

        if (savedInstanceState != null) {
            bkmPaymentFailedFragment = (BkmPaymentFailedFragment) getSupportFragmentManager().
                    getFragment(savedInstanceState, "bkmPaymentFailedFragment");
        }

        map = new ZuppinMap(this,
                ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)));
        MinozoNotification minozoNotification = getIntent().getParcelableExtra("notification");
        if (minozoNotification != null) {
            switch (minozoNotification.getType()) {
                case Constants.TYPE_PASSENGER_REJECTED_OFFER:
                case Constants.TYPE_PASSENGER_CANCELED_OFFER:
                    startActivity(RequestsActivity.class, 1, minozoNotification.getId());
                    break;
                case Constants.TYPE_PASSENGER_REQUESTED_DISCOUNT:
                    startActivity(RequestsActivity.class, 2, minozoNotification.getId());
                    break;
                case Constants.TYPE_PASSENGER_REQUESTED:
                    startActivity(RequestsActivity.class, 0, minozoNotification.getId());
                    break;
                case Constants.TYPE_PASSENGER_ACCEPTED_OFFER:
                    startActivity(TripsActivity.class, 1, minozoNotification.getId());
                    break;
                case Constants.TYPE_CALL_CANCEL:
                    callCanceled();
                    break;
            }
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("callCanceled", false)) {
            callCanceled();
        }

        if (Application.isDriver(self))
            canNotifyUetdsForDriver();
        else
            slidingMenuHelper.setCanNotifyUetds(Application.getCanNotifyUetds(this));

        // Fetches an access token for voice calls at startup.
        getTwilioService().retrieveAccessToken(self, null, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // RESULT_CHANGED_MENU_ITEMS refreshes the sliding menu. USER_CHANGE_LANGUAGE finishes
            // this activity and starts it again with its original intent.
            if (requestCode == Constants.RESULT_CHANGED_MENU_ITEMS) {
                if (slidingMenuHelper != null) {
                    slidingMenuHelper.updateData();
                    slidingMenuHelper.setCanNotifyUetds(Application.getCanNotifyUetds(this));
                }
            } else if (requestCode == SettingsActivity.USER_CHANGE_LANGUAGE) {
                // restart the activity with the same intent
                Intent intent = getIntent();
                finish();
                startActivity(intent);
            }
        }
    }

    /**
     * Incoming voice-call intents delivered to the running activity are passed to the Twilio
     * service.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getTwilioService().handleIncomingCallIntent(intent);
    }

    /**
     * Both receivers are unregistered, so no location or call broadcasts reach a paused activity.
     * onResume registers them again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
        getTwilioService().unregisterReceiver();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(serviceReceiver);
        flagOnPause = true;
    }

    /**
     * Only the first grant result decides the outcome, and an empty result array is ignored. A
     * granted call permission places the call, and a denial shows the settings dialog. A granted
     * location permission goes back into enableMyLocation for any permission still to request, and
     * a denial shows the settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0)
            return;

        boolean permissionAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == permissionCallCode) {
            if (permissionAccepted)
                call();
            else
                showPermissionDialogForCalling();
        } else if (requestCode == permissionLocationCode) {
            if (permissionAccepted) {
                enableMyLocation();
            } else {
                showLocationPermissionDialog();
            }
        } else if (requestCode == 102) {
            getTwilioService().permissionResult(self, permissionAccepted);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            flagOnPause = savedInstanceState.getBoolean("flagOnPause", true);
        }

    }

    /**
     * Re-registers the receivers and completes a location setup that was granted on the settings
     * screen. It runs the firm vehicle/driver check until that check finds something absent, and
     * refreshes the status once the map has loaded. It updates the Uetds flag and the request
     * count when needed, refreshes settings at most once an hour, and reloads the menu badges.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // Any CallService still running is stopped once this activity is back in front.
        stopService(new Intent(this, CallService.class));

        getTwilioService().registerReceiver();

        LocalBroadcastManager.getInstance(this).registerReceiver(serviceReceiver, new IntentFilter("com.minozo.busbankdriver.broadcast"));

        // A non-null permissionDialog together with a granted permission means the user came back
        // from settings. The dialog is closed and the location setup completes.
        if (isLocationPermissionAccepted() && permissionDialog != null) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                Application.requestLocationUpdates();
                permissionDialog.dismiss();
                permissionDialog = null;
                onMyLocationEnabled();
            }
        }

        if (!Application.isDriver(this) && !flagFirmDriverVehicle) {
            getVehiclesOfFirm();
        }

        if (flagMapLoaded) {
            if (Application.isDriver(this))
                getStatusOfTheDriver();
            else
                getStatusOfFirm();
        }

        if (Application.getUpdatedUetdsStatus(this)) {
            canNotifyUetdsForDriver();
        }

        // Once updateRequestsCountUI has run, requestCountLoaded is true and the count is no
        // longer fetched on resume.
        if (!requestCountLoaded)
            updateRequestsCount();
        updateRequestsCountUI();
        // Settings are fetched again once the last update is more than 60 minutes old. For
        // example, a last update at 10:00 triggers a fetch at 11:05 but not at 10:30.
        Long time = Application.getLastUpdatedSettings(self);
        Date date = Helper.addMinutes(new Date(time), 60);
        if (date.before(new Date())) {
            ZuppyRestApiService service = new ZuppyRestApiService(self);
            service.getSettings(new CustomCallback<SettingsItem[]>(self) {
                @Override
                public void onResponse(@NonNull Response<SettingsItem[]> response) {
                    if (response.isSuccessful()) {
                        try {
                            SettingsItem[] settingsArray = response.body();
                            if (settingsArray != null) {
                                Settings settings = new Settings(settingsArray);
                                // A version above the fixed value in this check shows the update
                                // message and the settings are not stored. A version at or below
                                // it, or no version at all, is stored. Parse errors are dropped
                                // without a message.
                                if (settings.getVersion() != null && Integer.parseInt(settings.getVersion()) > 1084004) {
                                    runOnUiThread(() -> showUpdateRequired());
                                } else {
                                    Application.setSettings(self, settings);
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }

                private void showUpdateRequired() {
                    getAlerts().showUpdateMessage();
                }
            });
        }
        updateMenuStats();
    }

    /**
     * flagOnPause, the showing Bkm fragment and the Twilio service's own state are written before
     * the superclass saves the bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("flagOnPause", flagOnPause);
        if (bkmPaymentFailedFragment != null && bkmPaymentFailedFragment.isAdded())
            getSupportFragmentManager().putFragment(outState, "bkmPaymentFailedFragment", bkmPaymentFailedFragment);
        getTwilioService().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Application services start in onStart, and stopZuppyService runs in onStop, matching the
        // activity's visible lifetime.
        Application.startServices(this);
    }

    @Override
    protected void onStop() {
        Application.stopZuppyService(this);
        super.onStop();
    }

    /**
     * Runs once the map is ready. It records that, applies the padding, shows the traffic and
     * tracker buttons, starts the location permission flow, and runs the first status fetch for
     * the account type.
     */
    @Override
    public void mapLoaded() {
        flagMapLoaded = true;
        Log.d(TAG, "MapLoaded.");
        map.addPadding();
        cardViewTraffic.setVisibility(View.VISIBLE);
        cardViewTracker.setVisibility(View.VISIBLE);
        enableMyLocation();
        getAlerts().wheelingProcessStop();
        if (Application.isDriver(this))
            getStatusOfTheDriver();
        else
            getStatusOfFirm();
    }

    /**
     * A vehicle marker tap depends on the zoom. Above zoom 10 the detail popup opens; otherwise
     * the camera zooms to the vehicle at level 15, so a second tap opens the popup. Ids not in
     * vehicleList are ignored.
     */
    @Override
    public void markerSelected(long id) {
        Vehicle vehicle = findVehicle(id);
        if (vehicle == null)
            return;

        if (map.getZoom() > 10.0f) {
            new VehicleDetailPopup(vehicle).show();
        } else
            map.zoomToLocation(vehicle.getLatLng(), 15.0);
    }

    private Vehicle findVehicle(long id) {
        for (VehicleMarker vehicleMarker : vehicleList) {
            if (vehicleMarker.vehicle.getId().equals(id))
                return vehicleMarker.vehicle;
        }
        return null;
    }

    /**
     * With a route, pendingRoute is cleared so later locations stop retrying, and the route and
     * pickup marker are drawn. Without one, pendingRoute stays set and a snackbar offers a manual
     * retry. The card is shown and the state stored in both cases.
     */
    private void onPendingRouteCalculated(RemoteRoute remoteRoute, UserState state, View card) {
        if (remoteRoute != null) {
            getAlerts().wheelingProcessStop();
            pendingRoute = null;
            map.setRoute(remoteRoute);
            map.addMarkerPassenger(state.getVehicleCall().getStartLatLng());
        } else {
            Snackbar.make(findViewById(R.id.layoutBottom), getString(R.string.could_not_calculate_route), Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(ContextCompat.getColor(self, R.color.white))
                    .setAction(getString(R.string.try_again), this::retryPendingRoute)
                    .show();
        }
        updateUI(state, card);
        Application.setCurrentState(this, state);
    }

    private void showRouteLoading() {
        getAlerts().wheelingProcessShow();
    }

    /**
     * Reads pendingRoute on the calling thread and starts a worker for the route. Callers check
     * that pendingRoute is non-null first.
     */
    private void reCalculatePendingRoute() {
        UserState state = pendingRoute.state;
        View card = pendingRoute.view;
        new Thread(() -> calculatePendingRoute(state, card)).start();
    }

    private void reCalculatePendingTripRoute() {
        LatLng end = pendingRouteTrip.state.getTrip().getDropOffLatLng();
        View card = pendingRouteTrip.view;
        UserState state = pendingRouteTrip.state;
        TextView textViewRouteDuration = (TextView) card.findViewById(R.id.textViewInTripRouteDuration);
        TextView textViewRouteDistance = (TextView) card.findViewById(R.id.textViewInTripRouteDistance);
        new Thread(() -> calculatePendingTripRoute(end, textViewRouteDuration, textViewRouteDistance,
                state, card)).start();
    }

    /**
     * Back toggles the sliding menu instead of leaving the activity. With no menu helper it does
     * nothing.
     */
    @Override
    public void onBackPressed() {
        if (slidingMenuHelper != null)
            toggleMenu();
    }

    /**
     * A started offer trip triggers a refresh unless the stored state already shows a trip.
     */
    @Override
    public void startOfferTrip(long tripId) {
        Logger.d(TAG, "startOfferTrip: " + tripId);
        UserState state = Application.getCurrentState(this);
        if (state == null || !state.getStatus().equals(Constants.N_STATE_TRIP)) {
            getStatusOfTheDriver();
        }
    }

    /**
     * The status is always refreshed; the success message appears only when the app is in the
     * foreground.
     */
    @Override
    public void tripCancelled() {
        getStatusOfTheDriver();
        if (Helper.isForeground()) {
            runOnUiThread(() -> getAlerts().showSuccessMessage(getString(R.string.cancelled_trip)));
        }
    }

    /**
     * Shows the stored new-request count and marks it as loaded so onResume stops fetching it.
     */
    @Override
    public void updateRequestsCountUI() {
        requestCountLoaded = true;
        int requestCount = Application.getNewRequestCount(this);
        textViewOfferCount.setText(String.valueOf(requestCount));
    }

    /**
     * Vehicle lists arrive through the listener and are applied to the markers on the UI thread.
     */
    @Override
    public void updateVehicleList(List<Vehicle> vehicleList) {
        runOnUiThread(() -> updateVehicleMarkers(vehicleList));
    }

    /**
     * In the foreground a new call is picked up through a status refresh, which opens the call
     * dialog. In the background the base class handles it.
     */
    @Override
    public void newCallTask() {
        if (!Helper.isForeground()) {
            super.newCallTask();
        } else {
            getStatusOfTheDriver();
        }
    }

    /**
     * In the foreground the countdown and ring stop, the base class shows the cancellation, and
     * the status refresh clears the call from the screen.
     */
    @Override
    public void newCallCanceledTask() {
        if (!Helper.isForeground()) {
            super.newCallCanceledTask();
        } else {
            stopCallAcceptCountdown();
            super.callCanceled();
            getStatusOfTheDriver();
        }
    }

    @Override
    public void addressFounded(String address) {
    }

    /**
     * Sends the driver's choice after a failed Bkm payment, with the trip id and the two optional
     * values as given. Success closes the fragment if it is still added and refreshes the status.
     * A non-success body shows its message. An HTTP failure or a null body shows nothing here, so
     * the fragment stays open.
     */
    @Override
    public void bkmPaymentFailedConfirm(long tripId, Integer newTripType, Integer discount, View view) {
        ZuppyRestApiService restService = new ZuppyRestApiService(this);
        CustomCallback callback = new CustomCallback<Wrapper>(this,
                () -> retryPaymentFailedConfirm(tripId, newTripType, discount, view)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {

                runOnUiThread(() -> stopLoading());

                Wrapper wrapper = null;
                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();
                        if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            runOnUiThread(() -> refreshAfterPaymentFailed());
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                if (wrapper != null) {
                    Wrapper finalWrapper = wrapper;
                    runOnUiThread(() -> showResponseError(finalWrapper));
                }
            }

            private void stopLoading() {
                getAlerts().wheelingProcessStop();
            }

            private void refreshAfterPaymentFailed() {
                if (bkmPaymentFailedFragment != null && bkmPaymentFailedFragment.isAdded()) {
                    bkmPaymentFailedFragment.dismiss();
                }
                getStatusOfTheDriver();
            }

            private void showResponseError(Wrapper finalWrapper) {
                getAlerts().showUnknownMessage(finalWrapper);
            }
        };
        getAlerts().wheelingProcessShow();
        restService.endPaymentFailedCallTrip(callback, tripId, newTripType, discount);
    }
}
