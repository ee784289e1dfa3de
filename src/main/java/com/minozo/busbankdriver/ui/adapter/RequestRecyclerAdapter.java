/*
 * Shows each ZuppyRequest as a card inside RequestsActivity. A card holds the passenger, route,
 * start date, time left, an expiry progress bar, the trip type and the distance. Binding reads the
 * request list by position. The card's two buttons call back into the activity: one opens the
 * request detail, and the other asks for confirmation before hiding the request by id. A highlight
 * flag on a request draws a highlighted border once and is then cleared. The holder constructor
 * hides the price area and relabels the buttons for this list.
 */
package com.minozo.busbankdriver.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.ZuppyRequest;
import com.minozo.busbankdriver.ui.activity.RequestsActivity;
import com.minozo.busbankdriver.utils.Constants;
import com.minozo.busbankdriver.utils.Helper;

import java.util.List;

public class RequestRecyclerAdapter extends RecyclerView.Adapter<RequestRecyclerAdapter.RequestRecyclerViewHolder> {
    /**
     * Serves both as the target of the detail and hide callbacks and as the Context for resources;
     * context points at the same object.
     */
    private RequestsActivity requestsActivity;
    private List<ZuppyRequest> list;
    private Context context;

    public RequestRecyclerAdapter(RequestsActivity requestsActivity, List<ZuppyRequest> list) {
        this.requestsActivity = requestsActivity;
        this.context = requestsActivity;
        this.list = list;
    }

    @NonNull
    @Override
    public RequestRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_requests_offers_card, parent, false);

        return new RequestRecyclerViewHolder(itemView) {
            @Override
            public String toString() {
                return super.toString();
            }
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RequestRecyclerViewHolder holder, int position) {
        ZuppyRequest request = list.get(position);
        // The highlight is one-shot: clearing the flag after drawing means the next bind of this
        // request uses the normal border.
        if(context != null) {
            if(request.isHighlight()) {
                holder.cardContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.shadow_border_highlighted));
                request.setHighlight(false);
            }else{
                holder.cardContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.shadow_border));
            }
        }
        // Only status 0 gets the new-request label; a null or any other status leaves the label
        // empty.
        String requestTypeStr = request.getStatus() != null && request.getStatus() == 0 ? context.getString(R.string.new_request) : "";
        if (request.getPassenger() != null && request.getPassenger().getProfilePic() != null)
            Helper.setImage(context, holder.avatarImage, request.getPassenger().getProfilePic());
        else
            holder.avatarImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_person));
        // Without a passenger the name is blanked, so a recycled card does not keep a name from an
        // earlier binding.
        if (request.getPassenger() != null) {
            String name = request.getPassenger().getFirstName() + " " + request.getPassenger().getLastName();
            holder.profileNameText.setText(Helper.filterName(name));
        } else {
            holder.profileNameText.setText("");
        }
        holder.requestTypeText.setText(requestTypeStr);
        holder.dateText.setText(Helper.dateConverter(request.getStartTime()));
        holder.pointAText.setText(request.getStartLocation());
        holder.pointBText.setText(request.getEndLocation());
        holder.remainingTimeText.setVisibility(View.VISIBLE);
        // Time left is measured against the clock at bind time, so the text only changes when the
        // card is bound again.
        String remainingTime = Helper.remainingTime(requestsActivity.getApplicationContext(), System.currentTimeMillis(), request.getExpiryTime().getTime());
        holder.remainingTimeText.setText(remainingTime);
        // The bar's value comes from Helper, using the request's creation and expiry times in
        // milliseconds.
        holder.progressBar.setProgress(Helper.calculateProgressBarValue(request.getCreationTime().getTime(), request.getExpiryTime().getTime()));
        // The vehicle type badge is shown only when Application.isDriver returns false for this
        // context.
        if(!Application.isDriver(context)) {
            holder.vehicleTypeCard.setVisibility(View.VISIBLE);
            setVehicleType(request.getType(), holder.vehicleTypeImage);
        }else{
            holder.vehicleTypeCard.setVisibility(View.GONE);
        }
        // Distances are in metres, shown in kilometres
        if (request.getRoundTrip() != null && request.getRoundTrip()) {
            holder.roundTripText.setTextColor(ContextCompat.getColor(context, R.color.matte_red));
            holder.roundTripText.setText(context.getString(R.string.round_trip));
            // A round trip adds the outbound and return metres before converting, e.g. 12500 +
            // 10000 becomes 22.5 km; intValue drops any fraction of a metre.
            holder.distanceText.setText(Constants.decimalFormatRoute.format((request.getDistance().intValue() + request.getReturnDistance().intValue()) / 1000.0F));
        } else {
            // Reached for a false or null round-trip flag; only the outbound distance is shown.
            holder.roundTripText.setTextColor(ContextCompat.getColor(context, R.color.green));
            holder.roundTripText.setText(context.getString(R.string.one_way));
            holder.distanceText.setText(Constants.decimalFormatRoute.format(request.getDistance().intValue() / 1000.0F));
        }
        // Listeners are reset on every bind, so the lambdas capture the request this holder shows
        // now.
        holder.editLayout.setOnClickListener(view -> openDetail(request, view));
        holder.cancelLayout.setOnClickListener(view -> askHideRequest(request, view));
    }

    private void openDetail(ZuppyRequest request, View view) {
        requestsActivity.showDetail(request, true, null);
    }

    /**
     * Hiding happens only after the user confirms the dialog; the tapped view is passed through to
     * hideRequest.
     */
    private void askHideRequest(ZuppyRequest request, View view) {
        requestsActivity.getAlerts().showConfirmationDialog(requestsActivity.getString(R.string.are_you_sure_hide_request), () -> doHideRequest(request, view));
    }

    private void doHideRequest(ZuppyRequest request, View view) {
        requestsActivity.hideRequest(request.getId(), view);
    }

    @Override
    public int getItemCount() {
        if (list != null)
            return list.size();
        return 0;
    }

    /**
     * Only swaps the reference; the caller must notify the adapter for the RecyclerView to redraw.
     */
    public void setList(List<ZuppyRequest> list) {
        this.list = list;
    }

    /**
     * An inner class because its constructor reads the adapter's context for labels, which the
     * adapter constructor sets before any holder exists.
     */
    class RequestRecyclerViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout cardContainer, priceLayout;
        ImageView avatarImage;
        TextView profileNameText, requestTypeText, dateText, roundTripText, distanceText, pointAText, pointBText, remainingTimeText, editLabel, cancelLabel;
        ProgressBar progressBar;
        RelativeLayout editLayout, cancelLayout;
        protected CardView vehicleTypeCard;
        protected ImageView vehicleTypeImage;


        RequestRecyclerViewHolder(View v) {
            super(v);
            cardContainer = (ConstraintLayout) v.findViewById(R.id.container);
            priceLayout = (ConstraintLayout) v.findViewById(R.id.layoutPrice);
            avatarImage = (ImageView) v.findViewById(R.id.imageViewAvatar);
            profileNameText = (TextView) v.findViewById(R.id.textViewProfileName);
            requestTypeText = (TextView) v.findViewById(R.id.textViewRequestType);
            TextView priceText = (TextView) v.findViewById(R.id.textViewOfferPrice);
            dateText = (TextView) v.findViewById(R.id.textViewDate);
            roundTripText = (TextView) v.findViewById(R.id.textViewRoundTrip);
            distanceText = (TextView) v.findViewById(R.id.textViewDistance);
            pointAText = (TextView) v.findViewById(R.id.textViewA);
            pointBText = (TextView) v.findViewById(R.id.textViewB);
            remainingTimeText = (TextView) v.findViewById(R.id.textViewRemainingTime);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
            editLayout = (RelativeLayout) v.findViewById(R.id.layoutButtonEdit);
            cancelLayout = (RelativeLayout) v.findViewById(R.id.layoutButtonCancel);
            editLabel = (TextView) v.findViewById(R.id.textViewEdit);
            cancelLabel = (TextView) v.findViewById(R.id.textViewCancel);
            // The price area and button labels are set once here, because onBindViewHolder never
            // changes them.
            priceLayout.setVisibility(View.GONE);
            editLabel.setText(context.getString(R.string.detail));
            cancelLabel.setText(context.getString(R.string.hide));
            TextView remainingTimeStaticText = (TextView) v.findViewById(R.id.textView9);
            remainingTimeStaticText.setText(context.getString(R.string.time_left_request));
            vehicleTypeCard = (CardView) v.findViewById(R.id.cardView_vehicle_type_layout);
            vehicleTypeImage = (ImageView) v.findViewById(R.id.imageView_vehicle_type);
        }
    }

    /**
     * Maps type 0, 1 and 2 to the van, minibus and midibus drawables; every other value, negatives
     * included, falls through to the otobus drawable.
     */
    private void setVehicleType(int type, ImageView vehicleTypeImageView) {
        switch (type) {
            case 0:
                vehicleTypeImageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.van_aktif));
                break;
            case 1:
                vehicleTypeImageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.minibus_aktif));
                break;
            case 2:
                vehicleTypeImageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.midibus_aktif));
                break;
            default:
                vehicleTypeImageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.otobus_aktif));
        }
    }
}
