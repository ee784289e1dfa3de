/*
 * A full-screen dialog describing a vehicle and its driver. It shows plate, model, type, year,
 * seats, baggage count, driver name, rating and avatar, plus a horizontal gallery of the vehicle's
 * five photos. Tapping the avatar opens SingleImageDialog, tapping the driver area calls
 * showDriverDialog on the activity, and tapping a photo opens DriverSlideshowDialogFragment at
 * that photo. vehicle, driver and vehicle.getBrandModel() are all dereferenced, so none may be
 * null.
 */
package com.minozo.busbankdriver.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.Driver;
import com.minozo.busbankdriver.model.Vehicle;
import com.minozo.busbankdriver.ui.activity.BaseActivity;
import com.minozo.busbankdriver.ui.adapter.GalleryAdapter;
import com.minozo.busbankdriver.ui.fragment.DriverSlideshowDialogFragment;
import com.minozo.busbankdriver.utils.Helper;

public class VehicleDetailDialog extends Dialog {

    public VehicleDetailDialog(BaseActivity activity, Vehicle vehicle, Driver driver) {
        super(activity, R.style.LightStyle);

        Window window = getWindow();
        if (window == null) {
            // Without a window nothing is inflated or filled.
            return;
        }

        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestFeature must precede setContentView.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        wlp.copyFrom(window.getAttributes());
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_vehicle_detail);

        ((TextView) findViewById(R.id.textViewPlate)).setText(vehicle.getPlate());
        findViewById(R.id.imageViewBack).setOnClickListener(this::onCloseClick);
        // The tapped view is passed along with the driver.
        findViewById(R.id.layoutDriver).setOnClickListener(v -> activity.showDriverDialog(driver, v));

        ImageView imageView = findViewById(R.id.imageViewProfile);
        // Without a profile picture the layout's default image stays, and the avatar does not
        // react to taps.
        if (driver.getProfilePic() != null) {
            Helper.setImage(activity, imageView, driver.getProfilePic());
            findViewById(R.id.cardViewAvatar).setOnClickListener(v -> new SingleImageDialog(activity, driver.getProfilePic()).show());
        }
        // This text is read back a few lines later to fill the second model field.
        TextView textView = findViewById(R.id.textViewVehicleModel);
        textView.setText(vehicle.getBrandModel().toString());
        ((TextView) findViewById(R.id.textViewVehicleType)).setText(vehicle.getTypeName());
        ((TextView) findViewById(R.id.textViewDriverName)).setText(driver.getFirstName() + " " + driver.getLastName());
        // Holds the photo gallery set up below.
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        ((TextView) findViewById(R.id.textViewVehicleModel2)).setText(String.valueOf(textView.getText()));
        ((TextView) findViewById(R.id.textViewVehicleModelYear)).setText(vehicle.getYear());
        ((TextView) findViewById(R.id.textViewCapacity)).setText(vehicle.getSeat());
        ((TextView) findViewById(R.id.textViewSuiteCaseCapacity)).setText(String.valueOf(vehicle.getBrandModel().getBaggageCount()));
        // Helper.point draws the driver's rating into layoutRating.
        Helper.point(getContext(), driver.getPoint(), (LinearLayout) findViewById(R.id.layoutRating));

        // Order is front, back, left, right, interior. Gallery positions and the slideshow index
        // both refer to this same array.
        String[] pictures = new String[]{
                vehicle.getFrontPic(),
                vehicle.getBackPic(),
                vehicle.getLeftPic(),
                vehicle.getRightPic(),
                vehicle.getInPic()
        };

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(new GalleryAdapter(activity, pictures));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // RecyclerTouchListener turns taps on gallery items into position callbacks.
        recyclerView.addOnItemTouchListener(new GalleryAdapter.RecyclerTouchListener(getContext(), recyclerView, new GalleryAdapter.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                // Given the whole array plus the tapped index, so the slideshow starts at that
                // photo and can move through the rest.
                DriverSlideshowDialogFragment newFragment = DriverSlideshowDialogFragment.newInstance(pictures, position);
                newFragment.show(ft, "slideshow");
            }

            // Long presses do nothing.
            @Override
            public void onLongClick(View view, int position) {
            }
        }));

    }

    /**
     * Bound to the back arrow.
     */
    private void onCloseClick(View view) {
        this.dismiss();
    }
}
