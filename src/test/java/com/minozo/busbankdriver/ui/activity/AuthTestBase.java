package com.minozo.busbankdriver.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.minozo.busbankdriver.AppTestBase;
import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.model.User;


import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowAlertDialog;

/** Base of the start, login and call/push tests: a stored session as LoginActivity leaves it, what the app started or shows. */
public abstract class AuthTestBase extends AppTestBase {
    protected final Context ctx = ApplicationProvider.getApplicationContext();

    /** POSTs the JSON body to the backend in the user's name, as the app would; returns the answer's text. */
    protected String post(long userId, String path, String body) throws Exception {
        Request r = new Request.Builder().url(backend.url() + path).header("X-Auth-Token", backend.token(userId))
                .post(RequestBody.create(body, MediaType.get("application/json"))).build();
        try (Response res = new OkHttpClient().newCall(r).execute()) {
            return res.body().string();
        }
    }

    /** Stores the token and the user (the JSON getDriver/getFirm gives) as a confirmed login does. */
    protected User logIn(long userId, boolean driver) throws Exception {
        String token = backend.token(userId);
        Request r = new Request.Builder().url(backend.url() + (driver ? "/api/getDriver" : "/api/getFirm"))
                .header("X-Auth-Token", token).build();
        try (Response res = new OkHttpClient().newCall(r).execute()) {
            User user = new User(ctx, new JSONObject(res.body().string()));
            Application.setToken(ctx, token);
            Application.setUser(ctx, user);
            return user;
        }
    }

    /** Drops Application's in-memory caches, as a new process would start with only the stored preferences. */
    public static void restartProcess() throws IllegalAccessException {
        clearStatics(Application.class);
    }

    /** The activity intent the app has started but not yet launched, or null. */
    public static Intent started() {
        return shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).peekNextStartedActivity();
    }

    /** The latest alert dialog, if it is showing. */
    public static AlertDialog alert() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Presses the dialog's button as a tap does (the click is delivered through the main looper). */
    public static void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String message(AlertDialog d) {
        assertNotNull("no dialog showing", d);
        return String.valueOf(shadowOf(d).getMessage());
    }
}
