package com.minozo.busbankdriver;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.startup.InitializationProvider;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.Backend;
import stubs.host.MapsShadows;
import stubs.host.ShadowLocationServices;
import stubs.host.TwilioShadows;

/**
 * Runs each test against a fresh stand-in backend on the port BuildConfig.BASE_URL names, with the host's part of
 * the start done (the content providers Robolectric does not run) and the app's process-wide caches cleared after it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Backend backend;

    @Before
    public void startHost() throws Exception {
        backend = new Backend().start(URI.create(BuildConfig.BASE_URL).getPort());
        Robolectric.setupContentProvider(InitializationProvider.class, "com.minozo.busbankdriver.androidx-startup");
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.minozo.busbankdriver.firebaseinitprovider");
    }

    @After
    public void stopHost() throws Exception {
        FirebaseApp.clearInstancesForTest();
        backend.shutdown();
        // the next test's Application.onCreate runs before its @Before: it must find the caches empty
        clearStatics(Application.class);
        clearStatics(LocalBroadcastManager.class);
        MapsShadows.ShadowSupportMapFragment.reset();
        ShadowLocationServices.reset();
        TwilioShadows.ShadowVoice.reset();
    }

    protected static void clearStatics(Class<?> c) throws IllegalAccessException {
        for (Field f : c.getDeclaredFields()) {
            int m = f.getModifiers();
            if (!Modifier.isStatic(m) || Modifier.isFinal(m) || f.getName().equals("TAG")) continue;
            f.setAccessible(true);
            f.set(null, f.getType() == boolean.class ? Boolean.FALSE : null);
        }
    }

    /** Idles the main looper while the app's background work (HTTP, websocket) runs, until cond holds. */
    protected static void waitUntil(String what, BooleanSupplier cond) {
        long t0 = System.currentTimeMillis();
        while (!cond.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() - t0 > 15000) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** The next activity the app started, launched as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertNotNull("no activity started, expected " + expected.getSimpleName(), intent);
        if (!expected.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        return launch(expected, intent);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The side menu's button (the screen's top-left icon) is shown with its image. */
    protected static boolean menuButtonShown(Activity a) {
        android.widget.ImageView icon = a.findViewById(R.id.reside_menu_icon);
        return icon.isShown() && icon.getDrawable() != null;
    }

    /** A finger's tap on the middle of the view as its window gets it, so it reaches what lies on top there; the view must show. */
    protected static void touch(View v) {
        assertTrue("not on screen", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** True when a visible TextView under root shows text containing s. */
    protected static boolean shows(View root, String s) {
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView && String.valueOf(((TextView) root).getText()).contains(s)) return true;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                if (shows(((ViewGroup) root).getChildAt(i), s)) return true;
        return false;
    }
}
