/*
 * Runs a two-page sign-up flow for either a driver or a firm, picking the fragments and the checks
 * from the Guest built from the incoming userType. The Next and Back buttons move a Step value
 * through nextPage and backPage, and setPage maps each Step onto pager page 0 or 1 and redraws the
 * step indicators. A driver registers from page 0 with a sign-up request followed by a language
 * update, then either adds a vehicle or, as a firm driver, picks one of the firm's vehicles and
 * makes it active; a firm fills an owner page and a company page and registers in one request.
 * When the flow completes, the user or vehicle id is stored in Application and the main screen
 * opens, and the step, inputs and fragments are saved and restored across recreation.
 */
package com.minozo.busbankdriver.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.BrandModel;
import com.minozo.busbankdriver.model.Driver;
import com.minozo.busbankdriver.model.Firm;
import com.minozo.busbankdriver.model.Guest;
import com.minozo.busbankdriver.model.Language;
import com.minozo.busbankdriver.model.User;
import com.minozo.busbankdriver.model.Vehicle;
import com.minozo.busbankdriver.model.Wrapper;
import com.minozo.busbankdriver.service.CustomCallback;
import com.minozo.busbankdriver.service.ZuppyRestApiService;
import com.minozo.busbankdriver.service.model.SignUpDriver;
import com.minozo.busbankdriver.ui.fragment.AddVehicleFragment;
import com.minozo.busbankdriver.ui.fragment.FirmInfoFragment;
import com.minozo.busbankdriver.ui.fragment.PersonelInfoFragment;
import com.minozo.busbankdriver.ui.fragment.RegisterCompanyInformation;
import com.minozo.busbankdriver.ui.fragment.SelectVehicleFragment;
import com.minozo.busbankdriver.utils.Constants;
import com.minozo.busbankdriver.utils.Helper;
import com.minozo.busbankdriver.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * Hosts the registration pager and also receives the callbacks of the add-vehicle and
 * select-vehicle fragments, so a vehicle being added or picked feeds straight back into the step
 * logic here.
 */
public class RegisterActivity extends BaseActivity implements ViewPager.OnPageChangeListener, AddVehicleFragment.AddVehicleFragmentListener, SelectVehicleFragment.SelectVehicleListener {
    private final static String TAG = "RegisterActivity";


    /**
     * Role code read from the launching intent (0 when absent) or from saved state; the Guest
     * built from it decides every driver or firm branch below.
     */
    private int userType;
    /**
     * Parcelable user passed in by the launcher and handed to PersonelInfoFragment; signUpDriver
     * declares a local Driver with the same name that shadows this field.
     */
    private User user = null;
    /**
     * Parallel to textViewSteps: both arrays hold two entries, indexed by pager page (0 or 1), and
     * updateTabs walks them together.
     */
    private View[] viewOvals;
    private TextView[] textViewSteps;
    private TextView textViewBack;
    private TextView textViewNext;
    private ViewPager viewPager;
    private Typeface typeFaceBold;
    private Typeface typeFaceLight;
    /**
     * Role helper over userType; it is rebuilt in every onCreate and must exist before setPage,
     * nextPage or the adapter run.
     */
    private Guest guest;
    private PersonelInfoFragment personelInfoFragment;
    private AddVehicleFragment addVehicleFragment;
    private TextView textViewStep2;
    private FirmInfoFragment firmInfoFragment;
    /**
     * Created in onCreate after the fragment fields are set, because its constructor rebinds those
     * fields to fragments the manager already holds.
     */
    private SimpleFragmentPagerAdapter pagerAdapter;
    private RegisterCompanyInformation companyInformationFragment;
    private SelectVehicleFragment selectVehicleFragment;
    /**
     * Language list from the intent, given to PersonelInfoFragment; the driver's checked entries
     * are later sent by updateDriverLanguages.
     */
    private List<Language> userLanguages;
    /**
     * Brand and model list from the intent, given to AddVehicleFragment and saved with the
     * instance state.
     */
    private List<BrandModel> brandModels = null;
    /**
     * Cache of the firm's vehicles for a firm driver; it stays null until the first successful
     * fetch, so each visit to the vehicle step before then requests again.
     */
    private List<Vehicle> driversFirmVehicles = null;

    /**
     * Logical step, kept apart from the pager position because three steps share page 1; it is
     * saved as the number from stepToInt.
     */
    private Step currentStep = Step.info_1;

    /**
     * Vehicle the firm driver last picked in SelectVehicleFragment; null means Next on the vehicle
     * step does nothing.
     */
    private Long selectedFirmVehicleId = null;

    /**
     * False only on first creation; it is saved as true, so a restored activity skips creating
     * fresh fragments and resetting to the first step.
     */
    private boolean isLoaded = false;

    /**
     * Returns the fragment the user is working in: the add-vehicle fragment while it is shown on
     * top of the layout, otherwise whatever the adapter gives for the current page, or null before
     * init and onCreate have set up the pager.
     */
    public Fragment getActiveFragment() {
        if (currentStep == Step.addVehicle_2a) {
            return addVehicleFragment;
        }
        if (viewPager != null && pagerAdapter != null) {
            return pagerAdapter.getItem(viewPager.getCurrentItem());
        }
        return null;
    }

    /**
     * Binds the views and wires the buttons; it must run after setContentView and before anything
     * that calls updateTabs or setPage, since both use these views and fonts.
     */
    private void init() {
        viewOvals = new View[]{findViewById(R.id.viewOval1), findViewById(R.id.viewOval2)};
        textViewBack = (TextView) findViewById(R.id.textViewBack);
        textViewNext = (TextView) findViewById(R.id.textViewNext);
        textViewBack.setOnClickListener(view -> onBackClicked(view));
        textViewNext.setOnClickListener(view -> onNextClicked(view));

        // The two fonts mark the active step in bold and the inactive one in light; loading them
        // from assets throws at runtime if a file is absent.
        typeFaceBold = Typeface.createFromAsset(getAssets(), "fonts/montserrat_semibold.ttf");
        typeFaceLight = Typeface.createFromAsset(getAssets(), "fonts/montserrat_light.otf");
        textViewStep2 = (TextView) findViewById(R.id.textViewStep2);
        textViewSteps = new TextView[]{(TextView) findViewById(R.id.textViewStep1), textViewStep2};
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // A limit of 3 is above the two pages there are, so both page fragments stay alive while
        // the user moves between them and keep what was typed.
        viewPager.setOffscreenPageLimit(3 );
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * The clicked view is passed along so that retry actions in the network callbacks can be
     * replayed with it.
     */
    private void onNextClicked(View view) {
        nextPage(view);
    }

    private void showProfilePicMissingError() {
        getAlerts().showErrorMessage(getString(R.string.please_upload_profile_pic));
    }

    private void onBackClicked(View view) {
        backPage();
    }

    /**
     * On the first page Back asks before leaving the screen; on page 1 it steps back inside the
     * flow instead of closing the activity.
     */
    @Override
    public void onBackPressed() {
        if (viewPager.getCurrentItem() == 0) {
            getAlerts().showConfirmationDialog(getString(R.string.are_you_sure_exit_from_app), () ->
                    exitAfterConfirmation());
        } else
            backPage();
    }

    /**
     * Calls the base back handling directly, skipping this class's override, so the confirmation
     * dialog is not shown again.
     */
    private void exitAfterConfirmation() {
        super.onBackPressed();
    }

    /**
     * Retry actions for CustomCallback: each replays the original request with the same arguments.
     */
    private void retrySetActiveVehicle(long vehicleId) {
        setActiveVehicleForFirmDriver(vehicleId);
    }

    private void retryUpdateDriverLanguages(long driverId, List<Language> languages, View view) {
        this.updateDriverLanguages(driverId, languages, view);
    }

    /**
     * Four logical steps placed on two pages: info_1 is page 0, and the other three all use page
     * 1, chosen by role.
     */
    private enum Step {
        info_1,
        companyInfo_2,
        vehicleInfo_2,
        addVehicle_2a,
    }

    /**
     * Fixed number for saved state; it differs from declaration order (companyInfo_2 is 2 here but
     * ordinal 1), so the saved value must not be read with ordinal or values().
     */
    private int stepToInt(Step s) {
        switch (s) {
            case info_1:
                return 0;
            case vehicleInfo_2:
                return 1;
            case companyInfo_2:
                return 2;
            case addVehicle_2a:
                return 3;
        }
        return 0;
    }

    /**
     * Inverse of stepToInt; any unknown number, such as a missing key read as 0, gives info_1.
     */
    private Step intToStep(int i) {
        switch (i) {
            case 0:
                return Step.info_1;
            case 1:
                return Step.vehicleInfo_2;
            case 2:
                return Step.companyInfo_2;
            case 3:
                return Step.addVehicle_2a;
        }
        return Step.info_1;
    }

    /**
     * Back from the add-vehicle step removes that overlay and returns to the vehicle step; both
     * page-1 steps return to info_1; on info_1 nothing happens.
     */
    private void backPage() {
        switch (currentStep) {
            case addVehicle_2a:
                closeAddVehicleFragment();
                setPage(Step.vehicleInfo_2);
                break;
            case companyInfo_2:
            case vehicleInfo_2:
                setPage(Step.info_1);
                break;
        }
    }

    /**
     * Removes the first AddVehicleFragment the manager holds if it is still added, and stops after
     * that one match whether or not it was removed.
     */
    private void closeAddVehicleFragment() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AddVehicleFragment) {
                if (fragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                }
                break;
            }
        }
    }

    /**
     * Next acts per step: it checks input locally and moves to a page, or starts a network call
     * whose callback moves the flow on. Each failed check shows one message and returns, so only
     * the first error found is reported.
     */
    private void nextPage(View view) {
        switch (currentStep) {
            case info_1:
                // Drivers do not go to page 1 here; signUpDriver and then the language update call
                // setPage once the server accepts them.
                if (guest.isDriver()) {
                    signUpDriver(view);
                    return;
                } else if (guest.isFirm()) {
                    // Firm owner data is checked in this order: profile picture, first and last
                    // name, email. Only then does the flow go on to the company page; nothing is
                    // sent yet.
                    final Firm ownerInfo = firmInfoFragment.getRegisterFirm();
                    if (ownerInfo.getProfilePic() == null) {
                        runOnUiThread(this::showProfilePicMissingError);
                        return;
                    }
                    if (!Helper.isValidName(ownerInfo.getFirstName()) || !Helper.isValidName(ownerInfo.getLastName())) {
                        getAlerts().showErrorMessage(getString(R.string.invalid_name));
                        return;
                    }
                    if (!Helper.isValidEmail(ownerInfo.getEmail())) {
                        getAlerts().showErrorMessage(getString(R.string.invalid_email));
                        return;
                    }
                } else {
                    // A guest that is neither driver nor firm cannot leave the first page.
                    return;
                }
                setPage(Step.companyInfo_2);
                break;
            case vehicleInfo_2:
                // An individual driver submits the pager's add-vehicle form; a firm driver
                // activates the picked vehicle, and if none is picked the tap does nothing.
                if (guest.isIndividualDriver()) {
                    updateOfVehicle(view);
                } else if (guest.isFirmDriver()) {
                    if (selectedFirmVehicleId != null) {
                        setActiveVehicleForFirmDriver(selectedFirmVehicleId);
                    }
                }
                break;
            case companyInfo_2:

                // Both pages are read again here, because the firm is registered in a single
                // request that merges the owner page and the company page.
                final Firm ownerInfo = firmInfoFragment.getRegisterFirm();
                final Firm companyInfo = companyInformationFragment.getRegisterFirm();
                if (Helper.isStringEmpty(companyInfo.getFirmName())) {
                    getAlerts().showErrorMessage(getString(R.string.please_enter_firm_name));
                    return;
                }
                if (!Helper.isValidPhone(companyInfo.getFirmPhone())) {
                    getAlerts().showErrorMessage(getString(R.string.please_enter_valid_firm_phone));
                    return;
                }
                if (!Helper.isValidName(companyInfo.getIbanOwnerName())) {
                    getAlerts().showErrorMessage(getString(R.string.invalid_iban_owner));
                    return;
                }
                if (!Helper.isValidIban(companyInfo.getIban())) {
                    getAlerts().showErrorMessage(getString(R.string.invalid_iban));
                    return;
                }
                if (Helper.isStringEmpty(companyInfo.getTaxDepartment())) {
                    getAlerts().showErrorMessage(getString(R.string.please_enter_tax_dep));
                    return;
                }
                if (Helper.isStringEmpty(companyInfo.getTaxId())) {
                    getAlerts().showErrorMessage(getString(R.string.please_enter_tax_number));
                    return;
                }
                // The address must be at least 6 characters after trimming; for example "  Ab 1 "
                // trims to "Ab 1", which has 4, so it is rejected.
                if (Helper.isStringEmpty(companyInfo.getAddress()) || companyInfo.getAddress().trim().length() < 6) {
                    getAlerts().showErrorMessage(getString(R.string.please_enter_address));
                    return;
                }
                if (Helper.isStringEmpty(companyInfo.getB2d2No())) {
                    getAlerts().showErrorMessage(getString(R.string.please_enter_b2d2_number));
                    return;
                }
                if (Helper.isStringEmpty(companyInfo.getB2d2OwnerName())) {
                    getAlerts().showErrorMessage(getString(R.string.please_enter_b2d2_owner));
                    return;
                }
                if (companyInfo.getB2d2() == null) {
                    getAlerts().showErrorMessage(getString(R.string.please_upload_your_b2d2));
                    return;
                }

                // Builds a fresh Firm with owner fields from page 0 and company fields from page
                // 1, and sets the personal phone to null explicitly.
                final Firm finalFirm = new Firm();
                finalFirm.setEmail(ownerInfo.getEmail());
                finalFirm.setFirstName(ownerInfo.getFirstName());
                finalFirm.setLastName(ownerInfo.getLastName());
                finalFirm.setProfilePic(ownerInfo.getProfilePic());

                finalFirm.setFirmName(companyInfo.getFirmName());
                finalFirm.setFirmPhone(companyInfo.getFirmPhone());
                finalFirm.setAddress(companyInfo.getAddress());
                finalFirm.setTaxId(companyInfo.getTaxId());
                finalFirm.setTaxDepartment(companyInfo.getTaxDepartment());
                finalFirm.setB2d2(companyInfo.getB2d2());
                finalFirm.setPhone(null);
                finalFirm.setB2d2No(companyInfo.getB2d2No());
                finalFirm.setB2d2OwnerName(companyInfo.getB2d2OwnerName());
                finalFirm.setIban(companyInfo.getIban());
                finalFirm.setIbanOwnerName(companyInfo.getIbanOwnerName());
                finalFirm.setTravelAgency(companyInfo.getTravelAgency());
                finalFirm.setTravelAgencyNo(companyInfo.getTravelAgencyNo());
                finalFirm.setUetdsUsername(companyInfo.getUetdsUsername());
                finalFirm.setUetdsPassword(companyInfo.getUetdsPassword());

                signUpFirm(finalFirm, view);
                break;
            // In the overlay step, Next submits the add-vehicle form; the fragment reports back
            // through addedVehicle.
            case addVehicle_2a:
                updateOfVehicle(view);
                break;
        }
    }

    /**
     * The fragment adds or edits the vehicle itself and calls addedVehicle on this activity when
     * it succeeds.
     */
    private void updateOfVehicle(View view) {
        addVehicleFragment.addOrEditVehicle(view);
    }

    /**
     * Moves the pager only when the page changes, without animation, then records the step and
     * redraws the indicators. For example, going from companyInfo_2 to info_1 sets page 0; going
     * from vehicleInfo_2 to addVehicle_2a leaves the pager on page 1 and changes only the step.
     */
    private void setPage(Step step) {
        int index = 0;
        switch (step) {
            case info_1:
                index = 0;
                break;
            case vehicleInfo_2:
                // Entering the vehicle step as a firm driver loads or reuses the firm's vehicle
                // list for the picker.
                if (guest.isFirmDriver()) {
                    showSelectVehicleFragment(false);
                }
                index = 1;
                break;
            case companyInfo_2:
            case addVehicle_2a:
                index = 1;
                break;
        }
        if (viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index, false);
        }
        currentStep = step;
        updateTabs(index);
    }

    /**
     * With false and no cache, it fetches the firm's vehicles under a progress indicator, caches
     * them, and calls itself again with true to fill the picker. With true, or when the cache is
     * filled, it just hands the list to selectVehicleFragment.
     */
    private void showSelectVehicleFragment(boolean vehiclesFound) {
        if (!vehiclesFound && driversFirmVehicles == null) {
            getAlerts().wheelingProcessShow();
            final ZuppyRestApiService zuppyRestApiService = new ZuppyRestApiService(this);
            zuppyRestApiService.getVehiclesOfFirmForDriver(new CustomCallback<Wrapper>(this) {
                @Override
                public void onResponse(@NonNull Response<Wrapper> response) {
                    // The progress indicator is stopped first on every path, success or failure,
                    // before the body is examined.
                    runOnUiThread(this::stopProgress);
                    Wrapper wrapper = null;
                    if (response.isSuccessful()) {
                        try {
                            wrapper = response.body();
                            // A body counts only when its status equals the success code; anything
                            // else, a thrown exception included, falls through to the
                            // unknown-error message with whatever wrapper was parsed.
                            if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                                driversFirmVehicles = wrapper.getData().getVehicles();
                                runOnUiThread(this::showVehicleSelection);
                                return;
                            }
                        } catch (Exception e) {
                            Logger.e(TAG, e);
                        }
                    }
                    final Wrapper finalWrapper = wrapper;
                    runOnUiThread(() -> showUnknownError(finalWrapper));
                }

                private void stopProgress() {
                    getAlerts().wheelingProcessStop();
                }

                private void showVehicleSelection() {
                    showSelectVehicleFragment(true);
                }

                private void showUnknownError(Wrapper wrapper) {
                    getAlerts().showUnknownMessage(wrapper);
                }
            });
        } else {
            selectVehicleFragment.updateVariables(driversFirmVehicles);
        }
    }

    /**
     * Tells the server which vehicle the firm driver will use, under a progress indicator; on
     * success it stores the id locally and opens the main screen, otherwise it shows an error.
     */
    private void setActiveVehicleForFirmDriver(long vehId) {
        getAlerts().wheelingProcessShow();
        final ZuppyRestApiService zuppyRestApiService = new ZuppyRestApiService(this);
        CustomCallback callback = new CustomCallback<Wrapper>(this, () -> retrySetActiveVehicle(vehId)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                runOnUiThread(this::stopProgress);
                Wrapper wrapper = null;
                // No isSuccessful check here: on an unsuccessful Retrofit response body() is null,
                // which leads to the unknown-error path below.
                try {
                    wrapper = response.body();
                    if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                        // The vehicle id is stored before the main screen starts, so it can be
                        // read from there.
                        Application.setUserVehicleId(self, vehId);
                        runOnUiThread(this::goToMain);
                        return;
                    }
                } catch (Exception e) {
                    Logger.e(TAG, e);
                }
                final Wrapper resultWrapper = wrapper;
                runOnUiThread(() -> showUnknownError(resultWrapper));
            }

            private void stopProgress() {
                getAlerts().wheelingProcessStop();
            }

            private void goToMain() {
                startMainActivity();
            }

            private void showUnknownError(Wrapper wrapper) {
                getAlerts().showUnknownMessage(wrapper);
            }
        };
        zuppyRestApiService.setActiveVehicleOfDriver(callback, vehId);
    }

    /**
     * Sends only the ids of checked languages, so an empty id list is sent when none is checked.
     * This method shows no progress indicator; on first use it relies on the one signUpDriver left
     * running, which this callback stops.
     */
    private void updateDriverLanguages(final long driverId, List<Language> languages, View view) {
        List<Long> langids = new ArrayList<>();
        for (Language lang : languages) {
            if (lang.checked) {
                langids.add(lang.id);
            }
        }
        CustomCallback callback = new CustomCallback<Wrapper>(this, () -> retryUpdateDriverLanguages(driverId, languages, view)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                runOnUiThread(this::stopProgress);
                Wrapper wrapper = null;
                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();
                        if (wrapper != null) {
                            // Success moves the driver on to the vehicle step; the separate
                            // validation status shows its own message and keeps the driver on page
                            // 0.
                            if (wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                                runOnUiThread(() -> proceedToVehicleInfo());
                                return;
                            } else if (wrapper.getStatus().equals(Constants.CODE_UETD_VALID_ERROR)) {
                                runOnUiThread(() -> showValidationError());
                                return;
                            }
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                final Wrapper finalWrapper = wrapper;
                runOnUiThread(() -> showUnknownError(finalWrapper));
            }

            private void stopProgress() {
                getAlerts().wheelingProcessStop();
            }

            private void proceedToVehicleInfo() {
                setPage(Step.vehicleInfo_2);
            }

            private void showValidationError() {
                getAlerts().showErrorMessage(getString(R.string.not_validation_uetds_please_check));
            }

            private void showUnknownError(Wrapper wrapper) {
                getAlerts().showUnknownMessage(wrapper);
            }
        };
        final ZuppyRestApiService zuppyRestApiService = new ZuppyRestApiService(this);
        zuppyRestApiService.updateDriverLanguages(callback, driverId, langids);
    }

    private void retrySignUpDriver(View view) {
        signUpDriver(view);
    }

    /**
     * Checks the driver's form and sends the sign-up request. The callback is built first but used
     * only after every check passes, and a null user from the fragment stops at once without any
     * message.
     */
    private void signUpDriver(View view) {
        final Driver user = personelInfoFragment.getUser();
        if (user == null) return;
        CustomCallback callback = new CustomCallback<ResponseBody>(this, () -> retrySignUpDriver(view)) {
            @Override
            public void onResponse(Response<ResponseBody> response) {
                JSONObject object = null;
                if (response.isSuccessful()) {
                    try {
                        // The body is read as a string and parsed by hand; a missing status, data
                        // or user key throws and ends in the error path below.
                        final String bodyString = response.body().string();
                        object = new JSONObject(bodyString);
                        if (object.getString("status").equals(Constants.CODE_SUCCESS)) {
                            final JSONObject data = object.getJSONObject("data");
                            final JSONObject jsonUser = data.getJSONObject("user");
                            // The registered user is stored before the language update, so a
                            // failure there leaves the user already saved.
                            final User registeredUser = new User(self, jsonUser);
                            Application.setUser(self, registeredUser);
                            // The progress indicator is left running on success and is stopped by
                            // the language update's callback.
                            runOnUiThread(() -> updateLanguages(registeredUser, user, view));
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                final JSONObject finalObject = object;
                runOnUiThread(() -> showUnknownError(finalObject));
            }

            private void updateLanguages(User user, Driver driver, View view) {
                updateDriverLanguages(user.getId(), driver.getLanguages(), view);
            }

            // Only failures stop the progress indicator in this callback.
            private void showUnknownError(JSONObject object) {
                getAlerts().wheelingProcessStop();
                getAlerts().showUnknownMessage(object, true);
            }
        };
        // Checks run in order: names, identity, email, IBAN owner and IBAN (skipped for firm
        // drivers), profile picture, driving licence, criminal record, psycho document, and SRC
        // document.
        if (!Helper.isValidName(user.getFirstName()) || !Helper.isValidName(user.getLastName())) {
            runOnUiThread(this::showInvalidNameError);
            return;
        }
        if (!Helper.isValidIdentity(user.getIdentity())) {
            runOnUiThread(this::showInvalidIdentityError);
            return;
        }
        if (!Helper.isValidEmail(user.getEmail())) {
            runOnUiThread(this::showInvalidEmailError);
            return;
        }

        if (!guest.isFirmDriver()) {
            if (!Helper.isValidName(user.getIbanOwnerName())) {
                runOnUiThread(this::showInvalidIbanOwnerError);
                return;
            }
            if (!Helper.isValidIban(user.getIban())) {
                runOnUiThread(this::showInvalidIbanError);
                return;
            }
        }
        if (user.getProfilePic() == null) {
            runOnUiThread(this::showProfilePicNotUploadedError);
            return;
        }
        if (user.getDriverLicense() == null) {
            runOnUiThread(this::showDrivingLicenseError);
            return;
        }
        if (user.getCriminalReport() == null) {
            runOnUiThread(this::showCriminalRecordError);
            return;
        }
        if(user.getPsycho() == null){
            runOnUiThread(this::showPsychoError);
            return;
        }
        if(user.getSrc() == null){
            runOnUiThread(this::showSrcDocError);
            return;
        }
        // Shown just before the request goes out, so no progress indicator appears for a failed
        // local check.
        final SignUpDriver signUpDriver = new SignUpDriver(user);
        runOnUiThread(this::showProgressDialog);
        final ZuppyRestApiService zuppyRestApiService = new ZuppyRestApiService(this);
        zuppyRestApiService.signUpDriver(callback, signUpDriver);
    }

    private void showInvalidEmailError() {
        getAlerts().showErrorMessage(getString(R.string.invalid_email));
    }

    private void showInvalidIbanOwnerError() {
        getAlerts().showErrorMessage(getString(R.string.invalid_iban_owner));
    }

    private void showInvalidIbanError() {
        getAlerts().showErrorMessage(getString(R.string.invalid_iban));
    }

    private void showProfilePicNotUploadedError() {
        getAlerts().showErrorMessage(getString(R.string.please_upload_profile_pic));
    }

    private void showDrivingLicenseError() {
        getAlerts().showErrorMessage(getString(R.string.driving_license));
    }

    private void showCriminalRecordError() {
        getAlerts().showErrorMessage(getString(R.string.please_upload_valid_criminal_record));
    }

    private void showPsychoError() {
        getAlerts().showErrorMessage(getString(R.string.please_upload_psycho));
    }
    private void showSrcDocError() {
        getAlerts().showErrorMessage(getString(R.string.please_upload_src_doc));
    }

    private void showInvalidNameError() {
        getAlerts().showErrorMessage(getString(R.string.invalid_name));
    }

    private void showInvalidIdentityError() {
        getAlerts().showErrorMessage(getString(R.string.invalid_identity));
    }

    private void showProgressDialog() {
        getAlerts().wheelingProcessShow();
    }

    private void retrySignUpFirm(Firm finalFirm, View view) {
        signUpFirm(finalFirm, view);
    }

    /**
     * Registers the merged firm under a progress indicator; on success it saves the user from the
     * response and opens the main screen, otherwise it shows the server's error object or a
     * generic one.
     */
    private void signUpFirm(final Firm finalFirm, View view) {
        CustomCallback callback = new CustomCallback<ResponseBody>(this, () -> retrySignUpFirm(finalFirm, view)) {
            @Override
            public void onResponse(Response<ResponseBody> response) {
                // The progress indicator is stopped on every response before the body is parsed.
                runOnUiThread(this::stopProgress);
                JSONObject object = null;
                if (response.isSuccessful()) {
                    try {
                        final String bodyString = response.body().string();
                        object = new JSONObject(bodyString);
                        if (object.getString("status").equals(Constants.CODE_SUCCESS)) {
                            final JSONObject data = object.getJSONObject("data");
                            final JSONObject jsonUser = data.getJSONObject("user");
                            final User user = new User(self, jsonUser);
                            Application.setUser(self, user);
                            runOnUiThread(this::goToMain);
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                final JSONObject finalObject = object;
                runOnUiThread(() -> showUnknownError(finalObject));
            }

            private void stopProgress() {
                getAlerts().wheelingProcessStop();
            }

            private void goToMain() {
                startMainActivity();
            }

            private void showUnknownError(JSONObject object) {
                getAlerts().showUnknownMessage(object, true);
            }
        };
        runOnUiThread(this::showFirmSignUpProgress);
        final ZuppyRestApiService zuppyRestApiService = new ZuppyRestApiService(this);
        zuppyRestApiService.signUpFirm(callback, finalFirm);
    }

    private void showFirmSignUpProgress() {
        getAlerts().wheelingProcessShow();
    }

    /**
     * Creates only the fragments the role needs: personal info and add-vehicle for any driver,
     * plus the vehicle picker for firm drivers, or owner and company fragments for firms. Fields
     * for the other role stay null.
     */
    private void initFragments() {
        if (guest.isDriver()) {
            personelInfoFragment = PersonelInfoFragment.newInstance(userType, user, userLanguages);
            // The add-vehicle fragment is always created for drivers, since individual drivers see
            // it as page 1 and firm drivers may open it as an overlay.
            addVehicleFragment = AddVehicleFragment.newInstance(userType, brandModels,false,false,null,null);
            if (guest.isFirmDriver()) {
                selectVehicleFragment = SelectVehicleFragment.newInstance(null, null, false);
            }
        } else if (guest.isFirm()) {
            firmInfoFragment = FirmInfoFragment.newInstance();
            companyInformationFragment = RegisterCompanyInformation.newInstance();
        }
    }

    /**
     * Fills the oval and bolds the label of the active page only. Back is greyed and disabled on
     * page 0, and Next reads "complete" on page 1.
     */
    private void updateTabs(int index) {
        for (int i = 0; i < viewOvals.length; i++) {
            if (i == index) {
                viewOvals[i].setBackground(getDrawable(R.drawable.oval_fill));
                textViewSteps[i].setTypeface(typeFaceBold);
            } else {
                viewOvals[i].setBackground(getDrawable(R.drawable.oval_blank_corner));
                textViewSteps[i].setTypeface(typeFaceLight);
            }
        }
        textViewBack.setTextColor(ContextCompat.getColor(this, index == 0 ? R.color.disabled_gray : R.color.gray));
        textViewBack.setEnabled(index != 0);
        textViewBack.setClickable(index != 0);
        textViewNext.setText(getString(index == 1 ? R.string.complete : R.string.next));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * Puts the add-vehicle fragment over the main layout with a back-stack entry and switches to
     * the add-vehicle step; the pager stays on page 1 underneath.
     */
    @Override
    public void showAddVehicleFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.layoutMain, addVehicleFragment);
        transaction.addToBackStack(null);
        transaction.commit();
        setPage(Step.addVehicle_2a);
    }

    @Override
    public void closeFragment() {

    }

    /**
     * Called when a vehicle is saved: an individual driver stores its id and goes to the main
     * screen; a firm driver must still make it active on the server first.
     */
    @Override
    public void addedVehicle(long vehicleId) {
        if (guest.isIndividualDriver()) {
            Application.setUserVehicleId(this, vehicleId);
            startMainActivity();
        } else if (guest.isFirmDriver()) {
            setActiveVehicleForFirmDriver(vehicleId);
        }
    }

    /**
     * Only records the pick; the server is told when Next is pressed on the vehicle step.
     */
    @Override
    public void selectedFirmVehicle(long vehId) {
        selectedFirmVehicleId = vehId;
    }

    @Override
    public void deletedVehicle() {

    }

    /**
     * Passes every activity result to every attached fragment, so each fragment must ignore
     * request codes it did not issue.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Permission results are likewise passed to every fragment; the base implementation is not
     * called.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        setContentView(R.layout.activity_register);
        init();
        // On recreation, fragments are looked up by the keys onSaveInstanceState used, and any
        // that were not added there come back as null.
        if (savedInstanceState != null) {
            personelInfoFragment = (PersonelInfoFragment) getSupportFragmentManager().getFragment(savedInstanceState, "personelInfoFragment");
            firmInfoFragment = (FirmInfoFragment) getSupportFragmentManager().getFragment(savedInstanceState, "firmInfoFragment");
            addVehicleFragment = (AddVehicleFragment) getSupportFragmentManager().getFragment(savedInstanceState, "addVehicleFragment");
            companyInformationFragment = (RegisterCompanyInformation) getSupportFragmentManager().getFragment(savedInstanceState, "registerCompanyInformation");
            selectVehicleFragment = (SelectVehicleFragment) getSupportFragmentManager().getFragment(savedInstanceState, "selectVehicleFragment");
            user = savedInstanceState.getParcelable("user");
            userType = savedInstanceState.getInt("userType");
            userLanguages = savedInstanceState.getParcelableArrayList("languages");
            brandModels = savedInstanceState.getParcelableArrayList("brandModels");
            // Only saved when a vehicle was selected; otherwise it stays null
            if (savedInstanceState.containsKey("selectedFirmVehId")) {
                selectedFirmVehicleId = savedInstanceState.getLong("selectedFirmVehId");
            }
            isLoaded = savedInstanceState.getBoolean("isLoaded");
            currentStep = intToStep(savedInstanceState.getInt("step"));
        } else {
            // A first launch reads all inputs from the intent; an absent userType defaults to 0.
            userType = getIntent().getIntExtra("userType", 0);
            user = getIntent().getParcelableExtra("user");
            userLanguages = getIntent().getParcelableArrayListExtra("languages");
            brandModels = getIntent().getParcelableArrayListExtra("brandModels");
        }
        guest = new Guest(userType);
        if (guest.isDriver()) {
            textViewStep2.setText(getString(R.string.vehicle_device_information));
        } else if (guest.isFirm()) {
            textViewStep2.setText(getString(R.string.company_info));
        }
        // A restored activity keeps its step and only redraws the indicators: info_1 maps to page
        // 0 and every other step to page 1.
        if (isLoaded) {
            updateTabs(currentStep == Step.info_1 ? 0 : 1);
        } else {
            // A first launch creates the fragments, then sets info_1; the pager has no adapter
            // yet, so its current item is already 0 and it is not moved.
            initFragments();
            setPage(Step.info_1);
        }
        // Built after the fragment fields are filled, because its constructor rebinds them to
        // fragments the manager restored.
        pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Set last, so the value saved later always tells a restore to skip initFragments.
        isLoaded = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The step is saved as its fixed number so intToStep can map it back.
        outState.putInt("step", stepToInt(currentStep));
        outState.putParcelable("user", user);
        outState.putInt("userType", userType);
        // These casts need ArrayList instances, which holds for lists read with
        // getParcelableArrayList or getParcelableArrayListExtra; a null list passes the cast.
        outState.putParcelableArrayList("languages", (ArrayList<? extends Parcelable>) userLanguages);
        outState.putParcelableArrayList("brandModels", (ArrayList<? extends Parcelable>) brandModels);
        // Saved only when a vehicle was picked, so onCreate can tell "none" apart from an id of 0.
        if (this.selectedFirmVehicleId != null) {
            outState.putLong("selectedFirmVehId", this.selectedFirmVehicleId);
        }
        outState.putBoolean("isLoaded", isLoaded);
        // Only fragments still attached can be stored by putFragment, so each one is checked
        // before it is saved under its key.
        if (personelInfoFragment != null && personelInfoFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "personelInfoFragment", personelInfoFragment);
        }
        if (firmInfoFragment != null && firmInfoFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "firmInfoFragment", firmInfoFragment);
        }
        if (addVehicleFragment != null && addVehicleFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "addVehicleFragment", addVehicleFragment);
        }
        if (companyInformationFragment != null && companyInformationFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "registerCompanyInformation", companyInformationFragment);
        }
        if (selectVehicleFragment != null && selectVehicleFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "selectVehicleFragment", selectVehicleFragment);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Registers the stored user's id with OneSignal, if a user is stored, before the base class
     * opens the main screen.
     */
    @Override
    public void startMainActivity() {
        final User user = Application.getUser(this);
        if (user != null) {
            Application.registerOneSignal(user.getId());
        }
        super.startMainActivity();
    }

    /**
     * Serves exactly two pages from the activity's fragment fields, choosing which fragment fills
     * page 1 by role.
     */
    private class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

        public SimpleFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
            // After recreation the manager already holds fragments; pointing the fields at those
            // instances keeps the activity and the pager working on the same objects.
            for (Fragment fragment : fm.getFragments()) {
                if (fragment instanceof PersonelInfoFragment) {
                    personelInfoFragment = (PersonelInfoFragment) fragment;
                } else if (fragment instanceof FirmInfoFragment) {
                    firmInfoFragment = (FirmInfoFragment) fragment;
                } else if (fragment instanceof AddVehicleFragment) {
                    addVehicleFragment = (AddVehicleFragment) fragment;
                } else if (fragment instanceof RegisterCompanyInformation) {
                    companyInformationFragment = (RegisterCompanyInformation) fragment;
                } else if (fragment instanceof SelectVehicleFragment) {
                    selectVehicleFragment = (SelectVehicleFragment) fragment;
                }
            }
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    if (guest.isDriver()) {
                        fragment = personelInfoFragment;
                    } else if (guest.isFirm()) {
                        fragment = firmInfoFragment;
                    }
                    break;
                case 1:
                    if (guest.isIndividualDriver()) {
                        fragment = addVehicleFragment;
                    } else if (guest.isFirm()) {
                        fragment = companyInformationFragment;
                    } else if (guest.isFirmDriver()) {
                        fragment = selectVehicleFragment;
                    }
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }
}
