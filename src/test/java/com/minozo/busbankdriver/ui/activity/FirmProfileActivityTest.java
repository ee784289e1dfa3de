package com.minozo.busbankdriver.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;

import org.json.JSONObject;
import org.junit.Test;

/** J35: the firm edits its profile. */
public class FirmProfileActivityTest extends FirmTestBase {

    @Test
    public void firmEditsItsProfile() throws Exception {
        long firm = backend.seedFirm("905320000001", "Yol Turizm", "Ayşe", "Kaya");
        call(firm, "/api/signupFirm", "{\"iban\":\"TR330006100519786457841326\",\"ibanOwnerName\":\"Ayşe Kaya\",\"taxDepartment\":\"Kadıköy\","
                + "\"taxId\":\"1234567890\",\"address\":\"Moda Caddesi 1, Kadıköy\",\"b2d2No\":\"B2-1\",\"b2d2OwnerName\":\"Ayşe Kaya\"}");
        logIn(firm, 2);
        FirmProfileActivity a = launch(FirmProfileActivity.class, intent(FirmProfileActivity.class));
        waitUntil("the profile", () -> shows(a.findViewById(R.id.editTextAddress), "Moda Caddesi 1, Kadıköy"));
        assertTrue(menuButtonShown(a));
        type(a, R.id.editTextFirmName, "Yol Turizm Ltd");
        photo(a, R.id.cardViewD2B2, R.id.imageViewD2B2);
        click(a, R.id.layoutButton);
        answer(a.getString(R.string.your_profile_successfully_updated));
        assertTrue(a.isFinishing());
        JSONObject saved = call(firm, "/api/getFirm", null);
        assertEquals("Yol Turizm Ltd", saved.getString("firmName"));
        assertEquals("TR330006100519786457841326", saved.getString("iban"));
        assertTrue(saved.getString("b2d2").endsWith(".jpg"));
        assertEquals("Yol Turizm Ltd", Application.getUser(ctx).getFirmName());
    }
}
