/*
 * Checks that a push is acted on only once per type and id, and that this holds across a process
 * restart. Pushes are fed straight to NotificationsActivity.receivedNotification. The number of
 * alert dialogs showing a given message is counted. PushUtils.isNew is then checked after an
 * offer-trip event.
 */
package com.minozo.busbankdriver.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.MinozoNotification;
import com.minozo.busbankdriver.ui.activity.AuthTestBase;
import com.minozo.busbankdriver.ui.activity.NotificationsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** BaseActivity.receivedNotification acts on a push once per type and id (PushUtils' shown list), also after a restart. */
public class PushUtilsTest extends AuthTestBase {
    /**
     * Set by the test before the first receive; receive uses it.
     */
    private NotificationsActivity screen;

    /**
     * Counts the alert dialogs shown with exactly this message, using Robolectric's list of shown
     * dialogs.
     */
    private long shown(int message) {
        String text = ctx.getString(message);
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog && text.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))).count();
    }

    /**
     * Idles the main looper so that any dialog the push causes is shown before counting.
     */
    private void receive(int type, long id) {
        screen.receivedNotification(new MinozoNotification(type, id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushIsHandledOncePerTypeAndId() throws Exception {
        logIn(backend.seedDriver("905321234567", "Ali", "Kaya", 1), true);
        screen = launch(NotificationsActivity.class, new Intent(ctx, NotificationsActivity.class));
        receive(11, 7);
        // Same type and id twice: the second one is ignored.
        receive(11, 7);
        assertEquals(1, shown(R.string.new_request_bid_now));

        restartProcess();
        // After the restart the same push is still recognised as already handled.
        receive(11, 7);
        assertEquals(1, shown(R.string.new_request_bid_now));
        receive(11, 8);
        // Id 8 of type 11 is new and shows the bid alert again. Type 13 with the known id 7 also
        // counts as new, because type and id are matched together.
        receive(13, 7);
        assertEquals(2, shown(R.string.new_request_bid_now));
        assertEquals(1, shown(R.string.discount_requested_for_u_offer));

        // an offer trip's start forgets the trip, so its next event is handled again
        receive(22, 5);
        assertTrue(PushUtils.isNew(ctx, new MinozoNotification(22, 5L)));
    }
}
