/*
 * Checks that what the start caches as JSON reads back the same after a simulated process restart.
 * It covers the user, car properties and languages, along with the PDF path, call stage and
 * direct-call setting. A firm driver with an active vehicle is signed in, the splash screen runs
 * to the map, and the cached objects are serialized before and after restartProcess and compared.
 */
package com.minozo.busbankdriver.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.model.User;
import com.minozo.busbankdriver.ui.activity.AuthTestBase;
import com.minozo.busbankdriver.ui.activity.MapActivity;
import com.minozo.busbankdriver.ui.activity.SplashActivity;

import org.junit.Test;

/** What the start caches as JSON in the preferences (user, settings, car properties, languages) reads back the same after a restart. */
public class JsonConverterTest extends AuthTestBase {

    @Test
    public void startCachesReadBackAfterRestart() throws Exception {
        long firm = backend.seedFirm("905321110000", "Yol Turizm", "Can", "Er");
        long driver = backend.seedFirmDriver(firm, "905321112233", "Ayşe", "Kaya");
        // The driver gets an active vehicle of the firm before logging in.
        post(driver, "/api/setActiveVehicleOfDriver", "{\"vehicle\":" + backend.seedFirmVehicle(firm, 2, "06YT123") + "}");
        // A stored "1" must read back as a true direct-call flag.
        backend.setSetting("DIRECT_CALL_ENABLED", "1");
        logIn(driver, true);
        launch(SplashActivity.class, new Intent(ctx, SplashActivity.class));
        // The splash screen has finished its start work once it has started the next activity.
        waitUntil("map opened", () -> started() != null);
        assertEquals(MapActivity.class.getName(), started().getComponent().getClassName());
        User user = Application.getUser(ctx);
        // Serialized before the restart, so the comparison is with what this process cached, not
        // with a fresh download.
        String userJson = JsonConverter.toJson(user), props = JsonConverter.toJson(Application.getCarProperties(ctx)),
                languages = JsonConverter.toJson(Application.getLanguages(ctx));

        restartProcess();
        User read = Application.getUser(ctx);
        assertEquals(userJson, JsonConverter.toJson(read));
        assertEquals(driver, (long) read.getId());
        assertTrue(read.isFirmDriver());
        assertEquals("Yol Turizm", read.getFirmName());
        assertEquals(props, JsonConverter.toJson(Application.getCarProperties(ctx)));
        assertEquals(languages, JsonConverter.toJson(Application.getLanguages(ctx)));
        // Both lists must hold more than one entry, so the equal JSON is not just two empty lists.
        assertTrue(Application.getCarProperties(ctx).size() > 1 && Application.getLanguages(ctx).size() > 1);
        assertEquals(backend.setting("PDF_URL"), Application.getPdfPath(ctx));
        assertEquals(1, Application.getCallStage(ctx));
        assertTrue(Application.getDirectCallEnabled(ctx));
    }
}
