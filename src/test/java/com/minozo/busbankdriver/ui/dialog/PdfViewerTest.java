/*
 * Robolectric tests of the PDF viewer dialog. One saves 40 passengers on a trip, asks the backend
 * for the trip document and opens it. It checks the page counter, the file saved on the device and
 * wrap-around paging. The other points the viewer at a missing file and checks that no page or
 * controls appear once the progress wheel closes.
 */
package com.minozo.busbankdriver.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.PassengerListRow;
import com.minozo.busbankdriver.model.Wrapper;
import com.minozo.busbankdriver.service.CustomCallback;
import com.minozo.busbankdriver.service.ZuppyRestApiService;
import com.minozo.busbankdriver.ui.activity.SessionTestBase;
import com.minozo.busbankdriver.ui.activity.UetdsTripsActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Response;

/** PdfViewer downloads PDF_URL + file into the app's files and pages through it with wrap-around. */
public class PdfViewerTest extends SessionTestBase {

    /**
     * Reads the "current / total" page label.
     */
    private static String pageNo(PdfViewer v) {
        return String.valueOf(((TextView) v.findViewById(R.id.textViewPageNo)).getText());
    }

    /**
     * Collects every shown ProgressDialog, so a test can tell that a download's wheel appeared and
     * then closed.
     */
    private static List<Dialog> wheels() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).collect(Collectors.toList());
    }

    /**
     * Clicks without idling the looper; the paging tests read the label right away.
     */
    private static void press(PdfViewer v, int id) {
        v.findViewById(id).performClick();
    }

    @Test
    public void pagesThroughADownloadedDocument() throws Exception {
        // Seeds a trip a day ahead (86,400,000 ms) so it can take a passenger list.
        long driver = backend.seedDriver("905320000011", "Kemal", "Arslan", 3);
        long trip = backend.seedUetdsTrip(driver, null, null, System.currentTimeMillis() + 86_400_000L);
        UetdsTripsActivity a = signInTo(UetdsTripsActivity.class, driver, 1);
        List<PassengerListRow> rows = new ArrayList<>();
        // Forty passengers make the document two pages long, as the "1 / 2" label confirms.
        for (int i = 0; i < 40; i++) {
            PassengerListRow r = new PassengerListRow();
            r.setFirstname("Guest" + i);
            r.setLastName("Tourist");
            r.setIdentity("P" + (500000 + i));
            r.setNationality("DE");
            rows.add(r);
        }
        AtomicReference<String> file = new AtomicReference<>();
        ZuppyRestApiService api = new ZuppyRestApiService(a);
        // The document is requested only after the passenger save returns, so that it includes the
        // passengers; its file name is kept.
        api.updateUetdsTripPassengers(new CustomCallback<Wrapper>() {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                api.getUetdsTripDetailDocument(new CustomCallback<Wrapper>() {
                    @Override
                    public void onResponse(@NonNull Response<Wrapper> response) {
                        file.set(response.body().getData().getFile());
                    }
                }, trip);
            }
        }, trip, rows);
        waitUntil("the document made", () -> file.get() != null);

        // Passes only the file name and null as the last argument. The failing test passes a full
        // URL there instead.
        PdfViewer viewer = new PdfViewer(a, "Passengers", file.get(), null);
        viewer.show();
        waitLong("the first page", () -> pageNo(viewer).equals("1 / 2"));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.buttonBar).getVisibility());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.layoutOpen).getVisibility());
        // The download may land in the external or the internal files directory, so the test uses
        // whichever exists.
        File[] saved = {new File(a.getExternalFilesDir(null), file.get()), new File(a.getFilesDir(), file.get())};
        File pdf = saved[0].exists() ? saved[0] : saved[1];
        // A PDF file starts with the bytes "%PDF".
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), 0, 5).startsWith("%PDF"));
        press(viewer, R.id.buttonNext);
        assertEquals("2 / 2", pageNo(viewer));
        press(viewer, R.id.buttonNext);
        // From the last page, Next wraps to page 1.
        assertEquals("1 / 2", pageNo(viewer));
        press(viewer, R.id.buttonBack);
        // From page 1, Back wraps to the last page.
        assertEquals("2 / 2", pageNo(viewer));
    }

    @Test
    public void aFailedDownloadShowsNoPage() {
        long driver = backend.seedDriver("905320000011", "Kemal", "Arslan", 0);
        UetdsTripsActivity a = signInTo(UetdsTripsActivity.class, driver, 1);
        // Counts the wheels already shown, so that only a new one counts below.
        int wheels = wheels().size();
        PdfViewer viewer = new PdfViewer(a, "Missing", "no-such.pdf", backend.url() + "/pdf/no-such.pdf");
        viewer.show();
        // Done once a new wheel has appeared and no wheel is still showing.
        waitUntil("the download given up", () -> wheels().size() > wheels && wheels().stream().noneMatch(Dialog::isShowing));
        // A failed download leaves the label empty and hides the page buttons and the open
        // control.
        assertEquals("", pageNo(viewer));
        assertFalse(viewer.findViewById(R.id.buttonBar).isShown());
        assertFalse(viewer.findViewById(R.id.layoutOpen).isShown());
    }
}
