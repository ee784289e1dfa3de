/*
 * Shows a PDF in a full-screen dialog. The constructor styles the window and works out a download
 * URL, then PRDownloader saves the file to app storage. Once the download completes, the file is
 * opened with PdfRenderer and one page at a time is drawn into a zoomable PhotoView. The renderer
 * and currentPage fields are shared by the download callback, the page buttons and show. show
 * reads renderer, so it is only reached from openDocument and from the buttons that openDocument
 * wires up. Dismissing the dialog cancels downloads, shuts the downloader down and closes the
 * renderer.
 */
package com.minozo.busbankdriver.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.github.chrisbanes.photoview.PhotoView;
import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.activity.BaseActivity;
import com.minozo.busbankdriver.utils.HandlerUtil;

import java.io.File;
import java.util.Locale;

public class PdfViewer extends Dialog {

    private static final String TAG = "PdfViewer";

    /**
     * Null until a download finishes and openDocument opens the file, and set back to null when
     * the dialog is dismissed.
     */
    private PdfRenderer renderer;
    /**
     * Zero-based index of the page on screen; show keeps it within 0 to pageCount - 1 by wrapping
     * around.
     */
    private int currentPage;


    /**
     * With a null url the file comes from getUrl(fileName), and an "open" link to that same
     * address is shown. Otherwise url is downloaded as given. Either way the file is saved as
     * fileName in the storage directory picked by getRootDirPath, and title must be non-null
     * because it is upper-cased.
     */
    public PdfViewer(BaseActivity activity, String title, String fileName, String url) {
        super(activity, R.style.LightStyle);

        Window window = getWindow();
        // Without a window nothing is styled or inflated, so the dialog stays empty.
        if (window == null) {
            return;
        }

        getWindow().getAttributes().windowAnimations = R.style.LightStyle;
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestFeature has to come before setContentView, or Android throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        // Copies the current attributes so only size and gravity change.
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        wlp.copyFrom(window.getAttributes());
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_pdf_viewer);

        findViewById(R.id.backView).setOnClickListener(this::onBackClick);
        if (url == null) {
            findViewById(R.id.layoutOpen).setVisibility(View.VISIBLE);
            findViewById(R.id.textViewOpen).setOnClickListener(view -> openInBrowser(activity, fileName, view));
        }
        ((TextView) findViewById(R.id.textViewTitle)).setText(title.toUpperCase(Locale.getDefault()));


        String rootDirPath = getRootDirPath(activity);
        String downloadUrl = url == null ? getUrl(fileName) : url;
        PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setReadTimeout(30_000)
                .setConnectTimeout(30_000)
                .build();
        // The downloader is initialised on every construction, with 30 second read and connect
        // timeouts.
        PRDownloader.initialize(activity, config);
        PRDownloader.download(downloadUrl, rootDirPath, fileName)
                .build()
                .setOnStartOrResumeListener(() -> {
                    // Stopping first means a resumed download still shows only one spinner.
                    activity.getAlerts().wheelingProcessStop();
                    activity.getAlerts().wheelingProcessShow();
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // Routed through HandlerUtil.runOnUiThread so that openDocument touches
                        // the views on the UI thread.
                        HandlerUtil.runOnUiThread(() -> openDocument(rootDirPath, fileName, activity));
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        // On failure only the spinner is hidden; the dialog stays open with no
                        // page.
                        activity.getAlerts().wheelingProcessStop();
                    }

                    // Opens the saved file read-only and builds the renderer, then renders page 0.
                    // Any exception, such as a missing file or one that is not a PDF, is printed
                    // and the spinner is hidden.
                    private void openDocument(String dirPath, String docName, BaseActivity activity) {
                        try {
                            ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.open(new File(dirPath, docName), ParcelFileDescriptor.MODE_READ_ONLY);
                            renderer = new PdfRenderer(parcelFileDescriptor);
                            // A single-page document keeps the button bar hidden, so paging only
                            // exists when there is somewhere to go.
                            if (renderer.getPageCount() > 1) {
                                ((LinearLayout) findViewById(R.id.buttonBar)).setVisibility(View.VISIBLE);
                                Button buttonBack = findViewById(R.id.buttonBack);
                                Button buttonNext = findViewById(R.id.buttonNext);
                                buttonBack.setOnClickListener(this::showPreviousPage);
                                buttonNext.setOnClickListener(this::showNextPage);
                            }
                            show(0);
                            activity.getAlerts().wheelingProcessStop();
                        } catch (Exception e) {
                            e.printStackTrace();
                            activity.getAlerts().wheelingProcessStop();
                        }
                    }

                    // Both directions lean on the wrap in show: next from the last page goes to
                    // page 0, and back from page 0 goes to the last page.
                    private void showNextPage(View view) {
                        show(currentPage + 1);
                    }

                    private void showPreviousPage(View view) {
                        show(currentPage - 1);
                    }
                });
        // Frees the downloader and the renderer whenever the dialog closes, including when a
        // download is still running.
        setOnDismissListener(dialog -> {
            PRDownloader.cancelAll();
            PRDownloader.shutDown();
            if (renderer != null) {
                renderer.close();
                renderer = null;
            }
        });
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Hands getUrl(fileName) to whatever app handles ACTION_VIEW for that address.
     */
    private void openInBrowser(BaseActivity activity, String fileName, View view) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(getUrl(fileName)));
        activity.startActivity(browserIntent);
    }

    /**
     * "mounted" is the value of Environment.MEDIA_MOUNTED. In that case the first app-specific
     * external files directory is used, otherwise the internal files directory.
     */
    private String getRootDirPath(Context context) {
        return "mounted".equals(Environment.getExternalStorageState()) ? ContextCompat.getExternalFilesDirs(context.getApplicationContext(), null)[0].getAbsolutePath() :
                context.getApplicationContext().getFilesDir().getAbsolutePath();
    }

    private String getUrl(String fileName) {
        // Joins the base path and fileName with no separator, so the base must already end with
        // one.
        return String.format("%s%s", Application.getPdfPath(getContext()), fileName);
    }

    /**
     * Wraps by a single step only. With 3 pages, -1 becomes 2 and 3 becomes 0; the label for page
     * 0 reads "1 / 3".
     */
    private void show(int page) {
        currentPage = page;
        if (page < 0) {
            currentPage = renderer.getPageCount() - 1;
        } else if (page == renderer.getPageCount()) {
            currentPage = 0;
        }
        ((TextView) findViewById(R.id.textViewPageNo)).setText((currentPage + 1) + " / " + renderer.getPageCount());
        PdfRenderer.Page page1 = renderer.openPage(currentPage);
        // The scale densityDpi / 72 uses integer division. At 440 dpi the factor is 6, so a 612 x
        // 792 point page becomes a 3672 x 4752 pixel bitmap; at 160 dpi the factor is 2.
        Bitmap bitmap = Bitmap.createBitmap(getContext().getResources().getDisplayMetrics().densityDpi / 72 * page1.getWidth(),
                getContext().getResources().getDisplayMetrics().densityDpi / 72 * page1.getHeight(),
                Bitmap.Config.ARGB_8888);
        page1.render(bitmap, null, null,
                PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        PhotoView photoView = findViewById(R.id.photoView);
        Glide.with(getContext()).load(bitmap).into(photoView);
        // PdfRenderer allows only one open page at a time, so the page must be closed before the
        // next openPage.
        page1.close();
    }
}
