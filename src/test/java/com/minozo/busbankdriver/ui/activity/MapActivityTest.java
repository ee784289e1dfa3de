/*
 * Exercises the map screen through MapTestBase.openMap, which restores a session and binds the
 * location service, while the backend is changed underneath it. Status changes pushed over the
 * websocket reach the open map directly; those read on resume need resume(). The tests link each
 * stored state number to the card or buttons on screen: 12 under review, 10 active, 11 passive or
 * suspended, 13 rejected. The helpers read markers from the latest shadowed Google map and check
 * whether a dialog's text fits without ellipsis or broken words, while started() consumes each
 * launched intent in order.
 */
package com.minozo.busbankdriver.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Layout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.host.MapsShadows;

/** J8, J9, J19, J24, J45: the map screen's state cards, active/passive, live vehicles, badges and menu, firm prompts. */
public class MapActivityTest extends MapTestBase {

    /**
     * True only when the bottom card area is visible and has children and some view in it shows
     * the text.
     */
    private boolean card(MapActivity map, String text) {
        return hasCard(map) && shows(map.findViewById(R.id.layoutCard), text);
    }

    /** J8 for drivers: each account status of the stand-in through getStatusOfTheDriver's mapping to its card. */
    @Test
    public void driverAccountStatesShowTheirCards() throws Exception {
        // register leaves an unapproved driver with a van; type 1 opens the map as a driver.
        long d = register("905551110009", true);
        MapActivity map = openMap(d, 1);
        assertEquals(12, state());
        assertTrue(card(map, "Dear Ece Demir, your application is being reviewed"));

        // No resume here: state 10 has to arrive over the websocket. Its Active button is visible
        // but disabled, since the driver is already active.
        backend.approve(d); // the approval reaches the open map over the websocket
        waitUntil("normal state", () -> state() == 10 && visible(map, R.id.cardViewActive) && !hasCard(map));
        assertFalse(map.findViewById(R.id.cardViewActive).isEnabled());

        // The suspension comes from another client, so only resume's fresh read moves the state to
        // 11.
        api(backend.token(d), "/api/suspendDriver", "{}");
        resume();
        waitUntil("suspended shows passive", () -> state() == 11 && hasCard(map));
        assertNotNull(map.findViewById(R.id.textView9));

        backend.reject(d);
        resume();
        waitUntil("rejected", () -> state() == 13 && card(map, "Dear Ece Demir, your application was rejected"));
    }

    /** J8 for firms: getFirm's status 3, 4 and 0 give the unapproved card, the rejected card and the firm's buttons. */
    @Test
    public void firmAccountStatesShowTheirCards() throws Exception {
        // Type 2 opens the map as a firm; the rejection needs a resume, while the approval below
        // reaches the map over the websocket.
        long f = register("905551110008", false);
        MapActivity map = openMap(f, 2);
        assertTrue(card(map, "Dear Ece Demir, your application is being reviewed"));
        backend.reject(f);
        resume();
        waitUntil("rejected card", () -> card(map, "Dear Ece Demir, your application was rejected"));
        assertEquals(13, state());
        backend.approve(f);
        waitUntil("firm buttons", () -> visible(map, R.id.cardViewNewRequest) && !hasCard(map));
    }

    /** J9: passive and active from the map's buttons, kept by the stand-in; the passive card reads. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void driverGoesPassiveAndActive() {
        long d = backend.seedDriver("905551110001", "Ali", "Veli", 1);
        MapActivity map = openMap(d, 1);
        // Going passive disables the Passive button; the resume checks that the backend kept the
        // change.
        click(map, R.id.cardViewPassive);
        waitUntil("passive card", () -> state() == 11 && hasCard(map));
        assertTrue(card(map, "Passive") && !text(map, R.id.textView9).isEmpty());
        assertFalse(map.findViewById(R.id.cardViewPassive).isEnabled());
        resume();
        waitUntil("still passive after a new read", () -> state() == 11 && hasCard(map));
        click(map, R.id.cardViewActive);
        waitUntil("active again", () -> state() == 10 && !hasCard(map));
        assertTrue(map.findViewById(R.id.cardViewPassive).isEnabled());
    }

    /**
     * Vehicle markers are titled "C" plus the vehicle id, so vehicle 7 is "C7"; only the most
     * recently created map is searched, and null means no marker.
     */
    private static Marker marker(long vehicleId) {
        for (Marker m : MapsShadows.maps().get(MapsShadows.maps().size() - 1).markers)
            if (("C" + vehicleId).equals(m.getTitle())) return m;
        return null;
    }

    /** The whole text on lines that its height shows: none ellipsized, none below the view's bottom, no word broken. */
    private static boolean fits(Dialog d, int id) {
        TextView t = d.findViewById(id);
        Layout l = t.getLayout();
        CharSequence s = t.getText();
        // Without a layout, or when the last line ends below the height left after padding, the
        // text is not fully shown.
        if (l == null || l.getLineBottom(l.getLineCount() - 1) > t.getHeight() - t.getTotalPaddingTop() - t.getTotalPaddingBottom())
            return false;
        for (int i = 0; i < l.getLineCount(); i++) {
            int end = l.getLineEnd(i);
            // A line that ends between two letters or digits has split a word; for "Capacity"
            // broken as "Capac|ity", 'c' and 'i' both match. The end < length check guards
            // charAt(end) on the last line.
            if (l.getEllipsisCount(i) > 0 || end < s.length()
                    && Character.isLetterOrDigit(s.charAt(end - 1)) && Character.isLetterOrDigit(s.charAt(end)))
                return false;
        }
        return true;
    }

    /** J19: the own position goes up on the service's timer; the websocket's vehicles become markers; a tap opens the vehicle. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void vehiclePositionsBecomeMarkers() throws Exception {
        long me = backend.seedDriver("905551110001", "Ali", "Veli", 1);
        long other = backend.seedDriver("905551110002", "Can", "Kurt", 3);
        openMap(me, 1);
        // The fix goes in through the location manager, and 30 seconds of main-looper time let the
        // service's timer send the position.
        gpsFix(39.92, 32.85, 1_000_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        long mine = Application.getUserVehicleId(ctx);
        waitUntil("own vehicle on the map", () -> marker(mine) != null);
        assertEquals(39.92, marker(mine).getPosition().latitude, 1e-9);

        String token = backend.token(other);
        // The other driver's vehicle id is read from their own session, then that vehicle's
        // location is sent as it would be from that driver's device.
        long theirs = api(token, "/api/getVehicleOfDriver", null).getJSONObject("data").getJSONObject("vehicle").getLong("id");
        api(token, "/api/updateVehicleLocation", "{\"vehicleId\":" + theirs + ",\"lat\":39.93,\"lon\":32.86,\"platform\":\"android\"}");
        waitUntil("other vehicle on the map", () -> marker(theirs) != null);
        MapsShadows.ShadowGoogleMap gmap = MapsShadows.maps().get(MapsShadows.maps().size() - 1);
        // The first tap on the marker moves the camera to zoom 15; the second opens the vehicle
        // popup.
        gmap.click(marker(theirs));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(15f, gmap.camera.zoom, 0f);
        gmap.click(marker(theirs));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(shows(popup.getWindow().getDecorView(), "Travego"));
        // The drive time arrives after the popup opens; the fit check waits for it, since an empty
        // field would not test wrapping.
        waitUntil("drive time", () -> !text(popup, R.id.textViewDuration).isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[] {R.id.textViewVehicleModel, R.id.textViewVehicleType, R.id.textViewCapacity,
                R.id.textViewSuiteCaseCapacity, R.id.textViewDuration, R.id.textViewDetail})
            assertTrue(ctx.getResources().getResourceEntryName(id), fits(popup, id));
        popup.findViewById(R.id.textViewDetail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail.isShowing() && detail.findViewById(R.id.textViewDriverName) != null);

        // Once the other driver is passive their marker must leave the map, while the user's own
        // marker stays.
        api(token, "/api/deactivateDriver", "{}");
        waitUntil("passive driver's vehicle gone", () -> marker(theirs) == null);
        assertNotNull(marker(mine));
    }

    private static String text(Dialog d, int id) {
        return String.valueOf(((android.widget.TextView) d.findViewById(id)).getText());
    }

    /** J24: request counter, bell and menu badges from the stand-in; the side menu opens each of its screens. */
    @Test
    public void countersBadgesAndMenu() {
        // One request and one notification are seeded before the map opens, so the counters are
        // read on the first load.
        long d = backend.seedDriver("905551110001", "Ali", "Veli", 1);
        long p = backend.addPassenger("Ayşe", "Yılmaz", "905559998877");
        backend.createRequest(p, 1, 39.92, 32.85, 39.94, 32.85, System.currentTimeMillis() + 86_400_000L, null, 8, "", 0);
        backend.notify(d, "Hoş geldiniz", "Özet", "Ayrıntı");
        MapActivity map = openMap(d, 1);
        waitUntil("counts", () -> "1".equals(text(map, R.id.textViewOfferCount)) && "2".equals(text(map, R.id.textViewNotificationCount2))
                && visible(map, R.id.cardView_requests_badge));
        assertEquals("1", text(map, R.id.cardView_requests_badge_text));
        assertEquals("1", text(map, R.id.textViewNotificationCount));
        assertFalse(visible(map, R.id.cardView_trips_badge));

        map.onBackPressed();
        // Each entry pairs a menu view with the screen it must start; started() takes each intent
        // off the queue in turn, so a wrong screen fails at its own entry.
        Object[][] menu = {{R.id.menu_item_requests, RequestsActivity.class}, {R.id.menu_item_trips, TripsActivity.class},
                {R.id.menu_item_uetds_trip, UetdsTripsActivity.class}, {R.id.menu_item_my_current_information, CurrentAccountActivity.class},
                {R.id.menu_item_settings, SettingsActivity.class}, {R.id.menu_item_help, HelpActivity.class},
                {R.id.layoutNotifications, NotificationsActivity.class}, {R.id.menu_item_sovos_information, SovosActivity.class},
                {R.id.cardViewAvatar, DriverProfileActivity.class}};
        for (Object[] item : menu) {
            click(map, (Integer) item[0]);
            started((Class<?>) item[1]);
        }
        // A driver's menu hides the firm-only vehicles and drivers items.
        assertFalse(visible(map, R.id.menu_item_my_vehicles));
        assertFalse(visible(map, R.id.menu_item_my_drivers));
    }

    /** J24, the menu's role branches: a firm's menu and new-request buttons show; vehicles, drivers and profile screens. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void firmMenuOpensFirmScreens() {
        long f = backend.seedFirm("905551110003", "Kaya Turizm", "Mert", "Kaya");
        backend.seedFirmVehicle(f, 2, "06KT200");
        backend.seedFirmDriver(f, "905551110004", "Can", "Kurt");
        MapActivity map = openMap(f, 2);
        waitUntil("the firm's buttons", () -> visible(map, R.id.cardViewNewRequest));
        // A width above zero shows each control was laid out at 360x640, not only that it exists.
        for (int id : new int[]{R.id.layoutMenu, R.id.layoutNewRequest, R.id.textViewOfferCount})
            assertTrue(map.findViewById(id).getWidth() > 0);
        assertNotNull(((ImageView) map.findViewById(R.id.imageView1)).getDrawable());
        assertNotNull(((ImageView) map.findViewById(R.id.imageView2)).getDrawable());
        assertTrue(shows(map.findViewById(R.id.layoutMenu), "Menu"));
        assertEquals("New requests", text(map, R.id.textView1));
        click(map, R.id.layoutMenu);
        click(map, R.id.menu_item_my_vehicles);
        started(VehiclesActivity.class);
        click(map, R.id.menu_item_my_drivers);
        started(DriversActivity.class);
        click(map, R.id.textViewProfileName);
        started(FirmProfileActivity.class);
    }

    /** J45: a firm without vehicles is sent to add one; with a vehicle but no driver, to add a driver. */
    @Test
    public void firmIsPromptedToAddVehicleThenDriver() {
        long f = backend.seedFirm("905551110003", "Kaya Turizm", "Mert", "Kaya");
        openMap(f, 2);
        // With no vehicles, the firm's map opens on this prompt, and its OK starts
        // VehiclesActivity with "add" set.
        AlertDialog prompt = alert(ctx.getString(R.string.please_add_vehicle_for_request));
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(started(VehiclesActivity.class).getBooleanExtra("add", false));

        backend.seedFirmVehicle(f, 2, "06KT200");
        // A new map built straight from an intent, not through the splash, reads the firm again
        // and now finds the vehicle, so the prompt turns to adding a driver.
        Robolectric.buildActivity(MapActivity.class, new Intent(ctx, MapActivity.class)).setup();
        prompt = alert(ctx.getString(R.string.please_add_driver_for_requests));
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(started(DriversActivity.class).getBooleanExtra("add", false));
    }
}
