/*
 * Shows trips as cards, giving for each the trip number, driver and any second or third driver,
 * vehicle photo and name, dates, and the from and to routes. Clicks on edit, cancel and document
 * buttons are not handled here: each button is tagged with the trip id and passed to one of three
 * listeners supplied by the caller. Whether a trip is active decides whether the card is dimmed
 * and whether those buttons show at all. A separator is drawn under every card except the last.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.UetdsTrip;
import com.minozo.busbankdriver.utils.Helper;

import java.util.List;

public class UetdsTripAdapter extends RecyclerView.Adapter<UetdsTripAdapter.TripForFirmRecyclerViewHolder> {
    private List<UetdsTrip> tripList;
    private Context context;
    /**
     * The three listeners are shared by all rows; the row is identified through the id set as the
     * tag on the clicked button.
     */
    private View.OnClickListener detailOnClick;
    private View.OnClickListener removeOnClick;
    private View.OnClickListener showDocumentClick;

    public UetdsTripAdapter(Context c, List<UetdsTrip> acceptedList, View.OnClickListener detailOnClick,
                            View.OnClickListener removeOnClick, View.OnClickListener showDocumentClick) {
        context = c;
        this.tripList = acceptedList;
        this.detailOnClick = detailOnClick;
        this.removeOnClick = removeOnClick;
        this.showDocumentClick = showDocumentClick;
    }

    /**
     * Thin forwarders used as the lambdas in onBindViewHolder, passing along the clicked view with
     * its id tag.
     */
    private void onDetailClick(View v) {
        detailOnClick.onClick(v);
    }

    private void onRemoveClick(View v) {
        removeOnClick.onClick(v);
    }

    private void onShowDocumentClick(View v) {
        showDocumentClick.onClick(v);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return tripList != null ? tripList.size() : 0;
    }

    /**
     * Replaces the list without notifying; the caller must trigger a refresh for the change to
     * show.
     */
    public void updateList(List<UetdsTrip> acceptedList) {
        this.tripList = acceptedList;
    }

    @Override
    public void onBindViewHolder(@NonNull TripForFirmRecyclerViewHolder holder, int position) {
        UetdsTrip trip = tripList.get(position);

        // Cleared first because holders are recycled; without this, a trip with no number would
        // keep the previous row's number.
        holder.uetdsNumberText.setText("");
        if (trip.getUetdsTripNo() != null) {
            holder.uetdsNumberText.setText(trip.getUetdsTripNo().toString());
        }
        holder.driverName.setText(trip.getDriver().getFirstName() + " " + trip.getDriver().getLastName());
        holder.startDateText.setText(Helper.dateConverter(trip.getStartTime()));
        holder.endDateText.setText(Helper.dateConverter(trip.getEndTime()));
        // Both routes are shown as county and city joined by a hyphen, county first.
        holder.fromRouteText.setText(String.format("%s-%s", trip.getFromCounty(), trip.getFromCity()));
        holder.toRouteText.setText(String.format("%s-%s", trip.getToCounty(), trip.getToCity()));

        if (trip.getDriver().getProfilePic() != null)
            Helper.setImage(context, holder.driverAvatar, trip.getDriver().getProfilePic());
        else
            holder.driverAvatar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_person));

        // Uses the vehicle's front picture when present, otherwise a bundled car placeholder.
        if (trip.getVehicle().getFrontPic() != null)
            Helper.setImage(context, holder.carImage, trip.getVehicle().getFrontPic());
        else
            holder.carImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.example_car1));

        holder.vehicleNameText.setText(trip.getVehicle().getBrandModel().toString());
        holder.vehiclePlateText.setText(trip.getVehicle().getPlate());

        // The trip id is stored as the tag even when the button ends up hidden, so a visible
        // button always carries its current row's id.
        holder.editButton.setTag(trip.getId());
        holder.editButton.setOnClickListener(v -> onDetailClick(v));

        // A null active flag counts as inactive: the card drops to 0.8 alpha and the edit, cancel
        // and document buttons are removed from the layout.
        if (trip.getActive() != null && trip.getActive()) {
            holder.container.setAlpha(1f);
            holder.editButton.setVisibility(View.VISIBLE);
            holder.cancelButton.setVisibility(View.VISIBLE);
            holder.pdfButton.setVisibility(View.VISIBLE);
        } else {
            holder.container.setAlpha(0.8f);
            holder.editButton.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.pdfButton.setVisibility(View.GONE);
        }

        holder.cancelButton.setTag(trip.getId());
        holder.cancelButton.setOnClickListener(v -> onRemoveClick(v));

        holder.pdfButton.setTag(trip.getId());
        holder.pdfButton.setOnClickListener(v -> onShowDocumentClick(v));

        // The second and third drivers are optional; their sections collapse entirely when absent
        // and otherwise get a photo or placeholder plus a full name.
        if (trip.getDriver2() == null) {
            holder.driver2Layout.setVisibility(View.GONE);
        } else {
            holder.driver2Layout.setVisibility(View.VISIBLE);
            if (trip.getDriver2().getProfilePic() != null)
                Helper.setImage(context, holder.driver2Avatar, trip.getDriver2().getProfilePic());
            else
                holder.driver2Avatar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_person));

            holder.driver2NameText.setText(trip.getDriver2().getFirstName() + " " + trip.getDriver2().getLastName());
        }


        if (trip.getDriver3() == null) {
            holder.driver3Layout.setVisibility(View.GONE);
        } else {
            holder.driver3Layout.setVisibility(View.VISIBLE);
            if (trip.getDriver3().getProfilePic() != null)
                Helper.setImage(context, holder.driver3Avatar, trip.getDriver3().getProfilePic());
            else
                holder.driver3Avatar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_person));

            holder.driver3NameText.setText(trip.getDriver3().getFirstName() + " " + trip.getDriver3().getLastName());
        }


        // The last position hides its separator. With three trips, position 2 gets GONE and
        // positions 0 and 1 get VISIBLE.
        holder.separatorView.setVisibility(position == tripList.size() - 1 ? View.GONE : View.VISIBLE);

    }


    @NonNull
    @Override
    public TripForFirmRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_uetds_trips_card, parent, false);

        // The anonymous subclass only returns the inherited toString, so it behaves like the plain
        // holder.
        TripForFirmRecyclerViewHolder viewHolder = new TripForFirmRecyclerViewHolder(viewGroup) {
            public String toString() {
                return super.toString();
            }
        };
        return viewHolder;
    }

    /**
     * Caches view references once per inflated card so binding does no view lookups.
     */
    class TripForFirmRecyclerViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout editButton, cancelButton, pdfButton;
        ConstraintLayout container;
        ImageView driverAvatar, carImage, driver2Avatar, driver3Avatar;
        TextView driverName, vehicleNameText, vehiclePlateText, startDateText, endDateText, fromRouteText,
                toRouteText, driver2NameText, driver3NameText, uetdsNumberText;
        View separatorView, driver2Layout, driver3Layout;

        TripForFirmRecyclerViewHolder(View view) {
            super(view);

            driverAvatar = view.findViewById(R.id.imageViewAvatar);
            driverName = view.findViewById(R.id.textViewDriver);
            carImage = view.findViewById(R.id.imageViewCar);
            vehicleNameText = view.findViewById(R.id.textViewVehicleName);
            vehiclePlateText = view.findViewById(R.id.textViewVehiclePlate);
            startDateText = view.findViewById(R.id.textViewDate1);
            endDateText = view.findViewById(R.id.textViewDate2);
            fromRouteText = view.findViewById(R.id.textViewA);
            toRouteText = view.findViewById(R.id.textViewB);
            CardView listLayout = view.findViewById(R.id.cardViewVehicle);
            editButton = view.findViewById(R.id.layoutButtonEdit);
            cancelButton = view.findViewById(R.id.layoutButtonCancel);
            container = view.findViewById(R.id.container);
            separatorView = view.findViewById(R.id.view);
            driver2Layout = view.findViewById(R.id.layoutDriver2);
            driver3Layout = view.findViewById(R.id.layoutDriver3);
            driver2Avatar = view.findViewById(R.id.imageViewDriver2);
            driver3Avatar = view.findViewById(R.id.imageViewDriver3);
            driver2NameText = view.findViewById(R.id.textViewDriver2);
            driver3NameText = view.findViewById(R.id.textViewDriver3);
            pdfButton = view.findViewById(R.id.layoutButtonPdf);
            uetdsNumberText = view.findViewById(R.id.textViewUetdsNumber);
            ConstraintLayout uetdsLayout = view.findViewById(R.id.uetdsLayout);

        }
    }

}
