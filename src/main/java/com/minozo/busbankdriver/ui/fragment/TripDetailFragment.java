/*
 * Shows the details of one trip and lets the user open its contract or UETDS document as a PDF.
 * The Trip is passed in as a Parcelable under the key "trip", read in onCreate, and rendered by
 * onCreateView. onCreateView picks the pricing, driver, vehicle, round-trip and UETDS sections by
 * which trip fields are set. Click handlers route to the host activity for calling, going back and
 * the driver dialog, or to VehicleDetailDialog. showDocument shows a progress wheel, makes one of
 * two REST calls, and shows the returned base64 file in a PdfViewer on the UI thread.
 */
package com.minozo.busbankdriver.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.Trip;
import com.minozo.busbankdriver.model.Wrapper;
import com.minozo.busbankdriver.service.CustomCallback;
import com.minozo.busbankdriver.service.ZuppyRestApiService;
import com.minozo.busbankdriver.ui.activity.BaseActivity;
import com.minozo.busbankdriver.ui.activity.TripsActivity;
import com.minozo.busbankdriver.ui.dialog.PdfViewer;
import com.minozo.busbankdriver.ui.dialog.VehicleDetailDialog;
import com.minozo.busbankdriver.utils.Constants;
import com.minozo.busbankdriver.utils.Helper;
import com.minozo.busbankdriver.utils.Logger;

import retrofit2.Response;

public class TripDetailFragment extends Fragment {
    /**
     * Log tag used when reading the document response throws.
     */
    private static final String TAG = "TripDetailFragment";
    /**
     * Host activity, set in onAttach and null before it; used for alerts, dialogs, the back action
     * and posting work to the UI thread.
     */
    private BaseActivity activity;
    /**
     * Trip being displayed; set in onCreate and saved again under the same "trip" key in
     * onSaveInstanceState.
     */
    private Trip trip;
    /**
     * Most recent PDF dialog, kept so a later response can dismiss it rather than stacking a
     * second dialog.
     */
    private PdfViewer pdfViewer;

    /**
     * No-argument constructor for framework re-creation; newInstance is what supplies the trip.
     */
    public TripDetailFragment() {
    }

    private void callPassenger(View view) {
        // Calling only goes through when the host is a TripsActivity; in any other host the tap
        // does nothing.
        if (activity != null && activity instanceof TripsActivity) {
            ((TripsActivity) activity).call(trip.getPassenger());
        }
    }

    private void goBack(View view) {
        activity.onBackPressed();
    }

    /**
     * Uses the same "trip" key that onCreate reads, so the trip is restored whenever the fragment
     * is re-created from its arguments.
     */
    public static TripDetailFragment newInstance(Trip trip) {
        TripDetailFragment fragment = new TripDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("trip", trip);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void openDriverDialog(View v) {
        // The tapped view is passed to the activity together with the driver.
        activity.showDriverDialog(trip.getDriver(), v);
    }

    private void openVehicleDialog(View v) {
        VehicleDetailDialog vehicleDetailDialog = new VehicleDetailDialog(activity, trip.getVehicle(), trip.getDriver());
        vehicleDetailDialog.show();
    }

    /**
     * isUetds chooses the request: true calls getTripDetailDocument and false calls
     * createTripAgreementPdf. Both calls share this callback and the same PDF display path.
     */
    private void showDocument(long tripId,View view, boolean isUetds) {
        // The retry lambda captures the same id, view and flag, so a retry repeats the same
        // request through retryShowDocument.
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(activity, () -> this.retryShowDocument(tripId,view, isUetds)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                // The wheel is hidden before the success check, so it also stops when the response
                // is unsuccessful or has no file.
                TripDetailFragment.this.activity.runOnUiThread(() -> hideProgress());
                if (response.isSuccessful()) {
                    try {
                        Wrapper wrapper = response.body();
                        // Only a non-null file string goes on to showPdf; a null body or null file
                        // leaves the screen unchanged with no message. Any exception thrown while
                        // reading the body is logged by the catch below.
                        if (wrapper != null && wrapper.getData().getFile() != null) {
                            final String base64Encoded = wrapper.getData().getFile();
                            // showPdf creates and dismisses dialogs, so it is posted to the UI
                            // thread rather than run in the callback.
                            TripDetailFragment.this.activity.runOnUiThread(()->showPdf(base64Encoded, isUetds));
                        }
                    } catch (Exception ex) {
                        Logger.e(TAG, ex);
                    }

                }

            }

            private void hideProgress() {
                TripDetailFragment.this.activity.getAlerts().wheelingProcessStop();
            }

            private void showPdf(String base64Encoded, boolean isUetds) {
                // Dismissing an earlier viewer that is still open keeps at most one document
                // dialog on screen.
                if(pdfViewer!=null&&pdfViewer.isShowing()){
                    pdfViewer.dismiss();
                }
                // A non-null but empty string gives the not-found error instead of an empty
                // viewer.
                if(Helper.isStringEmpty(base64Encoded)){
                    TripDetailFragment.this.activity.getAlerts().showErrorMessage(getString(R.string.not_found_file));
                }else{
                    BaseActivity activity = TripDetailFragment.this.activity;
                    // The same flag that chose the request chooses the title: the UETDS trip
                    // detail string or the contract string.
                    pdfViewer = new PdfViewer(activity, (isUetds) ? activity.getString(R.string.uetds_trip_detail) : activity.getString(R.string.contract), base64Encoded, null);
                    pdfViewer.show();
                }
            }
        };
        // The tapped view is handed to the callback before the wheel is shown and the request is
        // sent.
        callback.setLockViews(view);
        activity.getAlerts().wheelingProcessShow();
        // A new service instance is created for each request, built from the fragment's context.
        ZuppyRestApiService service = new ZuppyRestApiService(getContext());
        if (isUetds) {
            service.getTripDetailDocument(callback, tripId);
        } else {
            service.createTripAgreementPdf(callback, tripId);
        }
    }
    private void showAgreementPdf(View v) {
        showDocument(trip.getId(),v,false);
    }

    private void showUetdsPdf(View v) {
        showDocument(trip.getId(),v,true);
    }

    /**
     * Target of the callback's retry lambda; it runs showDocument again, so the wheel is shown and
     * the view is locked again.
     */
    private void retryShowDocument(long tripId,View view, boolean isUetds) {
        showDocument(tripId,view,isUetds);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a BaseActivity.
        activity = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is only the fallback. When arguments exist they take priority, so a fragment
        // built with newInstance always reads its trip from the arguments.
        Bundle args = savedInstanceState;
        if (getArguments() != null) {
            args = getArguments();
        }
        if (args != null) {
            trip = args.getParcelable("trip");
        }
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_single_trip, container, false);
        // A started trip without an offer has its price cleared on the Trip object itself. The
        // next branch then hides the price layout and the bottom card, and the cleared price is
        // also what onSaveInstanceState stores.
        if (trip.getOffer() == null && trip.getStatus() == Trip.STATUS_STARTED) {
            trip.setPrice(null);
        }
        // Without an offer, the bottom card shows price, fee and sale price; with an offer, only
        // the offer total is shown in layoutPrice.
        if (trip.getOffer() == null) {
            if (trip.getPrice() == null) {
                result.findViewById(R.id.layoutPrice).setVisibility(View.INVISIBLE);
                result.findViewById(R.id.cardViewBottom).setVisibility(View.GONE);
            } else {
                ((TextView) result.findViewById(R.id.textViewPrice1)).setText(String.format("%s₺", Helper.currencyConverter(trip.getPrice())));
                ((TextView) result.findViewById(R.id.textViewPriceExtra)).setText(String.format("%s₺", Helper.currencyConverter(trip.getFee() != null ? trip.getFee() : 0)));
                ((TextView) result.findViewById(R.id.textViewPrice2)).setText(String.format("%s₺", Helper.currencyConverter(trip.getSalePrice())));
                // layoutPrice is made INVISIBLE rather than GONE, so it keeps its space while the
                // bottom card carries the breakdown.
                result.findViewById(R.id.layoutPrice).setVisibility(View.INVISIBLE);
                result.findViewById(R.id.cardViewBottom).setVisibility(View.VISIBLE);
                // A null discount counts as 0.
                int discount = trip.getDiscount() != null ? trip.getDiscount() : 0;
                // For example, a discount of 20 and 5 points give 25, so the label and "-25₺" (as
                // formatted by currencyConverter) appear. When only points are positive, the label
                // keeps its layout text, because setText runs only when discount > 0.
                if (discount + trip.getPoints() > 0) {
                    TextView textView = (TextView) result.findViewById(R.id.textView4a);
                    if (discount > 0) {
                        textView.setText(R.string.discount);
                    }
                    textView.setVisibility(View.VISIBLE);
                    textView = (TextView) result.findViewById(R.id.textViewPriceDiscount);
                    textView.setText(String.format("-%s₺", Helper.currencyConverter(discount + trip.getPoints())));
                    textView.setVisibility(View.VISIBLE);
                    ((TextView) result.findViewById(R.id.textViewDiscountInfo2)).setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A non-null revised price replaces the original; an offer priced 1000 and revised to
            // 900 shows 900.
            int finalTotalAmount = trip.getOffer().getRevisedPrice() != null ? trip.getOffer().getRevisedPrice() : trip.getOffer().getPrice();
            ((TextView) result.findViewById(R.id.textViewPrice)).setText(Helper.currencyConverter(finalTotalAmount));
            result.findViewById(R.id.layoutPrice).setVisibility(View.VISIBLE);
            result.findViewById(R.id.cardViewBottom).setVisibility(View.GONE);
        }
        // The status text id can be null, and a null id is shown as an empty string below.
        Integer statusTextId = trip.getStatusTextId();
        int colorId = trip.getStatusColorId();

        // The avatar loads only when a picture exists; otherwise the layout's own image stays.
        if (trip.getPassenger().getProfilePic() != null) {
            ImageView imageView = (ImageView) result.findViewById(R.id.imageViewAvatar);
            Helper.setImage(getActivity(), imageView, trip.getPassenger().getProfilePic());
        }

        ((TextView) result.findViewById(R.id.textViewProfileName)).setText(String.format("%s %s", trip.getPassenger().getFirstName(), trip.getPassenger().getLastName()));
        result.findViewById(R.id.layoutCall).setOnClickListener(v -> callPassenger(v));
        ((TextView) result.findViewById(R.id.textViewStatus)).setText(statusTextId == null ? "" : getString(statusTextId));
        ((TextView) result.findViewById(R.id.textViewStatus)).setTextColor(ContextCompat.getColor(activity, colorId));

        // The second-leg views are filled only for round trips, further down.
        TextView textViewFirstStartLocation = result.findViewById(R.id.textViewA);
        TextView textViewFirstEndLocation = result.findViewById(R.id.textViewB);
        TextView textViewSecondStartLocation = result.findViewById(R.id.textViewA2);
        TextView textViewSecondEndLocation = result.findViewById(R.id.textViewB2);
        textViewFirstStartLocation.setText(trip.getStartLocation());
        textViewFirstEndLocation.setText(trip.getEndLocation());

        // With an offer, people count, description, date and distance come from its request. The
        // distance is divided by 1000 before formatting, so 12500 is formatted as 12.5.
        if (trip.getOffer() != null) {
            ((TextView) result.findViewById(R.id.textViewPeopleCount)).setText(String.valueOf(trip.getOffer().getRequest().getPeopleCount()));
            ((TextView) result.findViewById(R.id.textViewDescription)).setText(String.valueOf(trip.getOffer().getRequest().getDescription()));
            ((TextView) result.findViewById(R.id.textViewDate1)).setText(Helper.dateConverter(trip.getOffer().getRequest().getStartTime()));
            ((TextView) result.findViewById(R.id.textViewDistance1)).setText(Constants.decimalFormatRoute.format((trip.getOffer().getRequest().getDistance())/1000F));
        } else {
            // Without an offer, the driver and vehicle sections are hidden.
            result.findViewById(R.id.textViewDriverTitle).setVisibility(View.GONE);
            result.findViewById(R.id.cardViewChooseDriver).setVisibility(View.GONE);
            result.findViewById(R.id.textView13).setVisibility(View.GONE);
            result.findViewById(R.id.cardViewChooseVehicle).setVisibility(View.GONE);
        }
        // A driver never sees the vehicle section, even when the trip has an offer.
        if (Application.isDriver(getContext())) {
            result.findViewById(R.id.textView13).setVisibility(View.GONE);
            result.findViewById(R.id.cardViewChooseVehicle).setVisibility(View.GONE);
        }
        // A trip counts as a round trip only when the offer, the request and a true round-trip
        // flag are all present. The second leg then swaps the start and end locations. Otherwise
        // the trip's own date and distance overwrite the offer values set above, and the second
        // card is hidden.
        if (trip.getOffer() != null && trip.getOffer().getRequest() != null &&
                trip.getOffer().getRequest().getRoundTrip() !=null &&trip.getOffer().getRequest().getRoundTrip()) {
            ((TextView) result.findViewById(R.id.textView2)).setText(getString(R.string.round_trip));
            ((TextView) result.findViewById(R.id.textViewDate2)).setText(Helper.dateConverter(trip.getOffer().getRequest().getEndTime()));
            ((TextView) result.findViewById(R.id.textViewDistance2)).setText(Constants.decimalFormatRoute.format((trip.getOffer().getRequest().getReturnDistance())/1000F));
            textViewSecondStartLocation.setText(trip.getEndLocation());
            textViewSecondEndLocation.setText(trip.getStartLocation());
        } else {
            ((TextView) result.findViewById(R.id.textViewDate1)).setText(Helper.dateConverter(trip.getStartTime()));
            ((TextView) result.findViewById(R.id.textViewDistance1)).setText(Constants.decimalFormatRoute.format(trip.getDistance()/1000F));
            result.findViewById(R.id.cardView2).setVisibility(View.GONE);
        }
        result.findViewById(R.id.backView).setOnClickListener(v -> goBack(v));

        // Remaining time until the trip starts:
        TextView textViewRemainingTime = result.findViewById(R.id.textViewRemainingTime);
        TextView textViewStartIn = result.findViewById(R.id.textView9b);

        // The countdown shows only while the start is strictly in the future; when the start time
        // equals now or has passed, both views are hidden.
        long now = System.currentTimeMillis();
        if (trip.getStartTime().getTime() - now > 0) {
            textViewRemainingTime.setText(Helper.remainingTime(getContext(), now, trip.getStartTime().getTime()));
            textViewRemainingTime.setVisibility(View.VISIBLE);
            textViewStartIn.setVisibility(View.VISIBLE);
        } else {
            textViewRemainingTime.setVisibility(View.GONE);
            textViewStartIn.setVisibility(View.GONE);
        }

        ImageView imageViewCar = (ImageView) result.findViewById(R.id.imageViewCar);
        // The vehicle picture is always loaded, with no null check on the vehicle.
        Helper.setImage(getActivity(), imageViewCar, trip.getVehicle().getFrontPic());

        // With no firm, the driver section is hidden. With a firm, the driver's picture, name and
        // rating are shown, and tapping the row opens the driver dialog.
        if (trip.getFirm() == null) {
            result.findViewById(R.id.textViewDriverTitle).setVisibility(View.GONE);
            result.findViewById(R.id.cardViewChooseDriver).setVisibility(View.GONE);
        } else {
            ImageView imageViewProfile = (ImageView) result.findViewById(R.id.imageViewProfile);
            Helper.setImage(getActivity(), imageViewProfile, trip.getDriver().getProfilePic());
            ((TextView) result.findViewById(R.id.textViewDriverName)).setText(trip.getDriver().getFirstName() + " " + trip.getDriver().getLastName());
            Helper.point(getContext(), trip.getDriver().getPoint(), (LinearLayout) result.findViewById(R.id.layoutRating));
            result.findViewById(R.id.layoutSelectedDriver).setOnClickListener(view -> {
                openDriverDialog(view);
            });
        }

        ((TextView) result.findViewById(R.id.textViewVehicleName)).setText(trip.getVehicle().getBrandModel().toString());
        ((TextView) result.findViewById(R.id.textViewSuit)).setText(trip.getVehicle().getSeat());
        ((TextView) result.findViewById(R.id.textViewCapacity)).setText(String.valueOf(trip.getVehicle().getBrandModel().getBaggageCount()));

        result.findViewById(R.id.layoutSelectedVehicle).setOnClickListener(view -> {
            openVehicleDialog(view);
        });

        result.findViewById(R.id.layoutButtonPdf).setOnClickListener(view -> {
            showAgreementPdf(view);
        });
        // Without an offer, the people-count card and cardView3 are also hidden.
        if(trip.getOffer()==null){
            result.findViewById(R.id.cardViewPeopleCount).setVisibility(View.GONE);
            result.findViewById(R.id.cardView3).setVisibility(View.GONE);
        }

        View layoutButtonPdfUetds = result.findViewById(R.id.layoutButtonUetdsPdf);
        View cardViewUetds = result.findViewById(R.id.cardViewUetds);
        // The UETDS card and its PDF button appear only when the trip has a UETDS trip number; the
        // button listener is attached only in that case.
        if(trip.getUetdsTripNo()==null){
            layoutButtonPdfUetds.setVisibility(View.GONE);
            cardViewUetds.setVisibility(View.GONE);
        }else{
            cardViewUetds.setVisibility(View.VISIBLE);
            ((TextView) result.findViewById(R.id.textViewUetdsTripNo)).setText(String.valueOf(trip.getUetdsTripNo()));
            layoutButtonPdfUetds.setOnClickListener(view -> {
                showUetdsPdf(view);
            });
        }
        // For past trips the phone label and call button are hidden, so the call listener attached
        // earlier cannot be reached.
        if (trip.isPast()) {
            result.findViewById(R.id.textViewPhone).setVisibility(View.GONE);
            result.findViewById(R.id.layoutCall).setVisibility(View.GONE);
        }
        return result;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The trip, including any price cleared in onCreateView, is saved under "trip"; onCreate
        // reads it only when the fragment has no arguments.
        outState.putParcelable("trip", trip);
        super.onSaveInstanceState(outState);
    }
}
