/*
 * Drives LoginActivity against the test backend as a user would. requestCode builds the activity,
 * picks driver or firm, submits the phone, waits for the code step and keeps the controller in a
 * field so a test can recreate the screen. confirm types a code and presses the same button. The
 * tests then check which screen was started (map or registration), what the app stored (user,
 * vehicle, token), the resend timer, and that a refused session on another screen leads back to
 * login.
 */
package com.minozo.busbankdriver.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.utils.Constants;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J2: log in by phone and SMS code as a driver or a firm; J47: an expired session leads back to login. */
public class LoginTest extends AuthTestBase {
    /**
     * Set by requestCode and read again after it returns, so
     * codeConfirmedAfterTheScreenIsRecreated can recreate the screen it built.
     */
    private ActivityController<LoginActivity> controller;

    /**
     * typedPhone is what goes into the field and phone is the number the backend files the SMS
     * code under; for example "0532 123 45 67" is looked up as "905321234567". layoutButton is
     * clicked once to leave the type choice and once more to send the phone.
     */
    private LoginActivity requestCode(boolean driver, String typedPhone, String phone) {
        controller = Robolectric.buildActivity(LoginActivity.class, new Intent(ctx, LoginActivity.class)).setup();
        LoginActivity a = controller.get();
        // Only the firm needs a tap on the second choice; codeConfirmedAfterTheScreenIsRecreated
        // checks that this choice stays selected.
        if (!driver) click(a, R.id.layoutServiceType2);
        click(a, R.id.layoutButton);
        type(a, R.id.editTextPhone, typedPhone);
        click(a, R.id.layoutButton);
        waitUntil("confirm step", () -> a.findViewById(R.id.layoutConfirm).getVisibility() == View.VISIBLE);
        assertTrue(backend.lastSmsCode(phone).matches("\\d{5}"));
        return a;
    }

    private static void confirm(LoginActivity a, String code) {
        type(a, R.id.editTextCode, code);
        click(a, R.id.layoutButton);
    }

    @Test
    public void knownDriverWithWrongCodeThenResendLandsOnMap() {
        long id = backend.seedDriver("905321234567", "Ali", "Kaya", 1);
        LoginActivity a = requestCode(true, "0532 123 45 67", "905321234567");
        String first = backend.lastSmsCode("905321234567");

        // The code must differ from the one sent: if the real code is "11111" this sends "22222",
        // otherwise "11111".
        confirm(a, first.equals("11111") ? "22222" : "11111");
        waitUntil("server's refusal", () -> alert() != null);
        assertEquals("The confirmation code is wrong or has expired", message(alert()));
        press(alert(), AlertDialog.BUTTON_POSITIVE);

        // Resend stays disabled for RESEND_SMS_DISABLED_TIME seconds: it is still disabled two
        // seconds short of that and enabled three seconds later, one second past it.
        View resend = a.findViewById(R.id.textViewConfirmCodeSend);
        assertFalse(resend.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Constants.RESEND_SMS_DISABLED_TIME - 2));
        assertFalse(resend.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(resend.isEnabled());
        click(a, R.id.textViewConfirmCodeSend);
        waitUntil("code resent", () -> alert() != null && message(alert()).contains("905321234567"));
        assertFalse(resend.isEnabled());

        // The resend issued a new code, so the newest one is read rather than first.
        confirm(a, backend.lastSmsCode("905321234567"));
        waitUntil("map opened", () -> started() != null);
        assertEquals(MapActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(id, (long) Application.getUser(ctx).getId());
        // A known driver's login also stores the vehicle id.
        assertNotNull(Application.getUserVehicleId(ctx));
    }

    @Test
    public void newFirmIsSentToRegistration() {
        LoginActivity a = requestCode(false, "5329876543", "905329876543");
        confirm(a, backend.lastSmsCode("905329876543"));
        waitUntil("register opened", () -> started() != null);
        Intent i = started();
        assertEquals(RegisterActivity.class.getName(), i.getComponent().getClassName());
        // The default -1 makes a missing extra fail; this firm login must pass userType 1.
        assertEquals(1, i.getIntExtra("userType", -1));
        assertFalse(Application.getToken_2(ctx).isEmpty());
    }

    /** The code step survives a recreation: the choice still shows, and the code confirms the number asked for. */
    @Test
    public void codeConfirmedAfterTheScreenIsRecreated() {
        requestCode(false, "5329876543", "905329876543");
        // The recreated activity replaces the one requestCode returned, so the code is typed into
        // the new instance.
        controller.recreate();
        LoginActivity a = controller.get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.imageViewSelected2).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.imageViewSelected1).getVisibility());
        confirm(a, backend.lastSmsCode("905329876543"));
        waitUntil("register opened", () -> started() != null);
        assertEquals(RegisterActivity.class.getName(), started().getComponent().getClassName());
    }

    /** J47: the ended session's prompt leads to login, where the right code reaches the map (the old token is gone). */
    @Test
    public void expiredSessionLeadsBackToLogin() {
        backend.seedDriver("905321234567", "Ali", "Kaya", 1);
        // Its login intent is taken off the queue below, so the later started() only sees screens
        // started after the refusal.
        launch(SplashActivity.class, new Intent(ctx, SplashActivity.class)); // the app's start stores the settings
        waitUntil("login screen", () -> started() != null);
        shadowOf((android.app.Application) ctx).getNextStartedActivity();
        // A token the backend does not know, so NotificationsActivity's first call is refused with
        // the 403 message.
        Application.setToken(ctx, "token-of-an-ended-session");
        NotificationsActivity a = launch(NotificationsActivity.class, new Intent(ctx, NotificationsActivity.class));
        waitUntil("session-ended prompt", () -> alert() != null);
        assertEquals(a.getString(R.string.error_code_403), message(alert()));
        press(alert(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), shadowOf((android.app.Application) ctx).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());

        confirm(requestCode(true, "5321234567", "905321234567"), backend.lastSmsCode("905321234567"));
        waitUntil("map opened", () -> started() != null);
        assertEquals(MapActivity.class.getName(), started().getComponent().getClassName());
    }
}
