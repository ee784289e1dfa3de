/*
 * Drives the driver profile screen, opened from the side menu's avatar, against the fake backend.
 * The tests edit the identity, bank and vehicle fields, the checklist dialogs and a gallery photo,
 * then read the saved vehicle back. They also open both PDFs and switch the account between
 * suspended and active. The helpers below supply what Robolectric does not do by itself: a
 * down-and-up touch on a RecyclerView, finding a showing DialogFragment, and a gallery result that
 * carries a generated PNG.
 */
package com.minozo.busbankdriver.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.fragment.SlideshowDialogFragment;
import com.minozo.busbankdriver.ui.widget.PhotoPickDialogFragment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** J33 and J10: an individual driver's profile and vehicle, from the side menu's avatar. */
public class DriverProfileActivityTest extends SideMenuTestBase {

    /**
     * The header showing the seeded full name is the sign that the profile request has answered.
     */
    private DriverProfileActivity openProfile() {
        DriverProfileActivity p = openFromMenu(R.id.cardViewAvatar, DriverProfileActivity.class);
        waitUntil("the profile", () -> shows(p.findViewById(R.id.textView17), "Ali Yılmaz"));
        return p;
    }

    /** Ticks the row of a checklist dialog (languages, vehicle features) and confirms it. */
    private static void tick(Activity a, int opener, int row) {
        click(a, opener);
        Dialog d = ShadowDialog.getLatestDialog();
        ListView list = d.findViewById(R.id.listView);
        // Rows come from the adapter by position, so the index follows the adapter's order and not
        // what is on screen.
        list.getAdapter().getView(row, null, list).findViewById(R.id.layout).performClick();
        d.findViewById(R.id.layoutButton).performClick();
    }

    /**
     * Sends a down and then an up at the child's centre, 40 ms apart, for a list that reacts to
     * touch events rather than to performClick. The position counts attached children, and idling
     * the main looper runs whatever the tap posted.
     */
    private static void tap(RecyclerView list, int position) {
        View child = list.getChildAt(position);
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first fragment of the class whose dialog is showing; orElseThrow fails the test
     * when there is none.
     */
    private static <T extends DialogFragment> T shown(DriverProfileActivity p, Class<T> cls) {
        return p.getSupportFragmentManager().getFragments().stream().filter(cls::isInstance).map(cls::cast)
                .filter(f -> f.getDialog() != null && f.getDialog().isShowing()).findFirst().orElseThrow();
    }

    /** The phone's gallery hands back a new picture for the pick the app asked for. */
    private static void pickFromGallery(DriverProfileActivity p) throws Exception {
        ShadowActivity.IntentForResult asked = shadowOf(p).getNextStartedActivityForResult();
        // Checking for ACTION_GET_CONTENT proves the pick asked the gallery.
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // ImageIO writes a blank 64x48 PNG, which gives the app real image bytes to decode.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The shadow content resolver serves those bytes for the URI, standing in for the
        // gallery's provider.
        shadowOf(p.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // Delivering RESULT_OK with the URI runs the activity's result handling for the pending
        // request.
        shadowOf(p).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void editsProfileVehicleAndPhotosAndSavesThem() throws Exception {
        DriverProfileActivity p = openProfile();
        assertTrue(menuButtonShown(p));
        // Until a choice is made, both checklist openers read "select".
        assertEquals(p.getString(R.string.select), text(p.getWindow().getDecorView(), R.id.viewDialogLang));
        assertEquals(p.getString(R.string.select), text(p.getWindow().getDecorView(), R.id.viewDialogFeatures));
        type(p, R.id.editTextIdentity, "10000000146");
        type(p, R.id.editTextIban, "TR33 0006 1005 1978 6457 8413 26");
        type(p, R.id.editTextIbanOwner, "Ali Yılmaz");
        // The plate is typed with spaces; the saved value checked below has none, so they are
        // removed before the save.
        type(p, R.id.editTextPlate, "06 ABC 123");
        type(p, R.id.editTextB2d2Owner, "Ali Yılmaz");
        type(p, R.id.editTextTravelAgency, "Yılmaz Turizm");
        type(p, R.id.editTextTravelAgencyNo, "A-1234");
        // Language row 1 and feature row 0 are the English and Wi-Fi entries checked in the saved
        // record.
        tick(p, R.id.viewDialogLang, 1);
        tick(p, R.id.viewDialogFeatures, 0);

        RecyclerView gallery = rows(p.getWindow().getDecorView(), R.id.recyclerView);
        // Tapping the first gallery cell opens the slideshow on picture 1 of 5.
        tap(gallery, 0);
        SlideshowDialogFragment slideshow = shown(p, SlideshowDialogFragment.class);
        assertEquals("(1/5)", text(slideshow.getView(), R.id.lbl_count));
        // A height above zero proves the preview was laid out at 360x640.
        assertTrue(slideshow.getView().findViewById(R.id.image_preview).getHeight() > 0);
        ImageView edit = slideshow.getView().findViewById(R.id.imageViewEdit);
        assertNotNull(edit.getDrawable());
        touch(edit);
        // The pick entry of the photo dialog starts the gallery request that pickFromGallery
        // answers.
        shown(p, PhotoPickDialogFragment.class).getDialog().findViewById(R.id.layoutPick).performClick();
        // The gallery counts as updated once a new adapter replaces this one, so the old adapter
        // is kept for comparison.
        RecyclerView.Adapter<?> before = gallery.getAdapter();
        pickFromGallery(p);
        waitUntil("the new photo in the gallery", () -> gallery.getAdapter() != before);

        click(p, R.id.layoutButton);
        waitUntil("saved", () -> p.getString(R.string.your_profile_successfully_updated).equals(alert()));
        JSONObject vehicle = get("/api/getVehicleOfDriver").getJSONObject("data").getJSONObject("vehicle");
        assertEquals("06ABC123", vehicle.getString("plate"));
        // frontPic is checked for a stored .jpg file name after the first gallery picture was
        // replaced above.
        assertTrue(vehicle.getString("frontPic").endsWith(".jpg"));
        assertEquals("Wi-Fi", vehicle.getJSONArray("carProperties").getJSONObject(0).getString("name"));
        JSONObject driver = vehicle.getJSONObject("driver");
        assertEquals("10000000146", driver.getString("identity"));
        assertEquals("English", driver.getJSONArray("languages").getJSONObject(0).getString("name"));
        // Confirming the success alert is what finishes the activity.
        confirm();
        assertTrue(p.isFinishing());
    }

    @Test
    public void opensTheRentalAgreementAndTheBusinessCertificate() throws Exception {
        DriverProfileActivity p = openProfile();
        click(p, R.id.layoutButtonPdf);
        // Reading the bytes as ISO_8859_1 maps each byte to one character, so startsWith can look
        // for the %PDF header.
        assertTrue(new String(Files.readAllBytes(pdfShown("rental-agreement-").toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
        pdfViewer().dismiss();
        // The first viewer is dismissed and the looper idled before the second PDF opens.
        shadowOf(Looper.getMainLooper()).idle();
        click(p, R.id.businessCertificatePdf);
        pdfShown("business_certificate.pdf");
    }

    @Test
    public void suspendsAndReactivatesTheAccount() {
        DriverProfileActivity p = openProfile();
        // The status label offers the opposite of the current state.
        assertEquals("Suspend account", text(p.getWindow().getDecorView(), R.id.textViewStatus));
        click(p, R.id.layoutStatus);
        waitUntil("suspended", () -> shows(p.findViewById(R.id.layoutPassive), "Your account is suspended"));
        assertEquals("Activate account", text(p.getWindow().getDecorView(), R.id.textViewStatus));
        // The server records the suspension as status 2 and, after the second tap, activity as 0.
        assertEquals(2, get("/api/getDriver").optInt("status"));
        click(p, R.id.layoutStatus);
        waitUntil("active again", () -> !visible(p, R.id.layoutPassive));
        assertEquals(0, get("/api/getDriver").optInt("status"));
    }

    /** With the server out of reach the status never loads, and a tap on the toggle does nothing. */
    @Test
    public void statusTappedBeforeItLoadsDoesNothing() throws Exception {
        // This test seeds its own driver and opens the map before the backend stops, so the menu
        // exists while every later request fails.
        driver = backend.seedDriver("905551112233", "Ali", "Yılmaz", 1);
        map = openMap(driver, 1);
        backend.shutdown();
        DriverProfileActivity p = openFromMenu(R.id.cardViewAvatar, DriverProfileActivity.class);
        click(p, R.id.layoutStatus);
        // The passive banner stays hidden because the toggle acts only on a loaded status.
        assertFalse(visible(p, R.id.layoutPassive));
    }
}
