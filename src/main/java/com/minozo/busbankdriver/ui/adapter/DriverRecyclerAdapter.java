/*
 * Lists drivers as cards, each showing the profile picture, full name and rating drawn through
 * Helper. The constructor used fixes the mode for the adapter's whole life. The three-argument
 * form makes the whole card clickable and hides the select button. The five-argument form shows
 * the select button and highlights the driver whose id matches selectedDriverId. Every click
 * reports the tapped driver and the pos given at construction to the CardClick listener.
 */
package com.minozo.busbankdriver.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.Driver;
import com.minozo.busbankdriver.utils.Helper;

import java.util.List;

public class DriverRecyclerAdapter extends RecyclerView.Adapter<DriverRecyclerAdapter.DriverRecyclerViewHolder> {
    private List<Driver> list;
    private Context context;
    private boolean showChooseCards;
    private CardClick cardClickListener;
    private Long selectedDriverId;
    /**
     * Stored by the five-argument constructor and passed back unchanged with each selection; it is
     * not the row's position. The three-argument constructor leaves it at 0.
     */
    private int pos;

    public interface CardClick {
        void selected(Driver driver, int pos);
    }

    class DriverRecyclerViewHolder extends RecyclerView.ViewHolder
    {
        ConstraintLayout container;
        ImageView profileImage;
        TextView name;
        LinearLayout rating;
        RelativeLayout button;
        TextView selectLabel;

        DriverRecyclerViewHolder(View view) {
            super(view);

            container = view.findViewById(R.id.container);
            profileImage = view.findViewById(R.id.imageViewProfile);
            name = view.findViewById(R.id.textViewProfileName);
            rating = view.findViewById(R.id.layoutRating);
            button = view.findViewById(R.id.layoutButton);
            selectLabel = view.findViewById(R.id.textView1);
        }
    }

    public DriverRecyclerAdapter(Context context, List<Driver> list, CardClick cardListener) {
        this.context = context;
        this.list = list;
        this.showChooseCards = false;
        this.cardClickListener = cardListener;
    }

    public DriverRecyclerAdapter(Context context, List<Driver> list, CardClick cardListener, Long selectedDriverId, int pos) {
        this.context = context;
        this.list = list;
        this.showChooseCards = true;
        this.cardClickListener = cardListener;
        this.selectedDriverId = selectedDriverId;
        this.pos = pos;
    }

    private void onSelectClick(Driver item, View view) {
        // Both click paths report the same thing; they differ only in which view they are attached
        // to.
        cardClickListener.selected(item, pos);
    }

    private void onCardClick(Driver item, View view) {
        cardClickListener.selected(item, pos);
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public void setList(List<Driver> list) {
        this.list = list;
    }

    @Override
    public void onBindViewHolder(@NonNull DriverRecyclerViewHolder holder, int position) {
        Driver driver = list.get(position);

        Helper.setImage(context,holder.profileImage,driver.getProfilePic());

        holder.name.setText(driver.getFirstName() + " " + driver.getLastName());

        Helper.point(context,driver.getPoint(),holder.rating);

        // The button listener is set in both modes, but the button is hidden in plain mode, where
        // the card click is used instead.
        holder.button.setOnClickListener(view -> {
            onSelectClick(driver, view);
        });

        // The mode never changes after construction, so a recycled holder never needs the other
        // mode's listener or visibility undone.
        if (!showChooseCards) {
            holder.container.setOnClickListener(view -> {
                onCardClick(driver, view);
            });
            holder.button.setVisibility(View.GONE);
        } else {
            holder.button.setVisibility(View.VISIBLE);

            // Comparing the string forms compares the ids by value instead of as Long references.
            // A null selectedDriverId becomes "null" and so matches no numeric id.
            if (String.valueOf(driver.getId()).equals(String.valueOf(selectedDriverId))) {
                holder.button.setBackgroundColor(ContextCompat.getColor(context, R.color.theme_color));
                holder.selectLabel.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.selectLabel.setText(context.getString(R.string.selected));
            } else {
                // An unselected row replaces the theme-colour background with the gray button
                // drawable and shows the select label in gray.
                holder.button.setBackground(ContextCompat.getDrawable(context, R.drawable.flat_gray_button));
                holder.selectLabel.setTextColor(ContextCompat.getColor(context, R.color.gray));
                holder.selectLabel.setText(context.getString(R.string.select));
            }
        }
    }

    @NonNull
    @Override
    public DriverRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewGroup cardView = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_drivers_card, parent, false);

        return new DriverRecyclerViewHolder(cardView){
            @Override
            public String toString() {
                return super.toString();
            }
        };
    }
}
