/*
 * Drives the settings screen of a signed-in driver or firm and checks what a save, logout or
 * account deletion leaves on the backend and in the stored session. Every test reaches the screen
 * through openFromMenu, which signs in a seeded driver on the map once. A test that seeds its own
 * user sets driver, or driver and map, first, so that step uses that user. A save finishes the
 * screen, so each save waits on isFinishing before it reads /api/getDriver.
 */
package com.minozo.busbankdriver.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.slidingmenu.lib.SlidingMenu;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;

import stubs.host.TwilioShadows;

/** J38-J40: the settings screen reached through the map's side menu. */
public class SettingsActivityTest extends SideMenuTestBase {
    /**
     * Reads the text of the settings entry's first child, so the map's language can be told from
     * its menu label alone.
     */
    private static String menuLabel(MapActivity m) {
        return String.valueOf(((TextView) ((ViewGroup) m.findViewById(R.id.menu_item_settings)).getChildAt(0)).getText());
    }

    @Test
    public void savesNotificationSwitchesAndCallDistance() throws Exception {
        SettingsActivity s = openFromMenu(R.id.menu_item_settings, SettingsActivity.class);
        assertTrue(shows(s.findViewById(R.id.textViewDistance), "20"));
        // Tapping the first row flips the offer-notifications switch, as the false read back below
        // shows; the campaign switch is left on.
        click(s, R.id.layoutItem1);
        ((SeekBar) s.findViewById(R.id.seekBar)).setProgress(6);
        click(s, R.id.layoutButton);
        // The content root's first child is a SlidingMenu, and the save press must leave its menu
        // closed.
        assertFalse("save opened the side menu", ((SlidingMenu) ((ViewGroup) s.findViewById(android.R.id.content)).getChildAt(0)).isMenuShowing());
        waitUntil("saved", s::isFinishing);
        JSONObject u = get("/api/getDriver");
        // The slider is zero-based: progress 6 is stored as a call distance of 7 km, both on the
        // server and in the user Application keeps.
        assertEquals(7, u.getInt("callDistance"));
        assertFalse(u.getBoolean("offerNotifications"));
        assertTrue(u.getBoolean("campaignNotifications"));
        assertEquals(Integer.valueOf(7), Application.getUser(ctx).getCallDistance());
    }

    @Test
    public void callDistanceIsClampedToTheServersLimit() throws Exception {
        // Seeding here, before openFromMenu, makes that method sign in this driver instead of
        // seeding its own.
        driver = backend.seedDriver("905551112233", "Ali", "Yılmaz", 1);
        backend.setSetting("MAX_CALL_DISTANCE", "10");
        SettingsActivity s = openFromMenu(R.id.menu_item_settings, SettingsActivity.class);
        SeekBar bar = s.findViewById(R.id.seekBar);
        // With a limit of 10 the slider runs from 0 to 9, one step per km from 1 to 10.
        assertEquals(9, bar.getMax());
        // The distance shown on opening is capped at the server's limit.
        assertTrue(shows(s.findViewById(R.id.textViewDistance), "10"));
        // SeekBar clamps the out-of-range progress of 14 down to 9, so the save sends 10.
        bar.setProgress(bar.getMax() + 5);
        click(s, R.id.layoutButton);
        waitUntil("saved", s::isFinishing);
        assertEquals(10, get("/api/getDriver").getInt("callDistance"));
    }

    @Test
    public void languageChangeRestartsTheMapInTurkish() {
        SettingsActivity s = openFromMenu(R.id.menu_item_settings, SettingsActivity.class);
        // The map starts in English, as its menu label shows.
        assertEquals("Settings", menuLabel(map));
        ((Spinner) s.findViewById(R.id.spinnerLanguage)).setSelection(0);
        // Runs the spinner's queued selection callback before save reads the chosen language.
        shadowOf(Looper.getMainLooper()).idle();
        click(s, R.id.layoutButton);
        waitUntil("saved", s::isFinishing);
        // Robolectric does not hand the finished screen's result back on its own, so the test
        // delivers it to the map by hand; the map then finishes and starts a fresh copy.
        shadowOf(map).receiveResult(new Intent(map, SettingsActivity.class), shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        assertTrue(map.isFinishing());
        MapActivity again = next(MapActivity.class);
        // The new map's label shows that the first language entry took effect.
        assertEquals("Ayarlar", menuLabel(again));
    }

    @Test
    public void logoutClearsTheSessionAndUnregistersPushAndVoice() {
        SettingsActivity s = openFromMenu(R.id.menu_item_settings, SettingsActivity.class);
        // Both tokens are stored after the screen opens, so it is the logout that reads them.
        Application.setVoipAccessToken(ctx, "voip-token");
        Application.setFCMAccessToken(ctx, "fcm-token");
        click(s, R.id.textViewLogout);
        confirm();
        next(LoginActivity.class);
        assertNull(Application.getUser(ctx));
        assertNull(Application.getToken_2(ctx));
        // The latest unregister call got the voice token first and the push token second.
        assertArrayEquals(new String[]{"voip-token", "fcm-token"},
                TwilioShadows.ShadowVoice.unregistered.get(TwilioShadows.ShadowVoice.unregistered.size() - 1));
    }

    @Test
    public void deleteAccountRemovesItOnTheServerAndTheLocalSession() throws Exception {
        SettingsActivity s = openFromMenu(R.id.menu_item_settings, SettingsActivity.class);
        // Kept before the deletion clears it, so the test can later show that the server no longer
        // accepts it.
        String token = Application.getToken_2(ctx);
        click(s, R.id.textViewDeleteAccount);
        // The first positive press confirms the deletion, and the second answers the dialog that
        // follows it.
        confirm();
        confirm();
        waitUntil("login", () -> app().peekNextStartedActivity() != null);
        next(LoginActivity.class);
        // A 401 for the old token shows that the account is gone on the server.
        assertEquals("401", api(token, "/api/getDriver", null).getString("status"));
        assertNull(Application.getUser(ctx));
        assertNull(Application.getToken_2(ctx));
    }

    /** At 360x640 each row holds what it names: the switches, the language with its word, the distance slider in km. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void eachRowHoldsTheControlItNames() {
        SettingsActivity s = openFromMenu(R.id.menu_item_settings, SettingsActivity.class);
        assertTrue(shows(s.findViewById(R.id.switch1), s.getString(R.string.offer_notifications)));
        assertTrue(shows(s.findViewById(R.id.switch2), s.getString(R.string.campaign_notifications)));
        assertTrue(shows(s.findViewById(R.id.textView4), s.getString(R.string.call_distance)));
        assertTrue(shows(s.findViewById(R.id.textViewDistanceUnit), s.getString(R.string.km)));
        assertTrue(shows(s.findViewById(R.id.layoutItem1), s.getString(R.string.offer_notifications)));
        assertTrue(shows(s.findViewById(R.id.layoutItem2), s.getString(R.string.campaign_notifications)));
        assertTrue(shows(s.findViewById(R.id.layoutItem3), s.getString(R.string.language)));
        // The language row also shows the user's current language as Application stores it.
        assertTrue(shows(s.findViewById(R.id.layoutItem3), Application.getUserLanguage(ctx)));
        assertTrue(shows(s.findViewById(R.id.layoutDriver), s.getString(R.string.call_distance)));
    }

    /** A firm's settings have no call distance: the slider and its km are hidden with the driver's group. */
    @Test
    public void aFirmSeesNoDistanceSlider() {
        // Seeding a firm and opening the map as type 2 before openFromMenu keeps that method from
        // signing in a driver.
        driver = backend.seedFirm("905320000001", "Yol Turizm", "Ayşe", "Kaya");
        map = openMap(driver, 2);
        SettingsActivity s = openFromMenu(R.id.menu_item_settings, SettingsActivity.class);
        // isShown checks every ancestor, so this holds whether the slider itself or its group is
        // hidden.
        assertFalse(s.findViewById(R.id.seekBar).isShown());
        assertFalse(s.findViewById(R.id.textViewDistanceUnit).isShown());
    }
}
