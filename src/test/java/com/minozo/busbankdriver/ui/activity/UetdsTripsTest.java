/*
 * Robolectric tests of the UETDS trips screen against a seeded backend. Each test seeds a driver
 * or firm, signs in, waits for the trips RecyclerView to get an adapter, and then works through
 * the add form, pickers, dialogs, the passenger sheet or the document viewer. Each test then
 * asserts on view text or on what the backend stored. The small static helpers find added
 * fragments, read view text and run queued main-looper work. The uetdsTrip field carries the
 * seeded trip's id from driverWithTrip to the backend checks.
 */
package com.minozo.busbankdriver.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.PassengerListRow;
import com.minozo.busbankdriver.model.Wrapper;
import com.minozo.busbankdriver.service.CustomCallback;
import com.minozo.busbankdriver.service.ZuppyRestApiService;
import com.minozo.busbankdriver.ui.adapter.FindNationalityFragment;
import com.minozo.busbankdriver.ui.fragment.AddUetdsTripFragment;
import com.minozo.busbankdriver.ui.fragment.FindAddressFragment;
import com.minozo.busbankdriver.ui.fragment.PassengerListFragment;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import retrofit2.Response;

/** J29 UETDS trips: list, add, cancel, passenger list, document; the passenger rules and the refusal without rights. */
public class UetdsTripsTest extends SessionTestBase {
    /**
     * Milliseconds in one day (24 × 60 × 60 × 1000), used to put trip start times whole days after
     * now.
     */
    private static final long DAY = 86_400_000L;
    /**
     * Taken once when JUnit creates the test instance, so every trip a test seeds is timed against
     * the same instant.
     */
    private final long now = System.currentTimeMillis();
    /**
     * Id of the trip seeded by driverWithTrip; backend.uetdsPassengers reads it back after a save.
     */
    private long uetdsTrip;

    /**
     * Returns the first fragment of the class that is still added, or null. Tests assert null to
     * check that a sheet or finder has closed, so a removed fragment left in the list must not
     * count.
     */
    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f) && f.isAdded()) return cls.cast(f);
        return null;
    }

    /**
     * The trips list is the activity's R.id.recyclerView; its adapter stays null until the trips
     * have loaded.
     */
    private static RecyclerView trips(UetdsTripsActivity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /**
     * String.valueOf turns the view's CharSequence into a String, so assertEquals compares content
     * rather than CharSequence types.
     */
    private static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    /**
     * Works only for framework AlertDialogs because of the cast. Idling afterwards lets the work
     * posted by the click run before the caller's next step.
     */
    private static void press(Dialog d) {
        ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleMain();
    }

    /**
     * Runs every task queued on the main looper. Tests call it after changes whose effects are
     * posted rather than applied at once, such as a spinner selection or a picker's OK.
     */
    private static void idleMain() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Seeds one driver with one trip starting at startTime, signs in to the trips screen and waits
     * for the list. The returned activity already shows that trip in row 0.
     */
    private UetdsTripsActivity driverWithTrip(long startTime) {
        long driver = backend.seedDriver("905320000021", "Kemal", "Arslan", 0);
        uetdsTrip = backend.seedUetdsTrip(driver, null, null, startTime);
        UetdsTripsActivity a = signInTo(UetdsTripsActivity.class, driver, 1);
        waitUntil("the UETDS trips", () -> trips(a).getAdapter() != null);
        return a;
    }

    @Test
    public void allowedDriverSeesHisTripsNewestFirst() {
        long driver = backend.seedDriver("905320000021", "Kemal", "Arslan", 0);
        // Trip i starts (3 - i) days ahead: i = 0 is three days out, i = 2 one day out.
        for (int i = 0; i < 3; i++) backend.seedUetdsTrip(driver, null, null, now + (3 - i) * DAY);
        MapActivity map = openMap(driver, 1);
        // The menu item is clicked only after the UETDS right is cached, so the click opens the
        // trips screen instead of a refusal.
        waitUntil("the UETDS right", () -> Application.getCanNotifyUetds(ctx));
        click(map, R.id.menu_item_uetds_trip);
        UetdsTripsActivity a = next(UetdsTripsActivity.class);
        waitUntil("the UETDS trips", () -> trips(a).getAdapter() != null);
        assertEquals(3, trips(a).getAdapter().getItemCount());
        assertTrue(menuButtonShown(a));
        // Row i must show number 7_000_003 - i, so the rows read 7000003, 7000002, 7000001 from
        // the top.
        for (int i = 0; i < 3; i++) assertEquals(String.valueOf(7_000_003 - i), text(item(trips(a), i), R.id.textViewUetdsNumber));
    }

    @Test
    public void firmWithoutUetdsLoginIsRefused() {
        // No setUetdsLogin for this firm, unlike the add test, so the menu must refuse with an
        // alert.
        long firm = backend.seedFirm("905320000001", "Anka Turizm", "Ayla", "Kaya");
        click(openMap(firm, 2), R.id.menu_item_uetds_trip);
        alert(ctx.getString(R.string.cannot_use_uetds));
        // The refusal starts no activity, so the next started intent is null.
        assertNull(app().getNextStartedActivity());
    }

    /**
     * Opens the address finder from a form field, types the query and picks the first place. It
     * returns once the finder has closed and the form's target text view is non-empty. It assumes
     * the click adds a FindAddressFragment; otherwise getView() fails on null.
     */
    private static void pickAddress(UetdsTripsActivity a, View form, int field, String typed, int shown) {
        clickIn(form, field);
        View finder = fragment(a, FindAddressFragment.class).getView();
        ((TextView) finder.findViewById(R.id.editText)).setText(typed);
        RecyclerView places = finder.findViewById(R.id.recyclerView);
        // Places arrive from the backend, so the test waits for at least one row before clicking.
        waitUntil("places for " + typed, () -> places.getAdapter() != null && places.getAdapter().getItemCount() > 0);
        clickIn(item(places, 0), R.id.layout);
        // Both conditions are needed: the finder must be gone and the chosen address must have
        // reached the form.
        waitUntil("the address", () -> fragment(a, FindAddressFragment.class) == null && text(form, shown).length() > 0);
    }

    /**
     * Waits for a dialog that holds a list, then clicks the given child view inside the row at
     * position.
     */
    private static void choose(int position, int button) {
        waitUntil("the choice", () -> dialog() != null && dialog().findViewById(R.id.recyclerView) != null);
        clickIn(item(dialog().findViewById(R.id.recyclerView), position), button);
    }

    @Test
    public void firmAddsATripWithTwoDriversAndAVehicle() {
        long firm = backend.seedFirm("905320000001", "Anka Turizm", "Ayla", "Kaya");
        // With a UETDS login the firm is allowed, and its form shows the driver and vehicle
        // choices.
        backend.setUetdsLogin(firm, "anka", "secret");
        backend.seedFirmDriver(firm, "905320000002", "Murat", "Demir");
        backend.seedFirmDriver(firm, "905320000003", "Emre", "Şahin");
        backend.seedFirmVehicle(firm, 1, "06ANK02");
        UetdsTripsActivity a = signInTo(UetdsTripsActivity.class, firm, 2);
        click(a, R.id.textViewAddTrip);
        View form = fragment(a, AddUetdsTripFragment.class).getView();
        pickAddress(a, form, R.id.layout1, "kızıl", R.id.textViewStartLocation);
        pickAddress(a, form, R.id.layout2, "aşti", R.id.textViewEndLocation);
        clickIn(form, R.id.cardViewChooseDriver1);
        // Row 0 of the driver list becomes the first driver (Murat Demir, as asserted below).
        choose(0, R.id.layoutButton);
        clickIn(form, R.id.textViewMoreDriver);
        // The extra driver slot takes row 1, Emre Şahin.
        choose(1, R.id.layoutButton);
        clickIn(form, R.id.cardViewChooseVehicle);
        choose(0, R.id.container);
        // Choosing the vehicle fills the capacity field with "12".
        assertEquals("12", text(form, R.id.textViewCapacity));
        ((TextView) form.findViewById(R.id.editTextTripNo)).setText("T-77");
        ((TextView) form.findViewById(R.id.editTextFee)).setText("2500");
        ((Spinner) form.findViewById(R.id.spinnerDesc)).setSelection(2);
        // Lets the spinner's selection reach the form before the save click reads it.
        idleMain();
        clickIn(form, R.id.layoutButton);
        // The success alert is confirmed, after which the list reloads.
        press(alert(ctx.getString(R.string.your_uetds_trip_successfully_submit)));
        waitUntil("the new trip", () -> trips(a).getAdapter() != null && trips(a).getAdapter().getItemCount() == 1);
        View card = item(trips(a), 0);
        assertEquals("Murat Demir", text(card, R.id.textViewDriver));
        assertEquals("Emre Şahin", text(card, R.id.textViewDriver2));
        assertEquals("06ANK02", text(card, R.id.textViewVehiclePlate));
        // Each end of the trip is shown as district-city of the picked address.
        assertEquals("Çankaya-Ankara", text(card, R.id.textViewA));
        assertEquals("Yenimahalle-Ankara", text(card, R.id.textViewB));
    }

    @Test
    public void pickedTimesSurviveARecreatedScreen() {
        long driver = backend.seedDriver("905320000021", "Kemal", "Arslan", 0);
        signIn(driver, 1);
        // Discards the intent that sign-in started; the screen is instead built with a controller
        // so that recreate() can be called on it.
        app().getNextStartedActivity();
        ActivityController<UetdsTripsActivity> c = Robolectric.buildActivity(UetdsTripsActivity.class,
                new Intent(ctx, UetdsTripsActivity.class)).setup();
        click(c.get(), R.id.textViewAddTrip);
        clickIn(fragment(c.get(), AddUetdsTripFragment.class).getView(), R.id.layout3);
        ((DatePickerDialog) dialog()).updateDate(2031, 4, 19);
        ((DatePickerDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleMain();
        ((TimePickerDialog) dialog()).updateTime(8, 30);
        ((TimePickerDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleMain();
        String picked = text(fragment(c.get(), AddUetdsTripFragment.class).getView(), R.id.textViewDate);
        assertTrue(picked, picked.contains("2031") && picked.endsWith("08:30"));
        // recreate() destroys and rebuilds the activity and its fragments, so the picked text must
        // come back from saved state.
        c.recreate();
        idleMain();
        assertEquals(picked, text(fragment(c.get(), AddUetdsTripFragment.class).getView(), R.id.textViewDate));
    }

    /** The form's fields and button carry their words; a driver sees no driver or vehicle choice and no trip number. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void driverFormShowsItsFieldsAndNoFirmChoices() {
        UetdsTripsActivity a = driverWithTrip(now + DAY);
        click(a, R.id.textViewAddTrip);
        View form = fragment(a, AddUetdsTripFragment.class).getView();
        assertEquals(ctx.getString(R.string.departure_point), String.valueOf(((TextView) form.findViewById(R.id.layout1).findViewById(R.id.textViewStartLocation)).getHint()));
        assertEquals(ctx.getString(R.string.arrival_point), String.valueOf(((TextView) form.findViewById(R.id.layout2).findViewById(R.id.textViewEndLocation)).getHint()));
        assertTrue(shows(form.findViewById(R.id.layout3), text(form, R.id.textViewDate)));
        assertTrue(shows(form.findViewById(R.id.layoutOut), text(form, R.id.textViewDate2)));
        View save = form.findViewById(R.id.layoutButton);
        assertTrue(shows(save, ctx.getString(R.string.save)) && save.getWidth() > 0 && save.getHeight() > 0);
        // These firm-only controls (driver and vehicle cards, their images, the trip number) must
        // not be shown to a driver.
        for (int id : new int[]{R.id.cardViewChooseDriver1, R.id.imageViewProfile1, R.id.cardViewChooseVehicle, R.id.imageViewCar, R.id.editTextTripNo})
            assertFalse(form.findViewById(id).isShown());
    }

    @Test
    public void driverCancelsATrip() {
        UetdsTripsActivity a = driverWithTrip(now + DAY);
        clickIn(item(trips(a), 0), R.id.layoutButtonCancel);
        press(alert(ctx.getString(R.string.are_you_sure_cancel_uetds_trip)));
        // A cancelled trip keeps its row but loses the cancel button, so the test waits for it to
        // become GONE.
        waitUntil("the cancelled trip", () -> item(trips(a), 0).findViewById(R.id.layoutButtonCancel).getVisibility() == View.GONE);
    }

    @Test
    public void driverFillsAndSavesThePassengerList() {
        UetdsTripsActivity a = driverWithTrip(now + DAY);
        clickIn(item(trips(a), 0), R.id.layoutButtonEdit);
        waitUntil("the passenger list", () -> fragment(a, PassengerListFragment.class) != null);
        View sheet = fragment(a, PassengerListFragment.class).getView();
        RecyclerView rows = sheet.findViewById(R.id.recyclerView);
        // The sheet opens with nine rows.
        assertEquals(9, rows.getAdapter().getItemCount());
        assertTrue(shows(sheet.findViewById(R.id.layoutButton), ctx.getString(R.string.save)));
        assertTrue(shows(item(rows, 0).findViewById(R.id.layoutFilterGenderF), ctx.getString(R.string.female)));
        assertTrue(shows(item(rows, 0).findViewById(R.id.layoutFilterGenderM), ctx.getString(R.string.male)));
        // Row 0 sets no gender or nationality, so the sent JSON shows what the sheet fills in:
        // "TR" and "F".
        fill(item(rows, 0), "Ayşe", "Yılmaz", "10000000146");
        View second = item(rows, 1);
        fill(second, "John", "Smith", "P1234567");
        clickIn(second, R.id.layoutFilterGenderM);
        clickIn(second, R.id.textViewNationality);
        View picker = fragment(a, FindNationalityFragment.class).getView();
        ((TextView) picker.findViewById(R.id.editText)).setText("zealand");
        idleMain();
        RecyclerView countries = picker.findViewById(R.id.recyclerView);
        assertEquals(1, countries.getAdapter().getItemCount());
        clickIn(item(countries, 0), R.id.layout);
        assertEquals("NZ", text(item(rows, 1), R.id.textViewNationality));
        clickIn(sheet, R.id.layoutButton);
        alert(ctx.getString(R.string.your_passenger_list_has_been_reported_to_uetds));
        // Only the two filled rows are sent; the seven empty ones are left out, and the UI sends
        // hesCode as "".
        assertEquals("[{\"firstName\":\"Ayşe\",\"lastName\":\"Yılmaz\",\"identity\":\"10000000146\",\"nationality\":\"TR\",\"gender\":\"F\","
                + "\"hesCode\":\"\"},{\"firstName\":\"John\",\"lastName\":\"Smith\",\"identity\":\"P1234567\",\"nationality\":\"NZ\","
                + "\"gender\":\"M\",\"hesCode\":\"\"}]", backend.uetdsPassengers(uetdsTrip));
    }

    /**
     * Sets only the three text fields; gender and nationality are left to the row's defaults or to
     * later clicks.
     */
    private static void fill(View row, String first, String last, String identity) {
        ((TextView) row.findViewById(R.id.editTextFirstName)).setText(first);
        ((TextView) row.findViewById(R.id.editTextLastName)).setText(last);
        ((TextView) row.findViewById(R.id.editTextIdentity)).setText(identity);
    }

    @Test
    public void backAsksOnlyWhenPassengersWereTyped() {
        UetdsTripsActivity a = driverWithTrip(now + DAY);
        clickIn(item(trips(a), 0), R.id.layoutButtonEdit);
        waitUntil("the passenger list", () -> fragment(a, PassengerListFragment.class) != null);
        // With nothing typed, Back closes the sheet at once and asks no question.
        clickIn(fragment(a, PassengerListFragment.class).getView(), R.id.backView);
        assertNull(fragment(a, PassengerListFragment.class));
        clickIn(item(trips(a), 0), R.id.layoutButtonEdit);
        waitUntil("the passenger list", () -> fragment(a, PassengerListFragment.class) != null);
        View sheet = fragment(a, PassengerListFragment.class).getView();
        fill(item(sheet.findViewById(R.id.recyclerView), 0), "Ayşe", "Yılmaz", "10000000146");
        clickIn(sheet, R.id.backView);
        // After typing into a row, Back asks whether to save instead of closing.
        alert(ctx.getString(R.string.do_you_want_to_save_changes));
    }

    /** Rows without a first name are not sent; a sent row without nationality or gender gets "TR" and "F". */
    @Test
    public void savedPassengerRowsFollowTheRules() {
        // Calls the REST service directly, skipping the sheet, to check the saving rules on rows
        // the UI would not build.
        UetdsTripsActivity a = driverWithTrip(now + DAY);
        // noName has no first name, so it must be dropped; named has an empty gender and no
        // nationality.
        PassengerListRow noName = new PassengerListRow(), named = new PassengerListRow();
        noName.setLastName("Kaya");
        noName.setIdentity("10000000078");
        named.setFirstname("Selin");
        named.setLastName("Aydın");
        named.setIdentity("10000000146");
        named.setGender("");
        // The callback is an anonymous class, so it needs a final holder to report success to
        // waitUntil.
        AtomicBoolean saved = new AtomicBoolean();
        new ZuppyRestApiService(a).updateUetdsTripPassengers(new CustomCallback<Wrapper>() {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                saved.set(true);
            }
        }, uetdsTrip, List.of(noName, named));
        waitUntil("the list saved", saved::get);
        // Only Selin's row is stored, with "TR" and "F" filled in. hesCode stays null here, while
        // the UI path sends "".
        assertEquals("[{\"firstName\":\"Selin\",\"lastName\":\"Aydın\",\"identity\":\"10000000146\",\"nationality\":\"TR\","
                + "\"gender\":\"F\",\"hesCode\":null}]", backend.uetdsPassengers(uetdsTrip));
    }

    @Test
    public void driverOpensTheTripDocument() {
        UetdsTripsActivity a = driverWithTrip(now + DAY);
        clickIn(item(trips(a), 0), R.id.layoutButtonPdf);
        // Waits for the viewer dialog to show the upper-cased detail title and a one-page counter
        // "1 / 1".
        waitLong("the document", () -> dialogShows(a.getString(R.string.uetds_trip_detail).toUpperCase()) && dialogShows("1 / 1"));
    }
}
