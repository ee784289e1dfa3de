/*
 * Tests the Sovos e-invoice form of an individual driver. A driver not registered with Sovos saves
 * the address and firm details as status 1. A registered driver must also give a Sovos username
 * and password and is stored as status 2. Each save presses the button, reads the alert's message
 * and dismisses it, so a test can compare messages in turn and then read the record back through
 * /api/getSovos.
 */
package com.minozo.busbankdriver.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.minozo.busbankdriver.R;

import org.json.JSONObject;
import org.junit.Test;

/** J41: the Sovos e-invoice details of an individual driver, from the side menu. */
public class SovosActivityTest extends SideMenuTestBase {

    /**
     * Which section appears first depends on the stored record, so the caller names the one to
     * wait for: the registered question when there is no record, the result once one has been
     * saved.
     */
    private SovosActivity openSovos(int shown) {
        SovosActivity s = openFromMenu(R.id.menu_item_sovos_information, SovosActivity.class);
        waitUntil("the stored record", () -> visible(s, shown));
        return s;
    }

    /**
     * Fills every address and firm field; the registered path adds its Sovos login separately.
     */
    private static void fillForm(SovosActivity s) {
        type(s, R.id.editText_address, "Kızılay Mh. 1");
        type(s, R.id.editText_address_city, "Ankara");
        type(s, R.id.editText_address_county, "Çankaya");
        type(s, R.id.editText_address_postalCode, "06420");
        type(s, R.id.editText_firm_name, "Yılmaz Turizm");
        type(s, R.id.editText_firm_tax_department, "Kavaklıdere");
        type(s, R.id.editText_firm_taxId, "1234567890");
        type(s, R.id.editText_firm_phone, "903120000000");
        type(s, R.id.editText_firm_email, "info@yilmazturizm.com");
    }

    /**
     * Returns the alert's message and closes the alert, so the next save starts with no dialog in
     * front.
     */
    private String save(SovosActivity s) {
        click(s, R.id.layoutButton);
        waitUntil("the answer", () -> alert() != null);
        String message = alert();
        confirm();
        return message;
    }

    @Test
    public void notRegisteredSavesTheFormAndEditsItLater() throws Exception {
        SovosActivity s = openSovos(R.id.layout_sovos_registered);
        assertTrue(menuButtonShown(s));
        click(s, R.id.layoutButtonNo);
        fillForm(s);
        assertEquals(s.getString(R.string.sovos_succesfully_update), save(s));
        // After a successful save the form section is hidden.
        assertFalse(visible(s, R.id.layoutSovosInfo));
        assertEquals(1, get("/api/getSovos").getInt("status"));

        // Reopening now lands on the saved result, whose link opens the form again for editing.
        SovosActivity again = openSovos(R.id.layout_sovos_result);
        click(again, R.id.textView_link);
        type(again, R.id.editText_address, "Atatürk Blv. 2");
        assertEquals(s.getString(R.string.sovos_succesfully_update), save(again));
        JSONObject stored = get("/api/getSovos");
        assertEquals(1, stored.getInt("status"));
        // The edit keeps status 1 and replaces the stored address.
        assertEquals("Atatürk Blv. 2", stored.getString("address"));
    }

    @Test
    public void registeredNeedsTheSovosLogin() throws Exception {
        SovosActivity s = openSovos(R.id.layout_sovos_registered);
        click(s, R.id.layoutButtonYes);
        fillForm(s);
        assertEquals(s.getString(R.string.invalid_username), save(s));
        // A failed login check stores nothing, so the record has no status yet.
        assertNull(get("/api/getSovos").opt("status"));
        type(s, R.id.editText_sovos_username, "yilmaz.ws");
        assertEquals(s.getString(R.string.invalid_password), save(s));
        type(s, R.id.editText_sovos_password, "s3cret");
        assertEquals(s.getString(R.string.sovos_succesfully_update), save(s));
        JSONObject stored = get("/api/getSovos");
        // A registered driver's record is stored as status 2 and keeps the Sovos username.
        assertEquals(2, stored.getInt("status"));
        assertEquals("yilmaz.ws", stored.getString("sovosUsername"));
    }
}
