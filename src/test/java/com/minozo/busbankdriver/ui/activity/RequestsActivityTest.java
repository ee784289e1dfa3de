/*
 * Covers the requests screen's three tabs: new requests, the user's offers and offers asked for a
 * discount. Each test seeds drivers, firms, vehicles, requests and offers in the backend through
 * RequestsTestBase helpers. It reaches RequestsActivity from the map's menu, a push prompt, the
 * new-request button or directly, then checks cards per tab by index or by place name. Actions go
 * through confirmation dialogs answered with yes(). After each action the test checks the offer's
 * saved status, price, driver and vehicle through offerOf, and waits for the tab counts to change.
 */
package com.minozo.busbankdriver.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.dialog.SelectDriverOrVehicleDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J20–J23: passenger requests and the user's offers on the requests screen, against the stand-in backend. */
public class RequestsActivityTest extends RequestsTestBase {

    /** J20: a driver opens "Requests" from the side menu, sees his vehicle type's requests soonest-expiring first, hides one. */
    @Test
    public void driverSeesRequestsAndHidesOne() {
        long d = backend.seedDriver("905551110001", "Ali", "Kaya", 1);
        // The ULUS to ASTI request, with 2 against 5 in the fourth argument, is expected first;
        // its non-null fifth argument makes it a round trip.
        request(1, KIZILAY, ESENBOGA, 5, null);
        request(1, ULUS, ASTI, 2, 4L);
        // This request is for vehicle type 3 and is not listed for this driver, so the first tab
        // counts 2.
        request(3, KIZILAY, ULUS, 3, null);
        MapActivity map = openMap(d, 1);
        click(map, R.id.menu_item_requests);
        RequestsActivity a = next(RequestsActivity.class);
        waitUntil("the requests", () -> count(a, 0) == 2);
        assertTrue(shows(card(a, 0, 0), "Ulus Meydanı"));
        assertTrue(shows(card(a, 0, 0), a.getString(R.string.round_trip)));
        assertTrue(shows(card(a, 0, 1), "Kızılay Meydanı"));
        assertTrue(shows(a.findViewById(R.id.textViewNewRequestsCount), "(2)"));

        // Hiding a request takes a confirmation; after yes the list reloads with one card.
        card(a, 0, 0).findViewById(R.id.layoutButtonCancel).performClick();
        shown(a.getString(R.string.are_you_sure_hide_request));
        yes();
        waitUntil("the list without the hidden request", () -> count(a, 0) == 1);
        assertTrue(shows(card(a, 0, 0), "Kızılay Meydanı"));
    }

    /** J21 (with J20's push start): a firm is told of a new request, views it, picks its driver and vehicle and bids. */
    @Test
    public void firmOffersOnPushedRequestWithDriverAndVehicle() throws Exception {
        long f = backend.seedFirm("905551110002", "Yol Turizm", "Can", "Er");
        long driver = backend.seedFirmDriver(f, "905551110003", "Veli", "Ak");
        long vehicle = backend.seedFirmVehicle(f, 2, "06YT001");
        MapActivity map = openMap(f, 2);
        // The request is created after the map is open, so the map receives it as a push and
        // offers to bid.
        long r = request(2, ULUS, ASTI, 3, 6L);
        shown(map.getString(R.string.new_request_bid_now));
        yes();
        RequestsActivity a = next(RequestsActivity.class);
        assertTrue(shows(detail(a), "Ulus Meydanı"));
        ImageView badge = card(a, 0, 0).findViewById(R.id.imageView_vehicle_type);
        // The card's badge must come from the midibus_aktif drawable for this type 2 request.
        assertEquals(R.drawable.midibus_aktif, shadowOf(badge.getDrawable()).getCreatedFromResId());

        click(a, R.id.cardViewChooseDriver);
        waitUntil("the drivers", () -> picker() != null);
        pick(R.id.layoutButton);
        click(a, R.id.cardViewChooseVehicle);
        waitUntil("the vehicles", () -> picker() != null);
        pick(R.id.container);
        JSONObject v = api(backend.token(f), "/api/getVehiclesOfFirm", null).getJSONObject("data").getJSONArray("vehicles").getJSONObject(0);
        // Worked example: with 16 seats the suitability label reads "1-16", taken from the chosen
        // vehicle's seat count.
        assertEquals("1-" + v.getInt("seatCount"), label(a, R.id.textViewSuit));
        assertEquals(v.getJSONObject("brandModel").getString("baggageCount"), label(a, R.id.textViewCapacity));

        click(a, R.id.checkBox);
        bid(a, 90000);
        shown(a.getString(R.string.round_trip_offer_confirmation));
        yes();
        done();
        // The saved offer must carry the bid price and the driver and vehicle picked in the
        // dialogs.
        JSONObject o = offerOf(f, true, r);
        assertEquals(90000, o.getInt("price"));
        assertEquals(driver, o.getJSONObject("driver").getLong("id"));
        assertEquals(vehicle, o.getJSONObject("vehicle").getLong("id"));
        // Once bid on, the request leaves the first tab and the offer appears in the second.
        waitUntil("the offer under my offers", () -> count(a, 1) == 1 && count(a, 0) == 0);
    }

    /** J22: a passenger asks a driver for a discount; the push opens the offer in its tab and a lower price is sent. */
    @Test
    public void driverRevisesPriceWhenDiscountAsked() throws Exception {
        long d = backend.seedDriver("905551110004", "Ali", "Kaya", 3);
        long r = request(3, KIZILAY, ESENBOGA, 4, null);
        long o = offer(d, r, 150000, null, null);
        MapActivity map = openMap(d, 1);
        backend.askDiscount(o);
        shown(map.getString(R.string.discount_requested_for_u_offer));
        yes();
        RequestsActivity a = next(RequestsActivity.class);
        waitUntil("the discount requests", () -> count(a, 2) == 1);
        // The discount push opens the pager on the third tab, index 2.
        assertEquals(2, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
        card(a, 2, 0).findViewById(R.id.layoutButtonEdit).performClick();
        detail(a);
        // The stored 150000 is shown as "1500", so amounts are kept in hundredths; the revised bid
        // 135000 later shows as "1350".
        assertTrue(shows(a.findViewById(R.id.editTextOffer), "1500"));
        click(a, R.id.checkBox);
        bid(a, 135000);
        done();
        // After the revision the offer's status is 3 and the new amount is saved as revisedPrice,
        // apart from the original price.
        assertEquals(3, offerOf(d, false, r).getInt("status"));
        assertEquals(135000, offerOf(d, false, r).getInt("revisedPrice"));
        waitUntil("the offer back under my offers", () -> count(a, 1) == 1 && count(a, 2) == 0);
        assertTrue(shows(card(a, 1, 0), "1350"));
    }

    /** J23: a firm cancels its open offer and removes one the passenger declined. */
    @Test
    public void firmCancelsAnOfferAndRemovesADeclinedOne() throws Exception {
        long f = backend.seedFirm("905551110005", "Yol Turizm", "Can", "Er");
        long driver = backend.seedFirmDriver(f, "905551110006", "Veli", "Ak");
        long vehicle = backend.seedFirmVehicle(f, 3, "06YT002");
        long open = request(3, KIZILAY, ULUS, 3, null), declined = request(3, ASTI, ESENBOGA, 4, null);
        offer(f, open, 100000, driver, vehicle);
        backend.rejectOffer(offer(f, declined, 120000, driver, vehicle));
        MapActivity map = openMap(f, 2);
        click(map, R.id.layoutNewRequest);
        RequestsActivity a = next(RequestsActivity.class);
        waitUntil("my offers", () -> count(a, 1) == 2);

        card(a, 1, "Kızılay Meydanı").findViewById(R.id.layoutButtonEdit).performClick();
        detail(a);
        // An open offer can be cancelled but not deleted, so the delete link is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.textViewDelete).getVisibility());
        click(a, R.id.layoutButton2);
        shown(a.getString(R.string.are_you_sure_cancel_offer));
        yes();
        shown(a.getString(R.string.your_offer_successfully_canceled));
        // Cancelling sets the offer's status to 7; the second yes closes the success message.
        assertEquals(7, offerOf(f, true, open).getInt("status"));
        yes();

        card(a, 1, "AŞTİ Otogarı").findViewById(R.id.layoutButtonEdit).performClick();
        detail(a);
        // A declined offer can only be removed, so the cancel button is hidden and delete is used.
        assertEquals(View.GONE, a.findViewById(R.id.layoutButton2).getVisibility());
        click(a, R.id.textViewDelete);
        shown(a.getString(R.string.are_you_sure_remove_offer));
        yes();
        waitUntil("the declined offer gone", () -> count(a, 1) == 1);
        // offerOf returns null once the offer has been removed.
        assertNull(offerOf(f, true, declined));
    }

    /** Requests with an offer leave the first tab; offers asked for a discount go to the third, accepted ones to none. */
    @Test
    public void offersGoToTabsByStatus() throws Exception {
        long d = backend.seedDriver("905551110007", "Ali", "Kaya", 3);
        request(3, ESENBOGA, KIZILAY, 1, null);
        offer(d, request(3, KIZILAY, ULUS, 2, null), 100000, null, null);
        long declined = offer(d, request(3, ULUS, ASTI, 2, null), 100000, null, null);
        long asked = offer(d, request(3, ASTI, ULUS, 2, null), 100000, null, null);
        long accepted = offer(d, request(3, ULUS, KIZILAY, 2, null), 100000, null, null);
        backend.rejectOffer(declined);
        backend.askDiscount(asked);
        backend.acceptOffer(accepted);
        session(d, 1);
        // Worked example: the unoffered Esenboğa request stays in tab 0, the declined and open
        // offers go to tab 1, the discount-asked offer to tab 2, and the accepted offer appears in
        // none.
        RequestsActivity a = openRequests(0, 0);
        waitUntil("the lists", () -> count(a, 1) > 0);
        assertEquals(1, count(a, 0));
        assertTrue(shows(card(a, 0, 0), "Esenboğa"));
        assertEquals(2, count(a, 1));
        assertTrue(shows(card(a, 1, 0), a.getString(R.string.offer_rejected)));
        assertTrue(shows(card(a, 1, 1), "Kızılay Meydanı"));
        assertEquals(1, count(a, 2));
        assertTrue(shows(card(a, 2, 0), "AŞTİ Otogarı"));
    }

    /** The menu button and the three tabs show, and a tap on a label opens its tab. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void tappingATabLabelOpensItsTab() {
        session(backend.seedDriver("905551110008", "Ali", "Kaya", 1), 1);
        RequestsActivity a = openRequests(0, 0);
        waitUntil("the labels", () -> label(a, R.id.textViewOfferCount).equals(a.getString(R.string.my_offers)));
        assertTrue(menuButtonShown(a));
        ViewPager pager = a.findViewById(R.id.viewPager);
        int[] labels = {R.id.textViewNewRequestsCount, R.id.textViewOfferCount, R.id.textViewDiscountCount};
        // The loop runs from the last tab down, so every tap moves the pager away from the page it
        // is on.
        for (int tab = 2; tab >= 0; tab--) {
            touch(a.findViewById(labels[tab]));
            assertEquals(tab, pager.getCurrentItem());
        }
    }

    private static Dialog picker() {
        // Returns the latest dialog only while it is a showing SelectDriverOrVehicleDialog;
        // otherwise null, which keeps the caller's wait polling.
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof SelectDriverOrVehicleDialog && d.isShowing() ? d : null;
    }
}
