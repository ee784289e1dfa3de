package com.minozo.busbankdriver.ui.activity;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.model.LatLng;
import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.PassengerListRow;
import com.minozo.busbankdriver.model.UetdsTrip;
import com.minozo.busbankdriver.model.Wrapper;
import com.minozo.busbankdriver.service.CustomCallback;
import com.minozo.busbankdriver.service.ZuppyRestApiService;
import com.minozo.busbankdriver.ui.adapter.UetdsTripAdapter;
import com.minozo.busbankdriver.ui.dialog.PdfViewer;
import com.minozo.busbankdriver.ui.fragment.AddUetdsTripFragment;
import com.minozo.busbankdriver.ui.fragment.PassengerListFragment;
import com.minozo.busbankdriver.utils.Constants;
import com.minozo.busbankdriver.utils.Helper;
import com.minozo.busbankdriver.utils.Logger;

import java.util.Collections;
import java.util.List;

import retrofit2.Response;

/**
 * Displays the list of UETDS trips.
 */
public class UetdsTripsActivity extends BaseActivity
        implements AddUetdsTripFragment.AddUetdsTripFragmentListener {
    final private static String TAG = "UetdsTripsActivity";

    private AddUetdsTripFragment addTripFragment;
    private List<UetdsTrip> tripList;
    private PdfViewer pdfViewer;
    private PassengerListFragment passengerListFragment;

    /* UI references */
    private ConstraintLayout layoutNotFound;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private UetdsTripAdapter uetdsTripAdapter;

    /* Event handlers */
    private View.OnClickListener detailOnClick = view -> onDetailClicked(view);
    private View.OnClickListener removeOnClick = view -> onRemoveClicked(view);
    private View.OnClickListener showDocumentClick = view -> onShowDocumentClicked(view);

    /**
     * Retries cancelling the UETDS trip.
     */
    private void retryCancelUetdsTrip(long id, View view) {
        cancelUetdsTrip(id, view);
    }

    /**
     * Requests the list of passengers of the trip again.
     *
     * @param id    Trip id
     * @param count Vehicle seat count
     */
    private void retryGetPassengersOfTrip(long id, int count) {
        getPassengersOfTrip(id, count);
    }

    /**
     * Requests the UETDS trips again.
     *
     * @param showWheeling Should progress bar be displayed?
     */
    private void retryGetUetdsTrip(boolean showWheeling) {
        getUetdsTrip(showWheeling);
    }

    /**
     * Reloads trips list. For the swipe to refresh event.
     */
    private void refreshUetdsTrips() {
        getUetdsTrip(true);
    }

    /**
     * On add trip button click event.
     *
     * @param view View
     */
    private void onAddTripClicked(View view) {
        addTrip();
    }

    /**
     * On detail click event. Shows the passenger list of the UETDS trip.
     *
     * @param view View
     */
    private void onDetailClicked(View view) {
        if (view.getTag() != null) {
            UetdsTrip uetdsTrip = findUetdsTrip(view.getTag());
            if (uetdsTrip != null) {
                // The vehicle's seat count is passed along with the trip id to the passenger list.
                // The trip's vehicle must be non-null.
                getPassengersOfTrip(uetdsTrip.getId(), uetdsTrip.getVehicle().getSeatCount());
            }
        }
    }

    /**
     * Request to cancel the UETDS trip after the user approves the event.
     *
     * @param uetdsTrip TRIP
     * @param view      View
     */
    private void confirmCancelUetdsTrip(UetdsTrip uetdsTrip, View view) {
        // This is reached only after the user confirms the dialog in onRemoveClicked.
        cancelUetdsTrip(uetdsTrip.getId(), view);
    }

    /**
     * After clicking on the delete button, ask the user for confirmation.
     *
     * @param view View
     */
    private void onRemoveClicked(View view) {
        if (view.getTag() != null) {
            UetdsTrip uetdsTrip = findUetdsTrip(view.getTag());
            if (uetdsTrip != null) {
                getAlerts().showConfirmationDialog(getString(R.string.are_you_sure_cancel_uetds_trip),
                        () -> confirmCancelUetdsTrip(uetdsTrip, view));
            }
        }
    }

    /**
     * On show document click event.
     *
     * @param view View
     */
    private void onShowDocumentClicked(View view) {
        if (view.getTag() != null) {
            UetdsTrip uetdsTrip = findUetdsTrip(view.getTag());
            if (uetdsTrip != null) {
                showDocument(uetdsTrip.getId(), view);
            }
        }
    }

    /**
     * Retries showing the trip document.
     *
     * @param id ID
     */
    private void retryShowDocument(long id, View view) {
        showDocument(id, view);
    }

    /**
     * Shows the fragment for adding a UETDS trip.
     */
    private void addTrip() {
        // The last location can be null, and then the fragment is created with a null LatLng.
        Location location = Application.getLastLocation();
        LatLng latLng = null;
        if (location != null) {
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
        }
        // Any previous add fragment is dismissed before the reference is overwritten, because
        // closeFragment and onSaveInstanceState only know the current one.
        if (addTripFragment != null) {
            addTripFragment.dismiss();
        }
        addTripFragment = AddUetdsTripFragment.newInstance(latLng);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.containerPage, addTripFragment);
        ft.addToBackStack(null);
        // commitAllowingStateLoss lets the add go ahead even after the activity state was saved,
        // where commit() would throw IllegalStateException. In that case the fragment is not
        // restored after recreation.
        ft.commitAllowingStateLoss();
    }

    /**
     * Sends request to cancel UETDS trip.
     *
     * @param id ID
     */
    private void cancelUetdsTrip(long id, View view) {
        final ZuppyRestApiService zuppyRestApiService = new ZuppyRestApiService(this);
        CustomCallback<Wrapper> customCallback = new CustomCallback<Wrapper>(this, () -> retryCancelUetdsTrip(id, view)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                // The progress indicator is stopped first, before the result is checked, so every
                // outcome clears it.
                runOnUiThread(() -> stopWheelingProcess());
                Wrapper wrapper = null;
                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();
                        // The status is compared as the string "200". Any other status, a null
                        // body, or an exception falls through to the error message below, which
                        // may receive a null wrapper.
                        if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            runOnUiThread(() -> reloadTrips());
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                // wrapper is reassigned above, so the lambda needs this effectively final copy.
                Wrapper finalWrapper = wrapper;
                runOnUiThread(() -> showCancelError(finalWrapper));
            }

            /**
             * Stops the processing message.
             */
            private void stopWheelingProcess() {
                getAlerts().wheelingProcessStop();
            }

            /**
             * Request to reload UETDS trips.
             */
            private void reloadTrips() {
                getUetdsTrip(true);
            }

            /**
             * Shows the message when an error occurs during cancellation.
             *
             * @param wrapper Wrapper
             */
            private void showCancelError(Wrapper wrapper) {
                getAlerts().showUnknownMessage(wrapper);
            }
        };
        customCallback.setLockViews(view);
        getAlerts().wheelingProcessShow();
        zuppyRestApiService.cancelUetdsTrip(customCallback, id);
    }

    /**
     * Returns UETDS Trip object.
     *
     * @param tag Trip Id
     */
    private UetdsTrip findUetdsTrip(Object tag) {
        // The tag must be a boxed Long; an Integer or any other type throws ClassCastException
        // here. tripList must already be loaded, which holds because rows exist only after
        // updateUI has built the adapter from it.
        long id = (long) tag;
        for (UetdsTrip uetdsTrip : tripList) {
            if (id == uetdsTrip.getId()) {
                return uetdsTrip;
            }
        }
        return null;
    }

    /**
     * Requests the passenger list of the trip.
     *
     * @param id    UETDS trip id
     * @param count Vehicle seat count
     */
    private void getPassengersOfTrip(long id, final int count) {
        getAlerts().wheelingProcessShow();

        // The retry lambda repeats the whole request with the same id and seat count.
        CustomCallback callback = new CustomCallback<List<PassengerListRow>>(this,
                () -> retryGetPassengersOfTrip(id, count)) {
            @Override
            public void onResponse(Response<List<PassengerListRow>> response) {
                runOnUiThread(() -> stopWheelingProcess());
                if (response.isSuccessful()) {
                    try {
                        List<PassengerListRow> rowList = response.body();
                        runOnUiThread(() -> showPassengerList(rowList, count, id));
                        return;
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                runOnUiThread(() -> showPassengersError());
            }

            /**
             * Stops the processing message.
             */
            private void stopWheelingProcess() {
                getAlerts().wheelingProcessStop();
            }

            /**
             * Shows the passenger list dialog.
             *
             * @param rowList Passenger List
             * @param count   Vehicle seat count
             * @param id      Trip ID
             */
            private void showPassengerList(List rowList, int count, long id) {
                passengerListFragment = PassengerListFragment.newInstance(rowList, count, id, true);
                passengerListFragment.show(getSupportFragmentManager(), passengerListFragment.getTag());

            }

            /**
             * Shows the message about the error in retrieving the passenger list.
             */
            private void showPassengersError() {
                getAlerts().showUnknownMessage(null);
            }

        };

        final ZuppyRestApiService zuppyRestApiService = new ZuppyRestApiService(this);
        zuppyRestApiService.getPassengersOfUetdsTrip(callback, String.valueOf(id));
    }

    /**
     * Get the list of UETDS trips.
     *
     * @param showWheeling Should progress bar be displayed?
     */
    private void getUetdsTrip(final boolean showWheeling) {
        // The progress indicator is shown only when requested, and onResponse stops it under the
        // same flag, so the show and stop calls stay paired.
        if (showWheeling) {
            getAlerts().wheelingProcessShow();
        }

        CustomCallback customCallback = new CustomCallback<List<UetdsTrip>>(this,
                () -> retryGetUetdsTrip(showWheeling), false) {
            @Override
            public void onResponse(@NonNull Response<List<UetdsTrip>> response) {
                if (showWheeling) {
                    runOnUiThread(() -> stopWheelingProcess());
                }
                if (response.isSuccessful()) {
                    // The list is replaced as a whole, so later row clicks look up their ids in
                    // the latest load. The sort that follows puts ids 3, 7, 5 in the order 7, 5,
                    // 3.
                    tripList = response.body();

                    // Newest trips (highest id) first
                    Collections.sort(tripList, (p1, p2) -> Long.compare(p2.getId(), p1.getId()));

                    runOnUiThread(() -> updateUiAfterLoad());
                } else {
                    runOnUiThread(() -> showTripsError());
                }
            }

            /**
             * Stops the processing message.
             */
            private void stopWheelingProcess() {
                getAlerts().wheelingProcessStop();
            }

            /**
             * Performs visual operations after trip loading is complete.
             */
            private void updateUiAfterLoad() {
                updateUI();
            }

            /**
             * Shows the message about the error while loading the trips.
             */
            private void showTripsError() {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (uetdsTripAdapter != null) {
                    hide();
                } else {
                    noResult();
                }
                getAlerts().showUnknownMessage(false);
            }
        };

        // The list stays hidden behind the loading text until a response arrives.
        loading();
        final ZuppyRestApiService zuppyRestApiService = new ZuppyRestApiService(this);
        zuppyRestApiService.getUetdsTrips(customCallback);
    }

    /**
     * it initializes variables and adjusts the screen components.
     */
    private void init() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        layoutNotFound = findViewById(R.id.layoutNotFound);

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light, android.R.color.holo_green_dark, android.R.color.holo_purple);

        swipeRefreshLayout.setOnRefreshListener(() -> refreshUetdsTrips());

        findViewById(R.id.textViewAddTrip).setOnClickListener((view) -> onAddTripClicked(view));
    }

    /**
     * Shows the UETDS trip document.
     *
     * @param id ID
     */
    private void showDocument(long id, View view) {
        CustomCallback<Wrapper> customCallback = new CustomCallback<Wrapper>(this, () -> retryShowDocument(id, view)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                runOnUiThread(() -> stopWheelingProcess());
                if (response.isSuccessful()) {
                    try {
                        Wrapper wrapper = response.body();
                        // Only a body that carries a file reaches the viewer. Any other response
                        // shows an error message once the progress indicator has stopped.
                        if (wrapper != null && wrapper.getData().getFile() != null) {
                            String file = wrapper.getData().getFile();
                            runOnUiThread(() -> openTripDocument(file));
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                runOnUiThread(() -> getAlerts().showUnknownMessage(null));
            }

            /**
             * Stops the processing message.
             */
            private void stopWheelingProcess() {
                getAlerts().wheelingProcessStop();
            }

            /**
             * Displays the trip document.
             *
             * @param file File
             */
            private void openTripDocument(String file) {
                // An open viewer is closed first, so at most one document is shown at a time.
                if (pdfViewer != null && pdfViewer.isShowing()) {
                    pdfViewer.dismiss();
                }
                // An empty file string shows the not-found message instead of an empty viewer.
                if (!Helper.isStringEmpty(file)) {
                    pdfViewer = new PdfViewer(self, getString(R.string.uetds_trip_detail), file, null);
                    pdfViewer.show();
                } else {
                    getAlerts().showErrorMessage(getString(R.string.not_found_file));
                }
            }
        };

        customCallback.setLockViews(view);
        getAlerts().wheelingProcessShow();

        final ZuppyRestApiService zuppyRestApiService = new ZuppyRestApiService(this);
        zuppyRestApiService.getUetdsTripDetailDocument(customCallback, id);
    }

    /**
     * It configures the displayed data on the screen as UETDS trip information.
     */
    private void updateUI() {
        // The swipe indicator is cleared before the empty check, so it stops on both the empty and
        // the filled path.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        // An empty result shows the no-trip text and leaves any existing adapter untouched.
        if (tripList.size() == 0) {
            noResult();
            return;
        }

        // The adapter is created once and reused afterwards. Later loads only swap its list and
        // notify it.
        if (uetdsTripAdapter == null) {
            uetdsTripAdapter = new UetdsTripAdapter(this, tripList, detailOnClick, removeOnClick, showDocumentClick);
            recyclerView.setAdapter(uetdsTripAdapter);
        } else {
            uetdsTripAdapter.updateList(tripList);
            uetdsTripAdapter.notifyDataSetChanged();
        }
        hide();
    }

    /**
     * Closes the add UETDS trip fragment.
     *
     * @param refresh Should the UETDS trip list be updated?
     */
    @Override
    public void close(boolean refresh) {
        closeFragment();
        if (refresh) {
            getUetdsTrip(true);
        }
    }

    /**
     * Removes the add trip fragment.
     */
    public void closeFragment() {
        getSupportFragmentManager().popBackStack();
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
        textView.setText(getString(R.string.no_trip));
        layoutNotFound.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * @param savedInstanceState The data most recently supplied in on Save Instance State(Bundle).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_uetds_trips);

        init();
        // This takes back the fragment instance the FragmentManager recreated, so closeFragment
        // can still remove it after a configuration change.
        if (savedInstanceState != null) {
            this.addTripFragment = (AddUetdsTripFragment) getSupportFragmentManager()
                    .getFragment(savedInstanceState, "addTripFragment");
        }
        getUetdsTrip(true);
    }

    /**
     * @param outState state of activity
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // putFragment only accepts a fragment that is currently added, so a dismissed or
        // never-shown one is skipped.
        if (this.addTripFragment != null && addTripFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "addTripFragment", addTripFragment);
        }
        super.onSaveInstanceState(outState);
    }
}
