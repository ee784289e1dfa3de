/*
 * One page of a list screen hosted by RequestsActivity, showing either ZuppyRequest items or Offer
 * items in a pull-to-refresh RecyclerView. The activity pushes data in through bindRequests or
 * bindOffers. updateUI then creates or refreshes the matching adapter, or switches to the
 * not-found panel with a message through the IResultLayout methods. Pulling down shows the loading
 * text and calls RequestsActivity.getRequests(false). The lists themselves are not saved; only num
 * and isCreated survive recreation.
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
import com.minozo.busbankdriver.model.Offer;
import com.minozo.busbankdriver.model.ZuppyRequest;
import com.minozo.busbankdriver.ui.activity.RequestsActivity;
import com.minozo.busbankdriver.ui.adapter.MyOffersRecyclerAdapter;
import com.minozo.busbankdriver.ui.adapter.RequestRecyclerAdapter;
import com.minozo.busbankdriver.utils.IResultLayout;

import java.util.List;

public class ItemListFragment extends Fragment implements IResultLayout {
    private static final String TAG = "ItemListFragment";

    private int num;
    /**
     * Restored from saved state, so it can be true before the new view exists. For that reason the
     * bind methods also check getView.
     */
    private boolean isCreated = false;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private ConstraintLayout layoutNotFound;
    private RequestRecyclerAdapter requestRecyclerAdapter;
    private MyOffersRecyclerAdapter myOffersRecyclerAdapter;
    private List<ZuppyRequest> requestList;
    private List<Offer> offerList;

    public static ItemListFragment newInstance(int num) {
        ItemListFragment f = new ItemListFragment();

        Bundle args = new Bundle();
        args.putInt("num", num);
        f.setArguments(args);

        return f;
    }

    /**
     * updateUI needs the views from onCreateView, so until isCreated is true and the view exists
     * the list is only stored.
     */
    public void bindOffers(List<Offer> offers){
        this.offerList = offers;
        if (isCreated && getView() != null) updateUI();
    }

    /**
     * Follows the same store-then-maybe-update rule as bindOffers.
     */
    public void bindRequests(List<ZuppyRequest> requests){
        this.requestList = requests;
        if (isCreated && getView() != null) updateUI();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On first creation the factory arguments stand in for the saved state, where isCreated is
        // absent and reads as false.
        if (savedInstanceState == null)
            savedInstanceState = getArguments();

        if (savedInstanceState != null) {
            isCreated = savedInstanceState.getBoolean("isCreated");
            num = savedInstanceState.getInt("num");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_recycler_view, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        layoutNotFound = view.findViewById(R.id.layoutNotFound);

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        //Set the colors used in the ProgressBar animation
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light, android.R.color.holo_green_dark,
                android.R.color.holo_purple);
        //refresh data on swiped down
        swipeRefreshLayout.setOnRefreshListener(this::reloadRequests);

        // A new view needs new adapters set on its list.
        requestRecyclerAdapter = null;
        myOffersRecyclerAdapter = null;
        // From here on, bound lists are shown at once instead of only being stored.
        isCreated = true;
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt("num", num);
        outState.putBoolean("isCreated", isCreated);
        super.onSaveInstanceState(outState);
    }

    /**
     * Scrolls only when the list has items. Before onCreateView, recyclerView is null and this
     * does nothing.
     */
    public void scrollToTop() {
        if(recyclerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if(adapter != null && adapter.getItemCount() != 0)
                recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * refresh data on swiped down
     */
    private void reloadRequests() {
        //show loading text
        loading();
        //reload requests
        ((RequestsActivity)getActivity()).getRequests(false);
    }

    /**
     * The request list wins: if both lists are bound, offers are never shown. Each adapter is
     * created once per view and then reused with setList and notifyDataSetChanged.
     */
    public void updateUI() {
        //set refreshing false
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);

        // An empty list shows the not-found panel. Any earlier adapter stays attached but hidden,
        // because the RecyclerView is set to GONE.
        if (requestList != null) {
            //if req list is not empty show data
            if (requestList.size() == 0) {
                noResult();
                return;
            }

            if (requestRecyclerAdapter == null) {
                requestRecyclerAdapter = new RequestRecyclerAdapter((RequestsActivity)getActivity(), requestList);
                recyclerView.setAdapter(requestRecyclerAdapter);

            } else {
                requestRecyclerAdapter.setList(requestList);
                requestRecyclerAdapter.notifyDataSetChanged();
            }

            // Brings the list back after an earlier loading or empty state.
            hide();

        } else if (offerList != null) {
            //if offer list is not empty show data
            if (offerList.size() == 0) {
                noResult();
                return;
            }

            if (myOffersRecyclerAdapter == null) {
                myOffersRecyclerAdapter = new MyOffersRecyclerAdapter((RequestsActivity) getActivity(), offerList);
                recyclerView.setAdapter(myOffersRecyclerAdapter);

            } else {
                myOffersRecyclerAdapter.setList(offerList);
                myOffersRecyclerAdapter.notifyDataSetChanged();
            }
            hide();
        }
    }

    @Override
    public void hide() {
        // Does nothing once the fragment has left its activity. The views used below come from
        // onCreateView, so it must have run.
        if (getActivity() == null || !isAdded()) return;

        layoutNotFound.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void loading() {
        if (getActivity() == null || !isAdded()) return;

        //set text
        TextView textViewResult = layoutNotFound.findViewById(R.id.textViewResult);
        // Reuses the not-found panel's text view for the loading message while the list is hidden.
        textViewResult.setText(getString(R.string.loading));
        //hide recycler view and show loading text
        layoutNotFound.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void noResult() {
        if (getActivity() == null || !isAdded()) return;

        //set text
        TextView textViewResult = layoutNotFound.findViewById(R.id.textViewResult);
        // The message choice mirrors updateUI's priority. Example: with both lists bound and the
        // request list empty, no_request is shown. With neither list bound, the generic no_results
        // is used.
        int text = R.string.no_results;
        if(requestList != null)
            text = R.string.no_request;
        else if(offerList != null)
            text = R.string.no_offer;
        textViewResult.setText(getString(text));
        //hide recycler view and show no result
        layoutNotFound.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }
}
