/*
 * Turns a list of trips into driver-facing cards, one per row, and routes each card's buttons back
 * to the owning TripsActivity. On binding, the card picks a highlighted or normal border, works
 * out a price from the trip's price, fee and discount to decide whether the price row shows, and
 * fills in the status, passenger, route, distance and a countdown to the start time. The activity
 * is held both as the callback target and as the Context for resources. Buttons for calling,
 * details, cash payment and completing the trip are shown or hidden according to trip status,
 * app-wide call stage and firm flags.
 */
package com.minozo.busbankdriver.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.Trip;
import com.minozo.busbankdriver.ui.activity.TripsActivity;
import com.minozo.busbankdriver.utils.Constants;
import com.minozo.busbankdriver.utils.Helper;

import java.util.List;

public class TripRecyclerAdapter extends RecyclerView.Adapter<TripRecyclerAdapter.TripRecyclerViewHolder> {
    private TripsActivity tripsActivity;
    private List<Trip> list;
    private Context context;

    /**
     * The same activity instance serves as both the callback target and the Context used for
     * strings, colors and drawables.
     */
    public TripRecyclerAdapter(TripsActivity context, List<Trip> list) {
        this.tripsActivity = context;
        this.context = context;
        this.list = list;
    }

    /**
     * The helpers below are the click targets wired in onBindViewHolder; each captures the trip
     * bound to that row and hands it to the activity.
     */
    private void callPassenger(Trip trip, View view) {
        tripsActivity.call(trip.getPassenger());
    }

    private void showTripDetail(Trip trip, View view) {
        tripsActivity.showDetail(trip);
    }

    /**
     * The clicked view is passed through unchanged so the activity receives the view that
     * triggered the payment.
     */
    private void payForTrip(Trip trip, View view) {
        tripsActivity.makePaymentForTrip(trip.getId(), view);
    }

    /**
     * Payment never starts straight from a click: it runs only from the confirmation dialog's
     * callback, so dismissing the dialog makes no payment call.
     */
    private void confirmCashPayment(Trip trip, View view) {
        tripsActivity.getAlerts().showConfirmationDialog(context.getString(R.string.are_you_sure_confirm_cash_payment), () -> {
            payForTrip(trip, view);
        });
    }

    private void endTripOffer(Trip trip, View view) {
        tripsActivity.endTripOffer(trip.getId(), view);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows instead of failing.
        return list != null ? list.size() : 0;
    }

    /**
     * Only swaps the backing list; the RecyclerView keeps the old rows until the caller issues a
     * notify call.
     */
    public void setList(List<Trip> list) {
        this.list = list;
    }

    @Override
    public void onBindViewHolder(@NonNull TripRecyclerViewHolder holder, int position) {
        Trip trip = list.get(position);
        // The highlight flag is cleared right after use, so the highlighted border shows on this
        // bind only and any later rebind of the same trip uses the normal border.
        if (trip.isHighlight()) {
            holder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.shadow_border_highlighted));
            trip.setHighlight(false);
        } else {
            holder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.shadow_border));
        }

        int transferPrice = 0;

        // For a trip with a vehicle call and status 0, the price on the trip object itself is
        // cleared, so it is left out of the sum below and stays null for later binds too.
        if (trip.getVehicleCall() != null && trip.getStatus() == 0)
            trip.setPrice(null);

        // set transfer price
        if (trip.getPrice() != null) {
            // Null parts count as zero. For example, price 100, fee 10 and discount 20 give 90,
            // and all three null give 0.
            transferPrice += trip.getPrice();
        }
        if (trip.getFee() != null) {
            transferPrice += trip.getFee();
        }
        if (trip.getDiscount() != null) {
            transferPrice -= trip.getDiscount();
        }

        // amount label text
        String tripPriceText = "";
        if (trip.getVehicleCall() != null) {
            tripPriceText = context.getString(R.string.total_amount);
        } else {
            tripPriceText = context.getString(R.string.approved_amount);
        }
        // The status text id may be null, in which case the status label is set to an empty string
        // below.
        Integer tripStatusTextRes = trip.getStatusTextId();
        int tripStatusColorRes = trip.getStatusColorId();

        // Each optional field is set on both branches because holders are recycled; without the
        // placeholder, a row could keep the previous passenger's photo.
        if (trip.getPassenger().getProfilePic() != null)
            Helper.setImage(tripsActivity, holder.avatarImage, trip.getPassenger().getProfilePic());
        else
            holder.avatarImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_person));
        holder.profileName.setText(String.format("%s %s", trip.getPassenger().getFirstName(), trip.getPassenger().getLastName()));
        holder.tripType.setText(tripStatusTextRes == null ? "" : context.getString(tripStatusTextRes));
        holder.tripType.setTextColor(ContextCompat.getColor(context, tripStatusColorRes));
        holder.dateText.setText(Helper.dateConverter(trip.getStartTime()));
        holder.pointAText.setText(Helper.shortAddress(trip.getStartLocation()));
        holder.pointBText.setText(Helper.shortAddress(trip.getEndLocation()));

        if (trip.getRoundTrip() != null && trip.getRoundTrip()) {
            holder.roundTripText.setTextColor(ContextCompat.getColor(context, R.color.matte_red));
            holder.roundTripText.setText(context.getString(R.string.round_trip));
        } else {
            holder.roundTripText.setTextColor(ContextCompat.getColor(context, R.color.green));
            holder.roundTripText.setText(context.getString(R.string.one_way));
        }
        // The distance is divided by 1000 before formatting, so 12500 is shown as 12.5 in the
        // route number format.
        holder.distanceText.setText(Constants.decimalFormatRoute.format(trip.getDistance() / 1000f));


        holder.callLayout.setOnClickListener(v -> callPassenger(trip, v));

        // The computed sum only decides visibility, and the text shown is the trip's total price.
        // The row is hidden when the sum is 0 (price 50 with discount 50, for instance) or when a
        // vehicle-call trip has status 8 or 0. INVISIBLE keeps the row's space in the layout.
        if (transferPrice == 0 || (trip.getVehicleCall() != null && (trip.getStatus() == 8 || trip.getStatus() == 0))) {
            holder.priceLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.priceText.setText(Helper.currencyConverter(trip.getTotalPrice()));
            holder.priceLayout.setVisibility(View.VISIBLE);
        }


        holder.detailLayout.setOnClickListener(v -> showTripDetail(trip, v));

        long currentTime = System.currentTimeMillis();

        // The countdown and its label show only when the start time is still ahead of now;
        // otherwise both are GONE.
        if (trip.getStartTime().getTime() - currentTime > 0) {
            String remainingTime = Helper.remainingTime(context, currentTime, trip.getStartTime().getTime());
            holder.remainingTimeText.setText(remainingTime);
            holder.remainingTimeText.setVisibility(View.VISIBLE);
            holder.remainingLabel.setVisibility(View.VISIBLE);
        } else {
            holder.remainingTimeText.setVisibility(View.GONE);
            holder.remainingLabel.setVisibility(View.GONE);
        }

        String remainingTime = Helper.remainingTime(context, System.currentTimeMillis(), trip.getStartTime().getTime());
        holder.remainingTimeText.setText(remainingTime);

        // Cash payment needs every condition: call stage 1, an offer present, payment type 0, and
        // a status other than 2, 3 or 5.
        boolean showPayment = Application.getCallStage(context) == 1 && trip.getOffer() != null && trip.getPaymentType() == 0 &&
                trip.getStatus() != 2 && trip.getStatus() != 3 && trip.getStatus() != 5;
        holder.paymentLayout.setVisibility(showPayment ? View.VISIBLE : View.GONE);
        holder.paymentLayout.setOnClickListener(v -> confirmCashPayment(trip, v));
        // Trips that are already past lose the call button, and the complete-trip button appears
        // only for firm accounts on trips that are not past.
        holder.callLayout.setVisibility(trip.isPast() ? View.GONE : View.VISIBLE);
        holder.completeTripLayout.setVisibility(Application.isFirm(context) && !trip.isPast() ? View.VISIBLE : View.GONE);
        holder.completeTripLayout.setOnClickListener(v -> endTripOffer(trip, v));

    }

    @NonNull
    @Override
    public TripRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_trip_card, parent, false);

        // The anonymous subclass overrides toString with the inherited result only, so it works as
        // a plain holder.
        TripRecyclerViewHolder viewHolder = new TripRecyclerViewHolder(viewGroup) {
            public String toString() {
                return super.toString();
            }
        };
        return viewHolder;
    }

    /**
     * Looks up every card view once when the holder is created, so binding only sets values on
     * cached references.
     */
    class TripRecyclerViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout priceLayout;
        ConstraintLayout container;
        ImageView avatarImage;
        TextView profileName, tripType, priceText, dateText, pointAText, pointBText,
                distanceText, remainingTimeText, roundTripText, remainingLabel;
        RelativeLayout detailLayout, paymentLayout, completeTripLayout;
        View callLayout;

        TripRecyclerViewHolder(View view) {
            super(view);

            container = view.findViewById(R.id.container);
            avatarImage = view.findViewById(R.id.imageViewAvatar);
            profileName = view.findViewById(R.id.textViewProfileName);
            tripType = view.findViewById(R.id.textViewTripType);
            priceText = view.findViewById(R.id.textViewPrice);
            callLayout = view.findViewById(R.id.layoutCall);
            dateText = view.findViewById(R.id.textViewDate);
            roundTripText = view.findViewById(R.id.textViewRoundTrip);
            distanceText = view.findViewById(R.id.textViewDistance);
            pointAText = view.findViewById(R.id.textViewA);
            pointBText = view.findViewById(R.id.textViewB);
            detailLayout = view.findViewById(R.id.layoutDetail);
            paymentLayout = view.findViewById(R.id.layoutPayment);
            completeTripLayout = view.findViewById(R.id.layoutButtonCompleteTrip);
            remainingTimeText = view.findViewById(R.id.textViewRemainingTime);
            remainingLabel = view.findViewById(R.id.textViewRemainingLabel);
            priceLayout = view.findViewById(R.id.layoutPrice);

        }
    }

}
