/*
 * Shows a form for creating a new vehicle or editing an existing one. It has type toggles, brand,
 * model and year spinners, seat count and plate fields, eight photo slots and a features dialog,
 * plus registration and travel-agency fields that only individual drivers fill in. onCreate reads
 * the setup from saved state or arguments, and onCreateView builds the views and fills them when a
 * vehicle is being edited. On save, prepareVehicle copies the views into the shared Vehicle,
 * addOrEditVehicle checks it and sends it to one of three endpoints, and a successful reply chains
 * a features update before the host listener is told. Each photo goes from the picker through
 * PhotoUtils to selectedFile, which uploads it and stores the returned URL in its image view for
 * prepareVehicle to read.
 */
package com.minozo.busbankdriver.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.BrandModel;
import com.minozo.busbankdriver.model.CarProperty;
import com.minozo.busbankdriver.model.Guest;
import com.minozo.busbankdriver.model.Vehicle;
import com.minozo.busbankdriver.model.Wrapper;
import com.minozo.busbankdriver.service.CustomCallback;
import com.minozo.busbankdriver.service.ZuppyRestApiService;
import com.minozo.busbankdriver.service.model.AddVehicleToFirm;
import com.minozo.busbankdriver.service.model.UpdateVehicleOfFirm;
import com.minozo.busbankdriver.ui.activity.BaseActivity;
import com.minozo.busbankdriver.ui.dialog.CarPropertySelectDialog;
import com.minozo.busbankdriver.ui.widget.PhotoPickDialogFragment;
import com.minozo.busbankdriver.ui.widget.PhotoPickListener;
import com.minozo.busbankdriver.ui.widget.ToggleButton;
import com.minozo.busbankdriver.ui.widget.ZuppyImageView;
import com.minozo.busbankdriver.utils.Constants;
import com.minozo.busbankdriver.utils.Helper;
import com.minozo.busbankdriver.utils.Logger;
import com.minozo.busbankdriver.utils.PhotoUtils;
import com.minozo.busbankdriver.utils.PhotoUtilsData;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Response;

/**
 * Implements PhotoPickListener so the picker bottom sheet can report gallery or camera choices
 * back here. Implements PhotoUtilsListener so PhotoUtils can hand over the resulting file through
 * selectedFile.
 */
public class AddVehicleFragment extends Fragment implements PhotoPickListener, PhotoUtils.PhotoUtilsListener {
    private static final String TAG = "AddVehicleFragment";
    /**
     * When true, the next updateToggleButtons call that changes the selection skips bindBrand and
     * clears the flag; it is set while an edited vehicle's values are restored.
     */
    private boolean flagLoadingForType = false;
    /**
     * While true, the next brand spinner selection event is swallowed and clears the flag, so the
     * brand text restored in edit mode is not overwritten by the spinner's initial position.
     */
    private boolean flagLoadingForBrand = false;
    /**
     * Works like flagLoadingForBrand, for the model spinner and its text view.
     */
    private boolean flagLoadingForModel = false;
    /**
     * Works the other way round from the brand and model flags: it starts false, and the first
     * year selection event only sets it to true. Only later events copy the chosen year into
     * textViewModelYear, so the hint or the restored year survives the spinner's automatic first
     * selection.
     */
    private boolean flagLoadingForYear = false;
    private BaseActivity activity;
    private TextView textViewVehicleBrand, textViewVehicleModel, textViewModelYear;
    private Spinner spinnerVehicleBrand, spinnerVehicleModel, spinnerModelYear;
    private EditText editTextSeatCount, editTextVehiclePlate, editTextCarFeatures, editTextTravelAgency,
            editTextB2d2No, editTextB2d2Owner, editTextTravelAgencyNo;
    private CarPropertySelectDialog carPropertySelectDialog;
    /**
     * Four buttons with type ids 0 to 3; updateToggleButtons keeps at most one selected, and
     * Helper.getSelectedTypeId reads the vehicle type from them.
     */
    private ToggleButton[] toggleButtons;
    /**
     * Flat rows of type, brand and model; bindBrand and bindModel derive distinct spinner entries
     * from them, and prepareVehicle looks the chosen pair up again here.
     */
    private List<BrandModel> brandModels;
    /**
     * Feature list with checked flags, passed as the same list to CarPropertySelectDialog, used
     * for the features text and later sent as ids by updateVehicleProperties.
     */
    private List<CarProperty> vehicleProperties = new ArrayList<>();
    /**
     * Built from userType in onCreate; its role decides which fields are hidden and validated and
     * which endpoint addOrEditVehicle calls.
     */
    private Guest user;
    private PhotoPickDialogFragment bottomSheetDialogFragment;
    private boolean isCloseable, showSaveButton;
    private int userType;
    private PhotoUtils photoUtils;
    /**
     * Saved under "pu_data" and read back in onCreate, so the PhotoUtils state survives the
     * fragment being recreated while the camera or gallery is open.
     */
    private PhotoUtilsData photoUtilsData = new PhotoUtilsData();
    private ZuppyImageView imageViewFront, imageViewBack, imageViewLeft, imageViewRight,
            imageViewInCar, imageViewD2B2, imageViewInc, imageViewLic;
    /**
     * Non-null in onCreateView means edit mode; otherwise prepareVehicle creates it on first use.
     * A null id means the vehicle has no server record yet, so firms add it rather than update it.
     */
    private Vehicle vehicle;
    /**
     * Set from the hosting context in onAttach and cleared in onDetach, which is why the network
     * callbacks check it for null before notifying.
     */
    public AddVehicleFragmentListener addVehicleFragmentListener;

    /**
     * Each card click handler opens the photo picker for its own image slot, so the chosen photo
     * lands in that slot.
     */
    private void onFrontCardClick(View view) {
        showPhotoPicker(imageViewFront);
    }

    private void onBackCardClick(View view) {
        showPhotoPicker(imageViewBack);
    }

    private void onSaveClick(View view) {
        addOrEditVehicle(view);
    }

    private void onDeleteClick(View view) {
        // The delete header that calls this is only made visible for firms editing a vehicle that
        // already has an id.
        deleteVehicle(vehicle.getId(), view);
    }

    /**
     * The brand and model text views forward clicks to their spinners, so tapping the label opens
     * the spinner's dropdown.
     */
    private void onBrandClick(View view) {
        spinnerVehicleBrand.performClick();
    }

    private void onModelClick(View view) {
        spinnerVehicleModel.performClick();
    }

    /**
     * Rebuilds the features text from the checked items of vehicleProperties, not from the
     * callback argument; for example, checked "Wi-Fi" and "USB" give "Wi-Fi, USB".
     */
    private void updateCarFeaturesText(List callbackCarProperty) {
        List<String> selectedFeatures = new ArrayList<>();
        for (CarProperty carProperty : vehicleProperties) {
            if (carProperty.isChecked())
                selectedFeatures.add(carProperty.getName());
        }
        editTextCarFeatures.setText(TextUtils.join(", ", selectedFeatures));
    }

    /**
     * Any previous dialog is dismissed and dropped, and a new one is always built over the same
     * vehicleProperties list, so checked states carry over between openings.
     */
    private void showCarPropertySelectDialog(View view) {
        if (carPropertySelectDialog != null) {
            if (carPropertySelectDialog.isShowing()) {
                carPropertySelectDialog.dismiss();
                carPropertySelectDialog.cancel();
                carPropertySelectDialog = null;
            }
            carPropertySelectDialog = null;
        }
        carPropertySelectDialog = new CarPropertySelectDialog(activity,
                callbackCarProperty -> updateCarFeaturesText(callbackCarProperty), vehicleProperties);
        carPropertySelectDialog.show();
    }

    private void onLeftCardClick(View view) {
        showPhotoPicker(imageViewLeft);
    }

    private void onRightCardClick(View view) {
        showPhotoPicker(imageViewRight);
    }

    private void onInCarCardClick(View view) {
        showPhotoPicker(imageViewInCar);
    }

    private void onD2B2CardClick(View view) {
        showPhotoPicker(imageViewD2B2);
    }

    private void onInsuranceCardClick(View view) {
        showPhotoPicker(imageViewInc);
    }

    private void onLicenseCardClick(View view) {
        showPhotoPicker(imageViewLic);
    }

    /**
     * Lists the distinct brands for the selected type in first-seen order; rows (0,A,x), (0,A,y)
     * and (1,B,z) with type 0 give just [A]. A null brandModels gives an empty spinner.
     */
    private void bindBrand() {
        int vehicleType = Helper.getSelectedTypeId(toggleButtons);
        List<String> brandNames = new ArrayList<>();
        if (brandModels != null) {
            for (BrandModel b : brandModels) {
                if (b.getType().equals(vehicleType) && !brandNames.contains(b.getBrand()))
                    brandNames.add(b.getBrand());
            }
        }
        ArrayAdapter dataAdapter = new ArrayAdapter(activity,
                android.R.layout.simple_spinner_item, brandNames);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerVehicleBrand.setAdapter(dataAdapter);
        // A brand chosen by the user is copied into the brand text view, and then the model
        // spinner is rebuilt for that brand.
        spinnerVehicleBrand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                // In edit mode the first event, fired by the new adapter, is ignored once so the
                // restored brand stays in place.
                if (false == flagLoadingForBrand) {
                    String brandText = String.valueOf(arg0.getItemAtPosition(position));
                    textViewVehicleBrand.setText(brandText);
                    bindModel();
                } else {
                    flagLoadingForBrand = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                /** no need*/
            }
        });
    }

    /**
     * Filters models by the selected type and by the brand text view rather than by the spinner,
     * so in edit mode the restored brand drives the list before any spinner event fires.
     */
    private void bindModel() {
        int vehicleType = Helper.getSelectedTypeId(toggleButtons);
        String brandN = String.valueOf(textViewVehicleBrand.getText());
        List<String> modelNames = new ArrayList<>();
        for (BrandModel b : brandModels) {
            if (b.getType().equals(vehicleType) && b.getBrand().equals(brandN) && !modelNames.contains(b.getModel()))
                modelNames.add(b.getModel());
        }
        ArrayAdapter dataAdapter = new ArrayAdapter(activity,
                android.R.layout.simple_spinner_item, modelNames);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerVehicleModel.setAdapter(dataAdapter);
        spinnerVehicleModel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                if (false == flagLoadingForModel) {
                    String modelText = String.valueOf(arg0.getItemAtPosition(position));
                    textViewVehicleModel.setText(modelText);
                } else {
                    flagLoadingForModel = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                /** No need*/
            }
        });
    }

    private void onToggleButtonClick(ToggleButton t, View view) {
        updateToggleButtons(t.getTypeId());
    }

    /**
     * Shows a confirmation dialog; the delete request is only sent from its confirm action.
     */
    private void deleteVehicle(long vehicleId, View view) {
        activity.getAlerts().showConfirmationDialog(getString(R.string.are_you_sure_delete_vehicle),
                () -> performDeleteVehicle(vehicleId, view));
    }

    private void onCloseClick(View view) {
        addVehicleFragmentListener.closeFragment();
    }

    private void uploadSelectedFile(File file, ZuppyImageView ziv) {
        selectedFile( file, ziv);
    }

    private void retryUpdateVehicleProperties(View view, Long vehicleId, List VehicleProperties) {
        updateVehicleProperties(view, vehicleId, VehicleProperties);
    }

    /**
     * Both lists are cast to ArrayList to go into the Bundle, so callers must pass ArrayList
     * instances (or null), or the cast throws ClassCastException.
     */
    public static AddVehicleFragment newInstance(int userType, List<BrandModel> brandModels, boolean isCloseable,
                                                 boolean showSaveButton, Vehicle vehicle, List<CarProperty> carPropertyList) {
        AddVehicleFragment addVehicleFragment = new AddVehicleFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("brandModels", (ArrayList<? extends Parcelable>) brandModels);
        bundle.putBoolean("isCloseable", isCloseable);
        bundle.putBoolean("showSaveButton", showSaveButton);
        bundle.putParcelableArrayList("vehicleProperties", (ArrayList<? extends Parcelable>) carPropertyList);
        bundle.putParcelable("vehicle", vehicle);
        bundle.putInt("userType", userType);
        addVehicleFragment.setArguments(bundle);
        return addVehicleFragment;
    }

    /**
     * Dismisses any picker still shown before opening a new one for the given slot, so only one
     * bottom sheet exists and it reports back for the right image view.
     */
    private void showPhotoPicker(ZuppyImageView imageView) {
        if (bottomSheetDialogFragment != null && bottomSheetDialogFragment.isAdded()) {
            bottomSheetDialogFragment.dismiss();
        }
        bottomSheetDialogFragment = PhotoPickDialogFragment.newInstance(imageView);
        bottomSheetDialogFragment.show(getFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    /**
     * Selects the button with the given id and deselects the others, then rebinds brands. If that
     * button is already selected the method returns at once, so for example calling it with 1
     * while 1 is selected rebinds nothing and leaves the flag untouched.
     */
    private void updateToggleButtons(int selectedButton) {
        for (ToggleButton t : toggleButtons) {
            if (t.getTypeId() == selectedButton) {
                if (t.isSelected())
                    return;
                else
                    t.setSelected(true);
            } else {
                t.setSelected(false);
            }
        }
        // When a restore is running, the flag consumes this one call instead of reloading brands.
        if (false == flagLoadingForType)
            bindBrand();
        else
            flagLoadingForType = false;
    }

    /**
     * Sends the ids of the checked features for the given vehicle id. On success it reports
     * addedVehicle to the host, and it does so for edits as well as for new vehicles.
     */
    private void updateVehicleProperties(View v, Long id, List<CarProperty> carPropertyList) {
        List<Long> carPropertyIds = new ArrayList<>();

        for (CarProperty carProperty : carPropertyList) {
            if (carProperty.isChecked())
                carPropertyIds.add(carProperty.getId());
        }

        // The retry action sends the same list again, so its checked states are read a second time
        // at retry.
        CustomCallback<Wrapper> customCallback = new CustomCallback<Wrapper>(activity,
                () -> retryUpdateVehicleProperties(v, id, carPropertyList)) {

            private void stopWheelingProcess() {
                activity.getAlerts().wheelingProcessStop();
            }

            private void notifyVehicleAdded(Long id) {
                addVehicleFragmentListener.addedVehicle(id);
            }

            private void showVehicleUpdateResult(Wrapper wrapper) {
                activity.getAlerts().showUnknownMessage(wrapper);
            }

            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                // The progress wheel is stopped first on every response, before success or failure
                // is decided.
                activity.runOnUiThread(()->stopWheelingProcess());

                Wrapper wrapper = null;
                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();
                        // A null body or any exception while reading it is logged and falls
                        // through to the generic result message below.
                        if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            if (addVehicleFragmentListener != null) {
                                activity.runOnUiThread(()->notifyVehicleAdded(id));
                            }
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }

                // Copied to an effectively final variable so the lambda can capture it; it is
                // still null when the response failed or had no body.
                Wrapper finalWrapper = wrapper;
                activity.runOnUiThread(()-> showVehicleUpdateResult(finalWrapper));
            }
        };
        customCallback.setLockViews(v);
        ZuppyRestApiService zuppyRestApiService = new ZuppyRestApiService(getContext());
        zuppyRestApiService.updateVehicleProperties(customCallback, id, carPropertyIds);
    }

    private void retryAddOrEditVehicle(View view) {
        addOrEditVehicle(view);
    }

    private void retryDeleteVehicle(long vehicleId, View view) {
        deleteVehicle(vehicleId, view);
    }

    /**
     * Shows the progress wheel, and the callback stops it on every response; a retry goes back
     * through deleteVehicle, so the confirmation dialog appears again.
     */
    private void performDeleteVehicle(long vehicleId, View view) {
        activity.getAlerts().wheelingProcessShow();
        ZuppyRestApiService zuppyRestApiService = new ZuppyRestApiService(getContext());
        zuppyRestApiService.deleteVehicle(new CustomCallback<Wrapper>(activity,
                () -> retryDeleteVehicle(vehicleId, view)) {

            private void stopWheelingProcess() {
                activity.getAlerts().wheelingProcessStop();
            }

            private void notifyVehicleDeleted() {
                if (addVehicleFragmentListener != null)
                    addVehicleFragmentListener.deletedVehicle();
            }

            private void showVehicleDeleteResult(Wrapper wrapper) {
                activity.getAlerts().showUnknownMessage(wrapper);
            }

            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                activity.runOnUiThread(()->stopWheelingProcess());

                Wrapper wrapper = null;
                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();
                        if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            activity.runOnUiThread(()->notifyVehicleDeleted());
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }

                Wrapper finalWrapper = wrapper;
                activity.runOnUiThread(()-> showVehicleDeleteResult(finalWrapper));
            }

        }, vehicleId);
    }

    /**
     * Copies the form into vehicle, then runs the checks in a fixed order; the first one that
     * fails shows its message and returns before anything is sent.
     */
    public void addOrEditVehicle(View view) {
        prepareVehicle();
        // An empty seat field becomes null in prepareVehicle and is rejected here, together with
        // zero and negative counts.
        if (vehicle.getSeatCount() == null || vehicle.getSeatCount() < 1) {
            activity.getAlerts().showErrorMessage(getString(R.string.please_enter_valid_seat_count));
            return;
        }
        if (vehicle.getType() != null && vehicle.getType().equals(-1)) {
            activity.getAlerts().showErrorMessage(getString(R.string.select_vehicle_type_your_vehicle));
            return;
        }
        // Seat limits per type id: 0→9, 1→19, 2→31, 3→54. For example, type 1 with 20 seats gives
        // 20 > 19 and shows the error with "20"; any other type keeps 0, so every positive count
        // is over the limit.
        int maxSeat = 0;
        switch (vehicle.getType()) {
            case 0:
                maxSeat = 9;
                break;
            case 1:
                maxSeat = 19;
                break;
            case 2:
                maxSeat = 31;
                break;
            case 3:
                maxSeat = 54;
                break;
        }
        if (vehicle.getSeatCount() > maxSeat) {
            activity.getAlerts().showErrorMessage(getString(R.string.please_select_larger_vehicle,
                    String.valueOf(vehicle.getSeatCount())));
            return;
        }
        // All seven photo and document slots must hold a data source, checked back, front, left,
        // right, inside, license, then insurance.
        if (vehicle.getBackPic() == null) {
            activity.getAlerts().showErrorMessage(getString(R.string.please_upload_back_photo_of_your_vehicle));
            return;
        }
        if (vehicle.getFrontPic() == null) {
            activity.getAlerts().showErrorMessage(getString(R.string.please_upload_front_photo_of_your_vehicle));
            return;
        }
        if (vehicle.getLeftPic() == null) {
            activity.getAlerts().showErrorMessage(getString(R.string.please_upload_left_photo_of_your_vehicle));
            return;
        }
        if (vehicle.getRightPic() == null) {
            activity.getAlerts().showErrorMessage(getString(R.string.please_upload_right_photo_of_your_vehicle));
            return;
        }
        if (vehicle.getInPic() == null) {
            activity.getAlerts().showErrorMessage(getString(R.string.please_upload_inside_photo_of_your_vehicle));
            return;
        }
        if (vehicle.getVehicleLicense() == null) {
            activity.getAlerts().showErrorMessage(getString(R.string.please_upload_your_vehicle_license));
            return;
        }
        if (vehicle.getInsurance() == null) {
            activity.getAlerts().showErrorMessage(getString(R.string.please_upload_your_insurance_doc));
            return;
        }
        // Only individual drivers must give the B2D2 number, owner and upload and the travel
        // agency number and name; for firm roles these fields are hidden in onCreateView.
        if (user.isIndividualDriver()) {
            if (Helper.isStringEmpty(vehicle.getB2d2No())) {
                activity.getAlerts().showErrorMessage(getString(R.string.please_enter_b2d2_number));
                return;
            }
            if (Helper.isStringEmpty(vehicle.getB2d2OwnerName())) {
                activity.getAlerts().showErrorMessage(getString(R.string.please_enter_b2d2_owner));
                return;
            }
            if (Helper.isStringEmpty(vehicle.getB2d2())) {
                activity.getAlerts().showErrorMessage(getString(R.string.please_upload_your_b2d2));
                return;
            }
            if (Helper.isStringEmpty(vehicle.getTravelAgencyNo())) {
                activity.getAlerts().showErrorMessage(getString(R.string.please_enter_travel_agency_number));
                return;
            }
            if (Helper.isStringEmpty(vehicle.getTravelAgency())) {
                activity.getAlerts().showErrorMessage(getString(R.string.please_enter_travel_agency));
                return;
            }
        }
        CustomCallback<Wrapper> customCallback = new CustomCallback<Wrapper>(activity,
                () -> retryAddOrEditVehicle(view)) {

            private void showUpdateFailure() {
                activity.getAlerts().showErrorMessage(AddVehicleFragment.this.getString(R.string.failed_to_update_your_information));
            }

            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                if (response.isSuccessful()) {
                    try {
                        Wrapper wrapper = response.body();
                        if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            // Uses the id from the response rather than vehicle.getId(), so a
                            // newly added vehicle's properties go to its new server id.
                            Long id = wrapper.getData().getVehicle().getId();
                            updateVehicleProperties(view, id, vehicle.getCarProperties());
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                activity.runOnUiThread(()->showUpdateFailure());
            }
        };
        customCallback.setLockViews(view);
        ZuppyRestApiService zuppyRestApiService = new ZuppyRestApiService(getContext());
        // Drivers always use the driver update call; other users add to the firm when the vehicle
        // has no id, and update it otherwise.
        if (user.isDriver())
            zuppyRestApiService.updateVehicleOfDriver(customCallback, vehicle);
        else {
            if (vehicle.getId() == null) {
                zuppyRestApiService.addVehicleToFirm(customCallback, new AddVehicleToFirm(vehicle));
            }
            else {
                zuppyRestApiService.updateVehicleOfFirm(customCallback, new UpdateVehicleOfFirm(vehicle));
            }
        }
    }

    /**
     * Passes camera or gallery results to PhotoUtils, which reports the file back through
     * selectedFile; any exception is only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            photoUtils.intentToFile(requestCode, data);
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * The host must both implement AddVehicleFragmentListener and extend BaseActivity, or these
     * casts throw ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        addVehicleFragmentListener = (AddVehicleFragmentListener) context;
        activity = (BaseActivity) context;
    }

    /**
     * Saved state takes priority over arguments, and both use the same keys written by newInstance
     * and onSaveInstanceState.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");

        Bundle b = null;
        if (savedInstanceState != null) {
            b = savedInstanceState;
            // "pu_data" exists only in saved state; on a first start the field keeps its new
            // PhotoUtilsData.
            photoUtilsData = savedInstanceState.getParcelable("pu_data");
        } else if (getArguments() != null) {
            b = getArguments();
        }
        // This is created before the early return so photo handling works even without arguments.
        photoUtils = new PhotoUtils(activity, this, photoUtilsData);

        // Without any bundle every other field stays at its default, including a null user.
        if (b == null)
            return;
        vehicleProperties = b.getParcelableArrayList("vehicleProperties");
        vehicle = b.getParcelable("vehicle");
        brandModels = b.getParcelableArrayList("brandModels");
        isCloseable = b.getBoolean("isCloseable");
        showSaveButton = b.getBoolean("showSaveButton");
        userType = b.getInt("userType");
        user = new Guest(userType);
    }

    /**
     * Binds the views, wires the click handlers and the type, brand and year spinners, then fills
     * everything from vehicle in edit mode and hides the fields that firm roles don't use.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewLayout = inflater.inflate(R.layout.fragment_add_vehicle, container, false);
        // This header starts hidden; in edit mode it becomes the delete control, shown only for
        // firms.
        TextView textViewHeader = viewLayout.findViewById(R.id.textViewRemove);
        textViewHeader.setVisibility(View.GONE);
        textViewVehicleBrand = viewLayout.findViewById(R.id.textViewVehicleBrand);
        textViewVehicleModel = viewLayout.findViewById(R.id.textViewVehicleModel);
        textViewModelYear = viewLayout.findViewById(R.id.textViewModelYear);
        spinnerVehicleBrand = viewLayout.findViewById(R.id.spinnerVehicleBrand);
        spinnerVehicleModel = viewLayout.findViewById(R.id.spinnerVehicleModel);
        spinnerModelYear = viewLayout.findViewById(R.id.spinnerModelYear);
        textViewVehicleModel = viewLayout.findViewById(R.id.textViewVehicleModel);
        editTextSeatCount = viewLayout.findViewById(R.id.editTextSeatCount);
        editTextVehiclePlate = viewLayout.findViewById(R.id.editTextVehiclePlate);
        editTextCarFeatures = viewLayout.findViewById(R.id.editTextCarFeatures);
        editTextB2d2No = viewLayout.findViewById(R.id.editTextB2d2No);
        editTextB2d2Owner = viewLayout.findViewById(R.id.editTextB2d2Owner);
        editTextTravelAgencyNo = viewLayout.findViewById(R.id.editTextTravelAgencyNo);
        editTextTravelAgency = viewLayout.findViewById(R.id.editTextTravelAgency);
        // Each slot is created from its view id; setDataSource later fills it and prepareVehicle
        // reads getDataSource back into the vehicle.
        imageViewFront = new ZuppyImageView(R.id.imageViewFront);
        imageViewBack = new ZuppyImageView(R.id.imageViewBack);
        imageViewLeft = new ZuppyImageView(R.id.imageViewLeft);
        imageViewRight = new ZuppyImageView(R.id.imageViewRight);
        imageViewInCar = new ZuppyImageView(R.id.imageViewInCar);
        imageViewD2B2 = new ZuppyImageView(R.id.imageViewD2B2);
        imageViewInc = new ZuppyImageView(R.id.imageViewInc);
        imageViewLic = new ZuppyImageView(R.id.imageViewLic);

        viewLayout.findViewById(R.id.cardViewFront).setOnClickListener(view -> onFrontCardClick(view));
        viewLayout.findViewById(R.id.cardViewBack).setOnClickListener(view -> onBackCardClick(view));
        viewLayout.findViewById(R.id.cardViewLeft).setOnClickListener(view -> onLeftCardClick(view));
        viewLayout.findViewById(R.id.cardViewRight).setOnClickListener(view -> onRightCardClick(view));
        viewLayout.findViewById(R.id.cardViewInCar).setOnClickListener(view -> onInCarCardClick(view));
        viewLayout.findViewById(R.id.cardViewD2B2).setOnClickListener(view -> onD2B2CardClick(view));
        viewLayout.findViewById(R.id.cardViewInc).setOnClickListener(view -> onInsuranceCardClick(view));
        viewLayout.findViewById(R.id.cardViewLic).setOnClickListener(view -> onLicenseCardClick(view));

        // The type ids 0 to 3 given here are the same values the seat-limit switch in
        // addOrEditVehicle expects.
        toggleButtons = new ToggleButton[4];
        toggleButtons[0] = (new ToggleButton(getContext(), viewLayout, 0, R.id.layoutFilterButton1,
                R.id.imageViewFilter1, R.id.textViewToggle1));
        toggleButtons[1] = (new ToggleButton(getContext(), viewLayout, 1, R.id.layoutFilterButton2,
                R.id.imageViewFilter2, R.id.textViewToggle2));
        toggleButtons[2] = (new ToggleButton(getContext(), viewLayout, 2, R.id.layoutFilterButton3,
                R.id.imageViewFilter3, R.id.textViewToggle3));
        toggleButtons[3] = (new ToggleButton(getContext(), viewLayout, 3, R.id.layoutFilterButton4,
                R.id.imageViewFilter4, R.id.textViewToggle4));
        for (ToggleButton t : toggleButtons) {
            t.setOnClickListener(view -> onToggleButtonClick(t, view));
        }
        // Selects type 0 by default; the flag is still false here, so this also fills the brand
        // spinner.
        updateToggleButtons(0);
        ArrayList<String> yearArrayList = new ArrayList<>();
        // Starts at next year: if the current year is Y, the list runs from Y+1 down to Y−23,
        // which is 25 entries, and Y+1 is also used as the hint.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        textViewModelYear.setHint(String.valueOf(year));
        for (int i = 0; i != 25; i++) {
            yearArrayList.add(Integer.toString(year - i));
        }
        ArrayAdapter dataAdapter = new ArrayAdapter(activity,
                android.R.layout.simple_spinner_item, yearArrayList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerModelYear.setAdapter(dataAdapter);
        spinnerModelYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                if (true == flagLoadingForYear) {
                    String yearText = String.valueOf(arg0.getItemAtPosition(position));
                    textViewModelYear.setText(yearText);
                } else
                    flagLoadingForYear = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                /** No need*/
            }

        });
        RelativeLayout layoutButton = viewLayout.findViewById(R.id.layoutButton);
        ImageView imageViewClose = viewLayout.findViewById(R.id.imageViewClose);
        TextView textView9 = (TextView) viewLayout.findViewById(R.id.textView9);
        // A non-closeable form hides the save layout, the close icon and the title.
        if (isCloseable) {
            imageViewClose.setOnClickListener(view -> onCloseClick(view));
        } else {
            layoutButton.setVisibility(View.GONE);
            imageViewClose.setVisibility(View.GONE);
            textView9.setVisibility(View.GONE);
        }
        // This line runs after the hide above, so showSaveButton alone decides whether the save
        // layout is visible.
        layoutButton.setVisibility(showSaveButton ? View.VISIBLE : View.GONE);
        layoutButton.setOnClickListener(view -> onSaveClick(view));

        // A new vehicle replaces the argument list with the app-wide property list from
        // Application.
        if (vehicle == null)
            vehicleProperties = Application.getCarProperties(getContext());
        else { // edit vehicle
            // The three flags are set before any adapter is bound, so the selection events fired
            // by new adapters don't overwrite the restored brand, model or type handling.
            flagLoadingForType = true;
            flagLoadingForBrand = true;
            flagLoadingForModel = true;
            textView9.setText(getString(R.string.vehicle_detail));
            textViewHeader.setOnClickListener(view -> onDeleteClick(view));
            if (user.isFirm()) {
                if (vehicle != null && vehicle.getId() != null)
                    textViewHeader.setVisibility(View.VISIBLE);
            }
            textViewVehicleBrand.setText(vehicle.getBrandModel().getBrand());
            textViewVehicleModel.setText(vehicle.getBrandModel().getModel());
            textViewModelYear.setText(vehicle.getYear());
            editTextSeatCount.setText(vehicle.getSeatCount() == null ? "" : String.valueOf(vehicle.getSeatCount()));
            editTextVehiclePlate.setText(vehicle.getPlate());
            // With flagLoadingForType set, a type other than 0 selects its toggle, skips bindBrand
            // and clears the flag. Type 0 is already selected, so the call returns early and the
            // flag is cleared at the reset below.
            updateToggleButtons(vehicle.getType());
            // Brand is bound first, then model, and the model list uses the brand text restored
            // just above.
            bindBrand();
            bindModel();
            flagLoadingForType = false;
            imageViewFront.setDataSource(viewLayout, vehicle.getFrontPic());
            imageViewBack.setDataSource(viewLayout, vehicle.getBackPic());
            imageViewLeft.setDataSource(viewLayout, vehicle.getLeftPic());
            imageViewRight.setDataSource(viewLayout, vehicle.getRightPic());
            imageViewInCar.setDataSource(viewLayout, vehicle.getInPic());
            imageViewD2B2.setDataSource(viewLayout, vehicle.getB2d2());
            imageViewInc.setDataSource(viewLayout, vehicle.getInsurance());
            imageViewLic.setDataSource(viewLayout, vehicle.getVehicleLicense());
        }

        textViewVehicleBrand.setOnClickListener(view -> onBrandClick(view));
        textViewVehicleModel.setOnClickListener(view -> onModelClick(view));

        // Builds the same comma-joined text as updateCarFeaturesText, so vehicleProperties must be
        // non-null at this point.
        List<String> carPropertiesSelected = new ArrayList<>();
        for (CarProperty carProperty : vehicleProperties) {
            if (carProperty.isChecked()) {
                carPropertiesSelected.add(carProperty.getName());
            }
        }

        editTextCarFeatures.setText(TextUtils.join(", ", carPropertiesSelected));
        viewLayout.findViewById(R.id.viewDialog).setOnClickListener(view -> showCarPropertySelectDialog(view));

        // Firms and firm drivers don't see the B2D2 and travel-agency fields, matching
        // addOrEditVehicle, which only checks these for individual drivers.
        if (user.isFirm() || user.isFirmDriver()) {
            viewLayout.findViewById(R.id.cardViewD2B2).setVisibility(View.GONE);
            viewLayout.findViewById(R.id.montserratTextView200).setVisibility(View.GONE);
            viewLayout.findViewById(R.id.editTextB2d2No).setVisibility(View.GONE);
            viewLayout.findViewById(R.id.editTextB2d2Owner).setVisibility(View.GONE);
            viewLayout.findViewById(R.id.editTextTravelAgency).setVisibility(View.GONE);
            viewLayout.findViewById(R.id.editTextTravelAgencyNo).setVisibility(View.GONE);
            viewLayout.findViewById(R.id.montserratTextView16b).setVisibility(View.GONE);
            viewLayout.findViewById(R.id.montserratTextView16c).setVisibility(View.GONE);
            viewLayout.findViewById(R.id.montserratTextView16d).setVisibility(View.GONE);
            viewLayout.findViewById(R.id.textViewTravelAgency).setVisibility(View.GONE);
        }
        return viewLayout;
    }

    /**
     * References are dropped so late network callbacks don't reach a detached host; the callbacks
     * check addVehicleFragmentListener for null because of this.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        addVehicleFragmentListener = null;
        photoUtils = null;
        vehicleProperties = null;
        vehicle = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the picker when leaving the screen so the bottom sheet isn't left over the paused
        // fragment.
        if (bottomSheetDialogFragment != null && bottomSheetDialogFragment.isAdded()) {
            bottomSheetDialogFragment.dismiss();
        }
    }

    /**
     * For request code 10 only the first result is checked; 0 equals
     * PackageManager.PERMISSION_GRANTED, and then PhotoUtils continues its pending action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 10: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    photoUtils.permissionAccepted();
                }
                break;
            }
        }
    }

    /**
     * Runs prepareVehicle first so input typed but not yet saved is stored in vehicle; the keys
     * match what onCreate reads back.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        prepareVehicle();
        bundle.putParcelableArrayList("vehicleProperties", (ArrayList<? extends Parcelable>) vehicleProperties);
        bundle.putParcelable("vehicle", vehicle);
        bundle.putParcelableArrayList("brandModels", (ArrayList<? extends Parcelable>) brandModels);
        bundle.putBoolean("isCloseable", isCloseable);
        bundle.putBoolean("showSaveButton", showSaveButton);
        bundle.putParcelable("pu_data", photoUtilsData);
        bundle.putInt("userType", userType);

        super.onSaveInstanceState(bundle);
    }

    /**
     * Copies every view into vehicle, creating one when there is none, so both validation and
     * saved state see the current input.
     */
    public void prepareVehicle() {
        BrandModel bm = Helper.getBrandModel(brandModels, String.valueOf(textViewVehicleBrand.getText()),
                String.valueOf(textViewVehicleModel.getText()));
        if (vehicle == null) {
            vehicle = new Vehicle();
        }
        vehicle.setBrandModel(bm);
        // An empty field gives null. Any other text goes through Integer.parseInt, which throws
        // NumberFormatException for text that isn't a whole number; this method doesn't catch it.
        if (String.valueOf(editTextSeatCount.getText()).equals("")) {
            vehicle.setSeatCount(null);
        } else {
            vehicle.setSeatCount(Integer.parseInt(String.valueOf(editTextSeatCount.getText())));
        }

        vehicle.setType(Helper.getSelectedTypeId(toggleButtons));
        vehicle.setBrandModel(bm);
        vehicle.setYear(String.valueOf(textViewModelYear.getText()));
        // All spaces are removed, so "34 AB 123" is stored as "34AB123".
        vehicle.setPlate(String.valueOf(editTextVehiclePlate.getText()).replaceAll(" ", ""));
        vehicle.setFrontPic(imageViewFront.getDataSource());
        vehicle.setBackPic(imageViewBack.getDataSource());
        vehicle.setLeftPic(imageViewLeft.getDataSource());
        vehicle.setRightPic(imageViewRight.getDataSource());
        vehicle.setInPic(imageViewInCar.getDataSource());
        vehicle.setB2d2(imageViewD2B2.getDataSource());
        vehicle.setB2d2No(String.valueOf(editTextB2d2No.getText()));
        vehicle.setInsurance(imageViewInc.getDataSource());
        vehicle.setVehicleLicense(imageViewLic.getDataSource());
        vehicle.setB2d2OwnerName(String.valueOf(editTextB2d2Owner.getText()));
        vehicle.setTravelAgency(String.valueOf(editTextTravelAgency.getText()));
        vehicle.setTravelAgencyNo(String.valueOf(editTextTravelAgencyNo.getText()));
        // Stores the same list object, so updateVehicleProperties later reads the checked states
        // as they are at response time.
        vehicle.setCarProperties(vehicleProperties);

    }

    /**
     * The gallery and camera choices from the picker are both passed to PhotoUtils, which delivers
     * the file to selectedFile.
     */
    @Override
    public void selectPhoto(ZuppyImageView imageView) {
        photoUtils.selectPhoto(imageView);
    }

    /**
     * Uploads the chosen file and, on success, puts the returned URL into the slot that started
     * the pick, where prepareVehicle reads it. A failure shows the photo error, and a retry
     * uploads the same file to the same slot.
     */
    @Override
    public void selectedFile(File file, ZuppyImageView ziv) {
        CustomCallback<Wrapper> customCallback =
                new CustomCallback<Wrapper>(activity, () -> uploadSelectedFile(file, ziv)) {


                    private void showPhotoProcessFailure() {
                        activity.getAlerts().showErrorMessage(activity.getString(R.string.photo_process_fail));
                    }

                    private void setUploadedPhoto(ZuppyImageView ziv, String url) {
                        ziv.setDataSource(AddVehicleFragment.this.getView(), url);
                    }


                    @Override
                    public void onResponse(@NonNull Response<Wrapper> response) {
                        if (response.isSuccessful()) {
                            try {
                                Wrapper wrapper = response.body();
                                if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                                    String url = wrapper.getData().getFile();
                                    if (activity != null) {
                                        activity.runOnUiThread(()->setUploadedPhoto(ziv, url));
                                    }
                                    return;
                                }
                            }catch (Exception e) {
                                Logger.e(TAG, e);
                            }
                        }
                        if (activity != null) {
                            activity.runOnUiThread(()->showPhotoProcessFailure());
                        }
                    }
                };
        ZuppyRestApiService zuppyRestApiService = new ZuppyRestApiService(getContext());
        zuppyRestApiService.fileUpload(customCallback, file);

    }


    @Override
    public void takePhoto(ZuppyImageView imageView) {
        photoUtils.takePhoto(imageView);
    }

    /**
     * Implemented by the host activity: addedVehicle comes after a successful features update,
     * deletedVehicle after a successful delete, and closeFragment from the close icon.
     */
    public interface AddVehicleFragmentListener {
        void addedVehicle(long vehicleId);

        void deletedVehicle();

        void closeFragment();
    }
}
