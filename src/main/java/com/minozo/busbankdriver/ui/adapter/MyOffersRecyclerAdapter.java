/*
 * RecyclerView adapter that draws each Offer together with its ZuppyRequest and passes the card
 * buttons back to RequestsActivity. The activity supplies the list, the Context for resources and
 * the targets of editOffer and hideOffer. Labels that are the same on every card are set once in
 * each holder. Per-offer data, visibility and click listeners are set again in onBindViewHolder,
 * because holders are recycled across offers. Each bound offer needs a request with creation and
 * expiry times.
 */
package com.minozo.busbankdriver.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.databinding.ActivityRequestsOffersCardBinding;
import com.minozo.busbankdriver.model.Offer;
import com.minozo.busbankdriver.model.ZuppyRequest;
import com.minozo.busbankdriver.ui.activity.RequestsActivity;
import com.minozo.busbankdriver.utils.Constants;
import com.minozo.busbankdriver.utils.Helper;

import java.util.List;

/**
 * Lists the user's offers on the request card layout: the request's passenger, date, addresses,
 * distance and remaining time, plus the offer's price (the revised one when set) and status.
 * "Detail" opens the offer through RequestsActivity.editOffer, editable only while a discount is
 * requested; ended offers (rejected, not accepted, expired) can be hidden from the list.
 */
public class MyOffersRecyclerAdapter extends RecyclerView.Adapter<MyOffersRecyclerAdapter.OfferViewHolder> {
    private final RequestsActivity requestsActivity;
    /**
     * May be null, in which case getItemCount reports zero and nothing is bound.
     */
    private List<Offer> list;

    public MyOffersRecyclerAdapter(RequestsActivity requestsActivity, List<Offer> list) {
        this.requestsActivity = requestsActivity;
        this.list = list;
    }

    /**
     * Swaps the list reference only; the caller must notify the adapter to redraw.
     */
    public void setList(List<Offer> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @NonNull
    @Override
    public OfferViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OfferViewHolder(ActivityRequestsOffersCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OfferViewHolder holder, int position) {
        Offer offer = list.get(position);
        ZuppyRequest request = offer.getRequest();
        ActivityRequestsOffersCardBinding b = holder.binding;

        // As on the request cards, a highlight is drawn once and then cleared.
        b.container.setBackground(ContextCompat.getDrawable(requestsActivity,
                offer.isHighlight() ? R.drawable.shadow_border_highlighted : R.drawable.shadow_border));
        // This changes the model itself, so the next bind of the same offer draws the plain
        // border.
        offer.setHighlight(false);

        // The else branch resets the avatar so a recycled card does not keep another passenger's
        // picture.
        if (request.getPassenger() != null && request.getPassenger().getProfilePic() != null)
            Helper.setImage(requestsActivity, b.imageViewAvatar, request.getPassenger().getProfilePic());
        else
            b.imageViewAvatar.setImageDrawable(ContextCompat.getDrawable(requestsActivity, R.drawable.ic_person));
        if (request.getPassenger() != null)
            b.textViewProfileName.setText(Helper.filterName(request.getPassenger().getFirstName() + " " + request.getPassenger().getLastName()));

        // A null id gives an empty label, while the colour from getStatusTextColorId is still
        // applied.
        Integer statusTextId = offer.getStatusTextId();
        b.textViewRequestType.setText(statusTextId == null ? "" : requestsActivity.getString(statusTextId));
        b.textViewRequestType.setTextColor(ContextCompat.getColor(requestsActivity, offer.getStatusTextColorId()));

        // A revised price replaces the original. For example, price 500 with revised price 450
        // shows "₺" plus currencyConverter(450).
        b.textViewOfferPrice.setText("₺" + Helper.currencyConverter(offer.getRevisedPrice() != null ? offer.getRevisedPrice() : offer.getPrice()));
        b.textViewDate.setText(Helper.dateConverter(request.getStartTime()));
        b.textViewA.setText(request.getStartLocation());
        b.textViewB.setText(request.getEndLocation());
        // Computed from the clock at bind time, so the text changes only when the card is bound
        // again.
        b.textViewRemainingTime.setText(Helper.remainingTime(requestsActivity, System.currentTimeMillis(), request.getExpiryTime().getTime()));
        // Progress runs over the span from the request's creation time to its expiry time.
        b.progressBar.setProgress(Helper.calculateProgressBarValue(request.getCreationTime().getTime(), request.getExpiryTime().getTime()));
        // Distances are in metres, shown in kilometres.
        if (request.getRoundTrip() != null && request.getRoundTrip()) {
            b.textViewRoundTrip.setTextColor(ContextCompat.getColor(requestsActivity, R.color.matte_red));
            b.textViewRoundTrip.setText(requestsActivity.getString(R.string.round_trip));
            // The outbound and return legs are added before conversion. For example, 12000 + 8000
            // metres gives 20.0 km, formatted by decimalFormatRoute.
            b.textViewDistance.setText(Constants.decimalFormatRoute.format((request.getDistance() + request.getReturnDistance()) / 1000.0F));
        } else {
            // A null roundTrip also lands here and is shown as one way.
            b.textViewRoundTrip.setTextColor(ContextCompat.getColor(requestsActivity, R.color.green));
            b.textViewRoundTrip.setText(requestsActivity.getString(R.string.one_way));
            b.textViewDistance.setText(Constants.decimalFormatRoute.format(request.getDistance() / 1000.0F));
        }

        // The listener is set on every bind so a recycled card acts on the offer it now shows.
        b.layoutButtonEdit.setOnClickListener(view ->
                requestsActivity.editOffer(offer.getStatus() == Offer.STATUS_REVISE_REQUESTED, offer));
        boolean ended = offer.getStatus() == Offer.STATUS_REJECTED || offer.getStatus() == Offer.STATUS_NOT_ACCEPTED
                || offer.getStatus() == Offer.STATUS_EXPIRED;
        // Visibility is set in both directions, because a recycled card may still carry the
        // previous offer's state.
        b.layoutButtonCancel.setVisibility(ended ? View.VISIBLE : View.GONE);
        b.layoutButtonCancel.setOnClickListener(view -> requestsActivity.hideOffer(offer.getId(), true, view));
    }

    /**
     * Labels that are the same on every card are set once here; the vehicle type badge is not
     * shown for offers.
     */
    class OfferViewHolder extends RecyclerView.ViewHolder {
        final ActivityRequestsOffersCardBinding binding;

        OfferViewHolder(ActivityRequestsOffersCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Safe to do only once, because a holder keeps its binding for its whole life and
            // nothing in onBindViewHolder changes these views.
            binding.layoutPrice.setVisibility(View.VISIBLE);
            binding.textViewPriceDescription.setText(requestsActivity.getString(R.string.your_offer));
            binding.textViewEdit.setText(requestsActivity.getString(R.string.detail));
            binding.textViewCancel.setText(requestsActivity.getString(R.string.hide));
            binding.textView9.setText(requestsActivity.getString(R.string.time_left_request));
            binding.cardViewVehicleTypeLayout.setVisibility(View.GONE);
        }
    }
}
