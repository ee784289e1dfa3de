package com.minozo.busbankdriver.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Looper;

import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.activity.MapActivity;
import com.minozo.busbankdriver.ui.activity.MapTestBase;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowService;

/** J46: with the map gone, ZuppyService keeps the driver's location as a foreground service until its stop action. */
public class ZuppyServiceTest extends MapTestBase {

    @Test
    public void runsInForegroundUntilStopped() {
        openMap(backend.seedDriver("905551110001", "Ali", "Veli", 1), 1);
        mapController.pause().stop().restart().resume(); // the map comes back and binds the service again
        gpsFix(39.92, 32.85, 1_000_000);
        mapController.pause().stop();
        service.unbind(); // the system: the last client is gone
        ShadowService shadow = shadowOf(service.get());
        Notification n = shadow.getLastForegroundNotification();
        assertEquals(ctx.getString(R.string.zuppin_is_running_in_the_background), n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MapActivity.class.getName(), shadowOf(n.actions[0].actionIntent).getSavedIntent().getComponent().getClassName());

        service.withIntent(shadowOf(n.actions[1].actionIntent).getSavedIntent()).startCommand(0, 2);
        assertTrue(shadow.isStoppedBySelf());
        assertFalse(Application.getRequestingLocationUpdates(ctx));
        assertTrue(Application.getBackgroundUpdateLocation(ctx)); // new calls no longer bring the map up
        gpsFix(39.95, 32.85, 1_060_000);
        assertEquals(39.92, service.get().getCurrentLocation().getLatitude(), 0);
    }

    /** Once the system destroys the stopped service, its timer sends the position no more. */
    @Test
    public void destroyedServiceStopsUploadingThePosition() throws Exception {
        long me = backend.seedDriver("905551110001", "Ali", "Veli", 1);
        openMap(me, 1);
        gpsFix(39.92, 32.85, 1_000_000);
        mapController.pause().stop();
        service.unbind().destroy();
        String token = backend.token(me);
        long mine = Application.getUserVehicleId(ctx);
        api(token, "/api/updateVehicleLocation", "{\"vehicleId\":" + mine + ",\"lat\":39.95,\"lon\":32.85,\"platform\":\"android\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Thread.sleep(1000); // time for an upload the timer would have started
        JSONObject vehicle = api(token, "/api/getVehicleOfDriver", null).getJSONObject("data").getJSONObject("vehicle");
        assertEquals(39.95, vehicle.getDouble("lat"), 0);
    }
}
