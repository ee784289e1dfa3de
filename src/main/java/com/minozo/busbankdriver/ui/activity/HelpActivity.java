/*
 * Help screen that wires three clickable views in init: the terms and Sovos WS login texts each
 * open a PdfViewer dialog on a PDF from Application, and the send-message layout posts the trimmed
 * message through ZuppyRestApiService.createFeedback. onCreate must create the binding and the
 * service before init, because the listeners use both. A send shows the progress wheel; the
 * response callback stops it and then either clears the field with a thanks message or shows the
 * unknown-message alert.
 */
package com.minozo.busbankdriver.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.databinding.ActivityHelpBinding;
import com.minozo.busbankdriver.model.Wrapper;
import com.minozo.busbankdriver.service.CustomCallback;
import com.minozo.busbankdriver.service.ZuppyRestApiService;
import com.minozo.busbankdriver.ui.dialog.PdfViewer;
import com.minozo.busbankdriver.utils.Constants;
import com.minozo.busbankdriver.utils.Helper;
import com.minozo.busbankdriver.utils.Logger;

import retrofit2.Response;

/**
 * Help screen: sends the typed message as feedback and opens the terms of use and the Sovos WS user
 * guide as PDFs. The about section is static layout content.
 */
public class HelpActivity extends BaseActivity {
    private static final String TAG = "HelpActivity";

    private ActivityHelpBinding binding;
    private ZuppyRestApiService zuppyRestApiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHelpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        zuppyRestApiService = new ZuppyRestApiService(this);
        init();
    }

    private void init() {
        initResideMenu();
        binding.layoutSendMessage.setOnClickListener(this::sendFeedback);
        binding.textViewTerm.setOnClickListener(this::onTermClicked);
        binding.textViewWSUser.setOnClickListener(this::onWSUserClicked);
    }

    private void onTermClicked(View view) {
        // The dialog title comes from the visible link text, while the WS guide's title comes from
        // a string resource.
        new PdfViewer(this, String.valueOf(binding.textViewTerm.getText()), "term_of_use.pdf", Application.getTermOfUsePdf(this)).show();
    }

    private void onWSUserClicked(View view) {
        new PdfViewer(this, getString(R.string.sovos_login_header), "sovos-ws-login.pdf", Application.getSovosLoginPdf(this)).show();
    }

    /**
     * An empty message only moves the focus to the field. On success the field is cleared.
     */
    private void sendFeedback(View view) {
        String message = String.valueOf(binding.editTextMessage.getText()).trim();
        if (Helper.isStringEmpty(message)) {
            binding.editTextMessage.requestFocus();
            return;
        }
        // The lambda given to CustomCallback re-enters sendFeedback with the same view, which
        // reads the field again rather than reusing this message.
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(this, () -> sendFeedback(view)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                // UI work is posted with runOnUiThread so it runs on the main thread, whichever
                // thread delivers the response.
                runOnUiThread(() -> getAlerts().wheelingProcessStop());
                Wrapper wrapper = null;
                if (response.isSuccessful())
                    try {
                        wrapper = response.body();
                        // Success needs a non-null body whose status equals
                        // Constants.CODE_SUCCESS; an exception here is logged and ends in the
                        // alert below.
                        if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            runOnUiThread(() -> onFeedbackSent());
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                // Copied to an effectively final local because the lambda cannot capture the
                // reassigned wrapper; it stays null when the response was unsuccessful.
                Wrapper finalWrapper = wrapper;
                runOnUiThread(() -> getAlerts().showUnknownMessage(finalWrapper));
            }
        };
        callback.setLockViews(view);
        getAlerts().wheelingProcessShow();
        zuppyRestApiService.createFeedback(callback, message);
    }

    private void onFeedbackSent() {
        binding.editTextMessage.setText("");
        getAlerts().showSuccessMessage(getString(R.string.thanks));
    }
}
