/*
 * A dialog for choosing either a driver or a vehicle. The constructor used decides isDriver and
 * which list and CardClick callback are filled. setupViews then sets the title, the empty-list
 * message and the add button, and fills a RecyclerView with the matching adapter. Picking an item
 * is handled by the adapter's CardClick, which also receives selectedId (and pos for drivers). The
 * dialog itself only closes through the close icon, back or a touch outside.
 */
package com.minozo.busbankdriver.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.Driver;
import com.minozo.busbankdriver.model.Vehicle;
import com.minozo.busbankdriver.ui.activity.BaseActivity;
import com.minozo.busbankdriver.ui.adapter.DriverRecyclerAdapter;
import com.minozo.busbankdriver.ui.adapter.VehicleRecyclerAdapter;

import java.util.List;

public class SelectDriverOrVehicleDialog extends Dialog {
    private static final String TAG = "SelectDriverOrVehicleDialog";
    /**
     * Handed to whichever adapter is built.
     */
    private Activity activity;
    /**
     * Set only by the vehicle constructor.
     */
    private VehicleRecyclerAdapter.CardClick vehicleCardClick;
    /**
     * Set only by the driver constructor.
     */
    private DriverRecyclerAdapter.CardClick driverCardClick;
    /**
     * Only the list for the chosen mode is assigned; setupViews calls size() on it, so that list
     * must be non-null.
     */
    private List<Driver> drivers;
    private List<Vehicle> vehicles;
    /**
     * Id of the current selection, passed to the adapter; it may be null.
     */
    private Long selectedId;
    /**
     * Left false by the vehicle constructor, which selects the vehicle branch in setupViews.
     */
    private boolean isDriver;
    /**
     * Set only in driver mode and passed through to DriverRecyclerAdapter.
     */
    private int pos;

    /**
     * Vehicle mode; setupViews runs after the fields are assigned because it reads them.
     */
    public SelectDriverOrVehicleDialog(BaseActivity activity, VehicleRecyclerAdapter.CardClick vehicleCardClick, List<Vehicle> vehicles,
                                       Long selectedId) {
        super(activity, R.style.LightStyle);
        this.activity = activity;
        this.vehicleCardClick = vehicleCardClick;
        this.vehicles = vehicles;
        this.selectedId = selectedId;
        setupViews();
    }

    /**
     * Driver mode; isDriver has to be true before setupViews runs.
     */
    public SelectDriverOrVehicleDialog(BaseActivity activity, DriverRecyclerAdapter.CardClick driverCardClick, List<Driver> drivers, Long selectedId, int pos) {
        super(activity, R.style.LightStyle);
        this.activity = activity;
        this.driverCardClick = driverCardClick;
        this.drivers = drivers;
        this.selectedId = selectedId;
        this.pos = pos;
        isDriver = true;
        setupViews();
    }

    private void onCloseClick(View view) {
        this.dismiss();
    }

    /**
     * Called once from each constructor. It returns early, with nothing inflated, when there is no
     * window.
     */
    void setupViews() {

        Window window = getWindow();
        if (window == null) {
            return;
        }

        getWindow().getAttributes().windowAnimations = R.style.LightStyle;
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
        setContentView(R.layout.dialog_select_drive_or_vehicle);

        findViewById(R.id.imageViewClose).setOnClickListener(this::onCloseClick);

        TextView title = findViewById(R.id.textViewTitle);
        TextView notFound = findViewById(R.id.textViewNotFound);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        Button add = findViewById(R.id.buttonAdd);
        // All three views start hidden, and the branch below reveals the right ones.
        recyclerView.setVisibility(View.GONE);
        notFound.setVisibility(View.GONE);
        add.setVisibility(View.GONE);
        if (isDriver) {
            add.setOnClickListener(v -> {

            });
            title.setText(getContext().getString(R.string.select_driver));
            notFound.setText(R.string.not_found_driver_please_add);
            add.setText(getContext().getString(R.string.add_driver));
            // An empty list shows the message and add button and sets no adapter.
            if (drivers.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                notFound.setVisibility(View.VISIBLE);
                add.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                notFound.setVisibility(View.GONE);
                add.setVisibility(View.GONE);
                // Vertical list of drivers, with the current selection and pos passed in.
                recyclerView.setAdapter(new DriverRecyclerAdapter(activity, drivers, driverCardClick, selectedId, pos));
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            }
        } else {
            add.setOnClickListener(v -> {

            });
            title.setText(getContext().getString(R.string.select_vehicle));
            notFound.setText(getContext().getString(R.string.not_found_vehicle_please_add));
            add.setText(getContext().getString(R.string.add_vehicle));
            if (vehicles.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                notFound.setVisibility(View.VISIBLE);
                add.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                notFound.setVisibility(View.GONE);
                add.setVisibility(View.GONE);
                // The vehicle adapter takes its click callback after selectedId, unlike the driver
                // adapter.
                recyclerView.setAdapter(new VehicleRecyclerAdapter(activity, vehicles, selectedId, vehicleCardClick, false, true));
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            }
        }
    }
}
