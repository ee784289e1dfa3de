package com.minozo.busbankdriver.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minozo.busbankdriver.ui.dialog.PdfViewer;

import java.io.File;
import java.util.function.Supplier;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Screens an individual driver reaches through the map's side menu. */
abstract class SideMenuTestBase extends MapTestBase {
    protected long driver;
    protected MapActivity map;

    /** A seeded driver (minibus) signed in on the map, then the side-menu item. */
    protected <T extends Activity> T openFromMenu(int menuItem, Class<T> screen) {
        if (map == null) {
            if (driver == 0) driver = backend.seedDriver("905551112233", "Ali", "Yılmaz", 1);
            app().grantPermissions(Manifest.permission.RECORD_AUDIO);
            map = openMap(driver, 1);
        }
        click(map, menuItem);
        return next(screen);
    }

    /** The answer of one GET of the stand-in as the driver. */
    protected JSONObject get(String path) {
        try {
            return api(backend.token(driver), path, null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the alert dialog in front, or null. */
    protected static String alert() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d != null && d.isShowing() ? String.valueOf(shadowOf(d).getMessage()) : null;
    }

    protected static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    /** The list laid out on a tall screen, so that all its rows exist. */
    protected static RecyclerView rows(View root, int id) {
        RecyclerView list = root.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    /** The PDF viewer showing, once it has downloaded a file whose name starts with the prefix; returns the file. */
    protected File pdfShown(String prefix) {
        Supplier<File> file = () -> {
            for (File dir : new File[]{ctx.getExternalFilesDir(null), ctx.getFilesDir()}) {
                File[] found = dir == null ? null : dir.listFiles((x, name) -> name.startsWith(prefix));
                if (found != null && found.length > 0 && found[0].length() > 0) return found[0];
            }
            return null;
        };
        waitUntil("the PDF " + prefix, () -> pdfViewer() != null && file.get() != null);
        return file.get();
    }

    protected static Dialog pdfViewer() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PdfViewer && d.isShowing()).findFirst().orElse(null);
    }
}
