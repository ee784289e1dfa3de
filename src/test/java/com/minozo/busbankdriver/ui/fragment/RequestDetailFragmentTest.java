package com.minozo.busbankdriver.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.activity.RequestsActivity;
import com.minozo.busbankdriver.ui.activity.RequestsTestBase;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The rules a bid passes on the request detail before it is sent. */
public class RequestDetailFragmentTest extends RequestsTestBase {

    /**
     * Van and minibus bids must lie within the calculated price times ORDER_PRICE_MIN/MAX_MULTIPLY, both ends included;
     * a driver gets no firm's driver and vehicle cards, and the "offer sent" page's button shows its word.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void bidMustLieWithinTheCalculatedPriceRange() {
        long d = backend.seedDriver("905551110011", "Ali", "Kaya", 1);
        long r = request(1, KIZILAY, ESENBOGA, 3, null);
        session(d, 1);
        RequestsActivity a = openRequests(0, r);
        detail(a);
        assertFalse(a.findViewById(R.id.cardViewChooseDriver).isShown());
        assertFalse(a.findViewById(R.id.cardViewChooseVehicle).isShown());
        waitUntil("the calculated price", () -> !label(a, R.id.textViewCalculatedPrice).isEmpty());
        long price = Long.parseLong(label(a, R.id.textViewCalculatedPrice).replaceAll("\\D", ""));
        long min = Math.round(price * Double.parseDouble(backend.setting("ORDER_PRICE_MIN_MULTIPLY")));
        long max = Math.round(price * Double.parseDouble(backend.setting("ORDER_PRICE_MAX_MULTIPLY")));
        bid(a, min - 1);
        shown(a.getString(R.string.your_bid_cannot_be_lower, min / 100));
        bid(a, max + 1);
        shown(a.getString(R.string.your_bid_cannot_be_more, max / 100));
        bid(a, min);
        shown(a.getString(R.string.please_confirm_trip_service_contract));
        click(a, R.id.checkBox);
        bid(a, max);
        waitUntil("the offer", () -> offerOf(d, false, r) != null);
        assertEquals(max, offerOf(d, false, r).optLong("price"));
        waitUntil("the success page", () -> ShadowDialog.getLatestDialog().findViewById(R.id.imageViewLogo) != null);
        View done = ShadowDialog.getLatestDialog().findViewById(R.id.layoutButton);
        assertTrue(shows(done, a.getString(R.string.ok)) && done.getWidth() > 0 && done.getHeight() > 0);
    }

    /** A discount reply may not go above the offer's current price, which after one revision is the revised one. */
    @Test
    public void revisedPriceMayNotExceedTheCurrentOne() throws Exception {
        long d = backend.seedDriver("905551110012", "Ali", "Kaya", 3);
        long r = request(3, KIZILAY, ULUS, 3, null);
        long o = offer(d, r, 100000, null, null);
        backend.askDiscount(o);
        api(backend.token(d), "/api/reviseOfferPrice", "{\"offer\":" + o + ",\"price\":90000}");
        backend.askDiscount(o);
        session(d, 1);
        RequestsActivity a = openRequests(2, o);
        waitUntil("the discount requests", () -> count(a, 2) == 1);
        card(a, 2, 0).findViewById(R.id.layoutButtonEdit).performClick();
        detail(a);
        click(a, R.id.checkBox);
        bid(a, 95000);
        shown(a.getString(R.string.type_bid_must_be_less_than_or_equal));
        assertEquals(2, offerOf(d, false, r).optInt("status"));
        assertEquals(90000, offerOf(d, false, r).optInt("revisedPrice"));
    }
}
