/*
 * Runs end-to-end trip scenarios on the map activity against a test backend. A seeded driver and
 * passenger, simulated GPS fixes and backend calls act for the passenger's side, and the tests
 * watch status codes, map polylines and dialogs. The helpers build on each other in order: onMap
 * opens the map, acceptedCall rings and accepts a call, inTrip starts the trip at pickup, and
 * completed opens the payment dialog. Each later helper therefore assumes the earlier ones have
 * run. The shared fixTime counter gives every fix a later timestamp, and the dialog helpers poll
 * Robolectric's shown dialogs and idle the main looper after each click.
 */
package com.minozo.busbankdriver.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.service.model.EndCallTrip;
import com.minozo.busbankdriver.ui.dialog.PaymentDialog;
import com.minozo.busbankdriver.utils.Helper;
import com.minozo.busbankdriver.utils.PolylineEncoder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.util.DataSource;

import stubs.host.MapsShadows;

/** J11–J18: a passenger's call to this driver becomes a trip on the map screen, the passenger played by the stand-in. */
public class TripFlowTest extends MapTestBase {
    /**
     * Each pair is {latitude, longitude}: at() and call() read index 0 as latitude and index 1 as
     * longitude.
     */
    private static final double[] KIZILAY = {39.92077, 32.85411}, ULUS = {39.94170, 32.85470}, ASTI = {39.91860, 32.81140},
            SIHHIYE = {39.93000, 32.85000}, MALTEPE = {39.92500, 32.83500};
    /**
     * fixTime is the last fix's time in milliseconds and grows by 10 000 on each at() call, so
     * fixes within a test always have a rising clock; driver and passenger are the ids that onMap
     * sets.
     */
    private long driver, passenger, fixTime = 1_000_000;
    private MapActivity map;

    /** Takes the map out of LocalBroadcastManager, which outlives the test. */
    @After
    public void leaveMap() {
        // mapController is null when a test fails before any map opens, and the guard keeps
        // cleanup from throwing in that case.
        if (mapController != null) mapController.pause();
    }

    /** An active driver with a minibus, signed in, on the map with the websocket open. */
    private void onMap() {
        driver = backend.seedDriver("905551112233", "Ali", "Kaya", 1);
        passenger = backend.addPassenger("Ayşe", "Yılmaz", "905559998877");
        app().grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Robolectric's ShadowMediaPlayer rejects data sources it has no media info for, so the
        // ringtone resource's URI is registered here, with a 3000 ms duration and no preparation
        // delay, before any call rings.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + ctx.getPackageName() + "/" + R.raw.taxi_call_2),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        map = openMap(driver, 1);
        // Tests start only after the stored state reaches 10, the same value that backToNormal
        // waits for.
        waitUntil("the normal state", () -> status() == 10);
    }

    private int status() {
        // Reads the stored state afresh on each call, so polling lambdas see the changes the
        // activity makes.
        return Application.getCurrentState(ctx).getStatus();
    }

    /** This test's map (the stand-in keeps every map handed out). */
    private static MapsShadows.ShadowGoogleMap googleMap() {
        // Throws IndexOutOfBoundsException if no map has been created yet.
        return MapsShadows.maps().get(MapsShadows.maps().size() - 1);
    }

    /** A GPS fix 10 s after the previous one. */
    private void at(double[] p) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(p[0]);
        l.setLongitude(p[1]);
        l.setAccuracy(10);
        // Example: a test's first fix gets a time of 1 010 000 ms and an elapsed realtime of 1 010
        // 000 000 000 ns; the next fix gets 1 020 000 ms.
        l.setTime(fixTime += 10_000);
        l.setElapsedRealtimeNanos(fixTime * 1_000_000);
        shadowOf((LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        // Idling delivers the simulated fix to the app's listeners before the helper returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private long call(int paymentType) {
        // Pickup is always Ulus and drop-off is always AŞTİ; the returned id is the one that
        // cancelCall takes.
        return backend.callVehicle(passenger, driver, ULUS[0], ULUS[1], ASTI[0], ASTI[1], paymentType);
    }

    /** The driver at Kızılay takes a call from Ulus to AŞTİ; the route card shows. */
    private void acceptedCall(int paymentType) {
        at(KIZILAY);
        call(paymentType);
        // The ringing dialog is the shown dialog that contains layoutAccept.
        tap(dialogWith(R.id.layoutAccept), R.id.layoutAccept);
        // Status 21 alone is not enough here; the polyline check also waits for the route to
        // pickup to be drawn.
        waitUntil("the route card", () -> status() == 21 && !googleMap().polylines.isEmpty());
    }

    /** ...and starts the trip at Ulus; returns the trip id. */
    private long inTrip(int paymentType) {
        acceptedCall(paymentType);
        // The fix at Ulus comes before the route button is clicked, because
        // startWithoutLocationFixAsksForGps shows that the start is refused when there is no fix
        // at all.
        at(ULUS);
        click(map, R.id.layoutButtonRoute);
        press(alertSaying(ctx.getString(R.string.has_the_passenger_boarded_the_vehicle)), AlertDialog.BUTTON_POSITIVE);
        waitUntil("the trip card", () -> status() == 22 && map.findViewById(R.id.layoutButtonCompleteTrip) != null);
        // Reads the trip id from the app's stored state, not from the server.
        return Application.getCurrentState(ctx).getTrip().getId();
    }

    /** Drives to AŞTİ and taps "complete trip"; returns the payment dialog. */
    private Dialog completed() {
        // Two fixes after the start give the trip path points before it is completed.
        at(MALTEPE);
        at(ASTI);
        click(map, R.id.layoutButtonCompleteTrip);
        // The payment dialog is recognised by its layoutButton view.
        return dialogWith(R.id.layoutButton);
    }

    private JSONObject trip(long id) throws Exception {
        // Fetches the trip as the server holds it, using the driver's token; assertions read the
        // nested data.trip object.
        return api(backend.token(driver), "/api/getTrip/" + id, null).getJSONObject("data").getJSONObject("trip");
    }

    private static Dialog shownDialog(String what, Predicate<Dialog> p) {
        // A one-element array lets the lambda hand the match out; once it is set, later polls keep
        // it.
        Dialog[] found = new Dialog[1];
        waitUntil(what, () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Scans newest first and stops at the first showing match, so a recently opened dialog
            // wins over an older one with the same view or message.
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--)
                if (shown.get(i).isShowing() && p.test(shown.get(i))) found[0] = shown.get(i);
            return found[0] != null;
        });
        return found[0];
    }

    private static AlertDialog alertSaying(String message) {
        // String.valueOf turns a missing message into the text "null", so alerts without a message
        // never match; the substring test lets callers pass part of a message.
        return (AlertDialog) shownDialog("dialog \"" + message + "\"", d -> d instanceof AlertDialog
                && String.valueOf(shadowOf((AlertDialog) d).getMessage()).contains(message));
    }

    private static Dialog dialogWith(int id) {
        return shownDialog("dialog with view " + id, d -> d.findViewById(id) != null);
    }

    private static void press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        // Idling runs whatever the click posted to the main thread before the caller checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Dialog d, int id) {
        // Throws NullPointerException if the dialog has no view with this id.
        d.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The extra-fee link reads; the remove link shows with the fee field only. */
    private static void feeLinks(Dialog pay) {
        TextView extra = pay.findViewById(R.id.textViewExtra);
        // A width above zero needs the dialog to be laid out; every test that calls this helper
        // runs under the w360dp-h640dp qualifier.
        assertTrue(extra.getWidth() > 0 && extra.getText().length() > 0);
        // Both views are shown or both are hidden: the remove link follows the fee field.
        assertEquals(pay.findViewById(R.id.layoutFee).isShown(), pay.findViewById(R.id.textViewRemoveFee).isShown());
    }

    private void backToNormal() {
        waitUntil("the normal map", () -> status() == 10);
    }

    @Test
    public void callRingsAndIsAccepted() {
        onMap();
        at(KIZILAY);
        call(0);
        Dialog ring = dialogWith(R.id.layoutAccept);
        // The ringing dialog names the pickup place.
        assertTrue(shows(ring.getWindow().getDecorView(), "Ulus Meydanı"));
        ProgressBar countdown = ring.findViewById(R.id.progressBar);
        // The countdown has a max of 60, and after 5 s of looper time its progress is expected to
        // be 10.
        assertEquals(60, countdown.getMax());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(10, countdown.getProgress());
        tap(ring, R.id.layoutAccept);
        waitUntil("the route card", () -> status() == 21);
        // Accepting the call closes the ringing dialog.
        assertFalse(ring.isShowing());
        assertTrue(shows(map.findViewById(R.id.layoutCard), "Ayşe Yılmaz"));
    }

    @Test
    public void callRejectedExpiredOrCancelledByPassenger() {
        onMap();
        call(0);
        Dialog ring = dialogWith(R.id.layoutAccept);
        tap(ring, R.id.textViewReject);
        backToNormal();
        assertFalse(ring.isShowing());

        call(0);
        Dialog expiring = dialogWith(R.id.layoutAccept);
        // 31 s of looper time runs the call past its expiry; the dialog must close and the state
        // must return to 10 without any tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        waitUntil("the expired call rejected", () -> !expiring.isShowing());
        backToNormal();

        List<MediaPlayer> ringtones = new ArrayList<>();
        // The listener is registered just before the third call, so index 0 is the player that
        // call's ring creates; players from the first two calls were created before the listener
        // existed.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> ringtones.add(player));
        long third = call(0);
        Dialog cancelled = dialogWith(R.id.layoutAccept);
        assertTrue(ringtones.get(0).isPlaying());
        // Cancelling on the server side is expected to raise the cancelled alert, close the ring
        // and stop the ringtone.
        backend.cancelCall(third);
        alertSaying(ctx.getString(R.string.reservation_canceled_by_passenger));
        waitUntil("the ringing dialog closed", () -> !cancelled.isShowing());
        backToNormal();
        assertFalse(ringtones.get(0).isPlaying());
    }

    @Test
    public void acceptRefusedOnceTheCallExpired() throws Exception {
        // The expiry is set to 2 before the map opens, so the wall-clock sleep below outlasts it.
        backend.setSetting("VEHICLE_CALL_EXPIRY_TIME", "2");
        onMap();
        call(0);
        Dialog ring = dialogWith(R.id.layoutAccept);
        // A real sleep rather than looper time, so the accept reaches the server after the call
        // has expired; 2100 ms leaves a margin past the setting of 2.
        Thread.sleep(2100);
        tap(ring, R.id.layoutAccept);
        alertSaying("can no longer be accepted");
        assertFalse(ring.isShowing());
        assertEquals(10, status());
        // The refused accept leaves the state at 10 with no vehicle call kept.
        assertNull(Application.getCurrentState(ctx).getVehicleCall());
    }

    @Test
    public void routeToPickupNavigateAndCancel() throws Exception {
        ShadowPackageManager pm = shadowOf(ctx.getPackageManager());
        // Registers two navigation packages with ACTION_VIEW filters for their URI schemes, so
        // intents with those schemes resolve to an activity.
        for (String[] nav : new String[][]{{"com.google.android.apps.maps", "google.navigation"}, {"ru.yandex.yandexmaps", "yandexmaps"}}) {
            ComponentName c = new ComponentName(nav[0], nav[0] + ".Navigate");
            pm.addActivityIfNotPresent(c);
            IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
            f.addCategory(Intent.CATEGORY_DEFAULT);
            f.addDataScheme(nav[1]);
            pm.addIntentFilterForActivity(c, f);
        }
        onMap();
        acceptedCall(0);
        List<LatLng> route = googleMap().polylines.get(0).getPoints();
        // The first route runs from the driver's fix at Kızılay to the pickup at Ulus, checked to
        // within 1e-5 degrees.
        assertEquals(KIZILAY[0], route.get(0).latitude, 1e-5);
        assertEquals(ULUS[1], route.get(route.size() - 1).longitude, 1e-5);
        Thread.sleep(10_000); // the route's age is wall-clock time
        at(SIHHIYE); // 1.1 km on, 10 s later: the route is drawn anew from here
        waitUntil("the route from the new fix", () -> !googleMap().polylines.isEmpty()
                && Math.abs(googleMap().polylines.get(0).getPoints().get(0).latitude - SIHHIYE[0]) < 1e-5);

        click(map, R.id.cardViewNavigation);
        tap(dialogWith(R.id.textViewYandex), R.id.textViewYandex);
        // The intent puts longitude before latitude: Ulus {39.94170, 32.85470} becomes
        // pt=32.8547,39.9417.
        assertEquals("yandexmaps://maps.yandex.ru/?pt=32.8547,39.9417&z=6&l=map", app().getNextStartedActivity().getDataString());

        click(map, R.id.layoutButtonCancel);
        press(alertSaying(ctx.getString(R.string.are_you_sure_cancel_trip)), AlertDialog.BUTTON_POSITIVE);
        backToNormal();
        // Cancelling the trip returns the state to 10 and removes the route polyline.
        assertTrue(googleMap().polylines.isEmpty());
    }

    @Test
    public void tripStartsAtPickup() throws Exception {
        onMap();
        long trip = inTrip(0);
        // Labels A and B start with the pickup and drop-off place names.
        assertTrue(String.valueOf(((TextView) map.findViewById(R.id.textViewA)).getText()).startsWith("Ulus Meydanı"));
        assertTrue(String.valueOf(((TextView) map.findViewById(R.id.textViewB)).getText()).startsWith("AŞTİ"));
        JSONObject t = trip(trip);
        // The server records status 0 for the started trip and a start location at Ulus.
        assertEquals(0, t.getInt("status"));
        assertTrue(t.getString("startLocation").startsWith("Ulus Meydanı"));
    }

    @Test
    public void startWithoutLocationFixAsksForGps() throws Exception {
        onMap();
        // Unlike acceptedCall, no at() runs here, so the app has no location fix when the trip is
        // started.
        call(0);
        tap(dialogWith(R.id.layoutAccept), R.id.layoutAccept);
        waitUntil("the route card", () -> status() == 21);
        click(map, R.id.layoutButtonRoute);
        press(alertSaying(ctx.getString(R.string.has_the_passenger_boarded_the_vehicle)), AlertDialog.BUTTON_POSITIVE);
        alertSaying(ctx.getString(R.string.please_enable_gps_services));
        // The refused start leaves the state at 21.
        assertEquals(21, status());
    }

    @Test
    public void pathIsStoredAndSent() {
        onMap();
        long trip = inTrip(0);
        Location[] fixes = new Location[3];
        double[][] points = {SIHHIYE, MALTEPE, ASTI};
        for (int i = 0; i < 3; i++) {
            at(points[i]);
            // These Location objects carry only latitude and longitude and are used to compute the
            // encodings the app should produce.
            fixes[i] = new Location("gps");
            fixes[i].setLatitude(points[i][0]);
            fixes[i].setLongitude(points[i][1]);
            // Waits after the first fix only; the assertions below expect the server to hold just
            // this first point, while local storage keeps all three fixes appended in order.
            if (i == 0)
                waitUntil("the first point sent", () -> backend.tripPath(trip) != null && Application.getSendTripLocationTime(ctx) != null);
        }
        assertEquals(PolylineEncoder.encodeLocation(fixes[0]), backend.tripPath(trip));
        assertEquals(PolylineEncoder.encodeLocation(fixes[0]) + PolylineEncoder.encodeLocation(fixes[1])
                + PolylineEncoder.encodeLocation(fixes[2]), Application.getTripFromSp(ctx, trip));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void callTripEndsWithExtraFee() throws Exception {
        onMap();
        long trip = inTrip(0);
        Dialog pay = completed();
        // The price is read from the server before any fee is added.
        int price = trip(trip).getInt("price");
        feeLinks(pay);
        tap(pay, R.id.textViewExtra);
        assertTrue(pay.findViewById(R.id.textViewRemoveFee).isShown());
        ((TextView) pay.findViewById(R.id.editTextFee)).setText("2500");
        // Typing 2500 is expected to update the total at once: price + 2500, formatted by
        // Helper.currencyConverter with the lira sign in front.
        assertEquals("₺" + Helper.currencyConverter(price + 2500).trim(),
                String.valueOf(((TextView) pay.findViewById(R.id.textViewTotalAmount)).getText()));
        tap(pay, R.id.layoutButton);
        backToNormal();
        JSONObject t = trip(trip);
        assertEquals(2, t.getInt("status"));
        assertEquals(2500, t.getInt("fee"));
        assertEquals(price + 2500, t.getInt("totalPrice"));
        // A completed trip's locally stored path is removed.
        assertNull(Application.getTripFromSp(ctx, trip));
    }

    /** A trip the server sends without a discount still opens its payment dialog, and a typed fee adds to its price. */
    @Test
    public void tripWithoutDiscountTotalsTheFee() {
        onMap();
        // Built directly rather than fetched from the server; a price of 5000 plus a typed fee of
        // 2500 should show a total of 7500.
        EndCallTrip trip = new EndCallTrip(1L, new Date(), new LatLng(ASTI[0], ASTI[1]), 0, 1, false);
        trip.setPrice(5000);
        trip.setPoints(0);
        trip.setDistance(3000L);
        PaymentDialog pay = new PaymentDialog(map, trip);
        pay.show();
        tap(pay, R.id.textViewExtra);
        ((TextView) pay.findViewById(R.id.editTextFee)).setText("2500");
        assertEquals("₺" + Helper.currencyConverter(7500).trim(),
                String.valueOf(((TextView) pay.findViewById(R.id.textViewTotalAmount)).getText()));
    }

    @Test
    public void tripClosedElsewhereCountsAsDone() throws Exception {
        onMap();
        long trip = inTrip(0);
        Dialog pay = completed();
        // Ends the trip through the API before the dialog's button is tapped, so the app's own end
        // request meets a trip the server has already closed.
        api(backend.token(driver), "/api/endCallTrip", "{\"trip\":" + trip + ",\"endLatitude\":" + ASTI[0] + ",\"endLongitude\":" + ASTI[1]
                + ",\"fee\":0,\"asCash\":true}");
        tap(pay, R.id.layoutButton);
        backToNormal();
        assertFalse(pay.isShowing());
        // The app treats the trip as done: the dialog closes and the stored path is removed.
        assertNull(Application.getTripFromSp(ctx, trip));
    }

    @Test
    public void cardDeclinedThenTryAgainThenCash() throws Exception {
        // Every card charge fails from here on, set before the map opens.
        backend.setCardFails(true);
        onMap();
        long trip = inTrip(1);
        tap(completed(), R.id.layoutButton);
        AlertDialog declined = alertSaying("card was declined");
        // The positive button retries the charge; after the second decline it is disabled, leaving
        // the negative button, which leads to the cash confirmation.
        press(declined, AlertDialog.BUTTON_POSITIVE);
        waitUntil("declined again", () -> declined.isShowing());
        assertFalse(declined.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        press(declined, AlertDialog.BUTTON_NEGATIVE);
        press(alertSaying(ctx.getString(R.string.are_you_sure_confirm_cash_payment)), AlertDialog.BUTTON_POSITIVE);
        backToNormal();
        JSONObject t = trip(trip);
        assertEquals(2, t.getInt("status"));
        // paymentType 0 after the switch matches the cash payment.
        assertEquals(0, t.getInt("paymentType"));
    }

    @Test
    public void networkErrorWhileSendingPathOffersRetry() throws Exception {
        onMap();
        long trip = inTrip(0);
        at(SIHHIYE);
        // The stored path gives the completion something to send; with the backend shut down that
        // send fails and the retry alert appears.
        waitUntil("a path stored", () -> Application.getTripFromSp(ctx, trip) != null);
        backend.shutdown();
        click(map, R.id.layoutButtonCompleteTrip);
        AlertDialog retry = alertSaying(ctx.getString(R.string.cannot_finish_trip));
        assertEquals(ctx.getString(R.string.try_again), String.valueOf(retry.getButton(AlertDialog.BUTTON_POSITIVE).getText()));
    }

    @Test
    public void offerTripEndsFromTheMap() throws Exception {
        onMap();
        at(KIZILAY);
        // The request's start is 3 s ahead and its end is one hour later (3 600 000 ms); 90000 is
        // the offered price.
        long start = System.currentTimeMillis() + 3000;
        long request = backend.createRequest(passenger, 1, ULUS[0], ULUS[1], ASTI[0], ASTI[1], start, start + 3_600_000, 5, "", 0);
        String token = backend.token(driver);
        api(token, "/api/createOfferForDriver", "{\"request\":" + request + ",\"price\":90000}");
        // Takes the id of the first offer the driver has and has the server accept it, which
        // yields the trip id.
        long trip = backend.acceptOffer(api(token, "/api/getOffersOfDriver", null).getJSONArray("list").getJSONObject(0).getLong("id"));
        // Sleeps until 100 ms past the start time, or not at all if that moment has already
        // passed.
        Thread.sleep(Math.max(0, start + 100 - System.currentTimeMillis()));
        backend.startOfferTrip(trip);
        waitUntil("the trip route", () -> status() == 22 && !googleMap().polylines.isEmpty());
        // the outbound leg of the round trip: from the request's start although its start time has passed
        assertEquals(ULUS[0], googleMap().polylines.get(0).getPoints().get(0).latitude, 1e-5);
        click(map, R.id.layoutButtonCompleteTrip);
        Dialog pay = dialogWith(R.id.layoutButton);
        // For this trip the payment dialog hides the extra-fee link and its button reads OK.
        assertEquals(View.GONE, pay.findViewById(R.id.textViewExtra).getVisibility());
        assertEquals(ctx.getString(R.string.ok), String.valueOf(((TextView) pay.findViewById(R.id.layoutButtonText)).getText()));
        tap(pay, R.id.layoutButton);
        assertFalse(pay.isShowing());
        backToNormal();
        assertEquals(2, trip(trip).getInt("status"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void bkmPendingThenFailedPaidInCash() throws Exception {
        onMap();
        long trip = inTrip(2);
        Dialog pay = completed();
        // Payment type 2 shows the bkm_express label in the dialog.
        assertEquals(ctx.getString(R.string.bkm_express), String.valueOf(((TextView) pay.findViewById(R.id.textViewPaymentType)).getText()));
        tap(pay, R.id.layoutButton);
        // Status 24 together with the card's description view marks the card that waits for
        // payment.
        waitUntil("BKM pending card", () -> status() == 24 && map.findViewById(R.id.layoutCard).findViewById(R.id.textViewDescription) != null);
        assertTrue(shows(map.findViewById(R.id.layoutCard), "Awaiting payment"));
        assertTrue(((TextView) map.findViewById(R.id.textViewDescription)).getText().length() > 0);
        // A failed result from the server reopens payment as a dialog with a payment-type picker.
        backend.bkmResult(trip, false);
        Dialog failed = dialogWith(R.id.layoutPaymentType);
        feeLinks(failed);
        assertTrue(shows(failed.findViewById(R.id.layoutButton), "Confirm"));
        assertTrue(shows(failed.findViewById(R.id.layoutPaymentType), ctx.getString(R.string.change)));
        tap(failed, R.id.layoutPaymentType);
        // layout1 in the picker selects cash, which the next line checks.
        tap(dialogWith(R.id.layout1), R.id.layout1);
        assertEquals(ctx.getString(R.string.cash), String.valueOf(((TextView) failed.findViewById(R.id.textViewPaymentType)).getText()));
        tap(failed, R.id.layoutButton);
        press(alertSaying(ctx.getString(R.string.confirm_payment_for_cash)), AlertDialog.BUTTON_POSITIVE);
        backToNormal();
        assertFalse(failed.isShowing());
        JSONObject t = trip(trip);
        assertEquals(2, t.getInt("status"));
        assertEquals(0, t.getInt("paymentType"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void endedTripIsPaidFromThePaymentDialog() throws Exception {
        onMap();
        long trip = inTrip(0);
        // The passenger ends the trip on the server, and resume() brings the activity back so it
        // opens the payment dialog and moves to state 23.
        backend.endTripByPassenger(trip);
        resume();
        Dialog pay = dialogWith(R.id.layoutButton);
        waitUntil("state 23", () -> status() == 23);
        feeLinks(pay);
        assertTrue(shows(pay.findViewById(R.id.layoutButton), "Confirm"));
        tap(pay, R.id.textViewExtra);
        ((TextView) pay.findViewById(R.id.editTextFee)).setText("1000");
        tap(pay, R.id.layoutButton);
        backToNormal();
        JSONObject t = trip(trip);
        assertEquals(2, t.getInt("status"));
        // The typed fee of 1000 is stored on the server's trip.
        assertEquals(1000, t.getInt("fee"));
    }
}
