/*
 * Lists country codes for picking a nationality, showing each entry's code and display name. The
 * list starts empty and is swapped in with setList. Tapping a row sends the code to the listener
 * and then dismisses the owning fragment, so the two references given at construction are used
 * together.
 */
package com.minozo.busbankdriver.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.CountryCode;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteNationalityAdapter extends RecyclerView.Adapter<AutoCompleteNationalityAdapter.AddressRecyclerViewHolder> {
    /**
     * Starts empty rather than null, so binding before setList shows no rows.
     */
    private List<CountryCode> list = new ArrayList<>();
    private FindNationalityFragment.FindNationalityListener findNationalityListener;
    private FindNationalityFragment findNationalityFragment;

    class AddressRecyclerViewHolder extends RecyclerView.ViewHolder
    {
        ConstraintLayout layout;
        TextView title;
        TextView content;

        AddressRecyclerViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.layout);
            title = view.findViewById(R.id.textView1);
            content = view.findViewById(R.id.textView2);
        }
    }

    public AutoCompleteNationalityAdapter(FindNationalityFragment findNationalityFragment, FindNationalityFragment.FindNationalityListener findNationalityListener) {
        this.findNationalityFragment = findNationalityFragment;
        this.findNationalityListener = findNationalityListener;
    }

    private void onItemClick(CountryCode countryCode, View view) {
        // With no listener the tap is ignored and the fragment stays open; dismissal happens only
        // after the code has been delivered.
        if (findNationalityListener != null) {
            findNationalityListener.selected(countryCode.getCode());
            findNationalityFragment.dismiss();
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Only replaces the reference and sends no change notification, so the caller has to refresh
     * the adapter afterwards.
     */
    public void setList(List<CountryCode> list) {
        this.list = list;
    }

    @Override
    public void onBindViewHolder(@NonNull AddressRecyclerViewHolder addressRecyclerViewHolder, int position) {
        CountryCode countryCode = list.get(position);
        addressRecyclerViewHolder.title.setText(countryCode.getCode());
        addressRecyclerViewHolder.content.setText(countryCode.getDisplayName());
        // The click captures the CountryCode bound to this position, so a recycled holder always
        // reports its current row.
        addressRecyclerViewHolder.layout.setOnClickListener(view -> {
            onItemClick(countryCode, view);
        });
    }

    @NonNull
    @Override
    public AddressRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewGroup cardView = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_find_nationality_card, parent, false);

        return new AddressRecyclerViewHolder(cardView){
            @Override
            public String toString() {
                return super.toString();
            }
        };
    }
}
