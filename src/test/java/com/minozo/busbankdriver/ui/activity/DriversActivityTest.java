/*
 * Exercises the firm's driver list against the fake backend while logged in as the firm, plus the
 * login screen as the driver the firm added. open logs in and waits for the loading text to go;
 * fill then opens the add form and fills it. The first test adds a driver with a language and five
 * document photos, clears all data, and logs in with that phone by SMS, expecting registration.
 * The other tests cover the add form across rotation, editing and deleting a driver, and the
 * form's checks for a used phone and missing documents.
 */
package com.minozo.busbankdriver.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.Language;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

/** J30: the firm lists, adds, edits and deletes its drivers; a driver it added logs in by SMS. */
public class DriversActivityTest extends FirmTestBase {

    private DriversActivity open(long firm) throws Exception {
        logIn(firm, 2);
        DriversActivity a = launch(DriversActivity.class, intent(DriversActivity.class));
        // Once loading ends, layoutNotFound shows either the empty-list text or nothing.
        waitUntil("list", () -> !shows(a.findViewById(R.id.layoutNotFound), a.getString(R.string.loading)));
        return a;
    }

    private void fill(DriversActivity a, String phone) {
        click(a, R.id.textViewAddDriver);
        type(a, R.id.editTextFirstName, "mehmet");
        type(a, R.id.editTextLastName, "demir");
        type(a, R.id.editTextIdentity, "12345678901");
        type(a, R.id.editTextMail, "mehmet@example.com");
        // Focus goes to the phone field before typing and away after it. The used-phone alert in
        // the last test follows fill with no save, so the check runs when the field loses focus.
        a.findViewById(R.id.editTextPhone).requestFocus();
        type(a, R.id.editTextPhone, phone);
        a.findViewById(R.id.editTextMail).requestFocus();
    }

    @Test
    public void firmAddsDriverWhoThenLogsInBySms() throws Exception {
        DriversActivity a = open(backend.seedFirm("905320000001", "Yol Turizm", "Ayşe", "Kaya"));
        assertTrue(shows(a.findViewById(R.id.layoutNotFound), a.getString(R.string.no_driver)));
        assertTrue(menuButtonShown(a));
        fill(a, "5321112233");
        // Until a language is chosen, the opener asks for spoken languages.
        assertTrue(shows(a.findViewById(R.id.viewDialog), a.getString(R.string.spoken_languages_2)));
        click(a, R.id.viewDialog);
        tick("English");
        photo(a, R.id.cardViewDriverPhoto, R.id.imageViewDriverPhoto);
        photo(a, R.id.cardViewDriverLicense, R.id.imageViewDriverLicense);
        photo(a, R.id.cardViewCriminal, R.id.imageViewCriminal);
        photo(a, R.id.cardViewSrc, R.id.imageViewSrc);
        photo(a, R.id.cardViewPsycho, R.id.imageViewPsycho);
        click(a, R.id.layoutButton);
        // The names were typed in lower case, and the list is expected to show them capitalised.
        waitUntil("the new driver listed", () -> shows(a.findViewById(R.id.recyclerView), "Mehmet Demir"));

        // Clearing all data drops the firm's session, so the login below runs as on a phone with
        // no session.
        Application.clearAllData(ctx); // the driver's own phone: no session yet
        LoginActivity l = launch(LoginActivity.class, intent(LoginActivity.class));
        click(l, R.id.layoutButton);
        // The phone is typed without the country code; the SMS code is looked up under the number
        // with 90 in front.
        type(l, R.id.editTextPhone, "5321112233");
        click(l, R.id.layoutButton);
        waitUntil("SMS", () -> backend.lastSmsCode("905321112233") != null);
        type(l, R.id.editTextCode, backend.lastSmsCode("905321112233"));
        click(l, R.id.layoutButton);
        waitUntil("registration", () -> started() != null);
        // The added driver is sent to RegisterActivity with userType 2 and his languages attached;
        // English must arrive already checked.
        Intent register = shadowOf((android.app.Application) ctx).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals(2, register.getIntExtra("userType", -1));
        List<Language> languages = register.getParcelableArrayListExtra("languages");
        assertTrue(languages.stream().anyMatch(x -> x.checked && x.name.equals("English")));
    }

    /** Opened with "add" (the map's prompt), the list loads behind the form; a rotation opens no second form, and Back shows the list. */
    @Test
    public void addFormRotatedThenClosedShowsTheList() throws Exception {
        long firm = backend.seedFirm("905320000001", "Yol Turizm", "Ayşe", "Kaya");
        backend.seedFirmDriver(firm, "905321112233", "Ali", "Veli");
        logIn(firm, 2);
        addFormRotatedThenClosed(DriversActivity.class, R.id.editTextFirstName, "Ali Veli");
    }

    @Test
    public void editKeepsTheDriversLanguagesAndDeleteRemovesHim() throws Exception {
        long firm = backend.seedFirm("905320000001", "Yol Turizm", "Ayşe", "Kaya");
        long driver = backend.seedFirmDriver(firm, "905321112233", "Ali", "Veli");
        // Language id 2 is set on the server before the edit. After a save that changes only the
        // last name and identity, the list must still be [2].
        call(driver, "/api/updateDriverLanguages", "{\"driver\":" + driver + ",\"languageList\":[2]}");
        DriversActivity a = open(firm);
        tapCard(a, "Ali Veli");
        waitUntil("the driver's form", () -> a.findViewById(R.id.editTextFirstName) != null);
        type(a, R.id.editTextLastName, "Yilmaz");
        type(a, R.id.editTextIdentity, "12345678901");
        tap(form(a), R.id.layoutButton);
        waitUntil("the renamed driver", () -> shows(a.findViewById(R.id.recyclerView), "Ali Yilmaz"));
        assertEquals("[2]", call(firm, "/api/getDriverLanguages/" + driver, null).getJSONArray("list").toString());

        tapCard(a, "Ali Yilmaz");
        waitUntil("the driver's form", () -> a.findViewById(R.id.textViewRemove) != null);
        tap(form(a), R.id.textViewRemove);
        // Removing a driver asks for confirmation, which is answered here.
        answer(a.getString(R.string.are_you_sure_delete_driver));
        waitUntil("no driver left", () -> shows(a.findViewById(R.id.layoutNotFound), a.getString(R.string.no_driver)));
    }

    @Test
    public void formRejectsAUsedPhoneAndNamesTheFirstMissingDocument() throws Exception {
        long firm = backend.seedFirm("905320000001", "Yol Turizm", "Ayşe", "Kaya");
        // This phone already belongs to a seeded driver, so the firm's form must refuse it.
        backend.seedDriver("905321112233", "Ali", "Veli", 0);
        DriversActivity a = open(firm);
        fill(a, "5321112233");
        answer(a.getString(R.string.used_driver, "905321112233"));
        // The refusal also turns the phone row's indicator matte red.
        assertEquals(a.getColor(R.color.matte_red), ((ColorDrawable) a.findViewById(R.id.viewPhone).getBackground()).getColor());

        type(a, R.id.editTextPhone, "5321112234");
        click(a, R.id.viewDialog);
        tick("English");
        // The driver photo, criminal record and src documents are given, but not the licence or
        // psycho one. Save reports the licence first and, once it is added, the psycho document,
        // so the form checks them in that order.
        photo(a, R.id.cardViewDriverPhoto, R.id.imageViewDriverPhoto);
        photo(a, R.id.cardViewCriminal, R.id.imageViewCriminal);
        photo(a, R.id.cardViewSrc, R.id.imageViewSrc);
        click(a, R.id.layoutButton);
        answer(a.getString(R.string.please_upload_valid_driving_license));
        photo(a, R.id.cardViewDriverLicense, R.id.imageViewDriverLicense);
        click(a, R.id.layoutButton);
        answer(a.getString(R.string.please_upload_psycho));
    }
}
