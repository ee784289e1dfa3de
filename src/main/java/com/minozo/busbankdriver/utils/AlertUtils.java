/*
 * Shows modal alert dialogs and a timed progress indicator for one Activity. Every public show
 * method returns early when the activity is finishing. Otherwise it builds the dialog through
 * createDialog, which gives each button a listener that dismisses the dialog before running its
 * callback. The progress dialog and its scheduler are instance state shared by wheelingProcessShow
 * and wheelingProcessStop: showing starts a 20-second timer that dismisses the dialog on the UI
 * thread, and stopping shuts that timer down. onFailure turns a network exception into a message
 * and shows a retry/cancel dialog on the UI thread.
 */
package com.minozo.busbankdriver.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.BaseWrapper;
import com.minozo.busbankdriver.ui.dialog.ProgressDialog;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertUtils {

    private static final String TAG = "AlertUtils";
    /**
     * Owning screen, used for string resources, as the dialog context, for UI-thread posting and
     * for finish().
     */
    private Activity activity;
    /**
     * Progress dialog currently tracked by wheelingProcessShow; null when none has been created or
     * after a stop clears it.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds one pending 20-second auto-dismiss task; it is replaced on each new show and set to
     * null after a stop.
     */
    private ScheduledExecutorService wheelingProcessDialogScheduler;

    public AlertUtils(Activity activity) {
        this.activity = activity;
    }

    private void finishActivity() {
        activity.finish();
    }

    /**
     * A null negativeButtonMessage gives a one-button dialog. The builder buttons get null
     * listeners, and the setButton calls below replace them with listeners that dismiss first and
     * then run the callback only when it is non-null. A touch outside never closes the dialog;
     * cancelable only governs the back key.
     */
    private AlertDialog createDialog(String title, String message, boolean cancelable,
                                     IMessageDialog positiveClickEvent, String positiveButtonMessage,
                                     IMessageDialog negativeClickEvent, String negativeButtonMessage) {
        AlertDialog alertDialog;
        if (negativeButtonMessage != null) {
            alertDialog = new AlertDialog.Builder(activity)
                    .setPositiveButton(positiveButtonMessage, null)
                    .setNegativeButton(negativeButtonMessage, null)
                    .create();
        } else {
            alertDialog = new AlertDialog.Builder(activity)
                    .setPositiveButton(positiveButtonMessage, null)
                    .create();
        }
        alertDialog.setTitle(title);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(cancelable);
        alertDialog.setMessage(message);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonMessage, (dialog, which) -> {
            dialog.dismiss();
            if (positiveClickEvent != null) {
                positiveClickEvent.onClick();
            }
        });
        if (negativeButtonMessage != null) {
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonMessage, (dialog, which) -> {
                dialog.dismiss();
                if (negativeClickEvent != null) {
                    negativeClickEvent.onClick();
                }
            });
        }
        return alertDialog;
    }

    private void finishActivityOnUiThread() {
        activity.runOnUiThread(() -> finishActivity());
    }

    /**
     * Builds the dialog through the passed alertUtils rather than this instance. Try again runs
     * tryAgainCallback and Cancel runs canceledCallback.
     */
    private void showConnectionErrorDialog(AlertUtils alertUtils, String errorMessage,
                                           boolean cancelable,
                                           IMessageDialog tryAgainCallback,
                                           IMessageDialog canceledCallback) {
        AlertDialog errorConnectionDialog = alertUtils.createDialog(
                activity.getString(R.string.connection_error),
                errorMessage,
                cancelable,
                tryAgainCallback,
                activity.getString(R.string.try_again),
                canceledCallback,
                activity.getString(R.string.cancel));
        errorConnectionDialog.show();
    }

    /**
     * Redirects to play store for app update
     */
    private void openStoreForUpdate() {
        // Tries the market: scheme first. If no installed app handles it,
        // ActivityNotFoundException falls back to the web store URL. The finally block closes the
        // screen on either path, even if the fallback also throws.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));

        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + activity.getPackageName())));
        } finally {
            activity.finish();
        }
    }

    private void closeScreen() {
        activity.finish();
    }

    /**
     * Posted to the UI thread because the scheduler calls this from its own worker thread. Any
     * error during dismissal is logged rather than rethrown.
     */
    private void dismissProgressDialog(ProgressDialog progressDialog) {
        activity.runOnUiThread(() -> {
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Throwable e) {
                Log.e(TAG, "Progress dialog scheduler error ", e);
            }
        });
    }

    /**
     * A running scheduler is shut down first, so at most one timeout is pending. The task captures
     * the dialog passed in, not the field.
     */
    private void startWheelingProcessDialogScheduler(ProgressDialog progressDialog) {
        if (this.wheelingProcessDialogScheduler != null
                && !this.wheelingProcessDialogScheduler.isShutdown()) {
            stopWheelingProcessDialogScheduler();
        }
        this.wheelingProcessDialogScheduler = Executors.newSingleThreadScheduledExecutor();
        this.wheelingProcessDialogScheduler.schedule(() -> {
            dismissProgressDialog(progressDialog);
        }, 20, TimeUnit.SECONDS);
    }

    /**
     * shutdownNow cancels the pending timeout. Clearing the field lets the next start create a
     * fresh executor.
     */
    private void stopWheelingProcessDialogScheduler() {
        try {
            if (this.wheelingProcessDialogScheduler != null) {
                this.wheelingProcessDialogScheduler.shutdownNow();
                this.wheelingProcessDialogScheduler = null;
            }
        } catch (Throwable t) {
            Log.e(TAG, t.getMessage(), t);
        }
    }

    /**
     * Logs the error and skips all UI when the activity is finishing or Helper.isForeground() is
     * false. ConnectException or UnknownHostException maps to no_connection,
     * SocketTimeoutException to server_error_please_try_again, and anything else to unknown_error.
     * The finish flag is passed as the dialog's cancelable argument. Try again runs
     * onCancelCallBack and Cancel finishes the activity.
     */
    public void onFailure(AlertUtils alertUtils, Throwable error,
                          IMessageDialog onCancelCallBack, boolean finish) {
        Logger.e(TAG, error);
        if (activity.isFinishing() || !Helper.isForeground()) {
            return;
        }
        // Stops the progress indicator of the passed alertUtils before the error dialog appears.
        alertUtils.wheelingProcessStop();
        String errorMessage;
        if (error instanceof ConnectException || error instanceof UnknownHostException) {
            errorMessage = activity.getString(R.string.no_connection);
        } else if (error instanceof SocketTimeoutException) {
            errorMessage = activity.getString(R.string.server_error_please_try_again);
        } else {
            errorMessage = activity.getString(R.string.unknown_error);
        }
        // Builds and shows the dialog on the UI thread, so callers on other threads can call
        // onFailure.
        activity.runOnUiThread(() -> showConnectionErrorDialog(alertUtils, errorMessage, finish,
                onCancelCallBack,
                () -> finishActivityOnUiThread()));
    }

    /**
     * method for showing a confirmation dialog with yes and no buttons
     */
    public void showConfirmationDialog(String message, IMessageDialog onOkCallBack) {
        showConfirmationDialog(message, activity.getString(R.string.yes),
                activity.getString(R.string.no), onOkCallBack, null);
    }

    /**
     * method for showing a simple error dialog
     */
    public void showErrorMessage(String message) {
        if (activity.isFinishing()) {
            return;
        }
        showErrorMessage(message, null, activity.getString(R.string.ok), true);
    }

    /**
     * method for showing success message
     */
    public void showSuccessMessage(String message) {
        showSuccessMessage(message, null);
    }

    /**
     * method for showing unknown error
     */
    public void showUnknownMessage(boolean cancelable) {
        // A null first argument with three parameters can only match the JSONObject overload, so
        // the default unknown_error text is shown.
        showUnknownMessage(null, cancelable, false);
    }

    /**
     * method for showing the application update dialog
     */
    public void showUpdateMessage() {
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog downloadDialog;
        // Update opens the store and then finishes the screen; Close finishes it directly. The
        // dialog is not cancelable, so one of the two must be chosen.
        IMessageDialog updateCallback = this::openStoreForUpdate;
        IMessageDialog closeCallback = this::closeScreen;
        downloadDialog = createDialog("", activity.getString(R.string.alert_update_new_version), false,
                updateCallback, activity.getString(R.string.update),
                closeCallback, activity.getString(R.string.close));
        downloadDialog.show();
    }

    public void wheelingProcessShow() {
        if (activity.isFinishing()) {
            return;
        }
        // A new dialog is made only when none exists, or when the old one is not showing and the
        // window's decor view is visible. If a dialog is already showing, this does nothing, so no
        // second dialog or timer starts.
        if (this.progressDialog == null
                || (!this.progressDialog.isShowing()
                && activity.getWindow().getDecorView().isShown())) {
            this.progressDialog = new ProgressDialog(activity);
            this.progressDialog.show();
            startWheelingProcessDialogScheduler(this.progressDialog);
        }
    }

    /**
     * When the activity is finishing, dismissal is posted to the UI thread and the reference is
     * always cleared. Otherwise the reference is cleared only if the dialog was showing. The
     * scheduler is stopped in both cases.
     */
    public void wheelingProcessStop() {
        if (activity.isFinishing()) {
            dismissProgressDialog(this.progressDialog);
            this.progressDialog = null;
            stopWheelingProcessDialogScheduler();
            return;
        }
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
        stopWheelingProcessDialogScheduler();
    }

    public void showConfirmationDialog(String message, String positiveButtonMessage,
                                       IMessageDialog onOkCallBack) {
        showConfirmationDialog(message, positiveButtonMessage,
                activity.getString(R.string.cancel), onOkCallBack, null);
    }

    public void showSuccessMessage(String message, IMessageDialog onOkCallBack) {
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog alertDialog = createDialog("", message, true,
                onOkCallBack, activity.getString(R.string.ok),
                null, null);
        alertDialog.show();
    }

    public void showUnknownMessage(BaseWrapper data) {
        showUnknownMessage(data, true);
    }

    public void showConfirmationDialog(String message, String positiveButtonMessage,
                                       String negativeButtonMessage,
                                       IMessageDialog onOkCallBack, IMessageDialog onCancelCallBack) {
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog confirmationDialog = createDialog("", message, true, onOkCallBack,
                positiveButtonMessage, onCancelCallBack, negativeButtonMessage);
        confirmationDialog.show();
    }

    public void showErrorMessage(String message, IMessageDialog onOkCallBack, String okButtonMessage,
                                 boolean cancelable) {
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog errorDialog = createDialog("", message, cancelable, onOkCallBack,
                okButtonMessage, null, null);
        errorDialog.show();
    }

    /**
     * Uses the wrapper's detail message when present and falls back to unknown_error. The positive
     * text is null, so only the Cancel label is supplied.
     */
    public void showUnknownMessage(BaseWrapper data, boolean cancelable) {
        if (activity.isFinishing()) {
            return;
        }
        String message = null;
        if (data != null && data.getDetailMessage() != null) {
            message = data.getDetailMessage();
        }
        if (message == null) {
            message = activity.getString(R.string.unknown_error);
        }
        AlertDialog errorDialog = createDialog("", message, cancelable,
                null, null, null, activity.getString(R.string.cancel));
        errorDialog.show();
    }

    /**
     * The finish argument is not read; the call goes straight to the two-argument overload.
     */
    public void showUnknownMessage(JSONObject data, boolean cancelable, boolean finish) {
        showUnknownMessage(data, cancelable);
    }

    public void showUnknownMessage(JSONObject data, boolean cancelable) {
        if (activity.isFinishing()) {
            return;
        }
        String message = null;
        // isNull is true both for a missing key and for a JSON null. A JSONException from
        // getString leaves message null, so the unknown_error fallback below applies.
        if (data != null && !data.isNull("detailMessage")) {
            try {
                message = data.getString("detailMessage");
            } catch (JSONException e) {
                // Do nothing
            }
        }
        if (message == null) {
            message = activity.getString(R.string.unknown_error);
        }
        AlertDialog errorDialog = createDialog("", message, cancelable,
                null, null, null,
                activity.getString(R.string.cancel));
        errorDialog.show();
    }

    /**
     * Button callback that runs after its dialog has been dismissed.
     */
    public interface IMessageDialog {
        void onClick();
    }
}
