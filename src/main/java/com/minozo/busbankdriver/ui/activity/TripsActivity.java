/*
 * Shows a driver's trips in two swipeable pages and lets the driver open a trip's details, end a
 * trip offer, pay for a trip or call a passenger. onCreate calls init, which wires the pager and
 * tabs, and then getTrips fetches the trip list into tripList. updateUI splits that list between
 * the two page fragments and relabels the tabs with counts. End-trip and payment requests refetch
 * the list on success, and a trip's detail opens as a back-stacked fragment over the pager. Push
 * dialogs either re-highlight a trip here or start another activity with the same tabIndex and
 * highlightItemId extras.
 */
package com.minozo.busbankdriver.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.Passenger;
import com.minozo.busbankdriver.model.Trip;
import com.minozo.busbankdriver.model.Wrapper;
import com.minozo.busbankdriver.service.CustomCallback;
import com.minozo.busbankdriver.service.ZuppyRestApiService;
import com.minozo.busbankdriver.service.voip.TwilioService;
import com.minozo.busbankdriver.ui.fragment.CompletedTripFragment;
import com.minozo.busbankdriver.ui.fragment.PendingTripFragment;
import com.minozo.busbankdriver.ui.fragment.TripDetailFragment;
import com.minozo.busbankdriver.utils.Constants;
import com.minozo.busbankdriver.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

public class TripsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private static final String TAG = "TripsActivity";
    private static final int permissionCallCode = 1345;

    private TwilioService twilioService;
    private LinearLayout layoutTab1;
    private LinearLayout layoutTab2;
    private TextView textViewPendingTripsCount;
    private TextView textViewCompletedTripsCount;
    private ViewPager viewPager;
    /**
     * Pager page to show after each refresh. It starts at page 1, comes from the saved state or
     * intent extras, and is updated by onPageSelected.
     */
    private int selectedPage = 1;
    /**
     * Id of the trip to mark highlighted on the next render; updateTripsUi sets it back to 0 after
     * one render, so a highlight applies once per request.
     */
    private long highlightItemId = 0;
    private CompletedTripFragment completedTripFragment;
    private PendingTripFragment pendingTripFragment;
    /**
     * Last list returned by getTrips; it is set to null when the request fails, and only updateUI
     * reads it.
     */
    private List<Trip> tripList;

    private void init() {
        layoutTab1 = findViewById(R.id.layoutTab1);
        layoutTab2 = findViewById(R.id.layoutTab2);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setVisibility(View.VISIBLE);
        // On a restore, the adapter constructor re-links the two fragment fields before any
        // getItem call.
        viewPager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(this);
        // The limit exceeds the page count, so both pages stay instantiated and updateUI can bind
        // both fragment fields on every refresh.
        viewPager.setOffscreenPageLimit(2);
        layoutTab1.setOnClickListener(this::onPendingTabClicked);
        layoutTab2.setOnClickListener(this::onCompletedTabClicked);
        textViewPendingTripsCount = findViewById(R.id.textViewPendingTripsCount);
        textViewCompletedTripsCount = findViewById(R.id.textViewCompletedTripsCount);
    }

    private void updateUI() {
        int upcomingLimit = highlightItemId < 0 ? -1 : highlightItemId == 0 ? 0 : 1;
        List<Trip> trips = new ArrayList<>();
        List<Trip> oldTrips = new ArrayList<>();

        // Past trips go to oldTrips and non-past trips only when started or ended go to trips;
        // every other trip is dropped from both pages. A highlight flag is set only on a kept trip
        // whose id matches.
        for (Trip trip : tripList) {
            if (trip.isPast()) {
                oldTrips.add(trip);
                if (this.highlightItemId == trip.getId()) {
                    trip.setHighlight(true);
                }
            } else if (trip.getStatus() == Trip.STATUS_STARTED || trip.getStatus() == Trip.STATUS_ENDED) {
                trips.add(trip);
                if (this.highlightItemId == trip.getId()) {
                    trip.setHighlight(true);
                }
            }
        }

        // Both lists are ordered newest update first, for example update times 300, 100 and 200
        // sort to 300, 200, 100.
        Collections.sort(trips, (o1, o2) -> Long.compare(o2.getUpdateTime().getTime(), o1.getUpdateTime().getTime()));
        Collections.sort(oldTrips, (o1, o2) -> Long.compare(o2.getUpdateTime().getTime(), o1.getUpdateTime().getTime()));

        // trips goes to the fragment on page 1 and oldTrips to the one on page 0, as the adapter's
        // getItem assigns them.
        pendingTripFragment.bind(trips);
        completedTripFragment.bind(oldTrips);

        viewPager.setCurrentItem(selectedPage, false);

        // Both labels are reset first, so a tab whose list became empty loses the count from an
        // earlier render.
        textViewPendingTripsCount.setText(getString(R.string.future));
        textViewCompletedTripsCount.setText(getString(R.string.history));

        if (trips.size() > 0) {
            // For three trips the label reads as the plain string followed by " (3)"; the orange
            // span runs from the "(" to the end, colouring only "(3)".
            String text = String.format("%s (%s)", getString(R.string.future), trips.size());
            SpannableString wordtoSpan = new SpannableString(text);
            wordtoSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.orange)),
                    text.indexOf("("), text.length(), 0);
            textViewPendingTripsCount.setText(wordtoSpan);
        }

        if (oldTrips.size() > 0) {
            String text = String.format("%s (%s)", getString(R.string.history), oldTrips.size());
            SpannableString wordtoSpan = new SpannableString(text);
            wordtoSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.orange)),
                    text.indexOf("("), text.length(), 0);
            textViewCompletedTripsCount.setText(wordtoSpan);
        }
    }

    /**
     * Uses the dialer with a "tel:+" prefix before the stored number when direct calling is
     * enabled; otherwise places the call through the lazily created TwilioService, using the
     * passenger id and "first last" as the display name.
     */
    public void call(Passenger passenger) {
        if (Application.getDirectCallEnabled(this)) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+" + passenger.getPhone())));
        } else {
            getTwilioService().call(
                    self,
                    passenger.getId(),
                    passenger.getFirstName() + " " + passenger.getLastName());
        }
    }

    public void closeFragment() {
        // Removes every fragment the support manager holds, each in its own transaction.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    public void endTripOffer(final long id, final View view) {
        // The spinner shown here is stopped at the start of onResponse. The retry action passed to
        // the callback re-enters this method with the same id and view.
        getAlerts().wheelingProcessShow();
        ZuppyRestApiService service = new ZuppyRestApiService(this);

        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(this,
                () -> onEndTripClicked(id, view)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                runOnUiThread(() -> hideProgress());
                Wrapper responseWrapper = null;

                // Only a successful HTTP response whose body status equals CODE_SUCCESS clears the
                // current state and refetches. Everything else falls through to the unknown-error
                // message: a failed call, a null body, another status or a thrown exception. That
                // path passes whatever wrapper was read, which may be null.
                if (response.isSuccessful()) {
                    try {
                        responseWrapper = response.body();
                        if (responseWrapper != null && responseWrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            Application.clearCurrentState(TripsActivity.this);
                            // UI work from the callback is posted to the UI thread. The refresh
                            // calls getTrips(true), which shows its own spinner.
                            runOnUiThread(() -> refreshTrips());
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }

                Wrapper finalResponseWrapper = responseWrapper;
                runOnUiThread(() -> showUnknownError(finalResponseWrapper));
            }

            private void hideProgress() {
                getAlerts().wheelingProcessStop();
            }

            private void refreshTrips() {
                getTrips(true);
            }

            private void showUnknownError(Wrapper responseWrapper) {
                getAlerts().showUnknownMessage(responseWrapper);
            }
        };

        callback.setLockViews(view);
        service.endOfferTrip(callback, id);
    }

    /**
     * showProgress decides both whether the spinner is shown here and whether onResponse stops it,
     * so the two stay paired. Retries keep the same flag.
     */
    public void getTrips(boolean showProgress) {
        if (showProgress) {
            getAlerts().wheelingProcessShow();
        }

        ZuppyRestApiService service = new ZuppyRestApiService(this);
        service.getTrips(new CustomCallback<List<Trip>>
                (this, () -> retryGetTrips(showProgress), false) {
            @Override
            public void onResponse(@NonNull Response<List<Trip>> response) {
                if (showProgress) {
                    runOnUiThread(() -> hideProgress());
                }

                if (response.isSuccessful()) {
                    // tripList is assigned before the render is posted, and updateUI reads it from
                    // the UI thread.
                    tripList = response.body();
                    runOnUiThread(() -> updateTripsUi());
                } else {
                    tripList = null;
                    runOnUiThread(() -> showTripsError());
                }
            }

            private void hideProgress() {
                getAlerts().wheelingProcessStop();
            }

            // The highlight id is cleared only after rendering, so the matching trip is marked in
            // this render and not in later ones.
            private void updateTripsUi() {
                updateUI();
                highlightItemId = 0;
            }

            private void showTripsError() {
                getAlerts().showUnknownMessage(false);
            }
        });
    }

    public TwilioService getTwilioService() {
        if (twilioService == null) {
            twilioService = new TwilioService();
        }

        return twilioService;
    }

    /**
     * Follows the same flow as endTripOffer: spinner, retry through onMakePaymentClicked, a state
     * clear and refetch on CODE_SUCCESS, and the unknown-error message for anything else.
     */
    public void makePaymentForTrip(final long id, final View view) {
        getAlerts().wheelingProcessShow();
        ZuppyRestApiService service = new ZuppyRestApiService(this);
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(this,
                () -> onMakePaymentClicked(id, view)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                runOnUiThread(() -> hideProgress());
                Wrapper responseWrapper = null;

                if (response.isSuccessful()) {
                    try {
                        responseWrapper = response.body();
                        if (responseWrapper != null && responseWrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            Application.clearCurrentState(TripsActivity.this);
                            runOnUiThread(() -> refreshTrips());
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }

                Wrapper finalResponseWrapper = responseWrapper;
                runOnUiThread(() -> showUnknownError(finalResponseWrapper));
            }

            private void hideProgress() {
                getAlerts().wheelingProcessStop();
            }

            private void refreshTrips() {
                getTrips(true);
            }

            private void showUnknownError(Wrapper responseWrapper) {
                getAlerts().showUnknownMessage(responseWrapper);
            }
        };

        callback.setLockViews(view);
        // The id is sent together with the fixed values 0 and true.
        service.makePaymentForTrip(callback, id, 0, true);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // Detail fragments added by showDetail sit on the back stack, so Back closes them first
        // and only leaves the activity when none remain.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trips);

        // With no saved state, the launching intent's extras are read instead. That lets
        // navigateToPushTarget's tabIndex and highlightItemId extras select the page and highlight
        // on a fresh start.
        if (savedInstanceState == null) {
            if (getIntent().getExtras() != null) {
                savedInstanceState = getIntent().getExtras();
            } else {
                savedInstanceState = null;
            }
        }

        if (savedInstanceState != null) {
            selectedPage = savedInstanceState.getInt("tabIndex");
            // onSaveInstanceState stores only tabIndex, so after a restore this reads the Bundle
            // default of 0 and nothing is highlighted.
            highlightItemId = savedInstanceState.getLong("highlightItemId");
        }

        // init must run before getTrips, because updateUI uses the pager, the fragments and the
        // count views that init sets up.
        init();
        getTrips(true);
    }

    /**
     * Required by the page-change listener; only page selection needs handling.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int selectedPage) {
        // Page 0 highlights layoutTab1 and page 1 highlights layoutTab2, with the other tab reset
        // to white.
        if (selectedPage == 0) {
            layoutTab1.setBackground(getDrawable(R.drawable.filter_button_background));
            layoutTab2.setBackground(getDrawable(R.color.white));
        } else {
            layoutTab1.setBackground(getDrawable(R.color.white));
            layoutTab2.setBackground(getDrawable(R.drawable.filter_button_background));
        }

        // Recording the page lets updateUI keep the user on it after a refresh, and lets it be
        // saved across recreation.
        this.selectedPage = selectedPage;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Only the page is persisted; the highlight is meant for one render.
        savedInstanceState.putInt("tabIndex", selectedPage);
    }

    public void showDetail(final Trip trip) {
        ZuppyRestApiService service = new ZuppyRestApiService(self);

        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(self,
                () -> retryShowDetail(trip)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                Wrapper responseWrapper = response.body();

                if (responseWrapper != null) {
                    // A body with a success flag opens the detail. Otherwise, a detail message is
                    // shown as is, and a null body or a body without a message gets the
                    // unknown-error message.
                    if (response.isSuccessful() && responseWrapper.isSuccess()) {
                        Trip trip = responseWrapper.getData().getTrip();
                        runOnUiThread(() -> openTripDetail(trip));
                        return;
                    } else if (responseWrapper.getDetailMessage() != null) {
                        runOnUiThread(() -> showDetailError(responseWrapper));
                        return;
                    }
                }

                runOnUiThread(() -> showUnknownError(responseWrapper));
            }

            private void openTripDetail(Trip trip) {
                TripDetailFragment fragment = TripDetailFragment.newInstance(trip);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The detail is added over containerPage rather than replacing it. Back-stacking
                // it lets onBackPressed remove it.
                transaction.add(R.id.containerPage, fragment);
                transaction.addToBackStack(null);
                // Allowing state loss lets the commit go ahead even when the response arrives
                // after the activity state has been saved.
                transaction.commitAllowingStateLoss();
            }

            private void showDetailError(Wrapper responseWrapper) {
                getAlerts().showErrorMessage(responseWrapper.getDetailMessage());
            }

            private void showUnknownError(Wrapper responseWrapper) {
                getAlerts().showUnknownMessage(responseWrapper);
            }
        };

        service.getTrip(callback, String.valueOf(trip.getId()));
    }

    @Override
    public void showPushDialog(String message, Class<?> target, int tabIndex, Long highlightItemId) {
        // A dialog is not built for an activity that is already finishing.
        if (isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.new_notification));
        builder.setMessage(message);
        builder.setNegativeButton(getString(R.string.close), (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton(getString(R.string.view), (dialog, which) ->
                navigateToPushTarget(target, tabIndex, highlightItemId, dialog, which))
                .create().show();
    }

    /**
     * Used as the retry action of endTripOffer's callback.
     */
    private void onEndTripClicked(long id, View view) {
        endTripOffer(id, view);
    }

    private void retryGetTrips(boolean showProgress) {
        getTrips(showProgress);
    }

    /**
     * Tapping layoutTab1 while page 0 shows scrolls the page-0 fragment to the top; otherwise it
     * animates to page 0.
     */
    private void onPendingTabClicked(View view) {
        if (viewPager.getCurrentItem() == 0) {
            completedTripFragment.scrollToTop();
        } else {
            viewPager.setCurrentItem(0, true);
        }
    }

    /**
     * Tapping layoutTab2 while page 1 shows scrolls the page-1 fragment to the top; otherwise it
     * animates to page 1.
     */
    private void onCompletedTabClicked(View view) {
        if (viewPager.getCurrentItem() == 1) {
            pendingTripFragment.scrollToTop();
        } else {
            viewPager.setCurrentItem(1, true);
        }
    }

    private void onMakePaymentClicked(long id, View view) {
        makePaymentForTrip(id, view);
    }

    private void retryShowDetail(Trip trip) {
        showDetail(trip);
    }

    private void navigateToPushTarget(Class target, int tabIndex, Long highlightItemId,
                                      DialogInterface dialog, int which) {
        // When the target is this same activity, it stays in place: it sets the highlight, with a
        // null id becoming 0, switches tab and refetches without a spinner. Any other target is
        // started with the extras that onCreate reads, and this activity finishes.
        if (target.getName().equals(this.getClass().getName())) {
            dialog.dismiss();
            this.highlightItemId = highlightItemId != null ? highlightItemId : 0;
            viewPager.setCurrentItem(tabIndex, true);
            getTrips(false);
        } else {
            Intent intent = new Intent(this, target);
            intent.putExtra("tabIndex", tabIndex);
            intent.putExtra("highlightItemId", highlightItemId);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Holds the completed and pending trip pages.
     */
    private class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

        /**
         * After recreation, FragmentPagerAdapter reuses the restored fragments without calling
         * getItem, so the fields are re-linked here by their "num" argument: 0 for the completed
         * page and 1 for the pending page.
         */
        SimpleFragmentPagerAdapter(FragmentManager fm) {
            super(fm);

            for (Fragment fragment : fm.getFragments()) {
                if (fragment.getArguments() != null) {
                    int num = fragment.getArguments().getInt("num");
                    if (num == 0) {
                        completedTripFragment = (CompletedTripFragment) fragment;
                    } else if (num == 1) {
                        pendingTripFragment = (PendingTripFragment) fragment;
                    }
                }
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Each new fragment is tagged with the same "num" value the constructor uses to find
            // it again after a restore.
            if (position == 0) {
                Bundle bundle = new Bundle();
                completedTripFragment = new CompletedTripFragment();
                bundle.putInt("num", 0);
                completedTripFragment.setArguments(bundle);
                return completedTripFragment;
            } else if (position == 1) {
                Bundle bundle = new Bundle();
                bundle.putInt("num", 1);
                pendingTripFragment = new PendingTripFragment();
                pendingTripFragment.setArguments(bundle);
                return pendingTripFragment;
            }

            // getCount limits positions to 0 and 1, so this branch is not taken by the pager.
            return null;
        }

        // the number of the pages
        @Override
        public int getCount() {
            return 2;
        }

        // the page title
        @Override
        public CharSequence getPageTitle(int position) {
            // Tabs are drawn by the activity's own layouts, so the pager supplies no titles.
            return "";
        }
    }
}
