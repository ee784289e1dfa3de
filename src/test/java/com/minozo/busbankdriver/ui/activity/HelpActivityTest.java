package com.minozo.busbankdriver.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.minozo.busbankdriver.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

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

    /** At 360x640 Send, the terms and the Sovos login guide scroll into view, each with its word. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void sendAndTheLinksScrollIntoViewWithTheirWords() {
        HelpActivity h = openFromMenu(R.id.menu_item_help, HelpActivity.class);
        assertTrue(shows(h.findViewById(R.id.textViewWSUser), h.getString(R.string.sovos_login_header)));
        for (int id : new int[]{R.id.layoutSendMessage, R.id.textViewTerm, R.id.textViewWSUser}) {
            View v = h.findViewById(id);
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            Rect seen = new Rect();
            assertTrue(h.getResources().getResourceEntryName(id) + " on screen", v.getGlobalVisibleRect(seen) && seen.height() == v.getHeight());
        }
    }

    /** At 360x640 the message box and its Send are on the first screen, Send with its word, in the message card. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void messageAndSendAreOnTheFirstScreen() {
        HelpActivity h = openFromMenu(R.id.menu_item_help, HelpActivity.class);
        View send = h.findViewById(R.id.layoutSendMessage);
        Rect seen = new Rect();
        assertTrue(send.getGlobalVisibleRect(seen) && seen.height() == send.getHeight());
        assertTrue(shows(h.findViewById(R.id.cardView1), h.getString(R.string.send)));
    }
}
