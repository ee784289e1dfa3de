/*
 * A dialog fragment that collects a trip's departure and destination, start and end date-times,
 * fee, a description choice and, for users who are not drivers, a trip number, up to three drivers
 * and a vehicle, then submits them with ZuppyRestApiService.createUetdsTrip. Addresses arrive
 * through foundAddress from a FindAddressFragment and are turned into coordinates on a worker
 * thread. Driver and vehicle picks come back from SelectDriverOrVehicleDialog through the two
 * selected overloads. Three DriverLayout helpers render the driver slots. Field state is written
 * to the saved-instance Bundle and read back in onCreate, and onCreateView then pushes it into the
 * views, so onCreate must run before onCreateView.
 */
package com.minozo.busbankdriver.ui.fragment;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.maps.model.LatLng;
import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.AutoCompleteResponse;
import com.minozo.busbankdriver.model.Driver;
import com.minozo.busbankdriver.model.UetdsTrip;
import com.minozo.busbankdriver.model.Vehicle;
import com.minozo.busbankdriver.model.Wrapper;
import com.minozo.busbankdriver.service.CustomCallback;
import com.minozo.busbankdriver.service.ZuppyRestApiService;
import com.minozo.busbankdriver.service.model.CreateUetdsTrip;
import com.minozo.busbankdriver.ui.activity.BaseActivity;
import com.minozo.busbankdriver.ui.adapter.DriverRecyclerAdapter;
import com.minozo.busbankdriver.ui.adapter.VehicleRecyclerAdapter;
import com.minozo.busbankdriver.ui.dialog.SelectDriverOrVehicleDialog;
import com.minozo.busbankdriver.utils.Constants;
import com.minozo.busbankdriver.utils.Helper;
import com.minozo.busbankdriver.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

/**
 * Acts as the address-search listener and as the card-click target for both the driver and the
 * vehicle lists; SelectDriverOrVehicleDialog is handed this::selected, so its picks land in the
 * two selected overloads below.
 */
public class AddUetdsTripFragment extends DialogFragment implements FindAddressFragment.FindAddressListener, DriverRecyclerAdapter.CardClick, VehicleRecyclerAdapter.CardClick {

    /**
     * Set in onAttach and cleared in onDetach; every alert, progress wheel and runOnUiThread call
     * goes through it, including calls from network callbacks and the address worker thread.
     */
    private BaseActivity activity;
    private static final String TAG="AddUetdsTripFragment";

    /**
     * Holds the address search currently shown; showFindAddressFragment replaces it on each open
     * and resolveAddressPosition dismisses it once a position is known.
     */
    private FindAddressFragment findAddressFragment;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    private TimePickerDialog fromTimePickerDialog;
    private TimePickerDialog toTimePickerDialog;
    /**
     * One dialog field serves both the driver picker and the vehicle picker; whichever was opened
     * last is the one the selected callbacks dismiss.
     */
    private SelectDriverOrVehicleDialog selectDialog;

    private TextView textViewStartLocation;
    private TextView textViewEndLocation;

    private TextView textViewDate1;
    private TextView textViewDate2;

    private EditText editTextFee;

    private AppCompatSpinner spinnerDescriptionId;

    /**
     * Slots 0, 1 and 2, matching the pos values used by selected(Driver, int) and
     * getDriversOfFirmAndShowDialog.
     */
    private DriverLayout driverLayout1;
    private DriverLayout driverLayout2;
    private DriverLayout driverLayout3;
    private TextView textViewMoreDriver;
    private TextView textViewRemoveDriver;
    private TextView textViewChooseVehicle;
    private ConstraintLayout layoutInnerSelectVehicle;

    private TextView textViewSuit;
    private TextView textViewCapacity;
    private TextView textViewVehicleName;
    private ImageView imageViewCar;

    private EditText editTextTripNo;


    /**
     * The current picks; their ids go into the request in createTrip, and all four are written to
     * and read back from the saved-instance Bundle.
     */
    private Vehicle selectedVehicle = null;
    private Driver selectedDriver1;
    private Driver selectedDriver2;
    private Driver selectedDriver3;

    /**
     * Drivers of the firm, loaded once and then reused; null means not loaded yet, while an empty
     * list means loaded with no drivers.
     */
    private List<Driver> driverList = null;

    /**
     * Comes from newInstance's arguments and is passed on to each FindAddressFragment opened for
     * an address search.
     */
    private LatLng lastLocation;

    /**
     * Coordinates for the chosen addresses, set on the worker thread in resolveAddressPosition and
     * passed unchanged into UetdsTrip.
     */
    private LatLng startLatLng;
    private LatLng endLatLng;

    private String startLocation;
    private String endLocation;

    private String tripNo;

    /**
     * The text shown in the two date views; after a date is picked these take the "dd MMMM yyyy"
     * form plus the appended " HH:mm".
     */
    private String startTime;
    private String endTime;

    /**
     * The "dd/MM/yyyy HH:mm" text that createTrip parses into the Date values sent to the server;
     * kept in step with startTime and endTime by the date and time callbacks.
     */
    private String _startTime;
    private String _endTime;

    private String fee;

    /**
     * Spinner position of the chosen description; createTrip rejects anything below 1, so position
     * 0 counts as nothing chosen.
     */
    private int  descriptionId=0;

    /**
     * Numeric day format used for _startTime and _endTime, and for the default times built in
     * onCreateView.
     */
    private SimpleDateFormat dateFormatBack = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    /**
     * Long day format with the month name, used only for displayed text.
     */
    private SimpleDateFormat dateFormatter = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());

    /**
     * Set only when the host activity implements the interface; told close(true) after a
     * successful submission.
     */
    private AddUetdsTripFragmentListener addUetdsTripFragmentListener;

    public AddUetdsTripFragment() {
    }
    /**
     * Handed to CustomCallback as the retry action, so a retry re-runs every validation step and
     * reads the current view values again.
     */
    private void retryCreateTrip(View button) {
        createTrip(button);
    }


    /**
     * Only lastLocation goes into the arguments; onCreate reads every other key from the same
     * Bundle and gets null, or 0 for descriptionId, on a fresh start.
     */
    public static AddUetdsTripFragment newInstance(LatLng lastLocation) {
        AddUetdsTripFragment fragment = new AddUetdsTripFragment();
        Bundle args = new Bundle();
        args.putParcelable("lastLocation", lastLocation);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Kept as a method so it can be passed to runOnUiThread from the address worker thread.
     */
    private void showProgress(){
        activity.getAlerts().wheelingProcessShow();
    }

    private void hideProgress(){
        activity.getAlerts().wheelingProcessStop();
    }
    private void showLocationNotReceivedError(){
        activity.getAlerts().showErrorMessage(getString(R.string.your_location_not_received));
    }

    private void showStartLocation(AutoCompleteResponse response){
        textViewStartLocation.setText(response.getAddress());
    }
    private void showEndLocation(AutoCompleteResponse response){
        textViewEndLocation.setText(response.getAddress());
    }
    private void dismissFindAddressFragment(){
        findAddressFragment.dismiss();
    }

    /**
     * Runs on the thread started in foundAddress, so the place lookup, which returns its result
     * directly, happens off the UI thread; every view change is posted with runOnUiThread. A
     * response that already carries a position skips the network lookup.
     */
    private void resolveAddressPosition(AutoCompleteResponse response, char point){
        final BaseActivity activity = this.activity;
        // The fragment can be detached between the thread starting and this line, leaving the
        // field null; the local copy keeps one reference for the rest of the method.
        if (activity==null) return;
        activity.runOnUiThread(this::showProgress);
        com.minozo.busbankdriver.model.LatLng position;
        if (response.getPosition()!=null) {
            position = response.getPosition();
        }else{
            ZuppyRestApiService restApiService = new ZuppyRestApiService(activity);
            position = restApiService.getLocationOfPlace(response.getPlaceId());
        }
        activity.runOnUiThread(this::hideProgress);

        // A failed lookup shows an error and leaves the address search open, so neither the text
        // nor the coordinates change.
        if (position==null){
            activity.runOnUiThread(this::showLocationNotReceivedError);
            return;
        }
        // MARKER_A fills the departure and MARKER_B the destination; any other char sets neither,
        // yet the search is still dismissed below.
        if (point==Constants.MARKER_A){
            activity.runOnUiThread(()->showStartLocation(response));
            this.startLatLng = Helper.convertLatLng(position);
        }else if (point==Constants.MARKER_B){
            activity.runOnUiThread(()->showEndLocation(response));
            this.endLatLng = Helper.convertLatLng(position);
        }
        // The dismiss is posted after the text update, so both run on the UI thread in that order.
        if (findAddressFragment!=null){
            activity.runOnUiThread(this::dismissFindAddressFragment);
        }
    }

    @Override
    public void foundAddress(char point, AutoCompleteResponse response) {
        if (activity!=null){
            Thread t = new Thread(()->resolveAddressPosition(response,point));
            t.start();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
        if(context instanceof AddUetdsTripFragmentListener)
            addUetdsTripFragmentListener = (AddUetdsTripFragmentListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = savedInstanceState;
        if (bundle==null) {
            if (getArguments() != null)
                bundle = getArguments();
        }

        if (bundle!=null) {
            this.lastLocation = bundle.getParcelable("lastLocation");
            this.selectedDriver1 = bundle.getParcelable("selectedDriver1");
            this.selectedDriver2 = bundle.getParcelable("selectedDriver2");
            this.selectedDriver3 = bundle.getParcelable("selectedDriver3");
            this.selectedVehicle = bundle.getParcelable("selectedVehicle");
            this.startLatLng = bundle.getParcelable("startLatLng");
            this.endLatLng = bundle.getParcelable("endLatLng");
            this.startLocation = bundle.getString("startLocation");
            this.endLocation =  bundle.getString("endLocation");
            this.tripNo =  bundle.getString("tripNo");
            this.startTime =  bundle.getString("startTime");
            this.endTime =  bundle.getString("endTime");
            this._startTime =  bundle.getString("_startTime");
            this._endTime =  bundle.getString("_endTime");
            this.fee =  bundle.getString("fee");
            this.driverList = bundle.getParcelableArrayList("driverList");
            this.descriptionId=bundle.getInt("descriptionId");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putParcelable("lastLocation",this.lastLocation);
        outState.putString("tripNo",editTextTripNo!=null?String.valueOf(editTextTripNo.getText()):"");
        outState.putParcelable("startLatLng",this.startLatLng);
        outState.putParcelable("endLatLng",this.endLatLng);

        outState.putParcelable("selectedDriver1",this.selectedDriver1);
        outState.putParcelable("selectedDriver2",this.selectedDriver2);
        outState.putParcelable("selectedDriver3",this.selectedDriver3);
        outState.putParcelable("selectedVehicle",this.selectedVehicle);
        outState.putString("startLocation",textViewStartLocation!=null?String.valueOf(textViewStartLocation.getText()):"");
        outState.putString("endLocation",textViewEndLocation!=null?String.valueOf(textViewEndLocation.getText()):"");

        outState.putString("startTime",startTime);
        outState.putString("endTime",endTime);
        outState.putString("_startTime",_startTime);
        outState.putString("_endTime",_endTime);
        outState.putString("fee",editTextFee!=null?String.valueOf(editTextFee.getText()):"");
        // Saving the loaded driver list lets the picker reopen after recreation without another
        // fetch.
        outState.putParcelableArrayList("driverList", (ArrayList) driverList);
        outState.putInt("descriptionId",descriptionId);

        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_uetds_trip, container, false);


        textViewStartLocation = view.findViewById(R.id.textViewStartLocation);
        textViewEndLocation = view.findViewById(R.id.textViewEndLocation);

        textViewDate1 = view.findViewById(R.id.textViewDate);
        textViewDate2 = view.findViewById(R.id.textViewDate2);

        editTextTripNo = view.findViewById(R.id.editTextTripNo);


        CardView cardViewDriver1 = view.findViewById(R.id.cardViewChooseDriver1);
        TextView textView10a = view.findViewById(R.id.textView10a);
        TextView textViewChooseDriver1 = view.findViewById(R.id.textViewChooseDriver1);
        ImageView imageViewProfile1 = view.findViewById(R.id.imageViewProfile1);
        TextView textViewDriver1Name = view.findViewById(R.id.textViewDriver1Name);
        LinearLayout layoutRating1 = view.findViewById(R.id.layoutRating1);


        CardView cardViewDriver2 = view.findViewById(R.id.cardViewChooseDriver2);
        TextView textView10a2 = view.findViewById(R.id.textView10a2);
        TextView textViewChooseDriver2 = view.findViewById(R.id.textViewChooseDriver2);
        ImageView imageViewProfile2 = view.findViewById(R.id.imageViewProfile2);
        TextView textViewDriver2Name = view.findViewById(R.id.textViewDriver2Name);
        LinearLayout layoutRating2 = view.findViewById(R.id.layoutRating2);

        CardView cardViewDriver3 = view.findViewById(R.id.cardViewChooseDriver3);
        TextView textView10a3 = view.findViewById(R.id.textView10a3);
        TextView textViewChooseDriver3 = view.findViewById(R.id.textViewChooseDriver3);
        ImageView imageViewProfile3 = view.findViewById(R.id.imageViewProfile3);
        TextView textViewDriver3Name = view.findViewById(R.id.textViewDriver3Name);
        LinearLayout layoutRating3 = view.findViewById(R.id.layoutRating3);

        // These must be found before the DriverLayout objects are built, because the DriverLayout
        // constructor calls bindDriver, which sets their visibility.
        textViewMoreDriver = view.findViewById(R.id.textViewMoreDriver);
        textViewRemoveDriver = view.findViewById(R.id.textViewRemoveDriver);

        // Hidden until bindDriver decides; with no driver picked, neither adding nor removing a
        // slot makes sense.
        textViewMoreDriver.setVisibility(View.GONE);
        textViewRemoveDriver.setVisibility(View.GONE);

        driverLayout1 = new DriverLayout(cardViewDriver1, textView10a, textViewChooseDriver1, imageViewProfile1, textViewDriver1Name, layoutRating1,0);
        driverLayout2 = new DriverLayout(cardViewDriver2, textView10a2, textViewChooseDriver2, imageViewProfile2, textViewDriver2Name, layoutRating2,1);
        driverLayout3 = new DriverLayout(cardViewDriver3, textView10a3, textViewChooseDriver3, imageViewProfile3, textViewDriver3Name, layoutRating3,2);


        // Slot 0 is always visible; slots 1 and 2 start hidden, but bindDriver with a non-null
        // driver makes its own slot visible again, so restored extra drivers reappear.
        driverLayout1.setContentVisible(true);
        driverLayout2.setContentVisible(false);
        driverLayout3.setContentVisible(false);
        driverLayout1.bindDriver(selectedDriver1);
        driverLayout2.bindDriver(selectedDriver2);
        driverLayout3.bindDriver(selectedDriver3);


        textViewMoreDriver.setOnClickListener(this::onMoreDriverClick);
        textViewRemoveDriver.setOnClickListener(this::onRemoveDriverClick);

        layoutInnerSelectVehicle = view.findViewById(R.id.layoutInnerSelectVehicle);
        imageViewCar = view.findViewById(R.id.imageViewCar);
        textViewVehicleName = view.findViewById(R.id.textViewVehicleName);
        textViewSuit = view.findViewById(R.id.textViewSuit);
        textViewCapacity = view.findViewById(R.id.textViewCapacity);
        textViewChooseVehicle = view.findViewById(R.id.textViewChooseVehicle);


        editTextFee = view.findViewById(R.id.editTextFee);

        // The default trip starts tomorrow and ends the day after, both at the current time of
        // day. At 09:05 the start becomes tomorrow's "dd/MM/yyyy" plus " 09:05". Times restored in onCreate are kept.
        final Calendar startCalendar = Calendar.getInstance();
        final Calendar endCalendar = Calendar.getInstance();
        startCalendar.add(Calendar.DAY_OF_MONTH, 1);
        endCalendar.add(Calendar.DAY_OF_MONTH, 2);

        // A null _startTime means nothing was restored, so both default times are built; after a
        // recreation the saved strings are kept.
        if (_startTime == null) {
            startTime = dateFormatBack.format(startCalendar.getTime());
            endTime = dateFormatBack.format(endCalendar.getTime());

            startTime += String.format(" %02d:%02d", startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE));
            endTime += String.format(" %02d:%02d", endCalendar.get(Calendar.HOUR_OF_DAY), endCalendar.get(Calendar.MINUTE));

            _startTime = startTime;
            _endTime = endTime;
        }

        textViewDate1.setText(String.format("%s %02d:%02d", dateFormatter.format(startCalendar.getTime()), startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE)));
        textViewDate2.setText(String.format("%s %02d:%02d", dateFormatter.format(endCalendar.getTime()), endCalendar.get(Calendar.HOUR_OF_DAY), endCalendar.get(Calendar.MINUTE)));


        // Driver users never see the driver and vehicle selection, and createTrip skips those
        // fields for them.
        view.findViewById(R.id.layoutSelectLayout).setVisibility(Application.isDriver(getContext()) ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.backView).setOnClickListener(this::onBackClick);
        view.findViewById(R.id.layout0).setOnClickListener(this::onTripNoClick);

        view.findViewById(R.id.layout1).setOnClickListener(this::onStartLocationClick);
        view.findViewById(R.id.layout2).setOnClickListener(this::onEndLocationClick);
        view.findViewById(R.id.layout3).setOnClickListener(this::onFromDateClick);
        view.findViewById(R.id.layoutOut).setOnClickListener(this::onToDateClick);

        final java.util.Calendar newCalendar = java.util.Calendar.getInstance();
        // Both date pickers open on today, not on the default dates shown. Only the from-picker
        // writes into startCalendar.
        fromDatePickerDialog = new DatePickerDialog(getContext(),(datePicker, year, month, dayOfMonth) -> onFromDateSet(startCalendar, datePicker, year, month, dayOfMonth), newCalendar.get(java.util.Calendar.YEAR), newCalendar.get(java.util.Calendar.MONTH), newCalendar.get(java.util.Calendar.DAY_OF_MONTH));
        toDatePickerDialog = new DatePickerDialog(getContext(),(datePicker, year, month, dayOfMonth) -> onToDateSet(datePicker, year, month, dayOfMonth), newCalendar.get(java.util.Calendar.YEAR), newCalendar.get(java.util.Calendar.MONTH), newCalendar.get(java.util.Calendar.DAY_OF_MONTH));

        fromTimePickerDialog = new TimePickerDialog(getContext(),(timePicker, hourOfDay, minute) -> onFromTimeSet(timePicker, hourOfDay, minute), newCalendar.get(java.util.Calendar.HOUR_OF_DAY), newCalendar.get(java.util.Calendar.MINUTE), true);
        toTimePickerDialog = new TimePickerDialog(getContext(),(timePicker, hourOfDay, minute) -> onToTimeSet(timePicker, hourOfDay, minute), newCalendar.get(java.util.Calendar.HOUR_OF_DAY), newCalendar.get(java.util.Calendar.MINUTE), true);

        // Days before the one containing one second ago cannot be picked in either dialog; the
        // time pickers have no such limit.
        fromDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000L);
        toDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000L);

        view.findViewById(R.id.cardViewChooseVehicle).setOnClickListener(this::onChooseVehicleClick);

        View layoutButton = view.findViewById(R.id.layoutButton);
        // The submit view is passed on to createTrip, which passes it to the callback's
        // setLockViews and to the retry action.
        layoutButton.setOnClickListener(this::onSubmitClick);


        // The trip-number card is hidden for drivers, matching createTrip, which reads the trip
        // number only for other users.
        if (Application.isDriver(getContext())) {
            view.findViewById(R.id.cardViewTripNumber).setVisibility(View.GONE);
        }

        // Values restored in onCreate are pushed back into the views. The date views receive
        // startTime and endTime as restored or built above.
        editTextTripNo.setText(tripNo);
        textViewStartLocation.setText(startLocation);
        textViewEndLocation.setText(endLocation);
        textViewDate1.setText(startTime);
        textViewDate2.setText(endTime);
        editTextFee.setText(fee);

        // Renders a restored vehicle, or the placeholder card when none was picked.
        selected(selectedVehicle);


        spinnerDescriptionId = view.findViewById(R.id.spinnerDesc);
        // The restored position is applied before the listener is attached, and the listener then
        // keeps descriptionId equal to the spinner's position.
        spinnerDescriptionId.setSelection(this.descriptionId);

        spinnerDescriptionId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                descriptionId = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        return view;
    }

    /**
     * Fills slot 1 before slot 2; with both filled the click does nothing.
     */
    private void onMoreDriverClick(View view) {
        if (selectedDriver2==null)
            driverLayout2.openDriverDialog();
        else if (selectedDriver3==null)
            driverLayout3.openDriverDialog();
    }
    /**
     * Removes the highest filled extra slot first, so slot 2 empties before slot 1, and slot 0 is
     * never removed here. selected runs before the hide so bindDriver recomputes the add and
     * remove links.
     */
    private void onRemoveDriverClick(View view) {
        if (selectedDriver3!=null){
            selected(null,2);
            driverLayout3.setContentVisible(false);
        }else if (selectedDriver2!=null){
            selected(null,1);
            driverLayout2.setContentVisible(false);
        }
    }

    /**
     * Runs only after onFromDateSet, which has just reset both strings to a date alone; hour 9 and
     * minute 5 append " 09:05". Cancelling the time dialog leaves _startTime without a time, and
     * createTrip then fails to parse it.
     */
    private void onFromTimeSet(TimePicker view, int hourOfDay, int minute) {
        startTime = startTime + String.format(" %02d:%02d", hourOfDay, minute);
        _startTime = _startTime + String.format(" %02d:%02d", hourOfDay, minute);
        textViewDate1.setText(startTime);
    }

    /**
     * Same as onFromTimeSet for the end, following onToDateSet, which has just reset endTime and
     * _endTime to a date alone.
     */
    private void onToTimeSet(TimePicker view, int hourOfDay, int minute) {
        endTime = endTime + String.format(" %02d:%02d", hourOfDay, minute);
        _endTime = _endTime + String.format(" %02d:%02d", hourOfDay, minute);
        textViewDate2.setText(endTime);
    }

    /**
     * Vehicles are fetched again on every click; unlike drivers they are not cached.
     */
    private void onChooseVehicleClick(View view){
        getVehiclesOfFirmAndShowDialog();
    }

    /**
     * Checks run in this order: departure, destination, both date texts, description, then parsing
     * of both times; the first failure shows its message and stops. For users who are not drivers,
     * the first driver and the vehicle are also required. The progress wheel appears only after
     * every check passes.
     */
    private void createTrip(View view){
        // The address checks use the displayed text, not the coordinates, so a restored text
        // passes even when its coordinates were not restored.
        startLocation = textViewStartLocation.getText().toString();
        endLocation = textViewEndLocation.getText().toString();
        if (Helper.isStringEmpty(startLocation)) {
            activity.getAlerts().showErrorMessage(getString(R.string.fill_trip_departure));
            return;
        }

        if (Helper.isStringEmpty(endLocation)) {
            activity.getAlerts().showErrorMessage(getString(R.string.fill_trip_destination));
            return;
        }

        if (Helper.isStringEmpty(String.valueOf(textViewDate1.getText()))) {
            activity.getAlerts().showErrorMessage(getString(R.string.fill_trip_departure_date));
            return;

        }

        if (Helper.isStringEmpty(String.valueOf(textViewDate2.getText()))) {
            activity.getAlerts().showErrorMessage(getString(R.string.fill_trip_destination_date));
            return;
        }

        if (descriptionId<1) {
            activity.getAlerts().showErrorMessage(getString(R.string.fill_trip_description));
            return;
        }


        // Parsing uses _startTime and _endTime, not the displayed text; a date without " HH:mm"
        // makes the parse throw and shows the invalid-date error.
        Date startTimeDate, endTimeDate;
        try {
            startTimeDate = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).parse(_startTime);
            endTimeDate = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).parse(_endTime);
        }catch (Exception e){
            activity.getAlerts().showErrorMessage(getString(R.string.invalid_date));
            return;
        }

        // The fee is sent as typed, with no check, so it may be empty.
        String fee = String.valueOf(editTextFee.getText());

        UetdsTrip uetdsTrip = new UetdsTrip(startLocation,endLocation,
                startLatLng,endLatLng,startTimeDate,endTimeDate,fee,descriptionId);

        // The trip number is optional and set only when not empty; extra drivers are set only when
        // picked.
        if (!Application.isDriver(getContext())) {
            String tripNo = String.valueOf(editTextTripNo.getText());
            if (!Helper.isStringEmpty(tripNo)) {
                uetdsTrip.setTripNo(tripNo);
            }

            if (selectedDriver1 == null) {
                activity.getAlerts().showErrorMessage(getString(R.string.please_select_driver_for_trip));
                return;
            }
            // The first driver's id is set before the vehicle check, but a missing vehicle returns
            // before anything is sent, so no partial request leaves.
            uetdsTrip.setDriverId(selectedDriver1.getId());

            if (selectedVehicle == null) {
                activity.getAlerts().showErrorMessage(getString(R.string.please_select_vehicle_for_trip));
                return;
            }

            if (selectedDriver2 != null) {
                uetdsTrip.setDriver2Id(selectedDriver2.getId());
            }
            if (selectedDriver3 != null) {
                uetdsTrip.setDriver3Id(selectedDriver3.getId());
            }

            uetdsTrip.setVehicleId(selectedVehicle.getId());
        }
        ZuppyRestApiService restApiService = new ZuppyRestApiService(getContext());
        // The retry action re-runs createTrip with the same submit view, repeating validation
        // before resending.
        CustomCallback<Wrapper> createUetdsTripCallback = new CustomCallback<Wrapper>(activity,()->retryCreateTrip(view)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                //hide progress
                AddUetdsTripFragment.this.activity.runOnUiThread(this::hideProgress);

                // Success needs both an HTTP success and a body status equal to
                // Constants.CODE_SUCCESS; an exception while reading the body is logged and falls
                // through to the unknown-error message with whatever body was read, possibly null.
                if (response.isSuccessful()){
                    Wrapper wrapper = null;
                    try{
                        wrapper = response.body();
                        if (wrapper!=null&&wrapper.getStatus().equals(Constants.CODE_SUCCESS)){
                            AddUetdsTripFragment.this.activity.runOnUiThread(this::showSuccessAndClose);
                            return;
                        }
                    }catch (Exception e){
                        Logger.e(TAG,e);
                    }
                    final Wrapper result = wrapper;
                    AddUetdsTripFragment.this.activity.runOnUiThread(()->showUnknownError(result));
                }else{
                    // An HTTP failure shows the unknown-error message with no body.
                    AddUetdsTripFragment.this.activity.runOnUiThread(()->showUnknownError(null));
                }
            }
            private void hideProgress(){
                AddUetdsTripFragment.this.activity.getAlerts().wheelingProcessStop();
            }
            private void showSuccessAndClose(){
                // The fragment closes only after the success message is dismissed, through the
                // listener with refresh set to true.
                AddUetdsTripFragment.this.activity.getAlerts().showSuccessMessage(AddUetdsTripFragment.this.activity.getString(R.string.your_uetds_trip_successfully_submit),this::closeFragment);
            }
            private void closeFragment(){
                addUetdsTripFragmentListener.close(true);
            }
            private void showUnknownError(Wrapper wrapper){
                AddUetdsTripFragment.this.activity.getAlerts().showUnknownMessage(wrapper);
            }
        };
        // The submit view is handed to the callback's setLockViews before the request starts.
        createUetdsTripCallback.setLockViews(view);
        // The wheel shown here is stopped in onResponse.
        activity.getAlerts().wheelingProcessShow();

        restApiService.createUetdsTrip(createUetdsTripCallback,new CreateUetdsTrip(uetdsTrip));
    }

    private void onSubmitClick(View view) {
        createTrip(view);
    }

    private void onBackClick(View view) {
        dismiss();
    }

    /**
     * The retry action for a failed driver load, keeping the slot number so the picker still opens
     * for that slot after a successful retry.
     */
    private void retryDriverLoad(Integer pos) {
        getDriversOfFirmAndShowDialog(pos);
    }

    /**
     * Works in two passes: with no cached list it fetches the drivers, stores them and calls
     * itself again with the same slot, which then takes the cached branch and opens the picker. A
     * null pos only loads or checks the cache and opens nothing.
     */
    private void getDriversOfFirmAndShowDialog(Integer pos){
        if (driverList==null) {
            activity.getAlerts().wheelingProcessShow();
            CustomCallback<Wrapper> driversOfFirmCallback = new CustomCallback<Wrapper>(activity,()->retryDriverLoad(pos)) {
                @Override
                public void onResponse(@NonNull Response<Wrapper> response) {
                    AddUetdsTripFragment.this.activity.runOnUiThread(this::hideProgress);
                    Wrapper wrapper = null;
                    if (response.isSuccessful()) {
                        try {
                            wrapper = response.body();
                            if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                                // Cached for the life of the fragment and saved across recreation,
                                // so later slot clicks skip the request.
                                driverList = wrapper.getData().getDrivers();
                                AddUetdsTripFragment.this.activity.runOnUiThread(()->reopenDriverDialog(pos));
                                return;
                            }
                        } catch (Exception e) {
                            Logger.e(TAG, e);
                        }
                    }
                    final Wrapper result = wrapper;
                    AddUetdsTripFragment.this.activity.runOnUiThread(()->showUnknownError(result));
                }
                private void hideProgress(){
                    AddUetdsTripFragment.this.activity.getAlerts().wheelingProcessStop();
                }
                private void showUnknownError(Wrapper wrapper){
                    AddUetdsTripFragment.this.activity.getAlerts().showUnknownMessage(wrapper);
                }
                private void reopenDriverDialog(Integer position){
                    getDriversOfFirmAndShowDialog(position);
                }

            };
            new ZuppyRestApiService(getContext()).getDriversOfFirm(driversOfFirmCallback);
        }else {
            // A null slot stops before the progress wheel is stopped below.
            if (pos==null) return;
            // A loaded but empty list shows the add-driver message instead of an empty picker.
            if (driverList.size() == 0) {
                activity.getAlerts().showErrorMessage(getString(R.string.not_found_driver_please_add));
            } else {
                Driver currentDriver = null;
                // The slot's current driver id is passed to the picker so its current choice can
                // be marked; pos outside 0 to 2 leaves it null.
                switch (pos){
                    case 0:
                        currentDriver = selectedDriver1;
                        break;
                    case 1:
                        currentDriver = selectedDriver2;
                        break;
                    case 2:
                        currentDriver = selectedDriver3;
                        break;
                }
                selectDialog = new SelectDriverOrVehicleDialog(activity, this::selected, this.driverList, currentDriver != null ? currentDriver.getId() : null, pos);
                selectDialog.show();
            }
            // Stops the wheel shown by the fetch pass, which reaches here through the reopen call.
            activity.getAlerts().wheelingProcessStop();
        }
    }

    /**
     * Shows the progress wheel, fetches the firm's vehicles and, on success, opens the picker on
     * the UI thread with the current vehicle's id; an empty list shows the add-vehicle message
     * instead.
     */
    private void getVehiclesOfFirmAndShowDialog() {
        activity.getAlerts().wheelingProcessShow();
        AddUetdsTripFragment fragment = this;
        // The retry action calls this method again, showing the wheel and starting a new fetch.
        new ZuppyRestApiService(getContext()).getVehiclesOfFirm(new CustomCallback<Wrapper>(activity,()->fragment.getVehiclesOfFirmAndShowDialog()) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                AddUetdsTripFragment.this.activity.runOnUiThread(this::hideProgress);
                Wrapper wrapper = null;
                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();
                        if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            List<Vehicle> vehicleList = wrapper.getData().getVehicles();
                            // The picker gets its own copy of the returned list.
                            final List<Vehicle> list = new ArrayList<>(vehicleList);
                            AddUetdsTripFragment.this.activity.runOnUiThread(()->showVehicleDialog(list));
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                final Wrapper result = wrapper;
                AddUetdsTripFragment.this.activity.runOnUiThread(()->showUnknownError(result));
            }

            private void hideProgress(){
                AddUetdsTripFragment.this.activity.getAlerts().wheelingProcessStop();
            }
            private void showVehicleDialog(List<Vehicle> list){
                if (list.size() == 0) {
                    AddUetdsTripFragment.this.activity.getAlerts().showErrorMessage(getString(R.string.not_found_vehicle_please_add));
                } else {

                    // This constructor takes no slot number, unlike the driver picker; the pick
                    // arrives in selected(Vehicle).
                    selectDialog = new SelectDriverOrVehicleDialog(AddUetdsTripFragment.this.activity, AddUetdsTripFragment.this::selected, list,
                            selectedVehicle == null ? null : selectedVehicle.getId());
                    selectDialog.show();
                }
                AddUetdsTripFragment.this.activity.getAlerts().wheelingProcessStop();
            }
            private void showUnknownError(Wrapper wrapper){
                AddUetdsTripFragment.this.activity.getAlerts().showUnknownMessage(wrapper);
            }
        });
    }

    /**
     * The whole trip-number row is clickable; it focuses the field and asks for the keyboard.
     */
    private void onTripNoClick(View view) {
        editTextTripNo.requestFocus();
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editTextTripNo, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The marker char sent with the search comes back through foundAddress and picks which address
     * is filled.
     */
    private void onStartLocationClick(View view) {
        showFindAddressFragment(Constants.MARKER_A);
    }

    private void onEndLocationClick(View view) {
        showFindAddressFragment(Constants.MARKER_B);
    }

    private void onFromDateClick(View view) {
        fromDatePickerDialog.show();
    }

    /**
     * The captured startCalendar keeps its time-of-day fields, and only the date is replaced. The
     * strings are date-only here. onFromTimeSet appends the time once the time dialog is
     * confirmed.
     */
    private void onFromDateSet(Calendar calendar, DatePicker view, int year, int month, int dayOfMonth) {
        calendar.set(year, month, dayOfMonth);
        startTime = dateFormatter.format(calendar.getTime());
        _startTime = dateFormatBack.format(calendar.getTime());
        fromTimePickerDialog.show();
    }

    private void onToDateClick(View view) {
        toDatePickerDialog.show();
    }

    /**
     * Uses a fresh calendar because only the date part is formatted; the time is appended later by
     * onToTimeSet once the time dialog is confirmed.
     */
    private void onToDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        final java.util.Calendar newCalendar = java.util.Calendar.getInstance();
        newCalendar.set(year, month, dayOfMonth);
        endTime = dateFormatter.format(newCalendar.getTime());
        _endTime = dateFormatBack.format(newCalendar.getTime());
        toTimePickerDialog.show();
    }

    /**
     * A search that is still showing is dismissed first, so at most one address search is open at
     * a time.
     */
    private void showFindAddressFragment(char point ){
        if (findAddressFragment!=null){
            if (findAddressFragment.isAdded()){
                findAddressFragment.dismiss();
            }
        }
        // Each search starts from lastLocation and carries the marker char it was opened for.
        findAddressFragment = FindAddressFragment.newInstance(lastLocation,point);
        findAddressFragment.show(activity.getSupportFragmentManager(), findAddressFragment.getTag());
    }

    /**
     * Renders one driver slot: a placeholder or the driver's picture, name and rating, and
     * clicking the card opens the picker for that slot.
     */
    private class DriverLayout{
        private TextView textViewTitle;
        private View container;
        private TextView textViewChooseDriver;
        private ImageView imageViewProfile;
        private TextView textViewDriverName;
        private LinearLayout layoutRating;
        private Driver driver;
        /**
         * The slot number 0, 1 or 2, passed to getDriversOfFirmAndShowDialog and back through
         * selected(Driver, int).
         */
        private int pos = 0;

        DriverLayout(View container, TextView textViewTitle, TextView textViewChooseDriver, ImageView imageViewProfile, TextView textViewDriverName, LinearLayout layoutRating,int position) {
            this.textViewTitle = textViewTitle;
            this.container = container;
            this.textViewChooseDriver = textViewChooseDriver;
            this.imageViewProfile = imageViewProfile;
            this.textViewDriverName = textViewDriverName;
            this.layoutRating = layoutRating;
            this.pos = position;
            // The slot starts as a placeholder and the add and remove links start hidden;
            // onCreateView then binds any restored driver.
            bindDriver(null);
            container.setOnClickListener(this::onContainerClick);
        }

        private void onContainerClick(View view){
            openDriverDialog();
        }


        /**
         * Also recomputes the add-driver and remove-driver links from the fragment's
         * selectedDriver fields, not from the argument, so selected sets the field before calling
         * this.
         */
        void bindDriver(Driver driver){
            this.driver = driver;
            if (driver==null){
                textViewChooseDriver.setVisibility(View.VISIBLE);
                imageViewProfile.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_person));
                textViewDriverName.setVisibility(View.GONE);
                layoutRating.setVisibility(View.GONE);
            }else {
                // Binding a driver shows the slot, which is how restored drivers in slots 1 and 2
                // become visible again.
                setContentVisible(true);
                textViewChooseDriver.setVisibility(View.GONE);
                if (driver.getProfilePic()!=null)
                    Helper.setImage(getActivity(), imageViewProfile, driver.getProfilePic());
                else
                    imageViewProfile.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_person));
                textViewDriverName.setVisibility(View.VISIBLE);
                textViewDriverName.setText(driver.getFirstName()+" "+driver.getLastName());
                layoutRating.setVisibility(View.VISIBLE);

                // The driver's rating is rendered into layoutRating by Helper.point.
                Helper.point(getContext(),driver.getPoint(),layoutRating);
            }

            // With drivers 1 and 2 picked and 3 empty, both links show; with all three picked only
            // remove shows; with only driver 1, only add shows; with no driver 1, add stays
            // hidden.
            boolean visibleMore = selectedDriver1!=null && (selectedDriver2==null || selectedDriver3==null);
            boolean visibleRemove = !(selectedDriver2==null && selectedDriver3==null);

            textViewMoreDriver.setVisibility(visibleMore?View.VISIBLE:View.GONE);
            textViewRemoveDriver.setVisibility(visibleRemove?View.VISIBLE:View.GONE);
        }

        /**
         * The slot is shown before the picker opens, so choosing through the add link reveals the
         * empty slot behind the dialog.
         */
        void openDriverDialog(){
            setContentVisible(true);
            getDriversOfFirmAndShowDialog(pos);
        }

        void setContentVisible(boolean visible){
            container.setVisibility(visible?View.VISIBLE:View.GONE);
            textViewTitle.setVisibility(visible?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public void selected(Driver driver,int pos) {
        DriverLayout driverLayout = null;
        switch (pos){
            case 0:
                this.selectedDriver1 = driver;
                driverLayout = driverLayout1;

                break;
            case 1:
                this.selectedDriver2 = driver;
                driverLayout = driverLayout2;

                break;
            case 2:
                this.selectedDriver3 = driver;
                driverLayout = driverLayout3;
                break;
        }
        if (driverLayout!=null)
            driverLayout.bindDriver(driver);

        if (selectDialog!=null&&selectDialog.isShowing())
            selectDialog.dismiss();
    }

    /**
     * A null vehicle resets the card to the placeholder and clears selectedVehicle. Otherwise the
     * card shows the vehicle's picture, name, seats and baggage count.
     */
    @Override
    public void selected(Vehicle vehicle) {
        if (vehicle==null){
            layoutInnerSelectVehicle.setVisibility(View.INVISIBLE);
            imageViewCar.setImageDrawable(ContextCompat.getDrawable(activity,R.drawable.example_car1));
            selectedVehicle = null;
            textViewChooseVehicle.setVisibility(View.VISIBLE);
        }else {
            textViewChooseVehicle.setVisibility(View.GONE);
            layoutInnerSelectVehicle.setVisibility(View.VISIBLE);
            Helper.setImage(getActivity(), imageViewCar, vehicle.getFrontPic());
            textViewVehicleName.setText(vehicle.getBrandModel().toString());
            textViewSuit.setText(vehicle.getSeat());
            textViewCapacity.setText(String.valueOf(vehicle.getBrandModel().getBaggageCount()));
            selectedVehicle = vehicle;
        }

        // Dismisses the open picker after a vehicle pick, and also when called from onCreateView
        // while no picker is showing.
        if (selectDialog!=null&&selectDialog.isShowing())
            selectDialog.dismiss();

    }

    /**
     * Implemented by the host activity to close this form; refresh is true after a successful
     * submission.
     */
    public interface AddUetdsTripFragmentListener{
        void close(boolean refresh);
    }
}
