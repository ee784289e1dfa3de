/*
 * Shows one passenger trip request (passenger, one or two legs with dates and distances, people
 * count, description and a map with start and end markers) and lets a driver or a firm send a new
 * price offer, lower an existing one, cancel it or hide it. The offer, request, isEditable flag
 * and calculated price come from the arguments or saved state in onCreate, are written back in
 * onSaveInstanceState, and onCreateView needs the request to be non-null. Sending runs through
 * sendOffer, which checks the bid against a server-calculated price, any earlier offer and the
 * contract checkbox, and then completeSendOffer hands the call to RequestsActivity. Firm users
 * pick a driver and a vehicle from dialogs filled by REST calls, and each pick comes back through
 * one of the selected overloads.
 */
package com.minozo.busbankdriver.ui.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.Driver;
import com.minozo.busbankdriver.model.Offer;
import com.minozo.busbankdriver.model.Vehicle;
import com.minozo.busbankdriver.model.Wrapper;
import com.minozo.busbankdriver.model.ZuppyRequest;
import com.minozo.busbankdriver.service.CustomCallback;
import com.minozo.busbankdriver.service.ZuppyRestApiService;
import com.minozo.busbankdriver.ui.activity.RequestsActivity;
import com.minozo.busbankdriver.ui.adapter.DriverRecyclerAdapter;
import com.minozo.busbankdriver.ui.adapter.VehicleRecyclerAdapter;
import com.minozo.busbankdriver.ui.dialog.SelectDriverOrVehicleDialog;
import com.minozo.busbankdriver.ui.widget.CurrencyEditText;
import com.minozo.busbankdriver.utils.Constants;
import com.minozo.busbankdriver.utils.Helper;
import com.minozo.busbankdriver.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Implements the card-click interfaces of both adapters, so the two selected overloads serve the
 * selection dialogs and also fill the cards for an offer that already has a driver or vehicle; the
 * map callback draws the route preview.
 */
public class RequestDetailFragment extends Fragment implements DriverRecyclerAdapter.CardClick,
        VehicleRecyclerAdapter.CardClick,
        OnMapReadyCallback {

    private static final String TAG = "RequestDetailFragment";

    /**
     * Set in onAttach by casting the host activity, so hosting this fragment in any other activity
     * type throws ClassCastException; all alerts and offer actions go through it.
     */
    private RequestsActivity requestsActivity;
    private CurrencyEditText editTextOffer;
    private View layoutButton;
    private ScrollView scrollView;
    private CheckBox checkBox;
    private TextView textViewChooseDriver, textViewCalculatedPrice;
    private ConstraintLayout layoutSelectedDriver;
    private ImageView imageViewProfile;
    private TextView textViewDriverName;
    private LinearLayout layoutRating;
    private TextView textViewChooseVehicle;
    private ConstraintLayout layoutSelectedVehicle;
    private ImageView imageViewCar;
    private TextView textViewVehicleName, textViewSuit, textViewCapacity;

    /**
     * Set only by selected(Driver, int); a firm cannot create a new offer while it is null.
     */
    private Driver selectedDriver = null;
    /**
     * Null means a new offer is being made; non-null switches the screen to revision mode and
     * enables cancel and delete actions by status.
     */
    private Offer offer = null;
    /**
     * When false, the send button, contract checkbox and its label are hidden and the price field
     * is disabled.
     */
    private boolean isEditable;
    /**
     * One field for both the driver and the vehicle dialog, so each selected overload can dismiss
     * whichever one is open.
     */
    private SelectDriverOrVehicleDialog selectDialog = null;
    private Vehicle selectedVehicle = null;
    private ZuppyRequest request = null;
    /**
     * Zero means no price has been calculated yet. Bid limits are shown divided by 100, so the
     * value is held in hundredths of the displayed amount.
     */
    private int calculatedPrice = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cached activity stays valid for the fragment's attached lifetime and is used before
        // onCreateView runs.
        requestsActivity = ((RequestsActivity) getActivity());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments take precedence over saved state whenever both exist, because the second check
        // overwrites the bundle.
        Bundle bundle = savedInstanceState;
        if (savedInstanceState == null) {
            bundle = null;
        }
        if (getArguments() != null) {
            bundle = getArguments();
        }
        if (bundle != null) {
            offer = bundle.getParcelable("offer");
            request = bundle.getParcelable("request");
            isEditable = bundle.getBoolean("isEditable");
            // getInt returns 0 when the key is missing, as with bundles from newInstance, which
            // leaves the price to be fetched in onCreateView.
            calculatedPrice = bundle.getInt("calculatedPrice");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_single_request, container, false);

        view.findViewById(R.id.backView).setOnClickListener(this::onBackClicked);

        scrollView = view.findViewById(R.id.scrollView);

        editTextOffer = view.findViewById(R.id.editTextOffer);
        editTextOffer.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "fonts/montserrat_light.otf"));
        // On focus the caret is moved in front of the decimal comma; see onOfferFocusChanged.
        editTextOffer.setOnFocusChangeListener(this::onOfferFocusChanged);

        layoutButton = view.findViewById(R.id.layoutButton);
        layoutButton.setOnClickListener(this::onSendOfferClicked);

        //Passenger profile info
        ImageView imageViewAvatar = view.findViewById(R.id.imageViewAvatar);
        // Falls back to a generic person icon when there is no passenger or no profile picture.
        if (request.getPassenger() != null && request.getPassenger().getProfilePic() != null) {
            Helper.setImage(requestsActivity, imageViewAvatar, request.getPassenger().getProfilePic());
        } else {
            imageViewAvatar.setImageDrawable(ContextCompat.getDrawable(requestsActivity, R.drawable.ic_person));
        }
        if (request.getPassenger() != null) {
            TextView textViewProfileName = view.findViewById(R.id.textViewProfileName);
            String full_name = request.getPassenger().getFirstName() + " " + request.getPassenger().getLastName();
            textViewProfileName.setText(Helper.filterName(full_name));
        }

        //Request discription
        TextView textViewDate1 = view.findViewById(R.id.textViewDate1);
        textViewDate1.setText(Helper.dateConverter(request.getStartTime()));
        TextView textViewDistance1 = view.findViewById(R.id.textViewDistance1);
        // The stored distance is divided by 1000 before formatting, so 12500 becomes 12.5.
        textViewDistance1.setText(Constants.decimalFormatRoute.format((float) request.getDistance() / 1000f));
        TextView textViewA = view.findViewById(R.id.textViewA);
        textViewA.setText(request.getStartLocation());
        TextView textViewB = view.findViewById(R.id.textViewB);
        textViewB.setText(request.getEndLocation());
        checkBox = view.findViewById(R.id.checkBox);

        // A round trip reveals the second card with the endpoints swapped, the end time as the
        // return date and the return distance; null counts as one-way.
        if (request.getRoundTrip() != null && request.getRoundTrip()) {
            view.findViewById(R.id.cardView2).setVisibility(View.VISIBLE);
            TextView textViewA2 = view.findViewById(R.id.textViewA2);
            textViewA2.setText(request.getEndLocation());
            TextView textViewB2 = view.findViewById(R.id.textViewB2);
            textViewB2.setText(request.getStartLocation());
            TextView textViewDate2 = view.findViewById(R.id.textViewDate2);
            textViewDate2.setText(Helper.dateConverter(request.getEndTime()));
            TextView textViewDistance2 = view.findViewById(R.id.textViewDistance2);
            textViewDistance2.setText(Constants.decimalFormatRoute.format((float) request.getReturnDistance() / 1000f));
        } else {
            view.findViewById(R.id.cardView2).setVisibility(View.GONE);
        }

        TextView textViewPeopleCount = view.findViewById(R.id.textViewPeopleCount);
        textViewPeopleCount.setText(String.valueOf(request.getPeopleCount()));
        TextView textViewDescription = view.findViewById(R.id.textViewDescription);
        textViewDescription.setText(String.valueOf(request.getDescription()));

        //Driver info layout
        CardView cardViewChooseDriver = view.findViewById(R.id.cardViewChooseDriver);
        textViewChooseDriver = view.findViewById(R.id.textViewChooseDriver);
        layoutSelectedDriver = view.findViewById(R.id.layoutSelectedDriver);
        imageViewProfile = view.findViewById(R.id.imageViewProfile);
        textViewDriverName = view.findViewById(R.id.textViewDriverName);
        layoutRating = view.findViewById(R.id.layoutRating);

        //vehicle info layout
        CardView cardViewChooseVehicle = view.findViewById(R.id.cardViewChooseVehicle);
        textViewChooseVehicle = view.findViewById(R.id.textViewChooseVehicle);
        layoutSelectedVehicle = view.findViewById(R.id.layoutSelectedVehicle);
        imageViewCar = view.findViewById(R.id.imageViewCar);
        textViewVehicleName = view.findViewById(R.id.textViewVehicleName);
        textViewSuit = view.findViewById(R.id.textViewSuit);
        textViewCapacity = view.findViewById(R.id.textViewCapacity);

        // Tapping the label next to the checkbox toggles it, so the label acts as part of the
        // checkbox.
        view.findViewById(R.id.textView9b).setOnClickListener(this::onToggleCheckBoxClicked);

        // Application.isDriver true is the firm's own driver: the firm-only card is hidden and the
        // choose cards get no click listeners. Otherwise the firm picks a driver and a vehicle
        // through dialogs.
        if (Application.isDriver(getContext())) { //Firm personal
            view.findViewById(R.id.cardViewOnlyFirm).setVisibility(View.GONE);
        } else { //Firm
            cardViewChooseDriver.setOnClickListener(this::onChooseDriverClicked);
            cardViewChooseVehicle.setOnClickListener(this::onChooseVehicleClicked);
        }

        RelativeLayout cancelButton = view.findViewById(R.id.layoutButton2);
        // Hidden by default and shown below only for statuses that still allow cancelling.
        cancelButton.setVisibility(View.GONE);

        if (offer != null) {
            // Shows the revised price when one exists, else the original price, with the lira sign
            // in front.
            editTextOffer.setText("₺" + Helper.currencyConverter(offer.getRevisedPrice() != null ? offer.getRevisedPrice() : offer.getPrice()));
            editTextOffer.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_loginfield));
            TextView textView11 = view.findViewById(R.id.textView11);
            textView11.setText(getString(R.string.your_offer));
            TextView textViewButton = view.findViewById(R.id.textViewButton);
            textViewButton.setText(getString(R.string.sent_new_amount));
            TextView textView11a = view.findViewById(R.id.textView11a);
            textView11a.setText(getString(R.string.included_vat));
            // Open, revise-requested, revised and in-progress offers can still be cancelled.
            if (offer.getStatus() == Offer.STATUS_OPEN || offer.getStatus() == Offer.STATUS_REVISE_REQUESTED
                    || offer.getStatus() == Offer.STATUS_REVISED || offer.getStatus() == Offer.STATUS_IN_PROGRESS) {
                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setOnClickListener(this::onCancelOfferClicked);
            }

            //Driver
            if (offer.getDriver() == null) {
                textViewChooseDriver.setVisibility(View.VISIBLE);
                layoutSelectedDriver.setVisibility(View.GONE);
            } else {
                selected(offer.getDriver(), 0);
                view.findViewById(R.id.imageViewDriverNext).setVisibility(View.GONE);
                cardViewChooseDriver.setEnabled(false);
            }

            //Vehicle
            if (offer.getVehicle() == null) {
                textViewChooseVehicle.setVisibility(View.VISIBLE);
                layoutSelectedVehicle.setVisibility(View.GONE);
            } else {
                selected(offer.getVehicle());
                view.findViewById(R.id.imageViewVehicleNext).setVisibility(View.GONE);
                cardViewChooseVehicle.setEnabled(false);
            }
        } else {
            // New offer: both choose prompts are visible and no selection is shown until a dialog
            // returns one.
            textViewChooseDriver.setVisibility(View.VISIBLE);

            layoutSelectedDriver.setVisibility(View.GONE);

            textViewChooseVehicle.setVisibility(View.VISIBLE);
            layoutSelectedVehicle.setVisibility(View.GONE);

            TextView textView11a = view.findViewById(R.id.textView11a);
            textView11a.setText(getString((R.string.type_included_vat)));
        }

        // Read-only mode: the only actions left are back, cancel and delete, as status allows.
        if (!isEditable) {
            view.findViewById(R.id.layoutButton).setVisibility(View.GONE);
            view.findViewById(R.id.checkBox).setVisibility(View.GONE);
            view.findViewById(R.id.textView9b).setVisibility(View.GONE);
            editTextOffer.setEnabled(false);
        }

        TextView textViewRequestType = view.findViewById(R.id.textViewRequestType);
        TextView textViewDelete = view.findViewById(R.id.textViewDelete);
        textViewDelete.setVisibility(View.GONE);

        if (offer != null) {
            // A null status text id gives an empty label rather than a failed getString call.
            Integer statusTextId = offer.getStatusTextId();
            textViewRequestType.setText(statusTextId == null ? "" : getString(statusTextId));

            textViewRequestType.setTextColor(ContextCompat.getColor(getContext(), offer.getStatusTextColorId()));
            // Rejected, not accepted and expired offers get a delete link, which hides the offer
            // after confirmation.
            if (offer.getStatus() == Offer.STATUS_REJECTED || offer.getStatus() == Offer.STATUS_NOT_ACCEPTED || offer.getStatus() == Offer.STATUS_EXPIRED) {
                textViewDelete.setVisibility(View.VISIBLE);
                textViewDelete.setOnClickListener(this::onDeleteOfferClicked);
            }
        }

        // An empty field is set to "0", so the send check sees a zero bid rather than an empty
        // string.
        if (String.valueOf(editTextOffer.getText()).equals("")) {
            editTextOffer.setText("0");
        }


        textViewCalculatedPrice = view.findViewById(R.id.textViewCalculatedPrice);
        TextView textViewTitleCalculate = view.findViewById(R.id.textViewTitleCalculate);

        // Only request types 0 and 1 show a calculated price, and only once it is known. The same
        // type numbers pick the van and minibus markers in onMapReady.
        if (request.getType().equals(0) || request.getType().equals(1)) {
            if (calculatedPrice != 0)
                textViewCalculatedPrice.setText(Helper.currencyConverter(calculatedPrice) + "₺");
        } else {
            view.findViewById(R.id.textViewTitleCalculate).setVisibility(View.GONE);
            view.findViewById(R.id.textViewCalculatedPrice).setVisibility(View.GONE);
        }

        // This check uses only the outbound distance, while sendOffer compares the outbound plus
        // return distance with the same threshold. At or above it the bid layout is hidden; below
        // it a missing price is fetched without clicking send.
        if (request.getDistance() != null && request.getDistance() >= Application.getHideCalculatedFeeOverThanDistance(requestsActivity)) {
            view.findViewById(R.id.layoutBid).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.layoutBid).setVisibility(View.VISIBLE);

            if (calculatedPrice == 0)
                calculatePrice(false);
        }

        // The map is a child fragment of the inflated layout; getMapAsync later calls onMapReady
        // on this fragment.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        return view;
    }

    /**
     * For a text of 1.250,00 the comma is at index 5, so the caret lands after 1.250 and typing
     * edits the whole part. Text without a comma keeps the default caret.
     */
    private void onOfferFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            int cursor = String.valueOf(editTextOffer.getText()).indexOf(",");
            if (cursor != -1) {
                Selection.setSelection(editTextOffer.getText(), cursor);
            }
        }
    }

    private void onBackClicked(View view) {
        getActivity().onBackPressed();
    }

    private void onSendOfferClicked(View view) {
        sendOffer(view);
    }

    /**
     * Flips the checkbox from its label; the checkbox itself toggles on its own.
     */
    private void onToggleCheckBoxClicked(View view) {
        checkBox.setChecked(!checkBox.isChecked());
    }

    /**
     * Checks run in order: calculated price, parseable nonzero bid, min and max bounds, no raise
     * over an earlier offer, contract checkbox. The first failure shows a message and stops.
     */
    private void sendOffer(final View view) {

        // With no price yet, it fetches one with performClick true; the callback clicks the send
        // button again once a nonzero price is stored, so this method runs a second time. A null
        // or zero price from the server stops it there.
        if (calculatedPrice == 0) {
            calculatePrice(true);
            return;
        }

        // This local shadows the offer field, so the field is reached below as this.offer.
        int offer = 0;
        try {
            // Dots and commas are stripped before parsing, so 1.250,00 becomes 125000, in
            // hundredths. Empty, non-numeric or int-overflowing text falls into the catch.
            offer = Integer.parseInt(editTextOffer.getCurrencyText()
                    .replaceAll(",", "")
                    .replaceAll("\\.", ""));
        } catch (Exception e) {
            requestsActivity.getAlerts().showErrorMessage(getString(R.string.please_enter_valid_offer));
            return;
        }

        if (offer == 0) {
            requestsActivity.getAlerts().showErrorMessage(getString(R.string.please_enter_valid_offer));
            return;
        }

        // For types 0 and 1 under the distance threshold, the bid must lie between calculatedPrice
        // times the min and max multipliers. With a price of 100000 and a min multiplier of 0.8,
        // bids under 80000 fail and the message shows 800. A null multiplier skips that bound.
        if (request.getType().equals(0) || request.getType().equals(1)) {

            Integer hideMultipliesDistance = Application.getHideCalculatedFeeOverThanDistance(getContext());
            int totalDistance = 0;
            if (request.getDistance() != null) {
                totalDistance += request.getDistance();
            }
            if (request.getReturnDistance() != null) {
                totalDistance += request.getReturnDistance();
            }

            if (totalDistance < hideMultipliesDistance) {

                Double minPriceMultiple = Application.getOrderPriceMinMultiply(getContext());
                if (minPriceMultiple != null) {
                    long minPrice = Math.round(calculatedPrice * minPriceMultiple);
                    if (offer < minPrice) {
                        requestsActivity.getAlerts().showErrorMessage(getString(R.string.your_bid_cannot_be_lower, minPrice / 100));
                        return;
                    }
                }

                Double maxPriceMultiple = Application.getOrderPriceMaxMultiply(getContext());
                if (maxPriceMultiple != null) {
                    long maxPrice = Math.round(calculatedPrice * maxPriceMultiple);
                    if (offer > maxPrice) {
                        requestsActivity.getAlerts().showErrorMessage(getString(R.string.your_bid_cannot_be_more, maxPrice / 100));
                        return;
                    }
                }
            }
        }

        // A revision may only keep or lower the price, compared with the revised price when
        // present, else the original.
        if (this.offer != null && offer > (this.offer.getRevisedPrice() != null ? this.offer.getRevisedPrice() : this.offer.getPrice())) {
            requestsActivity.getAlerts().showErrorMessage(getString(R.string.type_bid_must_be_less_than_or_equal));
            return;
        }

        // Scrolls to the bottom so the unchecked contract checkbox is in view with the error.
        if (!checkBox.isChecked()) {
            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            requestsActivity.getAlerts().showErrorMessage(getString(R.string.please_confirm_trip_service_contract));
            return;
        }

        // Copied into a final local so the confirmation lambda can capture it. Boolean.TRUE.equals
        // treats a null round-trip flag as one-way.
        final int finalOffer = offer;
        if (Boolean.TRUE.equals(request.getRoundTrip())) {
            requestsActivity.getAlerts().showConfirmationDialog(
                    getString(R.string.round_trip_offer_confirmation),
                    () -> onRoundTripOfferConfirmed(finalOffer, view)
            );
        } else {
            completeSendOffer(finalOffer, view);
        }
    }

    private void onRoundTripOfferConfirmed(int offer, View view) {
        completeSendOffer(offer, view);
    }

    /**
     * An existing offer is always revised, whatever the user type. A new offer from a driver needs
     * only the request id, while a firm must first have picked both a driver and a vehicle.
     */
    private void completeSendOffer(int offer, View view) {
        if (this.offer != null) {
            requestsActivity.reviseOfferPrice(this.offer.getId(), offer, view);
        } else {
            if (Application.isDriver(getContext())) { //FirmPersonal
                requestsActivity.createOffer(request.getId(), offer, view);
            } else {
                if (selectedDriver == null) {
                    requestsActivity.getAlerts().showErrorMessage(getString(R.string.please_select_driver_for_offer));
                    return;
                }
                if (selectedVehicle == null) {
                    requestsActivity.getAlerts().showErrorMessage(getString(R.string.please_select_vehicle_for_offer));
                    return;
                }
                requestsActivity.createOffer(request.getId(), offer, selectedDriver.getId(), selectedVehicle.getId(), view);
            }
        }
    }

    /**
     * The arguments do not include calculatedPrice, so a fresh fragment starts at 0 and fetches
     * the price itself.
     */
    public static RequestDetailFragment newInstance(Offer offer, ZuppyRequest request, boolean isEditable) {
        RequestDetailFragment requestDetailFragment = new RequestDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("offer", offer);
        arguments.putParcelable("request", request);
        arguments.putBoolean("isEditable", isEditable);
        requestDetailFragment.setArguments(arguments);
        return requestDetailFragment;
    }


    /**
     * Passes the current selection's id, or null, on to the dialog.
     */
    private void showSelectDriverOrVehicleDialog(boolean isDriver) {
        if (isDriver) {
            Long id = selectedDriver != null ? selectedDriver.getId() : null;
            getDriversOfFirmAndShowDialog(id);
        } else {
            Long id = selectedVehicle != null ? selectedVehicle.getId() : null;
            getVehiclesOfFirmAndShowDialog(id);
        }
    }

    /**
     * A new service is made for each call, and the callback's retry lambda repeats this same fetch
     * with the same selected id. On a successful status the driver list goes to the dialog; an
     * HTTP error, null body, other status or thrown exception all end in showDriversError, with a
     * body that may be null.
     */
    private void getDriversOfFirmAndShowDialog(Long selectedId) {

        ZuppyRestApiService zuppyService = new ZuppyRestApiService(getContext());
        CustomCallback<Wrapper> callback =
                new CustomCallback<Wrapper>(requestsActivity, () -> retryDriversDialog(selectedId)) {

                    private void stopWheeling() {
                        requestsActivity.getAlerts().wheelingProcessStop();
                    }

                    private void showDrivers(List<Driver> drivers, Long selectedId) {
                        // An empty list shows an error instead of an empty dialog.
                        if (drivers.size() == 0) {
                            requestsActivity.getAlerts().showErrorMessage(getString(R.string.not_found_driver_please_add));
                        } else {
                            selectDialog =
                                    new SelectDriverOrVehicleDialog(requestsActivity, RequestDetailFragment.this::selected, drivers, selectedId, 0);
                            selectDialog.show();
                        }
                        requestsActivity.getAlerts().wheelingProcessStop();
                    }

                    private void showDriversError(Wrapper body) {
                        requestsActivity.getAlerts().showUnknownMessage(body);
                    }

                    @Override
                    public void onResponse(@NonNull Response<Wrapper> response) {
                        // Stops the spinner first, so it stops on every outcome. runOnUiThread
                        // runs the work at once when already on the main thread, else posts it.
                        requestsActivity.runOnUiThread(this::stopWheeling);
                        Wrapper body = null;
                        if (response.isSuccessful()) {
                            try {
                                body = response.body();
                                // A non-null body with a non-success status goes to the error
                                // path.
                                if (body != null && body.getStatus().equals(Constants.CODE_SUCCESS)) {
                                    List<Driver> drivers = body.getData().getDrivers();
                                    requestsActivity.runOnUiThread(() -> this.showDrivers(drivers, selectedId));
                                    return;
                                }
                            } catch (Exception e) {
                                Logger.e(TAG, e);
                            }

                        }
                        // Copied into a final local because body is reassigned and a lambda can
                        // capture only effectively final locals.
                        Wrapper finalBody = body;
                        requestsActivity.runOnUiThread(() -> {
                            showDriversError(finalBody);
                        });
                    }
                };

        zuppyService.getDriversOfFirm(callback);
    }

    /**
     * Same flow as the driver fetch, but for vehicles, which are copied into a new ArrayList
     * before being handed to the dialog.
     */
    private void getVehiclesOfFirmAndShowDialog(Long selectedId) {

        ZuppyRestApiService zuppyService = new ZuppyRestApiService(getContext());
        CustomCallback<Wrapper> callback =
                new CustomCallback<Wrapper>(requestsActivity, () -> retryVehiclesDialog(selectedId)) {

                    private void stopWheeling() {
                        requestsActivity.getAlerts().wheelingProcessStop();
                    }

                    private void showVehicles(List<Vehicle> vehicles, Long selectedId) {
                        if (vehicles.size() == 0) {
                            requestsActivity.getAlerts().showErrorMessage(getString(R.string.not_found_vehicle_please_add));
                        } else {
                            // The four-argument constructor and the Vehicle overload of selected
                            // serve the vehicle list.
                            selectDialog =
                                    new SelectDriverOrVehicleDialog(requestsActivity, RequestDetailFragment.this::selected, vehicles, selectedId);
                            selectDialog.show();
                        }
                        requestsActivity.getAlerts().wheelingProcessStop();
                    }

                    private void showVehiclesError(Wrapper body) {
                        requestsActivity.getAlerts().showUnknownMessage(body);
                    }

                    @Override
                    public void onResponse(@NonNull Response<Wrapper> response) {
                        requestsActivity.runOnUiThread(this::stopWheeling);
                        Wrapper body = null;
                        if (response.isSuccessful()) {
                            try {
                                body = response.body();
                                if (body != null && body.getStatus().equals(Constants.CODE_SUCCESS)) {
                                    List<Vehicle> vehicles = new ArrayList<>(body.getData().getVehicles());
                                    requestsActivity.runOnUiThread(() -> this.showVehicles(vehicles, selectedId));
                                    return;
                                }
                            } catch (Exception e) {
                                Logger.e(TAG, e);
                            }

                        }
                        Wrapper finalBody = body;
                        requestsActivity.runOnUiThread(() -> {
                            showVehiclesError(finalBody);
                        });
                    }
                };

        zuppyService.getVehiclesOfFirm(
            callback
        );
    }

    /**
     * Called by CustomCallback's retry action, which repeats the whole fetch and dialog step.
     */
    private void retryDriversDialog(Long selectedId) {
        getDriversOfFirmAndShowDialog(selectedId);
    }

    private void retryVehiclesDialog(Long selectedId) {
        getVehiclesOfFirmAndShowDialog(selectedId);
    }

    private void onChooseVehicleClicked(View view) {
        showSelectDriverOrVehicleDialog(false);
    }

    private void onChooseDriverClicked(View view) {
        showSelectDriverOrVehicleDialog(true);
    }

    private void onCancelOfferClicked(View view) {
        requestsActivity.cancelOffer(offer.getId(), true, view);
    }

    private void onHideOfferClicked(View view) {
        requestsActivity.hideOffer(offer.getId(), false, view);
    }

    /**
     * Asks for confirmation first; only a confirmed delete calls hideOffer through
     * onHideOfferClicked.
     */
    private void onDeleteOfferClicked(View view) {
        requestsActivity.getAlerts().showConfirmationDialog(
                getString(R.string.are_you_sure_remove_offer),
                () -> onHideOfferClicked(view)
        );
    }


    /**
     * The map is a static preview: gestures, buttons and toolbar are off. The marker icon follows
     * request types 0 to 3, and any other type keeps the van marker set as the default before the
     * switch.
     */
    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        googleMap.getUiSettings().setAllGesturesEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        int typeIcon = R.drawable.marker_van;
        switch (request.getType()) {
            case 0:
                typeIcon = R.drawable.marker_van;
                break;
            case 1:
                typeIcon = R.drawable.marker_minibus;
                break;
            case 2:
                typeIcon = R.drawable.marker_midibus;
                break;
            case 3:
                typeIcon = R.drawable.marker_otobus;
                break;
        }

        LatLng startPoint = new LatLng(request.getStartLatitude(), request.getStartLongitude());
        LatLng endPoint = new LatLng(request.getEndLatitude(), request.getEndLongitude());

        // The first camera move centers on the start point at zoom 10 until the bounds fit below
        // can run.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startPoint, 10));

        MarkerOptions startMarker = new MarkerOptions()
                .title(request.getStartLocation())
                .icon(BitmapDescriptorFactory.fromResource(typeIcon))
                .anchor(0.5f, 1)
                .position(startPoint);

        MarkerOptions endMarker = new MarkerOptions()
                .title(request.getEndLocation())
                .icon(BitmapDescriptorFactory.fromResource(typeIcon))
                .anchor(0.5f, 1)
                .position(endPoint);

        googleMap.addMarker(startMarker);
        googleMap.addMarker(endMarker);

        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(startPoint)
                .include(endPoint)
                .build();

        // Returning true consumes marker taps, so the map shows no info window and does not move.
        googleMap.setOnMarkerClickListener(marker -> true);
        // newLatLngBounds needs a laid-out map, so the fit to both points with 110 pixels of
        // padding waits for the load callback, and clearing the callback makes it run once.
        googleMap.setOnMapLoadedCallback(() -> {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 110));
            googleMap.setOnMapLoadedCallback(null);
        });
    }

    /**
     * Sends the request type, the outbound plus return distance (nulls count as 0) and the start
     * coordinates to the price service. A nonzero price is stored and shown; when performClick is
     * true the send button is clicked again, which re-enters sendOffer.
     */
    private void calculatePrice(boolean performClick) {

        int totalDistance = 0;
        if (request.getDistance() != null) {
            totalDistance += request.getDistance();
        }
        if (request.getReturnDistance() != null) {
            totalDistance += request.getReturnDistance();
        }

        ZuppyRestApiService zuppyRestApiService = new ZuppyRestApiService(getContext());
        CustomCallback<Wrapper> callback =
                new CustomCallback<Wrapper>(requestsActivity) {

                    private void updatePriceView(boolean performClick) {
                        textViewCalculatedPrice.setText(Helper.currencyConverter(calculatedPrice) + "₺");
                        if (performClick) {
                            layoutButton.performClick();
                        }
                    }

                    private void showPriceError(Wrapper body) {
                        requestsActivity.getAlerts().showUnknownMessage(body);
                    }

                    @Override
                    public void onResponse(Response<Wrapper> response) {
                        Wrapper body = null;
                        if (response.isSuccessful()) {
                            try {
                                body = response.body();
                                if (body != null) {
                                    Integer price = body.getData().getPrice();
                                    // A null or zero price leaves calculatedPrice at 0 and still
                                    // returns without an error message.
                                    if (price != null && price != 0) {
                                        calculatedPrice = body.getData().getPrice();
                                        requestsActivity.runOnUiThread(() -> this.updatePriceView(performClick));
                                    }
                                    return;
                                }
                            } catch (Exception e) {
                                Logger.e(TAG, e);
                            }

                        }
                        // An HTTP error, a null body or an exception shows the generic message,
                        // with the body possibly null.
                        Wrapper finalBody = body;
                        requestsActivity.runOnUiThread(() -> {
                            showPriceError(finalBody);
                        });
                    }
                };

        zuppyRestApiService.calculatePrice(
                callback,
                request.getType(),
                totalDistance,
                request.getStartLatitude(),
                request.getStartLongitude()
        );
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Uses the same keys onCreate reads, so a recreated fragment gets its state back when it
        // has no arguments.
        outState.putBoolean("isEditable", isEditable);
        outState.putParcelable("offer", offer);
        outState.putParcelable("request", request);
        outState.putInt("calculatedPrice", calculatedPrice);
        super.onSaveInstanceState(outState);
    }

    /**
     * Fills the driver card with photo, full name and rating, stores the driver for
     * completeSendOffer, and closes an open dialog. onCreateView also calls it for a preset driver
     * with position 0, which is unused here.
     */
    @Override
    public void selected(Driver driver, int position) {
        textViewChooseDriver.setVisibility(View.GONE);
        layoutSelectedDriver.setVisibility(View.VISIBLE);

        Helper.setImage(getActivity(), imageViewProfile, driver.getProfilePic());
        textViewDriverName.setText(driver.getFirstName() + " " + driver.getLastName());
        Helper.point(getContext(), driver.getPoint(), layoutRating);
        selectedDriver = driver;
        if (selectDialog != null && selectDialog.isShowing())
            selectDialog.dismiss();
    }

    /**
     * Fills the vehicle card from the front photo, brand-model text, seat text and baggage count,
     * stores the vehicle for completeSendOffer, and closes an open dialog.
     */
    @Override
    public void selected(Vehicle vehicle) {

        textViewChooseVehicle.setVisibility(View.GONE);
        layoutSelectedVehicle.setVisibility(View.VISIBLE);

        Helper.setImage(getActivity(), imageViewCar, vehicle.getFrontPic());
        textViewVehicleName.setText(vehicle.getBrandModel().toString());
        textViewSuit.setText(vehicle.getSeat());
        textViewCapacity.setText(String.valueOf(vehicle.getBrandModel().getBaggageCount()));

        selectedVehicle = vehicle;
        if (selectDialog != null && selectDialog.isShowing())
            selectDialog.dismiss();
    }
}
