/*
 * Form for a firm's first name, last name, email and profile photo, read back as a Firm through
 * getRegisterFirm. Each field is wrapped in a ZuppyEditText that validates all three when the
 * keyboard hides or when Next is pressed on a name field. Tapping the photo card opens
 * PhotoPickDialogFragment, and the pick is forwarded to PhotoUtils. The resulting file comes back
 * through selectedFile and is uploaded, and the file value returned by the server becomes the
 * image's data source. Field text, photo source and PhotoUtilsData are written to the saved state
 * and restored in onCreate and onCreateView.
 */
package com.minozo.busbankdriver.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.Firm;
import com.minozo.busbankdriver.model.Wrapper;
import com.minozo.busbankdriver.service.CustomCallback;
import com.minozo.busbankdriver.service.ZuppyRestApiService;
import com.minozo.busbankdriver.ui.activity.BaseActivity;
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
import java.util.Arrays;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import retrofit2.Response;

public class FirmInfoFragment extends Fragment
        implements PhotoPickListener, PhotoUtils.PhotoUtilsListener {
    private static final String TAG = "FirmInfoFragment";
    private BaseActivity activity;
    private ZuppyImageView imageViewFirmPhoto;
    private EditText editTextFirstName;
    private EditText editTextLastName;
    private EditText editTextMail;
    private List<ZuppyEditText> editTextList;
    /**
     * Staging copies of the form that carry its values across recreation. prepareFirm refreshes
     * them from the views before they are saved or used.
     */
    private String firm_first_name;
    private String firm_last_name;
    private String firm_email;
    private String firm_profilePic;
    private PhotoUtils photoUtils;
    /**
     * Non-null default for a first creation. The same object is handed to PhotoUtils, so the photo
     * flow's progress is what gets saved under "pu_data".
     */
    private PhotoUtilsData photoUtilsData = new PhotoUtilsData();


    private void onPhotoCardClicked(View v) {
        showPhotoPicker(imageViewFirmPhoto);
    }

    // ---------------- keyboard events ------------------

    private void onKeyboardVisibilityChanged(boolean visible) {
        //validate fields when keyboard is hidden
        if (!visible)
            for (ZuppyEditText mt : editTextList)
                mt.validate();
    }

    /**
     * Validates all three fields, not only the one being left. Returning false leaves the event
     * unconsumed, so the default Next behaviour still runs.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            for (ZuppyEditText mt : editTextList) {
                mt.validate();
            }
        }
        return false;
    }

    public static FirmInfoFragment newInstance() {
        return new FirmInfoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoUtilsData = savedInstanceState.getParcelable("pu_data");
            firm_first_name = savedInstanceState.getString("firmFirstName");
            firm_last_name = savedInstanceState.getString("firmLastName");
            firm_email = savedInstanceState.getString("firmEmail");
            firm_profilePic = savedInstanceState.getString("firmProfilePic");
        }
        // onAttach runs before onCreate, so activity is already set here. photoUtilsData is the
        // saved copy after recreation.
        photoUtils = new PhotoUtils(activity, this, photoUtilsData);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_firm_info, container, false);

        // Built from a resource id rather than a found view, and the root view is passed along
        // with each setDataSource call.
        imageViewFirmPhoto = new ZuppyImageView(R.id.imageViewFirmPhoto);
        editTextFirstName = view.findViewById(R.id.editTextFirstName);
        editTextLastName = view.findViewById(R.id.editTextLastName);
        editTextMail = view.findViewById(R.id.editTextMail);

        //on photo card view clicked
        view.findViewById(R.id.cardViewFirmPhoto).setOnClickListener(v -> onPhotoCardClicked(v));

        //initialize validation
        editTextList = Arrays.asList(
                new ZuppyEditText(getContext(), editTextFirstName, ZuppyEditText.InputType.name),
                new ZuppyEditText(getContext(), editTextLastName, ZuppyEditText.InputType.name),
                new ZuppyEditText(getContext(), editTextMail, ZuppyEditText.InputType.email)
        );
        // ---------------- keyboard event listeners ---------------
        //keyboard showed/hidden event
        KeyboardVisibilityEvent.setEventListener(
                activity, getViewLifecycleOwner(), visible -> onKeyboardVisibilityChanged(visible));
        //on keyboard next or send button click
        TextView.OnEditorActionListener keyboardButtonOnClickListener = this::onEditorAction;
        // Only the two name fields get this listener, so pressing Next on the email field triggers
        // no validation from here.
        editTextFirstName.setOnEditorActionListener(keyboardButtonOnClickListener);
        editTextLastName.setOnEditorActionListener(keyboardButtonOnClickListener);

        //restore instance state
        if (firm_profilePic != null) imageViewFirmPhoto.setDataSource(view, firm_profilePic);
        // After recreation these hold the title-cased values that prepareFirm wrote before saving.
        // On a first creation they are null, and the layout's defaults stay.
        if (firm_first_name != null) editTextFirstName.setText(firm_first_name);
        if (firm_last_name != null) editTextLastName.setText(firm_last_name);
        if (firm_email != null) editTextMail.setText(firm_email);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Released along with the host; a new PhotoUtils is created only in onCreate.
        photoUtils = null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException for a host that is not a BaseActivity. This reference feeds
        // PhotoUtils, the keyboard listener and the upload callbacks, and it is not cleared on
        // detach.
        activity = (BaseActivity) context;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 10 with a granted first permission continues the photo flow. A denial,
        // or an empty result array such as a cancelled request gives, does nothing.
        if (requestCode == 10
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            photoUtils.permissionAccepted();
        }
    }

    @Override
    public void selectPhoto(ZuppyImageView imageView) {
        // PhotoPickListener callbacks from the picker dialog are passed straight on to PhotoUtils.
        photoUtils.selectPhoto(imageView);
    }

    @Override
    public void takePhoto(ZuppyImageView imageView) {
        photoUtils.takePhoto(imageView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // Every activity result is handed to PhotoUtils with its request code. Any exception
            // it throws is logged and otherwise ignored.
            photoUtils.intentToFile(requestCode, data);
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putParcelable("pu_data", photoUtilsData);
        // prepareFirm also writes the trimmed, Helper.toTitleCase-converted names back into the
        // fields, so saving state changes the visible text.
        prepareFirm();
        outState.putString("firmFirstName", firm_first_name);
        outState.putString("firmLastName", firm_last_name);
        outState.putString("firmEmail", firm_email);
        outState.putString("firmProfilePic", firm_profilePic);
        super.onSaveInstanceState(outState);
    }

    private void showPhotoPicker(ZuppyImageView imageView) {
        PhotoPickDialogFragment dialogFragment = PhotoPickDialogFragment.newInstance(imageView);
        // Uses the manager that holds this fragment, so the dialog is shown alongside it rather
        // than as a child fragment.
        dialogFragment.show(getFragmentManager(), dialogFragment.getTag());
    }

    /**
     * Passed to CustomCallback as a lambda that starts the whole upload again with the same file
     * and image view.
     */
    private void applySelectedFile(File file, ZuppyImageView imageView) {
        selectedFile(file, imageView);
    }

    @Override
    public void selectedFile(File file, ZuppyImageView imageView) {
        //upload photo to server
        new ZuppyRestApiService(getContext())
                .fileUpload(new CustomCallback<Wrapper>(activity, () -> applySelectedFile(file, imageView)) {

                    @Override
                    public void onResponse(@NonNull Response<Wrapper> response) {
                        if (response.isSuccessful()) {
                            try {
                                Wrapper wrapper = response.body();
                                // Success needs an HTTP success code, a body, and a status equal
                                // to Constants.CODE_SUCCESS. Anything else, including an exception
                                // while reading the data, falls through to the error alert below.
                                if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                                    String file = wrapper.getData().getFile();

                                    // The activity field is not cleared on detach, so a late
                                    // response can still post here. That is why both UI actions
                                    // check isAdded again before touching the fragment.
                                    if (FirmInfoFragment.this.activity != null) {
                                        FirmInfoFragment.this.activity.runOnUiThread(() -> applyUploadedPhoto(imageView, file));
                                    }
                                    // Returning here skips the error alert below.
                                    return;
                                }
                            } catch (Exception e) {
                                Logger.e(FirmInfoFragment.TAG, e);
                            }
                        }
                        if (FirmInfoFragment.this.activity != null) {
                            FirmInfoFragment.this.activity.runOnUiThread(() -> showPhotoUploadError());
                        }
                    }

                    private void showPhotoUploadError() {
                        //if the photo could not be uploaded, notify user
                        if (!FirmInfoFragment.this.isAdded()) return;
                        FirmInfoFragment.this.activity.getAlerts().showErrorMessage(
                                FirmInfoFragment.this.getString(R.string.photo_upload_fail));
                    }

                    private void applyUploadedPhoto(ZuppyImageView imageView, String file) {
                        View view = FirmInfoFragment.this.getView();
                        // By the time the upload finishes the fragment may be gone or its view
                        // destroyed, and the image is then left as it was.
                        if (!FirmInfoFragment.this.isAdded() || view == null) return;
                        imageView.setDataSource(view, file);
                    }

                }, file);
    }

    /**
     * Trims and title-cases both names and writes them back to the fields. Then it copies all
     * three fields and the photo source into the staging strings; the email is copied as typed.
     */
    private void prepareFirm() {
        String firstName = Helper.toTitleCase(String.valueOf(editTextFirstName.getText()).trim());
        editTextFirstName.setText(firstName);
        String lastName = Helper.toTitleCase(String.valueOf(editTextLastName.getText()).trim());
        editTextLastName.setText(lastName);

        firm_first_name = String.valueOf(editTextFirstName.getText());
        firm_last_name = String.valueOf(editTextLastName.getText());
        firm_email = String.valueOf(editTextMail.getText());
        firm_profilePic = imageViewFirmPhoto.getDataSource();
    }

    /**
     * Each call re-reads the current views, so onCreateView must have run. Validation results are
     * not checked here.
     */
    public Firm getRegisterFirm() {
        prepareFirm();

        Firm firm = new Firm();
        firm.setEmail(firm_email);
        firm.setFirstName(firm_first_name);
        firm.setLastName(firm_last_name);
        firm.setProfilePic(firm_profilePic);

        return firm;
    }

}
