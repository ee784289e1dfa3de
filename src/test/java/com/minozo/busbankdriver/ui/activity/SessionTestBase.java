package com.minozo.busbankdriver.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.model.User;
import com.minozo.busbankdriver.ui.dialog.ProgressDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;


/** Tests that start signed in (the token and user stored as after a login, then SplashActivity's session check), on the
 *  map (MapTestBase.openMap) or on a screen of their own. */
public abstract class SessionTestBase extends MapTestBase {
    /** Restores the session of the user (type 1 driver, 2 firm); the map it opens is left unstarted. */
    protected void signIn(long userId, int type) {
        User user = new User();
        user.setId(userId);
        user.setType(type);
        Application.setUser(ctx, user);
        Application.setToken(ctx, backend.token(userId));
        launch(SplashActivity.class, new Intent(ctx, SplashActivity.class));
        waitUntil("the session check", () -> app().peekNextStartedActivity() != null);
    }

    /** Signs in, then opens the screen directly. */
    protected <T extends Activity> T signInTo(Class<T> cls, long userId, int type) {
        signIn(userId, type);
        app().getNextStartedActivity();
        return launch(cls, new Intent(ctx, cls));
    }

    /** The item view at the adapter position: the list's own once scrolled into place, else (a list the flat layout
     *  leaves no room) one the adapter creates and binds. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder != null) return holder.itemView;
        RecyclerView.Adapter adapter = list.getAdapter();
        assertTrue("no item " + position, adapter != null && position < adapter.getItemCount());
        holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    protected static void clickIn(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** waitUntil with three times its time, for work a loaded machine may make slow (making and drawing a PDF). */
    protected static void waitLong(String what, BooleanSupplier cond) {
        for (int i = 0; ; i++) {
            try {
                waitUntil(what, cond);
                return;
            } catch (AssertionError e) {
                if (i == 2) throw e;
            }
        }
    }

    /** The last dialog shown that is still showing (the progress wheel aside). */
    protected static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i).isShowing() && !(shown.get(i) instanceof ProgressDialog)) return shown.get(i);
        return null;
    }

    protected static boolean dialogShows(String text) {
        Dialog d = dialog();
        return d != null && shows(d.getWindow().getDecorView(), text);
    }
}
