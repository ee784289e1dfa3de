/*
 * Dialog that lets the user search country codes and hands the chosen code to a listener through
 * AutoCompleteNationalityAdapter. A single field, searchText, carries the query. newInstance seeds
 * it through the arguments and onCreate restores it from saved state or arguments. filter updates
 * it on every edit and onSaveInstanceState writes it back, so a recreated dialog reopens with the
 * same query. onCreateView loads the country list and builds the adapter before the first filter
 * call, because filter reads the list and fills the adapter.
 */
package com.minozo.busbankdriver.ui.adapter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.databinding.FragmentFindAddressBinding;
import com.minozo.busbankdriver.model.CountryCode;
import com.minozo.busbankdriver.utils.Helper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Full-screen nationality picker on the address search layout: the countries of country-list.json
 * filtered as the user types (code prefix or name part). The search starts from the current value
 * and a tap on a country passes its code to the listener.
 */
public class FindNationalityFragment extends DialogFragment {
    private FindNationalityListener findNationalityListener;
    /**
     * Kept in step with the EditText by filter, so it always holds what was last typed.
     */
    private String searchText = "";
    private List<CountryCode> countryCodes;
    private AutoCompleteNationalityAdapter adapter;

    /**
     * The listener is held only by this instance, so a picker recreated by the system lists
     * countries but reports no choice.
     */
    public static FindNationalityFragment newInstance(FindNationalityListener findNationalityListener, String currentValue) {
        FindNationalityFragment fragment = new FindNationalityFragment();
        fragment.findNationalityListener = findNationalityListener;
        Bundle args = new Bundle();
        args.putString("searchText", currentValue);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.LightStyle);

        // Saved state wins over the original arguments, which are read only when the fragment is
        // first created.
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }
        if (savedInstanceState != null) {
            searchText = savedInstanceState.getString("searchText");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentFindAddressBinding binding = FragmentFindAddressBinding.inflate(inflater, container, false);
        binding.backView.setOnClickListener(v -> dismiss());
        binding.progressBar.setVisibility(View.GONE);

        // Reloaded each time the view is created; filter treats a null list as no matches.
        countryCodes = Helper.getCountryCodes(getContext());
        adapter = new AutoCompleteNationalityAdapter(this, findNationalityListener);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);

        binding.editText.setText(searchText);
        // Selected, so that typing replaces the current value.
        binding.editText.selectAll();
        // Called directly because setText above runs before the watcher is attached, so it would
        // not trigger a filter on its own.
        filter(searchText);
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });

        binding.editText.requestFocus();
        // Together with the focus request above, this opens the keyboard as soon as the dialog
        // appears.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        return binding.getRoot();
    }

    /**
     * Case-insensitive: "tr" keeps TR and every country whose shown name contains "tr". Empty text
     * keeps all.
     */
    private void filter(String text) {
        // Stored untrimmed, so the restored field shows exactly what was typed.
        searchText = text;
        // Trimmed and lowercased in the default locale. For example, " de " becomes "de", which
        // keeps the code "DE" by prefix and any name containing "de".
        String query = text.trim().toLowerCase(Locale.getDefault());
        List<CountryCode> found = new ArrayList<>();
        if (countryCodes != null)
            for (CountryCode countryCode : countryCodes) {
                String name = countryCode.getDisplayName();
                if (countryCode.getCode().toLowerCase(Locale.getDefault()).startsWith(query)
                        || (name != null && name.toLowerCase(Locale.getDefault()).contains(query)))
                    found.add(countryCode);
            }
        // The result list is rebuilt on every keystroke, so the whole list is redrawn.
        adapter.setList(found);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString("searchText", searchText);
        super.onSaveInstanceState(outState);
    }

    /**
     * Given to newInstance and passed straight to the adapter, which makes the call.
     */
    public interface FindNationalityListener {
        void selected(String countryCode);
    }
}
