/*
 * Builds a full-screen, bottom-anchored detail view of one driver: photo, name, rating, spoken
 * languages and a list of comments. All data comes in through the constructor and is only read.
 * The close icon, a tap outside or the back key dismisses it.
 */
package com.minozo.busbankdriver.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.Comment;
import com.minozo.busbankdriver.model.Driver;
import com.minozo.busbankdriver.model.Language;
import com.minozo.busbankdriver.ui.adapter.CommentAdapter;
import com.minozo.busbankdriver.utils.Helper;

import java.util.ArrayList;
import java.util.List;

public class DriverDialog extends Dialog {

    public DriverDialog(Activity context, Driver driver, List<Comment> comments, Long[] languages, boolean isFilteredName ) {
        super(context, R.style.LightStyle);
        //region internalSettings
        Window window = getWindow();
        // Without a window the constructor stops here and no content is shown.
        if(window == null) return;

        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must come before setContentView, since window features cannot be requested once content
        // exists.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;

        window.setAttributes(params);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        //endregion

        setContentView(R.layout.dialog_driver_detail);

        findViewById(R.id.imageViewClose).setOnClickListener(this::onCloseClicked);

        // With no profile picture the image keeps its layout default and the avatar gets no tap
        // handler.
        if(driver.getProfilePic() != null){
            ImageView img = findViewById(R.id.imageViewProfile);
            Helper.setImage(context, img, driver.getProfilePic());
            findViewById(R.id.cardViewAvatar).setOnClickListener(view -> new SingleImageDialog(context, driver.getProfilePic()).show());
        }

        // isFilteredName decides whether the joined first and last name goes through
        // Helper.filterName before display.
        String driverName = driver.getFirstName() + " " + driver.getLastName();
        ((TextView) findViewById(R.id.textViewDriverName)).setText(isFilteredName ? Helper.filterName(driverName) : driverName);

        Helper.pointMed(getContext(), driver.getPoint(), findViewById(R.id.layoutRating));

        TextView textView3 = findViewById(R.id.textView3);
        TextView textViewLangs = findViewById(R.id.textViewLangs);
        // Helper.prepareLanguages turns the language ids into Language objects; only those with
        // checked set are listed below.
        List<Language> langs = Helper.prepareLanguages(context, languages);
        // An empty result hides both the label and the value. A non-empty result with nothing
        // checked leaves the value as an empty string.
        if(langs.size() == 0) {
            textView3.setVisibility(View.GONE);
            textViewLangs.setVisibility(View.GONE);
        } else {
            List<String> langStrings = new ArrayList<>();
            for (Language lang : langs) {
                if(lang.checked) langStrings.add(lang.name);
            }
            textViewLangs.setText(TextUtils.join(", ", langStrings));
        }

        // Comments are shown top to bottom through CommentAdapter with a vertical
        // LinearLayoutManager.
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(new CommentAdapter(getContext(), comments));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void onCloseClicked(View view){
        dismiss();
    }

}
