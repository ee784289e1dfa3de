/*
 * Full-screen dialog that searches for addresses as the user types and lists the suggestions. Once
 * the field holds more than two characters, each edit starts a worker thread that asks
 * ZuppyRestApiService.autoCompleteAddress for matches near myLatLng. The result is posted back to
 * the UI thread and shown through an AutoCompleteAdapter, which is given findAdressListener and
 * markerType. onAttach picks the listener from the host activity or, on UetdsTripsActivity, from
 * one of its fragments. Position, search text and marker type move through the arguments bundle
 * and the saved state under the same three keys.
 */
package com.minozo.busbankdriver.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.AutoCompleteResponse;
import com.minozo.busbankdriver.service.ZuppyRestApiService;
import com.minozo.busbankdriver.ui.activity.BaseActivity;
import com.minozo.busbankdriver.ui.activity.UetdsTripsActivity;
import com.minozo.busbankdriver.ui.adapter.AutoCompleteAdapter;

import java.util.List;

public class FindAddressFragment extends DialogFragment {
    private String TAG = "FindAddressFragment";
    private BaseActivity baseActivity;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private EditText editText;
    private String searchText = "";
    private LatLng myLatLng;
    /**
     * Handed unchanged to each AutoCompleteAdapter; nothing else in this class reads it.
     */
    private char markerType;
    /**
     * Keeps the missing-location alert to at most one per fragment instance, however many searches
     * run without a position.
     */
    private boolean locationAlertShowed = false;

    private FindAddressListener findAdressListener;

    /**
     * The keys written here must match those read in onCreate and written in onSaveInstanceState.
     * searchText starts empty, so on first creation the field opens blank.
     */
    public static FindAddressFragment newInstance(LatLng myLatLng, char markerType) {
        FindAddressFragment fragment = new FindAddressFragment();
        Bundle args = new Bundle();
        args.putParcelable("myLatLng", myLatLng);
        args.putString("searchText", "");
        args.putChar("markerType", markerType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.LightStyle);

        // On first creation there is no saved state, so the factory arguments are read through the
        // same code below. After recreation the saved bundle takes precedence.
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }

        if (savedInstanceState != null) {
            myLatLng = savedInstanceState.getParcelable("myLatLng");
            searchText = savedInstanceState.getString("searchText");
            markerType = savedInstanceState.getChar("markerType");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_address, container, false);
        view.findViewById(R.id.backView).setOnClickListener(v -> onBackClicked(v));

        recyclerView = view.findViewById(R.id.recyclerView);
        progressBar = view.findViewById(R.id.progressBar);
        //hide progress
        progressBar.setVisibility(View.GONE);

        editText = view.findViewById(R.id.editText);
        // This runs before the TextWatcher is attached below, so restoring the text does not start
        // a search.
        editText.setText(searchText);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        //add text change listener to edittext
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Three characters is the minimum: typing "ab" does nothing, and "abc" starts a
                // thread. Every qualifying edit spawns its own thread, so several requests can be
                // in flight and can finish in any order.
                if(editText.getText().length() > 2)
                    //address_autoComplete
                    new Thread(() -> fetchAddressSuggestions()).start();
            }

            // Runs on a worker thread and blocks on the REST call, so every view change is posted
            // to the UI thread.
            private void fetchAddressSuggestions() {
                if(getActivity() != null)
                    //show progress bar
                    getActivity().runOnUiThread(() -> showLoading());
                // A missing position does not stop the search. The alert is shown once, and the
                // request is still sent with a null LatLng.
                if(myLatLng == null && !locationAlertShowed) {
                    locationAlertShowed = true;
                    baseActivity.runOnUiThread(() -> showLocationPermissionError());
                }

                // The query is captured now so the result can later be compared with whatever the
                // field holds by then.
                String query = String.valueOf(editText.getText());
                List<AutoCompleteResponse> autoCompleteResponses = new
                        ZuppyRestApiService(getContext())
                        .autoCompleteAddress(query, myLatLng);

                // Results are shown only if they still match the current text.
                if(getActivity() != null)
                    getActivity().runOnUiThread(() -> {
                        // Example: requests for "ist" and "ista" race, and "ist" returns after the
                        // user has typed "ista", so that result is dropped. If the text has
                        // meanwhile shrunk to two characters or fewer, no newer search will hide
                        // the spinner, so it is hidden here.
                        if (query.equals(String.valueOf(editText.getText())))
                            showAddressResults(autoCompleteResponses);
                        else if (editText.getText().length() <= 2)
                            progressBar.setVisibility(View.GONE);
                    });
            }

            // A new adapter replaces the old one for each accepted result instead of updating the
            // old list.
            private void showAddressResults(List<AutoCompleteResponse> autoCompleteResponses) {
                //onResponse address items
                AutoCompleteAdapter autoCompleteAdapter = new AutoCompleteAdapter(
                        autoCompleteResponses, findAdressListener, markerType);
                recyclerView.setAdapter(autoCompleteAdapter);
                //hide progress bar
                progressBar.setVisibility(View.GONE);
            }

            private void showLocationPermissionError() {
                //if location permission is not granted show error message
                baseActivity.getAlerts()
                        .showErrorMessage(getString(R.string.please_allow_location_permission));
            }

            private void showLoading() {
                //show progress while addresses are loading
                progressBar.setVisibility(View.VISIBLE);
            }

        });
        //request focus
        editText.requestFocus();
        //show keyboard
        if (getDialog().getWindow() != null) {
            // Opens the soft keyboard together with the dialog, so the focused field is ready for
            // typing.
            getDialog().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        return view;
    }

    private void onBackClicked(View v) {
        dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a BaseActivity. The location alert goes
        // through this reference.
        baseActivity = (BaseActivity) context;
        if (context instanceof FindAddressListener) {
            findAdressListener = (FindAddressListener) context;
        }
        // On UetdsTripsActivity, the first fragment in its manager's list that implements the
        // listener replaces the activity as the receiver.
        if(context instanceof UetdsTripsActivity) {
            for (Fragment fragment : ((UetdsTripsActivity) context).getSupportFragmentManager().getFragments()) {
                if(fragment instanceof FindAddressListener){
                    findAdressListener = ((FindAddressListener) fragment);
                    break;
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the dialog keeps no reference to its former host.
        findAdressListener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("myLatLng", myLatLng);
        outState.putString("searchText", searchText);
        outState.putChar("markerType", markerType);
        super.onSaveInstanceState(outState);
    }

    /**
     * Receiver for a chosen suggestion. It is handed to AutoCompleteAdapter together with
     * markerType.
     */
    public interface FindAddressListener {
        void foundAddress(char type, AutoCompleteResponse autoCompleteResponse);
    }
}
