package com.minozo.busbankdriver.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.minozo.busbankdriver.R;

import java.util.List;

import org.junit.Test;

/** J42: help — send feedback, about, the terms of use — from the side menu. */
public class HelpActivityTest extends SideMenuTestBase {

    @Test
    public void sendsFeedbackShowsAboutAndOpensTheTerms() {
        HelpActivity h = openFromMenu(R.id.menu_item_help, HelpActivity.class);
        assertTrue(shows(h.findViewById(R.id.textViewAbout), h.getString(R.string.about_us)));
        type(h, R.id.editTextMessage, "The map froze once.");
        click(h, R.id.layoutSendMessage);
        waitUntil("sent", () -> alert() != null);
        assertEquals(h.getString(R.string.thanks), alert());
        assertEquals(List.of("The map froze once."), backend.feedback(driver));
        assertEquals("", text(h.getWindow().getDecorView(), R.id.editTextMessage));
        click(h, R.id.textViewTerm);
        pdfShown("term_of_use.pdf");
    }
}
