/*
 * Collects a firm's registration details from a form of text fields, a country code picker and one
 * image field. getRegisterFirm and onSaveInstanceState both copy the inputs into the shared Firm
 * through prepareUser. onCreate restores that Firm and the photo helper state from a saved bundle,
 * and onCreateView writes any non-null restored values back into the fields. Tapping the image
 * card opens a picker dialog, and the PhotoPickListener methods selectPhoto and takePhoto hand the
 * request to PhotoUtils. A file delivered to selectedFile is uploaded at once; on success the
 * returned file reference becomes the image view's data source, which prepareUser later copies
 * into the Firm.
 */
package com.minozo.busbankdriver.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.hbb20.CountryCodePicker;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.Firm;
import com.minozo.busbankdriver.model.Wrapper;
import com.minozo.busbankdriver.service.CustomCallback;
import com.minozo.busbankdriver.service.ZuppyRestApiService;
import com.minozo.busbankdriver.ui.activity.BaseActivity;
import com.minozo.busbankdriver.ui.widget.PhotoPickDialogFragment;
import com.minozo.busbankdriver.ui.widget.PhotoPickListener;
import com.minozo.busbankdriver.ui.widget.ZuppyImageView;
import com.minozo.busbankdriver.utils.Constants;
import com.minozo.busbankdriver.utils.Helper;
import com.minozo.busbankdriver.utils.Logger;
import com.minozo.busbankdriver.utils.PhotoUtils;
import com.minozo.busbankdriver.utils.PhotoUtilsData;

import java.io.File;

import retrofit2.Response;

/**
 * Form page for the firm's details. The host reads the input through getRegisterFirm. The image
 * field is uploaded as soon as a photo is picked, and the view keeps the file reference the server
 * returns.
 */
public class RegisterCompanyInformation extends Fragment implements PhotoPickListener, PhotoUtils.PhotoUtilsListener {

    private final static String TAG = "RegisterCompanyInformation";
    /**
     * Host activity, cast in onAttach; used for PhotoUtils, the upload callback, posting to the UI
     * thread and the error alert.
     */
    private BaseActivity baseActivity;
    private EditText editTextCompanyName, editTextPhone, editTextIban, editTextIbanOwner, editTextCompanyAddress, editTextTaxNumber, editTextTaxDep, editTextUetdsUser, editTextUetdsPass, editTextB2d2No, editTextB2d2Owner, editTextTravelAgencyNo, editTextTravelAgency;

    private ZuppyImageView imageViewD2B2;
    private CountryCodePicker countryCodePicker;

    /**
     * Form contents as a Firm; null until prepareUser first runs or a saved bundle restores it,
     * after which the same object is refilled on every call.
     */
    private Firm data;
    private PhotoUtils photoUtils;
    /**
     * Photo helper state; replaced by the saved copy in onCreate and written out in
     * onSaveInstanceState, so PhotoUtils gets it again after recreation.
     */
    private PhotoUtilsData photoUtilsData = new PhotoUtilsData();

    private void onD2B2CardClicked(View v) {
        showPhotoPicker(imageViewD2B2);
    }


    /**
     * Retry target for the upload callback: re-runs selectedFile with the same file and image
     * view, which starts a fresh upload request.
     */
    private void retrySelectedFile(File file, ZuppyImageView view) {
        selectedFile(file, view);
    }


    public RegisterCompanyInformation() {
    }

    public static RegisterCompanyInformation newInstance() {
        return new RegisterCompanyInformation();
    }

    /**
     * Overwrites every field of the Firm from the current inputs, so it needs onCreateView to have
     * run. Only the IBAN and its owner name are trimmed; the rest are stored as typed, and an
     * empty field gives an empty string.
     */
    private void prepareUser() {
        if (data == null)
           data = new Firm();

        data.setFirmName(String.valueOf(editTextCompanyName.getText()));
        String countryCode = countryCodePicker.getSelectedCountryCode();
        String phone = String.valueOf(editTextPhone.getText());
        // The phone is stored as one value built by Helper.convertPhone from the picker's selected
        // country code and the typed number.
        data.setFirmPhone(Helper.convertPhone(countryCode, phone));
        data.setIban(String.valueOf(editTextIban.getText()).trim());
        data.setIbanOwnerName(String.valueOf(editTextIbanOwner.getText()).trim());
        data.setAddress(String.valueOf(editTextCompanyAddress.getText()));
        data.setTaxId(String.valueOf(editTextTaxNumber.getText()));
        data.setTaxDepartment(String.valueOf(editTextTaxDep.getText()));

        // The image field takes whatever data source the view holds, which after a successful
        // upload is the file reference from the server.
        data.setB2d2(imageViewD2B2.getDataSource());

        data.setB2d2No(String.valueOf(editTextB2d2No.getText()));
        data.setB2d2OwnerName(String.valueOf(editTextB2d2Owner.getText()));
        data.setTravelAgency(String.valueOf(editTextTravelAgency.getText()));
        data.setTravelAgencyNo(String.valueOf(editTextTravelAgencyNo.getText()));

        data.setUetdsUsername(String.valueOf(editTextUetdsUser.getText()));
        data.setUetdsPassword(String.valueOf(editTextUetdsPass.getText()));
    }

    private void showPhotoPicker(ZuppyImageView imageView) {
        PhotoPickDialogFragment fragment = PhotoPickDialogFragment.newInstance(imageView);
        fragment.show(getFragmentManager(), fragment.getTag());
    }



    /**
     * Refreshes the shared Firm from the form before returning it, so the caller sees the latest
     * input; once created, the same instance is returned each time.
     */
    public Firm getRegisterFirm() {
        prepareUser();
        return data;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Turns the activity result into a file through PhotoUtils; any exception is logged
            // and not rethrown.
            photoUtils.intentToFile(requestCode, data);
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other context fails this cast.
        this.baseActivity = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // The Firm restored here is what onCreateView later writes back into the fields.
            photoUtilsData = (PhotoUtilsData) savedInstanceState.getParcelable("pu_data");
            data = savedInstanceState.getParcelable("data");
        }

        // Built after the restore so it receives the saved photo state.
        photoUtils = new PhotoUtils(baseActivity, this, photoUtilsData);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_register_company_information, container, false);

        editTextCompanyName = view.findViewById(R.id.editTextCompanyName);
        editTextPhone = view.findViewById(R.id.editTextPhone);
        countryCodePicker =  view.findViewById(R.id.countryCodePicker);
        countryCodePicker.registerCarrierNumberEditText(editTextPhone);
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/montserrat_light.otf");
        countryCodePicker.setTypeFace(tf);
        // Sets the default country; a restored phone below replaces it with its own country code.
        countryCodePicker.setCountryForPhoneCode(Constants.DEFAULT_COUNTRY_CODE);

        editTextIban = view.findViewById(R.id.editTextIban);
        editTextIbanOwner = view.findViewById(R.id.editTextIbanOwner);
        editTextTaxDep = view.findViewById(R.id.editTextTaxDep);
        editTextTaxNumber = view.findViewById(R.id.editTextTaxNumber);
        editTextCompanyAddress = view.findViewById(R.id.editTextCompanyAddress);
        editTextB2d2No = view.findViewById(R.id.editTextB2d2No);
        editTextB2d2Owner = view.findViewById(R.id.editTextB2d2Owner);
        editTextTravelAgencyNo = view.findViewById(R.id.editTextTravelAgencyNo);
        editTextTravelAgency = view.findViewById(R.id.editTextTravelAgency);
        editTextUetdsUser = view.findViewById(R.id.editTextUetdsUser);
        editTextUetdsPass = view.findViewById(R.id.editTextUetdsPass);

        imageViewD2B2 = new ZuppyImageView(R.id.imageViewD2B2);
        view.findViewById(R.id.cardViewD2B2).setOnClickListener(this::onD2B2CardClicked);

        // Restored values are written only when non-null, so missing ones leave the empty fields
        // as they are.
        if(data!=null)
        {
            if(data.getFirmName()!=null)
                editTextCompanyName.setText(data.getFirmName());
            if(data.getFirmPhone()!=null)
            {
                // The stored phone is split back into the local number for the field and its
                // country code for the picker.
                editTextPhone.setText(data.getFirmPhoneWithoutCountryCode(getContext()));
                countryCodePicker.setCountryForPhoneCode(data.getFirmPhoneCountryCode(getContext()));
            }
            if(data.getIban()!=null)
                editTextIban.setText(data.getIban());
            if(data.getIbanOwnerName()!=null)
                editTextIbanOwner.setText(data.getIbanOwnerName());
            if(data.getAddress()!=null)
                editTextCompanyAddress.setText(data.getAddress());
            if(data.getTaxId()!=null)
                editTextTaxNumber.setText(data.getTaxId());
            if(data.getTaxDepartment()!=null)
                editTextTaxDep.setText(data.getTaxDepartment());
            if(data.getUetdsUsername()!=null)
                editTextUetdsUser.setText(data.getUetdsUsername());
            if(data.getUetdsPassword()!=null)
                editTextUetdsPass.setText(data.getUetdsPassword());
            if(data.getB2d2No()!=null)
                editTextB2d2No.setText(data.getB2d2No());
            if(data.getB2d2OwnerName()!=null)
                editTextB2d2Owner.setText(data.getB2d2OwnerName());
            if(data.getTravelAgency()!=null)
                editTextTravelAgency.setText(data.getTravelAgency());
            if(data.getTravelAgencyNo()!=null)
                editTextTravelAgencyNo.setText(data.getTravelAgencyNo());
            if(data.getB2d2()!=null)
                imageViewD2B2.setDataSource(view, data.getB2d2());

        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, releasing the helper that was given the host activity.
        photoUtils = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 10 is handled. A grant needs at least one result with the first one
        // granted; an empty result array counts as refused.
        switch (requestCode) {
            case 10: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    photoUtils.permissionAccepted();
                }
                break;
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putParcelable("pu_data", photoUtilsData);
        // The form is copied into the Firm first, so edits made since the last getRegisterFirm
        // call are saved too.
        prepareUser();
        outState.putParcelable("data", data);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void selectPhoto(ZuppyImageView iv) {
        photoUtils.selectPhoto(iv);
    }

    @Override
    public void selectedFile(final File file, final ZuppyImageView imageView) {
        // Each call starts a new upload of the file; the lambda given to CustomCallback lets the
        // same upload be run again through retrySelectedFile.
        new ZuppyRestApiService(getContext()).fileUpload(new CustomCallback<Wrapper>(baseActivity, () -> retrySelectedFile(file, imageView)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                if (response.isSuccessful()) {
                    try {
                        Wrapper wrapper = response.body();
                        // Success needs an HTTP success code, a body, and a status equal to
                        // Constants.CODE_SUCCESS; any exception while reading, such as a missing
                        // status or data, is logged and falls through to the error message.
                        if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            String url = wrapper.getData().getFile();
                            // View work is posted to the UI thread; the reference is set on the
                            // same image view the file came with.
                            RegisterCompanyInformation.this.baseActivity.runOnUiThread(() -> setUploadedImage(imageView, url));
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }

                // Every path that did not return above ends here and shows the failure alert.
                RegisterCompanyInformation.this.baseActivity.runOnUiThread(this::showUploadError);
            }

            private void setUploadedImage(ZuppyImageView imageView, String file) {
                View view = RegisterCompanyInformation.this.getView();
                // The upload can finish after the fragment has left the screen, so the result is
                // dropped when it is no longer added or has no view.
                if (!RegisterCompanyInformation.this.isAdded() || view == null)
                    return;
                imageView.setDataSource(view, file);
            }

            private void showUploadError() {
                // getString and the alert need an attached fragment, so the message is skipped
                // once it is removed.
                if (!RegisterCompanyInformation.this.isAdded())
                    return;
                RegisterCompanyInformation.this.baseActivity.getAlerts().showErrorMessage(RegisterCompanyInformation.this.getString(R.string.photo_upload_fail));
            }
        }, file);
    }

    @Override
    public void takePhoto(ZuppyImageView iv) {
        photoUtils.takePhoto(iv);
    }


}
