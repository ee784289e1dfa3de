/*
 * Wraps a layout, an image and a label, found by ID, into a selectable type button. The type ID
 * picks a seat count and a pair of active and inactive drawables. setSelected swaps the background
 * and icon between them and records the state. Clicks are only forwarded to the layout, so the
 * caller decides when to select.
 */
package com.minozo.busbankdriver.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minozo.busbankdriver.R;

public class ToggleButton {
    private int typeId;
    private boolean selected;

    private int activeResourceId;
    private int deActiveResourceId;
    private Integer seatCount = null;

    private Context context;
    private View layout;
    private ImageView imageView;
    private TextView textView;

    public ToggleButton(Context context, int typeId, int layoutId, int imageViewId, int textViewId) {
        // Requires an Activity context; any other Context fails this cast.
        Activity activity = (Activity) context;

        this.layout = activity.findViewById(layoutId);
        this.imageView = activity.findViewById(imageViewId);
        this.textView = activity.findViewById(textViewId);

        this.initializationComponent(context, typeId);
    }

    public ToggleButton(Context context, View parent, int typeId, int layoutId, int imageViewId, int textViewId) {
        this.layout = parent.findViewById(layoutId);
        this.imageView = parent.findViewById(imageViewId);
        this.textView = parent.findViewById(textViewId);

        this.initializationComponent(context, typeId);
    }

    /**
     * Types 0 to 3 set seat counts of 9, 19, 31 and 54, each with its own drawables; for example
     * type 2 gives 31 and the midibus pair. Any other type leaves seatCount null, so the label
     * keeps its layout text.
     */
    private void initializationComponent(Context context, int typeId) {
        this.context = context;
        this.typeId = typeId;
        // Starts unselected, but the views are not restyled until setSelected is called.
        this.selected = false;

        switch (typeId) {
            case 0: {
                seatCount = 9;

                activeResourceId = R.drawable.van_aktif;
                deActiveResourceId = R.drawable.van_pasif;

                break;
            }
            case 1: {
                seatCount = 19;

                activeResourceId = R.drawable.minibus_aktif;
                deActiveResourceId = R.drawable.minibus_pasif;

                break;
            }
            case 2: {
                seatCount = 31;

                activeResourceId = R.drawable.midibus_aktif;
                deActiveResourceId = R.drawable.midibus_pasif;

                break;
            }
            case 3: {
                seatCount = 54;

                activeResourceId = R.drawable.otobus_aktif;
                deActiveResourceId = R.drawable.otobus_pasif;

                break;
            }
        }

        if (seatCount != null) {
            // Fills the x_seats string with the count as text, for example "31".
            textView.setText(context.getString(R.string.x_seats, seatCount.toString()));
        }
    }

    public int getTypeId() {
        return typeId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        layout.setOnClickListener(onClickListener);
    }

    /**
     * Selected uses the main_toggle_button background with the active icon; unselected uses a
     * white background with the inactive icon. The flag is stored after the views change.
     */
    public void setSelected(boolean selected) {
        if (selected) {
            layout.setBackground(context.getResources().getDrawable(R.drawable.main_toggle_button));
            imageView.setImageDrawable(context.getResources().getDrawable(activeResourceId));
        } else {
            layout.setBackgroundColor(context.getResources().getColor(R.color.white));
            imageView.setImageDrawable(context.getResources().getDrawable(deActiveResourceId));
        }

        this.selected = selected;
    }
}
