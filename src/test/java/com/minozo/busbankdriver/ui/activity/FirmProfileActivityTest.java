/*
 * Builds a firm with a vehicle, a driver and a signed-up profile, logs in, binds the map to a real
 * instance of the app's service, and opens the firm profile from the map. The profile is edited
 * and recreated while the camera is out. The camera result goes to the new instance, the profile
 * is saved, and its result is passed back to the map, which then enables the UETDS item. The
 * server's firm record and the locally stored user must both show the new values.
 */
package com.minozo.busbankdriver.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.ImageView;

import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.service.ZuppyService;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** J35: the firm edits its profile from the map's menu, a photo taken while the screen is recreated included; a saved UETDS
 * login enables the menu's UETDS item. */
public class FirmProfileActivityTest extends FirmTestBase {

    @Test
    public void firmEditsItsProfile() throws Exception {
        long firm = backend.seedFirm("905320000001", "Yol Turizm", "Ayşe", "Kaya");
        backend.seedFirmVehicle(firm, 2, "06YT100");
        backend.seedFirmDriver(firm, "905320000002", "Can", "Kurt");
        // The signup fills the fields the profile loads; its address later serves as the sign that
        // the form has loaded.
        call(firm, "/api/signupFirm", "{\"iban\":\"TR330006100519786457841326\",\"ibanOwnerName\":\"Ayşe Kaya\",\"taxDepartment\":\"Kadıköy\","
                + "\"taxId\":\"1234567890\",\"address\":\"Moda Caddesi 1, Kadıköy\",\"b2d2No\":\"B2-1\",\"b2d2OwnerName\":\"Ayşe Kaya\"}");
        // logIn returns the map's intent, which is used both for onBind and for the launch.
        Intent mapIntent = logIn(firm, 2);
        // the system's part of bindService: it creates the service and hands its binder to the map
        shadowOf((android.app.Application) ctx).setComponentNameAndServiceForBindService(new ComponentName(ctx, ZuppyService.class),
                Robolectric.buildService(ZuppyService.class).create().get().onBind(mapIntent));
        MapActivity map = launch(MapActivity.class, mapIntent);
        // With no UETDS login saved, the menu item starts disabled.
        assertFalse(map.findViewById(R.id.menu_item_uetds_trip).isEnabled());
        click(map, R.id.textViewProfileName);
        // The profile is started for a result, and its intent is run through a controller so the
        // activity can be recreated.
        ShadowActivity.IntentForResult profile = shadowOf(map).getNextStartedActivityForResult();
        ActivityController<FirmProfileActivity> c = Robolectric.buildActivity(FirmProfileActivity.class, profile.intent).setup();
        waitUntil("the profile", () -> shows(c.get().findViewById(R.id.editTextAddress), "Moda Caddesi 1, Kadıköy"));
        type(c.get(), R.id.editTextFirmName, "Yol Turizm Ltd");
        type(c.get(), R.id.editTextUetdsUser, "yolturizm");
        type(c.get(), R.id.editTextUetdsPass, "s3cret");
        // the screen is recreated while the camera is open
        assertTrue(menuButtonShown(c.get()));
        ShadowActivity.IntentForResult camera = shoot(c.get(), R.id.cardViewD2B2);
        c.recreate();
        FirmProfileActivity a = c.get();
        // The request code from the first instance is delivered to the recreated one, so the
        // pending capture has to survive recreation.
        shadowOf(a).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        ImageView image = a.findViewById(R.id.imageViewD2B2);
        // The FIT_XY scale type is the visible sign that the upload finished.
        waitUntil("upload", () -> image.getScaleType() == ImageView.ScaleType.FIT_XY);
        click(a, R.id.layoutButton);
        answer(a.getString(R.string.your_profile_successfully_updated));
        assertTrue(a.isFinishing());
        // The map receives the profile's result code and intent, as it would when the profile
        // closes.
        shadowOf(map).receiveResult(profile.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertTrue(map.findViewById(R.id.menu_item_uetds_trip).isEnabled());
        JSONObject saved = call(firm, "/api/getFirm", null);
        assertEquals("Yol Turizm Ltd", saved.getString("firmName"));
        assertEquals("yolturizm", saved.getString("uetdsUsername"));
        // The IBAN set at signup stays unchanged by the edit.
        assertEquals("TR330006100519786457841326", saved.getString("iban"));
        assertTrue(saved.getString("b2d2").endsWith(".jpg"));
        // The locally stored user is updated with the new firm name as well.
        assertEquals("Yol Turizm Ltd", Application.getUser(ctx).getFirmName());
    }
}
