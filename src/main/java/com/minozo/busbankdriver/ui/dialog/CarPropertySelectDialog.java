/*
 * Shows a full-screen, cancellable list of car properties, each with a checkbox, and hands the
 * list back to the caller when the confirm button is tapped. The adapter writes each checkbox
 * change straight into the matching CarProperty object. The list given to DialogListener.Confirm
 * is therefore the same list passed in, with its checked flags updated in place. Cancelling skips
 * the listener, but any boxes ticked before cancelling have already changed the shared objects.
 */
package com.minozo.busbankdriver.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.CarProperty;

import java.util.List;

public class CarPropertySelectDialog extends Dialog {
    public CarPropertySelectDialog(Activity context, DialogListener listener, List<CarProperty> list) {
        super(context, R.style.LightStyle);

        //region internalSettings
        Window window = getWindow();
        // With no window the constructor returns here, before any content or listener is set up.
        if(window == null) return;

        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawableResource(R.color.translucent_black);
        // Window features cannot be requested once content is added, so this must run before
        // setContentView below.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        // Starts from the current attributes so only size and gravity change: the dialog fills the
        // screen and is anchored at the bottom.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;

        window.setAttributes(params);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        //endregion

        setContentView(R.layout.dialog_select_items);

        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(new CarAttributesAdapter(context, list));

        TextView textTitle = findViewById(R.id.textViewTitle);
        textTitle.setText(context.getString(R.string.vehicle_features));

        // Confirm receives the original list object, whose flags the adapter has been updating as
        // boxes were toggled.
        findViewById(R.id.layoutButton).setOnClickListener(v -> {
            listener.Confirm(list);
            dismiss();
        });
    }

    public interface DialogListener {
        void Confirm( List<CarProperty> carAttributes);
    }

    /**
     * Maps each CarProperty to a dialog_select_items_item row and keeps the row's checkbox and the
     * item's checked flag in step.
     */
    public class CarAttributesAdapter extends ArrayAdapter<CarProperty> {
        private final Activity activity;
        private final List<CarProperty> list;

        CarAttributesAdapter(Activity activity, List<CarProperty> list) {
            super(activity, R.layout.dialog_select_items_item, list);
            this.activity = activity;
            this.list = list;
        }

        class ViewHolder {
            TextView textView;
            LinearLayout layout;
            CheckBox checkBox;
        }
        /**
         * Position indexes the same list the adapter was built with; buttonView is not used.
         */
        private void setItemChecked(int position, CompoundButton buttonView, boolean isChecked){
            list.get(position).setChecked(isChecked);
        }

        public List<CarProperty> getList(){
            return list;
        }

        @Override
        @NonNull
        public
        View getView(final int position, View view, @NonNull ViewGroup parent) {
            // A new row is inflated on every call, so no listener is ever left over from another
            // position.
            view = this.activity.getLayoutInflater().inflate(R.layout.dialog_select_items_item, null);

            final ViewHolder viewHolder = new ViewHolder();
            viewHolder.textView = view.findViewById(R.id.textView);
            viewHolder.checkBox = view.findViewById(R.id.checkBox);
            viewHolder.layout = view.findViewById(R.id.layout);

            // Tapping the label or the row container toggles the checkbox, which then fires the
            // change listener set below.
            viewHolder.textView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    viewHolder.checkBox.setChecked(!viewHolder.checkBox.isChecked());
                }
            });

            viewHolder.layout.setOnClickListener(v -> viewHolder.checkBox.setChecked(!viewHolder.checkBox.isChecked()));

            // Installed before the initial setChecked, so that call runs setItemChecked with the
            // value already stored and changes nothing.
            viewHolder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> setItemChecked(position, buttonView, isChecked));

            viewHolder.textView.setText(list.get(position).getName());
            viewHolder.checkBox.setChecked(list.get(position).isChecked());

            return view;
        }
    }
}
