/*
 * Drives sign-in by SMS across three screens tracked in currentStep: choosing driver or passenger
 * service, entering a phone number, and entering the confirmation code. login asks the API to text
 * a code and starts a one-second resend countdown on resendHandler. confirmSms sends the code,
 * stores the returned token, and then opens registration, runs the driver vehicle check through
 * VehicleCheckCallback, or starts the main screen. The normalized phone and the driver flag are
 * kept in fields, so resend, confirm and restore after recreation all use the same values.
 */
package com.minozo.busbankdriver.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.hbb20.CountryCodePicker;
import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.Language;
import com.minozo.busbankdriver.model.User;
import com.minozo.busbankdriver.model.Wrapper;
import com.minozo.busbankdriver.service.CustomCallback;
import com.minozo.busbankdriver.service.ZuppyRestApiService;
import com.minozo.busbankdriver.ui.widget.ZuppyEditText;
import com.minozo.busbankdriver.utils.Constants;
import com.minozo.busbankdriver.utils.Helper;
import com.minozo.busbankdriver.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

@SuppressWarnings("ConstantConditions")
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "LoginActivity";

    private ConstraintLayout layoutServiceType1, layoutServiceType2, layoutServiceType, layoutConfirm;

    private TextView textViewSmsInfo, textViewConfirmCode, textViewConfirmCodeSend, textViewConfirmCodeDisabled,
            textView3, textViewSubTitle;

    private TextView textViewSub;

    private EditText editTextCode, editTextPhone;

    private ImageView imageViewCars, imageViewSelected1, imageViewSelected2;

    private List<ZuppyEditText> editTextList;

    private LinearLayout layoutPhone;

    private ConstraintLayout layoutStep1;

    /**
     * Service chosen on the first screen; it is sent with both login and confirmSms and is saved
     * across recreation.
     */
    private boolean isDriver;

    /**
     * Seconds left before a new code can be requested; counted down by the runnable built in
     * login.
     */
    private int resendSmsDisabledTime;

    private CountryCodePicker countryCodePicker;

    private RelativeLayout layoutButton;

    /**
     * Screen now shown; it is assigned only in updateStep and saved as an int through stepToInt.
     */
    private Step currentStep;
    private ZuppyRestApiService zuppyRestApiService;

    /**
     * Created with the activity and reused by each login call for the resend countdown.
     */
    private final Handler resendHandler = new Handler();

    /**
     * Normalized number from the phone step, empty until a valid number is accepted or restored.
     * Resends and confirmSms send this value, not the text field, which is cleared once the number
     * is accepted.
     */
    private String phone = "";

    /**
     * Retry hook passed to a CustomCallback; like the other retry helpers here, it reruns the
     * request with the same arguments.
     */
    private void retryConfirmSms(String code, boolean errorMessage, View view) {
        confirmSms(code, errorMessage, view);
    }

    private void resumeVehicleCheck(User user) {
        getVehicleOfDriver(user);
    }

    /**
     * Send on the phone keyboard acts like tapping the main button; returning true consumes the
     * action.
     */
    private boolean onPhoneEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            layoutButton.performClick();
            return true;
        }
        return false;
    }

    /**
     * Done on the code keyboard submits the same way.
     */
    private boolean onCodeEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            layoutButton.performClick();
            return true;
        }
        return false;
    }

    /**
     * Runs on keyboard show and hide. When the keyboard hides, each wrapped field is validated.
     * While it is shown, the current step's image and extra texts are hidden, and they return once
     * it closes. The SelectService step changes no views.
     */
    private void updateKeyboardVisibility(boolean visible) {
        if (!visible) {
            for (ZuppyEditText zuppyEditText : editTextList) {
                zuppyEditText.validate();
            }
        }
        if (currentStep == Step.Login) {
            imageViewCars.setVisibility(visible ? View.GONE : View.VISIBLE);
            textViewSub.setVisibility(visible ? View.GONE : View.VISIBLE);
            textViewSubTitle.setVisibility(visible ? View.GONE : View.VISIBLE);
        } else if (currentStep == Step.Confirm) {
            textView3.setVisibility(visible ? View.GONE : View.VISIBLE);
            textViewSmsInfo.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    private void onSelectDriverService(View v) {
        selectButton(true);
    }

    private void onSelectPassengerService(View v) {
        selectButton(false);
    }

    private void retryLogin(boolean resend, View view) {
        login(resend, view);
    }

    private void resumeRegisterActivity(int userType, User user, List<Language> languages) {
        showRegisterActivity(userType, user, languages);
    }

    /**
     * Posts the SMS code with phone and isDriver. A success reply carries data.token and
     * data.user. The token is stored first; then a user without firstName goes to registration, a
     * driver goes to the vehicle check, and anyone else goes to the main screen. A failure reply
     * shows detailMessage if present; otherwise errorMessage decides between clearing the code
     * field and showing the unknown-error alert.
     */
    private void confirmSms(String code, boolean errorMessage, View view) {
        getAlerts().wheelingProcessShow();
        CustomCallback<ResponseBody> callback = new CustomCallback<ResponseBody>(this, () -> retryConfirmSms(code, errorMessage, view)) {
            @Override
            public void onResponse(@NonNull Response<ResponseBody> response) {

                // Stops the progress spinner before any branch below returns.
                runOnUiThread(() -> {
                    getAlerts().wheelingProcessStop();
                });

                if (response.isSuccessful()) {
                    try {
                        ResponseBody responseBody = response.body();
                        if (responseBody != null) {
                            JSONObject json = new JSONObject(responseBody.string());
                            String status = json.getString("status");
                            if (status.equals(Constants.CODE_SUCCESS)) {
                                JSONObject data = json.getJSONObject("data");
                                String token = data.getString("token");
                                Application.setToken(self, token);

                                JSONObject userJson = data.getJSONObject("user");
                                // With no firstName, registration opens without a User object or
                                // languages.
                                if (userJson.isNull("firstName")) {
                                    if (!userJson.isNull("type")) {
                                        int type = userJson.getInt("type");
                                        // Server type 1 maps to 0, or to 2 when firmName is set;
                                        // type 2 maps to 1; any other type stays 0. For example,
                                        // type 1 with a firm name opens registration as type 2.
                                        int userType = 0;
                                        switch (type) {
                                            case 1:
                                                if (!userJson.isNull("firmName")) {
                                                    userType = 2;
                                                }
                                                break;
                                            case 2:
                                                userType = 1;
                                                break;
                                        }
                                        int finalUserType = userType;
                                        runOnUiThread(() -> openRegisterForType(finalUserType));
                                    }
                                } else {
                                    // With a firstName, the JSON becomes a User and is routed by
                                    // isDriver.
                                    User user = new User(self, userJson);
                                    if (user.isDriver()) {
                                        getVehicleOfDriver(user);
                                    } else {
                                        startMainActivity(user);
                                    }
                                }
                                // Success ends here, so the unknown-error alert below is skipped.
                                return;

                            } else {

                                if (!json.isNull("detailMessage")) {
                                    String detailMessage = json.getString("detailMessage");
                                    runOnUiThread(() -> showErrorAlert(detailMessage));
                                    return;
                                }

                                // onClick passes false, so a failure without detailMessage shows
                                // the unknown-error alert instead.
                                if (errorMessage) {
                                    runOnUiThread(() -> clearCodeField());
                                    return;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure or a missing JSON key lands here and then falls through
                        // to the unknown-error alert.
                        Logger.e(TAG, e);
                    }

                    runOnUiThread(() -> showUnknownError());
                }

            }

            private void openRegisterForType(int finalUserType) {
                showRegisterActivity(finalUserType, null, null);
            }

            private void showErrorAlert(String detailMessage) {
                getAlerts().showErrorMessage(detailMessage);
            }

            private void clearCodeField() {
                editTextCode.setText("");
            }

            private void showUnknownError() {
                getAlerts().showUnknownMessage(null);
            }
        };
        callback.setLockViews(view);
        getApiService().confirmSMS(callback, phone, code, isDriver);
    }

    /**
     * Created on first use and reused; VehicleCheckCallback also calls it.
     */
    final ZuppyRestApiService getApiService() {
        if (null == zuppyRestApiService) {
            zuppyRestApiService = new ZuppyRestApiService(this);
        }
        return zuppyRestApiService;
    }

    /**
     * Looks up views and wires listeners, so it must run after setContentView and before any view
     * field is used. The country picker is bound to the phone field, given the light font from
     * assets and preset to Constants.DEFAULT_COUNTRY_CODE. Driver service starts out selected.
     */
    private void init() {
        layoutStep1 = findViewById(R.id.layoutStep1);
        layoutPhone = findViewById(R.id.layoutPhone);
        layoutServiceType = findViewById(R.id.layoutServiceType);
        layoutConfirm = findViewById(R.id.layoutConfirm);

        editTextPhone = findViewById(R.id.editTextPhone);
        editTextPhone.setOnEditorActionListener((v, actionId, event) -> onPhoneEditorAction(v, actionId, event));
        editTextCode = findViewById(R.id.editTextCode);
        editTextCode.setOnEditorActionListener((v, actionId, event) -> onCodeEditorAction(v, actionId, event));

        textViewSmsInfo = findViewById(R.id.textViewSmsInfo);
        textViewConfirmCode = findViewById(R.id.textViewConfirmCode);
        textViewConfirmCodeSend = findViewById(R.id.textViewConfirmCodeSend);
        textViewConfirmCodeDisabled = findViewById(R.id.textViewConfirmCodeDisabled);

        imageViewCars = findViewById(R.id.imageViewCars);
        textViewSub = findViewById(R.id.textViewSub);
        textView3 = findViewById(R.id.textView3);
        textViewSubTitle = findViewById(R.id.textViewSubTitle);
        layoutButton = findViewById(R.id.layoutButton);

        countryCodePicker = findViewById(R.id.countryCodePicker);
        countryCodePicker.registerCarrierNumberEditText(editTextPhone);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/montserrat_light.otf");
        countryCodePicker.setTypeFace(typeface);
        countryCodePicker.setCountryForPhoneCode(Constants.DEFAULT_COUNTRY_CODE);

        layoutButton = findViewById(R.id.layoutButton);
        layoutButton.setOnClickListener(this);
        textViewConfirmCode.setOnClickListener(this);
        textViewConfirmCodeSend.setOnClickListener(this);
        KeyboardVisibilityEvent.setEventListener(this, visible -> updateKeyboardVisibility(visible));

        imageViewSelected1 = findViewById(R.id.imageViewSelected1);
        imageViewSelected2 = findViewById(R.id.imageViewSelected2);
        layoutServiceType1 = findViewById(R.id.layoutServiceType1);
        layoutServiceType2 = findViewById(R.id.layoutServiceType2);

        layoutServiceType1.setOnClickListener(v -> onSelectDriverService(v));
        layoutServiceType2.setOnClickListener(v -> onSelectPassengerService(v));

        selectButton(true);

    }

    /**
     * Inverse of stepToInt, used when restoring state: 1 is Confirm, 2 is SelectService, and 0 or
     * any other value falls back to Login.
     */
    private Step intToStep(int step) {
        switch (step) {
            case 1:
                return Step.Confirm;
            case 2:
                return Step.SelectService;
        }
        return Step.Login;
    }

    /**
     * Asks the API to text a code to phone. With resend true the Confirm screen stays and a
     * success message is shown; with false the screen moves from Login to Confirm. On success the
     * resend controls are disabled, and the countdown re-enables them when it reaches zero.
     */
    private void login(boolean resend, View view) {

        // Reset on every call, including resends, before the reply arrives.
        resendSmsDisabledTime = Constants.RESEND_SMS_DISABLED_TIME;
        // The handler is bound to the main looper when the activity is created, and only one
        // countdown runs on it at a time.
        final Handler handler = resendHandler;
        final Runnable r = new Runnable() {
            public void run() {
                runOnUiThread(() -> {
                    textViewConfirmCodeDisabled.setText(String.format("(%s)", resendSmsDisabledTime));
                });
                // With a start of 3, the label shows (3), (2), (1), (0) a second apart. On the (0)
                // pass the label is cleared and the links are re-enabled, so the wait lasts the
                // start value in seconds.
                if (resendSmsDisabledTime == 0) {
                    runOnUiThread(() -> {
                        textViewConfirmCodeDisabled.setText("");
                        textViewConfirmCode.setEnabled(true);
                        textViewConfirmCodeSend.setEnabled(true);
                        textViewConfirmCodeSend.setAlpha(1);
                    });
                } else {
                    resendSmsDisabledTime--;
                    handler.postDelayed(this, 1000);
                }
            }
        };

        getAlerts().wheelingProcessShow();
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(self, () -> retryLogin(resend, view)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {

                runOnUiThread(() -> {
                    getAlerts().wheelingProcessStop();
                });

                if (response.isSuccessful()) {
                    try {
                        Wrapper wrapper = response.body();
                        if (wrapper != null) {
                            if (wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                                runOnUiThread(() -> handleLoginResult(resend));
                                // Clearing the handler first stops a countdown still running from
                                // an earlier send, so two runnables never decrement the counter
                                // together.
                                handler.removeCallbacksAndMessages(null);
                                handler.post(r);
                                return;
                            } else {
                                if (wrapper.getDetailMessage() != null) {
                                    runOnUiThread(() -> showLoginError(wrapper));
                                    return;
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                        return;
                    }
                }

                // Reached for an unsuccessful response, a null body, or a failure status without
                // detailMessage.
                runOnUiThread(() -> showLoginUnknownError());

            }

            // Both branches disable the resend controls; the countdown posted right after
            // re-enables them.
            private void handleLoginResult(boolean resend) {
                if (resend) {
                    editTextCode.setText("");
                    getAlerts().showSuccessMessage(getString(R.string.confirm_code_sent, phone));
                } else {
                    textViewSmsInfo.setText(getString(R.string.confirm_code_sent, phone));
                    updateStep(Step.Confirm);
                }

                textViewConfirmCode.setEnabled(false);
                textViewConfirmCodeSend.setEnabled(false);
                textViewConfirmCodeSend.setAlpha(0.5f);
            }

            // Only the text field is cleared; the stored phone value stays unchanged.
            private void showLoginError(Wrapper wrapper) {
                getAlerts().showErrorMessage(wrapper.getDetailMessage());
                editTextPhone.setText("");
            }

            private void showLoginUnknownError() {
                getAlerts().showUnknownMessage(null);
            }
        };
        callback.setLockViews(view);
        getApiService().login(callback, phone, isDriver);
    }

    /**
     * Highlights the chosen service row and records the choice in isDriver; true selects the first
     * row.
     */
    private void selectButton(boolean isDriver) {
        if (isDriver) {
            layoutServiceType1.setBackground(ContextCompat.getDrawable(this, R.drawable.green_toggle_button));
            layoutServiceType2.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            imageViewSelected1.setVisibility(View.VISIBLE);
            imageViewSelected2.setVisibility(View.GONE);
        } else {
            layoutServiceType1.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            layoutServiceType2.setBackground(ContextCompat.getDrawable(this, R.drawable.green_toggle_button));
            imageViewSelected1.setVisibility(View.GONE);
            imageViewSelected2.setVisibility(View.VISIBLE);
        }
        this.isDriver = isDriver;
    }

    /**
     * Fetches vehicle brand models, then opens RegisterActivity with user, languages, userType and
     * the models in its extras, and finishes this activity. user and languages are null when
     * confirmSms calls this for a profile without firstName. A retry repeats the call with the
     * same arguments.
     */
    final void showRegisterActivity(int userType, User user, List<Language> languages) {
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(this, () -> resumeRegisterActivity(userType, user, languages), false) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                Wrapper wrapper = null;

                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();
                        if (wrapper != null) {
                            List models = wrapper.getData().getBrandModels();
                            runOnUiThread(() -> launchRegister(user, languages, userType, models));
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }

                // finalWrapper is null unless the body was read and reading its data then threw.
                Wrapper finalWrapper = wrapper;
                runOnUiThread(() -> showRegisterUnknownError(finalWrapper));

            }

            private void launchRegister(User user, List<Language> languages, int userType, List models) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("user", user);
                bundle.putParcelableArrayList("languages", (ArrayList) languages);
                bundle.putInt("userType", userType);
                bundle.putParcelableArrayList("brandModels", (ArrayList) models);

                Intent intent = new Intent(self, RegisterActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing removes the login screen, so going back from registration does not
                // return here.
                finish();
            }

            private void showRegisterUnknownError(Wrapper finalWrapper) {
                getAlerts().showUnknownMessage(finalWrapper);
            }
        };
        getApiService().getBrandModels(callback);
    }

    /**
     * Saved form of currentStep (Login 0, Confirm 1, SelectService 2); it must stay the inverse of
     * intToStep.
     */
    private int stepToInt(Step step) {
        switch (step) {
            case Confirm:
                return 1;
            case SelectService:
                return 2;
        }
        return 0;
    }

    /**
     * Hides the keyboard, then shows layoutStep1 for Login and SelectService, the phone row only
     * for Login, the code area only for Confirm, and the service choice only for SelectService.
     */
    private void updateStep(Step step) {
        currentStep = step;
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        layoutStep1.setVisibility(step != Step.Confirm ? View.VISIBLE : View.GONE);
        layoutPhone.setVisibility(step == Step.Login ? View.VISIBLE : View.GONE);
        layoutConfirm.setVisibility(step == Step.Confirm ? View.VISIBLE : View.GONE);
        layoutServiceType.setVisibility(step == Step.SelectService ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts the vehicle lookup for a driver: individual drivers use getVehicleOfDriver and firm
     * drivers use getActiveVehicleOfDriver; a user who is neither sends no request.
     * VehicleCheckCallback handles the reply, and its retry reruns this method.
     */
    public void getVehicleOfDriver(User user) {
        VehicleCheckCallback callback = new VehicleCheckCallback(this, this, () -> resumeVehicleCheck(user), false, user);

        if (user.isIndividualDriver()) {
            getApiService().getVehicleOfDriver(callback);
        } else if (user.isFirmDriver()) {
            getApiService().getActiveVehicleOfDriver(callback);
        }

    }

    @Override
    public void onBackPressed() {
        // Back walks the steps in reverse: Login returns to SelectService, Confirm returns to
        // Login, and SelectService leaves through the default handling.
        switch (currentStep) {
            case Login:
                updateStep(Step.SelectService);
                break;
            case Confirm:
                updateStep(Step.Login);
                break;
            default:
                super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both resend links request a fresh code for the stored phone.
            case R.id.textViewConfirmCode:
            case R.id.textViewConfirmCodeSend:
                login(true, view);
                break;
            case R.id.layoutButton:
                switch (currentStep) {
                    case Login:

                        String countryCode = countryCodePicker.getSelectedCountryCode();
                        String userPhone = String.valueOf(editTextPhone.getText());

                        // For country code 90, a leading 0 is dropped from a number typed as 05…,
                        // so 05xx becomes 5xx, and the field shows the shortened form.
                        if (countryCode.equals("90") && userPhone.startsWith("05")) {
                            userPhone = userPhone.substring(1);
                            editTextPhone.setText(userPhone);
                        }

                        // This local phone shadows the field. Only a number that passes
                        // isValidPhone is copied into the field; then the input is cleared and the
                        // first code request is sent.
                        String phone = Helper.convertPhone(countryCode, userPhone);

                        if (Helper.isValidPhone(phone)) {
                            this.phone = phone;
                            editTextPhone.setText("");
                            login(false, view);
                        } else {
                            getAlerts().showErrorMessage(getString(R.string.invalid_phone));
                        }

                        break;
                    case Confirm:
                        String smsCode = String.valueOf(editTextCode.getText());

                        if (Helper.isValidConfirmCode(smsCode)) {
                            confirmSms(smsCode, false, view);
                        } else {
                            getAlerts().showErrorMessage(getString(R.string.invalid_code));
                        }
                        break;
                    // The button on the service screen only moves on to the phone screen, since
                    // selectButton already recorded the choice.
                    case SelectService:
                        updateStep(Step.Login);
                        break;
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        init();

        // Only the code field is wrapped, so it is the only field validated when the keyboard
        // closes.
        editTextList = Arrays.asList(
                new ZuppyEditText(this, editTextCode, ZuppyEditText.InputType.confirmCode));

        // Restoring calls selectButton so the highlight and isDriver match. It also restores
        // phone, so resends and confirmation keep using the accepted number even though the phone
        // field was cleared.
        if (null != savedInstanceState) {
            selectButton(savedInstanceState.getBoolean("isDriver"));
            phone = savedInstanceState.getString("phone", "");
            editTextPhone.setText(savedInstanceState.getString("editTextPhone"));
            editTextCode.setText(savedInstanceState.getString("editTextCode"));
            textViewSmsInfo.setText(savedInstanceState.getString("textViewSmsInfo"));

            updateStep(intToStep(savedInstanceState.getInt("step")));
        } else {
            // A fresh start opens on the service choice.
            updateStep(Step.SelectService);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keys here must match those read in onCreate; the step is stored as stepToInt's number.
        outState.putBoolean("isDriver", isDriver);
        outState.putString("phone", phone);
        outState.putString("editTextPhone", String.valueOf(editTextPhone.getText()));
        outState.putString("editTextCode", String.valueOf(editTextCode.getText()));
        outState.putString("textViewSmsInfo", String.valueOf(textViewSmsInfo.getText()));
        outState.putInt("step", stepToInt(currentStep));

        super.onSaveInstanceState(outState);
    }

    /**
     * Saves the user, registers its id through Application.registerOneSignal, then hands off to
     * BaseActivity's startMainActivity.
     */
    public void startMainActivity(User user) {
        Application.setUser(this, user);
        Application.registerOneSignal(user.getId());
        super.startMainActivity();
    }

    /**
     * Screens of the flow; their saved numbers come from stepToInt.
     */
    private enum Step {
        Login,
        Confirm,
        SelectService
    }
}
