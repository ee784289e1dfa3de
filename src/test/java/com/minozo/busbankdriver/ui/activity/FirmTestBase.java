package com.minozo.busbankdriver.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.minozo.busbankdriver.AppTestBase;
import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.User;
import com.minozo.busbankdriver.ui.dialog.PdfViewer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;


/**
 * Helpers for the tests of the firm's and firm drivers' screens: a session restored by SplashActivity, calls to the
 * stand-in in a user's name, dialogs, list cards, and photos handed back as the camera app would. A phone-sized screen
 * (Robolectric's default 470dp leaves the firm driver's vehicle list no height).
 */
@Config(qualifiers = "w360dp-h800dp")
public abstract class FirmTestBase extends AppTestBase {
    protected final Context ctx = ApplicationProvider.getApplicationContext();
    private final OkHttpClient http = new OkHttpClient();

    /** The stand-in's answer to a call made with the user's token (body null: GET). */
    protected JSONObject call(Long userId, String path, String body) throws Exception {
        Request.Builder r = new Request.Builder().url(backend.url() + path);
        if (userId != null) r.header("X-Auth-Token", backend.token(userId));
        if (body != null) r.post(RequestBody.create(body, MediaType.get("application/json")));
        try (okhttp3.Response res = http.newCall(r.build()).execute()) {
            String text = res.body().string();
            return new JSONObject(text.startsWith("[") ? "{\"list\":" + text + "}" : text);
        }
    }

    /** FileProvider keeps the roots of this test's data dir process-wide; the next test has another. */
    @After
    public void forgetRoots() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** A stored session as LoginActivity leaves it, restored by SplashActivity; returns the map intent it started. */
    protected Intent logIn(long userId, int type) {
        Application.setToken(ctx, backend.token(userId));
        User user = new User();
        user.setId(userId);
        user.setType(type);
        Application.setUser(ctx, user);
        launch(SplashActivity.class, intent(SplashActivity.class));
        waitUntil("the map started", () -> started() != null);
        return shadowOf((android.app.Application) ctx).getNextStartedActivity();
    }

    protected Intent started() {
        return shadowOf((android.app.Application) ctx).peekNextStartedActivity();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for the latest dialog to show the text, then presses its OK button when it has one. */
    protected static void answer(String text) {
        waitUntil("dialog " + text, () -> dialog() != null && dialog().isShowing() && shows(dialog().getWindow().getDecorView(), text));
        if (dialog() instanceof AlertDialog) ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A PDF viewer with the title shows the document's first page. */
    protected static boolean pdfShown(String title) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View root = d.getWindow().getDecorView();
            if (d instanceof PdfViewer && d.isShowing() && shows(root, title.toUpperCase()) && shows(root, "1 / ")) return true;
        }
        return false;
    }

    /** The visible TextView under root showing exactly the text. */
    protected static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** The view of the screen's form (the fragment over R.id.containerPage), whose ids the list's cards also use. */
    protected static View form(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.containerPage).getView();
    }

    protected static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the list card (R.id.container) that shows the text. */
    protected static void tapCard(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull("no card " + text, v);
        while (v.getId() != R.id.container) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ticks the entries of the open checklist dialog (languages, car properties) and confirms it. */
    protected static void tick(String... names) {
        View root = dialog().getWindow().getDecorView();
        for (String n : names) find(root, n).performClick();
        root.findViewById(R.id.layoutButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the photo card, takes a photo; the camera app writes a PNG where the offered Uri points; waits for the upload. */
    protected void photo(Activity a, int cardId, int imageId) throws Exception {
        shadowOf(a).receiveResult(shoot(a, cardId).intent, Activity.RESULT_OK, null);
        ImageView image = a.findViewById(imageId);
        waitUntil("upload", () -> image.getScaleType() == ImageView.ScaleType.FIT_XY);
    }

    /** Taps the photo card and takes a photo: the camera app writes a PNG where the offered Uri points. */
    protected ShadowActivity.IntentForResult shoot(Activity a, int cardId) throws Exception {
        shadowOf((android.app.Application) ctx).grantPermissions(Manifest.permission.CAMERA);
        click(a, cardId);
        dialog().findViewById(R.id.layoutCapturePhoto).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        shadowOf((android.app.Application) ctx).getNextStartedActivity();
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the cache-path of file_paths.xml: the file behind the Uri (the provider's streams need java.io opened to Robolectric)
        try (OutputStream o = new FileOutputStream(new File(ctx.getCacheDir(), out.getLastPathSegment()))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return camera;
    }

    /** Fills the open vehicle form as a user does: its first brand and model, a year, seats, the plate, seven photos. */
    protected void fillVehicle(FragmentActivity a, String plate) throws Exception {
        View f = form(a);
        waitUntil("a brand and model", () -> ((TextView) f.findViewById(R.id.textViewVehicleModel)).length() > 0);
        ((Spinner) f.findViewById(R.id.spinnerModelYear)).setSelection(3);
        type(a, R.id.editTextSeatCount, "8");
        type(a, R.id.editTextVehiclePlate, plate);
        photo(a, R.id.cardViewFront, R.id.imageViewFront);
        photo(a, R.id.cardViewBack, R.id.imageViewBack);
        photo(a, R.id.cardViewLeft, R.id.imageViewLeft);
        photo(a, R.id.cardViewRight, R.id.imageViewRight);
        photo(a, R.id.cardViewInCar, R.id.imageViewInCar);
        photo(a, R.id.cardViewLic, R.id.imageViewLic);
        photo(a, R.id.cardViewInc, R.id.imageViewInc);
    }

    /** Opened with "add" (the map's prompt), the list loads behind the form; a rotation opens no second form, and Back shows the list. */
    protected static <A extends Activity> void addFormRotatedThenClosed(Class<A> cls, int formField, String listed) {
        ActivityController<A> c = Robolectric.buildActivity(cls, intent(cls).putExtra("add", true)).setup();
        waitUntil("the form", () -> c.get().findViewById(formField) != null);
        c.recreate();
        c.get().onBackPressed();
        waitUntil("the list", () -> shows(c.get().findViewById(R.id.recyclerView), listed));
        assertNull(c.get().findViewById(formField));
    }

    protected static Intent intent(Class<?> cls) {
        return new Intent(ApplicationProvider.getApplicationContext(), cls);
    }
}
