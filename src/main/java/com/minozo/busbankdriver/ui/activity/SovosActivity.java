/*
 * Shows and edits the user's Sovos record: it loads the stored record, decides which panels to
 * show, validates the form and sends it back to the server. onCreate fetches the record through
 * ZuppyRestApiService and wires the click listeners. The fetch callback turns the response into a
 * Sovos and calls updateUI, which either asks whether the user is already registered or fills the
 * form. The sovosStatus field is shared by the loading callback, the yes/no buttons, validation
 * and submit, and holds the screen's 0 (not registered) or 1 (registered). Submit validates,
 * builds a Sovos from the fields with the status mapped to the server's 1 or 2, and posts it to
 * the firm or the driver endpoint.
 */
package com.minozo.busbankdriver.ui.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.databinding.ActivitySovosBinding;
import com.minozo.busbankdriver.model.Sovos;
import com.minozo.busbankdriver.model.Wrapper;
import com.minozo.busbankdriver.service.CustomCallback;
import com.minozo.busbankdriver.service.ZuppyRestApiService;
import com.minozo.busbankdriver.ui.dialog.PdfViewer;
import com.minozo.busbankdriver.utils.Constants;
import com.minozo.busbankdriver.utils.Helper;
import com.minozo.busbankdriver.utils.Logger;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

public class SovosActivity extends BaseActivity {
    private static final String TAG = "SovosActivity";

    private ActivitySovosBinding binding;
    private ZuppyRestApiService zuppyRestApiService;

    /**
     * Screen-side registration flag: 0 means not registered, so the credential fields are
     * optional, and 1 means registered, so they are required. It starts at 0 until the load or a
     * yes/no tap sets it.
     */
    private int sovosStatus = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySovosBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        zuppyRestApiService = new ZuppyRestApiService(this);

        getSovosInformation();
        init();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Stops at the first empty required field. Otherwise the Sovos built from the form carries the
     * server-side status for the current sovosStatus, so 1 on screen is sent as 2.
     */
    private void onSubmitClick(View view) {
        if (!validateFields()) return;

        Sovos sovos = getUserSovosInformation(sovosStatus);
        updateSovosInformation(sovos);
    }

    /**
     * Registered users see the form with the credentials block left visible, and sovosStatus 1
     * makes validateOneField require the username and password.
     */
    private void onRegisteredYesClick(View view) {
        binding.layoutSovosRegistered.getRoot().setVisibility(View.GONE);
        binding.layoutSovosInfo.setVisibility(View.VISIBLE);

        sovosStatus = 1;
    }

    /**
     * Unregistered users get the form without the credentials block, and sovosStatus 0 lets
     * validation skip the hidden username and password fields.
     */
    private void onRegisteredNoClick(View view) {
        binding.layoutSovosRegistered.getRoot().setVisibility(View.GONE);
        binding.layoutSovosCredentials.setVisibility(View.GONE);
        binding.layoutSovosInfo.setVisibility(View.VISIBLE);

        sovosStatus = 0;
    }

    /**
     * Reopens the full form, credentials included, from the result panel. sovosStatus is not
     * changed here, so it keeps the value set by the load or the last yes/no tap.
     */
    private void onResultLinkClick(View view) {
        binding.layoutSovosResult.getRoot().setVisibility(View.GONE);
        binding.layoutSovosCredentials.setVisibility(View.VISIBLE);
        binding.layoutSovosInfo.setVisibility(View.VISIBLE);
    }

    private void onToolTipClick(View view) {
        showInfoPopup();
    }

    /**
     * Shows the busy indicator, then requests the stored record. On each response the callback
     * first stops the indicator, then shows an error, the registered question, or the filled form.
     */
    private void getSovosInformation() {
        getAlerts().wheelingProcessShow();

        CustomCallback<ResponseBody> responseCallback = new CustomCallback<ResponseBody>() {

            private void hideWheelingProcess() {
                getAlerts().wheelingProcessStop();
            }

            private void showUnknownError() {
                getAlerts().showErrorMessage(getString(R.string.unknown_error));
            }

            private void showSovosUI(Sovos sovos) {
                updateUI(sovos);
            }

            @Override
            public void onResponse(@NonNull Response<ResponseBody> r) {
                try {
                    runOnUiThread(() -> hideWheelingProcess());

                    // An HTTP error status shows the generic error and leaves the panels as they
                    // were laid out.
                    if (!r.isSuccessful()) {
                        runOnUiThread(() -> showUnknownError());
                        return;
                    }

                    // The body is read as raw text so that an empty body can be told apart from a
                    // JSON object before parsing.
                    String responseText = r.body().string();

                    // An empty body, or a record whose userId is null, means there is no stored
                    // record, so updateUI(null) shows the registered yes/no question.
                    if (responseText.length() < 1) {
                        updateUI(null);
                        return;
                    }

                    JSONObject response = new JSONObject(responseText);

                    if (response.isNull("userId")) {
                        updateUI(null);
                        return;
                    }

                    Sovos sovos = new Sovos(response);
                    // The stored status (1 not registered, 2 registered) as the screen's 0 or 1, so
                    // validation and the next submit follow the stored record.
                    sovosStatus = sovos.getStatus() == 2 ? 1 : 0;

                    runOnUiThread(() -> showSovosUI(sovos));

                } catch (Exception e) {
                    // Any read or JSON parse failure is logged and reported to the user as the
                    // generic error.
                    Logger.e(TAG, e);
                    runOnUiThread(() -> showUnknownError());
                }
            }
        };

        zuppyRestApiService.getSovos(responseCallback);
    }

    /**
     * Reads every form field trimmed, including the credentials even when they are hidden, and
     * returns a new Sovos with the country fixed to "Turkey". The constructor takes district
     * before city, so the argument order here has to follow it.
     */
    private Sovos getUserSovosInformation(int status) {
        String sovosUsername = Objects.requireNonNull(binding.editTextSovosUsername.getText().toString().trim());
        String sovosPassword = Objects.requireNonNull(binding.editTextSovosPassword.getText().toString().trim());
        String address = Objects.requireNonNull(binding.editTextAddress.getText().toString().trim());
        String city = Objects.requireNonNull(binding.editTextAddressCity.getText().toString().trim());
        String district = Objects.requireNonNull(binding.editTextAddressCounty.getText().toString().trim());
        String postalCode = Objects.requireNonNull(binding.editTextAddressPostalCode.getText().toString().trim());
        String firmName = Objects.requireNonNull(binding.editTextFirmName.getText().toString().trim());
        String taxDepartment = Objects.requireNonNull(binding.editTextFirmTaxDepartment.getText().toString().trim());
        String taxId = Objects.requireNonNull(binding.editTextFirmTaxId.getText().toString().trim());
        String firmPhone = Objects.requireNonNull(binding.editTextFirmPhone.getText().toString().trim());
        String email = Objects.requireNonNull(binding.editTextFirmEmail.getText().toString().trim());

        // The status is remapped from this parameter, which shadows the field. Screen 0 becomes 1,
        // screen 1 becomes 2, and any other value passes through unchanged; for example, after
        // tapping Yes, status 1 is sent as 2.
        int sovosStatus = status;

        // Map the screen's status to the status sent to the server
        if (status == 0) {
            sovosStatus = 1;
        } else if (status == 1) {
            sovosStatus = 2;
        }

        return new Sovos(sovosUsername, sovosPassword, address, district, city, "Turkey", postalCode, firmName, taxDepartment, taxId, firmPhone, email, sovosStatus);
    }

    /**
     * Binds the submit button, the yes/no buttons, the result link and the tooltip icon to their
     * handlers, after the inherited initResideMenu setup.
     */
    private void init() {
        initResideMenu();
        binding.layoutButton.setOnClickListener(this::onSubmitClick);

        binding.layoutSovosRegistered.layoutButtonYes.setOnClickListener(this::onRegisteredYesClick);
        binding.layoutSovosRegistered.layoutButtonNo.setOnClickListener(this::onRegisteredNoClick);

        binding.layoutSovosResult.textViewLink.setOnClickListener(this::onResultLinkClick);
        binding.imageViewToolTip.setOnClickListener(this::onToolTipClick);
    }

    /**
     * Each tap builds a new popup below the credentials title and marks it outside touchable. The
     * linked part of its text opens the WS login guide PDF.
     */
    private void showInfoPopup() {
        // Create a Spannable for the tooltip view
        SpannableString spannable = new SpannableString("Sovos kullanıcı bilgileriniz ile WS giriş bilgileriniz aynı değildir!\n\nWS kullanıcı bilgilerine nasıl ulaşacağınızı öğrenmek için buraya tıklayınız.");

        // Define a ClickableSpan for the specific text portion
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // The PDF location comes from Application.getSovosLoginPdf and is handed to
                // PdfViewer together with the header string and a file name.
                String loginPdf = Application.getSovosLoginPdf(SovosActivity.this);

                // Open the Sovos WS login guide
                PdfViewer myPdfViewer = new PdfViewer(SovosActivity.this, getString(R.string.sovos_login_header), "sovos-ws-login.pdf", loginPdf);
                myPdfViewer.show();
            }
        };

        // The span runs from character 130 up to, but not including, 148 of the string above. Any
        // change to that text must move these offsets with it, and an end past the string's length
        // makes setSpan throw.
        int startIndex = 130; // Start of the clickable text
        int endIndex = 148;  // End of the clickable text

        spannable.setSpan(clickableSpan, startIndex, endIndex, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Inflate the tooltip view
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent because the view becomes the popup's content, not part of the
        // activity layout.
        View tooltipView = inflater.inflate(R.layout.layout_tooltip, null);

        // Find the TextView within the tooltip view and set its text
        TextView textView = tooltipView.findViewById(R.id.textView_toolTip);
        textView.setText(spannable);

        // Enable movement method to allow clicking on the Spannable
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        // Create and configure the PopupWindow
        PopupWindow popupWindow = new PopupWindow(tooltipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Sized by WRAP_CONTENT from the text, and anchored under textviewTitleCredentials,
        // shifted 16 pixels down.
        popupWindow.setOutsideTouchable(true);

        // Show the PopupWindow relative to the anchor view
        popupWindow.showAsDropDown(binding.textviewTitleCredentials, 0, 16, Gravity.BOTTOM);
    }

    /**
     * Sends the form's Sovos and reports the outcome. The captured sovos, which holds the server
     * status, decides after a success whether to switch to the result panel.
     */
    private void updateSovosInformation(Sovos sovos) {
        getAlerts().wheelingProcessShow();
        CustomCallback<Wrapper> wrapperCustomCallback = new CustomCallback<Wrapper>() {

            private void hideWheelingProcess() {
                getAlerts().wheelingProcessStop();
            }

            private void showUpdateSuccess(Sovos sovos) {
                getAlerts().showSuccessMessage(getString(R.string.sovos_succesfully_update));

                // Status 1 is the server value for an unregistered user, so after saving they see
                // the result panel instead of the form. This matches what updateUI shows for a
                // stored status of 1.
                if (sovos.getStatus() == 1) {
                    binding.layoutSovosResult.getRoot().setVisibility(View.VISIBLE);
                    binding.layoutSovosInfo.setVisibility(View.GONE);
                }

                // Returns the scroll view to the top and drops focus, so the message and the panel
                // change are in view.
                binding.scrollViewSovos.scrollTo(0, 0);
                binding.scrollViewSovos.clearFocus();
            }

            private void showUpdateFailure(Wrapper wrapper) {
                getAlerts().showUnknownMessage(wrapper);
            }

            @Override
            public void onResponse(@NonNull Response<Wrapper> r) {
                runOnUiThread(() -> hideWheelingProcess());

                try {
                    // A non-2xx response or a null body only stops the indicator. A body whose
                    // status equals Constants.CODE_SUCCESS shows success, and any other status
                    // goes to showUnknownMessage.
                    if (r.isSuccessful()) {
                        Wrapper wrapper = r.body();

                        if (wrapper == null) {
                            return;
                        }

                        if (wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            runOnUiThread(() -> showUpdateSuccess(sovos));
                        } else {
                            runOnUiThread(() -> showUpdateFailure(wrapper));
                        }
                    }

                } catch (Exception e) {
                    // Exceptions here are only logged; the user gets no message.
                    Logger.e(TAG, e);
                }
            }
        };

        // Application.isDriver picks the endpoint: drivers post to updateSovosDriver and everyone
        // else to updateSovosFirm, both with the same callback.
        if (!Application.isDriver(this)) {
            zuppyRestApiService.updateSovosFirm(sovos, wrapperCustomCallback);
        } else {
            zuppyRestApiService.updateSovosDriver(sovos, wrapperCustomCallback);
        }
    }

    /**
     * Chooses panels by the stored status. Null or 0 shows the registered question and leaves the
     * form empty. 1 shows the result panel. Any other value, such as 2, keeps the default layout.
     * For 1 and other values, the form fields are then filled.
     */
    private void updateUI(Sovos sovos) {
        if (sovos == null) {
            binding.layoutSovosRegistered.getRoot().setVisibility(View.VISIBLE);
            binding.layoutSovosInfo.setVisibility(View.GONE);
            return;
        } else if (sovos.getStatus() == 0) {
            binding.layoutSovosRegistered.getRoot().setVisibility(View.VISIBLE);
            binding.layoutSovosInfo.setVisibility(View.GONE);
            return;
        } else if (sovos.getStatus() == 1) {
            binding.layoutSovosResult.getRoot().setVisibility(View.VISIBLE);
            binding.layoutSovosInfo.setVisibility(View.GONE);
        }

        // Fields are also filled for status 1, so the form is already populated when the result
        // link reopens it.
        binding.editTextSovosUsername.setText(sovos.getSovosUsername());
        binding.editTextSovosPassword.setText(sovos.getSovosPassword());
        binding.editTextAddress.setText(sovos.getAddress());
        binding.editTextAddressCity.setText(sovos.getCity());
        binding.editTextAddressCounty.setText(sovos.getCounty());
        binding.editTextAddressPostalCode.setText(sovos.getPostalZone());
        binding.editTextFirmName.setText(sovos.getFirmName());
        binding.editTextFirmTaxDepartment.setText(sovos.getTaxDepartment());
        binding.editTextFirmTaxId.setText(sovos.getTaxId());
        binding.editTextFirmPhone.setText(sovos.getFirmPhone());
        binding.editTextFirmEmail.setText(sovos.getEmail());
    }

    /**
     * Checks the fields in form order and stops at the first failure, so each submit produces at
     * most one error message and one focus change.
     */
    private boolean validateFields() {
        // LinkedHashMap keeps insertion order, which fixes the order the fields are checked in and
        // which one is reported first.
        Map<EditText, String> fieldValidations = new LinkedHashMap<EditText, String>() {{
            put(binding.editTextSovosUsername, getString(R.string.invalid_username));
            put(binding.editTextSovosPassword, getString(R.string.invalid_password));
            put(binding.editTextAddress, getString(R.string.invalid_address));
            put(binding.editTextAddressCity, getString(R.string.invalid_city));
            put(binding.editTextAddressCounty, getString(R.string.invalid_district));
            put(binding.editTextAddressPostalCode, getString(R.string.invalid_postal_code));
            put(binding.editTextFirmName, getString(R.string.invalid_firm_name));
            put(binding.editTextFirmTaxDepartment, getString(R.string.invalid_tax_department));
            put(binding.editTextFirmTaxId, getString(R.string.invalid_tax_id));
            put(binding.editTextFirmPhone, getString(R.string.invalid_firm_phone));
            put(binding.editTextFirmEmail, getString(R.string.firm_email));
        }};

        for (Map.Entry<EditText, String> entry : fieldValidations.entrySet()) {
            EditText editText = entry.getKey();
            String errorMessage = entry.getValue();

            if (!validateOneField(editText, errorMessage)) return false;
        }
        return true;
    }

    /**
     * Fields are matched by reference against the binding's views. While sovosStatus is 0, the
     * username and password pass without being read.
     */
    private boolean validateOneField(EditText editText, String errorMessage) {
        // Credentials are not required while the user is not yet registered
        if ((editText == binding.editTextSovosUsername || editText == binding.editTextSovosPassword) && sovosStatus == 0)
            return true;

        String text = Objects.requireNonNull(editText.getText().toString().trim());
        // An empty trimmed value shows that field's message and moves focus to the field, so the
        // user lands on it.
        if (Helper.isStringEmpty(text)) {
            getAlerts().showErrorMessage(errorMessage);
            editText.requestFocus();
            return false;
        }
        return true;
    }
}
