/*
 * Shows the pending trips that TripsActivity pushes in through bind, with a placeholder for the
 * loading and empty states and pull-to-refresh that asks the activity to reload. bind may arrive
 * before or after the view exists: a list bound earlier is drawn when onCreateView finishes, and
 * later binds redraw at once. updateUI builds the adapter on the first non-empty list and scrolls
 * to the first highlighted trip; after that it only swaps the list in. The host must be a
 * TripsActivity.
 */
package com.minozo.busbankdriver.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class PendingTripFragment extends Fragment implements IResultLayout {

    private int num;
    private boolean isCreated;
    private List<Trip> tripList;
    private TripRecyclerAdapter adapter;

    private RecyclerView recyclerView;
    private ConstraintLayout layoutNotFound;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Switches to the loading placeholder and asks the activity for trips. The new list is
     * expected back through bind, whose updateUI stops the refresh spinner.
     */
    private void refreshTrips() {

        loading();

        ((TripsActivity) getActivity()).getTrips(false);
    }

    public void bind(List<Trip> tripList) {

        this.tripList = tripList;

        // isCreated is set only in onCreateView, which shows a list bound earlier.
        if (isCreated) {

            updateUI();
        }
    }

    @Override
    public void hide() {

        // Skipped while the fragment is not attached, so no view changes happen then.
        if (getActivity() != null && isAdded()) {

            layoutNotFound.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loading() {

        if (getActivity() != null && isAdded()) {

            // The one placeholder layout is shared by the loading and the no-trip states; only its
            // text changes.
            TextView textViewResult = layoutNotFound.findViewById(R.id.textViewResult);
            textViewResult.setText(getString(R.string.loading));
            layoutNotFound.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void noResult() {

        if (getActivity() != null && isAdded()) {

            TextView textViewResult = layoutNotFound.findViewById(R.id.textViewResult);
            textViewResult.setText(getString(R.string.no_trip));
            layoutNotFound.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.layout_recycler_view, container, false);

        if (savedInstanceState == null)
            savedInstanceState = getArguments();

        if (savedInstanceState != null) {

            // num only travels through the arguments and saved state under "num".
            num = savedInstanceState.getInt("num");
        }

        recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        layoutNotFound = v.findViewById(R.id.layoutNotFound);

        swipeRefreshLayout = v.findViewById(R.id.swipeRefreshLayout);

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light, android.R.color.holo_green_dark, android.R.color.holo_purple);

        swipeRefreshLayout.setOnRefreshListener(this::refreshTrips);

        // Set before the first updateUI, so later bind calls redraw directly.
        isCreated = true;

        // A new view needs its own adapter.
        adapter = null;

        if (tripList != null)
            updateUI();

        return v;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

        outState.putInt("num", num);

        super.onSaveInstanceState(outState);
    }

    public void scrollToTop() {

        if (recyclerView != null) {

            // Scrolls only when the attached adapter has items; with no adapter or an empty one
            // nothing happens.
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();

            int itemCount = 0;
            if (adapter != null)
                itemCount = adapter.getItemCount();

            if (itemCount != 0)
                recyclerView.smoothScrollToPosition(0);
        }
    }

    public void updateUI() {

        // Any arriving list, empty or not, ends a running pull-to-refresh.
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);

        // A null or empty list shows the no-trip placeholder and leaves any existing adapter as it
        // was.
        if (tripList == null || tripList.size() == 0) {

            noResult();

        } else {

            if (adapter == null) {

                adapter = new TripRecyclerAdapter((TripsActivity) getActivity(), tripList);
                recyclerView.setAdapter(adapter);

                // Example: highlighted trips at positions 3 and 5 scroll to 3; with none
                // highlighted the list scrolls to 0.
                int toBeHighlighted = 0;

                for (int i = 0; i < tripList.size(); i++) {

                    if (tripList.get(i).isHighlight()) {

                        toBeHighlighted = i;
                        break;
                    }
                }

                recyclerView.smoothScrollToPosition(toBeHighlighted);

            } else {

                // Later binds reuse the adapter and do not repeat the highlight scroll.
                adapter.setList(tripList);
                adapter.notifyDataSetChanged();
            }

            hide();
        }
    }
}
