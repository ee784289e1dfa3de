/*
 * Sets up a firm driver with an active firm vehicle and a completed signup, optionally suspended,
 * then logs in as him and opens FirmDriverProfileActivity. The screen is built through an
 * ActivityController kept in a field, so a test can recreate it. The tests edit the email and
 * languages and read them back from the server, reactivate a suspended account and open both
 * agreements, and repeat the reactivation after a recreation.
 */
package com.minozo.busbankdriver.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.minozo.busbankdriver.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J34: a firm driver edits his profile and languages, opens the agreements, suspends and reactivates his account (J10). */
public class FirmDriverProfileActivityTest extends FirmTestBase {
    private long driver;
    /**
     * Kept from open so that a test can recreate the same activity.
     */
    private ActivityController<FirmDriverProfileActivity> controller;

    private FirmDriverProfileActivity open(boolean suspended) throws Exception {
        long firm = backend.seedFirm("905320000001", "Yol Turizm", "Ayşe", "Kaya");
        driver = backend.seedFirmDriver(firm, "905321112233", "Ali", "Veli");
        call(driver, "/api/setActiveVehicleOfDriver", "{\"vehicle\":" + backend.seedFirmVehicle(firm, 0, "34AA001") + "}");
        // The signup stores HES-1, so a later check can prove the hidden field did not overwrite
        // it.
        call(driver, "/api/signupDriver", "{\"identity\":\"10000000146\",\"hesCode\":\"HES-1\"}");
        // Suspending before the screen opens makes it load in the suspended state.
        if (suspended) call(driver, "/api/suspendDriver", "{}");
        logIn(driver, 1);
        controller = Robolectric.buildActivity(FirmDriverProfileActivity.class, intent(FirmDriverProfileActivity.class)).setup();
        FirmDriverProfileActivity a = controller.get();
        waitUntil("the profile", () -> shows(a.findViewById(R.id.textView17), "Ali Veli"));
        return a;
    }

    @Test
    public void firmDriverEditsHisProfileAndLanguages() throws Exception {
        FirmDriverProfileActivity a = open(false);
        assertTrue(menuButtonShown(a));
        assertTrue(shows(a.findViewById(R.id.viewDialogLang), a.getString(R.string.your_spoken_languages)));
        type(a, R.id.editTextEmail, "ali.veli@example.org");
        click(a, R.id.viewDialogLang);
        // The server's language list afterwards, [3], holds just this choice.
        tick("Deutsch");
        click(a, R.id.layoutButton);
        answer(a.getString(R.string.your_profile_successfully_updated));
        assertTrue(a.isFinishing());
        // The screen finishes with RESULT_OK for the caller that started it.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        JSONObject me = call(driver, "/api/getDriver", null);
        assertEquals("ali.veli@example.org", me.getString("email"));
        assertEquals("HES-1", me.getString("hesCode")); // the HES field is off (HES_CODE_ENABLED 0) and hidden
        assertEquals("[3]", call(driver, "/api/getDriverLanguages/" + driver, null).getJSONArray("list").toString());
    }

    @Test
    public void suspendedDriverReactivatesHisAccountAndOpensTheAgreements() throws Exception {
        FirmDriverProfileActivity a = open(true);
        TextView status = a.findViewById(R.id.textViewStatus);
        // The Turkish label is compared as literal text, line break included.
        assertEquals("Hesabı\nAktifle", status.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutPassive).getVisibility());
        click(a, R.id.layoutStatus);
        waitUntil("the active account", () -> status.getText().toString().equals("Hesabı\nAskıya Al"));
        // Reactivation sets the server status to 0.
        assertEquals(0, call(driver, "/api/getDriver", null).getInt("status"));

        click(a, R.id.layoutButtonPdf);
        waitUntil("the rental agreement", () -> pdfShown(a.getString(R.string.vehicle_rental_agreement)));
        click(a, R.id.businessCertificatePdf);
        waitUntil("the business certificate", () -> pdfShown(a.getString(R.string.business_certificate)));
    }

    /** A recreated profile keeps the suspended state: the toggle offers and sends the reactivation. */
    @Test
    public void recreatedSuspendedProfileStillReactivates() throws Exception {
        open(true);
        // recreate builds a new instance, so the views are looked up again from controller.get().
        controller.recreate();
        FirmDriverProfileActivity a = controller.get();
        TextView status = a.findViewById(R.id.textViewStatus);
        // The same label on the new instance shows that the suspended state survived recreation.
        assertEquals("Hesabı\nAktifle", status.getText().toString());
        click(a, R.id.layoutStatus);
        waitUntil("the active account", () -> status.getText().toString().equals("Hesabı\nAskıya Al"));
        assertEquals(0, call(driver, "/api/getDriver", null).getInt("status"));
    }
}
