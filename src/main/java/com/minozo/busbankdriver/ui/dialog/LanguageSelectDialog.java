/*
 * Offers the languages in a full-screen checklist and returns the same list to the caller on
 * confirm. Each checkbox change is written into its Language object's checked field as it happens,
 * so the list handed to DialogListener.confirm carries the choices made. Cancelling skips the
 * listener, though flags changed before cancelling stay changed. The title depends on whether
 * Application.isDriver reports the current user as a driver.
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

import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.Language;

import java.util.List;

public class LanguageSelectDialog extends Dialog {
    public LanguageSelectDialog(Activity context, DialogListener listener, List<Language> list) {
        super(context, R.style.LightStyle);

        //region internalSettings
        Window window = getWindow();
        // A missing window ends the constructor before any content or listener is set.
        if(window == null) return;

        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawableResource(R.color.translucent_black);
        // Called ahead of setContentView because features cannot be requested after content
        // exists.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        // Copies the current attributes and overrides only size and gravity.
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
        listView.setAdapter(new LanguageAdapter(context, list));

        TextView textViewTitle = findViewById(R.id.textViewTitle);
        // Drivers see the prompt about their own languages; other users get the spoken_languages_2
        // text.
        if(Application.isDriver(context)) {
            textViewTitle.setText(context.getString(R.string.your_spoken_languages));
        }else{
            textViewTitle.setText(context.getString(R.string.spoken_languages_2));
        }

        findViewById(R.id.layoutButton).setOnClickListener(v -> {
            // The list passed out is the one the adapter has been mutating in place.
            listener.confirm(list);
            dismiss();
        });
    }

    public interface DialogListener {
        void confirm( List<Language> Language);
    }

    private class LanguageAdapter extends ArrayAdapter<Language> {
        private final Activity activity;
        private final List<Language> list;

        LanguageAdapter(Activity activity, List<Language> list) {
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
         * Writes the field directly; position comes from getView and buttonView is not used.
         */
        private void setItemChecked(int position, CompoundButton buttonView, boolean isChecked){
            list.get(position).checked = isChecked;
        }

        @Override
        @NonNull
        public
        View getView(final int position, View view, @NonNull ViewGroup parent) {
            // Inflates a fresh row on every call, so no listener carries over between positions.
            view = this.activity.getLayoutInflater().inflate(R.layout.dialog_select_items_item, null);

            final LanguageAdapter.ViewHolder viewHolder = new LanguageAdapter.ViewHolder();
            viewHolder.textView = view.findViewById(R.id.textView);
            viewHolder.checkBox = view.findViewById(R.id.checkBox);
            viewHolder.layout = view.findViewById(R.id.layout);

            // Row and label taps toggle the checkbox, which in turn fires the change listener.
            viewHolder.layout.setOnClickListener(v -> viewHolder.checkBox.setChecked(!viewHolder.checkBox.isChecked()));
            viewHolder.textView.setOnClickListener(v -> viewHolder.checkBox.setChecked(!viewHolder.checkBox.isChecked()));

            // Set before the initial setChecked below, so that call stores the value the item
            // already holds.
            viewHolder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> setItemChecked(position, buttonView, isChecked));

            viewHolder.textView.setText(list.get(position).name);
            viewHolder.checkBox.setChecked(list.get(position).checked);

            return view;
        }
    }

}
