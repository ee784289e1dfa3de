/*
 * Settings screen for offer and campaign notifications, app language, call distance (drivers
 * only), logout and account deletion. onCreate reads the maximum distance, then init wires the
 * listeners. It then fills the controls from the saved instance state, or else from the stored
 * user and language. Saving records a language change locally, then sends the settings to the
 * server. On success it copies the controls into the stored user, updates OneSignal and finishes.
 * Logout and confirmed deletion both end in stopServices, then navigateLogin, which opens
 * LoginActivity and closes the task's other activities. Deletion needs two dialog confirmations.
 */
package com.minozo.busbankdriver.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.databinding.ActivitySettingsBinding;
import com.minozo.busbankdriver.model.User;
import com.minozo.busbankdriver.model.Wrapper;
import com.minozo.busbankdriver.service.CustomCallback;
import com.minozo.busbankdriver.service.ZuppyRestApiService;
import com.minozo.busbankdriver.utils.Constants;
import com.minozo.busbankdriver.utils.Logger;
import com.onesignal.OneSignal;
import com.twilio.voice.RegistrationException;
import com.twilio.voice.UnregistrationListener;
import com.twilio.voice.Voice;

import java.util.Arrays;
import java.util.List;

import retrofit2.Response;

public class SettingsActivity extends BaseActivity {

    private static final String TAG = "SettingsActivity";

    public static final int USER_CHANGE_LANGUAGE = 1924;

    /**
     * Static, so every instance shares it; onCreate overwrites it on each creation. The seek bar
     * maps progress 0..MAX_DISTANCE_LIMIT-1 to a distance of 1..MAX_DISTANCE_LIMIT.
     */
    public static int MAX_DISTANCE_LIMIT = Constants.DEFAULT_MAX_CALL_DISTANCE;

    private ActivitySettingsBinding binding;
    private ZuppyRestApiService zuppyRestApiService;

    /**
     * The starting distance, clamped in onCreate into 1..MAX_DISTANCE_LIMIT. Seek bar moves do not
     * change it; saveChanges reads the seek bar directly.
     */
    private int distance = 1;
    private String selectedLang;
    /**
     * Holds the language at open. saveChanges compares it with selectedLang to detect a change.
     */
    private String firstLanguage;
    /**
     * Set by the spinner's first selection event, so only later selections count as user choices.
     */
    private boolean initialSelectionSkipped = false;

    ///////////////////////////////////////////////////////////////////////////
    // Click events
    ///////////////////////////////////////////////////////////////////////////

    private void toggleOfferNotifications(View view) {
        // Tapping anywhere on the row flips the switch.
        binding.switch1.toggle();
    }

    private void toggleCampaignNotifications(View view) {
        binding.switch2.toggle();
    }

    private void openLanguageSpinner(View view) {
        binding.spinnerLanguage.performClick();
    }

    private void onLogoutClicked(View view) {
        showLogoutDialog();
    }

    private void onDeleteAccountClicked(View view) {
        showDeleteAccountDialog();
    }

    private void openLanguageSpinnerFromText(View view) {
        binding.spinnerLanguage.performClick();
    }

    private void onSaveClicked(View view) {
        saveChanges(view);
    }

    private void confirmDeleteAccount(DialogInterface dialog, int id) {
        // Runs from the second dialog's positive button and starts the server deletion.
        dialog.cancel();
        deleteAccount();
    }

    private void onDeleteAccountFirstConfirm(DialogInterface dialog, int id) {
        // The confirm dialog is opened before this one is cancelled, so the two steps run back to
        // back.
        showDeleteAccountConfirmDialog();
        dialog.cancel();
    }

    private void confirmLogout(DialogInterface dialog, int which) {
        // Logout makes no server call; it only clears local state and registrations.
        stopServices();
        navigateLogin();
    }

    ///////////////////////////////////////////////////////////////////////////
    // APIs
    ///////////////////////////////////////////////////////////////////////////

    private void deleteAccount() {
        getAlerts().wheelingProcessShow();

        // Built without a retry action, unlike the save callback.
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(self) {

            private void stopProgress() {
                SettingsActivity.this.getAlerts().wheelingProcessStop();
            }

            private void navigateToLogin() {
                stopServices();
                navigateLogin();
            }

            private void showUnknownError(Wrapper wrapper) {
                SettingsActivity.this.getAlerts().showUnknownMessage(wrapper);
            }

            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                // The wheel is stopped for every response, before success is checked.
                runOnUiThread(this::stopProgress);
                Wrapper responseBody = null;
                if (response.isSuccessful()) {
                    try {
                        responseBody = response.body();
                        // Success here is judged by isSuccess. saveChanges instead compares
                        // getStatus with CODE_SUCCESS.
                        if (responseBody != null && responseBody.isSuccess()) {
                            runOnUiThread(this::navigateToLogin);
                            return;
                        }
                    } catch (Exception actualException) {
                        Logger.e(TAG, actualException);
                    }
                }
                // Copied into a final local for the lambda. It is null after an HTTP error or an
                // exception, and showUnknownMessage receives that null.
                Wrapper finalResponseBody = responseBody;
                runOnUiThread(() -> showUnknownError(finalResponseBody));
            }
        };

        // Non-driver accounts go to the firm endpoint; drivers go to the driver endpoint.
        if (!Application.isDriver(this))
            zuppyRestApiService.deleteAccountFirm(callback);
        else
            zuppyRestApiService.deleteAccountDriver(callback);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Business
    ///////////////////////////////////////////////////////////////////////////

    private void init() {
        initResideMenu();

        // The distance controls apply only to drivers, so firms never see them.
        if (!Application.isDriver(this)) {
            binding.layoutDriver.setVisibility(View.GONE);
            binding.view4.setVisibility(View.GONE);
        }

        binding.layoutItem1.setOnClickListener(this::toggleOfferNotifications);

        binding.layoutItem2.setOnClickListener(this::toggleCampaignNotifications);

        binding.layoutItem3.setOnClickListener(this::openLanguageSpinner);

        initSeekBar();

        binding.textViewLogout.setOnClickListener(this::onLogoutClicked);

        binding.textViewDeleteAccount.setOnClickListener(this::onDeleteAccountClicked);

        // The save row calls saveChanges directly. onSaveClicked serves only as the retry action.
        binding.layoutButton.setOnClickListener(this::saveChanges);

        initLanguageSpinner();
    }

    private void initLanguageSpinner() {
        // The order sets the spinner positions: 0 is Turkish and 1 is English. onItemSelected and
        // onCreate's setSelection both rely on it.
        List<String> categories = Arrays.asList(getString(R.string.lang_turkish),
                getString(R.string.lang_english));

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, categories);

        binding.spinnerLanguage.setAdapter(dataAdapter);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        binding.textViewLanguage.setOnClickListener(this::openLanguageSpinnerFromText);

        binding.spinnerLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // skip the initial selection made when the adapter is set
                if (!initialSelectionSkipped) {
                    initialSelectionSkipped = true;
                    return;
                }
                // Maps the position back to its label string, which is stored as the language
                // value.
                String lang = getString(position == 0 ? R.string.lang_turkish : R.string.lang_english);
                selectedLang = lang;
                binding.textViewLanguage.setText(lang);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { /* do nothing */ }
        });
    }

    private void initSeekBar() {
        // Example: a limit of 10 gives progress 0..9, shown as 1..10.
        binding.seekBar.setMax(MAX_DISTANCE_LIMIT - 1);
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Applies the +1 offset, so progress 0 shows as distance 1.
                String text = String.valueOf(progress + 1);
                binding.textViewDistance.setText(text);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { /* do nothing */ }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { /* do nothing */ }
        });
    }

    private void navigateLogin() {
        Intent i = new Intent(self, LoginActivity.class);
        startActivity(i);
        // finishAffinity also closes the activities below this one in the task, so Back cannot
        // return to the logged-in screens.
        finishAffinity();
    }

    private void saveChanges(View view) {
        // Non-drivers send null. For drivers, progress 4 sends 5.
        Integer callDistance = Application.isDriver(this) ? (binding.seekBar.getProgress() + 1) : null;
        boolean offerNotifications = binding.switch1.isChecked();
        boolean campaignNotifications = binding.switch2.isChecked();

        // Requires firstLanguage to be set, which happens in onCreate or on restore. The language
        // is stored before the request is sent, so a failed save still keeps it. RESULT_OK tells
        // the caller the language changed.
        if (!firstLanguage.equals(selectedLang)) {
            setResult(RESULT_OK, new Intent());
            Application.setUserLanguage(self, selectedLang);
        }

        getAlerts().wheelingProcessShow();

        // The retry re-runs onSaveClicked with the same view, which calls saveChanges again.
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(this, () -> onSaveClicked(view)) {

            private void stopProgress() {
                SettingsActivity.this.getAlerts().wheelingProcessStop();
            }

            private void saveSucceeded() {
                // update local user
                User user = Application.getUser(SettingsActivity.this.self);
                // With no stored user, the screen goes to login and the settings are not kept
                // locally.
                if (user == null) {
                    startLoginActivity();
                    return;
                }
                user.setOfferNotifications(binding.switch1.isChecked());
                user.setCampaignNotifications(binding.switch2.isChecked());
                user.setCallDistance(binding.seekBar.getProgress() + 1);
                // save user
                Application.setUser(SettingsActivity.this.self, user);
                // update OneSignal
                Application.setOneSignalEmail(user);
                // go back
                finish();
            }

            private void showUnknownError(Wrapper wrapper) {
                SettingsActivity.this.getAlerts().showUnknownMessage(wrapper);
            }

            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                runOnUiThread(this::stopProgress);
                Wrapper responseBody = null;
                if (response.isSuccessful()) {
                    try {
                        responseBody = response.body();
                        // A null status throws here. The catch logs it, then the code falls
                        // through to the error message.
                        if (responseBody != null && responseBody.getStatus().equals(Constants.CODE_SUCCESS)) {
                            runOnUiThread(this::saveSucceeded);
                            return;
                        }
                    } catch (Exception actualException) {
                        Logger.e(TAG, actualException);
                    }
                }
                Wrapper finalResponseBody = responseBody;
                runOnUiThread(() -> showUnknownError(finalResponseBody));
            }
        };
        callback.setLockViews(view);
        // callDistance is null for firms.
        zuppyRestApiService.updateUserSettings(callback, callDistance, offerNotifications, campaignNotifications);
    }

    private void showDeleteAccountConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.dialog_delete_account_warning_text))
                .setNegativeButton(R.string.give_up, (dialog, id) -> dialog.cancel())
                .setPositiveButton(R.string.dialog_delete_account_confirm_button_text, this::confirmDeleteAccount);
        AlertDialog dialog = builder.create();
        dialog.show();
        // The button is fetched after show(), once the dialog's views exist.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.matte_red));
    }

    private void showDeleteAccountDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.dialog_delete_account_warning_text))
                .setNegativeButton(R.string.give_up, (dialog, id) -> dialog.cancel())
                .setPositiveButton(R.string.dialog_delete_account_delete_button_text, this::onDeleteAccountFirstConfirm);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.matte_red));
    }

    private void showLogoutDialog() {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.are_you_sure_exit_from_app))
                .setNegativeButton(getString(R.string.no), (dialog, which) -> dialog.cancel())
                .setPositiveButton(getString(R.string.yes), this::confirmLogout)
                .show();
    }

    private void stopServices() {
        // unregisterVoice reads the stored tokens, so it runs before clearAllData at the end.
        unregisterPush();
        unregisterVoice();
        Application.clearListener();
        Application.stopZuppyService(self);
        Application.clearAllData(self);
    }

    private void unregisterPush() {
        // one signal sign out
        OneSignal.deleteTag("UserId");
        // Also removes the "UserId" tag above, so pushes are not tied to the logged-out user.
        OneSignal.disablePush(true);
    }

    private void unregisterVoice() {
        String voipAccessToken = Application.getVoipAccessToken(self);
        String fcmAccessToken = Application.getFCMAccessToken(self);
        // Twilio unregistration needs both tokens. If either is missing, this step is skipped.
        if (voipAccessToken != null && fcmAccessToken != null) {
            Voice.unregister(voipAccessToken, Voice.RegistrationChannel.FCM, fcmAccessToken, new UnregistrationListener() {
                @Override
                public void onUnregistered(String accessToken, String fcmToken) { /* do nothing */ }

                @Override
                public void onError(RegistrationException registrationException, String accessToken, String fcmToken) {
                    // An unregistration error is only printed; logout continues either way.
                    registrationException.printStackTrace();
                }
            });
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // App Lifecycle
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Read before init(), whose setMax and the clamp below both use it.
        MAX_DISTANCE_LIMIT = Application.getMaxCallDistance(self);
        init();

        zuppyRestApiService = new ZuppyRestApiService(this);

        // Restores from the keys written in onSaveInstanceState; the stored user is not read.
        if (savedInstanceState != null) {
            binding.switch1.setChecked(savedInstanceState.getBoolean("switch1"));
            binding.switch2.setChecked(savedInstanceState.getBoolean("switch2"));
            selectedLang = savedInstanceState.getString("selectedLang");
            firstLanguage = savedInstanceState.getString("firstLanguage");
            distance = savedInstanceState.getInt("distance");
        } else {
            User user = Application.getUser(this);
            if (user == null) {
                // Without a stored user the screen closes, and the rest of this method is skipped.
                finish();
                return;
            }
            // A null Boolean counts as off.
            binding.switch1.setChecked(user.getOfferNotifications() != null && user.getOfferNotifications());
            binding.switch2.setChecked(user.getCampaignNotifications() != null && user.getCampaignNotifications());

            // Both start out equal, so saving changes the language only after the user picks a
            // different one.
            firstLanguage = selectedLang = Application.getUserLanguage(this);

            if (user.isDriver()) {
                // Only drivers take their stored distance. It is then clamped below, so a value of
                // 0 becomes 1.
                distance = user.getCallDistance();
            }

            // The distance is clamped into 1..MAX_DISTANCE_LIMIT. Non-drivers keep the field
            // default of 1.
            if (distance < 1) {
                distance = 1;
            } else if (distance > MAX_DISTANCE_LIMIT) {
                distance = MAX_DISTANCE_LIMIT;
            }

            binding.seekBar.setProgress(distance - 1);
            binding.textViewDistance.setText(String.valueOf(distance));
            // Any label other than the Turkish one selects position 1, English.
            binding.spinnerLanguage.setSelection(selectedLang.equals(getString(R.string.lang_turkish)) ? 0 : 1);
            binding.textViewLanguage.setText(selectedLang);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean("switch1", binding.switch1.isChecked());
        outState.putBoolean("switch2", binding.switch2.isChecked());
        outState.putString("selectedLang", selectedLang);
        outState.putString("firstLanguage", firstLanguage);
        // Stores the distance set in onCreate, not the seek bar's current progress.
        outState.putInt("distance", distance);

        super.onSaveInstanceState(outState);
    }
}
