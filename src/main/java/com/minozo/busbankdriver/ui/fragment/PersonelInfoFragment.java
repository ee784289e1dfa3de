/*
 * Shows and edits a driver's personal details (name, identity, email, IBAN fields, spoken
 * languages) along with five document photos. onCreate rebuilds a Driver, the language list, the
 * user type and the photo state from saved state or arguments, and onCreateView fills the views
 * from them. Tapping a document card opens a picker; the chosen file is uploaded and the returned
 * URL is set on the matching image view. prepareUser copies the form back into the Driver, both
 * before state is saved and inside getUser, so readers always get the current input.
 */
package com.minozo.busbankdriver.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import androidx.fragment.app.Fragment;

import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.Driver;
import com.minozo.busbankdriver.model.Language;
import com.minozo.busbankdriver.model.User;
import com.minozo.busbankdriver.model.Wrapper;
import com.minozo.busbankdriver.service.CustomCallback;
import com.minozo.busbankdriver.service.ZuppyRestApiService;
import com.minozo.busbankdriver.ui.activity.BaseActivity;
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

/**
 * Implements both listener interfaces: picker choices (selectPhoto, takePhoto) are forwarded to
 * PhotoUtils together with the target image view, and selectedFile receives a finished file for
 * upload.
 */
public class PersonelInfoFragment extends Fragment implements PhotoPickListener, PhotoUtils.PhotoUtilsListener {
    private static final String TAG="PersonelInfoFragment";
    private EditText editTextFirstName, editTextLastName, editTextIdentity, editTextMail, editTextLangs, editTextIban, editTextIbanOwner;
    /**
     * Wraps six of the text fields for validation; editTextLangs is left out because it only
     * displays the checked language names.
     */
    private List<ZuppyEditText> editTextList;
    /**
     * Starts as the Driver from arguments or saved state and stays null if neither holds one,
     * until prepareUser creates a fresh Driver.
     */
    private Driver user;
    private ZuppyImageView imageViewSrc, imageViewDriverLicense, imageViewCriminal, imageViewDriverPhoto, imageViewPsycho;

    /**
     * The full language list with checked flags; it is handed to the selection dialog, shown as
     * text and stored in the Driver.
     */
    private List<Language> userLanguages;

    private BaseActivity activity;
    private PhotoUtils photoUtils;
    /**
     * Replaced by the saved parcel on restore, and it must be assigned before PhotoUtils is
     * constructed with it in onCreate.
     */
    private PhotoUtilsData photoUtilsData = new PhotoUtilsData();
    private LanguageSelectDialog languageSelectDialog;
    /**
     * Value 2 hides the IBAN fields; it is 0 when no bundle sets it.
     */
    private int  userType;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity or this cast throws; the reference is needed for
        // PhotoUtils, upload callbacks and error alerts.
        this.activity = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = null;

        // Saved state wins over arguments because onSaveInstanceState writes the same keys with
        // the values the user has edited.
        if (savedInstanceState != null) {
            photoUtilsData = savedInstanceState.getParcelable("pu_data");
            bundle = savedInstanceState;
        }

        else if (getArguments() != null) {
            bundle = getArguments();
        }
        // Built before the early return so photo picking still works without any bundle.
        photoUtils = new PhotoUtils(activity, this, photoUtilsData);

        if (bundle==null){
            return;
        }
            // The "user" entry is a User when it comes from newInstance and a Driver when it comes
            // from onSaveInstanceState; any other content leaves user null.
            Object userObj = bundle.getParcelable("user");
            if(userObj instanceof User){
                User serveredUser = bundle.getParcelable("user");
                // Only the fields listed below are copied from the User into the new Driver.
                Driver driver = new Driver();
                driver.setFirstName(serveredUser.getFirstName());
                driver.setLastName(serveredUser.getLastName());
                driver.setIdentity(serveredUser.getIdentity());
                driver.setEmail(serveredUser.getEmail());
                driver.setIban(serveredUser.getIban());
                driver.setIbanOwnerName(serveredUser.getIbanOwnerName());
                driver.setProfilePic(serveredUser.getProfilePic());
                driver.setDriverLicense(serveredUser.getDriverLicense());
                driver.setCriminalReport(serveredUser.getCriminalReport());
                driver.setSrc(serveredUser.getSrc());
                driver.setPsycho(serveredUser.getPsycho());
                driver.setLanguages(serveredUser.getLanguages());
                user = driver;
            } else if (userObj instanceof Driver){
                user = (Driver) userObj;
            }
            userLanguages = bundle.getParcelableArrayList("userLanguages");
            // Bundle.getInt returns 0 when the key is absent.
            userType = bundle.getInt("userType");

            // Falls back to the application-wide language list when none was passed or saved.
            if(userLanguages==null){
                userLanguages = Application.getLanguages(getContext());
            }

            }


    public static PersonelInfoFragment newInstance(int driverOrBus, User user, List<Language> userLanguages) {

        PersonelInfoFragment fragment= new PersonelInfoFragment();
        Bundle bundle = new Bundle();
        // userLanguages must be an ArrayList or null, otherwise this cast throws
        // ClassCastException; driverOrBus is stored as the userType.
        bundle.putParcelableArrayList("userLanguages", (ArrayList<? extends Parcelable>) userLanguages);
        bundle.putParcelable("user", user);
        bundle.putInt("userType", driverOrBus);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_personel_info, container, false);
        editTextFirstName = root.findViewById(R.id.editTextFirstName);
        editTextLastName = root.findViewById(R.id.editTextLastName);
        editTextIdentity = root.findViewById(R.id.editTextIdentity);
        editTextMail = root.findViewById(R.id.editTextMail);
        editTextLangs = root.findViewById(R.id.editTextLangs);

        editTextIban = root.findViewById(R.id.editTextIban);
        editTextIbanOwner = root.findViewById(R.id.editTextIbanOwner);

        // user type 2 has no IBAN fields
        if(userType== 2){
            root.findViewById(R.id.editTextIbanLabel).setVisibility(View.GONE);
            root.findViewById(R.id.editTextIbanOwnerLabel).setVisibility(View.GONE);
            editTextIban.setVisibility(View.GONE);
            editTextIbanOwner.setVisibility(View.GONE);
            editTextMail.setNextFocusForwardId(R.id.viewDialog);
        }


        // Built from view ids only; each is tied to the layout later through setDataSource(root,
        // ...).
        imageViewDriverPhoto = new ZuppyImageView(R.id.imageViewDriverPhoto);
        imageViewDriverLicense = new ZuppyImageView(R.id.imageViewDriverLicense);
        imageViewCriminal = new ZuppyImageView(R.id.imageViewCriminal);
        imageViewSrc = new ZuppyImageView(R.id.imageViewSrc);
        imageViewPsycho = new ZuppyImageView(R.id.imageViewPsycho);



        root.findViewById(R.id.cardViewDriverPhoto).setOnClickListener(this::pickDriverPhoto);
        root.findViewById(R.id.cardViewDriverLicense).setOnClickListener(this::pickDriverLicense);
        root.findViewById(R.id.cardViewCriminal).setOnClickListener(this::pickCriminalReport);
        root.findViewById(R.id.cardViewSrc).setOnClickListener(this::pickSrcDocument);
        root.findViewById(R.id.cardViewPsycho).setOnClickListener(this::pickPsychoReport);



        // Arrays.asList gives a fixed-size list, so fields can't be added to it later.
        editTextList = Arrays.asList(
                new ZuppyEditText(getContext(), editTextFirstName, ZuppyEditText.InputType.name),
                new ZuppyEditText(getContext(), editTextLastName, ZuppyEditText.InputType.name),
                new ZuppyEditText(getContext(), editTextIdentity, ZuppyEditText.InputType.identity),
                new ZuppyEditText(getContext(), editTextIban, ZuppyEditText.InputType.text),
                new ZuppyEditText(getContext(), editTextIbanOwner, ZuppyEditText.InputType.name),
                new ZuppyEditText(getContext(), editTextMail, ZuppyEditText.InputType.email)
        );

        if (activity!=null){
            // Closing the keyboard triggers validation of every listed field; the listener is
            // bound to the view lifecycle owner rather than the fragment.
            KeyboardVisibilityEvent.setEventListener(activity, getViewLifecycleOwner(), this::onKeyboardVisibilityChanged);
        }

        // Only these three fields get the editor listener, but pressing Next in any of them
        // validates all six.
        TextView.OnEditorActionListener editorActionListener = this::onEditorAction;
        editTextFirstName.setOnEditorActionListener(editorActionListener);
        editTextLastName.setOnEditorActionListener(editorActionListener);
        editTextIdentity.setOnEditorActionListener(editorActionListener);

        root.findViewById(R.id.viewDialog).setOnClickListener(this::showLanguageDialog);


        // Null values are skipped so the layout's defaults stay in place.
        if(user!=null){
            if(user.getProfilePic()!=null){
                imageViewDriverPhoto.setDataSource(root, user.getProfilePic());
        }
            if(user.getFirstName()!=null){
                editTextFirstName.setText(user.getFirstName());
            }
            if(user.getLastName()!=null){
                editTextLastName.setText(user.getLastName());
            }
            if(user.getIdentity()!=null){
                editTextIdentity.setText(user.getIdentity());
            }
            if(user.getEmail()!=null){
                editTextMail.setText(user.getEmail());
            }
            if(user.getIban()!=null){
                editTextIban.setText(user.getIban());
            }
            if(user.getIbanOwnerName()!=null){
                editTextIbanOwner.setText(user.getIbanOwnerName());
            }
            if(user.getDriverLicense()!=null){
                imageViewDriverLicense.setDataSource(root, user.getDriverLicense());
            }
            if(user.getCriminalReport()!=null){
                imageViewCriminal.setDataSource(root, user.getCriminalReport());
            }
            if(user.getSrc()!=null){
                imageViewSrc.setDataSource(root, user.getSrc());
            }
            if(user.getPsycho()!=null){
                imageViewPsycho.setDataSource(root, user.getPsycho());
            }

        }



        // Only checked languages are shown, joined by ", "; for example, Turkish and English
        // checked gives "Turkish, English".
        List<String> languages = new ArrayList<>();

        if (userLanguages!=null) {
            for (Language language : userLanguages) {
                if (language.checked) {
                    languages.add(language.name);
                }
            }
        }
        String langs = TextUtils.join(", ", languages);
        editTextLangs.setText(langs);



        return root;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Syncing first means a restored fragment receives the typed text and current photo URLs
        // instead of the values it started with.
        prepareUser();
        outState.putParcelable("user", user);
        outState.putParcelableArrayList("userLanguages", (ArrayList<? extends Parcelable>) userLanguages);
        outState.putParcelable("pu_data", photoUtilsData);
        outState.putInt("userType", userType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping these references lets late upload callbacks see a null activity and skip their
        // UI work.
        activity = null;
        photoUtils = null;
        user = null;
        userLanguages = null;
    }

    /**
     * First and last names are trimmed, title-cased and written back into their fields before
     * being read, so the screen shows the normalized form; identity and email are copied
     * untrimmed, while IBAN and owner name are trimmed only in the model. Requires onCreateView to
     * have run, since it reads the edit texts directly.
     */
    private void prepareUser(){
        if(!Helper.isStringEmpty(String.valueOf(editTextFirstName.getText()))) {
            editTextFirstName.setText(Helper.toTitleCase(String.valueOf(editTextFirstName.getText()).trim()));
        }
        if(!Helper.isStringEmpty(String.valueOf(editTextLastName.getText()))) {
            editTextLastName.setText(Helper.toTitleCase(String.valueOf(editTextLastName.getText()).trim()));
        }

        if(user==null){
            // Creates a Driver only when no bundle supplied one.
            user = new Driver();
        }
        user.setFirstName(String.valueOf(editTextFirstName.getText()));
        user.setLastName(String.valueOf(editTextLastName.getText()));
        user.setIdentity(String.valueOf(editTextIdentity.getText()));
        user.setEmail(String.valueOf(editTextMail.getText()));
        user.setIban(String.valueOf(editTextIban.getText()).trim());
        user.setIbanOwnerName(String.valueOf(editTextIbanOwner.getText()).trim());
        // Each photo field takes whatever URL its image view currently holds, whether that came
        // from the bundle or from a finished upload.
        user.setProfilePic(imageViewDriverPhoto.getDataSource());
        user.setDriverLicense(imageViewDriverLicense.getDataSource());
        user.setCriminalReport(imageViewCriminal.getDataSource());
        user.setSrc(imageViewSrc.getDataSource());
        user.setPsycho(imageViewPsycho.getDataSource());
        user.setLanguages(userLanguages);



    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Every result is forwarded regardless of resultCode; any exception from PhotoUtils is
            // logged and swallowed so a bad result doesn't crash the fragment.
            photoUtils.intentToFile(requestCode, data);
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Request code 10 is the only one handled; photoUtils.permissionAccepted runs only
            // when the first result is granted, and a denial does nothing.
            case 10:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    photoUtils.permissionAccepted();
                }
        }
    }




    /**
     * Each card opens the picker for its own image view, so the uploaded URL later lands on the
     * matching document.
     */
    private void pickDriverPhoto(View view) {
        showPhotoPicker(imageViewDriverPhoto);
    }

    private void pickDriverLicense(View view) {
        showPhotoPicker(imageViewDriverLicense);
    }

    private void pickCriminalReport(View view) {
        showPhotoPicker(imageViewCriminal);
    }

    private void pickSrcDocument(View view) {
        showPhotoPicker(imageViewSrc);
    }


    private void pickPsychoReport(View view) {
        showPhotoPicker(imageViewPsycho);
    }



    @Override
    public void selectPhoto(ZuppyImageView imageView) {
        // Forwards the picker's choice together with the target image view.
        photoUtils.selectPhoto(imageView);
    }

    @Override
    public void takePhoto(ZuppyImageView imageView) {
        photoUtils.takePhoto(imageView);
    }

    @Override
    public void selectedFile(File file, ZuppyImageView imageView) {
        // Each call builds a new callback, and the retry action passed to CustomCallback calls
        // selectedFile again with the same file and view.
        CustomCallback<Wrapper> fileUploads = new CustomCallback<Wrapper>(activity, () -> retryUpload(file, imageView)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                // Counts as success only when the HTTP call succeeded, the body is non-null and
                // its status equals CODE_SUCCESS; every other path, including an exception while
                // reading the body, shows the failure message.
                boolean isSuccessful = false;
                if (response.isSuccessful()) {
                    try {
                        Wrapper fileUploadResponse = response.body();
                        if (fileUploadResponse != null && fileUploadResponse.getStatus().equals(Constants.CODE_SUCCESS)) {
                            String uploadedUrl = fileUploadResponse.getData().getFile();

                            // View updates are posted with runOnUiThread and skipped once the
                            // fragment has detached and activity was cleared.
                            if (PersonelInfoFragment.this.activity != null)
                                PersonelInfoFragment.this.activity.runOnUiThread(() -> setUploadedPhoto(imageView, uploadedUrl));
                            isSuccessful = true;

                        }
                        } catch (Exception e) {
                            Logger.e(PersonelInfoFragment.TAG, e);
                    }
                }
                if (!isSuccessful) {

                    if (PersonelInfoFragment.this.activity != null)
                        PersonelInfoFragment.this.activity.runOnUiThread(this::showUploadFailedMessage);
                }
                
                }

            private void showUploadFailedMessage() {
                // The response can arrive after the fragment is detached, and getString needs an
                // attached fragment.
                if (!PersonelInfoFragment.this.isAdded() || PersonelInfoFragment.this.activity == null) return;
                PersonelInfoFragment.this.activity.getAlerts().showErrorMessage(PersonelInfoFragment.this.getString(R.string.photo_upload_fail));
            }

            private void setUploadedPhoto(ZuppyImageView imageView, String uploadedUrl) {
                imageView.setDataSource(PersonelInfoFragment.this.getView(), uploadedUrl);
            }
        };

        // A new service instance is created for each upload.
        ZuppyRestApiService zuppyRestApiService = new ZuppyRestApiService(getContext());
        zuppyRestApiService.fileUpload(fileUploads, file);
    }

    private void retryUpload(File file, ZuppyImageView imageView) {
        selectedFile(file, imageView);
    }

    private void showPhotoPicker(ZuppyImageView imageView) {
        // The dialog receives the target image view so the later callbacks know which document to
        // update.
        PhotoPickDialogFragment photoPickDialogFragment = PhotoPickDialogFragment.newInstance(imageView);
        photoPickDialogFragment.show(getFragmentManager(), photoPickDialogFragment.getTag());
    }


    private void onKeyboardVisibilityChanged(boolean isOpen) {
        // Validation runs only when the keyboard closes, not when it opens.
        if (!isOpen) {
            if (editTextList != null) {
                for (ZuppyEditText editText : editTextList) {
                    if (editText != null)
                        editText.validate();
                }
            }
        }
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            if (editTextList != null) {

                for (ZuppyEditText editText : editTextList) {

                    if (editText != null)
                        editText.validate();
                }
            }
        }
        // Returning false leaves the action unconsumed, so the default behaviour such as moving
        // focus still happens.
        return false;
    }


    /**
     * Called by the language dialog with the updated list; it applies the same checked-name
     * formatting as onCreateView.
     */
    private void updateLanguagesText(List<Language> languages) {
        List<String> languageStrings = new ArrayList<>();

        if (languages != null) {
            for (Language language : languages) {
                if (language.checked) {
                    languageStrings.add(language.name);
                }
            }
        }
        String langs = TextUtils.join(", ", languageStrings);
        editTextLangs.setText(langs);
    }

    private void showLanguageDialog(View view) {
        // Dismisses any dialog that is still showing so only one is open; a new dialog is always
        // built over the current userLanguages.
        if (languageSelectDialog != null) {
            if (languageSelectDialog.isShowing()) {
                languageSelectDialog.dismiss();
                languageSelectDialog.cancel();
                languageSelectDialog = null;
            }
            languageSelectDialog = null;
        }

        languageSelectDialog = new LanguageSelectDialog(activity, this::updateLanguagesText,userLanguages);
        languageSelectDialog.show();
    }

    /**
     * Syncs the form into the Driver before returning it, so the view must already exist when this
     * is called.
     */
    public Driver getUser() {
       prepareUser();
        return user;
    }
}
