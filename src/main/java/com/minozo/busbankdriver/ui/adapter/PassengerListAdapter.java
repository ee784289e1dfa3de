/*
 * Shows one editable card for each PassengerListRow and keeps the shared list in step with what
 * the user enters. Binding fills each card from its row, writes a default nationality and gender
 * into rows that lack them, and marks name and identity fields that fail validation. Watchers and
 * click handlers are set up once per holder. They write typed text, the picked nationality and the
 * chosen gender straight back into the row at the holder's current adapter position. A delete is
 * handed to PassengerListListener by index, so the list's owner must remove the row and refresh
 * the adapter.
 */
package com.minozo.busbankdriver.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.PassengerListRow;
import com.minozo.busbankdriver.utils.Constants;

import java.util.List;

public class PassengerListAdapter extends RecyclerView.Adapter<PassengerListAdapter.PassengerRecyclerViewHolder> {
    /**
     * Must be a FragmentActivity because the nationality picker is shown through its support
     * fragment manager; it also resolves the drawables and colours.
     */
    private FragmentActivity context;
    /**
     * Shared rather than copied here: holders write user input into these row objects, so whoever
     * passed the list sees the edits.
     */
    private List<PassengerListRow> passengerList;
    private PassengerListListener passengerListListener;
    /**
     * Fixed at construction; decides whether the HES code field is shown on every card.
     */
    private boolean hesCodeEnabled;

    public PassengerListAdapter(FragmentActivity context, PassengerListListener passengerListListener, List<PassengerListRow> passengerList, boolean hesCodeEnabled) {
        this.context = context;
        this.passengerListListener = passengerListListener;
        this.passengerList = passengerList;
        this.hesCodeEnabled = hesCodeEnabled;

    }

    @NonNull
    @Override
    public PassengerRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dialog_passenger_list_card, parent, false);

        return new PassengerRecyclerViewHolder(itemView) {
            @Override
            public String toString() {
                return super.toString();
            }
        };
    }

    @Override
    public void onBindViewHolder(@NonNull PassengerRecyclerViewHolder holder, int position) {

        int index = position;
        // The order label is one-based, so position 0 shows "1. " and position 4 shows "5. ".
        holder.orderText.setText(String.format("%s. ", String.valueOf(index + 1)));
        // Each setText below fires the holder's TextWatchers, which write that value back into the
        // row at the holder's adapter position.
        PassengerListRow row = passengerList.get(holder.getAdapterPosition());
        holder.firstNameInput.setText(row.getFirstName());
        // One name-validation flag drives both the first and last name backgrounds, so both turn
        // to the error style together.
        holder.firstNameInput.setBackground(ContextCompat.getDrawable(context, row.isNotValidatedName() ? R.drawable.bg_input_error :R.drawable.bg_input));
        holder.lastNameInput.setText(row.getLastName());
        holder.lastNameInput.setBackground(ContextCompat.getDrawable(context, row.isNotValidatedName() ? R.drawable.bg_input_error :R.drawable.bg_input));
        holder.identityInput.setText(row.getIdentity());
        holder.identityInput.setBackground(ContextCompat.getDrawable(context, row.isNotValidatedIdentity() ? R.drawable.bg_input_error   :R.drawable.bg_input));

        // A missing nationality gets the default from Constants, both on screen and in the row, so
        // later reads of the row see a value.
        if(row.getNationality()==null) {

            String defaultNationality = Constants.DEFAULT_NATIONALITY;
            holder.nationalityText.setText(defaultNationality);
            passengerList.get(index).setNationality(defaultNationality);
        }else{
            holder.nationalityText.setText(row.getNationality());

        }
        // The gender is filled in before highlighting, so highlightGender never receives null from
        // here; a null gender becomes "F" in the row.
        if(row.getGender()==null) {
            passengerList.get(index).setGender("F");// Female is the default gender
            holder.highlightGender("F");
        }else{
            holder.highlightGender(row.getGender());
        }
        // The index is captured at bind time and passed unchanged to the listener when the delete
        // area is tapped.
        holder.deleteLayout.setOnClickListener(view -> onDeleteClicked(index, holder, view));
        // A null HES code is shown as empty text; through the watcher, this also writes "" into
        // the row at the holder's position.
        if(row.getHesCode() != null)
            holder.hesCodeInput.setText(row.getHesCode());
        else
            holder.hesCodeInput.setText("");
        holder.hesCodeInput.setVisibility(hesCodeEnabled ?  View.VISIBLE : View.GONE);

        // The separator is hidden only under the last card; with three rows, position 2 gets GONE
        // and positions 0 and 1 stay visible.
        holder.separatorView.setVisibility(position == passengerList.size() - 1 ? View.GONE :  View.VISIBLE);
    }

    /**
     * Calls the listener only when one was given, but closes the swiped card in either case.
     */
    private void onDeleteClicked(int index, PassengerRecyclerViewHolder holder, View view) {
        if (passengerListListener != null) {
            passengerListListener.deleteItem(index);
        }
        holder.swipeLayout.close(true);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no cards instead of failing.
        if (passengerList != null) {
            return passengerList.size();
        }
        return 0;
    }

    /**
     * Only swaps the reference; the caller must notify the adapter for the RecyclerView to redraw
     * with the new rows.
     */
    public void setList(List<PassengerListRow> list) {
        this.passengerList = list;
    }

    /**
     * A non-static inner class, so its watchers and handlers can reach the adapter's passengerList
     * and context.
     */
    class PassengerRecyclerViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout container;
        EditText firstNameInput, lastNameInput, identityInput, hesCodeInput;
        TextView genderMLabel, genderFLabel;
        SwipeLayout swipeLayout;
        LinearLayout genderMLayout, genderFLayout, deleteLayout;
        TextView nationalityText, orderText;
        View nationalityFlagView, separatorView;

        PassengerRecyclerViewHolder(View v) {
            super(v);
            container = (ConstraintLayout) v.findViewById(R.id.container);
            nationalityText = (TextView) v.findViewById(R.id.textViewNationality);
            nationalityFlagView = v.findViewById(R.id.viewNationality);
            firstNameInput = (EditText) v.findViewById(R.id.editTextFirstName);
            lastNameInput = (EditText) v.findViewById(R.id.editTextLastName);
            identityInput = (EditText) v.findViewById(R.id.editTextIdentity);
            hesCodeInput = (EditText) v.findViewById(R.id.editTextHesCode);
            genderFLayout = (LinearLayout) v.findViewById(R.id.layoutFilterGenderF);
            genderMLayout = (LinearLayout) v.findViewById(R.id.layoutFilterGenderM);
            genderFLabel = (TextView) v.findViewById(R.id.textViewF);
            genderMLabel = (TextView) v.findViewById(R.id.textViewM);
            orderText = (TextView) v.findViewById(R.id.textViewOrder);
            separatorView = v.findViewById(R.id.view2);
            // Watchers are added once per holder, not once per bind. Each lookup uses
            // getAdapterPosition at the time of the edit, so a recycled holder updates the row it
            // currently shows.
            firstNameInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    passengerList.get(getAdapterPosition()).setFirstname(editable.toString());

                }
            });
            lastNameInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    passengerList.get(getAdapterPosition()).setLastName(editable.toString());
                }
            });

            identityInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    passengerList.get(getAdapterPosition()).setIdentity(editable.toString());
                }
            });

            hesCodeInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    passengerList.get(getAdapterPosition()).setHesCode(editable.toString());
                }
            });

            nationalityText.setOnClickListener(view -> openNationalityPicker(view));
            genderFLayout.setOnClickListener(view -> selectFemale(view));
            genderMLayout.setOnClickListener(view -> selectMale(view));

            deleteLayout = (LinearLayout) v.findViewById(R.id.layoutDelete);
            swipeLayout = (SwipeLayout) v.findViewById(R.id.swipe);
        }

        /**
         * Called back by the nationality picker; "ABxyz" becomes "AB", while null or one-character
         * values change nothing.
         */
        private void applyNationality(String nationality) {
            if (nationality != null && nationality.length() >= 2) {
                // Only the two-letter code is kept
                String code = nationality.substring(0, 2);
                passengerList.get(getAdapterPosition()).setNationality(code);
                nationalityText.setText(code);
            }

        }

        private void openNationalityPicker(View view) {
            // Seeds the picker with the code now shown and passes applyNationality as the callback
            // for the user's choice.
            FindNationalityFragment f = FindNationalityFragment.newInstance(nationality -> applyNationality(nationality), nationalityText.getText().toString());
            f.show(context.getSupportFragmentManager(), f.getTag());
        }

        /**
         * Writes the choice into the row first, then recolours the two gender toggles to match.
         */
        private void selectFemale(View view) {
            passengerList.get(getAdapterPosition()).setGender("F");
            highlightGender("F");
        }

        private void selectMale(View view) {
            passengerList.get(getAdapterPosition()).setGender("M");
            highlightGender("M");
        }

        /**
         * The selected toggle gets a black background with white text and the other one the
         * reverse; any value other than "F" or "M" leaves the colours as they were.
         */
        void highlightGender(String gender) {
            if(gender.equals("F")) {
                genderFLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
                genderFLabel.setTextColor(ContextCompat.getColor(context, R.color.white));
                genderMLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                genderMLabel.setTextColor(ContextCompat.getColor(context, R.color.black));
            }else if(gender.equals("M")){
                genderFLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                genderFLabel.setTextColor(ContextCompat.getColor(context, R.color.black));
                genderMLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
                genderMLabel.setTextColor(ContextCompat.getColor(context, R.color.white));
            }
        }
    }

    /**
     * Receives the bound index of the card whose delete area was tapped.
     */
    public interface PassengerListListener {
        void deleteItem(int index);

    }

}
