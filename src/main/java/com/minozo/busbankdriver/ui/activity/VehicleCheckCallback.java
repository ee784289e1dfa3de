/*
 * Handles the driver-vehicle lookup started by LoginActivity.getVehicleOfDriver. If the reply has
 * a vehicle, its id is stored as the user's vehicle id and the driver goes straight to the main
 * screen. If it has none, a driver-languages request is chained, and its LanguageLoadCallback
 * leads to registration. Any other outcome shows the unknown-error message.
 */
package com.minozo.busbankdriver.ui.activity;

import androidx.annotation.NonNull;

import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.model.User;
import com.minozo.busbankdriver.model.Wrapper;
import com.minozo.busbankdriver.service.CustomCallback;
import com.minozo.busbankdriver.utils.AlertUtils;
import com.minozo.busbankdriver.utils.Logger;

import retrofit2.Response;

class VehicleCheckCallback extends CustomCallback<Wrapper> {
    /**
     * Both fields are also read by LanguageLoadCallback, which holds this callback to reach the
     * activity and the driver.
     */
    final LoginActivity loginActivity;
    final User driverUser;

    VehicleCheckCallback(LoginActivity loginActivity, BaseActivity activity, AlertUtils.IMessageDialog retryMessage, boolean logout, User driverUser) {
        super(activity, retryMessage, logout);
        this.loginActivity = loginActivity;
        this.driverUser = driverUser;
    }

    @Override
    public void onResponse(@NonNull Response<Wrapper> response) {
        Wrapper wrapper = null;

        if (response.isSuccessful()) {
            try {
                wrapper = response.body();
                if (wrapper != null) {
                    if (wrapper.getData().getVehicle() != null) {
                        Long vehicleId = wrapper.getData().getVehicle().getId();
                        Application.setUserVehicleId(loginActivity.self, vehicleId);
                        loginActivity.runOnUiThread(() -> startMainFromVehicle(driverUser));
                        return;
                    } else {
                        // Retrying the language request reruns the whole vehicle check, not only
                        // the language fetch.
                        LanguageLoadCallback languageLoadCallback = new LanguageLoadCallback(this, loginActivity.self, () -> retryVehicleCheck(driverUser), false);
                        loginActivity.getApiService().getDriverLanguages(languageLoadCallback, String.valueOf(driverUser.getId()));
                        return;
                    }
                }
            } catch (Exception e) {
                Logger.e("LoginActivity", e);
            }
        }

        // finalWrapper is null unless the body was read and reading its data then threw.
        Wrapper finalWrapper = wrapper;
        loginActivity.runOnUiThread(() -> showVehicleError(finalWrapper));
    }

    private void startMainFromVehicle(User driverUser) {
        loginActivity.startMainActivity(driverUser);
    }

    private void retryVehicleCheck(User user) {
        loginActivity.getVehicleOfDriver(user);
    }

    private void showVehicleError(Wrapper finalWrapper) {
        loginActivity.getAlerts().showUnknownMessage(finalWrapper);
    }
}
