/*
 * Lists address autocomplete results, one card per result, showing its main text as the title and
 * its secondary text underneath. Tapping a card passes that result to the FindAddressListener,
 * together with the markerType given at construction. The adapter keeps the caller's list
 * reference rather than copying it.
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
import com.minozo.busbankdriver.model.AutoCompleteResponse;
import com.minozo.busbankdriver.ui.fragment.FindAddressFragment;

import java.util.List;

public class AutoCompleteAdapter extends RecyclerView.Adapter<AutoCompleteAdapter.AddressRecyclerViewHolder> {
    private List<AutoCompleteResponse> list;
    private FindAddressFragment.FindAddressListener findAdressListener;
    /**
     * Passed back unchanged with every selection, so one listener can tell apart results coming
     * from different adapters.
     */
    private char markerType;

    class AddressRecyclerViewHolder extends RecyclerView.ViewHolder
    {
        ConstraintLayout layout;
        TextView title;
        TextView content;

        AddressRecyclerViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.layout);
            title = view.findViewById(R.id.textViewTitle);
            content = view.findViewById(R.id.textViewContent);
        }
    }

    public AutoCompleteAdapter(List<AutoCompleteResponse> addressList, FindAddressFragment.FindAddressListener findAdressListener, char markerType) {
        this.list = addressList;
        this.findAdressListener = findAdressListener;
        this.markerType = markerType;
    }

    private void onItemClick(AutoCompleteResponse autoCompleteResponse, View view) {
        findAdressListener.foundAddress(markerType, autoCompleteResponse);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of failing.
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull AddressRecyclerViewHolder addressRecyclerViewHolder, int position) {
        AutoCompleteResponse address = list.get(position);
        addressRecyclerViewHolder.title.setText(address.getMainText());
        addressRecyclerViewHolder.content.setText(address.getSecondaryText());
        // The lambda captures the item bound at this position; rebinding a recycled holder
        // replaces the listener.
        addressRecyclerViewHolder.layout.setOnClickListener(view -> {
            onItemClick(address, view);
        });
    }

    @NonNull
    @Override
    public AddressRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewGroup cardView = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_find_address_card, parent, false);

        // The anonymous subclass only delegates toString, so it behaves exactly like the base
        // holder.
        return new AddressRecyclerViewHolder(cardView){
            @Override
            public String toString() {
                return super.toString();
            }
        };
    }
}
