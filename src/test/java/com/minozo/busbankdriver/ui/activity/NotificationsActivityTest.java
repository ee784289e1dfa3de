/*
 * Checks the notifications screen end to end. The test seeds a driver and one notification in the
 * backend, opens the screen from the side menu and opens the first row's detail fragment. It then
 * adds a second notification and fires the pull-to-refresh listener directly. The waiting, row and
 * text helpers come from SideMenuTestBase. After each click the main looper is idled, so that
 * fragment transactions have run before the fragment manager is searched.
 */
package com.minozo.busbankdriver.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.fragment.NotificationDetailFragment;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** J37: the notifications list, one notification's detail and a pull to refresh, from the side menu's bell; unread dots. */
public class NotificationsActivityTest extends SideMenuTestBase {

    @Test
    public void listsOpensAndRefreshesNotifications() {
        driver = backend.seedDriver("905551112233", "Ali", "Yılmaz", 1);
        // The body is HTML, and the detail view must show its text without the paragraph tags.
        backend.notify(driver, "Fuel campaign", "Cheaper fuel", "<p>10% off at partner stations</p>");
        NotificationsActivity n = openFromMenu(R.id.layoutNotifications, NotificationsActivity.class);
        // The list loads from the backend asynchronously, so the test polls instead of asserting
        // right after launch.
        waitUntil("the list", () -> shows(rows(n.getWindow().getDecorView(), R.id.recyclerView), "Fuel campaign"));
        assertTrue(menuButtonShown(n));
        rows(n.getWindow().getDecorView(), R.id.recyclerView).getChildAt(0).performClick();
        // Idling runs the pending fragment transaction started by the row click; without it
        // getFragments would not yet hold the detail fragment and orElseThrow would fail.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment detail = n.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NotificationDetailFragment).findFirst().orElseThrow();
        assertTrue(shows(detail.getView(), "10% off at partner stations"));
        // Going back returns to the list, so the same activity's swipe layout can be used for the
        // refresh.
        detail.getView().findViewById(R.id.backView).performClick();

        backend.notify(driver, "New rule", "Seat belts", "<p>Every seat needs a belt.</p>");
        SwipeRefreshLayout swipe = n.findViewById(R.id.swipeRefreshLayout);
        // The registered refresh listener is read from the private mListener field and called
        // directly, which runs what a completed pull gesture would run.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        waitUntil("the refreshed list", () -> shows(rows(n.getWindow().getDecorView(), R.id.recyclerView), "New rule"));
        // the stand-in holds the listed one as read (status 1): only the new one has a dot
        RecyclerView list = rows(n.getWindow().getDecorView(), R.id.recyclerView);
        // The notification added last is expected at the top of the refreshed list, with the
        // earlier one below it.
        assertTrue(shows(list.getChildAt(0), "New rule"));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.imageViewDot).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.imageViewDot).getVisibility());
    }
}
