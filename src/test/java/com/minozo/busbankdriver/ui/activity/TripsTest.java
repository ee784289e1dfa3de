/*
 * Exercises the trips screen against the test backend. Trips are seeded with set statuses and
 * times, a firm or a driver signs in, and the tests read the pending and history lists, the trip
 * detail fragment and its dialogs. Small helpers find a fragment by class in the support fragment
 * manager and read the RecyclerView or TextViews inside it, so checks go through the views the
 * activity is showing. The counts in the two tab labels show that the server's trips have loaded
 * and been split.
 */
package com.minozo.busbankdriver.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.Trip;
import com.minozo.busbankdriver.ui.fragment.CompletedTripFragment;
import com.minozo.busbankdriver.ui.fragment.DriverSlideshowDialogFragment;
import com.minozo.busbankdriver.ui.fragment.PendingTripFragment;
import com.minozo.busbankdriver.ui.fragment.TripDetailFragment;
import com.minozo.busbankdriver.utils.Helper;
import com.minozo.busbankdriver.utils.JsonConverter;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** J25 trips list and detail, J26 a firm completes and cashes trips from the list, and the split of trips by status. */
public class TripsTest extends SessionTestBase {
    /**
     * Set once per test instance; trip times are offsets from it, so their order is known in
     * advance.
     */
    private final long now = System.currentTimeMillis();

    private static <T extends Fragment> T fragment(TripsActivity a, Class<T> cls) {
        // Returns the first attached fragment of the class, or null, so waitUntil can poll for a
        // fragment that is still being added.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        return null;
    }

    private static RecyclerView list(TripsActivity a, Class<? extends Fragment> page) {
        // Throws NullPointerException if the page fragment or its view is absent.
        return fragment(a, page).getView().findViewById(R.id.recyclerView);
    }

    private static String label(TripsActivity a, int id) {
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    private static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    @Test
    public void firmOpensATripWithItsDriverVehicleAndDocuments() {
        long firm = backend.seedFirm("905320000001", "Anka Turizm", "Ayla", "Kaya");
        long driver = backend.seedFirmDriver(firm, "905320000002", "Murat", "Demir");
        long van = backend.seedFirmVehicle(firm, 0, "06ANK01");
        long passenger = backend.addPassenger("Selin", "Aydın", "905330000003");
        // The earlier trip, with status 2, gets a rating of 5 and a comment that the driver dialog
        // should list; the status 0 trip carries the number 7_000_042, which the detail shows as
        // 7000042.
        backend.rateTrip(backend.seedOfferTrip(passenger, driver, van, 2, now - 60_000, null), 5, "Very punctual");
        backend.seedOfferTrip(passenger, driver, van, 0, now, 7_000_042L);

        // Reaches the trips screen through the map's menu item and not by launching it directly.
        click(openMap(firm, 2), R.id.menu_item_trips);
        TripsActivity trips = next(TripsActivity.class);
        waitUntil("the trips", () -> label(trips, R.id.textViewPendingTripsCount).endsWith("(1)"));
        assertTrue(label(trips, R.id.textViewCompletedTripsCount).endsWith("(1)"));
        assertTrue(menuButtonShown(trips));
        clickIn(item(list(trips, PendingTripFragment.class), 0), R.id.layoutDetail);
        waitUntil("the trip detail", () -> fragment(trips, TripDetailFragment.class) != null);
        View detail = fragment(trips, TripDetailFragment.class).getView();
        assertTrue(shows(detail, "Selin Aydın"));
        assertEquals("7000042", text(detail, R.id.textViewUetdsTripNo));
        // The expected price is 5000 + 1500 × 3 = 9500, formatted the same way the app formats
        // currency.
        assertEquals(Helper.currencyConverter(5000 + 1500 * 3), text(detail, R.id.textViewPrice));
        assertEquals("1-9", text(detail, R.id.textViewSuit));
        assertEquals("6", text(detail, R.id.textViewCapacity));
        assertTrue(shows(detail.findViewById(R.id.cardViewUetds), "7000042"));
        assertTrue(shows(detail.findViewById(R.id.cardViewChooseDriver).findViewById(R.id.layoutSelectedDriver), "Murat Demir"));
        assertTrue(shows(detail.findViewById(R.id.cardViewChooseVehicle).findViewById(R.id.layoutSelectedVehicle), text(detail, R.id.textViewVehicleName)));

        clickIn(detail, R.id.layoutSelectedDriver);
        waitUntil("the driver dialog", () -> dialogShows("Murat Demir"));
        assertTrue(shows(item(dialog().findViewById(R.id.recyclerView), 0), "Very punctual"));
        dialog().dismiss();

        clickIn(detail, R.id.layoutSelectedVehicle);
        assertTrue(dialogShows("06ANK01"));
        assertTrue(shows(dialog().findViewById(R.id.layoutDriver), "Murat Demir"));
        assertNotNull(((ImageView) dialog().findViewById(R.id.imageViewBack)).getDrawable());
        RecyclerView gallery = dialog().findViewById(R.id.recyclerView);
        View photo = item(gallery, 2);
        // Dispatches a down event and an up event, 40 ms apart, at the centre of the third photo,
        // instead of calling performClick on it.
        float x = photo.getLeft() + photo.getWidth() / 2f, y = photo.getTop() + photo.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        gallery.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        gallery.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        DriverSlideshowDialogFragment slideshow = fragment(trips, DriverSlideshowDialogFragment.class);
        // The slideshow opens on the tapped photo: index 2 is the third of five.
        assertEquals("(3/5)", text(slideshow.getView(), R.id.lbl_count));
        slideshow.dismiss();
        dialog().dismiss();

        clickIn(detail, R.id.layoutButtonPdf);
        // waitLong gives the document time to open, and the 1 / 1 text is what marks it as shown.
        waitLong("the contract", () -> dialogShows("1 / 1"));
        assertTrue(dialogShows(trips.getString(R.string.contract).toUpperCase()));
        // Closes the contract dialog through its backView before the second document is opened.
        clickIn(dialog().getWindow().getDecorView(), R.id.backView);
        clickIn(detail, R.id.layoutButtonUetdsPdf);
        waitLong("the UETDS document", () -> dialogShows(trips.getString(R.string.uetds_trip_detail).toUpperCase())
                && dialogShows("1 / 1"));
    }

    @Test
    public void firmCompletesATripAndConfirmsACashPayment() {
        long firm = backend.seedFirm("905320000001", "Anka Turizm", "Ayla", "Kaya");
        long driver = backend.seedFirmDriver(firm, "905320000002", "Murat", "Demir");
        long van = backend.seedFirmVehicle(firm, 0, "06ANK01");
        backend.seedOfferTrip(backend.addPassenger("Selin", "Aydın", "905330000003"), driver, van, 0, now, null);
        // The first passenger's trip is newer (now against now - 1000), so it is row 0 of the
        // pending list.
        backend.seedOfferTrip(backend.addPassenger("Deniz", "Çelik", "905330000004"), driver, van, 0, now - 1000, null);
        TripsActivity trips = signInTo(TripsActivity.class, firm, 2);
        waitUntil("the trips", () -> label(trips, R.id.textViewPendingTripsCount).endsWith("(2)"));

        View first = item(list(trips, PendingTripFragment.class), 0);
        assertTrue(shows(first, "Selin Aydın"));
        clickIn(first, R.id.layoutButtonCompleteTrip);
        // Completing a trip moves it from the pending count to the history count.
        waitUntil("the completed trip in the history", () -> label(trips, R.id.textViewCompletedTripsCount).endsWith("(1)"));
        assertTrue(label(trips, R.id.textViewPendingTripsCount).endsWith("(1)"));

        clickIn(item(list(trips, PendingTripFragment.class), 0), R.id.layoutPayment);
        // The payment tap opens a plain AlertDialog, taken as the latest one Robolectric saw.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("the paid trip in the history", () -> label(trips, R.id.textViewCompletedTripsCount).endsWith("(2)"));
        // With no pending trips left, the label is the bare future string with no count.
        assertEquals(trips.getString(R.string.future), label(trips, R.id.textViewPendingTripsCount));
    }

    /** The trip of an accepted offer is upcoming and approved when the "offer accepted" push opens the trips on it. */
    @Test
    public void acceptedOfferIsAnUpcomingTrip() throws Exception {
        long driver = backend.seedDriver("905320000005", "Kemal", "Arslan", 1);
        // The request starts one day ahead (86 400 000 ms) with no end time.
        long request = backend.createRequest(backend.addPassenger("Selin", "Aydın", "905330000003"), 1, 39.92, 32.85, 39.94,
                32.85, now + 86_400_000L, null, 8, "", 0);
        String token = backend.token(driver);
        api(token, "/api/createOfferForDriver", "{\"request\":" + request + ",\"price\":150000}");
        long trip = backend.acceptOffer(api(token, "/api/getOffersOfDriver", null).getJSONArray("list").getJSONObject(0).getLong("id"));
        signIn(driver, 1);
        // Opens with the extras tabIndex 1 and the trip's id as highlightItemId.
        TripsActivity trips = launch(TripsActivity.class, new Intent(ctx, TripsActivity.class).putExtra("tabIndex", 1)
                .putExtra("highlightItemId", trip));
        waitUntil("the accepted trip", () -> label(trips, R.id.textViewPendingTripsCount).endsWith("(1)"));
        View row = item(list(trips, PendingTripFragment.class), 0);
        assertTrue(shows(row, "Selin Aydın") && shows(row, trips.getString(R.string.approved)));
    }

    /** Pending: status 0 or 1; history: 2, 3, 4, 5; others (6, 7, 8) in neither; each newest update first. The first tab
     *  holds the history, and tapping it again brings that list back to its top. */
    @Test
    public void tripsAreSplitByStatusAndSortedByUpdate() {
        long driver = backend.seedDriver("905320000005", "Kemal", "Arslan", 1);
        // age[status] is seconds before now: pending 0 (5 s) and 1 (1 s) sort as S1, S0, and
        // history 2 (2 s), 4 (3 s), 5 (4 s), 3 (6 s) sort as S2, S4, S5, S3.
        long[] age = {5, 1, 2, 6, 3, 4, 0, 0, 0};
        for (int status = 0; status <= 8; status++)
            backend.seedOfferTrip(backend.addPassenger("S" + status, "Yolcu", "90533000001" + status), driver, null, status,
                    now - age[status] * 1000, null);
        TripsActivity trips = signInTo(TripsActivity.class, driver, 1);
        waitUntil("the trips", () -> label(trips, R.id.textViewPendingTripsCount).endsWith("(2)"));
        assertTrue(label(trips, R.id.textViewCompletedTripsCount).endsWith("(4)"));
        assertOrder(list(trips, PendingTripFragment.class), "S1", "S0");
        RecyclerView history = list(trips, CompletedTripFragment.class);
        assertOrder(history, "S2", "S4", "S5", "S3");

        click(trips, R.id.layoutTab1);
        // layoutTab1 selects page 0 of the pager.
        assertEquals(0, ((ViewPager) trips.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(shows(trips.findViewById(R.id.layoutTab1), trips.getString(R.string.history)));
        history.scrollToPosition(3);
        click(trips, R.id.layoutTab1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After the list is scrolled to row 3 and its tab is tapped again, the first row must be
        // visible; the 2 s of looper time lets the scroll finish.
        assertEquals(0, ((LinearLayoutManager) history.getLayoutManager()).findFirstVisibleItemPosition());
    }

    private static void assertOrder(RecyclerView list, String... names) {
        // The exact count check also ensures the list holds no row beyond those named.
        assertEquals(names.length, list.getAdapter().getItemCount());
        // Each row shows the passenger's first name followed by the surname Yolcu that every
        // seeded passenger shares.
        for (int i = 0; i < names.length; i++) assertTrue(shows(item(list, i), names[i] + " Yolcu"));
    }

    /** A trip the server sends without a discount still opens, with its price. */
    @Test
    public void tripWithoutDiscountOpens() throws Exception {
        long firm = backend.seedFirm("905320000001", "Anka Turizm", "Ayla", "Kaya");
        long driver = backend.seedFirmDriver(firm, "905320000002", "Murat", "Demir");
        long van = backend.seedFirmVehicle(firm, 0, "06ANK01");
        long id = backend.seedOfferTrip(backend.addPassenger("Selin", "Aydın", "905330000003"), driver, van, 2, now, null);
        TripsActivity trips = signInTo(TripsActivity.class, firm, 2);
        JSONObject json = api(backend.token(firm), "/api/getTrip/" + id, null).getJSONObject("data").getJSONObject("trip");
        json.remove("offer");
        // Removing both keys gives JsonConverter a trip without an offer or a discount.
        json.remove("discount");
        Trip trip = JsonConverter.fromJson(json.toString(), Trip.class);
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        trips.getSupportFragmentManager().beginTransaction().add(TripDetailFragment.newInstance(trip), null).commitNow();
        View detail = fragment(trips, TripDetailFragment.class).getView();
        // This view puts the lira sign after the number, unlike the payment dialog's total.
        assertEquals(Helper.currencyConverter(trip.getPrice()) + "₺", text(detail, R.id.textViewPrice1));
    }
}
