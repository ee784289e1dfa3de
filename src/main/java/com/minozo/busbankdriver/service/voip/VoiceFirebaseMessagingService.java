package com.minozo.busbankdriver.service.voip;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.minozo.busbankdriver.utils.Helper;
import com.twilio.voice.CallException;
import com.twilio.voice.CallInvite;
import com.twilio.voice.CancelledCallInvite;
import com.twilio.voice.MessageListener;
import com.twilio.voice.Voice;

@SuppressWarnings("WeakerAccess")
public class VoiceFirebaseMessagingService extends
		FirebaseMessagingService {

	private static final String TAG = "VoiceFCMService";

	@Override
	public void onCreate() {
		super.onCreate();
	}

	/**
	 * Called when message is received.
	 *
	 * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
	 */
	@Override
	public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
		// Check if message contains a data payload.
		Log.d(TAG, "Received onMessageReceived()");
		Log.d(TAG, "Bundle data: " + remoteMessage.getData());
		Log.d(TAG, "From: " + remoteMessage.getFrom());

		if (remoteMessage.getData().size() > 0) {
			// The listener fires on the thread that calls handleMessage, and `valid` holds
			// handleMessage's return value.
			final boolean[] isInvite = {false};
			boolean valid = Voice.handleMessage(this, remoteMessage.getData(),
					new MessageListener() {
						@Override
						public void onCallInvite(@NonNull CallInvite callInvite) {
							// The cast keeps only the low 32 bits of the millisecond clock, so ids
							// differ per invite unless two arrive in the same millisecond; the
							// value can be negative.
							final int notificationId = (int) System.currentTimeMillis();
							isInvite[0] = true;
							handleInvite(callInvite, notificationId);
						}

						@Override
						public void onCancelledCallInvite(@NonNull CancelledCallInvite cancelledCallInvite,
								@Nullable CallException callException) {
							handleCanceledCallInvite(cancelledCallInvite);
						}
					});
			// The ringtone plays only when handleMessage returned true for a call invite and
			// Helper.isForeground() reports false.
			if (valid && isInvite[0] && !Helper.isForeground()) {
				// Play the incoming call sound while the app is in the background
				Uri incomingCall =
						Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/raw/taxi_call_2");

				playSound(getApplicationContext(), incomingCall);
			}
		}
	}

	/*
	 * Called when the FCM registration token is updated; notifies local listeners.
	 */
	@Override
	public void onNewToken(String refreshedToken) {
		super.onNewToken(refreshedToken);

		// The broadcast carries no token; receivers must fetch the current token themselves.
		Intent intent = new Intent("ACTION_FCM_TOKEN");
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

	}

	/**
	 * Forwards an incoming call invite to the IncomingCallNotificationService.
	 *
	 * @param callInvite A Twilio Voice SDK CallInvite
	 * @param notificationId A notification id to use for the call
	 */
	private void handleInvite(CallInvite callInvite, int notificationId) {
		// Check Lock/Unlock
		KeyguardManager keyguardManager = (KeyguardManager) getBaseContext().getSystemService(Context.KEYGUARD_SERVICE);
		// The lock state is captured when the invite arrives and passed along, so the notification
		// service does not query it again.
		boolean isPhoneLocked = keyguardManager.inKeyguardRestrictedInputMode();

		Intent intent = new Intent(this, IncomingCallNotificationService.class);
		intent.setAction("ACTION_INCOMING_CALL");
		intent.putExtra("INCOMING_CALL_NOTIFICATION_ID", notificationId);
		intent.putExtra("INCOMING_CALL_INVITE", callInvite);
		intent.putExtra("PHONE_LOCKED", isPhoneLocked);
		startService(intent);
	}

	private void handleCanceledCallInvite(CancelledCallInvite cancelledCallInvite) {
		Intent intent = new Intent(this, IncomingCallNotificationService.class);
		intent.setAction("ACTION_CANCEL_CALL");
		intent.putExtra("CANCELLED_CALL_INVITE", cancelledCallInvite);
		startService(intent);
	}

	private static void playSound(Context context, Uri sound) {
		// onMessageReceived runs off the main thread, so the player is created and started on the
		// main looper, and its completion callback is delivered there.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(() -> {
			MediaPlayer mediaPlayer = MediaPlayer.create(context, sound);
			mediaPlayer.start();
			// The player is referenced only by this lambda, so releasing it on completion is the
			// only cleanup; after release() it cannot be reused.
			mediaPlayer.setOnCompletionListener(mp -> {
				mp.stop();
				mp.reset();
				mp.release();
			});
		});
	}

}
