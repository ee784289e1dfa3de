/*
 * A full-screen, transparent dialog that shows one image. The image at url is loaded into its
 * ImageView through Helper.setImage, and the dialog closes on back or a touch outside.
 * VehicleDetailDialog opens it to enlarge the driver's profile picture.
 */
package com.minozo.busbankdriver.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.utils.Helper;

public class SingleImageDialog extends Dialog {

    public SingleImageDialog(Context context, String url) {
        super(context, R.style.LightStyle);

        Window window = getWindow();
        // With no window the layout is never inflated, so the dialog shows nothing.
        if (window == null) {
            return;
        }

        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestFeature must come before setContentView.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        // Copies the current attributes and changes only size and gravity.
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        wlp.copyFrom(window.getAttributes());
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.layout_single_image);
        ImageView imageView = findViewById(R.id.imageView);
        // Loading is left entirely to Helper.setImage.
        Helper.setImage(context, imageView, url);
    }
}
