/*
 * Lets a driver choose which vehicle is active, from their own vehicle and a list of vehicles, and
 * opens a fragment to add or edit their own vehicle. Loading chains three requests (own vehicle,
 * then active vehicle, then the vehicle list), each started from the previous callback, and only
 * the last one sets isLoaded and draws the screen. selectedActiveVehicleId is the shared
 * selection: the own-vehicle card, the recycler adapter and the save button all read it. Brand
 * models and car properties are fetched only when the fragment is first opened, and they are kept
 * with the loaded data in saved state so that recreation skips the network.
 */
package com.minozo.busbankdriver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.BrandModel;
import com.minozo.busbankdriver.model.CarProperty;
import com.minozo.busbankdriver.model.User;
import com.minozo.busbankdriver.model.Vehicle;
import com.minozo.busbankdriver.model.Wrapper;
import com.minozo.busbankdriver.service.CustomCallback;
import com.minozo.busbankdriver.service.ZuppyRestApiService;
import com.minozo.busbankdriver.ui.adapter.VehicleRecyclerAdapter;
import com.minozo.busbankdriver.ui.fragment.AddVehicleFragment;
import com.minozo.busbankdriver.utils.Constants;
import com.minozo.busbankdriver.utils.Helper;
import com.minozo.busbankdriver.utils.IResultLayoutMultiple;
import com.minozo.busbankdriver.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class FirmDriverVehiclesActivity extends BaseActivity implements AddVehicleFragment.AddVehicleFragmentListener, VehicleRecyclerAdapter.CardClick, IResultLayoutMultiple {

    private static final String TAG = "FirmDriverVehiclesAc...";

    /**
     * The driver's own vehicle from getVehicleOfDriver. Null means there is none, which shows the
     * top panel's "no results" state and sets the menu text to "add" instead of "edit".
     */
    private Vehicle myVehicle;
    private List<Vehicle> firmVehicles;
    /**
     * Stays null until the active-vehicle request returns a vehicle, a card is tapped, or the
     * fragment reports a new vehicle. Saving is refused while it is null.
     */
    private Long selectedActiveVehicleId = null; // vehicleId of active vehicle
    /**
     * Set only when the vehicle-list request succeeds. If it was restored as true, onCreate
     * redraws from saved fields instead of reloading.
     */
    private boolean isLoaded;

    private ConstraintLayout layoutNotFound1;
    private LinearLayout layoutMyVehicle;
    private ConstraintLayout layoutNotFound2;
    private RecyclerView recyclerView;
    private VehicleRecyclerAdapter vehicleRecyclerAdapter;
    private TextView textViewAdd;

    private AddVehicleFragment addVehicleFragment;
    /**
     * Both caches stay null until fetched and are then reused for every later opening of the
     * fragment, including after recreation.
     */
    private List<BrandModel> brandModels = null;
    private List<CarProperty> carProperties = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firmdriver_vehicles);

        // init must come after setContentView because it looks up views in that layout, and
        // updateUI below depends on those view fields.
        init();

        if (savedInstanceState != null) {
            myVehicle = savedInstanceState.getParcelable("myVehicle");
            firmVehicles = savedInstanceState.getParcelableArrayList("firmVehicles");
            // only saved when an active vehicle was known
            if (savedInstanceState.containsKey("selectedActiveVehicleId")) {
                selectedActiveVehicleId = savedInstanceState.getLong("selectedActiveVehicleId");
            }
            isLoaded = savedInstanceState.getBoolean("isLoaded");

            brandModels = savedInstanceState.getParcelableArrayList("brandModels");
            carProperties = savedInstanceState.getParcelableArrayList("carProperties");
            // Reattaches the fragment instance stored under this key. It is null when
            // onSaveInstanceState did not store one.
            addVehicleFragment = (AddVehicleFragment) getSupportFragmentManager().getFragment(savedInstanceState, "addVehicleFragment");
        }

        // Example: after a rotation with isLoaded true, the restored lists are redrawn. A first
        // launch, or a load that never finished, starts the request chain again.
        if (isLoaded) {
            updateUI();
        } else {
            getAllData();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putParcelable("myVehicle", myVehicle);
        outState.putParcelableArrayList("firmVehicles", (ArrayList<Vehicle>) firmVehicles);
        if (selectedActiveVehicleId != null) {
            outState.putLong("selectedActiveVehicleId", selectedActiveVehicleId);
        }
        outState.putBoolean("isLoaded", isLoaded);

        outState.putParcelableArrayList("brandModels", (ArrayList<BrandModel>) brandModels);
        outState.putParcelableArrayList("carProperties", (ArrayList<CarProperty>) carProperties);
        // putFragment needs a fragment that is currently in the manager, so a detached or
        // never-opened fragment is not stored.
        if (addVehicleFragment != null && addVehicleFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "addVehicleFragment", addVehicleFragment);
        }

        super.onSaveInstanceState(outState);
    }

    private void init() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        this.recyclerView = recyclerView;

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.layoutNotFound1 = (ConstraintLayout) findViewById(R.id.layoutNotFound1);
        this.layoutMyVehicle = (LinearLayout) findViewById(R.id.layoutMyVehicle);
        this.layoutNotFound2 = (ConstraintLayout) findViewById(R.id.layoutNotFound2);

        TextView textViewAdd = (TextView) findViewById(R.id.textViewAdd);
        this.textViewAdd = textViewAdd;
        textViewAdd.setOnClickListener(view -> onAddVehicleClick(view));

        // The primary button sends the current selection to the server.
        findViewById(R.id.layoutButtonPrimary).setOnClickListener(view -> saveSelectedVehicle(view));
    }

    private void onAddVehicleClick(View view) {
        prepareFragment();
    }

    /**
     * Used as the retry action of the save callback, so a retry repeats the save with the same
     * view.
     */
    private void onSaveVehicleClick(View view) {
        saveSelectedVehicle(view);
    }

    @Override
    public void closeFragment() {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * The new vehicle becomes the selection, the form is popped, and the whole chain reruns so the
     * card and list include it. The active-vehicle step may still replace this id with the
     * server's active vehicle.
     */
    @Override
    public void addedVehicle(long id) {
        this.selectedActiveVehicleId = id;
        closeFragment();
        getAllData();
    }

    @Override
    public void deletedVehicle() {
    }

    /**
     * Puts both panels into the loading state and shows the spinner before the first request. Each
     * callback's retry action restarts the chain from the beginning.
     */
    private void getAllData() {
        ZuppyRestApiService service = new ZuppyRestApiService(this);

        getAlerts().wheelingProcessShow();
        loading(layoutNotFound1, layoutMyVehicle);
        loading(layoutNotFound2, recyclerView);

        // The callbacks are declared in reverse order of execution because each earlier step must
        // reference the one after it. This one is the last step.
        CustomCallback<Wrapper> allVehiclesCallback = new CustomCallback<Wrapper>(self, () -> getAllData(), false) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                // The spinner is stopped here on any response. The earlier steps stop it only on
                // error, because on success the chain continues and keeps it running.
                runOnUiThread(() -> { hideProgress(); });

                Wrapper wrapper = null;
                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();
                        if (wrapper != null) {
                            // A null body leaves firmVehicles as it was but still marks the data
                            // loaded, so updateUI shows the old list or the "no results" panel.
                            firmVehicles = wrapper.getData().getVehicles();
                        }

                        isLoaded = true;

                        runOnUiThread(() -> { refreshUi(); });
                        return;
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }

                Wrapper finalWrapper = wrapper;
                runOnUiThread(() -> { showError(finalWrapper); });
            }

            private void showError(Wrapper finalWrapper) {
                getAlerts().showUnknownMessage(finalWrapper, false);
            }

            private void refreshUi() {
                updateUI();
            }

            private void hideProgress() {
                getAlerts().wheelingProcessStop();
            }
        };
        // Second step. A non-null active vehicle overrides any earlier selection: for example, id
        // 7 from addedVehicle becomes 3 if the server returns vehicle 3. A null vehicle keeps the
        // current id.
        CustomCallback<Wrapper> activeVehicleCallback = new CustomCallback<Wrapper>(self, () -> getAllData(), false) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                Wrapper wrapper = null;
                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();
                        if (wrapper != null) {
                            Vehicle vehicle = wrapper.getData().getVehicle();
                            if (vehicle != null) {
                                selectedActiveVehicleId = vehicle.getId();
                            }

                            // The same service instance is reused for the next request in the
                            // chain.
                            service.getVehiclesOfFirmForDriver(allVehiclesCallback);
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }

                Wrapper finalWrapper = wrapper;
                runOnUiThread(() -> { showError(finalWrapper); });
            }

            private void showError(Wrapper finalWrapper) {
                getAlerts().wheelingProcessStop();
                getAlerts().showUnknownMessage(finalWrapper, false);
            }
        };
        // First step. A null vehicle in a non-null body sets myVehicle to null, meaning the driver
        // has none, and the chain still continues.
        CustomCallback<Wrapper> myVehicleCallback = new CustomCallback<Wrapper>(self, () -> getAllData(), false) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                Wrapper wrapper = null;
                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();
                        if (wrapper != null) {
                            // Overwritten on every load, so an edit saved through the fragment
                            // shows up after addedVehicle reloads.
                            myVehicle = wrapper.getData().getVehicle();

                            service.getActiveVehicleOfDriver(activeVehicleCallback);
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }

                Wrapper finalWrapper = wrapper;
                runOnUiThread(() -> { showError(finalWrapper); });
            }

            private void showError(Wrapper finalWrapper) {
                getAlerts().wheelingProcessStop();
                getAlerts().showUnknownMessage(finalWrapper, false);
            }
        };

        // Only the first request starts here; the others start from inside the callbacks above.
        service.getVehicleOfDriver(myVehicleCallback);
    }

    private void prepareFragment() {
        // Properties are needed only to edit an existing vehicle, and they are fetched once per
        // vehicle id. With no own vehicle, the form opens directly in add mode with a null old
        // vehicle.
        if (myVehicle != null && carProperties == null) {
            ZuppyRestApiService service = new ZuppyRestApiService(this);
            // On an unsuccessful response nothing is opened; only the spinner-stop call runs.
            service.getVehicleProperties(new CustomCallback<Long[]>(this, () -> prepareFragment()) {
                @Override
                public void onResponse(@NonNull Response<Long[]> response) {
                    runOnUiThread(() -> { hideProgress(); });
                    if (response.isSuccessful()) {
                        // Built by Helper.prepareProperties from the returned array and cached, so
                        // later opens take the else branch below.
                        carProperties = Helper.prepareProperties(FirmDriverVehiclesActivity.this.self, response.body());
                        runOnUiThread(() -> { showFragmentAfterProperties(); });
                    }
                }

                private void showFragmentAfterProperties() {
                    showAddOrEditVehicleFragment(myVehicle, carProperties);
                }

                private void hideProgress() {
                    getAlerts().wheelingProcessStop();
                }
            }, myVehicle.getId().toString());
        } else {
            showAddOrEditVehicleFragment(myVehicle, carProperties);
        }
    }

    /**
     * A null id means nothing has been selected or reported by the server, so no request is sent.
     */
    private void saveSelectedVehicle(View view) {
        if (selectedActiveVehicleId == null) {
            getAlerts().showErrorMessage(getString(R.string.no_changes_for_save));
            return;
        }

        getAlerts().wheelingProcessShow();
        ZuppyRestApiService service = new ZuppyRestApiService(this);
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(this, () -> onSaveVehicleClick(view)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                runOnUiThread(() -> { hideProgress(); });
                if (response.isSuccessful()) {
                    Wrapper wrapper = null;
                    try {
                        wrapper = response.body();
                        // A successful HTTP response is not enough: the wrapper status must equal
                        // CODE_SUCCESS before the locally stored vehicle id is changed.
                        if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            // Keeps the app's stored vehicle id in line with what the server now
                            // has active.
                            Application.setUserVehicleId(FirmDriverVehiclesActivity.this.self, selectedActiveVehicleId);

                            runOnUiThread(() -> { showSavedMessage(); });
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }

                    Wrapper finalWrapper = wrapper;
                    runOnUiThread(() -> { showError(finalWrapper); });
                }
            }

            private void showSavedMessage() {
                // The activity finishes only when the success message's action runs, not right
                // after the response.
                getAlerts().showSuccessMessage(getString(R.string.your_vehicle_successfully_changes), () -> closeScreen());
            }

            private void closeScreen() {
                finish();
            }

            private void showError(Wrapper finalWrapper) {
                getAlerts().showUnknownMessage(finalWrapper);
            }

            private void hideProgress() {
                getAlerts().wheelingProcessStop();
            }
        };
        callback.setLockViews(view);
        service.setActiveVehicleOfDriver(callback, selectedActiveVehicleId);
    }

    /**
     * Works in two passes. If brand models are not cached, it fetches them and calls itself again
     * from the callback. The second pass builds and shows the fragment. A failed fetch shows a
     * generic error and opens nothing.
     */
    private void showAddOrEditVehicleFragment(Vehicle oldVehicle, List<CarProperty> carProperties) {
        if (brandModels == null) {
            CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(this, () -> showFragmentAfterBrandModels(oldVehicle, carProperties)) {
                @Override
                public void onResponse(@NonNull Response<Wrapper> response) {
                    if (response.isSuccessful()) {
                        try {
                            Wrapper wrapper = response.body();
                            if (wrapper != null) {
                                brandModels = wrapper.getData().getBrandModels();

                                runOnUiThread(() -> { reopenFragment(oldVehicle, carProperties); });
                                return;
                            }
                        } catch (Exception e) {
                            Logger.e(TAG, e);
                        }
                    }

                    runOnUiThread(() -> { showBrandModelsError(); });
                }

                private void reopenFragment(Vehicle oldVehicle, List<CarProperty> carProperties) {
                    showAddOrEditVehicleFragment(oldVehicle, carProperties);
                }

                private void showBrandModelsError() {
                    getAlerts().showUnknownMessage(null);
                }
            }; // end of CustomCallback
            new ZuppyRestApiService(this).getBrandModels(callback);
        } else {
            User user = Application.getUser(this);
            // With no stored user the fragment needs a user type it cannot get, so nothing is
            // shown.
            if (user != null) {
                // Replaces any earlier instance held in the field. That field is what
                // onSaveInstanceState stores.
                addVehicleFragment = AddVehicleFragment.newInstance(user.getUserType(), brandModels, true, true, oldVehicle, carProperties);
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                // The fragment is added over containerPage and pushed on the back stack, so
                // closeFragment and onBackPressed remove it by popping.
                transaction.add(R.id.containerPage, addVehicleFragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        }
    }

    /**
     * Retry target for the brand-model request. It reruns the whole two-pass method with the same
     * arguments.
     */
    private void showFragmentAfterBrandModels(Vehicle oldVehicle, List<CarProperty> carProperties) {
        showAddOrEditVehicleFragment(oldVehicle, carProperties);
    }

    /**
     * Records the tapped id, then rebinds the adapter so only the matching row is highlighted. It
     * also repaints the own-vehicle card, because the card and the list compare against the same
     * id.
     */
    @Override
    public void selected(Vehicle vehicle) {
        this.selectedActiveVehicleId = vehicle.getId();
        if (vehicleRecyclerAdapter != null) {
            vehicleRecyclerAdapter.setList(firmVehicles, vehicle.getId());
            vehicleRecyclerAdapter.notifyDataSetChanged();
        }

        if (myVehicle != null) {
            updateMyVehicleUI();
        }
    }

    /**
     * Sets each of the two panels separately: the own-vehicle card from myVehicle, and the list
     * from firmVehicles. One can show "no results" while the other shows data.
     */
    public void updateUI() {
        if (myVehicle == null) {
            textViewAdd.setText(getString(R.string.add_vehicle_on_menu));
            noResult(layoutNotFound1, layoutMyVehicle);
            layoutMyVehicle.setVisibility(View.GONE);
        } else {
            textViewAdd.setText(getString(R.string.edit_vehicle_on_menu));
            hide(layoutNotFound1, layoutMyVehicle);
            updateMyVehicleUI();
        }

        // A null or empty list shows the "no results" panel.
        if (firmVehicles == null || firmVehicles.size() == 0) {
            noResult(layoutNotFound2, recyclerView);
        } else {
            // The adapter is created once and then refilled through setList, so the RecyclerView
            // keeps a single adapter across reloads.
            if (vehicleRecyclerAdapter == null) {
                vehicleRecyclerAdapter = new VehicleRecyclerAdapter(this, firmVehicles, selectedActiveVehicleId, this, true, true);
                recyclerView.setAdapter(vehicleRecyclerAdapter);
            } else {
                vehicleRecyclerAdapter.setList(firmVehicles, selectedActiveVehicleId);
                vehicleRecyclerAdapter.notifyDataSetChanged();
            }
            hide(layoutNotFound2, recyclerView);
        }
    }

    /**
     * Expects myVehicle to be non-null; both callers check this first. The click listener is set
     * again on each call, which replaces the previous one.
     */
    private void updateMyVehicleUI() {
        Helper.setImage(this, (ImageView) findViewById(R.id.imageView), myVehicle.getFrontPic());
        ((TextView) findViewById(R.id.textViewName)).setText(myVehicle.getBrandModel().toString());
        ((TextView) findViewById(R.id.textViewModelYear)).setText(myVehicle.getYear());
        ((TextView) findViewById(R.id.textViewPlate)).setText(myVehicle.getPlate());
        ((TextView) findViewById(R.id.textViewSuit)).setText(String.valueOf(myVehicle.getSeatCount()));
        ((TextView) findViewById(R.id.textViewCapacity)).setText(String.valueOf(myVehicle.getBrandModel().getBaggageCount()));
        findViewById(R.id.container).setOnClickListener(view -> onMyVehicleClick(view));

        // Compares with the boxed id, so a null selectedActiveVehicleId gives the unselected
        // "Select" style instead of throwing.
        if (myVehicle.getId().equals(selectedActiveVehicleId)) {
            findViewById(R.id.layoutButton).setBackgroundColor(ContextCompat.getColor(this, R.color.theme_color));
            ((TextView) findViewById(R.id.textView1)).setTextColor(ContextCompat.getColor(this, R.color.black));
            ((TextView) findViewById(R.id.textView1)).setText(getString(R.string.selected));
        } else {
            findViewById(R.id.layoutButton).setBackground(ContextCompat.getDrawable(this, R.drawable.flat_gray_button));
            ((TextView) findViewById(R.id.textView1)).setTextColor(ContextCompat.getColor(this, R.color.gray));
            ((TextView) findViewById(R.id.textView1)).setText(getString(R.string.select));
        }
    }

    private void onMyVehicleClick(View view) {
        selected(myVehicle);
    }

    /**
     * Passes results delivered to this activity on to every attached fragment, such as the
     * add/edit form.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Each attached fragment gets the permission outcome. The base implementation is not called.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * hide, loading and noResult are the IResultLayoutMultiple pair toggles: the status panel and
     * the content view are always given opposite visibility.
     */
    @Override
    public void hide(View layoutNotFound, View recyclerView) {
        layoutNotFound.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void loading(View layoutNotFound, View recyclerView) {
        ((TextView) layoutNotFound.findViewById(R.id.textViewResult)).setText(getString(R.string.loading));
        layoutNotFound.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void noResult(View layoutNotFound, View recyclerView) {
        ((TextView) layoutNotFound.findViewById(R.id.textViewResult)).setText(getString(R.string.no_results));
        layoutNotFound.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Pops an open add/edit fragment first, so back closes the form before it leaves the screen.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate();
        } else {
            super.onBackPressed();
        }
    }
}
