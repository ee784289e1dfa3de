/*
 * Shows a driver's profile and lets the driver edit it: email, identity, document photos, spoken
 * languages, an optional code field and an active/passive account state. On a fresh start,
 * onCreate calls getStatusOfTheDriver, which on success calls getDriverLanguages, which sets
 * isLoaded and calls updateUI to fill the views. After recreation, the saved user, languages and
 * flags are restored instead and no request is made. To save, updateDriverInfo copies the views
 * into user through prepareDriver, checks the fields in a fixed order and posts the driver; on
 * success it posts the checked language ids, shows a success message and finishes. Photos go from
 * the pick dialog through PhotoUtils to selectedFile, which uploads them and stores the returned
 * file reference in the matching image view.
 */
package com.minozo.busbankdriver.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.Driver;
import com.minozo.busbankdriver.model.Language;
import com.minozo.busbankdriver.model.User;
import com.minozo.busbankdriver.model.UserState;
import com.minozo.busbankdriver.model.Wrapper;
import com.minozo.busbankdriver.model.Wrapper2;
import com.minozo.busbankdriver.service.CustomCallback;
import com.minozo.busbankdriver.service.ZuppyRestApiService;
import com.minozo.busbankdriver.service.model.SignUpDriver;
import com.minozo.busbankdriver.ui.dialog.LanguageSelectDialog;
import com.minozo.busbankdriver.ui.dialog.PdfViewer;
import com.minozo.busbankdriver.ui.widget.PhotoPickDialogFragment;
import com.minozo.busbankdriver.ui.widget.PhotoPickListener;
import com.minozo.busbankdriver.ui.widget.ZuppyEditText;
import com.minozo.busbankdriver.ui.widget.ZuppyImageView;
import com.minozo.busbankdriver.utils.Constants;
import com.minozo.busbankdriver.utils.Helper;
import com.minozo.busbankdriver.utils.Logger;
import com.minozo.busbankdriver.utils.PhotoUtils;
import com.minozo.busbankdriver.utils.PhotoUtilsData;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * Implements PhotoPickListener so the pick dialog can call selectPhoto and takePhoto here, and
 * PhotoUtilsListener so PhotoUtils can hand the chosen file back through selectedFile.
 */
public class FirmDriverProfileActivity extends BaseActivity implements PhotoPickListener, PhotoUtils.PhotoUtilsListener {
    private static final String TAG = "FirmDriverProfileAct..";
    /**
     * Each wrapper is bound to a layout id, and its data source holds the uploaded file reference;
     * prepareDriver copies these references into user.
     */
    private ZuppyImageView imageViewProfile, imageViewDriverLicense, imageViewCriminal, imageViewSrc, imageViewPsycho;
    private TextView textViewProfileName;
    private EditText editTextEmail, editTextIdentity, editTextHesCode;
    private TextView textViewStatus, textViewLangs;
    private ConstraintLayout layoutStatus, layoutPassive;
    /**
     * Holds the email and identity validators, which are always run together: on Next, on Done and
     * when the keyboard closes.
     */
    private List<ZuppyEditText> editTextList;
    /**
     * Null until getStatusOfTheDriver succeeds or saved state is restored; prepareDriver writes
     * the current view values into it.
     */
    private Driver user;
    /**
     * Replaced by the saved copy in onCreate before PhotoUtils is built from it, so a pending pick
     * survives recreation.
     */
    private PhotoUtilsData photoUtilsData = new PhotoUtilsData();
    private PhotoUtils photoUtils;
    /**
     * Each Language carries a checked flag; updateUI, onLanguagesSelected and
     * updateDriverLanguages all read only the checked entries.
     */
    private List<Language> languages = new ArrayList<>();
    /**
     * Set true only after languages arrive; when it is restored as true, onCreate fills the views
     * from saved state instead of reloading.
     */
    private boolean isLoaded;
    /**
     * Last status the server accepted or returned; updateToggleButtonStatus styles only the values
     * 0 and 2.
     */
    private int userStatus;
    private LanguageSelectDialog languageSelectDialog;
    private PdfViewer pdfViewer;
    private TextView textViewHesCode;
    /**
     * Read once in init; it decides whether the three code views are shown and whether updateUI
     * and prepareDriver touch that value.
     */
    private boolean hesCodeIsEnabled;
    private View viewHesCode;

    /**
     * Binds the views and wires every listener; it must run after setContentView and before
     * anything reads these fields. layoutPassive starts hidden until a status of 2 reveals it.
     */
    private void init() {
        textViewLangs = findViewById(R.id.textViewLangs);
        imageViewProfile = new ZuppyImageView(R.id.imageViewProfile);
        textViewProfileName = findViewById(R.id.textViewProfileName);
        layoutPassive = findViewById(R.id.layoutPassive);
        layoutPassive.setVisibility(View.GONE);
        editTextEmail = findViewById(R.id.editTextEmail);
        editTextIdentity = findViewById(R.id.editTextIdentity);
        layoutStatus = findViewById(R.id.layoutStatus);
        textViewStatus = findViewById(R.id.textViewStatus);
        textViewLangs = findViewById(R.id.textViewLangs);
        layoutStatus.setOnClickListener(this::toggleDriverState);
        imageViewDriverLicense = new ZuppyImageView(R.id.imageViewDriverLicense);
        imageViewCriminal = new ZuppyImageView(R.id.imageViewCriminal);
        imageViewSrc = new ZuppyImageView(R.id.imageViewSrc);
        imageViewPsycho = new ZuppyImageView(R.id.imageViewPsycho);
        findViewById(R.id.layoutButton).setOnClickListener(this::updateDriverInfo);
        findViewById(R.id.layoutButtonPdf).setOnClickListener(this::getDriverRentalAgreement);
        findViewById(R.id.businessCertificatePdf).setOnClickListener(this::onBusinessCertificateClicked);
        findViewById(R.id.cardViewDriverLicense).setOnClickListener(this::onDriverLicenseClicked);
        findViewById(R.id.cardViewCriminal).setOnClickListener(this::onCriminalReportClicked);
        findViewById(R.id.cardViewSrc).setOnClickListener(this::onSrcClicked);
        findViewById(R.id.cardViewPsycho).setOnClickListener(this::onPsychoClicked);
        findViewById(R.id.cardViewAvatar).setOnClickListener(this::onProfilePicClicked);
        // Arrays.asList gives a fixed-size list; the validators run in this order, email first.
        editTextList = Arrays.asList(new ZuppyEditText(this, editTextEmail, ZuppyEditText.InputType.email),
                new ZuppyEditText(this, editTextIdentity, ZuppyEditText.InputType.identity));
        KeyboardVisibilityEvent.setEventListener(this, this::onKeyboardVisibilityChanged);
        editTextEmail.setOnEditorActionListener(this::onEmailEditorAction);
        editTextIdentity.setOnEditorActionListener(this::onIdentityEditorAction);
        findViewById(R.id.viewDialogLang).setOnClickListener(this::showLanguageSelectDialog);
        viewHesCode = findViewById(R.id.viewHesCode);
        textViewHesCode = findViewById(R.id.textViewHesCode);
        editTextHesCode = findViewById(R.id.editTextHesCode);
        // When the flag is false, all three views are GONE and the value is neither shown nor
        // sent.
        hesCodeIsEnabled = Application.getHesCodeIsEnabled(this);
        viewHesCode.setVisibility(hesCodeIsEnabled ? View.VISIBLE : View.GONE);
        textViewHesCode.setVisibility(hesCodeIsEnabled ? View.VISIBLE : View.GONE);
        editTextHesCode.setVisibility(hesCodeIsEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Pressing Next in the email field validates both fields, not just email. Returning false
     * leaves the event unconsumed, so the default action still runs.
     */
    private boolean onEmailEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT)
            for (ZuppyEditText editText : editTextList)
                editText.validate();
        return false;
    }

    /**
     * Uploads the picked file; the retry lambda repeats the upload with the same file and view.
     * Only an HTTP success whose body status equals CODE_SUCCESS sets the view. Every other path
     * ends in the upload-failed message: a failed response, a null body, another status or an
     * exception.
     */
    @Override
    public void selectedFile(File file, ZuppyImageView imageView) {
        new ZuppyRestApiService(this).fileUpload(new CustomCallback<Wrapper>(this, () -> selectedFile(file, imageView)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                if (response.isSuccessful())
                    try {
                        Wrapper data = response.body();
                        if (data != null && data.getStatus().equals(Constants.CODE_SUCCESS)) {
                            // The view gets the server's file reference, not the local path; this
                            // reference is what prepareDriver later sends.
                            String file = data.getData().getFile();
                            runOnUiThread(() -> imageView.setDataSource(self, file));
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                runOnUiThread(() -> getAlerts().showErrorMessage(getString(R.string.photo_upload_fail)));
            }
        }, file);
    }

    /**
     * Opens the certificate PDF that Application provides, titled by the business_certificate
     * string.
     */
    private void onBusinessCertificateClicked(View view) {
        loadBusinessCertificatePdf();
    }

    private void loadBusinessCertificatePdf() {
        new PdfViewer(this, getString(R.string.business_certificate), "business_certificate.pdf", Application.getBusinessCertificatePdf(this)).show();
    }

    /**
     * Each card click opens the picker bound to its own image view, so the picked file lands in
     * that view.
     */
    private void onDriverLicenseClicked(View view) {
        showPhotoPicker(imageViewDriverLicense);
    }

    private void onCriminalReportClicked(View view) {
        showPhotoPicker(imageViewCriminal);
    }

    private void onSrcClicked(View view) {
        showPhotoPicker(imageViewSrc);
    }

    private void onPsychoClicked(View view) {
        showPhotoPicker(imageViewPsycho);
    }

    private void onProfilePicClicked(View view) {
        showPhotoPicker(imageViewProfile);
    }

    /**
     * Checks run in a fixed order, and the first failure shows its error and stops without a
     * request. For example, if Helper.isValidEmail rejects the email, only the email error
     * appears, even when documents are also missing.
     */
    private void updateDriverInfo(View view) {
        // Copies the current field and image values into user first; without it the checks below
        // would see the values loaded from the server.
        prepareDriver();
        // A null user means nothing has loaded yet; in that case prepareDriver has also reset
        // isLoaded.
        if (user == null)
            return;
        if (user.getProfilePic() == null) {
            runOnUiThread(this::showProfilePicRequiredError);
            return;
        }
        if (!Helper.isValidEmail(user.getEmail())) {
            runOnUiThread(this::showInvalidEmailError);
            return;
        }
        if (!Helper.isValidIdentity(user.getIdentity())) {
            runOnUiThread(this::showInvalidIdentityError);
            return;
        }
        if (user.getDriverLicense() == null) {
            runOnUiThread(this::showDriverLicenseRequiredError);
            return;
        }
        if (user.getCriminalReport() == null) {
            runOnUiThread(this::showCriminalReportRequiredError);
            return;
        }
        if (user.getPsycho() == null) {
            runOnUiThread(this::showPsychoRequiredError);
            return;
        }
        if (user.getSrc() == null) {
            runOnUiThread(this::showSrcDocRequiredError);
            return;
        }
        // The retry lambda reruns the whole method, including prepareDriver and every check.
        CustomCallback<ResponseBody> callback = new CustomCallback<ResponseBody>(this, () -> updateDriverInfo(view)) {
            @Override
            public void onResponse(Response<ResponseBody> response) {
                // Declared outside the try so that a parsed body with a non-success status still
                // reaches showUnknownMessage.
                JSONObject data = null;
                if (response.isSuccessful())
                    try {
                        ResponseBody body = response.body();
                        if (body != null) {
                            data = new JSONObject(body.string());
                            // On success the spinner keeps running; the callback in
                            // updateDriverLanguages stops it.
                            if (data.getString("status").equals(Constants.CODE_SUCCESS)) {
                                // The result is set here, before the language request, so the
                                // caller gets RESULT_OK however that request ends.
                                setResult(RESULT_OK, new Intent());
                                runOnUiThread(() -> updateDriverLanguages());
                                return;
                            }
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                JSONObject finalData = data;
                runOnUiThread(() -> {
                    getAlerts().wheelingProcessStop();
                    getAlerts().showUnknownMessage(finalData, true);
                });
            }
        };
        // Shown before the request; every response path stops it, either here or in
        // updateDriverLanguages.
        getAlerts().wheelingProcessShow();
        SignUpDriver signUpDriver = new SignUpDriver(user);
        callback.setLockViews(view);
        new ZuppyRestApiService(this).signUpDriver(callback, signUpDriver);
    }

    /**
     * Sends only the ids of checked languages. For example, entries with ids 1 (checked), 2
     * (unchecked) and 3 (checked) send [1, 3].
     */
    private void updateDriverLanguages() {
        List<Long> addedLanguageIds = new ArrayList<>();
        for (Language lang : languages)
            if (lang.checked)
                addedLanguageIds.add(lang.id);
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(this, () -> updateDriverLanguages()) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                // Stopped first, so both the success and failure messages appear without the
                // spinner.
                runOnUiThread(() -> getAlerts().wheelingProcessStop());
                Wrapper data = null;
                if (response.isSuccessful())
                    try {
                        data = response.body();
                        if (data != null && data.getStatus().equals(Constants.CODE_SUCCESS)) {
                            // finish is passed as the message's callback, not called directly
                            // after showing it.
                            runOnUiThread(() -> getAlerts().showSuccessMessage(getString(R.string.your_profile_successfully_updated), () -> finish()));
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                Wrapper finalData = data;
                runOnUiThread(() -> getAlerts().showUnknownMessage(finalData));
            }
        };
        ZuppyRestApiService restApiService = new ZuppyRestApiService(this);
        // The id comes from the user stored in Application, not from the driver field; with no
        // stored user, no request is sent.
        User user = Application.getUser(this);
        if (user != null)
            restApiService.updateDriverLanguages(callback, user.getId(), addedLanguageIds);
    }

    /**
     * First step of the load chain. The spinner shown here stays up until getDriverLanguages stops
     * it, or until this method fails.
     */
    private void getStatusOfTheDriver() {
        CustomCallback<Wrapper2> customCallback = new CustomCallback<Wrapper2>(this, () -> getStatusOfTheDriver(), false) {
            @Override
            public void onResponse(@NonNull Response<Wrapper2> response) {
                Wrapper2 data = null;
                if (response.isSuccessful())
                    try {
                        data = response.body();
                        if (data != null && data.getStatus().equals(Constants.CODE_SUCCESS)) {
                            // Both fields are set on the callback's thread and read afterwards
                            // inside runOnUiThread.
                            user = data.getData().getUser();
                            userStatus = user.getStatus();
                            runOnUiThread(() -> {
                                updateToggleButtonStatus();
                                // Chains the next load step, so the languages are fetched only
                                // after user holds the server's driver.
                                getDriverLanguages();
                            });
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                Wrapper2 finalData = data;
                FirmDriverProfileActivity.this.runOnUiThread(() -> {
                    getAlerts().wheelingProcessStop();
                    getAlerts().showUnknownMessage(finalData, false);
                });
            }
        };
        ZuppyRestApiService restApiService = new ZuppyRestApiService(this);
        getAlerts().wheelingProcessShow();
        restApiService.getStatusOfTheDriver(customCallback);
    }

    /**
     * Builds the language list from the returned id array, then sets isLoaded and fills the views.
     * Any failure logs the HTTP code and shows a generic message.
     */
    private void getDriverLanguages() {
        CustomCallback<Long[]> customCallback = new CustomCallback<Long[]>(this, () -> getDriverLanguages(), false) {
            @Override
            public void onResponse(@NonNull Response<Long[]> response) {
                runOnUiThread(() -> getAlerts().wheelingProcessStop());
                if (response.isSuccessful())
                    try {
                        languages = Helper.prepareLanguages(self, response.body());
                        isLoaded = true;
                        runOnUiThread(() -> updateUI());
                        return;
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                Log.e(TAG, "Code: " + response.code());
                runOnUiThread(() -> getAlerts().showUnknownMessage(false));
            }
        };
        ZuppyRestApiService restApiService = new ZuppyRestApiService(this);
        User user = Application.getUser(this);
        if (user != null)
            restApiService.getDriverLanguages(customCallback, String.valueOf(this.user.getId()));
    }

    /**
     * Asks the server to generate the rental agreement and opens the returned file. A response
     * without a file only stops the spinner and shows nothing.
     */
    private void getDriverRentalAgreement(View view) {
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(this, () -> getDriverRentalAgreement(view), false) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                runOnUiThread(() -> getAlerts().wheelingProcessStop());
                if (response.isSuccessful()) {
                    Wrapper data = response.body();
                    if (data != null && data.getData() != null && data.getData().getFile() != null) {
                        String showDriverRentalAgreement = data.getData().getFile();
                        runOnUiThread(() -> openRentalAgreement(showDriverRentalAgreement));
                    }
                }
            }

            private void openRentalAgreement(String showDriverRentalAgreement) {
                // Closes any viewer left open, so at most one agreement viewer is shown.
                if (pdfViewer != null && pdfViewer.isShowing())
                    pdfViewer.dismiss();
                // The file was checked for null before this call; this step catches an empty
                // value.
                if (Helper.isStringEmpty(showDriverRentalAgreement)) {
                    getAlerts().showErrorMessage(getString(R.string.not_found_file));
                    return;
                }
                // Opens the returned file reference directly, with null as the last argument,
                // unlike the certificate viewer.
                pdfViewer = new PdfViewer(FirmDriverProfileActivity.this, getString(R.string.vehicle_rental_agreement), showDriverRentalAgreement, null);
                pdfViewer.show();
            }
        };
        callback.setLockViews(view);
        getAlerts().wheelingProcessShow();
        new ZuppyRestApiService(this).generateRentalAgreement(callback);
    }

    /**
     * Runs both validators whenever the keyboard closes.
     */
    public void onKeyboardVisibilityChanged(boolean opened) {
        if (!opened)
            for (ZuppyEditText editText : editTextList)
                editText.validate();
    }

    /**
     * Needs user to be non-null and languages to be set; it is called only after the load chain
     * finishes or after a restore with isLoaded true.
     */
    private void updateUI() {
        ((TextView) findViewById(R.id.textView17)).setText(user.getFirstName() + " " + user.getLastName());
        imageViewProfile.setDataSource(this, user.getProfilePic());
        editTextEmail.setText(user.getEmail());
        editTextIdentity.setText(user.getIdentity());
        // Helper.point renders the driver's rating into layoutRating.
        Helper.point(this, user.getPoint(), (LinearLayout) findViewById(R.id.layoutRating));
        imageViewDriverLicense.setDataSource(this, user.getDriverLicense());
        imageViewCriminal.setDataSource(this, user.getCriminalReport());
        imageViewSrc.setDataSource(this, user.getSrc());
        imageViewPsycho.setDataSource(this, user.getPsycho());
        List<String> ls = new ArrayList<>();
        for (Language lang : languages)
            if (lang.checked)
                ls.add(lang.name);
        // Shows the checked names joined by a comma and a space, for example "English, German"; it
        // is empty when none are checked.
        textViewLangs.setText(TextUtils.join(", ", ls));
        if (hesCodeIsEnabled)
            editTextHesCode.setText(user.getHesCode());
    }

    /**
     * Pressing Done in the identity field validates both fields; returning false leaves the event
     * unconsumed.
     */
    private boolean onIdentityEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE)
            for (ZuppyEditText editText : editTextList)
                editText.validate();
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            photoUtils.intentToFile(requestCode, data);
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firmdriver_profile);
        init();
        if (savedInstanceState != null) {
            // These keys must match the ones written in onSaveInstanceState.
            photoUtilsData = savedInstanceState.getParcelable("photoUtilsData");
            user = savedInstanceState.getParcelable("user");
            languages = savedInstanceState.getParcelableArrayList("languages");
            isLoaded = savedInstanceState.getBoolean("isLoaded");
            userStatus = savedInstanceState.getInt("userStatus");
        }
        photoUtils = new PhotoUtils(this, this, this.photoUtilsData);
        if (isLoaded) {
            updateUI();
            updateToggleButtonStatus();
        } else {
            getStatusOfTheDriver();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            photoUtils.permissionAccepted();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("photoUtilsData", photoUtilsData);
        prepareDriver();
        outState.putParcelable("user", user);
        outState.putBoolean("isLoaded", isLoaded);
        outState.putInt("userStatus", userStatus);
        // Stored as a parcelable list and read back under the same key with
        // getParcelableArrayList.
        outState.putParcelableArrayList("languages", (ArrayList<? extends Parcelable>) languages);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void selectPhoto(ZuppyImageView imageView) {
        photoUtils.selectPhoto(imageView);
    }

    @Override
    public void takePhoto(ZuppyImageView imageView) {
        photoUtils.takePhoto(imageView);
    }

    /**
     * Copies the trimmed email and identity, the five image references and, when enabled, the code
     * into user. A null user instead clears isLoaded, which onCreate reads after a restore to
     * decide whether to reload.
     */
    private void prepareDriver() {
        if (user == null) {
            isLoaded = false;
            return;
        }
        user.setIdentity(String.valueOf(editTextIdentity.getText()).trim());
        user.setEmail(String.valueOf(editTextEmail.getText()).trim());
        user.setProfilePic(imageViewProfile.getDataSource());
        user.setDriverLicense(imageViewDriverLicense.getDataSource());
        user.setCriminalReport(imageViewCriminal.getDataSource());
        user.setSrc(imageViewSrc.getDataSource());
        user.setPsycho(imageViewPsycho.getDataSource());
        if (hesCodeIsEnabled)
            user.setHesCode(String.valueOf(editTextHesCode.getText()).trim());
    }

    // status 2 is the suspended (passive) account, 0 the active one
    private void toggleDriverState(View view) {
        // Any status other than 2 asks for 2, for example 0 becomes 2, 1 becomes 2 and 2 becomes
        // 0.
        updateDriverState(userStatus == 2 ? 0 : 2, view);
    }

    /**
     * The parameter hides the field of the same name; the field changes only after the server
     * reports success.
     */
    private void updateDriverState(int userStatus, View view) {
        getAlerts().wheelingProcessShow();
        // The retry lambda repeats the request with the same target status.
        CustomCallback<Wrapper> customCallback = new CustomCallback<Wrapper>(this, () -> updateDriverState(userStatus, view)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                runOnUiThread(() -> {
                    getAlerts().wheelingProcessStop();
                });
                Wrapper wrapper = null;
                if (response.isSuccessful())
                    try {
                        wrapper = response.body();
                        if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            // Any status other than Driver.STATUS_ACTIVE is stored as the passive
                            // state.
                            Application.setCurrentState(self, new UserState(userStatus != Driver.STATUS_ACTIVE ? Constants.N_STATE_PASSIVE : Constants.N_STATE_ACTIVE));
                            // The outer-class qualifier is needed because the parameter has the
                            // same name as the field.
                            FirmDriverProfileActivity.this.userStatus = userStatus;
                            FirmDriverProfileActivity.this.runOnUiThread(() -> updateToggleButtonStatus());
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                Wrapper finalWrapper = wrapper;
                FirmDriverProfileActivity.this.runOnUiThread(() -> getAlerts().showUnknownMessage(finalWrapper));
            }
        };
        customCallback.setLockViews(view);
        ZuppyRestApiService restApiService = new ZuppyRestApiService(this);
        getAlerts().wheelingProcessShow();
        restApiService.updateStateDriver(customCallback, userStatus);
    }

    /**
     * Only 0 and 2 change the look; any other status leaves the button as it was. For 2, the
     * passive overlay is shown and faded to full opacity over 250 ms.
     */
    private void updateToggleButtonStatus() {
        if (userStatus == 0) {
            layoutStatus.setBackground(ContextCompat.getDrawable(this, R.drawable.shadow_border));
            textViewStatus.setTextColor(ContextCompat.getColor(self, R.color.black));
            layoutPassive.setVisibility(View.GONE);
            textViewStatus.setText("Hesabı\nAskıya Al");
        } else if (userStatus == 2) {
            layoutStatus.setBackgroundColor(ContextCompat.getColor(self, R.color.theme_color));
            textViewStatus.setTextColor(ContextCompat.getColor(self, R.color.black));
            layoutPassive.setVisibility(View.VISIBLE);
            textViewStatus.setText("Hesabı\nAktifle");
            layoutPassive.animate().alpha(1).setDuration(250);
        }
    }

    /**
     * Each call creates a new dialog bound to the given view.
     */
    private void showPhotoPicker(ZuppyImageView imageView) {
        PhotoPickDialogFragment f = PhotoPickDialogFragment.newInstance(imageView);
        f.show(getSupportFragmentManager(), f.getTag());
    }

    /**
     * Like the other show helpers below, this shows one error string; updateDriverInfo calls each
     * one through runOnUiThread.
     */
    private void showProfilePicRequiredError() {
        getAlerts().showErrorMessage(getString(R.string.please_upload_profile_pic));
    }

    private void showDriverLicenseRequiredError() {
        getAlerts().showErrorMessage(getString(R.string.please_upload_driver_license));
    }

    private void showInvalidEmailError() {
        getAlerts().showErrorMessage(getString(R.string.invalid_email));
    }

    private void showPsychoRequiredError() {
        getAlerts().showErrorMessage(getString(R.string.please_upload_psycho));
    }

    private void showSrcDocRequiredError() {
        getAlerts().showErrorMessage(getString(R.string.please_upload_src_doc));
    }

    private void showCriminalReportRequiredError() {
        getAlerts().showErrorMessage(getString(R.string.please_upload_criminal_report));
    }

    private void showInvalidIdentityError() {
        getAlerts().showErrorMessage(getString(R.string.invalid_identity));
    }

    /**
     * Closes any dialog still open and builds a new one over the current list, so it opens with
     * the latest checked flags.
     */
    private void showLanguageSelectDialog(View view) {
        if (languageSelectDialog != null) {
            if (languageSelectDialog.isShowing()) {
                languageSelectDialog.dismiss();
                languageSelectDialog.cancel();
                languageSelectDialog = null;
            }
            languageSelectDialog = null;
        }
        languageSelectDialog = new LanguageSelectDialog(this, selectedLanguages -> onLanguagesSelected(selectedLanguages), languages);
        languageSelectDialog.show();
    }

    /**
     * Updates only the label, joining the names of checked entries with a comma and a space; the
     * list itself is not replaced here.
     */
    private void onLanguagesSelected(List<Language> selectedLanguages) {
        List<String> languageNames = new ArrayList<>();
        for (Language lang : selectedLanguages)
            if (lang.checked)
                languageNames.add(lang.name);
        String langString = TextUtils.join(", ", languageNames);
        textViewLangs.setText(langString);
    }

}
