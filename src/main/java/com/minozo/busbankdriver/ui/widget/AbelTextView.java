package com.minozo.busbankdriver.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.minozo.busbankdriver.utils.Constants;

/**
 * TextView that draws its text in the Abel face loaded from the app's assets. The face is loaded
 * once and shared by all instances.
 */
public class AbelTextView extends AppCompatTextView {

    private static Typeface typeface;

    public AbelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (typeface == null)
            typeface = Typeface.createFromAsset(context.getAssets(), Constants.Font_Abel);
        setTypeface(typeface);
    }
}
