/*
 * Shows a bottom sheet that cannot be cancelled, for choosing among three payment options, and
 * reports the choice to the host activity. The current option comes from newInstance and is kept
 * across recreation under "paymentType". It only drives the bold text and tick mark. A tap sends
 * code 0 for the cash row, 1 for the credit card row or 2 for the textViewBKM row through
 * PaymentTypeChangeListener, then dismisses the sheet.
 */
package com.minozo.busbankdriver.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.minozo.busbankdriver.R;

public class PaymentChangeDialogFragment extends BottomSheetDialogFragment {

    /**
     * 0, 1 or 2 as in the click handlers; any other value leaves every row in normal type and
     * every tick hidden.
     */
    private int selectedPaymentType;

    /**
     * Stays null when the host does not implement PaymentTypeChangeListener; the click handlers
     * call it without a check.
     */
    private PaymentTypeChangeListener paymentTypeChangeListener;

    private TextView textViewCash;

    private TextView textViewCreditCard;

    private TextView textViewBKM;

    private ImageView imageViewTick1;

    private ImageView imageViewTick2;

    private ImageView imageViewTick3;

    public static PaymentChangeDialogFragment newInstance(int paymentType) {

        PaymentChangeDialogFragment f = new PaymentChangeDialogFragment();
        Bundle args = new Bundle();
        args.putInt("paymentType", paymentType);
        f.setArguments(args);
        return f;
    }

    private void onCashSelected(View v) {

        // selectedPaymentType is not updated here; the host gets the new code and the sheet
        // closes.
        paymentTypeChangeListener.selectedPaymentTypeChanged(0);
        dismiss();
    }

    private void onCreditCardSelected(View v) {

        paymentTypeChangeListener.selectedPaymentTypeChanged(1);
        dismiss();
    }

    private void onBkmSelected(View v) {

        paymentTypeChangeListener.selectedPaymentTypeChanged(2);
        dismiss();
    }

    /**
     * Must run after setupDialog has looked up the views. Example: selectedPaymentType 1 bolds the
     * credit card text, shows imageViewTick2 and hides the other two ticks.
     */
    private void updateUI() {

        textViewCash.setTypeface(null, selectedPaymentType == 0 ? Typeface.BOLD : Typeface.NORMAL);

        textViewCreditCard.setTypeface(null, selectedPaymentType == 1 ? Typeface.BOLD : Typeface.NORMAL);

        textViewBKM.setTypeface(null, selectedPaymentType == 2 ? Typeface.BOLD : Typeface.NORMAL);

        imageViewTick1.setVisibility(selectedPaymentType == 0 ? View.VISIBLE : View.GONE);

        imageViewTick2.setVisibility(selectedPaymentType == 1 ? View.VISIBLE : View.GONE);

        imageViewTick3.setVisibility(selectedPaymentType == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        if (context instanceof PaymentTypeChangeListener) {

            paymentTypeChangeListener = (PaymentTypeChangeListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (savedInstanceState == null)
            savedInstanceState = getArguments();

        if (savedInstanceState != null) {

            selectedPaymentType = savedInstanceState.getInt("paymentType");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        outState.putInt("paymentType", selectedPaymentType);

        super.onSaveInstanceState(outState);
    }

    /**
     * setupDialog is a restricted API, hence the lint suppression; the sheet's content is built
     * here rather than in onCreateView.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {

        super.setupDialog(dialog, style);

        View contentView = View.inflate(getContext(), R.layout.fragment_payment_type, null);

        dialog.setContentView(contentView);

        // With cancelling disabled, back presses and outside taps don't close the sheet; only
        // choosing an option dismisses it.
        dialog.setCancelable(false);

        textViewCash = contentView.findViewById(R.id.textViewCash);

        textViewCreditCard = contentView.findViewById(R.id.textViewCreditCard);

        textViewBKM = contentView.findViewById(R.id.textViewBKM);

        imageViewTick1 = contentView.findViewById(R.id.imageViewTick1);

        imageViewTick2 = contentView.findViewById(R.id.imageViewTick2);

        imageViewTick3 = contentView.findViewById(R.id.imageViewTick3);

        contentView.findViewById(R.id.layout1).setOnClickListener(this::onCashSelected);

        contentView.findViewById(R.id.layout2).setOnClickListener(this::onCreditCardSelected);

        contentView.findViewById(R.id.layout3).setOnClickListener(this::onBkmSelected);

        updateUI();
    }

    public interface PaymentTypeChangeListener {

        void selectedPaymentTypeChanged(int paymentType);
    }
}
