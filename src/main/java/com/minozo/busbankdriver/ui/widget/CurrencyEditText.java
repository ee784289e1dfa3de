package com.minozo.busbankdriver.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.text.DecimalFormatSymbols;

/**
 * EditText for an amount in kuruş, shown in lira with two decimals and a trailing "₺". Every
 * change is reformatted from its digits alone, so typed digits fill in from the right: typing 1, 2,
 * 5 shows "1,25₺" (with the locale's decimal separator), and "₺123,45" set by code shows as
 * "123,45₺". Empty text stays empty.
 */
public class CurrencyEditText extends AppCompatEditText {
    private static final String CURRENCY = "₺";

    public CurrencyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                reformat(s.toString());
            }
        });
    }

    /**
     * The setText below calls the watchers again; that second pass finds the text already formatted
     * and stops. The cursor is put before the currency sign so that backspace removes a digit.
     */
    private void reformat(String text) {
        String digits = text.replaceAll("[^0-9]", "");
        String formatted = digits.isEmpty() ? "" : format(digits);
        if (!formatted.equals(text)) {
            setText(formatted);
            setSelection(Math.max(0, formatted.length() - CURRENCY.length()));
        }
    }

    /**
     * Works on the digit string, so any length keeps every digit: "5" gives "0,05₺", "0012" gives
     * "0,12₺".
     */
    private static String format(String digits) {
        StringBuilder amount = new StringBuilder(digits.replaceFirst("^0+", ""));
        while (amount.length() < 3)
            amount.insert(0, '0');
        amount.insert(amount.length() - 2, DecimalFormatSymbols.getInstance().getDecimalSeparator());
        return amount.append(CURRENCY).toString();
    }

    /**
     * The amount without the currency sign, e.g. "123,45"; callers drop the separators and parse
     * the rest as kuruş.
     */
    public String getCurrencyText() {
        return String.valueOf(getText()).replace(CURRENCY, "").trim();
    }
}
