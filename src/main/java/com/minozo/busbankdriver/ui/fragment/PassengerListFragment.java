/*
 * Shows a full-screen dialog where the driver edits a trip's passenger rows and, for trips flagged
 * isUetdsTrip, sends them to the server through ZuppyRestApiService.updateUetdsTripPassengers. The
 * list arrives through the newInstance arguments. onCreateView pads it with blank rows up to
 * passengerCount and takes a hash of it, so that back navigation can tell whether anything was
 * edited. Save, and the yes answer of the unsaved-changes prompt, both run saveChanges, which
 * checks the rows and then posts the list; its CustomCallback reports the outcome on the UI
 * thread. The host activity supplies every alert and the progress indicator.
 */
package com.minozo.busbankdriver.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.PassengerListRow;
import com.minozo.busbankdriver.model.Wrapper;
import com.minozo.busbankdriver.service.CustomCallback;
import com.minozo.busbankdriver.service.ZuppyRestApiService;
import com.minozo.busbankdriver.ui.activity.BaseActivity;
import com.minozo.busbankdriver.ui.adapter.PassengerListAdapter;
import com.minozo.busbankdriver.utils.Constants;
import com.minozo.busbankdriver.utils.Helper;
import com.minozo.busbankdriver.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class PassengerListFragment extends DialogFragment {

    private static final String TAG = "PassengerListFragment";

    private PassengerListAdapter adapter;
    private RecyclerView recyclerView;
    private List<PassengerListRow> passengerList;
    private int passengerCount;
    private boolean isUetdsTrip;
    private long tripId;
    private BaseActivity activity;
    private int hashCode;

    /**
     * The list is cast to ArrayList for the bundle, so callers must pass an ArrayList, or the cast
     * throws ClassCastException.
     */
    public static PassengerListFragment newInstance(List<PassengerListRow> passengerList, int passengerCount, long tripId, boolean isUetdsTrip) {

        PassengerListFragment f = new PassengerListFragment();
        Bundle args = new Bundle();
        args.putBoolean("isUetdsTrip", isUetdsTrip);
        args.putLong("tripId", tripId);
        args.putInt("passengerCount", passengerCount);
        args.putParcelableArrayList("passengerList", (ArrayList<? extends Parcelable>) passengerList);
        f.setArguments(args);
        return f;
    }

    /**
     * Compares the snapshot from onCreateView with the current List.hashCode, which folds each
     * row's hash in order. Equal hashes close the dialog at once; otherwise the prompt's yes saves
     * through saveChangesWithoutView and no closes without saving.
     */
    private void onBackPressed() {

        if (hashCode == passengerList.hashCode()) {

            dismiss();

        } else {

            activity.getAlerts().showConfirmationDialog(getString(R.string.do_you_want_to_save_changes),
                    getString(R.string.yes), getString(R.string.no),
                    this::saveChangesWithoutView, this::dismiss);
        }
    }

    private void saveChangesWithoutView() {

        // Null means no button is handed to the callback's setLockViews.
        saveChanges(null);
    }

    private void onBackClicked(View v) {

        onBackPressed();
    }

    private void saveChanges(View view) {

        // activity is set only in onAttach, so nothing happens before the fragment is attached.
        if (activity == null) return;

        for (PassengerListRow data : passengerList) {

            // Example: identity filled but last name empty flags the name; first name filled but
            // identity empty flags the identity; a row with all three empty, like the padding
            // rows, passes both checks.
            data.setNotValidatedName((Helper.isStringEmpty(data.getFirstName()) || Helper.isStringEmpty(data.getLastName())) && !Helper.isStringEmpty(data.getIdentity()));
            data.setNotValidatedIdentity((!Helper.isStringEmpty(data.getFirstName()) || !Helper.isStringEmpty(data.getLastName())) && Helper.isStringEmpty(data.getIdentity()));

            // The first flagged row stops the save: the list is redrawn so the flags show,
            // scrolled to that row and no request is sent. Rows after it are not rechecked on this
            // pass.
            if (data.isNotValidatedName() || data.isNotValidatedIdentity()) {

                adapter.setList(passengerList);
                adapter.notifyDataSetChanged();

                recyclerView.smoothScrollToPosition(passengerList.indexOf(data));

                return;
            }
        }

        // The request below is also sent only for UETDS trips, so for other trips saving shows
        // nothing and leaves the dialog open.
        if (isUetdsTrip)
            activity.getAlerts().wheelingProcessShow();
        // The retry action reruns the whole save, including the row checks, with the same view.
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(activity, () -> retrySave(view)) {

            private void hideProgress() {

                PassengerListFragment.this.activity.getAlerts().wheelingProcessStop();
            }

            private void dismissFragment() {

                PassengerListFragment.this.dismiss();
            }

            private void showSuccessMessage() {

                PassengerListFragment.this.activity.getAlerts().showSuccessMessage(PassengerListFragment.this.getString(R.string.your_passenger_list_has_been_reported_to_uetds), () -> dismissFragment());
            }

            private void showErrorMessage(String errorMessage) {

                PassengerListFragment.this.activity.getAlerts().showErrorMessage(errorMessage);
            }

            private void showUnknownMessage(Wrapper response) {
                PassengerListFragment.this.activity.getAlerts().showUnknownMessage(response);
            }

            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {

                // Progress is hidden first, whatever the outcome.
                PassengerListFragment.this.activity.runOnUiThread(() -> hideProgress());

                Wrapper body = null;

                try {

                    if (response.isSuccessful()) {

                        body = response.body();

                        if (body != null) {

                            // Success needs an HTTP success, a non-null body and a status equal to
                            // Constants.CODE_SUCCESS. A null status throws here and is logged,
                            // then falls through to the unknown-result message like every other
                            // case.
                            if (body.getStatus().equals(Constants.CODE_SUCCESS)) {

                                PassengerListFragment.this.activity.runOnUiThread(() -> showSuccessMessage());

                                // A non-empty detail message is shown as an error next to the
                                // success message, whose confirmation dismisses the fragment.
                                if (!Helper.isStringEmpty(body.getDetailMessage())) {

                                    String message = body.getDetailMessage();

                                    PassengerListFragment.this.activity.runOnUiThread(() -> showErrorMessage(message));
                                }

                                return;
                            }
                        }
                    }

                } catch (Exception e) {

                    Logger.e(TAG, e);
                }

                // Copied into an effectively final local for the lambda; it is null when the
                // response was unsuccessful or had no body.
                Wrapper lastBody = body;

                PassengerListFragment.this.activity.runOnUiThread(() -> showUnknownMessage(lastBody));
            }
        };

        callback.setLockViews(view);

        if (isUetdsTrip) {

            ZuppyRestApiService service = new ZuppyRestApiService(getContext());

            service.updateUetdsTripPassengers(callback, tripId, passengerList);
        }
    }

    private void onCloseClicked(View v) {

        dismiss();
    }

    private void onSaveClicked(View v) {

        saveChanges(v);
    }

    private void removePassengerRow(int position) {

        if (passengerList != null) {

            // An out-of-range position throws IndexOutOfBoundsException.
            PassengerListRow toBeDeleted = passengerList.get(position);

            if (toBeDeleted != null) {

                passengerList.remove(toBeDeleted);

                // A blank row replaces the removed one, so the list keeps its length; the changed
                // hash then triggers the save prompt on back.
                passengerList.add(new PassengerListRow());

                adapter.setList(passengerList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void retrySave(View view) {

        saveChanges(view);
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        // The host must be a BaseActivity, or this cast throws ClassCastException.
        activity = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.LightStyle);

        // Saved state wins over the arguments. newInstance writes no hashCode, so a first start
        // reads 0 and onCreateView takes the snapshot. onSaveInstanceState writes no
        // passengerCount, so after recreation it reads 0 and the restored list keeps its earlier
        // padding.
        if (savedInstanceState == null)
            savedInstanceState = getArguments();

        if (savedInstanceState != null) {

            hashCode = savedInstanceState.getInt("hashCode");
            tripId = savedInstanceState.getLong("tripId");
            isUetdsTrip = savedInstanceState.getBoolean("isUetdsTrip");
            passengerList = savedInstanceState.getParcelableArrayList("passengerList");
            passengerCount = savedInstanceState.getInt("passengerCount");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Back presses go through the unsaved-changes check instead of closing the dialog
        // directly.
        return new Dialog(activity, getTheme()) {
            @Override
            public void onBackPressed() {
                PassengerListFragment.this.onBackPressed();
            }
        };
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_passenger_list, container, false);

        v.findViewById(R.id.backView).setOnClickListener(this::onBackClicked);
        v.findViewById(R.id.imageViewClose).setOnClickListener(this::onCloseClicked);
        v.findViewById(R.id.layoutButton).setOnClickListener(this::onSaveClicked);

        recyclerView = v.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Padding runs before the snapshot, so the blank rows added here don't count as edits.
        while (passengerList.size() < passengerCount) {

            passengerList.add(new PassengerListRow());
        }

        // 0 means no snapshot yet. A snapshot restored from saved state is kept, so edits made
        // before recreation still trigger the prompt.
        if (hashCode == 0) {

            hashCode = passengerList.hashCode();
        }

        PassengerListAdapter.PassengerListListener listener = this::removePassengerRow;

        boolean isHesCodeEnabled = Application.getHesCodeIsEnabled(getContext());

        adapter = new PassengerListAdapter(activity, listener, passengerList, isHesCodeEnabled);

        recyclerView.setAdapter(adapter);

        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Skipping 0 keeps the meaning of "no snapshot", since getInt on a missing key also
        // returns 0.
        if (hashCode != 0)
            outState.putInt("hashCode", hashCode);

        outState.putLong("tripId", tripId);
        outState.putBoolean("isUetdsTrip", isUetdsTrip);
        outState.putParcelableArrayList("passengerList", (ArrayList<? extends Parcelable>) passengerList);
        super.onSaveInstanceState(outState);
    }
}
