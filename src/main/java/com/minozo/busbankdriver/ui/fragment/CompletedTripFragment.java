/*
 * Shows completed trips in a pull-to-refresh RecyclerView, with a shared panel that shows
 * "loading" or "no trip" text in place of the list. Trips arrive through bind, which may come
 * before or after the view exists; isCreated and the tripList check in onCreateView make updateUI
 * run once the views are there. Pull-to-refresh shows the loading state and asks the hosting
 * TripsActivity for trips. updateUI stops the spinner and handles an empty list, the first fill or
 * a refresh. The host must be a TripsActivity.
 */
package com.minozo.busbankdriver.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.Trip;
import com.minozo.busbankdriver.ui.activity.TripsActivity;
import com.minozo.busbankdriver.ui.adapter.TripRecyclerAdapter;
import com.minozo.busbankdriver.utils.IResultLayout;

import java.util.List;

public class CompletedTripFragment extends Fragment implements IResultLayout {

    private static final String TAG = "CompletedTripFragment";

    /**
     * Read from saved state or the arguments and written back on save.
     */
    private int num;

    private List<Trip> tripList;

    private RecyclerView recyclerView;
    private TripRecyclerAdapter adapter;

    private ConstraintLayout layoutNotFound;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Until the view is built, bind only stores the list.
     */
    private boolean isCreated = false;

    /**
     * Shows the loading panel first; the cast needs a TripsActivity host.
     */
    private void reloadTrips() {
        loading();

        TripsActivity tripsActivity = (TripsActivity) getActivity();
        tripsActivity.getTrips(false);
    }

    public void bind(List<Trip> tripList) {
        this.tripList = tripList;
        if(isCreated) {
            updateUI();
        }
    }

    @Override
    public void hide() {
        // Each state method returns early when the fragment is not attached; loading and noResult
        // call getString, which needs an attached fragment.
        if (getActivity() == null || !isAdded()) {return;}
        layoutNotFound.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void loading() {
        if (getActivity() == null || !isAdded()) {return;}
        ((TextView)layoutNotFound.findViewById(R.id.textViewResult)).setText(getString(R.string.loading));
        layoutNotFound.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void noResult() {
        if (getActivity() == null || !isAdded()) {return;}
        ((TextView)layoutNotFound.findViewById(R.id.textViewResult)).setText(getString(R.string.no_trip));
        layoutNotFound.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_recycler_view, container, false);

        // Saved state takes precedence over the arguments
        Bundle bundle = savedInstanceState;
        if (bundle == null && getArguments() != null)
            bundle = getArguments();
        if (bundle != null) {
            num = bundle.getInt("num");
        }

        recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        layoutNotFound = v.findViewById(R.id.layoutNotFound);

        swipeRefreshLayout = v.findViewById(R.id.swipeRefreshLayout);
        // Colours the refresh spinner cycles through.
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light,
                android.R.color.holo_green_dark,
                android.R.color.holo_purple);
        swipeRefreshLayout.setOnRefreshListener(this::reloadTrips);

        // Set before the list check so that any later bind updates the UI at once.
        isCreated = true;
        if (tripList != null) {
            updateUI();
        }

        return v;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Keeps num so that onCreateView can restore it from savedInstanceState.
        outState.putInt("num", num);
        super.onSaveInstanceState(outState);
    }

    /**
     * Does nothing before the view exists or when the list is empty.
     */
    public void scrollToTop() {
        if(recyclerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null && adapter.getItemCount() != 0) {
                recyclerView.smoothScrollToPosition(0);
            }
        }
    }

    public void updateUI() {
        // The spinner is stopped first so it also stops when the result is empty.
        if(swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        // An empty list shows the no-trip panel and returns before the adapter is touched.
        if(tripList.size() == 0) {
            noResult();
            return;
        }

        // First fill: scrolls to the first highlighted trip, e.g. index 3 if that is the first
        // with isHighlight, else to 0.
        if(adapter == null) {
            adapter = new TripRecyclerAdapter((TripsActivity)getActivity(), tripList);
            recyclerView.setAdapter(adapter);

            int highlightedPos = 0;
            for (int i = 0; i < tripList.size(); i++) {
                if(tripList.get(i).isHighlight()) {
                    highlightedPos = i;
                    break;
                }
            }
            recyclerView.smoothScrollToPosition(highlightedPos);
        }
        else {
            // Later fills swap the list and redraw everything without scrolling.
            adapter.setList(tripList);
            adapter.notifyDataSetChanged();
        }

        // Shows the list and hides the status panel.
        hide();
    }
}
