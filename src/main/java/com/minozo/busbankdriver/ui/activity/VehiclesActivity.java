package com.minozo.busbankdriver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.minozo.busbankdriver.utils.Helper;
import com.minozo.busbankdriver.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Showing a list of vehicles
 */
public class VehiclesActivity extends BaseActivity implements VehicleRecyclerAdapter.CardClick,
        AddVehicleFragment.AddVehicleFragmentListener {
    final private static String TAG = "VehiclesActivity";

    // Brand Models
    private List<BrandModel> brandModels = null;
    private List<Vehicle> vehicleList;

    private boolean isLoaded;
    private boolean addVehicle;

    // Fragments
    private AddVehicleFragment addVehicleFragment;

    /* UI references */
    private ConstraintLayout layoutNotFound;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private VehicleRecyclerAdapter vehicleRecyclerAdapter;

    /**
     * Reloads the vehicle list when swiped to refresh.
     */
    private void refreshVehicles() {
        getVehiclesOfFirm();
    }

    /**
     * The event that occurs when you click the add vehicle button.
     */
    private void onAddVehicleClicked(View view) {
        showAddVehicleFragment(null, null);
    }

    /**
     * Requests the vehicle properties again.
     *
     * @param vehicle The vehicle whose properties were requested.
     */
    private void retrySelectVehicle(Vehicle vehicle) {
        selected(vehicle);
    }

    /**
     * Retries showing the add vehicle fragment.
     *
     * @param vehicle Selected vehicle
     * @param properties List of vehicle properties
     */
    private void retryShowAddVehicleFragment(Vehicle vehicle, List<CarProperty> properties) {
        showAddVehicleFragment(vehicle, properties);
    }

    /**
     * Get the list of vehicles of the firm.
     */
    private void getVehiclesOfFirm() {
        getAlerts().wheelingProcessShow();
        loading();

        final ZuppyRestApiService zuppyRestApiService = new ZuppyRestApiService(this);
        // The retry lambda reloads the whole list.
        zuppyRestApiService.getVehiclesOfFirm(new CustomCallback<Wrapper>(this, () -> getVehiclesOfFirm(), false) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                runOnUiThread(() -> stopWheelingProcess());

                Wrapper wrapper = null;
                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();
                        // A null body or null data throws here and is caught, so it ends in the
                        // error message with whatever wrapper was read.
                        vehicleList = wrapper.getData().getVehicles();
                        // isLoaded is set on the UI thread together with the UI update. It is
                        // saved in the state so a recreated activity can show the list without
                        // fetching it again.
                        runOnUiThread(() -> markLoadedAndUpdate());
                        return;
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                Wrapper finalWrapper = wrapper;
                runOnUiThread(() -> showVehiclesError(finalWrapper));
            }

            /**
             * Stops the processing message.
             */
            private void stopWheelingProcess() {
                getAlerts().wheelingProcessStop();
            }

            /**
             * Shows the vehicles after loading is complete.
             */
            private void markLoadedAndUpdate() {
                isLoaded = true;
                updateUI();
            }

            /**
             * Shows an error message while loading vehicles.
             *
             * @param wrapper Wrapper
             */
            private void showVehiclesError(Wrapper wrapper) {
                getAlerts().showUnknownMessage(wrapper, false);
                updateUI();
            }
        });
    }

    /**
     * it initializes variables and adjusts the screen components.
     */
    private void init() {
        // RecyclerView
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // View shown in place of the list while loading or when there is no result.
        layoutNotFound = findViewById(R.id.layoutNotFound);

        // We activated SwipeRefresh!
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light, android.R.color.holo_green_dark, android.R.color.holo_purple);

        // Reload the vehicles on swipe to refresh
        swipeRefreshLayout.setOnRefreshListener(() -> refreshVehicles());

        // We added a button and made it clickable
        findViewById(R.id.textViewAddVehicle).setOnClickListener((view) -> onAddVehicleClicked(view));
    }

    /**
     * Shows AddVehicle Dialog
     */
    private void showAddVehicleFragment(Vehicle selectedVehicle, List<CarProperty> properties) {
        // Brand models are fetched only once. After they load, this method calls itself and takes
        // the else branch.
        if (brandModels == null) {
            CustomCallback customCallback = new CustomCallback<Wrapper>(this, () -> retryShowAddVehicleFragment(selectedVehicle, properties)) {
                @Override
                public void onResponse(@NonNull Response<Wrapper> response) {
                    Wrapper wrapper = null;
                    if (response.isSuccessful()) {
                        try {
                            wrapper = response.body();
                            if (wrapper != null) {
                                // The models stay cached for the activity's lifetime and are also
                                // written to the saved state.
                                brandModels = wrapper.getData().getBrandModels();
                                runOnUiThread(() -> showAddVehicleFragmentAfterLoad(selectedVehicle, properties));
                                return;
                            }
                        } catch (Exception e) {
                            Logger.e(TAG, e);
                        }
                    }
                    Wrapper finalWrapper = wrapper;
                    runOnUiThread(() -> showBrandModelsError(finalWrapper));
                }

                /**
                 * Showing the AddVehicle screen after loading is complete.
                 */
                private void showAddVehicleFragmentAfterLoad(Vehicle vehicle, List<CarProperty> properties) {
                    showAddVehicleFragment(vehicle, properties);
                }

                /**
                 * Shows brand models are error message.
                 *
                 * @param wrapper Wrapper
                 */
                private void showBrandModelsError(Wrapper wrapper) {
                    getAlerts().showUnknownMessage(wrapper);
                }
            };

            final ZuppyRestApiService zuppyRestApiService = new ZuppyRestApiService(this);
            zuppyRestApiService.getBrandModels(customCallback);
        } else {
            //Showing a screen of adding automobiles
            User user = Application.getUser(this);
            // Without a stored user the form is not opened and nothing else happens.
            if (user != null) {
                addVehicleFragment = AddVehicleFragment.newInstance(user.getUserType(), brandModels, true, true, selectedVehicle, properties);
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.containerPage, addVehicleFragment);
                ft.addToBackStack(null);
                ft.commit();
            }
        }
    }

    /**
     * After adding an automobile, the list of vehicles is reloaded.
     */
    @Override
    public void addedVehicle(long id) {
        // The form is closed first, then the list is reloaded so it includes the new vehicle.
        closeFragment();
        getVehiclesOfFirm();
    }

    /**
     * Removes the add vehicle fragment.
     */
    @Override
    public void closeFragment() {
        // The form is only ever added with a back-stack entry, so popping it removes the form.
        getSupportFragmentManager().popBackStack();
    }

    /**
     * After the car deletion process, the vehicle list is updated.
     */
    @Override
    public void deletedVehicle() {
        // The form is closed first, then the list is reloaded so the deleted vehicle is gone.
        closeFragment();
        getVehiclesOfFirm();
    }

    /**
     * Hide the "There is no record" view during the data display.
     */
    public void hide() {
        layoutNotFound.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the loading message in place of the list.
     */
    public void loading() {
        final TextView textView = layoutNotFound.findViewById(R.id.textViewResult);
        textView.setText(getString(R.string.loading));
        layoutNotFound.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Shows the message that the data was not found.
     */
    public void noResult() {
        final TextView textView = layoutNotFound.findViewById(R.id.textViewResult);
        textView.setText(getString(R.string.no_vehicle));
        layoutNotFound.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Forwards the activity result to all fragments.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every attached fragment receives every result, so each fragment has to ignore request
        // codes that are not its own.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment frg : fragments) {
            frg.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Prioritizing the screen open when the back button is clicked
     */
    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // An open form on the back stack is popped before the activity itself is finished.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * @param savedInstanceState The data most recently supplied in on Save Instance State(Bundle).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_vehicles);

        init();
        if (savedInstanceState != null) {
            // The list, the brand models and the loaded flag come back from the saved state, so
            // the branch below can skip the network calls.
            addVehicle = savedInstanceState.getBoolean("add");
            vehicleList = savedInstanceState.getParcelableArrayList("vehicleList");
            brandModels = savedInstanceState.getParcelableArrayList("brandModels");
            isLoaded = savedInstanceState.getBoolean("isLoaded");
            addVehicleFragment = (AddVehicleFragment) getSupportFragmentManager()
                    .getFragment(savedInstanceState, "addVehicleFragment");
        } else if (getIntent().getExtras() != null) {
            // The intent flag applies only on a fresh start. On recreation the saved state takes
            // its place.
            addVehicle = getIntent().getBooleanExtra("add", false);
        }

        // An add request opens the form over the list, on a fresh start only: on recreation a form
        // still open comes back with the fragments. A list already loaded is redrawn, else fetched.
        if (addVehicle && savedInstanceState == null) {
            showAddVehicleFragment(null, null);
        }
        if (isLoaded) {
            updateUI();
        } else {
            getVehiclesOfFirm();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results are passed to all attached fragments in the same way as activity
        // results.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment frg : fragments) {
            frg.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * @param outState current status
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("add", addVehicle);
        outState.putBoolean("isLoaded", isLoaded);
        // The casts need both lists to be ArrayList or null; any other List implementation throws
        // ClassCastException.
        outState.putParcelableArrayList("vehicleList", (ArrayList<? extends Parcelable>) vehicleList);
        outState.putParcelableArrayList("brandModels", (ArrayList<? extends Parcelable>) brandModels);

        if (this.addVehicleFragment != null && addVehicleFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "addVehicleFragment", addVehicleFragment);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Loads the vehicle properties and opens the vehicle form.
     */
    @Override
    public void selected(Vehicle vehicle) {
        // A null selection is ignored before any progress indicator is shown.
        if (vehicle == null) {
            return;
        }
        getAlerts().wheelingProcessShow();

        final CustomCallback<Long[]> customCallback = new CustomCallback<Long[]>(this, () -> retrySelectVehicle(vehicle)) {
            @Override
            public void onResponse(@NonNull Response<Long[]> response) {
                runOnUiThread(() -> stopWheelingProcess());
                // A failed response only stops the progress indicator, and the form stays closed.
                if (response.isSuccessful()) {
                    Long[] propertyIds = response.body();
                    // The property ids returned by the server are turned into the property list
                    // that the form receives.
                    List<CarProperty> properties = Helper.prepareProperties(VehiclesActivity.this, propertyIds);
                    runOnUiThread(() -> openVehicleForm(vehicle, properties));
                }
            }

            /**
             * Stops the processing message.
             */
            private void stopWheelingProcess() {
                getAlerts().wheelingProcessStop();
            }

            /**
             * Opens the vehicle form.
             *
             * @param vehicle    A vehicle selected from the vehicle list.
             * @param properties List of vehicle's auto properties
             */
            private void openVehicleForm(Vehicle vehicle, List<CarProperty> properties) {
                showAddVehicleFragment(vehicle, properties);
            }
        };

        final ZuppyRestApiService zuppyService = new ZuppyRestApiService(this);
        // The vehicle id is a boxed value and must be non-null for toString.
        zuppyService.getVehicleProperties(customCallback, vehicle.getId().toString());
    }

    /**
     * After the operation is completed, we reconfigure the data displayed according to if there are listings.
     */
    public void updateUI() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        // A list that was never loaded leaves the views as they are. An empty list shows the
        // no-vehicle text.
        if (vehicleList != null) {
            if (vehicleList.size() == 0) {
                noResult();
            } else {
                // The adapter is created once and reused afterwards. Later loads replace its list
                // and notify it.
                if (vehicleRecyclerAdapter == null) {
                    vehicleRecyclerAdapter = new VehicleRecyclerAdapter(this, vehicleList, null, this,
                            false, false);
                    recyclerView.setAdapter(vehicleRecyclerAdapter);
                } else {
                    vehicleRecyclerAdapter.setList(vehicleList, null);
                    vehicleRecyclerAdapter.notifyDataSetChanged();
                }
                hide();
            }
        }
    }
}
