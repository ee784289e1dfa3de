/*
 * Loads, edits and saves a firm's profile. onCreate either restores a saved firm or fetches it
 * with getFirm. updateUI copies firm into the form; prepareFirm copies the form back,
 * invalidFieldMessage checks it and updateFirmInfo sends it, after which onFirmUpdated refreshes
 * the stored user. Photos go from the picker through PhotoUtils to selectedFile, which uploads
 * them and stores the returned file name in the image view that prepareFirm later reads. The firm
 * field is the shared state: saving does nothing until it is loaded, and it is assigned only on
 * the UI thread.
 */
package com.minozo.busbankdriver.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.databinding.ActivityFirmProfileBinding;
import com.minozo.busbankdriver.model.Firm;
import com.minozo.busbankdriver.model.User;
import com.minozo.busbankdriver.model.Wrapper;
import com.minozo.busbankdriver.service.CustomCallback;
import com.minozo.busbankdriver.service.ZuppyRestApiService;
import com.minozo.busbankdriver.ui.dialog.PdfViewer;
import com.minozo.busbankdriver.ui.widget.PhotoPickDialogFragment;
import com.minozo.busbankdriver.ui.widget.PhotoPickListener;
import com.minozo.busbankdriver.ui.widget.ZuppyImageView;
import com.minozo.busbankdriver.utils.Constants;
import com.minozo.busbankdriver.utils.Helper;
import com.minozo.busbankdriver.utils.JsonConverter;
import com.minozo.busbankdriver.utils.Logger;
import com.minozo.busbankdriver.utils.PhotoUtils;
import com.minozo.busbankdriver.utils.PhotoUtilsData;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Firm profile screen. It loads the firm with getFirm, lets the firm edit its contact, bank, tax,
 * B2/D2, travel agency and UETDS details and its photos, and saves them with updateFirmInfo. The
 * active/passive cards only show the firm's account status; the rental agreement and business
 * certificate open as PDFs.
 */
public class FirmProfileActivity extends BaseActivity implements PhotoPickListener, PhotoUtils.PhotoUtilsListener {
    private static final String TAG = "FirmProfileActivity";

    private ActivityFirmProfileBinding binding;
    private ZuppyRestApiService zuppyRestApiService;
    /**
     * Each wraps one layout view by id and keeps its data source: the server file name that
     * updateUI sets, selectedFile replaces after an upload, and prepareFirm copies into firm.
     */
    private final ZuppyImageView imageViewProfile = new ZuppyImageView(R.id.imageViewProfile);
    private final ZuppyImageView imageViewD2B2 = new ZuppyImageView(R.id.imageViewD2B2);
    /**
     * Null until getFirm succeeds or saved state supplies it; updateFirmInfo and
     * onSaveInstanceState check for that before touching it.
     */
    private Firm firm;
    private PhotoUtils photoUtils;
    private PhotoUtilsData photoUtilsData = new PhotoUtilsData();
    private PdfViewer pdfViewer;

    /**
     * A saved firm, unsaved edits included, is shown again without a server call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFirmProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        zuppyRestApiService = new ZuppyRestApiService(this);
        // init runs first and sets the default country code, which updateUI later overrides when
        // the firm has a phone.
        init();
        if (savedInstanceState != null) {
            // Restored before PhotoUtils is built below, so PhotoUtils gets the saved data object
            // rather than the fresh default.
            photoUtilsData = savedInstanceState.getParcelable("photoUtilsData");
            firm = savedInstanceState.getParcelable("firm");
        }
        photoUtils = new PhotoUtils(this, this, photoUtilsData);
        if (firm != null) {
            updateUI();
        } else {
            getFirm();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putParcelable("photoUtilsData", photoUtilsData);
        // prepareFirm copies the form into firm so unsaved edits survive; it is skipped before
        // loading because it writes into firm.
        if (firm != null)
            prepareFirm();
        outState.putParcelable("firm", firm);
        super.onSaveInstanceState(outState);
    }

    private void init() {
        initResideMenu();
        binding.countryCodePicker.registerCarrierNumberEditText(binding.editTextFirmPhone);
        binding.countryCodePicker.setTypeFace(Typeface.createFromAsset(getAssets(), "fonts/montserrat_light.otf"));
        // This default applies until a loaded phone sets its own code in updateUI.
        binding.countryCodePicker.setCountryForPhoneCode(Constants.DEFAULT_COUNTRY_CODE);
        binding.cardViewAvatar.setOnClickListener(view -> showPhotoPicker(imageViewProfile));
        binding.cardViewD2B2.setOnClickListener(view -> showPhotoPicker(imageViewD2B2));
        binding.layoutButton.setOnClickListener(this::updateFirmInfo);
        binding.layoutButtonPdf.setOnClickListener(this::getRentalAgreement);
        // The business certificate comes from a PDF stored in Application with no server call,
        // unlike the rental agreement.
        binding.businessCertificatePdf.setOnClickListener(view -> new PdfViewer(this, getString(R.string.business_certificate),
                "business_certificate.pdf", Application.getBusinessCertificatePdf(this)).show());
    }

    /**
     * getFirm answers with the bare firm JSON; one without a firstName counts as a failure.
     */
    private void getFirm() {
        CustomCallback<ResponseBody> callback = new CustomCallback<ResponseBody>(this, () -> getFirm(), false) {
            @Override
            public void onResponse(@NonNull Response<ResponseBody> response) {
                // The wheel stops on every outcome, before the body is inspected.
                runOnUiThread(() -> getAlerts().wheelingProcessStop());
                if (response.isSuccessful())
                    try {
                        ResponseBody body = response.body();
                        if (body != null) {
                            // The body is raw JSON parsed straight into Firm, not wrapped in a
                            // Wrapper like the other calls here.
                            Firm loaded = JsonConverter.fromJson(body.string(), Firm.class);
                            if (loaded != null && loaded.getFirstName() != null) {
                                // firm is assigned on the UI thread, where updateUI reads it.
                                runOnUiThread(() -> {
                                    firm = loaded;
                                    updateUI();
                                });
                                return;
                            }
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                // Reached on an HTTP error, an empty body, a parse exception or a firm without a
                // first name.
                runOnUiThread(() -> getAlerts().showUnknownMessage(false));
            }
        };
        getAlerts().wheelingProcessShow();
        zuppyRestApiService.getFirm(callback);
    }

    private void updateUI() {
        binding.textViewFirmName.setText(firm.getFirmName());
        binding.editTextFirstName.setText(firm.getFirstName());
        binding.editTextLastName.setText(firm.getLastName());
        binding.editTextMail.setText(firm.getEmail());
        binding.editTextFirmName.setText(firm.getFirmName());
        if (firm.getFirmPhone() != null) {
            // The stored phone is split into its local part and its country code, so the picker
            // and the field show them separately.
            binding.editTextFirmPhone.setText(firm.getFirmPhoneWithoutCountryCode(this));
            binding.countryCodePicker.setCountryForPhoneCode(firm.getFirmPhoneCountryCode(this));
        }
        binding.editTextIban.setText(firm.getIban());
        binding.editTextIbanOwner.setText(firm.getIbanOwnerName());
        binding.editTextTaxDep.setText(firm.getTaxDepartment());
        binding.editTextTaxNumber.setText(firm.getTaxId());
        binding.editTextAddress.setText(firm.getAddress());
        binding.editTextB2d2No.setText(firm.getB2d2No());
        binding.editTextB2d2Owner.setText(firm.getB2d2OwnerName());
        binding.editTextTravelAgency.setText(firm.getTravelAgency());
        binding.editTextTravelAgencyNo.setText(firm.getTravelAgencyNo());
        binding.editTextUetdsUser.setText(firm.getUetdsUsername());
        binding.editTextUetdsPass.setText(firm.getUetdsPassword());
        imageViewProfile.setDataSource(this, firm.getProfilePic());
        imageViewD2B2.setDataSource(this, firm.getB2d2());

        // Status 0 is an active account; unapproved (3) and rejected (4) show as passive.
        boolean active = firm.getStatus() != null && firm.getStatus() == Firm.STATUS_ACTIVE;
        binding.cardViewActive.setCardBackgroundColor(ContextCompat.getColor(this, active ? R.color.theme_color : R.color.white));
        binding.cardViewPassive.setCardBackgroundColor(ContextCompat.getColor(this, active ? R.color.white : R.color.disabled_button));
        binding.textViewPassiveText.setTextColor(ContextCompat.getColor(this, active ? R.color.black : R.color.white));
        // The passive explanation shows only when the account is not active, a null status
        // included.
        binding.layoutPassive.setVisibility(active ? View.GONE : View.VISIBLE);
    }

    /**
     * Copies the form into firm. Names are camel-cased as at registration and the phone gets the
     * picker's country code.
     */
    private void prepareFirm() {
        firm.setFirstName(Helper.toTitleCase(String.valueOf(binding.editTextFirstName.getText()).trim()));
        firm.setLastName(Helper.toTitleCase(String.valueOf(binding.editTextLastName.getText()).trim()));
        firm.setEmail(String.valueOf(binding.editTextMail.getText()).trim());
        firm.setFirmName(String.valueOf(binding.editTextFirmName.getText()).trim());
        // Helper.convertPhone joins the picker's selected code and the typed digits, and
        // invalidFieldMessage checks the result with isValidPhone.
        firm.setFirmPhone(Helper.convertPhone(binding.countryCodePicker.getSelectedCountryCode(), String.valueOf(binding.editTextFirmPhone.getText())));
        firm.setIban(String.valueOf(binding.editTextIban.getText()).trim());
        firm.setIbanOwnerName(String.valueOf(binding.editTextIbanOwner.getText()).trim());
        firm.setTaxDepartment(String.valueOf(binding.editTextTaxDep.getText()).trim());
        firm.setTaxId(String.valueOf(binding.editTextTaxNumber.getText()).trim());
        firm.setAddress(String.valueOf(binding.editTextAddress.getText()).trim());
        firm.setB2d2No(String.valueOf(binding.editTextB2d2No.getText()).trim());
        firm.setB2d2OwnerName(String.valueOf(binding.editTextB2d2Owner.getText()).trim());
        firm.setTravelAgency(String.valueOf(binding.editTextTravelAgency.getText()).trim());
        firm.setTravelAgencyNo(String.valueOf(binding.editTextTravelAgencyNo.getText()).trim());
        firm.setUetdsUsername(String.valueOf(binding.editTextUetdsUser.getText()).trim());
        firm.setUetdsPassword(String.valueOf(binding.editTextUetdsPass.getText()).trim());
        // Photos come from the image views, which hold server file names, not local files.
        firm.setProfilePic(imageViewProfile.getDataSource());
        firm.setB2d2(imageViewD2B2.getDataSource());
    }

    /**
     * The same checks, in the same order, as the firm's registration; null means the form is
     * complete.
     */
    private Integer invalidFieldMessage() {
        // The first failing check wins: with an empty first name and a bad email the result is
        // invalid_name only. The travel agency and UETDS fields are not checked, so they may stay
        // empty.
        if (firm.getProfilePic() == null) return R.string.please_upload_profile_pic;
        if (!Helper.isValidName(firm.getFirstName()) || !Helper.isValidName(firm.getLastName())) return R.string.invalid_name;
        if (!Helper.isValidEmail(firm.getEmail())) return R.string.invalid_email;
        if (Helper.isStringEmpty(firm.getFirmName())) return R.string.please_enter_firm_name;
        if (!Helper.isValidPhone(firm.getFirmPhone())) return R.string.please_enter_valid_firm_phone;
        if (!Helper.isValidName(firm.getIbanOwnerName())) return R.string.invalid_iban_owner;
        if (!Helper.isValidIban(firm.getIban())) return R.string.invalid_iban;
        if (Helper.isStringEmpty(firm.getTaxDepartment())) return R.string.please_enter_tax_dep;
        if (Helper.isStringEmpty(firm.getTaxId())) return R.string.please_enter_tax_number;
        // getAddress cannot be null here because prepareFirm stores a trimmed string; "  abc  "
        // trims to 3 characters and fails the minimum of 6.
        if (firm.getAddress().length() < 6) return R.string.please_enter_address;
        if (Helper.isStringEmpty(firm.getB2d2No())) return R.string.please_enter_b2d2_number;
        if (Helper.isStringEmpty(firm.getB2d2OwnerName())) return R.string.please_enter_b2d2_owner;
        if (firm.getB2d2() == null) return R.string.please_upload_your_b2d2;
        return null;
    }

    /**
     * Does nothing until the firm has loaded. On success the stored user takes the new name, mail,
     * photo and bank details, so the menu shows them, and the caller gets RESULT_OK.
     */
    private void updateFirmInfo(View view) {
        if (firm == null)
            return;
        // Validation runs on the copied values, so trimming and title-casing happen before the
        // checks.
        prepareFirm();
        Integer error = invalidFieldMessage();
        if (error != null) {
            // A failed check shows its message and nothing is sent.
            getAlerts().showErrorMessage(getString(error));
            return;
        }
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(this, () -> updateFirmInfo(view)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                runOnUiThread(() -> getAlerts().wheelingProcessStop());
                // Declared outside the try so a parsed wrapper with a non-success status reaches
                // showUnknownMessage; it stays null on an HTTP error or exception.
                Wrapper wrapper = null;
                if (response.isSuccessful())
                    try {
                        wrapper = response.body();
                        if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            runOnUiThread(() -> onFirmUpdated());
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                // An effectively final copy is required because the lambda captures it.
                Wrapper finalWrapper = wrapper;
                runOnUiThread(() -> getAlerts().showUnknownMessage(finalWrapper));
            }
        };
        callback.setLockViews(view);
        getAlerts().wheelingProcessShow();
        // The whole firm is sent, with its photos as the file names held in the image views.
        zuppyRestApiService.updateFirmInfo(callback, firm);
    }

    private void onFirmUpdated() {
        User user = Application.getUser(this);
        // Without a stored user, only the UETDS flag, the result and the success message still
        // happen.
        if (user != null) {
            user.setFirstname(firm.getFirstName());
            user.setLastName(firm.getLastName());
            user.setEmail(firm.getEmail());
            user.setProfilePic(firm.getProfilePic());
            user.setFirmName(firm.getFirmName());
            user.setIban(firm.getIban());
            user.setIbanOwnerName(firm.getIbanOwnerName());
            Application.setUser(this, user);
            Application.setOneSignalEmail(user);
        }
        // UETDS notifying is enabled only when both the username and the password are non-empty;
        // clearing either turns it off.
        Application.setCanNotifyUetdsForFirm(this, !Helper.isStringEmpty(firm.getUetdsUsername()) && !Helper.isStringEmpty(firm.getUetdsPassword()));
        // RESULT_OK is set before the message so it is in place when finish runs from the
        // message's callback.
        setResult(RESULT_OK, new Intent());
        getAlerts().showSuccessMessage(getString(R.string.your_profile_successfully_updated), () -> finish());
    }

    /**
     * A success without a file only stops the wheel, as on the driver profile screens.
     */
    private void getRentalAgreement(View view) {
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(this, () -> getRentalAgreement(view), false) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                runOnUiThread(() -> getAlerts().wheelingProcessStop());
                if (response.isSuccessful()) {
                    Wrapper wrapper = response.body();
                    // A success with a null file does nothing; a non-null empty file is passed on
                    // and reported by openRentalAgreement.
                    if (wrapper != null && wrapper.getData().getFile() != null) {
                        String file = wrapper.getData().getFile();
                        runOnUiThread(() -> openRentalAgreement(file));
                    }
                }
            }
        };
        callback.setLockViews(view);
        getAlerts().wheelingProcessShow();
        zuppyRestApiService.generateRentalAgreement(callback);
    }

    private void openRentalAgreement(String file) {
        // Any earlier viewer is closed first so only one agreement shows at a time.
        if (pdfViewer != null && pdfViewer.isShowing())
            pdfViewer.dismiss();
        if (Helper.isStringEmpty(file)) {
            getAlerts().showErrorMessage(getString(R.string.not_found_file));
            return;
        }
        // The agreement is shown from the server's file value, with null for the stored source
        // that the business certificate uses.
        pdfViewer = new PdfViewer(this, getString(R.string.vehicle_rental_agreement), file, null);
        pdfViewer.show();
    }

    private void showPhotoPicker(ZuppyImageView imageView) {
        // The dialog is tied to one image view, which comes back through takePhoto or selectPhoto
        // to PhotoUtils.
        PhotoPickDialogFragment fragment = PhotoPickDialogFragment.newInstance(imageView);
        fragment.show(getSupportFragmentManager(), fragment.getTag());
    }

    @Override
    public void takePhoto(ZuppyImageView imageView) {
        photoUtils.takePhoto(imageView);
    }

    @Override
    public void selectPhoto(ZuppyImageView imageView) {
        photoUtils.selectPhoto(imageView);
    }

    /**
     * Uploads the picked photo; the image slot takes the server's file name only after the upload
     * succeeds.
     */
    @Override
    public void selectedFile(File file, ZuppyImageView imageView) {
        zuppyRestApiService.fileUpload(new CustomCallback<Wrapper>(this, () -> selectedFile(file, imageView)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                if (response.isSuccessful())
                    try {
                        Wrapper wrapper = response.body();
                        if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            String uploaded = wrapper.getData().getFile();
                            // The image view keeps its old source until this runs, so a failed
                            // upload leaves the previous photo in place.
                            runOnUiThread(() -> imageView.setDataSource(self, uploaded));
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                runOnUiThread(() -> getAlerts().showErrorMessage(getString(R.string.photo_upload_fail)));
            }
        }, file);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // PhotoUtils turns the returned intent into a file; any failure is only logged.
            photoUtils.intentToFile(requestCode, data);
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a granted request with code 10 lets PhotoUtils continue; a denial does nothing
        // here.
        if (requestCode == 10 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            photoUtils.permissionAccepted();
    }
}
