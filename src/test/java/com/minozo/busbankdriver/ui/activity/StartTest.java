/*
 * Checks where SplashActivity leads. With no session it opens login, with a stored driver and
 * token it opens the map, and with a driver version setting on the backend it asks for an update.
 * The next screen is read from the intent that was started, and the stored PDF path shows whether
 * the settings were applied.
 */
package com.minozo.busbankdriver.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;

import org.junit.Test;

/** J1: the start loads the settings, car properties and languages, then opens the login screen. */
public class StartTest extends AuthTestBase {

    /**
     * Launches SplashActivity afresh; each test seeds the backend or the session before calling
     * it.
     */
    private SplashActivity start() {
        return launch(SplashActivity.class, new Intent(ApplicationProvider.getApplicationContext(), SplashActivity.class));
    }

    @Test
    public void startWithoutSessionOpensLogin() {
        start();
        waitUntil("login screen", () -> started() != null);
        next(LoginActivity.class);
        // The PDF path is built from the backend's URL, so this value shows that the settings were
        // loaded.
        assertEquals(backend.url() + "/pdf/", Application.getPdfPath(ApplicationProvider.getApplicationContext()));
    }

    @Test
    public void storedDriverWithTokenOpensMap() throws Exception {
        long id = backend.seedDriver("905321234567", "Ali", "Kaya", 1);
        logIn(id, true);
        start();
        waitUntil("next screen", () -> started() != null);
        assertEquals(MapActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(id, (long) Application.getUser(ApplicationProvider.getApplicationContext()).getId());
    }

    @Test
    public void newerDriverVersionAsksForUpdate() {
        backend.setSetting("DRIVER_ANDROID_VERSION", "1084005");
        SplashActivity a = start();
        waitUntil("update prompt", () -> alert() != null);
        assertEquals(a.getString(R.string.alert_update_new_version), message(alert()));
        // While the update prompt is up, the PDF path has not been stored.
        assertNull(Application.getPdfPath(a));
        press(alert(), AlertDialog.BUTTON_POSITIVE);
        // The positive button opens the store page of the app's own package.
        assertEquals("market://details?id=" + a.getPackageName(), started().getDataString());
    }
}
