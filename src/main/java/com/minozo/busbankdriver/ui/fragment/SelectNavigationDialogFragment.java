/*
 * Bottom sheet that lets the user pick Google or Yandex to navigate to a target LatLng. Each
 * option is hidden, together with its paired view, when Helper.haveMapApp reports that app
 * missing. A tap reports the navigator and target to the host activity through
 * NavigatorSelectedListener and closes the sheet. The target is kept across recreation in the
 * saved bundle.
 */
package com.minozo.busbankdriver.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.LatLng;
import com.minozo.busbankdriver.utils.Constants;
import com.minozo.busbankdriver.utils.Helper;

public class SelectNavigationDialogFragment extends BottomSheetDialogFragment {

    /**
     * Set in onAttach only when the host implements the interface; otherwise it stays null.
     */
    private NavigatorSelectedListener navigatorSelectedListener;
    /**
     * Stays null when neither the arguments nor a saved bundle carry one, and is then passed on as
     * null.
     */
    private LatLng target = null;
    private Context context;

    public SelectNavigationDialogFragment() {
        // Required empty public constructor
    }

    public interface NavigatorSelectedListener {
        public void navigatorSelectedListener(Constants.Navigator navigator, LatLng target);
    }

    public static SelectNavigationDialogFragment newInstance(LatLng target) {
        SelectNavigationDialogFragment fragment = new SelectNavigationDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("target", target);
        fragment.setArguments(args);
        return fragment;
    }

    private void onGoogleClicked(View v) {
        navigatorSelectedListener.navigatorSelectedListener(Constants.Navigator.GOOGLE, target);
        dismiss();
    }

    private void onYandexClicked(View v) {
        navigatorSelectedListener.navigatorSelectedListener(Constants.Navigator.YANDEX, target);
        dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof NavigatorSelectedListener)
            navigatorSelectedListener = (NavigatorSelectedListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved bundle takes priority over the arguments, so the stored target survives
        // recreation.
        Bundle args = savedInstanceState;
        if (savedInstanceState == null) {
            args = getArguments();
        }
        if (args != null) {
            target = args.getParcelable("target");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putParcelable("target", target);
        super.onSaveInstanceState(outState);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View view = View.inflate(getContext(), R.layout.fragment_select_nav, null);
        dialog.setContentView(view);
        // Not cancelable, so back presses and outside taps do not close it; the option handlers
        // dismiss it after reporting the choice.
        dialog.setCancelable(false);

        View google = view.findViewById(R.id.textViewGoogle);
        View yandex = view.findViewById(R.id.textViewYandex);

        // A missing app hides both its row and the paired view, view1 for Google and view2 for
        // Yandex.
        if (!Helper.haveMapApp(context, Constants.Navigator.GOOGLE)) {
            google.setVisibility(View.GONE);
            view.findViewById(R.id.view1).setVisibility(View.GONE);
        }
        if (!Helper.haveMapApp(context, Constants.Navigator.YANDEX)) {
            yandex.setVisibility(View.GONE);
            view.findViewById(R.id.view2).setVisibility(View.GONE);
        }

        // Listeners are set even on hidden rows; a GONE view receives no taps.
        google.setOnClickListener(this::onGoogleClicked);
        yandex.setOnClickListener(this::onYandexClicked);
    }
}
