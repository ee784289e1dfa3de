/*
 * Shows a firm's vehicles in a RecyclerView with one marked as selected, and passes user actions
 * to the host activity through SelectVehicleListener. Tapping a vehicle reports its id at once and
 * redraws the list with the new mark; the add link asks the host for the add-vehicle screen. When
 * created as closeable, a close icon and a select button appear, and the button reports the
 * currently marked id. The list can be replaced through updateVariables at any time, but the
 * adapter is only built once the view exists, which the loaded flag tracks.
 */
package com.minozo.busbankdriver.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.Vehicle;
import com.minozo.busbankdriver.ui.adapter.VehicleRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectVehicleFragment extends Fragment {

    private final static String TAG = "SelectVehicleFragment";
    private RecyclerView recyclerView;
    private VehicleRecyclerAdapter adapter = null;
    private List<Vehicle> vehicleList;
    private SelectVehicleListener selectVehicleListener;
    /**
     * Marked vehicle id; read with getLong in onCreate, so it becomes 0 when no id was stored.
     */
    private Long selectedVehicleId;
    /**
     * loaded turns true in onCreateView and tells updateVariables that recyclerView exists.
     */
    private boolean loaded, isCloseable;

    public interface SelectVehicleListener {
        void selectedFirmVehicle(long id);

        void showAddVehicleFragment();

        void closeFragment();
    }


    public SelectVehicleFragment() {
    }

    private void onCloseClicked(View v) {
        selectVehicleListener.closeFragment();
    }

    private void onSelectButtonClicked(View v) {
        selectVehicleListener.selectedFirmVehicle(selectedVehicleId);
    }

    private void onAddVehicleClicked(View v) {
        selectVehicleListener.showAddVehicleFragment();
    }

    public static SelectVehicleFragment newInstance(List<Vehicle> list, Long vehicle, boolean isCloseable) {
        SelectVehicleFragment fragment = new SelectVehicleFragment();
        Bundle args = new Bundle();
        // The list must actually be an ArrayList, or this cast throws.
        args.putParcelableArrayList("vehicleList", (ArrayList<? extends Parcelable>) list);
        args.putBoolean("isCloseable", isCloseable);
        if (vehicle != null)
            args.putLong("vehicle", vehicle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reports the id to the host first, then stores it and hands the same list to the adapter with
     * the new id, so the mark moves to the tapped row.
     */
    private void onVehicleSelected(List vehicles, Vehicle vehicle) {
        selectVehicleListener.selectedFirmVehicle(vehicle.getId());
        selectedVehicleId = vehicle.getId();
        adapter.setList(vehicles, vehicle.getId());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement SelectVehicleListener; any other context fails this cast.
        this.selectVehicleListener = (SelectVehicleListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = savedInstanceState;

        // Saved state wins over the arguments, so a selection made after creation survives
        // recreation.
        if (savedInstanceState == null && getArguments() != null) {
            args = getArguments();
        }

        if (args != null) {
            vehicleList = args.getParcelableArrayList("vehicleList");
            isCloseable = args.getBoolean("isCloseable");
            selectedVehicleId = args.getLong("vehicle");
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_vehicle, container, false);
        ImageView imageViewClose = view.findViewById(R.id.imageViewClose);
        // A hidden close icon is INVISIBLE and keeps its space, while the button below is GONE and
        // takes none.
        imageViewClose.setVisibility(isCloseable ? View.VISIBLE : View.INVISIBLE);
        imageViewClose.setOnClickListener(this::onCloseClicked);
        RelativeLayout layoutButton = view.findViewById(R.id.layoutButton);
        layoutButton.setVisibility(isCloseable ? View.VISIBLE : View.GONE);
        layoutButton.setOnClickListener(this::onSelectButtonClicked);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        view.findViewById(R.id.textViewAdd).setOnClickListener(this::onAddVehicleClicked);

        loaded = true;
        // Builds the adapter from the list read in onCreate or passed earlier to updateVariables.
        updateVariables(vehicleList);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        selectVehicleListener = null;
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putParcelableArrayList("vehicleList", (ArrayList<? extends Parcelable>) vehicleList);
        outState.putBoolean("isCloseable", isCloseable);
        if (selectedVehicleId != null) {
            outState.putLong("vehicle", selectedVehicleId);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Before the view exists this only stores the list for onCreateView. Afterwards it builds a
     * new adapter with the current selection, and that adapter's tap handler captures this list.
     */
    public void updateVariables(List<Vehicle> vehicleList) {
        this.vehicleList = vehicleList;
        if (loaded) {
            adapter = new VehicleRecyclerAdapter(getActivity(), vehicleList, selectedVehicleId, vehicle -> onVehicleSelected(vehicleList, vehicle), false, true);
            recyclerView.setAdapter(adapter);
        }
    }
}
