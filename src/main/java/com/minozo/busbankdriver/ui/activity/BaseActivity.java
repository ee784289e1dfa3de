/*
 * Serves as the shared base for the app's screens: it receives push notifications once onResume
 * registers it through Application.setNotificationListener, and routes each one by type to
 * navigation, a dialog, or a hook method that is empty here. It also chains REST calls: one pair
 * recomputes the new-request count, and another loads a driver's comments and then languages
 * before showing DriverDialog. setContentView attaches the sliding menu to every screen except
 * login and register, and payment-type changes are passed on to a fragment listener.
 */
package com.minozo.busbankdriver.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.Driver;
import com.minozo.busbankdriver.model.MinozoNotification;
import com.minozo.busbankdriver.model.Offer;
import com.minozo.busbankdriver.model.Vehicle;
import com.minozo.busbankdriver.model.Wrapper;
import com.minozo.busbankdriver.model.ZuppyRequest;
import com.minozo.busbankdriver.service.CustomCallback;
import com.minozo.busbankdriver.service.ZuppyRestApiService;
import com.minozo.busbankdriver.ui.dialog.DriverDialog;
import com.minozo.busbankdriver.ui.fragment.PaymentChangeDialogFragment;
import com.minozo.busbankdriver.ui.widget.slidingmenu.lib.SlidingMenuHelper;
import com.minozo.busbankdriver.utils.AlertUtils;
import com.minozo.busbankdriver.utils.Constants;
import com.minozo.busbankdriver.utils.Helper;
import com.minozo.busbankdriver.utils.IPushListener;
import com.minozo.busbankdriver.utils.Logger;
import com.minozo.busbankdriver.utils.PushUtils;

import java.util.List;

import retrofit2.Response;

public class BaseActivity extends FragmentActivity implements IPushListener,
		PaymentChangeDialogFragment.PaymentTypeChangeListener {

	public static final String DETAIL_MESSAGE = "detailMessage";
	private static final String TAG = "BaseActivity";
	private AlertUtils alerts;
	/**
	 * Alias used inside anonymous callbacks and lambdas, where `this` would name the inner object
	 * rather than the activity.
	 */
	public BaseActivity self = this;

	/**
	 * Stays null until setContentView runs on a screen other than LoginActivity or
	 * RegisterActivity, so every use checks for null first.
	 */
	public SlidingMenuHelper slidingMenuHelper;
	/**
	 * Kept so callCanceled can tell whether a cancellation dialog is already on screen before
	 * building another.
	 */
	public AlertDialog callCancelledDialog;

	/**
	 * Builds a new dialog and replaces the field each time; callCanceled runs it on the UI thread.
	 */
	private void showCallCancelledDialog() {
		callCancelledDialog = new AlertDialog.Builder(BaseActivity.this)
				.setMessage(getString(R.string.reservation_canceled_by_passenger))
				.setNeutralButton(getString(R.string.ok), (dialog, which) -> {
					dialog.dismiss();
				}).create();
		callCancelledDialog.show();
	}

	public void callCanceled() {
		if (callCancelledDialog == null || !callCancelledDialog.isShowing()) {
			runOnUiThread(this::showCallCancelledDialog);
		}
		// Runs on every call, even when the dialog was already showing and no new one is built.
		Application.clearCurrentState(this);
	}

	/**
	 * Created lazily on first use, then reused for the life of the activity.
	 */
	public AlertUtils getAlerts() {
		if (alerts == null) {
			alerts = new AlertUtils(this);
		}
		return alerts;
	}

	public void initResideMenu() {
		slidingMenuHelper = new SlidingMenuHelper(self);
		slidingMenuHelper.init();
	}

	/**
	 * Restarts MapActivity as the only activity in a fresh task, with the callCanceled extra set;
	 * FLAG_ACTIVITY_CLEAR_TASK takes effect only together with FLAG_ACTIVITY_NEW_TASK.
	 */
	@CallSuper
	public void newCallCanceledTask() {
		final Intent intent = new Intent(getApplicationContext(), MapActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);// REMOVE EXISTING MAP ACTIVITY
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("callCanceled", true);
		startActivity(intent);
	}

	@CallSuper
	public void newCallTask() {
		// Skips navigation entirely when Application.getBackgroundUpdateLocation reports true for
		// this activity.
		if(Application.getBackgroundUpdateLocation(self))
			return;
		final Intent intent = new Intent(getApplicationContext(), MapActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);// REMOVE EXISTING MAP ACTIVITY
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		// Whenever a menu exists, back toggles it and never leaves the screen.
		if (slidingMenuHelper != null)
			slidingMenuHelper.toggleMenu();
		else
			super.onBackPressed();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-registered on each resume, so the activity most recently resumed is the one that gets
		// pushes.
		Application.setNotificationListener(this);
	}

	/**
	 * Drops notifications with a null type; the two payment types always pass, and any other type
	 * passes only if PushUtils.isNew reports it unseen, so a repeated TYPE_CALL returns here
	 * without navigating.
	 */
	@Override
	public void receivedNotification(final MinozoNotification notification) {
		// Payment results (26, 27) are handled even when already seen
		if (notification.getType() == null || (
				!notification.getType().equals(Constants.TYPE_BKM_SUCCESS) &&
				!notification.getType().equals(Constants.TYPE_BKM_FAIL) &&
				!PushUtils.isNew(this, notification))) {
			return;
		}
		final Long itemId = notification.getId();
		switch (notification.getType()) {
			case Constants.TYPE_CALL: // new call
				newCallTask();
				break;
			case Constants.TYPE_CALL_CANCEL: // call canceled
				newCallCanceledTask();
				break;
			// The count refresh runs asynchronously, while the dialog is queued on the UI thread
			// straight away.
			case Constants.TYPE_PASSENGER_REQUESTED: // new request
				updateRequestsCount();
				runOnUiThread(() -> showNewRequestPush(itemId));
				break;
			// Type 22 always removes the trip id through PushUtils, but starts the offer trip only
			// while Helper.isForeground() reports true.
			case 22:
				PushUtils.removeTripId(this, itemId);
				if (Helper.isForeground())
					startOfferTrip(itemId);
				break;
			// These offer results show a dialog only while Helper.isForeground() reports true;
			// otherwise they are dropped.
			case Constants.TYPE_PASSENGER_CANCELED_OFFER: // offer cancelled by passenger
				if (Helper.isForeground())
					runOnUiThread(() -> showOfferCancelledPush(itemId));
				break;
			case Constants.TYPE_TRIP_CANCEL: // trip cancelled
				tripCancelled();
				break;
			case Constants.TYPE_PASSENGER_REQUESTED_DISCOUNT: // discount requested
				updateRequestsCount();
				runOnUiThread(() -> showDiscountRequestedPush(itemId));
				break;
			case Constants.TYPE_PASSENGER_ACCEPTED_OFFER: // offer accepted
				if (Helper.isForeground())
					runOnUiThread(() -> showOfferAcceptedPush(itemId));
				break;
			case Constants.TYPE_PASSENGER_REJECTED_OFFER: // offer declined
				if (Helper.isForeground())
					runOnUiThread(() -> showOfferDeclinedPush(itemId));
				break;
			case Constants.TYPE_APPROVED: // user approved
				approvedUser();
				break;
			case Constants.TYPE_BKM_SUCCESS:
			case Constants.TYPE_BKM_FAIL:
				bkmPaymentSuccessOrFailed();
				break;

			default:
				break;

		}
	}

	public void approvedUser() {
		// empty in the base class
	}

	public void tripCancelled() {
		// empty in the base class
	}

	/**
	 * Requests are fetched first, and offers only once that call succeeds; the count is computed
	 * from both lists, stored, and the UI hook runs only if every step succeeds, while an
	 * exception in the calculation is logged and nothing is updated.
	 */
	public void updateRequestsCount() {
		final ZuppyRestApiService service = new ZuppyRestApiService(this);
		service.getRequests(new CustomCallback<List<ZuppyRequest>>(self) {
			@Override
			public void onResponse(@NonNull Response<List<ZuppyRequest>> response) {
				if (response.isSuccessful()) {
					final List<ZuppyRequest> requests = response.body();
					CustomCallback customCallback = new CustomCallback<List<Offer>>(self) {
						@Override
						public void onResponse(@NonNull Response<List<Offer>> offersResponse) {
							if (offersResponse.isSuccessful()) {
								final List<Offer> offers = offersResponse.body();
								try {
									int newRequestCount = Helper.calculateNewRequestCount(offers, requests);
									Application.setNewRequestCount(self, newRequestCount);
									runOnUiThread(BaseActivity.this::updateRequestsCountUI);
								} catch (Exception e) {
									Logger.e(TAG, e);
								}
							}
						}
					};
					service.getOffers(customCallback);
				}
			}
		});
	}

	public void updateRequestsCountUI() {
		// empty in the base class
	}

	/**
	 * The int passed to showPushDialog becomes the tabIndex extra: 0 for a new request, 2 for a
	 * discount request, 1 for offer results.
	 */
	private void showNewRequestPush(Long itemId) {
		showPushDialog(getString(R.string.new_request_bid_now), RequestsActivity.class, 0, itemId);
	}

	private void showDiscountRequestedPush(Long itemId) {
		showPushDialog(getString(R.string.discount_requested_for_u_offer), RequestsActivity.class, 2, itemId);
	}

	private void showOfferAcceptedPush(Long itemId) {
		showPushDialog(getString(R.string.your_offer_accepted), TripsActivity.class, 1, itemId);
	}

	private void showOfferDeclinedPush(Long itemId) {
		showPushDialog(getString(R.string.your_offer_declined), RequestsActivity.class, 1, itemId);
	}

	private void showOfferCancelledPush(Long itemId) {
		showPushDialog(getString(R.string.passenger_canceled_your_offer), RequestsActivity.class, 1, itemId);
	}

	/**
	 * Returns without a dialog while the activity is finishing; View closes the dialog and opens
	 * the target screen, while Close only closes it.
	 */
	public void showPushDialog(String message, final Class<?> cls, final int tab, final Long itemId) {
		if (isFinishing())
			return;
		AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
		builder.setTitle(getString(R.string.new_notification));
		builder.setMessage(message);
		builder.setNegativeButton(getString(R.string.close), (dialog, which) -> {
			dialog.dismiss();
		});
		builder.setPositiveButton(getString(R.string.view), (dialog, which) -> {
			startActivityFromDialog(cls, tab, itemId, dialog, which);
		}).create().show();
	}

	private void startActivityFromDialog(Class<?> cls, int tab, Long itemId, DialogInterface dialog, int which) {
		dialog.dismiss();
		startActivity(cls, tab, itemId);
	}

	/**
	 * Closes the current screen after launching the target unless it is MapActivity, so the map is
	 * the one screen left underneath.
	 */
	public void startActivity(Class<?> cls, int tab, Long itemId) {
		Intent intent = new Intent(this, cls);
		intent.putExtra("tabIndex", tab);
		intent.putExtra("highlightItemId", itemId);
		startActivity(intent);
		if (!(self instanceof MapActivity)) {
			finish();
		}
	}

	private void reloadDriverDialog(Driver driver, View view) {
		showDriverDialog(driver, view);
	}

	/**
	 * Shows the spinner and locks the view, then fetches comments; on success it fetches
	 * languages, and that response stops the spinner and shows either DriverDialog or an error.
	 * Both retry actions call this method again from the start.
	 */
	public void showDriverDialog(Driver driver, View view) {
		final ZuppyRestApiService service = new ZuppyRestApiService(this);

		CustomCallback<Wrapper> customCallback = new CustomCallback<Wrapper>(this, () -> reloadDriverDialog(driver, view)) {
			@Override
			public void onResponse(@NonNull Response<Wrapper> response) {
				Wrapper responseBody = null;
				if (response.isSuccessful()) {
					responseBody = response.body();
					if (responseBody != null) {
						try {
							//noinspection ConstantConditions
							final List rateComments = responseBody.getData().getRateComments();
							CustomCallback<Long[]> languageCallback = new CustomCallback<Long[]>(self, () -> retryShowDriverDialog(driver, view)) {
								@Override
								public void onResponse(@NonNull Response<Long[]> response) {
									// Stops the spinner before the success check, so it stops on
									// both outcomes of the language call.
									runOnUiThread(this::unlockViewsOnResponse);

									if (response.isSuccessful()) {
										final Long[] languages = response.body();
										runOnUiThread(() -> showDriverCommentsDialog(driver, rateComments, languages));
									} else {
										runOnUiThread(this::showLanguageLoadError);
									}
								}

								private void showDriverCommentsDialog(Driver driver, List rateComments, Long[] languages) {
									final DriverDialog dialog = new DriverDialog(self, driver, rateComments, languages, false);
									dialog.show();
								}

								private void showLanguageLoadError() {
									getAlerts().showUnknownMessage(null);
								}

								private void unlockViewsOnResponse() {
									getAlerts().wheelingProcessStop();
								}
							};
							service.getDriverLanguages(languageCallback, String.valueOf(driver.getId()));
							// Returning here skips the error dialog below once the language
							// request is queued.
							return;
						} catch (Exception e) {
							Logger.e(TAG, e);
						}
					}
				}
				// Reached on an unsuccessful response, a null body, or an exception; the body,
				// possibly null, goes to showUnknownMessage.
				final Wrapper finalResponse = responseBody;
				runOnUiThread(() -> showUnknownError(finalResponse));
			}

			private void showUnknownError(Wrapper response) {
				getAlerts().showUnknownMessage(response);
			}

			private void retryShowDriverDialog(Driver driver, View view) {
				showDriverDialog(driver, view);
			}
		};
		customCallback.setLockViews(view);
		getAlerts().wheelingProcessShow();
		service.getCommentsForDriver(customCallback, driver.getId());

	}

	/**
	 * CLEAR_TOP with SINGLE_TOP reuses an existing LoginActivity on top of the stack, and
	 * finishAffinity then closes this activity and those below it with the same affinity.
	 */
	public void startLoginActivity() {
		Intent mainIntent = new Intent(self, LoginActivity.class);
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		overridePendingTransition(R.anim.enter, R.anim.exit);
		startActivity(mainIntent);
		finishAffinity();
	}

	/**
	 * Same as startLoginActivity but targets MapActivity and adds FLAG_ACTIVITY_NEW_TASK.
	 */
	public void startMainActivity() {
		final Intent mainIntent = new Intent(self, MapActivity.class);
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		overridePendingTransition(R.anim.enter, R.anim.exit);
		startActivity(mainIntent);
		finishAffinity();
	}

	public void toggleMenu() {
		if (slidingMenuHelper != null)
			slidingMenuHelper.toggleMenu();
	}

	/**
	 * Forwards only to the first fragment that implements the listener; the break stops any later
	 * fragment from receiving it.
	 */
	@Override
	public void selectedPaymentTypeChanged(int selectedPaymentType) {
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			if (fragment instanceof PaymentChangeDialogFragment.PaymentTypeChangeListener) {
				PaymentChangeDialogFragment.PaymentTypeChangeListener paymentTypeListener =
						(PaymentChangeDialogFragment.PaymentTypeChangeListener) fragment;
				paymentTypeListener.selectedPaymentTypeChanged(selectedPaymentType);
				break;
			}
		}
	}

	@Override
	public void updateVehicleList(List<Vehicle> vehicles) {
		// For base class no update will be done
	}

	/**
	 * Menu setup happens here rather than in onCreate because SlidingMenuHelper is created only
	 * after the layout is set.
	 */
	@Override
	public void setContentView(@LayoutRes int layoutResID) {
		super.setContentView(layoutResID);
		if (!(self instanceof LoginActivity) && !(self instanceof RegisterActivity))
			initResideMenu();
	}

	/**
	 * Hook called from receivedNotification for type 22 while the app is in the foreground.
	 */
	public void startOfferTrip(long itemId) {
		// empty in the base class
	}

	/**
	 * Hook reached for both payment results without checking whether they were already seen.
	 */
	public void bkmPaymentSuccessOrFailed() {
		// empty in the base class
	}

}
