/*
 * Gives Retrofit callbacks a shared handling path before the subclass sees a result. On a response
 * it re-enables views locked by setLockViews. If an activity was given, it stops at status 401,
 * 403 or 429 with a dialog leading to the login screen. Otherwise a non-2xx response goes to the
 * optional error handler, and every response that gets this far goes to the one-argument
 * onResponse. On a failure it re-enables views, shows the activity's failure alert and notifies
 * the error handler.
 */
package com.minozo.busbankdriver.service;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.activity.BaseActivity;
import com.minozo.busbankdriver.ui.activity.LoginActivity;
import com.minozo.busbankdriver.utils.AlertUtils;
import com.minozo.busbankdriver.utils.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public abstract class CustomCallback<T> implements Callback<T> {
    private static final String TAG = "ZuppyRestApiService";
    private CallbackOnError errorHandler;
    private BaseActivity activity;
    private AlertUtils.IMessageDialog listener;
    private boolean cancelable;
    private View[] lockViews;

    public CustomCallback() {}

    public CustomCallback(BaseActivity activity) {
        this.activity = activity;
        listener = null;;
    }

    public CustomCallback(CallbackOnError errorHandler) {
        this.errorHandler = errorHandler;
    }

    public CustomCallback(BaseActivity activity, AlertUtils.IMessageDialog listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public CustomCallback(BaseActivity activity, AlertUtils.IMessageDialog listener, boolean cancelable) {
        this.activity = activity;
        this.listener = listener;
        this.cancelable = cancelable;
    }

    private void unlockViewsOnFailure() {setEnabledLockViews(true);}

    private void showFailureAlert(Throwable t) {
        if (activity != null) {
            AlertUtils alerts = activity.getAlerts();
            alerts.onFailure(alerts, t, listener, cancelable);
        }
    }

    private void unlockViewsOnResponse() {setEnabledLockViews(true);}

    /**
     * Only reached through the dialog from showHttpErrorMessage, which runs only when activity is
     * non-null. finishAffinity also closes the activities below this one in the task, so the login
     * screen opens without them behind it.
     */
    private void redirectToLogin() {
        Application.clearAllData(activity);
        Intent i = new Intent(activity, LoginActivity.class);
        activity.startActivity(i);
        activity.finishAffinity();
    }

    private void showHttpErrorMessage(int code) {
        // Example: code 429 shows error_code_429, while 401 and 403 both show error_code_403. The
        // dialog button carries the login label and runs redirectToLogin.
        activity.getAlerts().showErrorMessage(activity.getString(code == 429 ? R.string.error_code_429 : R.string.error_code_403),
                () -> redirectToLogin(), activity.getString(R.string.login), false);
    }

    /**
     * The raw Response type makes this call resolve to the abstract one-argument onResponse, not
     * to the two-argument override.
     */
    private void dispatchResponse(Response r) {onResponse(r);}

    private void setEnabledLockViews(boolean enabled) {
        if (lockViews != null) {
            for (View v : lockViews) {
                if (v != null) {
                    Logger.i(TAG, "setEnabledLockViews: " + v.getId() + " is " + enabled);
                    v.setEnabled(enabled);
                    v.setClickable(enabled);
                }
            }
        }
    }

    @Override
    public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        Logger.e(TAG, call.request().url() + " is onFailure");
        // Re-enabling is posted to the UI thread only when both an activity and lock views exist.
        if (activity != null && lockViews != null)
            activity.runOnUiThread(() -> unlockViewsOnFailure());

        Runnable run = () -> showFailureAlert(t);
        run.run();
        if (errorHandler != null) errorHandler.onError(t);
    }

    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        Log.i(TAG, (response.isSuccessful() ? "OK" : "FAIL") + " | " + call.request().url());
        if (activity != null && lockViews != null)
            activity.runOnUiThread(() -> unlockViewsOnResponse());
        int code = response.code();
        // Unauthorized, forbidden or rate-limited: ask the user to log in again
        if (activity != null &&
                (code == 401 || code == 403 || code == 429)) {
            activity.runOnUiThread(() -> showHttpErrorMessage(code));
            return;
        }

        if (errorHandler != null && !response.isSuccessful()) errorHandler.onError(new HttpException(response));
        Runnable run = () -> dispatchResponse(response);
        run.run();
    }

    public abstract void onResponse(@NonNull Response<T> response);

    /**
     * A null or empty argument is ignored and keeps any earlier views. Otherwise the views are
     * disabled at once on the calling thread, which must be one allowed to change them.
     */
    public void setLockViews(View... views) {
        if (views != null && views.length > 0) {
            lockViews = views;
            setEnabledLockViews(false);
        }
    }
}
