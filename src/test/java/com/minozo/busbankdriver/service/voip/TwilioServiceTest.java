/*
 * Covers an outgoing call from the trips list and an incoming voice call. driverSignedIn seeds a
 * driver and a passenger, grants the microphone, stores the login and runs the splash until it
 * starts the map. callFromTripsList seeds a trip and taps its call button. The DIRECT_CALL_ENABLED
 * setting decides whether that tap gives a dial intent or a VoiceActivity connecting through the
 * Twilio shadow. For incoming calls, twilioPush hands an FCM message shaped like Twilio's to
 * VoiceFirebaseMessagingService. ring then runs the IncomingCallNotificationService the push
 * started and returns the ringing call screen.
 */
package com.minozo.busbankdriver.service.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.google.firebase.messaging.RemoteMessage;
import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.activity.AuthTestBase;
import com.minozo.busbankdriver.ui.activity.NotificationsActivity;
import com.minozo.busbankdriver.ui.activity.SplashActivity;
import com.minozo.busbankdriver.ui.activity.TripsActivity;
import com.minozo.busbankdriver.ui.activity.VoiceActivity;
import com.twilio.voice.Call;
import com.twilio.voice.ConnectOptions;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import stubs.host.TwilioShadows.ShadowVoice;

/** J27 calling the passenger from the trips list (dialer or voice call); J28 an incoming voice call. */
public class TwilioServiceTest extends AuthTestBase {
    /**
     * Ids returned by seeding; the helpers use them to build pushes and check the call parameters.
     */
    private long driver, passenger;

    /** A signed-in driver through the start (settings loaded) with the microphone allowed. */
    private void driverSignedIn() throws Exception {
        // Clears the recorded calls and connects, so index 0 in each test refers to that test's
        // call.
        ShadowVoice.reset(); // Robolectric runs the resetters of its own shadows only
        driver = backend.seedDriver("905321234567", "Ali", "Kaya", 1);
        // The passenger's number is what the dial intent's tel: URI must carry.
        passenger = backend.addPassenger("Selin", "Aydın", "905330000003");
        shadowOf((android.app.Application) ctx).grantPermissions(Manifest.permission.RECORD_AUDIO);
        logIn(driver, true);
        launch(SplashActivity.class, new Intent(ctx, SplashActivity.class));
        // The splash hands off to the map. That intent is popped next, so later started() checks
        // see only intents the test itself causes.
        waitUntil("the map started", () -> started() != null);
        shadowOf((android.app.Application) ctx).getNextStartedActivity();
    }

    /** Taps the call button of the passenger's upcoming trip in the trips list. */
    private void callFromTripsList() {
        // The trip belongs to this passenger and driver, so the row's call button targets this
        // passenger.
        backend.seedOfferTrip(passenger, driver, null, 0, System.currentTimeMillis(), null);
        TripsActivity trips = launch(TripsActivity.class, new Intent(ctx, TripsActivity.class));
        waitUntil("the trip's call button", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // lets the list lay out its rows
            View call = trips.findViewById(R.id.layoutCall);
            // isShown also needs every parent to be visible, so a laid-out but hidden row does not
            // pass.
            return call != null && call.isShown();
        });
        click(trips, R.id.layoutCall);
    }

    @Test
    public void callOpensDialerWhenDirectCallingIsOn() throws Exception {
        // The setting is stored before signing in, so the start loads it with the other settings.
        backend.setSetting("DIRECT_CALL_ENABLED", "1");
        driverSignedIn();
        callFromTripsList();
        assertEquals(Intent.ACTION_DIAL, started().getAction());
        // The dial intent uses the passenger's number with a leading plus.
        assertEquals("tel:+905330000003", started().getDataString());
    }

    @Test
    public void callConnectsThroughVoiceWithTheBackendsToken() throws Exception {
        driverSignedIn();
        callFromTripsList();
        // With direct calling off, the tap opens VoiceActivity.
        VoiceActivity voice = next(VoiceActivity.class);
        assertTrue(shows(voice.getWindow().getDecorView(), "Selin Aydın"));
        // The connection happens asynchronously, so the test polls for the shadow call's state.
        waitUntil("the call connected", () -> !ShadowVoice.calls.isEmpty()
                && ShadowVoice.calls.get(0).getState() == Call.State.CONNECTED);
        ConnectOptions options = ShadowVoice.connects.get(0);
        // The token handed to Twilio is the one Application has stored.
        assertEquals(Application.getVoipAccessToken(ctx), options.getAccessToken());
        // Base64url-decodes the middle dot-separated segment of the token to read its claims. The
        // identity must be "user" followed by the driver id, and the client must be android.
        String claims = new String(Base64.getUrlDecoder().decode(options.getAccessToken().split("\\.")[1]), StandardCharsets.UTF_8);
        assertTrue(claims.contains("\"identity\":\"user" + driver + "\"") && claims.contains("\"client\":\"android\""));
        // The "to" parameter carries the passenger's id as a decimal string.
        assertEquals(String.valueOf(passenger), options.getParams().get("to"));
        assertTrue(voice.findViewById(R.id.chronometer).isShown());

        // Closing must both disconnect the call and finish the screen.
        click(voice, R.id.cardViewClose);
        assertEquals(Call.State.DISCONNECTED, ShadowVoice.calls.get(0).getState());
        assertTrue(voice.isFinishing());
    }

    /** What Twilio pushes to the driver's device for the passenger's call (or its cancel). */
    private void twilioPush(String type, String sid) {
        Bundle b = new Bundle();
        b.putString("twi_message_type", type);
        b.putString("twi_call_sid", sid);
        // The caller and callee use "client:" identities. The driver's side is "user" plus its id,
        // the same identity the token claims.
        b.putString("twi_from", "client:passenger" + passenger);
        b.putString("twi_to", "client:user" + driver);
        b.putString("twi_bridge_token", "bridge-" + sid);
        b.putString("twi_params", "name=Selin%20Ayd%C4%B1n");
        // A new service instance receives the message directly, as FCM delivery would.
        Robolectric.buildService(VoiceFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(b));
    }

    /** The notification service runs the started intent; returns the call screen it opened, ringing. */
    private VoiceActivity ring(String sid) {
        twilioPush("twilio.voice.call", sid);
        // The push starts IncomingCallNotificationService rather than an activity, so the test
        // takes that intent and runs the service itself.
        Intent intent = shadowOf((android.app.Application) ctx).getNextStartedService();
        assertEquals("ACTION_INCOMING_CALL", intent.getAction());
        IncomingCallNotificationService service = Robolectric.buildService(IncomingCallNotificationService.class, intent)
                .create().startCommand(0, 1).get();
        Notification n = shadowOf(service).getLastForegroundNotification();
        // The foreground notification names the caller.
        assertEquals("Selin Aydın is calling", n.extras.getString(Notification.EXTRA_TEXT));
        VoiceActivity voice = next(VoiceActivity.class);
        assertTrue(voice.findViewById(R.id.layoutCalling).isShown());
        assertTrue(shows(voice.getWindow().getDecorView(), "Selin Aydın"));
        return voice;
    }

    @Test
    public void incomingCallRingsIsAnsweredAndHungUp() throws Exception {
        driverSignedIn();
        // An activity in front makes this the foreground case; the notification test below
        // launches none.
        launch(NotificationsActivity.class, new Intent(ctx, NotificationsActivity.class));
        // Reads the private soundPool of the SoundPoolManager singleton. clearPlayed drops sounds
        // played earlier in the test.
        ShadowSoundPool ringer = shadowOf((SoundPool) ReflectionHelpers.getField(SoundPoolManager.getInstance(ctx), "soundPool"));
        ringer.clearPlayed();
        VoiceActivity voice = ring("CA01");
        // Reports the ringtone as loaded; after that, the test expects it to have been played.
        ringer.notifyResourceLoaded(R.raw.taxi_call_2, true);
        assertTrue(ringer.wasResourcePlayed(R.raw.taxi_call_2));

        // Accepting must stop the notification service that rang.
        click(voice, R.id.cardViewAccept);
        assertEquals(IncomingCallNotificationService.class.getName(),
                shadowOf((android.app.Application) ctx).getNextStoppedService().getComponent().getClassName());
        waitUntil("the call connected", () -> !ShadowVoice.calls.isEmpty()
                && ShadowVoice.calls.get(0).getState() == Call.State.CONNECTED);
        // The connected call has the pushed sid, so it is the invite that was accepted and not a
        // new outgoing call.
        assertEquals("CA01", ShadowVoice.calls.get(0).getSid());
        assertFalse(voice.findViewById(R.id.layoutCalling).isShown());
        assertTrue(voice.findViewById(R.id.chronometer).isShown());

        click(voice, R.id.cardViewClose);
        assertEquals(Call.State.DISCONNECTED, ShadowVoice.calls.get(0).getState());
        assertTrue(voice.isFinishing());
    }

    /** Answered from the notification while the app is in the background: the call screen names the caller. */
    @Test
    public void incomingCallAnsweredFromTheNotification() throws Exception {
        driverSignedIn();
        twilioPush("twilio.voice.call", "CA04");
        IncomingCallNotificationService service = Robolectric.buildService(IncomingCallNotificationService.class,
                shadowOf((android.app.Application) ctx).getNextStartedService()).create().startCommand(0, 1).get();
        // Action index 1 of the foreground notification is taken as the answer action.
        PendingIntent answer = shadowOf(service).getLastForegroundNotification().actions[1].actionIntent;
        // Launching the action's saved intent stands in for the tap on the notification.
        VoiceActivity voice = launch(VoiceActivity.class, shadowOf(answer).getSavedIntent());
        waitUntil("the call connected", () -> !ShadowVoice.calls.isEmpty()
                && ShadowVoice.calls.get(0).getState() == Call.State.CONNECTED);
        assertTrue(shows(voice.getWindow().getDecorView(), "Selin Aydın"));
    }

    @Test
    public void rejectedOrCancelledInviteClosesTheCallScreen() throws Exception {
        driverSignedIn();
        launch(NotificationsActivity.class, new Intent(ctx, NotificationsActivity.class));
        VoiceActivity voice = ring("CA02");
        click(voice, R.id.cardViewReject);
        assertTrue(voice.isFinishing());
        // Rejecting creates no call.
        assertTrue(ShadowVoice.calls.isEmpty());

        VoiceActivity second = ring("CA03");
        // The cancel carries the same sid as the call still ringing.
        twilioPush("twilio.voice.cancel", "CA03");
        Intent cancel = shadowOf((android.app.Application) ctx).getNextStartedService();
        assertEquals("ACTION_CANCEL_CALL", cancel.getAction());
        // The cancel runs on a new service instance with start id 2.
        Robolectric.buildService(IncomingCallNotificationService.class, cancel).create().startCommand(0, 2);
        // Closing the call screen happens on the main looper, so the test runs it before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.isFinishing());
        assertTrue(ShadowVoice.calls.isEmpty());
    }
}
