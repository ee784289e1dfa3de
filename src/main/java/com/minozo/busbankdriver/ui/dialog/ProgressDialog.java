package com.minozo.busbankdriver.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.minozo.busbankdriver.databinding.CircularProgressBinding;

/**
 * Blocking wheel shown by AlertUtils while a request runs: a bare circular progress bar on a
 * transparent window. It cannot be cancelled by the user; AlertUtils dismisses it when the work
 * ends or after its 20 second timeout.
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Activity activity) {
        super(activity);
        Window window = getWindow();
        if (window != null) {
            // The no-title feature must be requested before setContentView.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(false);
        setContentView(CircularProgressBinding.inflate(getLayoutInflater()).getRoot());
    }
}
