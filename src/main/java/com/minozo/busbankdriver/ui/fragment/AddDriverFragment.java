/*
 * Shows a form for adding or editing a driver: names, identity number, email, phone with a country
 * picker, an optional HES code, five document photos and spoken languages. Its starting state
 * comes from the arguments built by newInstance, or from the saved state that onSaveInstanceState
 * writes by rebuilding a Driver from the form. Tapping a photo card opens PhotoPickDialogFragment;
 * PhotoUtils turns the camera or gallery result into a file, selectedFile uploads it, and the
 * server's filename is stored in the matching ZuppyImageView. Leaving the phone field asks the
 * server whether the number is taken and colors an indicator. Save, close and remove taps go to
 * the hosting DriversActivity, and getAddDriver builds a Driver from the current form.
 */
package com.minozo.busbankdriver.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.hbb20.CountryCodePicker;
import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.Driver;
import com.minozo.busbankdriver.model.Language;
import com.minozo.busbankdriver.model.Wrapper;
import com.minozo.busbankdriver.service.CustomCallback;
import com.minozo.busbankdriver.service.ZuppyRestApiService;
import com.minozo.busbankdriver.ui.activity.DriversActivity;
import com.minozo.busbankdriver.ui.dialog.LanguageSelectDialog;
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

import retrofit2.Response;

public class AddDriverFragment extends Fragment implements PhotoPickListener, PhotoUtils.PhotoUtilsListener {

    private final static String TAG = "AddDriverFragment";

    /**
     * Set in onAttach by a cast, so the host activity must be a DriversActivity.
     */
    private DriversActivity activity;

    /**
     * The driver given in the arguments or restored from saved state; a non-null id marks an
     * existing driver, and getAddDriver, the phone check and removal read that id from here.
     */
    private Driver driver = null;
    /**
     * The full language list with checked flags. The language dialog gets this same list, and
     * getAddDriver puts it into the Driver it builds.
     */
    private List<Language> languages = new ArrayList<>();
    private boolean isRemovable;

    /**
     * Read from Application each time the view is created; it controls both whether the HES views
     * are visible and whether the HES code is read and written.
     */
    private boolean hesCodeIsEnabled;

    private LanguageSelectDialog languageSelectDialog;

    private EditText editTextFirstName;
    private EditText editTextLastName;
    private EditText editTextIdentity;
    private EditText editTextPhone;
    private EditText editTextMail;
    private EditText editTextLangs;
    private TextView textViewHesCode;
    private EditText editTextHesCode;

    private ZuppyImageView imageViewDriverPhoto;
    private ZuppyImageView imageViewDriverLicense;
    private ZuppyImageView imageViewCriminal;
    private ZuppyImageView imageViewSrc;
    private ZuppyImageView imageViewPsycho;

    private CountryCodePicker countryCodePicker;

    /**
     * The fields validated together when the keyboard hides or the IME "next" action fires; phone
     * and HES code are not in this list.
     */
    private List<ZuppyEditText> editTextList;

    private View viewPhone;
    /**
     * The last converted phone number checked against the server. It skips repeat checks of an
     * unchanged number and stops a second "used" alert for it.
     */
    private String lastAlertPhone = "";

    private PhotoUtils photoUtils;
    /**
     * State handed to PhotoUtils and saved under "pu_data", so a pending photo request can resume
     * after the fragment is recreated.
     */
    private PhotoUtilsData photoUtilsData = new PhotoUtilsData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.activity = (DriversActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Drops these references once the fragment leaves its activity.
        photoUtils = null;
        driver = null;
        languages = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // getAddDriver also normalizes the form (title-cased names, a trimmed phone), and the
        // rebuilt driver keeps the old id, so after recreation onCreate restores it and
        // onCreateView refills the form from it.
        Driver driver = getAddDriver();
        outState.putParcelable("driver", driver);

        // Keeps the field in step with what was saved, so later id lookups still work.
        this.driver = driver;
        // The cast needs languages to be an ArrayList at runtime; otherwise it throws
        // ClassCastException.
        outState.putParcelableArrayList("driverLanguages", (ArrayList<? extends Parcelable>) languages);
        outState.putBoolean("isRemovable", isRemovable);
        outState.putParcelable("pu_data", photoUtilsData);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle data = null;
        // Saved state takes priority over the arguments, and photoUtilsData comes back only from
        // saved state, because newInstance never puts it in the arguments.
        if (savedInstanceState != null) {
            photoUtilsData = savedInstanceState.getParcelable("pu_data");
            data = savedInstanceState;
        } else if (getArguments() != null) {
            data = getArguments();
        }
        // Created before the early return, so PhotoUtils exists even when there is no data. In
        // that case driver stays null, languages stays empty and isRemovable stays false.
        photoUtils = new PhotoUtils(activity, this, photoUtilsData);
        if (data == null) return;
        driver = data.getParcelable("driver");
        languages = data.getParcelableArrayList("driverLanguages");
        isRemovable = data.getBoolean("isRemovable", false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_driver, container, false);


        viewPhone = view.findViewById(R.id.viewPhone);
        editTextFirstName = view.findViewById(R.id.editTextFirstName);
        editTextLastName = view.findViewById(R.id.editTextLastName);
        editTextIdentity = view.findViewById(R.id.editTextIdentity);
        editTextMail = view.findViewById(R.id.editTextMail);
        editTextPhone = view.findViewById(R.id.editTextPhone);
        countryCodePicker = view.findViewById(R.id.countryCodePicker);
        // Ties the picker to the phone field, so the picker works on the number typed there.
        countryCodePicker.registerCarrierNumberEditText(editTextPhone);

        Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/montserrat_light.otf");
        countryCodePicker.setTypeFace(customFont);
        // Default country; for an existing phone it is replaced further down by the driver's own
        // country code.
        countryCodePicker.setCountryForPhoneCode(Constants.DEFAULT_COUNTRY_CODE);

        editTextLangs = view.findViewById(R.id.editTextLangs);

        hesCodeIsEnabled = Application.getHesCodeIsEnabled(activity);

        textViewHesCode = view.findViewById(R.id.textViewHesCode);
        editTextHesCode = view.findViewById(R.id.editTextHesCode);

        textViewHesCode.setVisibility(hesCodeIsEnabled ? View.VISIBLE : View.GONE);
        editTextHesCode.setVisibility(hesCodeIsEnabled ? View.VISIBLE : View.GONE);

        // Built from ids only; setDataSource is later given the view in which to find and fill
        // each image.
        imageViewDriverPhoto = new ZuppyImageView(R.id.imageViewDriverPhoto);
        imageViewDriverLicense = new ZuppyImageView(R.id.imageViewDriverLicense);
        imageViewCriminal = new ZuppyImageView(R.id.imageViewCriminal);
        imageViewSrc = new ZuppyImageView(R.id.imageViewSrc);
        imageViewPsycho = new ZuppyImageView(R.id.imageViewPsycho);

        view.findViewById(R.id.cardViewDriverPhoto).setOnClickListener(this::onDriverPhotoClicked);
        view.findViewById(R.id.cardViewDriverLicense).setOnClickListener(this::onDriverLicenseClicked);
        view.findViewById(R.id.cardViewCriminal).setOnClickListener(this::onCriminalClicked);
        view.findViewById(R.id.cardViewSrc).setOnClickListener(this::onSrcClicked);
        view.findViewById(R.id.cardViewPsycho).setOnClickListener(this::onPsychoPhotoClicked);

        view.findViewById(R.id.layoutButton).setOnClickListener(this::onAddDriverClicked);
        view.findViewById(R.id.imageViewClose).setOnClickListener(this::onCloseClicked);
        view.findViewById(R.id.textViewRemove).setOnClickListener(this::onRemoveClicked);

        // The remove action is shown only when the caller allowed removal.
        if (!isRemovable) {
            view.findViewById(R.id.textViewRemove).setVisibility(View.GONE);
        }

        // Editing mode, a driver with an id, changes the heading. Each field that the driver, or
        // the form saved before recreation, already has is filled.
        if (driver != null) {
            if (driver.getId() != null)
                ((TextView) view.findViewById(R.id.textView9)).setText(getString(R.string.driver_detail));

            if (driver.getProfilePic() != null) {
                imageViewDriverPhoto.setDataSource(view, driver.getProfilePic());
            }
            if (driver.getFirstName() != null) {
                editTextFirstName.setText(driver.getFirstName());
            }
            if (driver.getLastName() != null) {
                editTextLastName.setText(driver.getLastName());
            }
            if (driver.getPhone() != null) {
                // The stored phone holds the country code, so it is split into the local part for
                // the field and the code for the picker.
                editTextPhone.setText(driver.getPhoneWithoutCountryCode(getContext()));
                countryCodePicker.setCountryForPhoneCode(driver.getPhoneCountryCode(getContext()));
            }
            if (driver.getIdentity() != null) {
                editTextIdentity.setText(driver.getIdentity());
            }
            if (driver.getEmail() != null) {
                editTextMail.setText(driver.getEmail());
            }
            if (driver.getDriverLicense() != null) {
                imageViewDriverLicense.setDataSource(view, driver.getDriverLicense());
            }
            if (driver.getCriminalReport() != null) {
                imageViewCriminal.setDataSource(view, driver.getCriminalReport());
            }
            if (driver.getSrc() != null) {
                imageViewSrc.setDataSource(view, driver.getSrc());
            }
            if (driver.getPsycho() != null) {
                imageViewPsycho.setDataSource(view, driver.getPsycho());
            }
            if (hesCodeIsEnabled) {
                if (driver.getHesCode() != null) {
                    editTextHesCode.setText(driver.getHesCode());
                }
            }
        }

        editTextList = Arrays.asList(
                new ZuppyEditText(getContext(), editTextFirstName, ZuppyEditText.InputType.name),
                new ZuppyEditText(getContext(), editTextLastName, ZuppyEditText.InputType.name),
                new ZuppyEditText(getContext(), editTextIdentity, ZuppyEditText.InputType.identity),
                new ZuppyEditText(getContext(), editTextMail, ZuppyEditText.InputType.email)
        );

        // Bound to the view's lifecycle owner, so the listener goes away when the view is
        // destroyed.
        KeyboardVisibilityEvent.setEventListener(activity, getViewLifecycleOwner(), this::onKeyboardVisibilityChanged);

        TextView.OnEditorActionListener onEditorActionListener = this::onEditorAction;

        editTextFirstName.setOnEditorActionListener(onEditorActionListener);
        editTextLastName.setOnEditorActionListener(onEditorActionListener);
        editTextIdentity.setOnEditorActionListener(onEditorActionListener);
        editTextPhone.setOnEditorActionListener(onEditorActionListener);
        // Losing focus on the phone field starts the server check in isDriverPhoneUsed.
        editTextPhone.setOnFocusChangeListener(this::onPhoneFocusChanged);

        view.findViewById(R.id.viewDialog).setOnClickListener(v -> this.onLanguagesClicked(v));

        // Same join as updateLanguagesText: with two checked languages named A and B, the field
        // shows "A, B"; with none checked it is empty.
        List<String> langs = new ArrayList<>();
        for (Language lang : languages) {
            if (lang.checked) {
                langs.add(lang.name);
            }
        }
        String joined = TextUtils.join(", ", langs);
        editTextLangs.setText(joined);

        return view;
    }

    /**
     * Uses the same bundle keys that onCreate reads and onSaveInstanceState writes. The list must
     * be an ArrayList because of the cast.
     */
    public static AddDriverFragment newInstance(Driver driver, List<Language> languages, boolean isRemovable) {
        AddDriverFragment fragment = new AddDriverFragment();
        Bundle args = new Bundle();

        args.putParcelableArrayList("driverLanguages", (ArrayList<? extends Parcelable>) languages);
        args.putParcelable("driver", driver);
        args.putBoolean("isRemovable", isRemovable);

        fragment.setArguments(args);
        return fragment;
    }

    private void isDriverPhoneUsed() {
        // The number is converted exactly as getAddDriver stores it, so the comparisons below are
        // against the stored form.
        String convertedPhone = Helper.convertPhone(countryCodePicker.getSelectedCountryCode(), String.valueOf(editTextPhone.getText()));
        if (!Helper.isValidPhone(convertedPhone)) return;
        // The check is skipped for an invalid number, for the number checked last, and for an
        // existing driver's unchanged own number.
        if (lastAlertPhone.equals(convertedPhone)) return;
        // If the edited driver has no phone, getPhone() returns null and the check goes on.
        if (driver != null && driver.getId() != null && convertedPhone.equals(driver.getPhone())) return;

        ZuppyRestApiService zuppyRestApiService = new ZuppyRestApiService(getContext());
        // The callback may run off the main thread, so every view change is posted with
        // runOnUiThread.
        zuppyRestApiService.isDriverPhoneUsed(new CustomCallback<Wrapper>(activity) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> wrapperResponse) {
                if (wrapperResponse.isSuccessful()) {
                    try {
                        Wrapper wrapper = wrapperResponse.body();
                        // A non-success HTTP code, a null body, a non-success status, or an
                        // exception while reading the data all fall through to the generic error
                        // message.
                        if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            final Boolean used = wrapper.getData().getUsed();
                            activity.runOnUiThread(() -> updatePhoneStatus(used, convertedPhone));
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                activity.runOnUiThread(this::showPhoneCheckError);
            }

            private void showPhoneCheckError() {
                activity.getAlerts().showErrorMessage(getString(R.string.failed_to_update_your_information));
            }

            private void updatePhoneStatus(Boolean used, String convertedPhone) {
                // A used number turns the indicator red and alerts at most once for that number; a
                // free one, or a null answer, turns it green. In both cases the number is
                // recorded.
                if (used != null && used) {
                    viewPhone.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.matte_red));
                    if (!lastAlertPhone.equals(convertedPhone)) {
                        activity.getAlerts().showErrorMessage(getString(R.string.used_driver, convertedPhone));
                    }
                } else {
                    viewPhone.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.green));
                }

                lastAlertPhone = convertedPhone;
            }
        }, convertedPhone);
    }

    /**
     * Called back by LanguageSelectDialog with a raw List whose elements must be Language, because
     * of the cast below.
     */
    private void updateLanguagesText(List languages) {
        List<String> langs = new ArrayList<>();
        for (Language lang : (List<Language>) languages) {
            if (lang.checked) {
                langs.add(lang.name);
            }
        }
        String joined = TextUtils.join(", ", langs);
        editTextLangs.setText(joined);
    }

    public Driver getAddDriver() {
        // Writes the trimmed, title-cased names back into the fields, so building the Driver also
        // changes what the user sees.
        editTextFirstName.setText(Helper.toTitleCase(String.valueOf(editTextFirstName.getText()).trim()));
        editTextLastName.setText(Helper.toTitleCase(String.valueOf(editTextLastName.getText()).trim()));

        String countryCode = countryCodePicker.getSelectedCountryCode();
        String _phone = String.valueOf(editTextPhone.getText());
        // For country code 90 a leading 0 is dropped from a "05" number: "05321234567" becomes
        // "5321234567", both in the field and before conversion.
        if (countryCode.equals("90") && _phone.startsWith("05")) {
            _phone = _phone.substring(1);
            editTextPhone.setText(_phone);
        }

        // A new Driver on every call. Photo fields take whatever the image views hold, such as
        // uploaded filenames, and the HES code stays unset when the feature is off.
        Driver driver = new Driver();
        driver.setFirstName(String.valueOf(editTextFirstName.getText()));
        driver.setLastName(String.valueOf(editTextLastName.getText()));
        driver.setIdentity(String.valueOf(editTextIdentity.getText()));
        driver.setPhone(Helper.convertPhone(countryCode, _phone));
        driver.setEmail(String.valueOf(editTextMail.getText()));

        driver.setProfilePic(imageViewDriverPhoto.getDataSource());
        driver.setDriverLicense(imageViewDriverLicense.getDataSource());
        driver.setCriminalReport(imageViewCriminal.getDataSource());
        driver.setSrc(imageViewSrc.getDataSource());
        driver.setPsycho(imageViewPsycho.getDataSource());
        driver.setLanguages(languages);

        // Copying the id keeps an edit tied to the existing driver; with no current driver, the id
        // stays unset.
        if (this.driver != null) {
            driver.setId(this.driver.getId());
        }

        if (hesCodeIsEnabled) {
            driver.setHesCode(String.valueOf(editTextHesCode.getText()));
        }

        return driver;
    }

    /**
     * Lets the Runnable below call selectedFile again with the same file and target view.
     */
    private void uploadSelectedFile(File file, ZuppyImageView imageView) {
        selectedFile(file, imageView);
    }

    @Override
    public void selectedFile(final File file, ZuppyImageView imageView) {
        ZuppyRestApiService zuppyRestApiService = new ZuppyRestApiService(getContext());
        // The Runnable given to CustomCallback sends the same file to the same image view again.
        zuppyRestApiService.fileUpload(new CustomCallback<Wrapper>(activity, () -> uploadSelectedFile(file, imageView)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> wrapperResponse) {
                if (wrapperResponse.isSuccessful()) {
                    try {
                        Wrapper wrapper = wrapperResponse.body();
                        if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            final String filename = wrapper.getData().getFile();
                            // The server's filename goes into the image view, so the next
                            // getAddDriver carries the uploaded file rather than a local path.
                            activity.runOnUiThread(() -> setUploadedPhoto(imageView, filename));
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                activity.runOnUiThread(this::showUploadError);
            }

            private void showUploadError() {
                activity.getAlerts().showErrorMessage(getString(R.string.photo_upload_fail));
            }

            private void setUploadedPhoto(ZuppyImageView imageView, String filename) {
                imageView.setDataSource(getView(), filename);
            }
        }, file);
    }

    @Override
    public void takePhoto(ZuppyImageView imageView) {
        photoUtils.takePhoto(imageView);
    }

    @Override
    public void selectPhoto(ZuppyImageView imageView) {
        photoUtils.selectPhoto(imageView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // PhotoUtils turns the camera or gallery result into a file; any exception is logged,
            // so a bad result does not crash the screen.
            photoUtils.intentToFile(requestCode, data);
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 10 is handled. PhotoUtils resumes only when the first permission is
        // granted, 0 being PackageManager.PERMISSION_GRANTED.
        if (requestCode == 10) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                photoUtils.permissionAccepted();
            }
        }
    }

    private void onDriverPhotoClicked(View v) {
        showPhotoPicker(imageViewDriverPhoto);
    }

    private void onDriverLicenseClicked(View v) {
        showPhotoPicker(imageViewDriverLicense);
    }

    private void onCriminalClicked(View v) {
        showPhotoPicker(imageViewCriminal);
    }

    private void onSrcClicked(View v) {
        showPhotoPicker(imageViewSrc);
    }

    private void onPsychoPhotoClicked(View v) {
        showPhotoPicker(imageViewPsycho);
    }

    /**
     * The dialog is given the target view, so takePhoto or selectPhoto can pass it on to
     * PhotoUtils and the upload lands in the right card.
     */
    private void showPhotoPicker(ZuppyImageView imageView) {
        PhotoPickDialogFragment photoPickDialogFragment = PhotoPickDialogFragment.newInstance(imageView);
        photoPickDialogFragment.show(getFragmentManager(), photoPickDialogFragment.getTag());
    }

    private void onAddDriverClicked(View view) {
        activity.addDriver(view);
    }

    private void onCloseClicked(View view) {
        activity.closeAddDriver();
    }

    private void onRemoveClicked(View view) {
        // Uses the id of the driver passed in; the remove action is visible only when isRemovable
        // was set.
        activity.deleteDriver(driver.getId(), view);
    }

    private void onKeyboardVisibilityChanged(boolean visibility) {
        // Validates each field in the list when the keyboard hides; nothing happens when it
        // appears.
        if (!visibility) {
            for (ZuppyEditText editText : editTextList) {
                editText.validate();
            }
        }
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Fires for any field with this listener, including phone, and always validates all four
        // listed fields.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            for (ZuppyEditText editText : editTextList) {
                editText.validate();
            }
        }
        // Returning false leaves the IME action unconsumed, so the default handling, such as
        // moving focus to the next field, still happens.
        return false;
    }

    private void onPhoneFocusChanged(View _v, boolean hasFocus) {
        if (hasFocus) {
            // Gaining focus resets the indicator to a neutral color until the next check sets it
            // red or green.
            viewPhone.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.indicator_color));
        } else {
            this.isDriverPhoneUsed();
        }
    }

    private void onLanguagesClicked(View v) {
        // Any earlier dialog is dismissed if it is still showing and then dropped, so at most one
        // language dialog is open.
        if (languageSelectDialog != null) {
            if (languageSelectDialog.isShowing()) {
                languageSelectDialog.dismiss();
                languageSelectDialog.cancel();
                languageSelectDialog = null;
            }
            languageSelectDialog = null;
        }

        // The dialog gets the shared languages list and reports back through updateLanguagesText,
        // which redraws the joined names.
        languageSelectDialog = new LanguageSelectDialog(activity, this::updateLanguagesText, languages);
        languageSelectDialog.show();
    }

}
