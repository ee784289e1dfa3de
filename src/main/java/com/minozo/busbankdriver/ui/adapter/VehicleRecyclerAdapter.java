/*
 * Lists vehicles as cards and reports a tap on any card through the CardClick callback. One flag
 * chosen at construction picks a minimal or full card layout and also controls whether seat and
 * baggage counts are filled in. When choose buttons are enabled, the button of the vehicle whose
 * id equals the stored selected id is styled as chosen, and every other vehicle's button as
 * unchosen.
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

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.Vehicle;
import com.minozo.busbankdriver.utils.Helper;

import java.util.List;

public class VehicleRecyclerAdapter extends RecyclerView.Adapter<VehicleRecyclerAdapter.VehicleRecyclerViewHolder> {
    private VehicleRecyclerAdapter.CardClick cardClickListener;
    private List<Vehicle> list;
    private Context context;
    /**
     * Used both when inflating and when binding, so it must stay fixed for the adapter's life;
     * flipping it would bind seat and baggage fields against the wrong layout.
     */
    private boolean isMinimal;
    /**
     * A null selected id means no card is marked as chosen.
     */
    private Long selectedVehicleId;
    private boolean showChooseCards;

    public VehicleRecyclerAdapter(Context context, List<Vehicle> list, Long selectedVehicleId,
                                  VehicleRecyclerAdapter.CardClick cardClickListener, boolean isMinimal, boolean showChooseCards) {
        this.context = context;
        this.list = list;
        this.showChooseCards = showChooseCards;
        this.selectedVehicleId = selectedVehicleId;
        this.cardClickListener = cardClickListener;
        this.isMinimal = isMinimal;
    }


    /**
     * The view argument is not used; only the vehicle reaches the listener.
     */
    private void notifySelected(Vehicle vehicle, View v) {
        cardClickListener.selected(vehicle);
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return list != null ? list.size() : 0;
    }

    /**
     * Replaces the list and the selected id together so the chosen mark matches the new data; a
     * notify call is still needed for the screen to update.
     */
    public void setList(List<Vehicle> list, Long selectedVehicleId) {
        this.list = list;
        this.selectedVehicleId = selectedVehicleId;
    }


    @Override
    public void onBindViewHolder(@NonNull VehicleRecyclerViewHolder holder, int position) {
        Vehicle vehicle = list.get(position);
        Helper.setImage(context, holder.vehicleImage, vehicle.getFrontPic());

        holder.nameText.setText(vehicle.getBrandModel().toString());
        holder.modelYearText.setText(vehicle.getYear());
        holder.plateText.setText(vehicle.getPlate());
        // The minimal card skips the seat and baggage counts entirely.
        if (!isMinimal) {
            holder.seatCountText.setText(String.valueOf(vehicle.getSeatCount()));
            holder.baggageCountText.setText(String.valueOf(vehicle.getBrandModel().getBaggageCount()));
        }

        holder.container.setOnClickListener(v -> notifySelected(vehicle, v));

        if (!showChooseCards) {
            holder.selectButtonLayout.setVisibility(View.GONE);
        } else {
            holder.selectButtonLayout.setVisibility(View.VISIBLE);
            // The ids are compared with equals, so values match by number. With selected id 7, the
            // vehicle with id 7 gets the theme background and black text, and all others get the
            // gray button.
            if (selectedVehicleId != null && vehicle.getId().equals(selectedVehicleId)) {
                holder.selectButtonLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.theme_color));
                holder.selectButtonText.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.selectButtonText.setText("Seçildi");
            } else {
                // Every branch resets background, text color and label, because a recycled holder
                // may still carry the other state.
                holder.selectButtonLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.flat_gray_button));
                holder.selectButtonText.setTextColor(ContextCompat.getColor(context, R.color.gray));
                holder.selectButtonText.setText("Seç");
            }
        }

    }


    @NonNull
    @Override
    public VehicleRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is picked from the adapter-wide flag, not from viewType, so all rows share
        // one layout.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(isMinimal ? R.layout.activity_vehicles_minimal_card : R.layout.activity_vehicles_card,
                        parent,
                        false);

        VehicleRecyclerViewHolder viewHolder = new VehicleRecyclerViewHolder(viewGroup) {
            public String toString() {
                return super.toString();
            }
        };
        return viewHolder;
    }

    /**
     * Single callback invoked with the vehicle whose card was tapped.
     */
    public interface CardClick {
        void selected(Vehicle vehicle);
    }

    /**
     * Holds view references resolved once per inflated card; fields missing from the inflated
     * layout are never touched during binding.
     */
    class VehicleRecyclerViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout container;
        ImageView vehicleImage;
        TextView nameText, modelYearText, plateText, baggageCountText, seatCountText, selectButtonText;
        RelativeLayout selectButtonLayout;

        VehicleRecyclerViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.container);
            vehicleImage = view.findViewById(R.id.imageView);
            nameText = view.findViewById(R.id.textViewName);
            modelYearText = view.findViewById(R.id.textViewModelYear);
            plateText = view.findViewById(R.id.textViewPlate);
            seatCountText = view.findViewById(R.id.textViewSuit);
            baggageCountText = view.findViewById(R.id.textViewCapacity);
            selectButtonLayout = view.findViewById(R.id.layoutButton);
            selectButtonText = view.findViewById(R.id.textView1);

        }
    }

}
