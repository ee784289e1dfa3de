/*
 * Decides where the app starts after the splash screen by running a chain of asynchronous checks.
 * Firebase Remote Config is fetched and activated first. A remote version above a fixed number
 * shows an update message; otherwise the server settings are loaded and a second version check is
 * made. When settings pass, car properties and then languages are loaded and stored in
 * Application, and a stored user with a non-empty token is reloaded as a driver or a firm, while
 * other cases go to login. Each step starts the next from its callback, transport failures pass a
 * retry lambda to AlertUtils.onFailure, and the chain ends in MapActivity or LoginActivity
 * followed by finishAffinity.
 */
package com.minozo.busbankdriver.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.CarProperty;
import com.minozo.busbankdriver.model.Language;
import com.minozo.busbankdriver.model.Settings;
import com.minozo.busbankdriver.model.User;
import com.minozo.busbankdriver.model.Wrapper;
import com.minozo.busbankdriver.service.CustomCallback;
import com.minozo.busbankdriver.service.ZuppyRestApiService;
import com.minozo.busbankdriver.service.model.SettingsItem;
import com.minozo.busbankdriver.utils.AlertUtils;
import com.minozo.busbankdriver.utils.Helper;
import com.minozo.busbankdriver.utils.Logger;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends Activity {

    /**
     * Alias for the activity so the anonymous Callback classes below can pass it as a Context;
     * inside them a bare this would refer to the callback object.
     */
    private  SplashActivity self = this;
    /**
     * Created lazily by getApiService, so the initial requests, the nested callbacks and every
     * retry share this one instance.
     */
    private ZuppyRestApiService zuppyRestApiService;
    /**
     * The logo and subtitle views are kept so startLoginActivity can use them as shared elements
     * named "logo" and "text" in the transition to the login screen.
     */
    private ImageView imageViewLogo;
    private TextView textViewSubTitle;

    private static final String TAG = "SplashActivity";
    /**
     * Built on first use by getAlerts and then reused for the update message and for network
     * failure handling.
     */
    private AlertUtils alerts;

    private AlertUtils getAlerts() {

        if(alerts == null) {
            alerts = new AlertUtils(this);
        }

        return  alerts;
    }

    private ZuppyRestApiService getApiService() {

        if(zuppyRestApiService == null) {
            zuppyRestApiService = new ZuppyRestApiService(this);
        }

        return zuppyRestApiService;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Be sure to translate the locale into local language of activity
        Application.setUserLanguage(self, Application.getUserLanguage(self));

        setContentView(R.layout.activity_splash);
            imageViewLogo = findViewById(R.id.imageViewLogo);
            textViewSubTitle = findViewById(R.id.textViewSubTitle);

            // Views must be bound before the chain starts, because any branch may end in
            // startLoginActivity, which needs them for the transition.
            remoteConfig();
    }

    /**
     * Returns true only when the activated remote value "version" is greater than 1084004; for
     * example 1084005 gives true and 1084004 gives false. Any exception while reading or
     * converting the value leaves the result false, so a value that cannot be read lets startup
     * continue.
     */
    private boolean forceUpdate() {
        boolean updateNeeded = false;

        try {
            updateNeeded = 1084004 < (int) FirebaseRemoteConfig.getInstance().getValue("version").asLong();
        } catch (Exception e) {
            //Version value is not defined
        }

        return updateNeeded;
    }

    private void remoteConfig() {
        final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // The builder is left unchanged, so the library's default fetch settings apply.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
            .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // Defaults from remote_config_defaults answer getValue for any key the activated config
        // does not contain.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // fetch only downloads values; getValue does not see them until activate runs in the
        // listener below.
        Task<Void> fetchTask = mFirebaseRemoteConfig.fetch();

        // activate runs whether or not the fetch succeeded, so values from an earlier fetch can
        // still be activated; the update check below additionally requires this fetch to have
        // succeeded, and a failed fetch falls through to getSettings.
        fetchTask.addOnCompleteListener( task -> {
            // After config data is successfully fetched, it must be activated before newly fetched
            // values are returned.
            mFirebaseRemoteConfig.activate().addOnCompleteListener(activateTask -> {
                // On the update branch getSettings is never called, so the chain stops at the
                // update message.
                if (task.isSuccessful() && forceUpdate()) {
                    runOnUiThread(()->showUpdateAlert());
                } else {
                    getSettings();
                }
            });
        });
    }

    private void showUpdateAlert() {
        getAlerts().showUpdateMessage();
    }

    /**
     * First link of the server chain: settings, then car properties, then languages, then the
     * stored user. Each response callback starts the next request, and every transport failure in
     * this chain retries from this method, so a failure at the languages step reloads settings and
     * properties as well.
     */
    private void getSettings() {

        ZuppyRestApiService zuppyRestApiService = getApiService();
        Callback<SettingsItem[]> callback = new Callback<SettingsItem[]>() {
            @Override
            public void onResponse(@NonNull Call<SettingsItem[]> call, @NonNull Response<SettingsItem[]> response) {

                // A non-2xx response is treated as a server error and shows the retry dialog.
                if(response.isSuccessful() ) {

                    try {
                        SettingsItem[] settingsItems = response.body();
                        if(settingsItems != null){
                            Settings settings = new Settings(settingsItems);
                            String versionString = settings.getVersion();
                            // Second version gate, independent of Remote Config: a server version
                            // of "1084005" shows the update message, while "1084004" continues. A
                            // non-numeric value makes parseInt throw, which the catch below turns
                            // into the critical error dialog.
                            if(versionString != null && Integer.parseInt(versionString) > 1084004)
                                runOnUiThread(()-> showUpdateAlert());
                            else {

                                // Settings are stored only after the version check passes.
                                Application.setSettings(self, settings);

                                // An empty lambda is given to the CustomCallback constructor;
                                // transport failures for this request are handled in the onFailure
                                // override below.
                                CustomCallback<List<CarProperty>> callbackApi = new CustomCallback<List<CarProperty>>(error -> {}) {
                                    @Override
                                    public void onResponse(@NonNull Response<List<CarProperty>> response) {
                                        if(response.isSuccessful()) {
                                            // The body is stored as received, which may be null
                                            // when a successful response has no body.
                                            Application.setCarProperties(self, response.body());

                                            Callback<List<Language>> languagesCallback = new Callback<List<Language>>() {
                                                @Override
                                                public void onResponse(@NonNull Call<List<Language>> call, Response<List<Language>> languagesResponse) {
                                                    if(languagesResponse.isSuccessful()) {
                                                        Application.setLanguages(self, languagesResponse.body());
                                                        User user = Application.getUser(self);
                                                        // The user counts as logged in only when both a
                                                        // stored user and a non-empty token exist; every
                                                        // other case goes to startLoginActivity, which
                                                        // clears stored data.
                                                        if(user != null && !Helper.isStringEmpty(Application.getToken_2(self))){
                                                            // Drivers still need a vehicle lookup after their
                                                            // profile loads, while firms go straight to the main
                                                            // screen once their profile loads.
                                                            if(user.isDriver()){
                                                                getDriver();
                                                            } else {
                                                                getFirm();
                                                            }
                                                        }else{
                                                            runOnUiThread(()-> startLoginActivity());
                                                        }
                                                    }else{
                                                        runOnUiThread(()->showCriticalError());
                                                    }
                                                }

                                                @Override
                                                public void onFailure(@NonNull Call<List<Language>> call, @NonNull Throwable t) {
                                                    // The retry restarts the whole chain at getSettings,
                                                    // not just the languages request.
                                                    getAlerts().onFailure(
                                                            getAlerts(),
                                                            t,
                                                            () -> self.getSettings(),
                                                            false
                                                    );
                                                }
                                            };

                                            // Uses the service captured from the enclosing
                                            // getSettings call, the same instance getApiService
                                            // returns.
                                            zuppyRestApiService.getLanguages(languagesCallback);
                                        }else{
                                            runOnUiThread(()->showCriticalError());
                                        }
                                    }

                                    @Override
                                    public void onFailure(@NonNull Call<List<CarProperty>> call, @NonNull Throwable throwable) {
                                        getAlerts().onFailure(
                                                getAlerts(),
                                                throwable,
                                                () -> self.getSettings(),
                                                false
                                        );
                                    }

                                };

                                zuppyRestApiService.getProperties(callbackApi);

                            }
                        } else
                            runOnUiThread(()-> showCriticalError());
                    } catch (Exception ex) {
                        // Only exceptions thrown directly in this block, such as parsing the
                        // version or building Settings, land here; the nested callbacks run later
                        // and are outside this try.
                        Logger.e(TAG, ex);
                        runOnUiThread(()->showCriticalError());
                    }
                } else {

                    runOnUiThread(()-> showCriticalError());
                }
            }

            @Override
            public void onFailure(@NonNull Call<SettingsItem[]> call, @NonNull Throwable t) {
                // Transport failure on the settings request itself; the retry lambda calls
                // getSettings again.
                getAlerts().onFailure(
                        getAlerts(),
                        t,
                        () -> self.getSettings(),
                        false
                );
            }
        };

        zuppyRestApiService.getSettings(callback);

    }

    /**
     * Modal error dialog that cannot be closed with back or an outside touch; its only button
     * dismisses it and restarts the chain at getSettings. Nothing is shown while the activity is
     * finishing, so no dialog is attached to a closing window.
     */
    private void showCriticalError() {

        if (!isFinishing()) {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setTitle(getString(R.string.server_error));
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage(getString(R.string.server_error_please_try_again));
            dialog.setButton(
                    AlertDialog.BUTTON_NEUTRAL,
                    getString(R.string.ok),
                    (dialog1, which) -> {
                        dialog1.dismiss();
                        getSettings();
                    }
            );
            dialog.show();
        }
    }

    /**
     * Loads the driver profile as raw JSON. A body whose firstName is present and not null becomes
     * a User and moves on to the vehicle lookup. Every other outcome, including an error status,
     * an empty body, a parse error or a missing name, falls through to login. The user is not
     * stored here, so a driver whose vehicle lookup fails is never saved.
     */
    private void getDriver() {

        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, final Response<ResponseBody> response) {

                if(response.isSuccessful()) {
                    try {
                        ResponseBody responseValue = response.body();
                        if(responseValue != null)
                        {
                            // string() consumes the body, so it is read once and the text is
                            // parsed from this local copy.
                            String stringResponse = responseValue.string();
                            JSONObject jObjectDriver = new JSONObject(stringResponse);
                            // isNull is true both for a missing key and for a JSON null, so either
                            // case sends the user to login.
                            if(!jObjectDriver.isNull("firstName")) {

                                User user = new User(self, jObjectDriver);
                                getVehicleOfDriver(user);
                                // The return skips the login fallback below.
                                return;
                            }
                        }
                    } catch (Exception ex) {
                        Logger.e(TAG, ex);
                    }
                }

                runOnUiThread(()-> startLoginActivity());
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

                // The retry repeats only the driver request; the settings, properties and
                // languages already stored are kept.
                getAlerts().onFailure(
                        getAlerts(),
                        t,
                        () -> getDriver(),
                        false
                );
            }
        };

        ZuppyRestApiService zuppyRestApiService = getApiService();
        zuppyRestApiService.getDriver(callback);
    }

    /**
     * Works like getDriver, except that a firm with a firstName is stored right away and sent
     * straight to MapActivity without a vehicle check.
     */
    private void getFirm() {

        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, final Response<ResponseBody> response) {

                if(response.isSuccessful()) {
                    try {
                        ResponseBody responseValue = response.body();
                        if(responseValue != null)
                        {
                            String stringResponse = responseValue.string();
                            JSONObject jObjectFirm = new JSONObject(stringResponse);
                            if(!jObjectFirm.isNull("firstName")) {

                                User user = new User(self, jObjectFirm);
                                Application.setUser(self, user);
                                Application.setOneSignalEmail(user);
                                runOnUiThread(()->startMainActivity());
                                return;
                            }
                        }
                    } catch (Exception ex) {
                        Logger.e(TAG, ex);
                    }
                }

                runOnUiThread(()-> startLoginActivity());
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

                getAlerts().onFailure(
                        getAlerts(),
                        t,
                        () -> self.getFirm(),
                        false
                );
            }
        };

        ZuppyRestApiService zuppyRestApiService = getApiService();
        zuppyRestApiService.getFirm(callback);
    }

    /**
     * Resolves the vehicle for a driver whose profile was already parsed; the user is stored and
     * the main screen opened only when a vehicle id is obtained.
     */
    private void getVehicleOfDriver(User user) {

        Callback<Wrapper> callback = new Callback<Wrapper>() {
            @Override
            public void onResponse(@NonNull Call<Wrapper> call, final Response<Wrapper> response) {

                if(response.isSuccessful()) {
                    Long vehicleId = null;
                    try {
                        Wrapper wrapper = response.body();
                        if(wrapper != null)
                        {
                            // A null data or vehicle throws and is caught below, and a null id is
                            // still passed to setUserVehicleId; in each of these cases vehicleId
                            // stays null and the driver goes to login.
                            vehicleId = wrapper.getData().getVehicle().getId();
                            Application.setUserVehicleId(self, vehicleId);
                        }
                    } catch (Exception ex) {
                        Logger.e(TAG, ex);
                    }

                    if(vehicleId != null) {
                        Application.setUser(self, user);
                        Application.setOneSignalEmail(user);
                        runOnUiThread(() -> startMainActivity());
                        return;
                    }
                }

                runOnUiThread(()-> startLoginActivity());
            }

            @Override
            public void onFailure(@NonNull Call<Wrapper> call, @NonNull Throwable t) {

                // The retry repeats the vehicle request with the same parsed user.
                getAlerts().onFailure(
                        getAlerts(),
                        t,
                        () -> self.getVehicleOfDriver(user),
                        false
                );
            }
        };

        ZuppyRestApiService zuppyRestApiService = getApiService();
        // Individual drivers query their own vehicle, and all other drivers query their active
        // vehicle; both requests share the same callback.
        if(user.isIndividualDriver())
            zuppyRestApiService.getVehicleOfDriver(callback);
        else
            zuppyRestApiService.getActiveVehicleOfDriver(callback);
    }

    /**
     * Every path to login passes through Application.clearAllData first, including failed profile
     * or vehicle lookups. The logo and subtitle move as shared elements, and finishAffinity closes
     * this activity and the ones below it in the task with the same affinity, so back does not
     * return to the splash screen.
     */
    private void startLoginActivity() {

        Application.clearAllData(self);
        Intent loginActivityIntent = new Intent(self, LoginActivity.class);
        loginActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        loginActivityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityOptionsCompat options = ActivityOptionsCompat.
                makeSceneTransitionAnimation(this,
                        new Pair<View, String>(imageViewLogo, "logo"),
                        new Pair<View, String>(textViewSubTitle, "text"));
        ContextCompat.startActivity(this, loginActivityIntent, options.toBundle());
        finishAffinity();
    }

    /**
     * Opens MapActivity with the enter and exit animations. Unlike the login path it also adds
     * FLAG_ACTIVITY_NEW_TASK, and finishAffinity again removes the splash screen from the back
     * stack.
     */
    private void startMainActivity(){

        Intent mapActivityIntent = new Intent(self, MapActivity.class);
        mapActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mapActivityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mapActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mapActivityIntent);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        finishAffinity();
    }
}
