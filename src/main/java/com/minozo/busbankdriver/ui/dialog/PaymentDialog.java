/*
 * Shows the trip summary (duration, distance, payment type and price) and lets the driver add an
 * extra fee before submitting. The deprecated constructor works from a Payment and calls
 * MapActivity.makePaymentForTrip. The other works from an EndCallTrip, keeps a live total and
 * calls MapActivity.endCallTrip4_end. In both, the visibility of layoutFee is the signal that a
 * fee was entered: the extra link shows the fee row, the remove link hides it, and the submit
 * helpers parse the fee only while the row is visible. Each submit passes the dialog itself to
 * MapActivity.
 */
package com.minozo.busbankdriver.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.Payment;
import com.minozo.busbankdriver.model.PaymentType;
import com.minozo.busbankdriver.service.model.EndCallTrip;
import com.minozo.busbankdriver.ui.activity.MapActivity;
import com.minozo.busbankdriver.ui.widget.CurrencyEditText;
import com.minozo.busbankdriver.utils.Constants;
import com.minozo.busbankdriver.utils.Helper;

public class PaymentDialog extends Dialog {
    /**
     *  use {@link #PaymentDialog(MapActivity context, EndCallTrip trip)} instead
     */
    @Deprecated
    public PaymentDialog(MapActivity context, Payment payment) {
        super(context, R.style.LightStyle);

        // Back and outside taps are both ignored in this version, so the dialog stays until code
        // dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        setContentView(R.layout.dialog_trip_success);

        final TextView textViewDuration = findViewById(R.id.textViewDuration);
        final TextView textViewDistance = findViewById(R.id.textViewDistance);
        final TextView textViewPaymentType = findViewById(R.id.textViewPaymentType);
        final CurrencyEditText editText = findViewById(R.id.editText);
        editText.setTypeface(Typeface.createFromAsset(context.getResources().getAssets(), "fonts/montserrat_light.otf"));

        // Splits elapsed time into days and a padded clock: 90061 s gives 1501 min, 25 h and 1
        // day, and the remainders then give "1 <day> 01:01:01". The day part appears only when
        // days is at least one.
        int seconds = (int) Math.floor((payment.endDate.getTime() - payment.startDate.getTime())/1000);
        int minutes = (int) Math.floor(seconds/60);
        int hours = (int) Math.floor(minutes/60);
        int days = (int) Math.floor(hours/24);
        hours = hours%24;
        minutes = minutes%60;
        seconds = seconds%60;
        String dayPart = days > 0 ? String.format("%s %s ", days, context.getString(R.string.day)) : "";
        textViewDuration.setText(dayPart + String.format("%02d:%02d:%02d", hours, minutes, seconds));

        // Distance is divided by 1000 before formatting, so 12345 becomes 12.345 before
        // decimalFormatRoute and the KM suffix are applied.
        textViewDistance.setText(String.format("%s KM", Constants.decimalFormatRoute.format(((float) payment.distance/1000))));
        textViewPaymentType.setText(context.getString(PaymentType.getStringId(payment.paymentType)));
        editText.setText(Helper.currencyConverter(payment.price) + "₺");

        final TextView textViewExtra = findViewById(R.id.textViewExtra);
        final ConstraintLayout layoutFee = findViewById(R.id.layoutFee);
        final CurrencyEditText editTextFee = findViewById(R.id.editTextFee);
        editTextFee.setTypeface(Typeface.createFromAsset(context.getResources().getAssets(), "fonts/montserrat_light.otf"));
        final TextView textViewRemoveFee = findViewById(R.id.textViewRemoveFee);

        // Starts with the extra-fee link visible and the fee row hidden, so a fee of zero is
        // submitted unless the driver opens the row.
        textViewExtra.setVisibility(View.VISIBLE);
        layoutFee.setVisibility(View.GONE);

        // Hiding the fee row is what cancels the fee; the typed text stays but submitPayment
        // ignores it.
        textViewRemoveFee.setOnClickListener(v -> {
            textViewExtra.setVisibility(View.VISIBLE);
            layoutFee.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        });

        // INVISIBLE keeps the link's space in the layout while the fee row is shown. The keyboard
        // is forced open and focus moves to the fee field.
        textViewExtra.setOnClickListener(v -> {
            textViewExtra.setVisibility(View.INVISIBLE);
            layoutFee.setVisibility(View.VISIBLE);
            InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
            editTextFee.requestFocus();
        });

        findViewById(R.id.layoutButton).setOnClickListener(v -> submitPayment(layoutFee, editTextFee, context, payment, v));
    }

    /**
     * Reads the fee only while the fee row is visible; otherwise zero is sent.
     */
    private void submitPayment(ConstraintLayout layoutFee, CurrencyEditText editTextFee, MapActivity activity, Payment payment, View senderView){
        int fee = 0;
        if(layoutFee.getVisibility() == View.VISIBLE) {
            try {
                // Commas and dots are stripped before parsing, so "12,50" reads as 1250. Empty or
                // unparsable text shows an error and returns without calling the activity, which
                // leaves the dialog open.
                String val = editTextFee.getCurrencyText()
                        .replaceAll(",", "")
                        .replaceAll("\\.", "");
                fee = Integer.parseInt(val);
            }catch(Exception e){
                activity.getAlerts().showErrorMessage( activity.getString( R.string.invalid_amount_please_enter_valid_amount ));
                return;
            }
        }
        activity.makePaymentForTrip(PaymentDialog.this, payment, fee, senderView);
    }

    private void submitEndTrip(EndCallTrip trip, ConstraintLayout layoutFee, CurrencyEditText editTextFee, MapActivity activity, View senderView){

        // Offer trips have no fee step: the button only closes the dialog and endCallTrip4_end is
        // not called.
        if(trip.getIsOffer()){
            dismiss();
            return;
        }

        // Uses the same fee parsing as submitPayment; a parse failure shows the error and keeps
        // the dialog open.
        int fee = 0;
        if(layoutFee.getVisibility() == View.VISIBLE) {
            try {
                String val = editTextFee.getCurrencyText()
                        .replaceAll(",", "")
                        .replaceAll("\\.", "");
                fee = Integer.parseInt(val);
            }catch(Exception e){
                activity.getAlerts().showErrorMessage( activity.getString( R.string.invalid_amount_please_enter_valid_amount ));
                return;
            }
        }
        // The fee is stored on the trip itself before the trip is handed to the activity.
        trip.setFee(fee);
        activity.endCallTrip4_end(PaymentDialog.this, trip, senderView);
    }


    public PaymentDialog(MapActivity context, EndCallTrip trip) {
        super(context, R.style.LightStyle);

        // The back key closes this version, but an outside tap does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        setContentView(R.layout.dialog_trip_success_2);

        final TextView textViewDuration = findViewById(R.id.textViewDuration);
        final TextView textViewDistance = findViewById(R.id.textViewDistance);
        final TextView textViewPaymentType = findViewById(R.id.textViewPaymentType);

        final TextView textViewTotalAmount = findViewById(R.id.textViewTotalAmount);

        final CurrencyEditText editText = findViewById(R.id.editText);
        editText.setTypeface(Typeface.createFromAsset(context.getResources().getAssets(), "fonts/montserrat_light.otf"));

        // Duration runs from the trip start to the current clock time and is split the same way as
        // in the deprecated constructor.
        int seconds = (int) Math.floor((System.currentTimeMillis() - trip.getStartTime().getTime())/1000);
        int minutes = (int) Math.floor(seconds/60);
        int hours = (int) Math.floor(minutes/60);
        int days = (int) Math.floor(hours/24);
        hours = hours%24;
        minutes = minutes%60;
        seconds = seconds%60;
        String dayPart = days > 0 ? String.format("%s %s ", days, context.getString(R.string.day)) : "";
        textViewDuration.setText(dayPart + String.format("%02d:%02d:%02d", hours, minutes, seconds));

        textViewDistance.setText(String.format("%s KM", Constants.decimalFormatRoute.format(((float) trip.getDistance()/1000))));
        textViewPaymentType.setText(context.getString(PaymentType.getStringId(trip.getPaymentType())));
        editText.setText(String.format("%s₺", Helper.currencyConverter(trip.getPrice())));
        // The total starts equal to the base price text; the watcher below replaces it once a fee
        // parses.
        textViewTotalAmount.setText(editText.getText());

        TextView layoutButtonText = findViewById(R.id.layoutButtonText);
        TextView textViewPriceLabel = findViewById(R.id.textViewPriceLabel);

        if(trip.getDiscount() == null ){
            textViewPriceLabel.setText(context.getString(R.string.trip_amount));
        }else{
            textViewPriceLabel.setText(context.getString(R.string.trip_amount ));
        }
        // A missing discount counts as zero, both in the running total and in the label check
        // further down.
        final int discount = trip.getDiscount() == null ? 0 : trip.getDiscount();

        final TextView textViewExtra = findViewById(R.id.textViewExtra);
        final ConstraintLayout layoutFee = findViewById(R.id.layoutFee);
        final CurrencyEditText editTextFee = findViewById(R.id.editTextFee);
        editTextFee.setTypeface(Typeface.createFromAsset(context.getResources().getAssets(), "fonts/montserrat_light.otf"));

        editTextFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Total = price - discount - points + fee, e.g. 5000 - 500 - 200 + 300 = 4600.
                    // Fee text that doesn't parse (including empty) throws and is caught, leaving
                    // the shown total unchanged.
                    int totalFee = trip.getPrice() - discount - trip.getPoints();
                    String feeText = editTextFee.getCurrencyText()
                            .replaceAll(",", "")
                            .replaceAll("\\.", "");
                    int extraFee = Integer.parseInt(feeText);
                    totalFee += extraFee;

                    textViewTotalAmount.setText(String.format("₺%s", Helper.currencyConverter( totalFee ).trim()));
                }catch(Exception e){ e.printStackTrace(); }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // For offer trips the fee link is hidden and the button reads ok, which matches
        // submitEndTrip's dismiss-only path.
        if(trip.getIsOffer()){
            textViewExtra.setVisibility(View.GONE);
            layoutButtonText.setText(R.string.ok);
        }

        textViewExtra.setVisibility(trip.getIsOffer() ? View.GONE : View.VISIBLE);
        layoutFee.setVisibility(View.GONE);

        final TextView textViewRemoveFee = findViewById(R.id.textViewRemoveFee);

        textViewRemoveFee.setOnClickListener(v -> {
            // If the cleared text does not parse, the watcher leaves the total as it was. That is
            // why the next line resets the total to the price text explicitly.
            editTextFee.setText("");
            textViewTotalAmount.setText(editText.getText());
            textViewExtra.setVisibility(View.VISIBLE);
            layoutFee.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        });

        textViewExtra.setOnClickListener(v -> {
            textViewExtra.setVisibility(View.INVISIBLE);
            layoutFee.setVisibility(View.VISIBLE);
            InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
            editTextFee.requestFocus();
        });

        // textView10 switches to the discount label only when the discount is positive; points
        // alone leave its layout text unchanged.
        if( trip.getPoints() + discount > 0) {
            if (discount > 0) {
                TextView textView10 = findViewById(R.id.textView10);
                textView10.setText(R.string.discount);
            }
        }

        // The submit button always goes through submitEndTrip, which either dismisses an offer
        // trip or sends the fee.
        findViewById(R.id.layoutButton).setOnClickListener(v -> submitEndTrip(trip, layoutFee, editTextFee, context, v));
    }
}
