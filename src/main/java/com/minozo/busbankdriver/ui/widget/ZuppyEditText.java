/*
 * Validates one EditText and optionally mirrors the result onto a confirmation field by restyling
 * backgrounds and text color. Typing resets both fields to the valid look through the shared text
 * watcher. The caller invokes validate to check the current text against the Helper rule for its
 * InputType, which shows the error look on failure.
 */
package com.minozo.busbankdriver.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.utils.Helper;

public class ZuppyEditText {
    private Context context;
    private EditText inputEditText;
    /**
     * Only restyled alongside the input; its text is not checked and it has no watcher.
     */
    private EditText confirmEditText;

    private InputType inputType;

    /***************************************************************************************************************************************
     * Listeners
     ***************************************************************************************************************************************/
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any edit clears an error state until validate runs again.
            setValidate(true);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    public ZuppyEditText(Context context, EditText editText, InputType inputType) {
        this.context = context;
        this.inputEditText = editText;
        this.inputType = inputType;
        this.inputEditText.addTextChangedListener(textWatcher);
    }

    public ZuppyEditText(Context context, EditText editText, InputType inputType, EditText confirmEditText) {
        this.context = context;
        this.inputEditText = editText;
        this.confirmEditText = confirmEditText;
        this.inputType = inputType;
        this.inputEditText.addTextChangedListener(textWatcher);
    }

    private void setValidate(boolean isValid) {
        /**
         * inputEditText
         */
        inputEditText.setBackground(ContextCompat.getDrawable(context, isValid ? R.drawable.bg_input : R.drawable.bg_input_error));
        inputEditText.setTextColor(ContextCompat.getColor(context, isValid ? R.color.text_color : R.color.red));

        /**
         * confirm
         */
        if (confirmEditText != null) {
            // The inverted conditions give the same result as for the input, so both fields always
            // show the same state.
            confirmEditText.setBackground(ContextCompat.getDrawable(context, !isValid ? R.drawable.bg_input_error : R.drawable.bg_input));
            confirmEditText.setTextColor(ContextCompat.getColor(context, !isValid ? R.color.red : R.color.text_color));
        }
    }

    public void validate() {
        boolean isValid = true;

        String inputString = String.valueOf(inputEditText.getText());

        // Empty text returns without restyling, leaving whatever state the fields already show.
        if (Helper.isStringEmpty(inputString))
            return;

        switch (inputType) {
            case name: {
                inputString = Helper.toTitleCase(inputString);
                // setText fires the text watcher, which resets the fields to valid; the
                // setValidate call at the end then applies the real result.
                inputEditText.setText(inputString);
                isValid = Helper.isValidName(inputString);
                break;
            }
            case email: {
                isValid = Helper.isValidEmail(inputString);
                break;
            }
            case confirmCode: {
                isValid = Helper.isValidConfirmCode(inputString);
                break;
            }
            case identity: {
                isValid = Helper.isValidIdentity(inputString);
                break;
            }
            // Always valid here, because empty input already returned above.
            case text: {
                isValid = !Helper.isStringEmpty(inputString);
                break;
            }
        }

        setValidate(isValid);
    }

    public enum InputType {
        name, email, confirmCode, identity, text
    }
}
