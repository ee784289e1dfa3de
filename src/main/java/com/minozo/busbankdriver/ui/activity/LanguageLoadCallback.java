/*
 * Handles the reply to the driver-languages request made when a driver has no vehicle. It turns
 * the returned id array into Language objects with Helper.prepareLanguages and opens registration
 * through LoginActivity.showRegisterActivity on the UI thread. It reads the activity and the
 * driver from the VehicleCheckCallback that created it.
 */
package com.minozo.busbankdriver.ui.activity;

import androidx.annotation.NonNull;

import com.minozo.busbankdriver.model.Language;
import com.minozo.busbankdriver.model.User;
import com.minozo.busbankdriver.service.CustomCallback;
import com.minozo.busbankdriver.utils.AlertUtils;
import com.minozo.busbankdriver.utils.Helper;

import java.util.List;

import retrofit2.Response;

class LanguageLoadCallback extends CustomCallback<Long[]> {

    final VehicleCheckCallback vehicleCallback;

    LanguageLoadCallback(VehicleCheckCallback vehicleCheckCallback, BaseActivity activity, AlertUtils.IMessageDialog retryMessage, boolean logout) {
        super(activity, retryMessage, logout);
        this.vehicleCallback = vehicleCheckCallback;
    }

    @Override
    public void onResponse(@NonNull Response<Long[]> response) {
        if (response.isSuccessful()) {
            Long[] langs = response.body();
            if (langs != null) {
                List<Language> languages = Helper.prepareLanguages(vehicleCallback.loginActivity.self, langs);
                // Registration type is 2 when the driver has a firm name and 0 otherwise.
                int type = 0;
                if (vehicleCallback.driverUser.getFirmName() != null) {
                    type = 2;
                }
                int finalType = type;
                vehicleCallback.loginActivity.runOnUiThread(() -> navigateToRegister(finalType, vehicleCallback.driverUser, languages));

                return;

            }
        }

        // Reached on an unsuccessful response or when the body is null.
        vehicleCallback.loginActivity.getAlerts().showUnknownMessage(false);

    }

    private void navigateToRegister(int finalType, User driverUser, List<Language> languages) {
        vehicleCallback.loginActivity.showRegisterActivity(finalType, driverUser, languages);

    }
}
