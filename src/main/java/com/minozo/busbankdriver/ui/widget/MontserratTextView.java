/*
 * Text view that replaces its font with a bundled Montserrat asset when constructed: each
 * constructor picks a style, getTypeFace maps that style to a font file and caches it, and
 * setTypeFace applies it.
 */
package com.minozo.busbankdriver.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class MontserratTextView extends AppCompatTextView {

    public MontserratTextView(Context context) {
        super(context);
        setTypeFace(Typeface.NORMAL);
    }

    private Typeface typeface;

    /**
     * Only the first style requested for this view picks the file. ITALIC maps to light, BOLD to
     * semibold, and other values to regular; for example BOLD_ITALIC (3) gets regular.
     */
    private Typeface getTypeFace(Context context, int font) {
        if (typeface == null) {
            /**
             * Create and cache it for future uses
             */
            typeface = Typeface.createFromAsset(context.getAssets(), font == Typeface.ITALIC ? "fonts/montserrat_light.otf" : font == Typeface.BOLD ? "fonts/montserrat_semibold.ttf" : "fonts/montserrat_regular.otf");
        }

        return typeface;
    }

    private void setTypeFace(int font) {
        setTypeface((getTypeFace(getContext(), font)));
    }

    public MontserratTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Takes android:textStyle from the XML, or NORMAL if it is missing or attrs is null.
        setTypeFace(attrs == null ? Typeface.NORMAL : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", Typeface.NORMAL));
    }

    public MontserratTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Ignores any textStyle in attrs and always applies NORMAL.
        setTypeFace(Typeface.NORMAL);
    }
}
