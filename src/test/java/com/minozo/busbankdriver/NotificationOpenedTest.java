/*
 * Feeds OneSignal's notification-opened receiver a tap for each push type and follows what the app
 * does next. The receiver must start the map in a new, cleared task, carrying the parsed
 * notification. The map must then start the screen for that type, with a tab index and the pushed
 * id to highlight. tap delivers the push, nextStarted passes over the launcher intent OneSignal
 * also starts, and opens checks the second screen. Before any tap, the test logs in a driver,
 * grants the permissions and gives bindService a ZuppyService binder. A type-10 push opens no
 * screen and shows an alert instead.
 */
package com.minozo.busbankdriver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;

import com.minozo.busbankdriver.model.MinozoNotification;
import com.minozo.busbankdriver.service.ZuppyService;
import com.minozo.busbankdriver.ui.activity.AuthTestBase;
import com.minozo.busbankdriver.ui.activity.MapActivity;
import com.minozo.busbankdriver.ui.activity.RequestsActivity;
import com.minozo.busbankdriver.ui.activity.TripsActivity;
import com.onesignal.NotificationOpenedReceiver;

import java.util.UUID;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** J43: a tapped OneSignal push ({type, id}) opens the map, which opens the push's screen and tab. */
public class NotificationOpenedTest extends AuthTestBase {

    /** The tap as OneSignal's notification PendingIntent delivers it; the map the app's opened handler starts is launched. */
    private void tap(int type, long id) throws Exception {
        // The "a" object carries the app's type and id. "i" is a fresh random UUID, so each tap
        // has its own notification id.
        JSONObject custom = new JSONObject().put("i", UUID.randomUUID().toString())
                .put("a", new JSONObject().put("type", type).put("id", id));
        // The extras have the shape of OneSignal's PendingIntent data: "custom" is nested as a
        // JSON string, and the Android notification id reuses the type number.
        Intent tap = new Intent(ctx, NotificationOpenedReceiver.class)
                .putExtra("onesignalData", new JSONObject().put("custom", custom.toString()).put("alert", "Busbank").toString())
                .putExtra("androidNotificationId", type);
        // Creating the receiver activity is enough to run the open handling.
        Robolectric.buildActivity(NotificationOpenedReceiver.class, tap).create();
        Intent map = nextStarted();
        // Masking keeps only the two flags in the comparison, so other flags on the intent do not
        // fail the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                map.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        MinozoNotification n = map.getParcelableExtra("notification");
        assertEquals(type, (int) n.getType());
        // Takes the map intent off the queue and launches it, so the map can act on the
        // notification.
        next(MapActivity.class);
    }

    /** The next screen the app started, passing over OneSignal's own opening of the launcher (the manifest leaves it on). */
    private Intent nextStarted() {
        waitUntil("a screen started", () -> {
            Intent i = started();
            // If the queue's head is the launcher intent, it is popped, and the wait loop checks
            // the head again.
            if (i != null && i.hasCategory(Intent.CATEGORY_LAUNCHER)) shadowOf((android.app.Application) ctx).getNextStartedActivity();
            // Satisfied only when the head is an intent that is not the launcher.
            return started() != null && !started().hasCategory(Intent.CATEGORY_LAUNCHER);
        });
        // The intent is only peeked, so it stays queued for the caller to launch or pop.
        return started();
    }

    private void opens(int type, Class<?> screen, int tab) throws Exception {
        // The id is derived from the type: type 13 sends id 53, and highlightItemId must echo 53.
        tap(type, 40 + type);
        Intent i = nextStarted();
        assertEquals("push " + type, screen.getName(), i.getComponent().getClassName());
        assertEquals("push " + type, tab, i.getIntExtra("tabIndex", -1));
        assertEquals(40 + type, i.getLongExtra("highlightItemId", -1));
        // Pops the checked intent so the next call sees only what its own tap starts.
        shadowOf((android.app.Application) ctx).getNextStartedActivity();
    }

    @Test
    public void eachPushTypeOpensItsScreen() throws Exception {
        logIn(backend.seedDriver("905321234567", "Ali", "Kaya", 1), true);
        shadowOf((android.app.Application) ctx).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.RECORD_AUDIO);
        // the system's part of binding: the service is created and its binder handed to the connection
        shadowOf((android.app.Application) ctx).setComponentNameAndServiceForBindService(new ComponentName(ctx, ZuppyService.class),
                Robolectric.buildService(ZuppyService.class).create().get().onBind(new Intent(ctx, ZuppyService.class)));
        // Types 11, 13, 15 and 17 go to RequestsActivity on tabs 0, 2, 1 and 1.
        opens(11, RequestsActivity.class, 0);
        opens(13, RequestsActivity.class, 2);
        opens(15, RequestsActivity.class, 1);
        opens(17, RequestsActivity.class, 1);
        // Type 14 goes to TripsActivity on tab 1.
        opens(14, TripsActivity.class, 1);

        // After type 10 the test waits for the alert, not for a started screen.
        tap(10, 50);
        waitUntil("the cancelled-reservation notice", () -> alert() != null);
        assertEquals(ctx.getString(R.string.reservation_canceled_by_passenger), message(alert()));
    }
}
