package com.minozo.busbankdriver.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.User;
import com.minozo.busbankdriver.ui.fragment.ItemListFragment;
import com.minozo.busbankdriver.ui.fragment.RequestDetailFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

/** Passenger requests and offers on the stand-in, and the requests screen's lists, cards and dialogs. */
public abstract class RequestsTestBase extends MapTestBase {
    protected static final double[] KIZILAY = {39.92077, 32.85411}, ULUS = {39.94170, 32.85470},
            ASTI = {39.91860, 32.81140}, ESENBOGA = {40.12810, 32.99510};
    protected static final long HOUR = 3_600_000L;
    protected long passenger;

    /** A request starting (and expiring) in the given hours; returnIn makes it a round trip. */
    protected long request(int type, double[] from, double[] to, long startIn, Long returnIn) {
        if (passenger == 0) passenger = backend.addPassenger("Ayşe", "Yılmaz", "905559998877");
        long now = System.currentTimeMillis();
        return backend.createRequest(passenger, type, from[0], from[1], to[0], to[1], now + startIn * HOUR,
                returnIn == null ? null : now + returnIn * HOUR, 2, "Two people", 0);
    }

    /** The user's offer on the request as the app would send it (firms name driver and vehicle); returns its id. */
    protected long offer(long user, long request, int price, Long driver, Long vehicle) throws Exception {
        String token = backend.token(user), kind = driver == null ? "Driver" : "Firm";
        JSONObject r = api(token, "/api/createOfferFor" + kind, new JSONObject().put("request", request).put("price", price)
                .put("driver", driver).put("vehicle", vehicle).toString());
        if (!"200".equals(r.getString("status"))) throw new AssertionError(r);
        return offerOf(user, driver != null, request).getLong("id");
    }

    /** The user's offer on the request as getOffersOfDriver|OfFirm lists it, or null. */
    protected JSONObject offerOf(long user, boolean firm, long request) {
        try (okhttp3.Response res = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().header("X-Auth-Token",
                backend.token(user)).url(backend.url() + "/api/getOffersOf" + (firm ? "Firm" : "Driver")).build()).execute()) {
            JSONArray offers = new JSONArray(res.body().string());
            for (int i = 0; i < offers.length(); i++)
                if (offers.getJSONObject(i).getJSONObject("request").getLong("id") == request) return offers.getJSONObject(i);
            return null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A stored session restored by SplashActivity (user and settings refreshed), without opening the map. */
    protected void session(long userId, int type) {
        User user = new User();
        user.setId(userId);
        user.setType(type);
        Application.setToken(ctx, backend.token(userId));
        Application.setUser(ctx, user);
        launch(SplashActivity.class, new Intent(ctx, SplashActivity.class));
        waitUntil("the start", () -> app().getNextStartedActivity() != null);
    }

    /** The requests screen as the system starts it for a push's "View" (BaseActivity.startActivity). */
    protected RequestsActivity openRequests(int tab, long highlight) {
        return launch(RequestsActivity.class, new Intent(ctx, RequestsActivity.class).putExtra("tabIndex", tab)
                .putExtra("highlightItemId", (Long) highlight));
    }

    protected static RecyclerView list(RequestsActivity a, int tab) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof ItemListFragment && f.requireArguments().getInt("num") == tab)
                return f.requireView().findViewById(R.id.recyclerView);
        throw new AssertionError("no tab " + tab);
    }

    /** The list laid out, so that its cards exist as views. */
    private static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    protected static int count(RequestsActivity a, int tab) {
        RecyclerView rv = laidOut(list(a, tab));
        return rv.getVisibility() == View.VISIBLE ? rv.getChildCount() : 0;
    }

    protected static View card(RequestsActivity a, int tab, int pos) {
        return laidOut(list(a, tab)).getChildAt(pos);
    }

    /** The card of the tab that shows the text (e.g. its pickup place). */
    protected static View card(RequestsActivity a, int tab, String text) {
        RecyclerView rv = laidOut(list(a, tab));
        for (int i = 0; i < rv.getChildCount(); i++) if (shows(rv.getChildAt(i), text)) return rv.getChildAt(i);
        throw new AssertionError("no card with " + text);
    }

    /** Types the bid (kuruş digits) into the detail's price field and presses send. */
    protected static void bid(RequestsActivity a, long kurus) {
        type(a, R.id.editTextOffer, String.valueOf(kurus));
        click(a, R.id.layoutButton);
    }

    /** The shown request detail, once its fetch has finished. */
    protected static View detail(RequestsActivity a) {
        waitUntil("the request detail", () -> a.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof RequestDetailFragment && f.getView() != null));
        return a.findViewById(R.id.scrollView);
    }

    /** Picks the first entry of the open driver/vehicle picker by its view id (driver: layoutButton, vehicle: container). */
    protected static void pick(int id) {
        laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)).getChildAt(0).findViewById(id).performClick();
    }

    /** Waits for the message dialog (not the progress wheel) in front to show the message. */
    protected static void shown(String message) {
        waitUntil("dialog \"" + message + "\"", () -> front() != null && String.valueOf(shadowOf(front()).getMessage()).equals(message));
    }

    private static AlertDialog front() {
        AlertDialog d = null;
        for (Dialog shown : ShadowDialog.getShownDialogs())
            if (shown instanceof AlertDialog && !(shown instanceof ProgressDialog) && shown.isShowing()) d = (AlertDialog) shown;
        return d;
    }

    protected static String label(android.app.Activity a, int id) {
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    /** Waits for the full-screen "offer sent" page and presses its button, which reloads the lists. */
    protected static void done() {
        waitUntil("the success page", () -> ShadowDialog.getLatestDialog().findViewById(R.id.imageViewLogo) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutButton).performClick();
    }

    /** Presses the positive button of the open dialog. */
    protected static void yes() {
        AlertDialog d = front();
        assertNotNull("no dialog", d);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("idle", () -> true);
    }
}
