/*
 * Walks the registration journeys of RegisterActivity in Robolectric: an individual driver with
 * his own vehicle, a firm's driver choosing or adding a vehicle, a firm, photo uploads and the
 * personal page's checks. Each test logs in with a fresh phone number through Splash and Login,
 * builds RegisterActivity from the intent the login screen starts, fills fragment views found
 * through the fragment manager and presses Next. Photos go through the card's chooser sheet: the
 * test writes an image where the camera or gallery would and delivers the activity result. Each
 * journey ends by expecting MapActivity to be started and querying the backend API with the user's
 * token to check what was saved.
 */
package com.minozo.busbankdriver.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Rect;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.hbb20.CountryCodePicker;
import com.minozo.busbankdriver.AppTestBase;
import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.fragment.AddVehicleFragment;
import com.minozo.busbankdriver.ui.fragment.FirmInfoFragment;
import com.minozo.busbankdriver.ui.fragment.PersonelInfoFragment;
import com.minozo.busbankdriver.ui.fragment.RegisterCompanyInformation;
import com.minozo.busbankdriver.ui.fragment.SelectVehicleFragment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Calendar;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** J3-J7: drivers, firm drivers and firms register through RegisterActivity, documents and photos uploaded through PhotoUtils. */
@Config(qualifiers = "w411dp-h891dp")
public class RegisterActivityTest extends AppTestBase {
    /**
     * A valid identity number and IBAN as the form checks them; personalPageRules changes each one
     * slightly to get the refusals.
     */
    private static final String TC = "10000000146", IBAN = "TR330006100519786457841326";
    /**
     * The application context, used for shared-preference reads, the cache dir where photos are
     * written and the shadow application.
     */
    private final Context ctx = ApplicationProvider.getApplicationContext();

    @Before
    public void grantCamera() throws Exception {
        // Most tests take photos through the camera option, so the permission is granted before
        // each test starts.
        shadowOf((android.app.Application) ctx).grantPermissions(Manifest.permission.CAMERA);
        // FileProvider keeps the first test's cache dir as its root; each test has a new one
        Field paths = FileProvider.class.getDeclaredField("sCache");
        // sCache is a static field, so it is read with a null instance and cleared in place.
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
    }

    /** Application.onCreate of the next test reads the static user (initCrashlytics) before AppTestBase clears it. */
    @After
    public void forgetUser() throws Exception {
        // user is a static field on Application; setting it to null through reflection clears it
        // for the next test's onCreate.
        Field user = Application.class.getDeclaredField("user");
        user.setAccessible(true);
        user.set(null, null);
    }

    /** J3 then J4: a new driver fills the personal page, then the own vehicle, and lands on the map. */
    @Test
    public void individualDriverRegistersWithOwnVehicle() throws Exception {
        // true selects the driver service type; the number is new, so after the SMS code the app
        // opens registration.
        RegisterActivity a = logIn(true, "5321110001").get();
        View p = root(a, PersonelInfoFragment.class);
        fillPerson(p, "ayşe", "yılmaz", TC);
        set(p, R.id.editTextIbanOwner, "Ayşe Yılmaz");
        set(p, R.id.editTextIban, IBAN);
        // The language row starts with the spoken_languages_2 summary; tick(1) then ticks the list
        // item at position 1, which the later getDriverLanguages check expects as language id 2.
        assertTrue(shows(p.findViewById(R.id.viewDialog), a.getString(R.string.spoken_languages_2)));
        p.findViewById(R.id.viewDialog).performClick();
        idle();
        tick(1);
        // Each pair is a document card to tap and the ImageView whose scale type turns FIT_XY once
        // that upload has finished.
        for (int[] doc : new int[][]{{R.id.cardViewDriverPhoto, R.id.imageViewDriverPhoto}, {R.id.cardViewDriverLicense, R.id.imageViewDriverLicense},
                {R.id.cardViewCriminal, R.id.imageViewCriminal}, {R.id.cardViewSrc, R.id.imageViewSrc}, {R.id.cardViewPsycho, R.id.imageViewPsycho}})
            photo(a, p, doc[0], doc[1]);
        click(a, R.id.textViewNext);
        // The back button becomes enabled once the vehicle page is showing, which is the sign that
        // the personal page was accepted.
        waitUntil("vehicle page", () -> a.findViewById(R.id.textViewBack).isEnabled());
        // The user saved by the app keeps the first name with its first letter capitalised,
        // although it was typed in lower case.
        assertEquals("Ayşe", Application.getUser(ctx).getFirstName());
        assertEquals(2, ((JSONArray) get("/api/getDriverLanguages/" + Application.getUser(ctx).getId())).getLong(0));
        // On the last page the Next button's label changes to "complete".
        assertEquals(a.getString(R.string.complete), ((TextView) a.findViewById(R.id.textViewNext)).getText().toString());

        View v = root(a, AddVehicleFragment.class);
        v.findViewById(R.id.layoutFilterButton2).performClick();
        ((Spinner) v.findViewById(R.id.spinnerModelYear)).setSelection(2);
        idle();
        set(v, R.id.editTextSeatCount, "16");
        set(v, R.id.editTextVehiclePlate, "34 ABC 123");
        set(v, R.id.editTextB2d2No, "B2-778");
        set(v, R.id.editTextB2d2Owner, "Ayşe Yılmaz");
        set(v, R.id.editTextTravelAgency, "Yılmaz Turizm");
        set(v, R.id.editTextTravelAgencyNo, "4411");
        for (int[] pic : new int[][]{{R.id.cardViewFront, R.id.imageViewFront}, {R.id.cardViewBack, R.id.imageViewBack},
                {R.id.cardViewLeft, R.id.imageViewLeft}, {R.id.cardViewRight, R.id.imageViewRight}, {R.id.cardViewInCar, R.id.imageViewInCar},
                {R.id.cardViewLic, R.id.imageViewLic}, {R.id.cardViewInc, R.id.imageViewInc}, {R.id.cardViewD2B2, R.id.imageViewD2B2}})
            photo(a, v, pic[0], pic[1]);
        // The feature row starts with the vehicle_features summary; tick(0) ticks the first
        // feature, which the backend later returns as the first car property.
        assertTrue(shows(v.findViewById(R.id.viewDialog), a.getString(R.string.vehicle_features)));
        v.findViewById(R.id.viewDialog).performClick();
        idle();
        tick(0);
        click(a, R.id.textViewNext);
        waitForMap();

        JSONObject vehicle = ((JSONObject) get("/api/getVehicleOfDriver")).getJSONObject("data").getJSONObject("vehicle");
        // The vehicle id the app kept in shared preferences under user_vehicle_id must be the one
        // the backend created.
        assertEquals(vehicle.getLong("id"), (long) Application.getLongFromSp(ctx, "user_vehicle_id", null));
        // Worked example: plate "34 ABC 123" is saved without spaces as 34ABC123, 16 seats, type
        // 1, model Sprinter, first feature Wi-Fi and, with the spinner at position 2, a year one
        // below the current year.
        assertEquals("34ABC123 16 1 Sprinter Wi-Fi " + (Calendar.getInstance().get(Calendar.YEAR) - 1), vehicle.getString("plate") + " "
                + vehicle.getInt("seatCount") + " " + vehicle.getInt("type")
                + " " + vehicle.getJSONObject("brandModel").getString("model") + " " + vehicle.getJSONArray("carProperties").getJSONObject(0).getString("name") + " " + vehicle.getString("year"));
    }

    /** J5: a driver the firm created completes the personal page (no IBAN) and picks one of the firm's vehicles. */
    @Test
    public void firmDriverPicksFirmVehicle() throws Exception {
        // The firm gets two vehicles of types 0 and 3; the second one, bus, is the one the driver
        // picks.
        long firm = backend.seedFirm("902125550001", "Anadolu Tur", "Kemal", "Kaya");
        backend.seedFirmVehicle(firm, 0, "34FRM01");
        long bus = backend.seedFirmVehicle(firm, 3, "34FRM02");
        backend.seedFirmDriver(firm, "905321110003", "Ali", "Demir");
        RegisterActivity a = logIn(true, "5321110003").get();
        View p = root(a, PersonelInfoFragment.class);
        // A firm's driver is shown no IBAN field, so only the identity needs filling before Next.
        assertEquals(View.GONE, p.findViewById(R.id.editTextIban).getVisibility());
        set(p, R.id.editTextIdentity, TC);
        click(a, R.id.textViewNext);
        RecyclerView list = root(a, SelectVehicleFragment.class).findViewById(R.id.recyclerView);
        waitUntil("firm vehicles", () -> list.getAdapter().getItemCount() == 2);
        // The RecyclerView binds only the positions it lays out, so the test scrolls and then
        // waits for the holder at position 1 before clicking it.
        list.scrollToPosition(1);
        waitUntil("second vehicle", () -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.container).performClick();
        click(a, R.id.textViewNext);
        waitForMap();
        // The choice is kept both locally under user_vehicle_id and on the backend as the driver's
        // active vehicle.
        assertEquals(bus, (long) Application.getLongFromSp(ctx, "user_vehicle_id", null));
        assertEquals(bus, ((JSONObject) get("/api/getActiveVehicleOfDriver")).getJSONObject("data").getJSONObject("vehicle").getLong("id"));
    }

    /** J5 on a phone: the firm's vehicle cards show name, plate and seats on screen; a firm driver adds his own vehicle,
     *  leaving the year as offered, and completes from the header the form lies under. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void firmDriverAddsOwnVehicleOnAPhone() throws Exception {
        long firm = backend.seedFirm("902125550002", "Anadolu Tur", "Kemal", "Kaya");
        backend.seedFirmVehicle(firm, 1, "34FRM03");
        backend.seedFirmDriver(firm, "905321110007", "Ali", "Demir");
        RegisterActivity a = logIn(true, "5321110007").get();
        set(root(a, PersonelInfoFragment.class), R.id.editTextIdentity, TC);
        click(a, R.id.textViewNext);
        RecyclerView list = root(a, SelectVehicleFragment.class).findViewById(R.id.recyclerView);
        waitUntil("the firm's vehicle", () -> list.findViewHolderForAdapterPosition(0) != null);
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        // getGlobalVisibleRect returns true only when some part of the view lies on screen, so
        // each text must be at least partly visible on a 360x640 card.
        for (int id : new int[]{R.id.textViewName, R.id.textViewPlate, R.id.textViewSuit})
            assertTrue(card.findViewById(id).getGlobalVisibleRect(new Rect()));

        // The add button of the selection page switches to AddVehicleFragment.
        root(a, SelectVehicleFragment.class).findViewById(R.id.textViewAdd).performClick();
        idle();
        View v = root(a, AddVehicleFragment.class);
        v.findViewById(R.id.layoutFilterButton2).performClick();
        set(v, R.id.editTextSeatCount, "16");
        set(v, R.id.editTextVehiclePlate, "34 OWN 07");
        // Seven pictures are uploaded here; the D2B2 card filled by the individual driver is not
        // used for a firm driver's vehicle.
        for (int[] pic : new int[][]{{R.id.cardViewFront, R.id.imageViewFront}, {R.id.cardViewBack, R.id.imageViewBack},
                {R.id.cardViewLeft, R.id.imageViewLeft}, {R.id.cardViewRight, R.id.imageViewRight}, {R.id.cardViewInCar, R.id.imageViewInCar},
                {R.id.cardViewLic, R.id.imageViewLic}, {R.id.cardViewInc, R.id.imageViewInc}})
            photo(a, v, pic[0], pic[1]);
        // Completion goes through touch from the base class instead of performClick, so it
        // exercises the header button with the form lying under it.
        touch(a.findViewById(R.id.textViewNext));
        waitForMap();
        JSONObject vehicle = ((JSONObject) get("/api/getVehicleOfDriver")).getJSONObject("data").getJSONObject("vehicle");
        assertEquals("34OWN07", vehicle.getString("plate"));
        // The year spinner was left untouched, yet the saved year must be a real value and not the
        // model_year prompt text.
        assertFalse(vehicle.optString("year").equals(a.getString(R.string.model_year)));
    }

    /** J6: a new firm fills its own page and the company page (phone with another country code); the form survives recreation. */
    @Test
    public void firmRegisters() throws Exception {
        // false selects the firm service type on the login screen.
        ActivityController<RegisterActivity> c = logIn(false, "5321110004");
        View f = root(c.get(), FirmInfoFragment.class);
        photo(c.get(), f, R.id.cardViewFirmPhoto, R.id.imageViewFirmPhoto);
        set(f, R.id.editTextFirstName, "Kemal");
        set(f, R.id.editTextLastName, "Kaya");
        set(f, R.id.editTextMail, "kemal@anadolutur.example");
        click(c.get(), R.id.textViewNext);
        View co = root(c.get(), RegisterCompanyInformation.class);
        set(co, R.id.editTextCompanyName, "Anadolu Tur");
        ((CountryCodePicker) co.findViewById(R.id.countryCodePicker)).setCountryForPhoneCode(49);
        set(co, R.id.editTextPhone, "3012345678");
        set(co, R.id.editTextIbanOwner, "Anadolu Tur");
        set(co, R.id.editTextIban, IBAN);
        set(co, R.id.editTextTaxDep, "Kadıköy");
        set(co, R.id.editTextTaxNumber, "1234567890");
        set(co, R.id.editTextCompanyAddress, "Moda Cad. 5, Kadıköy, İstanbul");
        set(co, R.id.editTextB2d2No, "D2-55");
        set(co, R.id.editTextB2d2Owner, "Kemal Kaya");
        set(co, R.id.editTextTravelAgency, "Anadolu Seyahat");
        set(co, R.id.editTextTravelAgencyNo, "9090");
        set(co, R.id.editTextUetdsUser, "anadolu");
        set(co, R.id.editTextUetdsPass, "s3cret");
        photo(c.get(), co, R.id.cardViewD2B2, R.id.imageViewD2B2);
        // Recreation destroys and rebuilds the activity; Next succeeding afterwards shows that the
        // typed fields and both photos survived.
        c.recreate();
        idle();
        click(c.get(), R.id.textViewNext);
        waitForMap();

        JSONObject firm = (JSONObject) get("/api/getFirm");
        // Worked example: the name, the phone with its 49 prefix, the UETDS user name and the IBAN
        // are joined with spaces and compared in one string.
        assertEquals("Anadolu Tur 493012345678 anadolu " + IBAN, firm.getString("firmName") + " " + firm.getString("firmPhone") + " "
                + firm.getString("uetdsUsername") + " " + firm.getString("iban"));
        assertTrue(!firm.isNull("b2d2") && !firm.isNull("profilePic"));
        // A firm that registered with UETDS credentials has the app's UETDS notify flag set.
        assertTrue(Application.getCanNotifyUetds(ctx));
    }

    /** J7: a photo taken while the screen is recreated behind the camera is uploaded, shown from IMAGE_URL and kept by the form; a refused upload says so. */
    @Test
    public void photoIsUploadedAndShown() throws Exception {
        ActivityController<RegisterActivity> c = logIn(true, "5321110005");
        // The capture request is taken and the image written before recreation, the same order as
        // a camera app running while the activity is rebuilt behind it.
        ShadowActivity.IntentForResult shot = choose(c.get(), root(c.get(), PersonelInfoFragment.class), R.id.cardViewDriverPhoto, R.id.layoutCapturePhoto);
        shoot(shot);
        c.recreate();
        idle();
        // The result is delivered with the original request code to the recreated activity, so the
        // code must find the pending photo target after recreation.
        shadowOf(c.get()).callOnActivityResult(shot.requestCode, Activity.RESULT_OK, null);
        View p = root(c.get(), PersonelInfoFragment.class);
        ImageView shown = p.findViewById(R.id.imageViewDriverPhoto);
        // The image is loaded from the uploaded URL, which is asynchronous, so the test polls
        // until a bitmap drawable is set.
        waitUntil("photo from IMAGE_URL", () -> shown.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        // the upload, cropped to the card by Glide (the error placeholder is a 48x48 picture)
        assertEquals(shown.getWidth() + "x" + shown.getHeight(), bitmap.getWidth() + "x" + bitmap.getHeight());
        fillPerson(p, "Can", "Öz", TC);
        set(p, R.id.editTextIbanOwner, "Can Öz");
        set(p, R.id.editTextIban, IBAN);
        // Every other field is valid, so the alert names the first missing document;
        // driving_license instead of the profile photo proves the photo was kept.
        click(c.get(), R.id.textViewNext);
        // the form has the photo: the next missing document is named
        assertEquals(c.get().getString(R.string.driving_license), alert());

        // The bytes are not an image, so the upload is refused and the photo_upload_fail alert is
        // expected.
        pick(c.get(), p, R.id.cardViewDriverLicense, "not an image".getBytes());
        waitUntil("upload error", () -> alert().equals(c.get().getString(R.string.photo_upload_fail)));
        // After a failed upload the card keeps CENTER_CROP; a successful one switches it to
        // FIT_XY, which photo() waits for.
        assertEquals(ImageView.ScaleType.CENTER_CROP, ((ImageView) p.findViewById(R.id.imageViewDriverLicense)).getScaleType());
    }

    /** The personal page refuses a bad TC identity number, a bad IBAN and missing documents, each with its message. */
    @Test
    public void personalPageRules() throws Exception {
        RegisterActivity a = logIn(true, "5321110006").get();
        View p = root(a, PersonelInfoFragment.class);
        // This number differs from TC only in its last digit and must be refused as invalid.
        fillPerson(p, "Can", "Öz", "10000000148");
        set(p, R.id.editTextIbanOwner, "Can Öz");
        set(p, R.id.editTextIban, IBAN.substring(1));
        // The checks come in a fixed order: identity first, then IBAN, then the profile photo, and
        // each press of Next shows only the first failing one.
        click(a, R.id.textViewNext);
        assertEquals(a.getString(R.string.invalid_identity), alert());
        set(p, R.id.editTextIdentity, TC);
        click(a, R.id.textViewNext);
        assertEquals(a.getString(R.string.invalid_iban), alert());
        set(p, R.id.editTextIban, IBAN);
        click(a, R.id.textViewNext);
        assertEquals(a.getString(R.string.please_upload_profile_pic), alert());
        // No valid submission happened, so the backend still holds no first name for the driver.
        assertTrue(((JSONObject) get("/api/getDriver")).isNull("firstName"));
    }

    /** At 360x640 each empty photo card of the new driver's personal page shows a grey placeholder with what to upload. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void emptyPhotoCardsSayWhatToUpload() {
        RegisterActivity a = logIn(true, "5321110007").get();
        View p = root(a, PersonelInfoFragment.class);
        int[][] cards = {{R.id.cardViewDriverPhoto, R.string.please_upload_profile_pic}, {R.id.cardViewDriverLicense, R.string.please_upload_driver_license},
                {R.id.cardViewCriminal, R.string.please_upload_criminal_report}, {R.id.cardViewSrc, R.string.please_upload_src_doc},
                {R.id.cardViewPsycho, R.string.please_upload_psycho}};
        for (int[] card : cards) {
            // The card's first child's first child is the placeholder text view that names the
            // document.
            View word = ((ViewGroup) ((ViewGroup) p.findViewById(card[0])).getChildAt(0)).getChildAt(0);
            assertTrue(shows(word, a.getString(card[1])));
            // A background and a non-zero size show that the placeholder is drawn and laid out at
            // this screen size.
            assertTrue(word.getBackground() != null && word.getWidth() > 0 && word.getHeight() > 0);
        }
    }

    // ---- steps ----

    /** Launcher -> login with a new phone number and the code the stand-in texted -> the registration screen the app opens. */
    private ActivityController<RegisterActivity> logIn(boolean driver, String phone) {
        // The splash screen starts the login screen, which is picked up from the started-activity
        // queue.
        launch(SplashActivity.class, new Intent(ctx, SplashActivity.class));
        waitUntil("login screen", () -> app().peekNextStartedActivity() != null);
        LoginActivity login = next(LoginActivity.class);
        // layoutServiceType2 switches login to the firm service type; drivers keep the default.
        if (!driver) click(login, R.id.layoutServiceType2);
        // The first press moves past the service type choice and the second sends the phone
        // number.
        click(login, R.id.layoutButton);
        type(login, R.id.editTextPhone, phone);
        click(login, R.id.layoutButton);
        waitUntil("SMS code", () -> login.findViewById(R.id.layoutConfirm).getVisibility() == View.VISIBLE);
        // The backend records the SMS code under the number with the 90 country prefix added to
        // the ten local digits.
        type(login, R.id.editTextCode, backend.lastSmsCode("90" + phone));
        click(login, R.id.layoutButton);
        waitUntil("registration", () -> app().peekNextStartedActivity() != null);
        // Robolectric does not launch started activities itself, so RegisterActivity is built and
        // set up from the captured intent.
        Intent intent = app().getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<RegisterActivity> c = Robolectric.buildActivity(RegisterActivity.class, intent).setup();
        idle();
        return c;
    }

    private void fillPerson(View p, String first, String last, String identity) {
        set(p, R.id.editTextFirstName, first);
        set(p, R.id.editTextLastName, last);
        set(p, R.id.editTextIdentity, identity);
        set(p, R.id.editTextMail, "driver" + identity + "@example.com");
    }

    /** Taps the card, chooses the camera in the sheet and writes an image where the camera app would; waits for the upload. */
    private void photo(Activity a, View root, int card, int image) throws Exception {
        // choose returns the capture request; shoot writes the image, and the OK result is then
        // delivered for that same intent.
        ShadowActivity.IntentForResult shot = choose(a, root, card, R.id.layoutCapturePhoto);
        shoot(shot);
        shadowOf(a).receiveResult(shot.intent, Activity.RESULT_OK, null);
        ImageView v = root.findViewById(image);
        // FIT_XY is set only after the upload succeeds, so the scale type is the completion
        // signal.
        waitUntil("upload", () -> v.getScaleType() == ImageView.ScaleType.FIT_XY);
    }

    /** Writes an image where the camera app asked for would: into the file behind the EXTRA_OUTPUT Uri (the app's cache dir). */
    private void shoot(ShadowActivity.IntentForResult shot) throws Exception {
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri target = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Only the Uri's last segment is used as the file name, with the file placed directly in
        // the cache dir.
        try (OutputStream out = new FileOutputStream(new File(ctx.getCacheDir(), target.getLastPathSegment()))) {
            out.write(png());
        }
    }

    /** Taps the card, chooses the gallery and returns a content Uri of a file with these bytes, as a gallery app would. */
    private void pick(Activity a, View root, int card, byte[] bytes) throws Exception {
        ShadowActivity.IntentForResult request = choose(a, root, card, R.id.layoutPick);
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        // The card id in the file name keeps each card's gallery file apart.
        File file = new File(ctx.getCacheDir(), "gallery-" + card + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        // The result carries a file Uri as data, as a gallery app returns the picked file.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    private ShadowActivity.IntentForResult choose(Activity a, View root, int card, int option) {
        root.findViewById(card).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        idle();
        // The launch is also recorded as a plain started activity; that record is popped here so
        // waitForMap and logIn do not take it for the next screen.
        shadowOf(a).getNextStartedActivity();
        return shadowOf(a).getNextStartedActivityForResult();
    }

    /** Ticks the item of the open checklist dialog (languages, car features) and confirms. */
    private static void tick(int item) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ListView list = d.findViewById(R.id.listView);
        // A row is built through the adapter instead of taken from the list's children, so the
        // item need not be laid out; clicking its layout ticks the item before the confirm button
        // is pressed.
        list.getAdapter().getView(item, null, list).findViewById(R.id.layout).performClick();
        d.findViewById(R.id.layoutButton).performClick();
        idle();
    }

    private void waitForMap() {
        waitUntil("map", () -> app().peekNextStartedActivity() != null);
        assertEquals(MapActivity.class.getName(), app().getNextStartedActivity().getComponent().getClassName());
    }

    private static View root(RegisterActivity a, Class<? extends Fragment> cls) {
        // Returns the view of the first fragment of that class; the view is null if the fragment
        // has no view yet.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (cls.isInstance(f)) return f.getView();
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static void set(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private static String alert() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Returns an empty string when no alert exists or the latest one is closed, so callers can
        // compare with equals without a null check.
        return d == null || !d.isShowing() ? "" : String.valueOf(shadowOf(d).getMessage());
    }

    private Object get(String path) throws Exception {
        // The call is authenticated with the logged-in user's token_2 in X-Auth-Token.
        Request r = new Request.Builder().url(backend.url() + path).header("X-Auth-Token", Application.getToken_2(ctx)).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(r).execute()) {
            // nextValue returns a JSONObject or a JSONArray depending on the body, so callers cast
            // to the shape each endpoint returns.
            return new JSONTokener(response.body().string()).nextValue();
        }
    }

    private static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 40x30 RGB image, all black, encoded as PNG; it is small but still decodes as a real
        // image for the upload.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    private org.robolectric.shadows.ShadowApplication app() {
        return shadowOf((android.app.Application) ctx);
    }

    private static void idle() {
        // Runs every task queued on the main looper, including posted fragment transactions and
        // dialog showing.
        shadowOf(Looper.getMainLooper()).idle();
    }

}
