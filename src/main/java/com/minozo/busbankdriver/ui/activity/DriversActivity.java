/*
 * Lists a firm's drivers from the REST service and runs an add, edit and delete form over that
 * list. getDriversOfFirm fills driverList and sets isLoaded, and updateUI switches between the
 * recycler and a status panel that shows a loading or empty message. A card tap or the add link
 * goes through selected, which pushes an AddDriverFragment onto the back stack; for an existing
 * driver it first fetches the driver's language ids. Saving validates the form, adds or updates
 * the driver, then sends the checked languages, while deleting asks for confirmation first; each
 * successful write pops the form and reloads the list.
 */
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
import com.minozo.busbankdriver.model.Driver;
import com.minozo.busbankdriver.model.Language;
import com.minozo.busbankdriver.model.Wrapper;
import com.minozo.busbankdriver.service.CustomCallback;
import com.minozo.busbankdriver.service.ZuppyRestApiService;
import com.minozo.busbankdriver.service.model.AddOrUpdateDriverToFirm;
import com.minozo.busbankdriver.ui.adapter.DriverRecyclerAdapter;
import com.minozo.busbankdriver.ui.fragment.AddDriverFragment;
import com.minozo.busbankdriver.utils.Constants;
import com.minozo.busbankdriver.utils.Helper;
import com.minozo.busbankdriver.utils.IResultLayout;
import com.minozo.busbankdriver.utils.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Serves as the adapter's card-click listener through selected, and as the IResultLayout whose
 * hide, loading and noResult methods drive the status panel.
 */
public class DriversActivity extends BaseActivity implements DriverRecyclerAdapter.CardClick, IResultLayout {

    private static final String TAG = "DriversActivity";
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ConstraintLayout layoutNotFound;
    /**
     * Replaced as a whole by each successful fetch and handed to the adapter; it is null until the
     * first load or a restore, and updateUI treats null as nothing to draw.
     */
    private List<Driver> driverList;
    private DriverRecyclerAdapter driverRecyclerAdapter;
    /**
     * addDriver comes from the "add" intent extra or the saved bundle; isLoaded turns true after
     * the first successful fetch and lets onCreate skip the fetch when the activity is recreated.
     */
    private boolean addDriver, isLoaded;
    /**
     * The form currently or last shown; addDriver reads the entered driver from it, so selected
     * must have created it before a save.
     */
    private AddDriverFragment addDriverFragment;

    /**
     * The FromClick wrappers give each callback a lambda that repeats the original action with the
     * same arguments.
     */
    private void deleteDriverFromClick(long driverId, View view) {
        deleteDriver(driverId, view);
    }

    private void selectDriverFromClick(Driver driver, int index) {
        selected(driver, index);
    }

    private void updateDriverLanguagesFromClick(Long driverId, List languages, View view) {
        updateDriverLanguages(driverId, languages, view);
    }

    private void addDriverFromClick(View view) {
        addDriver(view);
    }

    /**
     * Shows the spinner, then asks the service to delete. On a success status the form is popped
     * and the list refetched; otherwise the spinner stops and the wrapper, which may be null, goes
     * to the generic error message.
     */
    private void deleteDriverOnServer(long driverId, View view) {
        getAlerts().wheelingProcessShow();
        ZuppyRestApiService zuppyRestApiService = new ZuppyRestApiService(this);
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(this, () -> deleteDriverFromClick(driverId, view)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                runOnUiThread(() -> hideWheelingProcess());
                Wrapper wrapper = null;
                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();
                        // A successful HTTP code is not enough on its own: the body's status must
                        // also equal the success code. An exception while reading the body is
                        // logged and handled as a failure.
                        if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            closeAddDriver();
                            getDriversOfFirm();
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                // Copied into an effectively final local so the lambda can capture it.
                Wrapper finalWrapper = wrapper;
                runOnUiThread(() -> showResponseError(finalWrapper));
            }

            private void showResponseError(Wrapper wrapper) {
                getAlerts().showUnknownMessage(wrapper);
            }

            private void hideWheelingProcess() {
                getAlerts().wheelingProcessStop();
            }
        };
        callback.setLockViews(view);
        zuppyRestApiService.deleteDriver(callback, driverId);
    }

    /**
     * The clicked view is ignored; this opens an empty form exactly as selected(null, 0) does.
     */
    private void showAddDriverForm(View view) {
        selected(null, 0);
    }

    private void getDriversOfFirm() {
        getAlerts().wheelingProcessShow();
        // Puts the loading message in the status panel and hides the recycler until a response
        // arrives.
        loading();
        ZuppyRestApiService zuppyRestApiService = new ZuppyRestApiService(this);
        zuppyRestApiService.getDriversOfFirm(new CustomCallback<Wrapper>(this, () -> getDriversOfFirm(), false) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                runOnUiThread(() -> hideWheelingProcess());
                Wrapper wrapper = null;
                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();
                        if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            // Assigned here before the task that reads it is posted with
                            // runOnUiThread.
                            driverList = wrapper.getData().getDrivers();
                            runOnUiThread(() -> onDriversLoaded());
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                Wrapper finalWrapper = wrapper;
                runOnUiThread(() -> showResponseError(finalWrapper));
            }

            // On failure any list already held stays in place; updateUI only clears the
            // pull-to-refresh indicator and redraws that list.
            private void showResponseError(Wrapper wrapper) {
                getAlerts().showUnknownMessage(wrapper, false);
                updateUI();
            }

            private void onDriversLoaded() {
                isLoaded = true;
                updateUI();
            }

            private void hideWheelingProcess() {
                getAlerts().wheelingProcessStop();
            }
        });
    }

    private void init() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        layoutNotFound = findViewById(R.id.layoutNotFound);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light, android.R.color.holo_green_dark, android.R.color.holo_purple);
        // Pull-to-refresh reruns the full fetch, and updateUI clears the refreshing indicator when
        // the fetch finishes.
        swipeRefreshLayout.setOnRefreshListener(() -> getDriversOfFirm());
        findViewById(R.id.textViewAddDriver).setOnClickListener(this::showAddDriverForm);
    }

    /**
     * Validates the form's driver in a fixed order and stops at the first failure with one error
     * message: names, an identity of exactly 11 characters (a 10-character value is rejected),
     * phone, email, a non-empty language list, then the five documents. Only after every check
     * passes does it save, and on success it chains into updateDriverLanguages with the id the
     * server returns.
     */
    public void addDriver(View view) {
        Driver driver = addDriverFragment.getAddDriver();
        if (!Helper.isValidName(driver.getFirstName()) || !Helper.isValidName(driver.getLastName())) {
            getAlerts().showErrorMessage(getString(R.string.invalid_name));
            return;
        }
        if (Helper.isStringEmpty(driver.getIdentity()) || driver.getIdentity().length() != 11) {
            getAlerts().showErrorMessage(getString(R.string.invalid_identity));
            return;
        }
        if (!Helper.isValidPhone(driver.getPhone())) {
            getAlerts().showErrorMessage(getString(R.string.invalid_phone));
            return;
        }
        if (!Helper.isValidEmail(driver.getEmail())) {
            getAlerts().showErrorMessage(getString(R.string.invalid_email));
            return;
        }
        if (driver.getLanguages() == null || driver.getLanguages().size() == 0) {
            // The wording of the message depends on whether the app's user is a driver.
            getAlerts().showErrorMessage(getString(Application.isDriver(this) ? R.string.your_spoken_languages : R.string.spoken_languages_2));
            return;
        }
        // LinkedHashMap keeps insertion order, so if both the license and the psycho document are
        // missing, the license message is the one shown.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put(getString(R.string.please_upload_profile_pic), driver.getProfilePic());
        map.put(getString(R.string.please_upload_valid_driving_license), driver.getDriverLicense());
        map.put(getString(R.string.please_upload_valid_criminal_record), driver.getCriminalReport());
        map.put(getString(R.string.please_upload_src_doc), driver.getSrc());
        map.put(getString(R.string.please_upload_psycho), driver.getPsycho());
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry.getValue() == null) {
                getAlerts().showErrorMessage(entry.getKey());
                return;
            }
        }

        // On success this callback leaves the spinner running; updateDriverLanguages shows it
        // again, and its own callback stops it.
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(this, () -> addDriverFromClick(view)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                Wrapper wrapper = null;
                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();
                        if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            // The id is taken from the response, so a newly added driver, whose
                            // local id is null, still gets its languages saved.
                            Long driverId = wrapper.getData().getDriver().getId();
                            runOnUiThread(() -> updateNewDriverLanguages(driverId, driver, view));
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                Wrapper finalWrapper = wrapper;
                runOnUiThread(() -> showResponseError(finalWrapper));
            }

            private void showResponseError(Wrapper wrapper) {
                getAlerts().wheelingProcessStop();
                getAlerts().showUnknownMessage(wrapper);
            }

            private void updateNewDriverLanguages(Long driverId, Driver driver, View view) {
                updateDriverLanguages(driverId, driver.getLanguages(), view);
            }
        };
        callback.setLockViews(view);
        //api call
        getAlerts().wheelingProcessShow();
        ZuppyRestApiService zuppyRestApiService = new ZuppyRestApiService(this);
        AddOrUpdateDriverToFirm addOrUpdateDriverToFirm = new AddOrUpdateDriverToFirm(driver);
        // A non-null id marks an existing driver being edited, so the update endpoint is used;
        // otherwise the driver field is cleared and the add endpoint is used.
        if (driver.getId() != null) {
            addOrUpdateDriverToFirm.setDriver(driver.getId());
            zuppyRestApiService.updateDriverToFirm(callback, addOrUpdateDriverToFirm);
        } else {
            addOrUpdateDriverToFirm.setDriver(null);
            zuppyRestApiService.addDriverToFirm(callback, addOrUpdateDriverToFirm);
        }
    }

    /**
     * Pops the top back-stack entry, which is the form pushed by selected.
     */
    public void closeAddDriver() {
        getSupportFragmentManager().popBackStack();
    }

    public void deleteDriver(long driverId, View view) {
        // The delete request runs only if the user confirms.
        getAlerts().showConfirmationDialog(getString(R.string.are_you_sure_delete_driver), () -> deleteDriverOnServer(driverId, view));
    }

    /**
     * hide, loading and noResult each leave exactly one of the status panel and the recycler
     * visible.
     */
    @Override
    public void hide() {
        layoutNotFound.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void loading() {
        // The same text view shows both the loading message and the no-driver message.
        TextView textView = layoutNotFound.findViewById(R.id.textViewResult);
        textView.setText(getString(R.string.loading));
        layoutNotFound.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void noResult() {
        TextView textView = layoutNotFound.findViewById(R.id.textViewResult);
        textView.setText(getString(R.string.no_driver));
        layoutNotFound.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to every attached fragment, so the form can receive results it
        // requested through this activity.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // An open form sits on the back stack, so Back closes it first and finishes the activity
        // only when nothing is stacked.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drivers);
        init();
        // Restoring reads back the keys written by onSaveInstanceState; a restored isLoaded of
        // true skips the network fetch and redraws the restored list.
        if (savedInstanceState != null) {
            addDriver = savedInstanceState.getBoolean("addDriver");
            driverList = savedInstanceState.getParcelableArrayList("driverList");
            isLoaded = savedInstanceState.getBoolean("isLoaded");
            addDriverFragment = (AddDriverFragment) getSupportFragmentManager().getFragment(savedInstanceState, "addDriverFragment");
        } else if (getIntent().getExtras() != null) {
            // The "add" extra opens the empty driver form at once over the list.
            addDriver = getIntent().getBooleanExtra("add", false);
        }
        // On recreation a form still open comes back with the fragments.
        if (addDriver && savedInstanceState == null) {
            selected(null, 0);
        }
        // On a first start isLoaded is false, so the fetch always runs then.
        if (isLoaded) {
            updateUI();
        } else {
            getDriversOfFirm();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes permission results on to each attached fragment, so the form can react to
        // permissions it asked for.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The cast expects the held list to be an ArrayList; a null list is stored as null and
        // comes back as null.
        outState.putParcelableArrayList("driverList", (ArrayList<? extends Parcelable>) driverList);
        outState.putBoolean("addDriver", addDriver);
        outState.putBoolean("isLoaded", isLoaded);
        // putFragment needs a fragment attached to this manager, so a form that was never shown or
        // was already popped is not saved.
        if (addDriverFragment != null && addDriverFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "addDriverFragment", addDriverFragment);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * For an existing driver, the driver's language ids are fetched first and turned into Language
     * objects by Helper.prepareLanguages before the edit form is built with them. On an
     * unsuccessful response only the spinner stops, and no form opens.
     */
    @Override
    public void selected(Driver driver, int index) {
        //start add driver
        if (driver == null) {
            addDriverFragment = AddDriverFragment.newInstance(null, Application.getLanguages(this), false);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.containerPage, addDriverFragment);
            ft.addToBackStack(null);
            ft.commit();
            return;
        }
        //driver languages
        getAlerts().wheelingProcessShow();
        ZuppyRestApiService zuppyRestApiService = new ZuppyRestApiService(this);
        zuppyRestApiService.getDriverLanguages(new CustomCallback<Long[]>(this, () -> selectDriverFromClick(driver, index)) {
            @Override
            public void onResponse(@NonNull Response<Long[]> response) {
                runOnUiThread(() -> hideWheelingProcess());
                if (response.isSuccessful()) {
                    Long[] languageIds = response.body();
                    List<Language> languages = Helper.prepareLanguages(DriversActivity.this, languageIds);
                    driver.setLanguages(languages);
                    // The existing-driver path passes true here, while the null-driver path passes
                    // false.
                    addDriverFragment = AddDriverFragment.newInstance(driver, languages, true);
                    runOnUiThread(() -> showAddDriverFragment());
                }
            }

            private void hideWheelingProcess() {
                getAlerts().wheelingProcessStop();
            }

            private void showAddDriverFragment() {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.add(R.id.containerPage, addDriverFragment);
                ft.addToBackStack(null);
                ft.commit();
            }
        }, String.valueOf(driver.getId()));
    }

    /**
     * Sends only the ids of checked languages; for example, with three languages where the first
     * and third are checked, their two ids are sent. On success it closes the form and reloads the
     * list.
     */
    public void updateDriverLanguages(Long driverId, List<Language> languages, View view) {
        List<Long> langs = new ArrayList<>();
        for (Language language : languages) {
            if (language.checked) {
                langs.add(language.id);
            }
        }
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(this, () -> updateDriverLanguagesFromClick(driverId, languages, view)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                runOnUiThread(() -> hideWheelingProcess());
                Wrapper wrapper = null;
                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();
                        if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            runOnUiThread(() -> onLanguagesUpdated());
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                Wrapper finalWrapper = wrapper;
                runOnUiThread(() -> showResponseError(finalWrapper));
            }

            private void hideWheelingProcess() {
                getAlerts().wheelingProcessStop();
            }

            private void showResponseError(Wrapper wrapper) {
                getAlerts().showUnknownMessage(wrapper);
            }

            private void onLanguagesUpdated() {
                closeAddDriver();
                getDriversOfFirm();
            }
        };
        callback.setLockViews(view);
        // Shown again here because this method is also reached straight after a save, whose
        // callback left the spinner running.
        getAlerts().wheelingProcessShow();
        new ZuppyRestApiService(this).updateDriverLanguages(callback, driverId, langs);
    }

    /**
     * Changes nothing in the list while driverList is null; an empty list shows the no-driver
     * panel instead of the recycler.
     */
    public void updateUI() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (driverList != null) {
            if (driverList.size() == 0) {
                noResult();
                return;
            }
            // The adapter is built once; after that it only receives the new list and is told that
            // the whole data set changed.
            if (driverRecyclerAdapter == null) {
                driverRecyclerAdapter = new DriverRecyclerAdapter(this, driverList, this);
                recyclerView.setAdapter(driverRecyclerAdapter);
            } else {
                driverRecyclerAdapter.setList(driverList);
                driverRecyclerAdapter.notifyDataSetChanged();
            }
            hide();
        }
    }

}
