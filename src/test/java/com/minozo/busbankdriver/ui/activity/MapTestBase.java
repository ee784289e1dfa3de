package com.minozo.busbankdriver.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.minozo.busbankdriver.AppTestBase;
import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.User;
import com.minozo.busbankdriver.service.ZuppyService;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

/** Opens the map as a signed-in user reaches it: the stored session restored by SplashActivity, ZuppyService bound. */
public abstract class MapTestBase extends AppTestBase {
    protected final Context ctx = ApplicationProvider.getApplicationContext();
    protected ServiceController<ZuppyService> service;
    protected ActivityController<MapActivity> mapController;

    protected ShadowApplication app() {
        return shadowOf((android.app.Application) ctx);
    }

    /** The session LoginActivity stores (token, user kind), restored through SplashActivity; then the map and its service. */
    protected MapActivity openMap(long userId, int type) {
        app().grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.RECORD_AUDIO);
        Application.setToken(ctx, backend.token(userId));
        User user = new User();
        user.setId(userId);
        user.setType(type);
        Application.setUser(ctx, user);
        launch(SplashActivity.class, new Intent(ctx, SplashActivity.class));
        waitUntil("the map started", () -> app().peekNextStartedActivity() != null);
        Intent intent = app().getNextStartedActivity();
        // the system's part of bindService: it creates the service and hands its binder to the connection
        service = Robolectric.buildService(ZuppyService.class, new Intent(ctx, ZuppyService.class)).create();
        app().setComponentNameAndServiceForBindService(new ComponentName(ctx, ZuppyService.class), service.get().onBind(intent));
        mapController = Robolectric.buildActivity(MapActivity.class, intent).setup();
        MapActivity map = mapController.get();
        waitUntil("the state on the map", () -> backend.openSockets() > 0 && (visible(map, R.id.cardViewActive)
                || visible(map, R.id.cardViewMenu) || hasCard(map)));
        return map;
    }

    /** The map comes to the front again, which reads the state anew. */
    protected void resume() {
        mapController.pause().resume();
    }

    /** A GPS fix through Robolectric's location manager, which feeds the fused-location stand-in. */
    protected void gpsFix(double lat, double lon, long time) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(10);
        l.setTime(time);
        l.setElapsedRealtimeNanos(time * 1_000_000); // the location manager spaces fixes by this clock
        shadowOf((LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected int state() {
        return Application.getCurrentState(ctx).getStatus();
    }

    protected static boolean visible(android.app.Activity a, int id) {
        View v = a.findViewById(id);
        return v != null && v.getVisibility() == View.VISIBLE && v.getAlpha() > 0;
    }

    /** A state card is shown at the bottom of the map. */
    protected static boolean hasCard(android.app.Activity a) {
        ViewGroup card = a.findViewById(R.id.layoutCard);
        return card.getVisibility() == View.VISIBLE && card.getChildCount() > 0;
    }

    protected static String text(android.app.Activity a, int id) {
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    /** The alert dialog in front once it shows the message. */
    protected static AlertDialog alert(String message) {
        waitUntil("dialog \"" + message + "\"", () -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && String.valueOf(shadowOf(d).getMessage()).contains(message);
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The screen the app started, checked by class; the intent is taken off the queue. */
    protected Intent started(Class<?> cls) {
        Intent i = app().getNextStartedActivity();
        if (i == null || !cls.getName().equals(i.getComponent().getClassName()))
            throw new AssertionError("started " + (i == null ? "nothing" : i.getComponent().getClassName()) + ", expected " + cls.getName());
        return i;
    }

    /** A call of another client of the stand-in (the user's other device, a registering user), answered as JSON. */
    protected JSONObject api(String token, String path, String body) throws Exception {
        Request.Builder r = new Request.Builder().url(backend.url() + path);
        if (token != null) r.header("X-Auth-Token", token);
        if (body != null) r.post(RequestBody.create(body, MediaType.get("application/json")));
        try (okhttp3.Response res = new OkHttpClient().newCall(r.build()).execute()) {
            String text = res.body().string();
            return new JSONObject(text.startsWith("[") ? "{\"list\":" + text + "}" : text);
        }
    }

    /** A user who signed up (drivers with a van) and waits for approval; returns the id. */
    protected long register(String phone, boolean driver) throws Exception {
        String kind = driver ? "Driver" : "Firm";
        api(null, "/login" + kind, "{\"phone\":\"" + Base64.getUrlEncoder().encodeToString(phone.getBytes(StandardCharsets.UTF_8)) + "\"}");
        JSONObject data = api(null, "/confirmSms" + kind, "{\"phone\":\"" + phone + "\",\"password\":\"" + backend.lastSmsCode(phone) + "\"}")
                .getJSONObject("data");
        String token = data.getString("token");
        api(token, "/api/signup" + kind, "{\"firstName\":\"Ece\",\"lastName\":\"Demir\",\"firmName\":\"Demir Turizm\"}");
        if (driver) api(token, "/api/updateVehicleOfDriver", "{\"plate\":\"06ED100\",\"type\":0,\"brandModel\":1}");
        return data.getJSONObject("user").getLong("id");
    }
}
