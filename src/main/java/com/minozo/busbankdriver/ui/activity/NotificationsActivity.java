/*
 * Shows the server's notification list in a RecyclerView, with one placeholder layout whose text
 * reads either "loading" or "no notification". onCreate wires the views, then either restores the
 * list saved in the instance state or fetches it with the loading wheel shown. updateFromServer
 * builds a callback that stores the response body in notificationList and posts showCurrent to the
 * UI thread. showCurrent then picks between the list and the placeholder. A pull-to-refresh
 * fetches again without the wheel. The same list field is read by updateUI and written out in
 * onSaveInstanceState.
 */
package com.minozo.busbankdriver.ui.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.Notification;
import com.minozo.busbankdriver.service.CustomCallback;
import com.minozo.busbankdriver.service.ZuppyRestApiService;
import com.minozo.busbankdriver.ui.adapter.NotificationAdapter;
import com.minozo.busbankdriver.ui.widget.slidingmenu.lib.SlidingMenuHelper;
import com.minozo.busbankdriver.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class NotificationsActivity extends BaseActivity {

    public static final String TAG = "NotificationsActivity";

    private RecyclerView recyclerView;
    private ConstraintLayout layoutNotFound;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created on the first non-empty list and reused after that, so the RecyclerView keeps a
     * single adapter.
     */
    private NotificationAdapter notificationAdapter;
    /**
     * Null means nothing has been loaded yet. onCreate and showCurrent test for null to choose
     * between fetching and drawing.
     */
    private List<Notification> notificationList;

    ///////////////////////////////////////////////////////////////////////////
    // Click events
    ///////////////////////////////////////////////////////////////////////////

    private void onBackClicked(View anyView) {
        onBackPressed();
    }

    /**
     * Passed to CustomCallback as the retry action. It keeps the first call's loading flag, so
     * retrying the first load shows the wheel again.
     */
    private void retryUpdateFromServer(boolean loading) {
        updateFromServer(loading);
    }

    /**
     * The swipe layout draws its own spinner, so the wheel is not shown here.
     */
    private void onRefreshRequested() {
        updateFromServer(false);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Business
    ///////////////////////////////////////////////////////////////////////////

    private void init() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        layoutNotFound = findViewById(R.id.layoutNotFound);

        findViewById(R.id.backView).setOnClickListener(this::onBackClicked);

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light,
                android.R.color.holo_green_dark,
                android.R.color.holo_purple);
        swipeRefreshLayout.setOnRefreshListener(this::onRefreshRequested);
    }

    private void updateFromServer(boolean loading) {
        ZuppyRestApiService restApiService = new ZuppyRestApiService(this);

        // The retry lambda captures this call's loading value, not a fresh one.
        CustomCallback<List<Notification>> callback = new CustomCallback<List<Notification>>(this, () -> retryUpdateFromServer(loading)) {

            private void stopProgress() {
                NotificationsActivity.this.getAlerts().wheelingProcessStop();
            }

            private void refreshUi() {
                // The helper field comes from BaseActivity and may be null, so the menu update is
                // skipped when it is missing.
                SlidingMenuHelper slidingMenuHelper = NotificationsActivity.this.slidingMenuHelper;
                if (slidingMenuHelper != null)
                    slidingMenuHelper.updateData();
                updateUI();
            }

            private void showUnknownError() {
                NotificationsActivity.this.getAlerts().showUnknownMessage(null);
            }

            // With no list held, for example after a failed first load, this stops the swipe
            // spinner and shows the "no notification" text. Otherwise updateUI stops the spinner.
            private void showCurrent() {
                if (notificationList != null) {
                    refreshUi();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    noResult();
                }
            }

            @Override
            public void onResponse(@NonNull Response<List<Notification>> response) {
                // The wheel is stopped before the success check, so it also closes on error
                // responses. An unsuccessful response shows the list held so far, if any.
                if (loading) runOnUiThread(this::stopProgress);
                if (!response.isSuccessful()) {
                    runOnUiThread(this::showCurrent);
                    return;
                }
                try {
                    // The field is replaced on the callback's thread, and kept when the body is
                    // null. Only the UI refresh is posted to the main thread.
                    List<Notification> body = response.body();
                    if (body != null) notificationList = body;
                    runOnUiThread(this::showCurrent);
                } catch (Exception ex) {
                    Logger.e(TAG, ex);
                    runOnUiThread(this::showUnknownError);
                }
            }
        };
        // The wheel and the loading placeholder are set before the request is queued. The
        // placeholder stays visible until showCurrent replaces it.
        if (loading) getAlerts().wheelingProcessShow();
        loading();
        restApiService.getAllNotifications(callback);
    }

    private void updateUI() {
        // A refresh that ends here would otherwise leave the swipe spinner turning.
        if (swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
        // Requires a non-null list. Each caller (showCurrent and onCreate) checks for null first.
        int size = notificationList.size();
        if (size == 0) {
            noResult();
        } else {
            // The first time, the adapter is built around the list. Later loads pass the new list
            // in and redraw everything with notifyDataSetChanged.
            if (notificationAdapter == null) {
                notificationAdapter = new NotificationAdapter(this, notificationList);
                recyclerView.setAdapter(notificationAdapter);
            } else {
                notificationAdapter.setList(notificationList);
                notificationAdapter.notifyDataSetChanged();
            }
            hide();
        }
    }

    public void hide() {
        layoutNotFound.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Shares the placeholder with noResult; only the text differs. Both hide the list.
     */
    public void loading() {
        TextView textViewResult = layoutNotFound.findViewById(R.id.textViewResult);
        textViewResult.setText(getString(R.string.loading));
        layoutNotFound.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    public void noResult() {
        TextView textViewResult = layoutNotFound.findViewById(R.id.textViewResult);
        textViewResult.setText(getString(R.string.no_notification));
        layoutNotFound.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    ///////////////////////////////////////////////////////////////////////////
    // App Lifecycle
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        init();
        if (savedInstanceState != null) {
            // The key matches the one written in onSaveInstanceState.
            notificationList = savedInstanceState.getParcelableArrayList("notifications");
        }
        // A restored list is drawn without any network call. A missing or null one starts a fetch
        // with the wheel.
        if (notificationList == null) {
            updateFromServer(true);
        } else {
            updateUI();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle state) {
        // The cast needs the held list to be an ArrayList or null. A null list is saved as null,
        // so after recreation the screen fetches again.
        state.putParcelableArrayList("notifications", (ArrayList<? extends Parcelable>) notificationList);
        super.onSaveInstanceState(state);
    }

}
