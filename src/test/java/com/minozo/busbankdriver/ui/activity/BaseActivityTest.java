/*
 * Opens the map for a seeded driver and passenger, then causes backend events that reach the map
 * over its websocket. The events are a new request, a discount request, an accepted offer, a
 * cancelled trip, a declined offer and a cancelled request. opens checks each event's dialog,
 * presses its positive button and checks the started screen, tab and highlighted id. At the end,
 * an earlier message is sent again to check it is acted on only once.
 */
package com.minozo.busbankdriver.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.minozo.busbankdriver.R;

import java.util.function.LongSupplier;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J44: the websocket's {"type":T,"id":N} messages reach BaseActivity.receivedNotification on the map and do what each type says. */
public class BaseActivityTest extends MapTestBase {
    private long driver, passenger;
    private MapActivity map;

    private long request() {
        // The request is dated one day ahead (86,400,000 ms from now).
        return backend.createRequest(passenger, 1, 39.92, 32.85, 39.94, 32.85, System.currentTimeMillis() + 86_400_000L, null, 8, "", 0);
    }

    /** This driver's offer on the request, made from the driver's app. */
    private long offer(long request) throws Exception {
        String token = backend.token(driver);
        // Makes an offer at price 150000. The offer's id is then found by matching the request id
        // in the driver's offer list.
        api(token, "/api/createOfferForDriver", "{\"request\":" + request + ",\"price\":150000}");
        JSONArray offers = api(token, "/api/getOffersOfDriver", null).getJSONArray("list");
        for (int i = 0; i < offers.length(); i++)
            if (offers.getJSONObject(i).getJSONObject("request").getLong("id") == request) return offers.getJSONObject(i).getLong("id");
        throw new AssertionError("no offer");
    }

    /** The event's dialog shows the message; "View" opens the screen on the tab with the item highlighted. */
    private void opens(LongSupplier event, int message, Class<?> screen, int tab) {
        // The event runs before the dialog is awaited, and its return value is the id the screen
        // must highlight.
        long id = event.getAsLong();
        AlertDialog d = alert(ctx.getString(message));
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button's click is delivered through the main looper, so the test runs it before
        // reading started().
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = started(screen);
        assertEquals(tab, i.getIntExtra("tabIndex", -1));
        assertEquals(id, i.getLongExtra("highlightItemId", -1));
    }

    @Test
    public void eventsOpenTheirScreens() throws Exception {
        driver = backend.seedDriver("905551110001", "Ali", "Veli", 1);
        passenger = backend.addPassenger("Ayşe", "Yılmaz", "905559998877");
        map = openMap(driver, 1);
        long r1 = request();
        opens(() -> r1, R.string.new_request_bid_now, RequestsActivity.class, 0);
        // The map's counter shows 1 once the first request has arrived.
        waitUntil("new-request counter", () -> "1".equals(text(map, R.id.textViewOfferCount)));

        long o1 = offer(r1);
        opens(() -> { backend.askDiscount(o1); return o1; }, R.string.discount_requested_for_u_offer, RequestsActivity.class, 2);
        long[] trip = new long[1];
        // The array keeps the trip id from inside the lambda, so the trip can be cancelled
        // afterwards.
        opens(() -> trip[0] = backend.acceptOffer(o1), R.string.your_offer_accepted, TripsActivity.class, 1);
        backend.cancelTrip(trip[0]);
        // A cancelled trip only shows its dialog; no screen is checked.
        alert(ctx.getString(R.string.cancelled_trip));
        long o2 = offer(request());
        opens(() -> { backend.rejectOffer(o2); return o2; }, R.string.your_offer_declined, RequestsActivity.class, 1);
        long r3 = request(), o3 = offer(r3);
        // The request is cancelled, but the id to highlight is the driver's offer on it.
        opens(() -> { backend.cancelRequest(r3); return o3; }, R.string.passenger_canceled_your_offer, RequestsActivity.class, 1);

        // a message seen before is not acted on again; the next one is
        backend.broadcast(15, o2);
        // A new request follows the repeat; once its dialog shows, the socket is known to be still
        // acted on.
        request();
        alert(ctx.getString(R.string.new_request_bid_now));
        // Counts the declined-offer dialogs shown during the whole test: the repeat must not have
        // added a second.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
                && ctx.getString(R.string.your_offer_declined).equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))).count());
    }
}
