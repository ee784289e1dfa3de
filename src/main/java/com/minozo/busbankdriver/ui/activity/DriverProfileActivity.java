/*
 * Lets a driver view and edit their profile and vehicle record, upload document and vehicle
 * photos, switch their account status between 0 and 2, and open the rental agreement and business
 * certificate PDFs. On a fresh start, a chain of server calls fills brandModels, userStatus,
 * vehicle, carProperties and languages, and then updateUI copies them into the form. After
 * recreation, those fields come back from the saved Bundle, and the chain is skipped once isLoaded
 * is set. Saving runs the other way: updateChanges copies the form into vehicle, and
 * updateDriverInfo validates it. Three requests then run in turn (driver info, vehicle properties,
 * languages) before the screen finishes. Photo picks go through PhotoUtils and come back in
 * selectedFile, which uploads the file and stores the returned path in the matching
 * ZuppyImageView.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.BaseWrapper;
import com.minozo.busbankdriver.model.BrandModel;
import com.minozo.busbankdriver.model.CarProperty;
import com.minozo.busbankdriver.model.Driver;
import com.minozo.busbankdriver.model.Language;
import com.minozo.busbankdriver.model.User;
import com.minozo.busbankdriver.model.UserState;
import com.minozo.busbankdriver.model.Vehicle;
import com.minozo.busbankdriver.model.Wrapper;
import com.minozo.busbankdriver.model.Wrapper2;
import com.minozo.busbankdriver.service.CustomCallback;
import com.minozo.busbankdriver.service.ZuppyRestApiService;
import com.minozo.busbankdriver.service.model.UpdateDriverInfo;
import com.minozo.busbankdriver.ui.adapter.GalleryAdapter;
import com.minozo.busbankdriver.ui.dialog.CarPropertySelectDialog;
import com.minozo.busbankdriver.ui.dialog.LanguageSelectDialog;
import com.minozo.busbankdriver.ui.dialog.PdfViewer;
import com.minozo.busbankdriver.ui.fragment.SlideshowDialogFragment;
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
import java.util.Calendar;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import retrofit2.Response;

/**
 * Acts as the PhotoPickListener for the pick dialog (takePhoto, selectPhoto, selectedFile) and as
 * the PhotoUtils listener, so the whole pick, upload and display loop for every photo slot runs
 * through this class.
 */
public class DriverProfileActivity extends BaseActivity implements PhotoPickListener, PhotoUtils.PhotoUtilsListener {

    private static final String TAG = "DriverProfileActivity";

    //Views for Validation
    private List<ZuppyEditText> editTextList;

    // Views
    private Spinner spinnerVehicleType;
    /**
     * Tapping the matching text view opens each spinner through performClick. A user selection is
     * written back into that text view, and updateChanges reads the text views, not the spinner
     * positions.
     */
    private Spinner spinnerVehicleBrand;
    private Spinner spinnerVehicleModel;
    private Spinner spinnerModelYear;
    private EditText editTextEmail;
    private EditText editTextIdentity;
    private EditText editTextIban;
    private EditText editTextIbanOwner;
    /**
     * These labels hold the values the form shows and saves. Brand, model and year are read back
     * from them when building the vehicle, so they must always match an entry in brandModels to
     * resolve a BrandModel.
     */
    private TextView textViewVehicleType;
    private TextView textViewBrand;
    private TextView textViewModel;
    private TextView textViewModelYear;
    private EditText editTextPlate;
    private EditText editTextSeatCount;
    private EditText editTextB2d2No;
    private EditText editTextB2d2Owner;
    private EditText editTextTravelAgency;
    private EditText editTextTravelAgencyNo;

    private EditText editTextHesCode;

    /**
     * Built in init from an id rather than looked up in the layout. Each holds the data source
     * path of an uploaded file, and updateDriverInfo treats a null data source as a missing
     * upload.
     */
    private ZuppyImageView imageViewProfile;
    private ZuppyImageView imageViewDriverLicense;
    private ZuppyImageView imageViewCriminal;
    private ZuppyImageView imageViewSrc;
    private ZuppyImageView imageViewPsycho;
    private ZuppyImageView imageViewD2B2;
    private ZuppyImageView imageViewInc;
    private ZuppyImageView imageViewLic;

    private TextView textViewLangs;
    private View layoutHesCode;

    private ConstraintLayout layoutStatus;
    private ConstraintLayout layoutPassive;
    private TextView textViewStatus;

    private RecyclerView recyclerView;
    private GalleryAdapter.RecyclerTouchListener galleryTouchListener;

    private Vehicle vehicle;
    private List<String> typeList;
    private List<BrandModel> brandModels;
    private List<CarProperty> carProperties = new ArrayList<>();
    private List<Language> languages = new ArrayList<>();
    /**
     * Each flag is false until its spinner has swallowed its first selection callback. That keeps
     * the value loaded from the server in the label from being overwritten by whatever item the
     * spinner starts on.
     */
    private boolean flagLoadingForType, flagLoadingForBrand, flagLoadingForModel;
    /**
     * Always in the order front, back, left, right, in-car. This matches the positions that
     * changeVehicleImage maps back to image views.
     */
    private String[] galleryImages;
    /**
     * Stays null until the status request succeeds. Taps on the status toggle are ignored while it
     * is null, and it is only written to the Bundle when non-null.
     */
    private Integer userStatus;
    private LanguageSelectDialog languageSelectDialog;
    private CarPropertySelectDialog carFeatureSelectDialog;
    private TextView textViewCarFeatures;
    private ZuppyImageView imageViewLeft;
    private ZuppyImageView imageViewRight;
    private ZuppyImageView imageViewFront;
    private ZuppyImageView imageViewBack;
    private ZuppyImageView imageViewInCar;
    private SlideshowDialogFragment slideshowDialogFragment;
    private PhotoUtils photoUtils;
    /**
     * Written to the saved Bundle and read back in onCreate before PhotoUtils is built, so a
     * recreated PhotoUtils starts from the state held before recreation.
     */
    private PhotoUtilsData photoUtilsData = new PhotoUtilsData();
    private PdfViewer pdfViewer;
    private PhotoPickDialogFragment bottomSheetDialogFragment;
    /**
     * Set only once the last load step (languages) succeeds. On restore it decides between
     * redrawing from saved fields and running the whole load chain again.
     */
    private boolean isLoaded;
    private boolean hesCodeIsEnabled;
    /**
     * The First values are the server's values from getVehicleOfDriver, and the New values are
     * captured just before saving. After a successful save, the two are compared to decide whether
     * cached app state needs updating.
     */
    private String flagFirstB2No;
    private String flagNewB2No;
    private String flagFirstProfilePic;
    private String flagNewProfilePic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_profile);
        // The list index doubles as the vehicle type code 0 to 3. getSelectedType returns the
        // spinner position as the type, and updateUI calls typeList.get(vehicle.getType()) to show
        // the label.
        typeList = Arrays.asList("1-9 VIP Van", "1-19 VIP Minibüs", "1-31 VIP Midibüs", "46+ VIP Otobüs");
        // Views must exist before either restore path runs, because updateUI writes straight into
        // them.
        init();
        if (savedInstanceState != null) {
            photoUtilsData = savedInstanceState.getParcelable("photoUtilsData");
            brandModels = savedInstanceState.getParcelableArrayList("brandModels");
            // getInt would return 0 for a missing key, which is a real status value. containsKey
            // keeps an unsaved status as null, so the toggle stays inert.
            userStatus = savedInstanceState.containsKey("userStatus") ? savedInstanceState.getInt("userStatus") : null;
            vehicle = savedInstanceState.getParcelable("vehicle");
            carProperties = savedInstanceState.getParcelableArrayList("carProperties");
            languages = savedInstanceState.getParcelableArrayList("languages");
            isLoaded = savedInstanceState.getBoolean("isLoaded");
            flagFirstB2No = savedInstanceState.getString("flagFirstB2No");
            flagNewB2No = savedInstanceState.getString("flagNewB2No");
            flagFirstProfilePic = savedInstanceState.getString("flagFirstProfilePic");
            flagNewProfilePic = savedInstanceState.getString("flagNewProfilePic");
            // Fragments are only present under these keys if they were attached when the state was
            // saved. Otherwise getFragment yields null and the fields stay null.
            slideshowDialogFragment = (SlideshowDialogFragment) getSupportFragmentManager().getFragment(savedInstanceState, "slideshowDialogFragment");
            bottomSheetDialogFragment = (PhotoPickDialogFragment) getSupportFragmentManager().getFragment(savedInstanceState, "bottomSheetDialogFragment");
            // PhotoUtils is built after photoUtilsData is restored, so it receives the saved data
            // rather than the fresh instance created with the field.
            photoUtils = new PhotoUtils(this, this, photoUtilsData);
            // A completed load is redrawn from the restored fields without any network call. An
            // interrupted one restarts from the first request.
            if (isLoaded) {
                updateUI();
            } else {
                loadData();
            }
        } else {
            photoUtils = new PhotoUtils(this, this, photoUtilsData);
            loadData();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Copies what the user has typed into vehicle before it is parceled, so edits survive
        // recreation and are shown again by updateUI.
        updateChanges();
        outState.putParcelable("photoUtilsData", photoUtilsData);
        if (userStatus != null)
            outState.putInt("userStatus", userStatus);
        outState.putParcelable("vehicle", vehicle);
        outState.putBoolean("isLoaded", isLoaded);
        // These casts assume each list is an ArrayList, since the Bundle API needs that type for
        // parceled lists.
        outState.putParcelableArrayList("brandModels", (ArrayList<? extends Parcelable>) brandModels);
        outState.putParcelableArrayList("carProperties", (ArrayList<? extends Parcelable>) carProperties);
        outState.putParcelableArrayList("languages", (ArrayList<? extends Parcelable>) languages);
        outState.putString("flagFirstB2No", flagFirstB2No);
        outState.putString("flagNewB2No", flagNewB2No);
        outState.putString("flagFirstProfilePic", flagFirstProfilePic);
        outState.putString("flagNewProfilePic", flagNewProfilePic);
        // Only attached fragments can be stored with putFragment. onCreate reads them back under
        // the same keys.
        if (slideshowDialogFragment != null && slideshowDialogFragment.isAdded())
            getSupportFragmentManager().putFragment(outState, "slideshowDialogFragment", slideshowDialogFragment);
        if (bottomSheetDialogFragment != null && bottomSheetDialogFragment.isAdded())
            getSupportFragmentManager().putFragment(outState, "bottomSheetDialogFragment", bottomSheetDialogFragment);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 10 is handled. A grant lets photoUtils carry on, and a denial or an
        // empty result does nothing further.
        switch (requestCode) {
            case 10:
                // An interrupted permission request delivers an empty result array
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    photoUtils.permissionAccepted();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Passes the request code and returned intent to PhotoUtils, which is expected to produce
        // the file and call selectedFile. Any exception while doing so is logged, and the activity
        // carries on.
        try {
            photoUtils.intentToFile(requestCode, intent);
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    @Override
    public void selectedFile(File fileToUpload, ZuppyImageView zuppyImageView) {
        // Uploads the picked file and, on success, shows the server's returned path in the
        // matching slot. The retry lambda handed to CustomCallback re-runs this same upload with
        // the same file and view.
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(this, () -> reselectFile(fileToUpload, zuppyImageView)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                if (response.isSuccessful()) {
                    try {
                        Wrapper wrapper = response.body();
                        // A reply only counts as a success when the body is present and its status
                        // equals CODE_SUCCESS. Anything else falls through to the upload failure
                        // message.
                        if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            String resultFile = wrapper.getData().getFile();
                            runOnUiThread(() -> {
                                // The view is looked up by id among the activity's own fields.
                                // Only ids 1 to 5, the vehicle photos, resolve here; every other
                                // id gets null and takes the else branch.
                                ZuppyImageView imageView = getZuppyImageViewById(zuppyImageView.getImageViewId());
                                if (imageView != null) {
                                    imageView.setDataSource(true, resultFile);
                                    // The gallery array is rebuilt from the five vehicle photo
                                    // views after every vehicle upload, so the strip and the open
                                    // slideshow show the new image in its fixed slot.
                                    galleryImages = new String[]{imageViewFront.getDataSource(), imageViewBack.getDataSource(), imageViewLeft.getDataSource(), imageViewRight.getDataSource(), imageViewInCar.getDataSource()};
                                    updateVehicleRecyclerView();
                                    // An open slideshow is refreshed in place. Any exception from
                                    // updating its adapter is logged and does not stop the upload
                                    // result from being kept.
                                    if (slideshowDialogFragment != null) {
                                        try {
                                            slideshowDialogFragment.updateAdapter(galleryImages);
                                        } catch (Exception e) {
                                            Logger.e(TAG, e);
                                        }
                                    }
                                } else {
                                    // Profile and document photos use layout ids, not 1 to 5, so
                                    // the view carried by the pick callback receives the new path
                                    // directly.
                                    zuppyImageView.setDataSource(self, resultFile);
                                }
                            });
                            // Returning here is what skips the failure message. Every other path,
                            // including a caught exception, ends at the photo_upload_fail alert.
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                runOnUiThread(() -> getAlerts().showErrorMessage(getString(R.string.photo_upload_fail)));
            }
        };
        new ZuppyRestApiService(this).fileUpload(callback, fileToUpload);
    }

    /**
     * Maps the vehicle photo ids given in init to their fields: 1 left, 2 right, 3 front, 4 back,
     * 5 in-car. Any other id returns null.
     */
    private ZuppyImageView getZuppyImageViewById(int imageViewId) {
        switch (imageViewId) {
            case 1:
                return imageViewLeft;
            case 2:
                return imageViewRight;
            case 3:
                return imageViewFront;
            case 4:
                return imageViewBack;
            case 5:
                return imageViewInCar;
        }
        return null;
    }

    private void reselectFile(File fileToUpload, ZuppyImageView zuppyImageView) {
        selectedFile(fileToUpload, zuppyImageView);
    }

    @Override
    public void takePhoto(ZuppyImageView zuppyImageView) {
        photoUtils.takePhoto(zuppyImageView);
    }

    @Override
    public void selectPhoto(ZuppyImageView zuppyImageView) {
        photoUtils.selectPhoto(zuppyImageView);
    }

    /**
     * Binds views and listeners, builds the photo slots, and fills the type and year spinners. It
     * needs no server data, so onCreate runs it before either restore path.
     */
    private void init() {
        textViewLangs = findViewById(R.id.textViewLangs);
        textViewCarFeatures = findViewById(R.id.textViewCarFeatures);

        // Vehicle Photos
        imageViewLeft = new ZuppyImageView(1);
        imageViewRight = new ZuppyImageView(2);
        imageViewFront = new ZuppyImageView(3);
        imageViewBack = new ZuppyImageView(4);
        imageViewInCar = new ZuppyImageView(5);

        imageViewProfile = new ZuppyImageView(R.id.imageViewProfile);

        layoutPassive = findViewById(R.id.layoutPassive);
        // The passive banner starts hidden. updateToggleButtonStatus shows it once a status of 2
        // is loaded.
        layoutPassive.setVisibility(View.GONE);
        // Main Fields
        spinnerVehicleType = findViewById(R.id.spinnerVehicleType);
        spinnerVehicleBrand = findViewById(R.id.spinnerVehicleBrand);
        spinnerVehicleModel = findViewById(R.id.spinnerVehicleModel);
        editTextEmail = findViewById(R.id.editTextEmail);
        editTextIdentity = findViewById(R.id.editTextIdentity);
        editTextIban = findViewById(R.id.editTextIban);
        editTextIbanOwner = findViewById(R.id.editTextIbanOwner);
        textViewVehicleType = findViewById(R.id.textViewVehicleType);
        textViewBrand = findViewById(R.id.textViewBrand);
        textViewModel = findViewById(R.id.textViewModel);
        spinnerModelYear = findViewById(R.id.spinnerModelYear);
        textViewModelYear = findViewById(R.id.textViewModelYear);
        editTextPlate = findViewById(R.id.editTextPlate);
        editTextSeatCount = findViewById(R.id.editTextSeatCount);
        // B2 D2
        editTextB2d2No = findViewById(R.id.editTextB2d2No);
        editTextB2d2Owner = findViewById(R.id.editTextB2d2Owner);

        editTextTravelAgency = findViewById(R.id.editTextTravelAgency);
        editTextTravelAgencyNo = findViewById(R.id.editTextTravelAgencyNo);

        recyclerView = findViewById(R.id.recyclerView);

        layoutStatus = findViewById(R.id.layoutStatus);
        textViewStatus = findViewById(R.id.textViewStatus);

        textViewLangs = findViewById(R.id.textViewLangs);
        textViewCarFeatures = findViewById(R.id.textViewCarFeatures);

        // Each text view only forwards a tap to its spinner, so the spinner's dropdown acts as the
        // picker for that label.
        layoutStatus.setOnClickListener(this::onStatusClick);
        textViewVehicleType.setOnClickListener(this::onVehicleTypeClick);
        textViewBrand.setOnClickListener(this::onBrandClick);
        textViewModel.setOnClickListener(this::onModelClick);
        textViewModelYear.setOnClickListener(this::onModelYearClick);

        // ImageView Id
        imageViewDriverLicense = new ZuppyImageView(R.id.imageViewDriverLicense);
        imageViewCriminal = new ZuppyImageView(R.id.imageViewCriminal);
        imageViewSrc = new ZuppyImageView(R.id.imageViewSrc);
        imageViewPsycho = new ZuppyImageView(R.id.imageViewPsycho);
        imageViewD2B2 = new ZuppyImageView(R.id.imageViewD2B2);
        imageViewInc = new ZuppyImageView(R.id.imageViewInc);
        imageViewLic = new ZuppyImageView(R.id.imageViewLic);

        // Buttons
        findViewById(R.id.layoutButton).setOnClickListener(this::updateDriverInfo);
        findViewById(R.id.layoutButtonPdf).setOnClickListener(this::getDriverRentalAgreement);
        findViewById(R.id.businessCertificatePdf).setOnClickListener(this::onBusinessCertificateClick);

        findViewById(R.id.cardViewDriverLicense).setOnClickListener(this::onDriverLicenseClick);
        findViewById(R.id.cardViewCriminal).setOnClickListener(this::onCriminalClick);
        findViewById(R.id.cardViewSrc).setOnClickListener(this::onSrcClick);
        findViewById(R.id.cardViewPsycho).setOnClickListener(this::onPsychoClick);
        findViewById(R.id.cardViewD2B2).setOnClickListener(this::onD2B2Click);
        findViewById(R.id.cardViewInc).setOnClickListener(this::onIncClick);
        findViewById(R.id.cardViewLic).setOnClickListener(this::onLicClick);
        findViewById(R.id.cardViewAvatar).setOnClickListener(this::onProfileClick);
        // Spinner Adapters
        ArrayAdapter<String> vehicleTypeAdapter;
        vehicleTypeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, typeList);
        spinnerVehicleType.setAdapter(vehicleTypeAdapter);
        vehicleTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Year Adapter
        List<String> yearList = new ArrayList<>();
        // Years start one after the current one. If the calendar year is Y, the list runs Y+1, Y,
        // ... down to Y-23, which is 25 entries, and Y+1 becomes the hint.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        textViewModelYear.setHint(String.valueOf(currentYear));
        for (int i = 0; i != 25; i++) {
            yearList.add(Integer.toString(currentYear - i));
        }

        ArrayAdapter<String> yearAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, yearList);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerModelYear.setAdapter(yearAdapter);
        // Copies the chosen year into the label that updateChanges saves. Unlike the other
        // spinners, it has no first-call guard, so an initial selection also writes the label.
        spinnerModelYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String spinnerItem = String.valueOf(parent.getItemAtPosition(position));
                textViewModelYear.setText(spinnerItem);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // EditText Validation
        editTextList = Arrays.asList(
                new ZuppyEditText(this, editTextEmail, ZuppyEditText.InputType.email),
                new ZuppyEditText(this, editTextIdentity, ZuppyEditText.InputType.identity)
        );
        // The email and identity fields in editTextList are checked each time the keyboard closes
        // and on the Next action. These checks only flag input; updateDriverInfo repeats the real
        // checks.
        KeyboardVisibilityEvent.setEventListener(this, this::onKeyboardVisibilityChanged);
        TextView.OnEditorActionListener editorActionListener = this::onEditorAction;
        editTextEmail.setOnEditorActionListener(editorActionListener);
        editTextIdentity.setOnEditorActionListener(editorActionListener);
        // Other
        findViewById(R.id.viewDialogLang).setOnClickListener(this::showLanguageSelectDialog);
        findViewById(R.id.viewDialogFeatures).setOnClickListener(this::showCarFeatureSelectDialog);

        // HES code
        layoutHesCode = findViewById(R.id.layoutHesCode);
        editTextHesCode = findViewById(R.id.editTextHesCode);
        // Read once here. The same flag later decides whether updateUI fills the field and whether
        // updateChanges copies it into the driver.
        hesCodeIsEnabled = Application.getHesCodeIsEnabled(this);
        layoutHesCode.setVisibility(hesCodeIsEnabled ? View.VISIBLE : View.GONE);
    }

    private void onBusinessCertificateClick(View view) {
        loadBusinessCertificatePdf();
    }

    private void onDriverLicenseClick(View view) {
        showPhotoPicker(imageViewDriverLicense);
    }

    /**
     * The URL comes from Application, and a new viewer is built for each tap. It is held in a
     * local variable, unlike the rental agreement viewer kept in the pdfViewer field.
     */
    private void loadBusinessCertificatePdf() {
        String url = Application.getBusinessCertificatePdf(this);
        PdfViewer pdfViewer = new PdfViewer(this, getString(R.string.business_certificate), "business_certificate.pdf", url);
        pdfViewer.show();
    }

    /**
     * Load chain: brand models, then driver status, vehicle, vehicle properties and finally
     * languages, which sets isLoaded and draws the form. Each step starts only after the previous
     * one succeeds. The wheel shown here is stopped on the brand, status, vehicle and property failures
     * and after the language response.
     */
    private void loadData() {
        ZuppyRestApiService zuppyRestApiService = new ZuppyRestApiService(this);
        getAlerts().wheelingProcessShow();
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(this, this::loadData, false) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                Wrapper wrapper = null;
                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();
                        if (wrapper != null) {
                            // Brand models are needed by bindBrand, bindModel and the BrandModel
                            // lookup in updateChanges, so they are fetched before anything that
                            // draws the form.
                            brandModels = wrapper.getData().getBrandModels();
                            runOnUiThread(() -> loadStatus());
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                // wrapper is still null when the body was missing or an exception was thrown.
                // showUnknownMessage receives it as it is, and the chain stops here.
                Wrapper finalWrapper = wrapper;
                runOnUiThread(() -> {
                    getAlerts().wheelingProcessStop();
                    getAlerts().showUnknownMessage(finalWrapper, false);
                });
            }
        };
        zuppyRestApiService.getBrandModels(callback);
    }

    private void loadStatus() {
        getStatusOfTheDriver();
    }

    private void onCriminalClick(View view) {
        showPhotoPicker(imageViewCriminal);
    }

    private void onSrcClick(View view) {
        showPhotoPicker(imageViewSrc);
    }

    private void onPsychoClick(View view) {
        showPhotoPicker(imageViewPsycho);
    }

    private void onD2B2Click(View view) {
        showPhotoPicker(imageViewD2B2);
    }

    private void onIncClick(View view) {
        showPhotoPicker(imageViewInc);
    }

    private void onLicClick(View view) {
        showPhotoPicker(imageViewLic);
    }

    private void onProfileClick(View view) {
        showPhotoPicker(imageViewProfile);
    }

    /**
     * A second tap while the sheet is visible is ignored, so only one picker is open at a time.
     * The new fragment is kept in the field so onSaveInstanceState can store it.
     */
    private void showPhotoPicker(ZuppyImageView zuppyPhotoView) {
        if (bottomSheetDialogFragment != null && bottomSheetDialogFragment.isVisible())
            return;
        bottomSheetDialogFragment = PhotoPickDialogFragment.newInstance(zuppyPhotoView);
        bottomSheetDialogFragment.show(getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    private void onModelYearClick(View view) {
        spinnerModelYear.performClick();
    }

    /**
     * Second step of the load chain. On success it stores the user's status, redraws the toggle,
     * and moves on to the vehicle request.
     */
    private void getStatusOfTheDriver() {
        CustomCallback<Wrapper2> callback = new CustomCallback<Wrapper2>(this, this::getStatusOfTheDriver, false) {
            @Override
            public void onResponse(@NonNull Response<Wrapper2> response) {
                Wrapper2 wrapper = null;
                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();
                        if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            // Only the status is taken from the user object. A missing user or
                            // data object throws inside the try and ends the chain with an error
                            // message.
                            userStatus = wrapper.getData().getUser().getStatus();
                            runOnUiThread(() -> {
                                updateToggleButtonStatus();
                                getVehicleOfDriver();
                            });
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                Wrapper2 finalWrapper = wrapper;
                runOnUiThread(() -> {
                    getAlerts().wheelingProcessStop();
                    getAlerts().showUnknownMessage(finalWrapper, false);
                });
            }
        };
        ZuppyRestApiService zuppyRestApiService = new ZuppyRestApiService(this);
        zuppyRestApiService.getStatusOfTheDriver(callback);
    }

    private void getVehicleOfDriver() {
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(this, this::getVehicleOfDriver, false) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                Wrapper wrapper = null;
                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();
                        if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            vehicle = wrapper.getData().getVehicle();
                            // These server values are the baselines that onLanguagesUpdated
                            // compares against after a save, to detect a changed B2 number or
                            // profile picture.
                            flagFirstB2No = vehicle.getB2d2No();
                            flagFirstProfilePic = vehicle.getDriver().getProfilePic();

                            // The cached app user gets the server's name and picture, so other
                            // screens reading Application.getUser see current values even if the
                            // driver never saves.
                            User user = Application.getUser(self);
                            if (user != null) {
                                user.setFirstname(vehicle.getDriver().getFirstName());
                                user.setLastName(vehicle.getDriver().getLastName());
                                user.setProfilePic(vehicle.getDriver().getProfilePic());
                            }
                            // Called directly from the response callback rather than posted with
                            // runOnUiThread. It only builds and sends the next request.
                            getPropertiesOfVehicle();
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                // Logs the HTTP status code for every failed or unusable reply before showing the
                // generic error.
                Log.e(TAG, "Code: " + response.code());
                Wrapper finalWrapper = wrapper;
                runOnUiThread(() -> {
                    getAlerts().wheelingProcessStop();
                    getAlerts().showUnknownMessage(finalWrapper, false);
                });
            }
        };
        ZuppyRestApiService zuppyRestApiService = new ZuppyRestApiService(this);
        zuppyRestApiService.getVehicleOfDriver(callback);
    }

    private void getPropertiesOfVehicle() {
        CustomCallback<Long[]> callback = new CustomCallback<Long[]>(this, this::getPropertiesOfVehicle, false) {
            @Override
            public void onResponse(@NonNull Response<Long[]> response) {
                if (response.isSuccessful()) {
                    try {
                        // Helper.prepareProperties turns the returned id array into the
                        // CarProperty list that the features dialog and updateVehicleProperties
                        // work on.
                        carProperties = Helper.prepareProperties(self, response.body());
                        runOnUiThread(() -> loadLanguages());
                        return;
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                runOnUiThread(() -> {
                    getAlerts().wheelingProcessStop();
                    getAlerts().showUnknownMessage((BaseWrapper) null, false);
                });
            }
        };
        ZuppyRestApiService zuppyRestApiService = new ZuppyRestApiService(this);
        // vehicle is non-null here only because this step is reached after getVehicleOfDriver has
        // stored it.
        zuppyRestApiService.getVehicleProperties(callback, vehicle.getId().toString());
    }

    private void loadLanguages() {
        getDriverLanguages();
    }

    private void getDriverLanguages() {
        CustomCallback<Long[]> callback = new CustomCallback<Long[]>(this, this::getDriverLanguages, false) {
            @Override
            public void onResponse(@NonNull Response<Long[]> response) {
                // This is the last step, so the wheel started in loadData is stopped on every
                // reply, whether it succeeds or fails.
                runOnUiThread(this::hideWheeling);
                if (response.isSuccessful()) {
                    try {
                        languages = Helper.prepareLanguages(self, response.body());
                        runOnUiThread(this::onLanguagesLoaded);
                        return;
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                Log.e(TAG, "Code: " + response.code());
                runOnUiThread(this::showLanguagesError);
            }

            private void hideWheeling() {
                getAlerts().wheelingProcessStop();
            }

            private void onLanguagesLoaded() {
                // isLoaded is set before drawing, so a later recreation restores from the Bundle
                // instead of loading again.
                isLoaded = true;
                updateUI();
            }

            private void showLanguagesError() {
                getAlerts().showUnknownMessage(null, false, false);
            }
        };
        ZuppyRestApiService zuppyRestApiService = new ZuppyRestApiService(this);
        User user = Application.getUser(self);
        // Without a cached user, no request is sent and the callback never runs.
        if (user != null) {
            zuppyRestApiService.getDriverLanguages(callback, String.valueOf(user.getId()));
        }
    }

    /**
     * Asks the server to generate the agreement on every tap and opens the returned file URL. The
     * retry lambda runs this method again through onRentalAgreementClick with the same view.
     */
    private void getDriverRentalAgreement(View view) {
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(this, () -> onRentalAgreementClick(view), false) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                runOnUiThread(this::hideWheeling);
                if (response.isSuccessful()) {
                    Wrapper wrapper = response.body();
                    // A successful reply must carry a non-null file. An empty string still reaches
                    // showRentalAgreement, which reports it as not found.
                    if (wrapper != null && wrapper.getData().getFile() != null) {
                        String url = wrapper.getData().getFile();
                        runOnUiThread(() -> showRentalAgreement(url));
                        return;
                    }
                }
                runOnUiThread(() -> getAlerts().showUnknownMessage((BaseWrapper) null, false));
            }

            private void hideWheeling() {
                getAlerts().wheelingProcessStop();
            }

            private void showRentalAgreement(String url) {
                // Any viewer already showing is dismissed first, so only the newest agreement
                // stays on screen.
                if (pdfViewer != null && pdfViewer.isShowing()) {
                    pdfViewer.dismiss();
                }
                if (Helper.isStringEmpty(url)) {
                    getAlerts().showErrorMessage(getString(R.string.not_found_file));
                } else {
                    pdfViewer = new PdfViewer(DriverProfileActivity.this, getString(R.string.vehicle_rental_agreement), url, null);
                    pdfViewer.show();
                }
            }
        };
        callback.setLockViews(view);
        // The wheel shown here is stopped first thing in onResponse, for both success and failure.
        getAlerts().wheelingProcessShow();
        new ZuppyRestApiService(this).generateRentalAgreement(callback);
    }

    /**
     * Spinner positions 0 to 3 are returned as the type code itself. Any other position, including
     * -1 when nothing is selected, gives -1.
     */
    private int getSelectedType() {
        switch (spinnerVehicleType.getSelectedItemPosition()) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                return -1;
        }
    }

    private void showInvalidSeatCountError() {
        getAlerts().showErrorMessage(getString(R.string.please_enter_valid_seat_count));
    }

    /**
     * Sends the new status and, only on success, records it in Application and in userStatus and
     * then redraws the toggle. On failure the old status and toggle stay as they were.
     */
    private void updateDriverState(int status, View view) {
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(this, () -> retryUpdateDriverState(status, view)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                runOnUiThread(this::hideWheeling);
                Wrapper wrapper = null;
                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();
                        if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            // Any status other than Driver.STATUS_ACTIVE is stored as the passive
                            // state. For example, sending 0 stores N_STATE_ACTIVE only if
                            // STATUS_ACTIVE is 0.
                            Application.setCurrentState(self, new UserState(status != Driver.STATUS_ACTIVE ? Constants.N_STATE_PASSIVE : Constants.N_STATE_ACTIVE));
                            userStatus = status;
                            runOnUiThread(this::refreshToggleButton);
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                Wrapper finalWrapper = wrapper;
                runOnUiThread(() -> showStateError(finalWrapper));
            }

            private void refreshToggleButton() {
                updateToggleButtonStatus();
            }

            private void hideWheeling() {
                getAlerts().wheelingProcessStop();
            }

            private void showStateError(Wrapper wrapper) {
                getAlerts().showUnknownMessage(wrapper);
            }
        };
        callback.setLockViews(view);
        ZuppyRestApiService zuppyRestApiService = new ZuppyRestApiService(this);
        getAlerts().wheelingProcessShow();
        zuppyRestApiService.updateStateDriver(callback, status);
    }

    /**
     * Copies every form field into vehicle and its driver. It does nothing until the vehicle with
     * a driver has loaded, so an early save or state save leaves fields untouched.
     */
    private void updateChanges() {
        if (vehicle != null && vehicle.getDriver() != null) {
            vehicle.getDriver().setEmail(String.valueOf(editTextEmail.getText()));
            vehicle.getDriver().setIdentity(String.valueOf(editTextIdentity.getText()));
            // Spaces are stripped and letters upper-cased before saving. For example, "ab 12 cd"
            // is stored as "AB12CD".
            vehicle.getDriver().setIban(String.valueOf(editTextIban.getText()).replaceAll(" ", "").toUpperCase());
            vehicle.getDriver().setIbanOwnerName(String.valueOf(editTextIbanOwner.getText()).trim());
            vehicle.setType(getSelectedType());
            // The BrandModel is matched by the brand and model label texts, not by spinner
            // positions, so the labels must hold names that exist in brandModels.
            BrandModel brandModel = Helper.getBrandModel(brandModels, String.valueOf(textViewBrand.getText()), String.valueOf(textViewModel.getText()));
            vehicle.setBrandModel(brandModel);
            vehicle.setYear(String.valueOf(textViewModelYear.getText()));
            // Main Fields
            vehicle.setPlate(String.valueOf(editTextPlate.getText()).replaceAll(" ", ""));
            // An empty seat field leaves the previous seat count on vehicle rather than clearing
            // it.
            if (!Helper.isStringEmpty(String.valueOf(editTextSeatCount.getText())))
                vehicle.setSeatCount(Integer.parseInt(String.valueOf(editTextSeatCount.getText())));
            // Vehicle Photos
            vehicle.setFrontPic(imageViewFront.getDataSource());
            // Each photo and document setter takes the slot's current data source. A slot that was
            // never filled passes its null on, which the checks in updateDriverInfo reject.
            vehicle.setBackPic(imageViewBack.getDataSource());
            vehicle.setLeftPic(imageViewLeft.getDataSource());
            vehicle.setRightPic(imageViewRight.getDataSource());
            vehicle.setInPic(imageViewInCar.getDataSource());
            vehicle.getDriver().setProfilePic(imageViewProfile.getDataSource());
            vehicle.getDriver().setDriverLicense(imageViewDriverLicense.getDataSource());
            vehicle.getDriver().setCriminalReport(imageViewCriminal.getDataSource());
            vehicle.getDriver().setPsycho(imageViewPsycho.getDataSource());
            vehicle.setB2d2(imageViewD2B2.getDataSource());
            vehicle.setB2d2No(String.valueOf(editTextB2d2No.getText()));
            vehicle.setB2d2OwnerName(String.valueOf(editTextB2d2Owner.getText()));
            vehicle.getDriver().setSrc(imageViewSrc.getDataSource());
            vehicle.setInsurance(imageViewInc.getDataSource());
            vehicle.setVehicleLicense(imageViewLic.getDataSource());
            vehicle.setTravelAgency(String.valueOf(editTextTravelAgency.getText()));
            vehicle.setTravelAgencyNo(String.valueOf(editTextTravelAgencyNo.getText()));
            // The HES code is only copied when the feature flag is on. Otherwise the driver keeps
            // whatever value it loaded with.
            if (hesCodeIsEnabled)
                vehicle.getDriver().setHesCode(String.valueOf(editTextHesCode.getText()));
        }
    }

    /**
     * Copies the form into vehicle, checks fields in a fixed order, and stops at the first failure
     * with its message. Only a fully valid vehicle starts the three-step save chain.
     */
    private void updateDriverInfo(View view) {
        updateChanges();
        if (vehicle == null)
            return;
        // Validation
        if (!Helper.isValidEmail(vehicle.getDriver().getEmail())) {
            getAlerts().showErrorMessage(getString(R.string.invalid_email));
            return;
        }
        if (!Helper.isValidIdentity(vehicle.getDriver().getIdentity())) {
            getAlerts().showErrorMessage(getString(R.string.invalid_identity));
            return;
        }
        if (!Helper.isValidName(vehicle.getDriver().getIbanOwnerName())) {
            getAlerts().showErrorMessage(getString(R.string.invalid_iban_owner));
            return;
        }
        if (!Helper.isValidIban(vehicle.getDriver().getIban())) {
            getAlerts().showErrorMessage(getString(R.string.invalid_iban));
            return;
        }
        if (Helper.isStringEmpty(vehicle.getYear())) {
            getAlerts().showErrorMessage(getString(R.string.please_enter_valid_model_year));
            return;
        }
        if (Helper.isStringEmpty(vehicle.getPlate())) {
            getAlerts().showErrorMessage(getString(R.string.please_enter_valid_plate));
            return;
        }
        int selectedTypeMax;
        int seatCount;
        try {
            // getSeatCount returns an object type, so a null count throws on unboxing. The catch
            // turns that into the seat count error.
            seatCount = vehicle.getSeatCount();
        } catch (Exception e) {
            getAlerts().showErrorMessage(getString(R.string.please_enter_valid_seat_count));
            return;
        }
        // Zero or negative counts are rejected here, before the per-type limit is checked.
        if (seatCount < 1) {
            runOnUiThread(this::showInvalidSeatCountError);
            return;
        }
        // Each type has a seat maximum: 0 allows 9, 1 allows 19, 2 allows 31, 3 allows 54. For
        // example, 20 seats on type 1 fails with "20" in the message. An unknown type gets 0, so
        // any positive count fails.
        switch (vehicle.getType()) {
            case 0:
                selectedTypeMax = 9;
                break;
            case 1:
                selectedTypeMax = 19;
                break;
            case 2:
                selectedTypeMax = 31;
                break;
            case 3:
                selectedTypeMax = 54;
                break;
            default:
                selectedTypeMax = 0;
        }
        if (seatCount > selectedTypeMax) {
            getAlerts().showErrorMessage(getString(R.string.please_select_larger_vehicle, String.valueOf(seatCount)));
            return;
        }
        if (Helper.isStringEmpty(vehicle.getB2d2No())) {
            getAlerts().showErrorMessage(getString(R.string.please_enter_b2d2_number));
            return;
        }
        if (Helper.isStringEmpty(vehicle.getB2d2OwnerName())) {
            getAlerts().showErrorMessage(getString(R.string.please_enter_b2d2_owner));
            return;
        }
        // Document and photo checks only test for null, so any non-null data source, even an empty
        // one, passes.
        if (vehicle.getDriver().getProfilePic() == null) {
            getAlerts().showErrorMessage(getString(R.string.please_upload_profile_pic));
            return;
        }
        if (vehicle.getFrontPic() == null) {
            getAlerts().showErrorMessage(getString(R.string.please_upload_front_photo_of_your_vehicle));
            return;
        }
        if (vehicle.getBackPic() == null) {
            getAlerts().showErrorMessage(getString(R.string.please_upload_back_photo_of_your_vehicle));
            return;
        }
        if (vehicle.getLeftPic() == null) {
            getAlerts().showErrorMessage(getString(R.string.please_upload_left_photo_of_your_vehicle));
            return;
        }
        if (vehicle.getRightPic() == null) {
            getAlerts().showErrorMessage(getString(R.string.please_upload_right_photo_of_your_vehicle));
            return;
        }
        if (vehicle.getInPic() == null) {
            getAlerts().showErrorMessage(getString(R.string.please_upload_inside_photo_of_your_vehicle));
            return;
        }
        if (vehicle.getDriver().getCriminalReport() == null) {
            getAlerts().showErrorMessage(getString(R.string.please_upload_criminal_report));
            return;
        }
        if (vehicle.getDriver().getPsycho() == null) {
            getAlerts().showErrorMessage(getString(R.string.please_upload_psycho));
            return;
        }
        if (vehicle.getDriver().getSrc() == null) {
            getAlerts().showErrorMessage(getString(R.string.please_upload_src_doc));
            return;
        }
        if (vehicle.getB2d2() == null) {
            getAlerts().showErrorMessage(getString(R.string.please_upload_your_b2d2));
            return;
        }
        if (Helper.isStringEmpty(vehicle.getTravelAgencyNo())) {
            getAlerts().showErrorMessage(getString(R.string.please_enter_travel_agency_number));
            return;
        }
        if (Helper.isStringEmpty(vehicle.getTravelAgency())) {
            getAlerts().showErrorMessage(getString(R.string.please_enter_travel_agency));
            return;
        }
        if (vehicle.getInsurance() == null) {
            getAlerts().showErrorMessage(getString(R.string.please_upload_your_insurance_doc));
            return;
        }
        if (vehicle.getVehicleLicense() == null) {
            getAlerts().showErrorMessage(getString(R.string.please_upload_your_vehicle_license));
            return;
        }
        // The new values are captured only after validation passes, so they always describe what
        // is being sent to the server.
        flagNewB2No = vehicle.getB2d2No();
        flagNewProfilePic = vehicle.getDriver().getProfilePic();

        // Request
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(this, () -> retryUpdateDriverInfo(view)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                Wrapper wrapper = null;
                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();
                        if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            // RESULT_OK is set as soon as the driver info is accepted, even if a
                            // later property or language update fails.
                            setResult(RESULT_OK, new Intent());
                            runOnUiThread(this::onInfoUpdated);
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                Wrapper finalWrapper = wrapper;
                runOnUiThread(() -> showUpdateError(finalWrapper));
            }

            private void onInfoUpdated() {
                updateVehicleProperties();
            }

            private void showUpdateError(Wrapper wrapper) {
                getAlerts().wheelingProcessStop();
                getAlerts().showUnknownMessage(wrapper);
            }
        };
        // setLockViews receives the tapped view. The wheel shown next stays on through the
        // property step and is stopped by the language step or by any error handler.
        callback.setLockViews(view);
        ZuppyRestApiService zuppyRestApiService = new ZuppyRestApiService(this);
        getAlerts().wheelingProcessShow();
        zuppyRestApiService.updateDriverInfo(callback, new UpdateDriverInfo(vehicle));
    }

    /**
     * Sends the ids of every checked CarProperty. With nothing checked, an empty list is sent.
     * Success moves on to the language update.
     */
    private void updateVehicleProperties() {
        List<Long> selectedProperties = new ArrayList<>();
        for (CarProperty carProperty : carProperties) {
            if (carProperty.isChecked())
                selectedProperties.add(carProperty.getId());
        }
        // The retry lambda repeats only this step, not the driver info request that already
        // succeeded.
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(this, this::updateVehicleProperties) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                Wrapper wrapper = null;
                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();
                        if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            runOnUiThread(this::onPropertiesUpdated);
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                Wrapper finalWrapper = wrapper;
                runOnUiThread(() -> showPropertiesUpdateError(finalWrapper));
            }

            private void onPropertiesUpdated() {
                updateDriverLanguages();
            }

            private void showPropertiesUpdateError(Wrapper wrapper) {
                getAlerts().wheelingProcessStop();
                getAlerts().showUnknownMessage(wrapper);
            }
        };
        ZuppyRestApiService zuppyRestApiService = new ZuppyRestApiService(this);
        zuppyRestApiService.updateVehicleProperties(callback, vehicle.getId(), selectedProperties);
    }

    /**
     * Final save step: sends the ids of checked languages and, on success, applies the flag
     * comparisons and then finishes after the success message.
     */
    private void updateDriverLanguages() {
        List<Long> selectedLanguages = new ArrayList<>();
        for (Language language : languages) {
            if (language.checked)
                selectedLanguages.add(language.id);
        }
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(this, this::updateDriverLanguages) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                // The wheel from updateDriverInfo is stopped here for any reply, since this is the
                // last request of the chain.
                runOnUiThread(this::hideWheeling);
                Wrapper wrapper = null;
                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();
                        if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            runOnUiThread(this::onLanguagesUpdated);
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                Wrapper finalWrapper = wrapper;
                runOnUiThread(() -> showLanguagesUpdateError(finalWrapper));
            }

            private void hideWheeling() {
                getAlerts().wheelingProcessStop();
            }

            private void onLanguagesUpdated() {
                // The B2 number counts as changed only when both values exist and differ ignoring
                // case. For example, "ab1" versus "AB1" is unchanged, while "ab1" versus "ab2"
                // sets the updated status flag.
                if (flagFirstB2No != null && flagNewB2No != null && !flagFirstB2No.equalsIgnoreCase(flagNewB2No)) {
                    Application.setUpdatedUetdsStatus(self, true);
                }
                // The cached user's picture is replaced only when both paths exist and differ
                // ignoring case.
                if (flagFirstProfilePic != null && flagNewProfilePic != null && !flagFirstProfilePic.equalsIgnoreCase(flagNewProfilePic)) {
                    User user = Application.getUser(self);
                    if (user != null) {
                        user.setProfilePic(flagNewProfilePic);
                    }
                }
                // The activity finishes only through the success message's callback.
                getAlerts().showSuccessMessage(getString(R.string.your_profile_successfully_updated), () -> finishActivity());
            }

            private void showLanguagesUpdateError(Wrapper wrapper) {
                getAlerts().showUnknownMessage(wrapper);
            }

            private void finishActivity() {
                finish();
            }
        };
        ZuppyRestApiService zuppyRestApiService = new ZuppyRestApiService(this);
        User user = Application.getUser(this);
        // Without a cached user, nothing is sent and the chain stops with the wheel still shown.
        if (user != null) {
            zuppyRestApiService.updateDriverLanguages(callback, user.getId(), selectedLanguages);
        }
    }

    private void retryUpdateDriverState(int status, View view) {
        updateDriverState(status, view);
    }

    private void retryUpdateDriverInfo(View view) {
        updateDriverInfo(view);
    }

    /**
     * Copies vehicle, carProperties and languages into every view. It expects vehicle, its driver
     * and its BrandModel to be non-null, and the type to be within 0 to 3 so that typeList.get
     * succeeds.
     */
    private void updateUI() {
        // Titles
        ((TextView) findViewById(R.id.textView17)).setText(vehicle.getDriver().getFirstName() + " " + vehicle.getDriver().getLastName());
        imageViewProfile.setDataSource(this, vehicle.getDriver().getProfilePic());
        editTextEmail.setText(vehicle.getDriver().getEmail());
        editTextIdentity.setText(vehicle.getDriver().getIdentity());
        editTextIbanOwner.setText(vehicle.getDriver().getIbanOwnerName());
        if (vehicle.getDriver().getIban() != null)
            editTextIban.setText(vehicle.getDriver().getIban().replaceAll(" ", ""));
        if (hesCodeIsEnabled)
            editTextHesCode.setText(vehicle.getDriver().getHesCode());
        editTextPlate.setText(vehicle.getPlate());
        if (vehicle.getSeatCount() != null)
            editTextSeatCount.setText(String.valueOf(vehicle.getSeatCount()));
        textViewModelYear.setText(vehicle.getYear());
        editTextB2d2No.setText(vehicle.getB2d2No());
        editTextB2d2Owner.setText(vehicle.getB2d2OwnerName());
        editTextTravelAgency.setText(vehicle.getTravelAgency());
        editTextTravelAgencyNo.setText(vehicle.getTravelAgencyNo());

        // The stored type is selected before the listener is attached. The listener's first
        // callback is then swallowed by flagLoadingForType, so the loaded brand and model labels
        // survive.
        spinnerVehicleType.setSelection(vehicle.getType());
        spinnerVehicleType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String spinnerItem = String.valueOf(parent.getItemAtPosition(position));
                // The first callback only arms the flag. Later user picks rewrite the type label
                // and rebuild the brand list for the new type.
                if (!flagLoadingForType) {
                    flagLoadingForType = true;
                    return;
                }
                textViewVehicleType.setText(spinnerItem);
                bindBrand();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Brand and model labels are set before bindBrand and bindModel run, because bindModel
        // filters by the brand label's text.
        textViewBrand.setText(vehicle.getBrandModel().getBrand());
        textViewModel.setText(vehicle.getBrandModel().getModel());
        textViewVehicleType.setText(typeList.get(vehicle.getType()));
        bindBrand();
        bindModel();

        Helper.point(this, vehicle.getDriver().getPoint(), (LinearLayout) findViewById(R.id.layoutRating));
        // Vehicle Photos
        imageViewLeft.setDataSource(true, vehicle.getLeftPic());
        imageViewRight.setDataSource(true, vehicle.getRightPic());
        imageViewFront.setDataSource(true, vehicle.getFrontPic());
        imageViewBack.setDataSource(true, vehicle.getBackPic());
        imageViewInCar.setDataSource(true, vehicle.getInPic());
        // The gallery order front, back, left, right, in-car is what changeVehicleImage relies on
        // to map a long-pressed position back to its slot.
        galleryImages = new String[]{imageViewFront.getDataSource(), imageViewBack.getDataSource(), imageViewLeft.getDataSource(), imageViewRight.getDataSource(), imageViewInCar.getDataSource()};
        updateVehicleRecyclerView();
        // Documents
        imageViewDriverLicense.setDataSource(this, vehicle.getDriver().getDriverLicense());
        imageViewCriminal.setDataSource(this, vehicle.getDriver().getCriminalReport());
        imageViewSrc.setDataSource(this, vehicle.getDriver().getSrc());
        imageViewPsycho.setDataSource(this, vehicle.getDriver().getPsycho());
        imageViewD2B2.setDataSource(this, vehicle.getB2d2());
        imageViewInc.setDataSource(this, vehicle.getInsurance());
        imageViewLic.setDataSource(this, vehicle.getVehicleLicense());
        // Car Properties
        List<String> propertyNames = new ArrayList<>();
        for (CarProperty carProperty : carProperties) {
            if (carProperty.isChecked())
                propertyNames.add(carProperty.getName());
        }
        // If nothing is checked, the label keeps its layout text instead of being set to an empty
        // string. The same holds for languages below.
        if (propertyNames.size() != 0)
            textViewCarFeatures.setText(TextUtils.join(", ", propertyNames));
        // Languages
        List<String> languageNames = new ArrayList<>();
        for (Language language : languages) {
            if (language.checked)
                languageNames.add(language.name);
        }
        if (languageNames.size() != 0)
            textViewLangs.setText(TextUtils.join(", ", languageNames));
    }

    /**
     * Rebuilds the horizontal gallery from galleryImages. A tap opens the slideshow at that
     * position, and a long press reopens the picker for that slot.
     */
    private void updateVehicleRecyclerView() {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(new GalleryAdapter(this, galleryImages));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        GalleryAdapter.RecyclerTouchListener recyclerTouchListener = new GalleryAdapter.RecyclerTouchListener(getApplicationContext(), recyclerView, new GalleryAdapter.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                slideshowDialogFragment = SlideshowDialogFragment.newInstance(galleryImages, position);
                slideshowDialogFragment.show(fragmentTransaction, "slideshow");
            }

            @Override
            public void onLongClick(View view, final int position) {
                changeVehicleImage(position);
            }
        });
        // The previous touch listener is removed first, because this runs again after each vehicle
        // upload. Stacked listeners would each react to a single tap.
        if (galleryTouchListener != null)
            recyclerView.removeOnItemTouchListener(galleryTouchListener);
        galleryTouchListener = recyclerTouchListener;
        recyclerView.addOnItemTouchListener(recyclerTouchListener);
    }

    /**
     * Maps a gallery position back to its photo slot: 0 front, 1 back, 2 left, 3 right, 4 in-car.
     * For example, position 2 opens the picker for imageViewLeft, whose id is 1. Other positions
     * do nothing.
     */
    public void changeVehicleImage(int position) {
        ZuppyImageView zuppyImageViewById;
        switch (position) {
            case 0:
                zuppyImageViewById = imageViewFront;
                break;
            case 1:
                zuppyImageViewById = imageViewBack;
                break;
            case 2:
                zuppyImageViewById = imageViewLeft;
                break;
            case 3:
                zuppyImageViewById = imageViewRight;
                break;
            case 4:
                zuppyImageViewById = imageViewInCar;
                break;
            default:
                zuppyImageViewById = null;
        }
        if (zuppyImageViewById != null)
            showPhotoPicker(zuppyImageViewById);
    }

    /**
     * Lists each brand once, in brandModels order, for the selected type. For example, entries
     * (1,"A","X"), (1,"A","Y"), (0,"B","Z") with type 1 give ["A"].
     */
    private void bindBrand() {
        List<String> carBrands = new ArrayList<>();
        int selectedVehicleType = getSelectedType();
        for (BrandModel brandModel : brandModels) {
            if (brandModel.getType().equals(selectedVehicleType)) {
                if (!carBrands.contains(brandModel.getBrand()))
                    carBrands.add(brandModel.getBrand());
            }
        }
        ArrayAdapter<String> carAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, carBrands);
        carAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerVehicleBrand.setAdapter(carAdapter);
        spinnerVehicleBrand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first callback also arms the type flag, so neither spinner's initial
                // callback rewrites labels. Later picks set the brand label and rebuild the model
                // list.
                if (!flagLoadingForBrand) {
                    flagLoadingForType = true;
                    flagLoadingForBrand = true;
                    return;
                }
                String spinnerItem = String.valueOf(parent.getItemAtPosition(position));
                textViewBrand.setText(spinnerItem);
                bindModel();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Lists each model once for the selected type and the brand label's text. With the entries
     * above, type 1 and brand "A" give ["X","Y"].
     */
    private void bindModel() {
        String selectedBrand = String.valueOf(textViewBrand.getText());
        List<String> carModels = new ArrayList<>();
        int selectedVehicleType = getSelectedType();
        for (BrandModel brandModel : brandModels) {
            if (brandModel.getType().equals(selectedVehicleType) && brandModel.getBrand().equals(selectedBrand)) {
                if (!carModels.contains(brandModel.getModel()))
                    carModels.add(brandModel.getModel());
            }
        }
        ArrayAdapter<String> modelAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, carModels);
        modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerVehicleModel.setAdapter(modelAdapter);
        spinnerVehicleModel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first callback arms all three flags and changes nothing. After that, a pick
                // writes the model label that updateChanges uses for the BrandModel lookup.
                if (!flagLoadingForModel) {
                    flagLoadingForType = true;
                    flagLoadingForBrand = true;
                    flagLoadingForModel = true;
                    return;
                }
                String spinnerItem = String.valueOf(parent.getItemAtPosition(position));
                textViewModel.setText(spinnerItem);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void onBrandClick(View view) {
        spinnerVehicleBrand.performClick();
    }

    private void onModelClick(View view) {
        spinnerVehicleModel.performClick();
    }

    private void onVehicleTypeClick(View view) {
        spinnerVehicleType.performClick();
    }

    /**
     * Toggles between 2 and 0: status 2 sends 0, and any other value sends 2. Until the status
     * has loaded, a tap does nothing.
     */
    private void onStatusClick(View view) {
        if (userStatus == null) return;
        int status;
        if (userStatus == 2) {
            status = 0;
        } else {
            status = 2;
        }
        updateDriverState(status, view);
    }

    private void onRentalAgreementClick(View view) {
        getDriverRentalAgreement(view);
    }

    /**
     * All watched fields are validated each time the keyboard closes, so a problem shows even when
     * the user leaves a field without pressing Next.
     */
    private void onKeyboardVisibilityChanged(boolean keyboardVisible) {
        if (!keyboardVisible) {
            for (ZuppyEditText editText : editTextList) {
                editText.validate();
            }
        }
    }

    /**
     * Validation runs on the Next action. Returning false leaves the event unconsumed, so the
     * keyboard's normal Next behaviour still happens.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_NEXT:
                for (ZuppyEditText editText : editTextList) {
                    editText.validate();
                }
        }
        return false;
    }

    /**
     * Expects a non-null userStatus, since it is unboxed in the comparison. Status 0 shows the
     * suspend label and hides the passive banner, 2 shows the active label and fades the banner
     * in, and any other value leaves the views as they were.
     */
    private void updateToggleButtonStatus() {
        if (userStatus == 0) {
            layoutStatus.setBackground(ContextCompat.getDrawable(this, R.drawable.shadow_border));
            textViewStatus.setTextColor(ContextCompat.getColor(this, R.color.black));
            layoutPassive.setVisibility(View.GONE);
            textViewStatus.setText(getString(R.string.suspend_account));
        } else if (userStatus == 2) {
            layoutStatus.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_color));
            textViewStatus.setTextColor(ContextCompat.getColor(this, R.color.black));
            layoutPassive.setVisibility(View.VISIBLE);
            textViewStatus.setText(R.string.active_account);
            layoutPassive.animate().alpha(1f).setDuration(250);
        }
    }

    /**
     * Rebuilds the language label from the checked entries of the list the dialog passes back. An
     * empty selection sets an empty label.
     */
    private void onLanguagesSelected(List list) {
        List<String> selectedLanguages = new ArrayList<>();
        for (Language language : (List<Language>) list) {
            if (language.checked)
                selectedLanguages.add(language.name);
        }
        String textLabel = TextUtils.join(", ", selectedLanguages);
        textViewLangs.setText(textLabel);
    }

    /**
     * Any dialog already showing is closed, and a new one is built over the current languages list
     * each time.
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
        languageSelectDialog = new LanguageSelectDialog(this, this::onLanguagesSelected, languages);
        languageSelectDialog.show();
    }

    /**
     * Ignores its argument and rebuilds the label from the checked flags in carProperties, the
     * same list the dialog was given.
     */
    private void onCarFeaturesSelected(List list) {
        List<String> selectedFeatures = new ArrayList<>();
        for (CarProperty carProperty : carProperties) {
            if (carProperty.isChecked())
                selectedFeatures.add(carProperty.getName());
        }
        String textLabel = TextUtils.join(", ", selectedFeatures);
        textViewCarFeatures.setText(textLabel);
    }

    /**
     * As with languages, a showing dialog is closed and a fresh one is built over carProperties on
     * every tap.
     */
    private void showCarFeatureSelectDialog(View view) {
        if (carFeatureSelectDialog != null) {
            if (carFeatureSelectDialog.isShowing()) {
                carFeatureSelectDialog.dismiss();
                carFeatureSelectDialog.cancel();
                carFeatureSelectDialog = null;
            }
            carFeatureSelectDialog = null;
        }
        carFeatureSelectDialog = new CarPropertySelectDialog(this, this::onCarFeaturesSelected, carProperties);
        carFeatureSelectDialog.show();
    }
}
