/*
 * Shows a dialog where a trip's payment is settled: it shows elapsed time, distance and price,
 * lets the driver add an extra fee, switch the payment type and confirm. The trip and the selected
 * type are read from the arguments or saved state in onCreate, and onCreateView builds the views
 * and wires the clicks. selectedPaymentTypeChanged, which also serves as the payment-change
 * callback, keeps selectedPaymentType and its icon and label in step. Confirming parses the fee,
 * asks again when type 0 (cash) is chosen, and passes the trip id, fee, type and clicked view to
 * the host's listener. The host must be a BaseActivity that also implements
 * BkmPaymentFailedFragmentListener.
 */
package com.minozo.busbankdriver.ui.fragment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.PaymentType;
import com.minozo.busbankdriver.model.Trip;
import com.minozo.busbankdriver.ui.activity.BaseActivity;
import com.minozo.busbankdriver.ui.widget.CurrencyEditText;
import com.minozo.busbankdriver.utils.Constants;
import com.minozo.busbankdriver.utils.Helper;

public class BkmPaymentFailedFragment extends DialogFragment implements PaymentChangeDialogFragment.PaymentTypeChangeListener {

    private Trip trip;
    /**
     * Current selection: 0 cash, 1 credit card, 2 logo-only type; set from the bundle in onCreate
     * and replaced by selectedPaymentTypeChanged.
     */
    private Integer selectedPaymentType;

    private BaseActivity activity;

    private TextView textViewPaymentType;
    private ImageView imageViewPaymentType;
    private ConstraintLayout layoutFee;
    private CurrencyEditText editTextFee;

    /**
     * Holds the most recently shown picker; each tap on the payment type row replaces it with a
     * new instance.
     */
    private PaymentChangeDialogFragment paymentChangeDialogFragment;

    private BkmPaymentFailedFragmentListener listener;

    public interface BkmPaymentFailedFragmentListener {
        /**
         * Implemented by the host activity; fee is 0 when the fee editor was closed at confirm
         * time.
         */
        void bkmPaymentFailedConfirm(long id, Integer fee, Integer paymentType, View anchorView);
    }

    /**
     * Returns 0 when the fee editor is hidden; otherwise it removes every comma and dot from the
     * currency text and parses the rest, so "12,50" becomes 1250. Any failure shows an error and
     * returns null, which onConfirmClicked treats as a signal to stop.
     */
    private Integer calculateFeeAgain() {

        Integer fee = 0;
        if(layoutFee.getVisibility() == View.VISIBLE) {
            try {
                String text = editTextFee.getCurrencyText();
                // The dot is escaped because replaceAll takes a regex, where a bare dot would
                // match every character.
                fee = Integer.parseInt(text.replaceAll(",", "").replaceAll("\\.", ""));
            }
            catch (Exception e) {
                activity.getAlerts().showErrorMessage(activity.getString(R.string.invalid_amount_please_enter_valid_amount));
                return null;
            }
        }

        return fee;
    }

    /**
     * Once layoutFee is GONE, calculateFeeAgain reports 0 no matter what text is left in the
     * field; the keyboard is closed using the tapped view's window token.
     */
    private void hideFeeEditor(TextView textViewExtra, View v) {
        textViewExtra.setVisibility(View.VISIBLE);
        layoutFee.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * The trip's own payment type is stored as the initial selection; onCreate reads both keys
     * back.
     */
    public static BkmPaymentFailedFragment newInstance(Trip trip) {
        BkmPaymentFailedFragment fragment = new BkmPaymentFailedFragment();
        Bundle args = new Bundle();
        args.putParcelable("trip", trip);
        args.putInt("selectedPaymentType", trip.getPaymentType());
        fragment.setArguments(args);
        return fragment;
    }

    private void showFeeEditor(TextView textViewExtra, View v) {
        // INVISIBLE, not GONE, so the prompt keeps its space in the layout while the editor shows.
        textViewExtra.setVisibility(View.INVISIBLE);
        layoutFee.setVisibility(View.VISIBLE);

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open, then focuses the fee field so typing goes there.
        imm.toggleSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);

        editTextFee.requestFocus();
    }

    private void confirmPayment(Integer fee, View anchorView) {
        listener.bkmPaymentFailedConfirm(trip.getId(), fee, selectedPaymentType, anchorView);
    }

    private void onConfirmClicked(View anchorView) {
        Integer fee = calculateFeeAgain();
        // An invalid fee has already been reported to the user
        if(fee == null) {
            return;
        }

        // Cash needs an extra confirmation; the lambda captures the fee and anchor computed now,
        // so a later confirm sends these values.
        if(selectedPaymentType == 0) {
            activity.getAlerts()
                .showConfirmationDialog(getString(R.string.confirm_payment_for_cash), () -> confirmPayment(fee, anchorView));
        }
        else {
            listener.bkmPaymentFailedConfirm(trip.getId(), fee, selectedPaymentType, anchorView);
        }
    }

    private void showPaymentChangeDialog(View anchorView) {
        // The picker is seeded with the current selection.
        paymentChangeDialogFragment = PaymentChangeDialogFragment.newInstance(selectedPaymentType);
        paymentChangeDialogFragment.show(activity.getSupportFragmentManager(), paymentChangeDialogFragment.getTag());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException if the host is not a BaseActivity implementing the
        // listener.
        this.activity = (BaseActivity) context;
        this.listener = (BkmPaymentFailedFragmentListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.LightStyle);
        // When both bundles exist, saved state wins over the arguments. A bundle without
        // selectedPaymentType yields 0.
        Bundle bundle = null;
        if (getArguments() != null)
            bundle = getArguments();
        if (savedInstanceState != null)
            bundle = savedInstanceState;
        if (bundle != null) {
            trip = bundle.getParcelable("trip");
            selectedPaymentType = bundle.getInt("selectedPaymentType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_bkm_payment_failed, container, false);

        TextView textViewDuration = v.findViewById(R.id.textViewDuration);
        TextView textViewDistance = v.findViewById(R.id.textViewDistance);
        textViewPaymentType = v.findViewById(R.id.textViewPaymentType);
        EditText editText = v.findViewById(R.id.editText);
        editText.setTypeface(Typeface.createFromAsset(activity.getResources().getAssets(), "fonts/montserrat_light.otf"));

        // Elapsed time since trip start, split into d/h/m/s. Example: 90,061,000 ms gives 90061 s,
        // 1501 min, 25 h, 1 day; the remainders then give 1 h, 1 min, 1 s.
        long diff = System.currentTimeMillis() - trip.getStartTime().getTime();
        int diffSeconds = (int)Math.floor(diff / 1000);
        int diffMinutes = (int)Math.floor(diffSeconds / 60);
        int diffHours = (int)Math.floor(diffMinutes / 60);
        int diffDays = (int)Math.floor(diffHours / 24);
        // Remainders are taken only after every total is computed, because each larger unit is
        // derived from the full smaller one.
        diffHours = diffHours % 24;
        diffMinutes = diffMinutes % 60;
        diffSeconds = diffSeconds % 60;

        String dayPart = "";
        // The day prefix appears only for at least one full day, so the example shows as "1 <day>
        // 01:01:01".
        if(diffDays > 0)
            dayPart = String.format("%s %s ", diffDays, getString(R.string.day));

        String duration = dayPart + String.format("%02d:%02d:%02d", diffHours, diffMinutes, diffSeconds);
        textViewDuration.setText(duration);

        if(trip.getDistance() != null) {
            // The distance is divided by 1000 before the KM suffix, e.g. 2500 shows as the route
            // format of 2.5; with no distance the view keeps its layout text.
            String distance = String.format("%s KM", Constants.decimalFormatRoute.format(trip.getDistance().longValue() / 1000.0f));
            textViewDistance.setText(distance);
        }

        // This label comes from the trip's own type and is replaced below when
        // selectedPaymentTypeChanged applies the selection.
        textViewPaymentType.setText(getString(PaymentType.getStringId(trip.getPaymentType().intValue())));
        imageViewPaymentType = v.findViewById(R.id.imageViewPaymentType);
        editText.setText(Helper.currencyConverter(trip.getPrice().intValue()) + "₺");

        TextView textViewExtra = v.findViewById(R.id.textViewExtra);
        layoutFee = v.findViewById(R.id.layoutFee);
        editTextFee = v.findViewById(R.id.editTextFee);
        editTextFee.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "fonts/montserrat_light.otf"));
        TextView textViewRemoveFee = v.findViewById(R.id.textViewRemoveFee);

        // The fee editor starts closed unless the trip already carries a fee.
        textViewExtra.setVisibility(View.VISIBLE);
        layoutFee.setVisibility(View.GONE);

        textViewRemoveFee.setOnClickListener(view -> hideFeeEditor(textViewExtra, view));
        textViewExtra.setOnClickListener(view -> showFeeEditor(textViewExtra, view));

        v.findViewById(R.id.layoutButton).setOnClickListener(this::onConfirmClicked);
        v.findViewById(R.id.layoutPaymentType).setOnClickListener(this::showPaymentChangeDialog);

        // Must run after imageViewPaymentType and textViewPaymentType are found, since it writes
        // both; it applies a selection that may have come from saved state.
        selectedPaymentTypeChanged(selectedPaymentType);

        // An existing fee opens the editor pre-filled, so confirming re-reads and sends it unless
        // the driver removes it.
        if(trip.getFee() != null) {
            editTextFee.setText(Helper.currencyConverter(trip.getFee().intValue()) + "₺");
            textViewExtra.setVisibility(View.INVISIBLE);
            layoutFee.setVisibility(View.VISIBLE);
        }

        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("trip", trip);
        // When the selection is null, no key is written and onCreate then reads 0, i.e. cash.
        if (selectedPaymentType != null)
            outState.putInt("selectedPaymentType", selectedPaymentType);
    }

    @Override
    public void selectedPaymentTypeChanged(int paymentType) {
        selectedPaymentType = paymentType;

        switch (paymentType) {
            case 0:
                imageViewPaymentType.setImageDrawable(activity.getDrawable(R.drawable.nakit_odeme));
                // Clearing the filter stops the blue tint from type 2 from staying on this icon.
                imageViewPaymentType.clearColorFilter();
                textViewPaymentType.setText(getString(R.string.cash));
                break;
            case 1:
                imageViewPaymentType.setImageDrawable(activity.getDrawable(R.drawable.kartla_odeme));
                imageViewPaymentType.clearColorFilter();
                textViewPaymentType.setText(getString(R.string.credit_card));
                break;
            case 2:
                imageViewPaymentType.setImageDrawable(activity.getDrawable(R.drawable.bkm_express_logo));
                // SRC_IN paints the logo's opaque pixels in the brand colour; the text is cleared
                // so only the logo names the type.
                imageViewPaymentType.setColorFilter(ContextCompat.getColor(activity, R.color.bkm_express_blue), android.graphics.PorterDuff.Mode.SRC_IN);
                textViewPaymentType.setText("");
                break;
        }
    }
}
