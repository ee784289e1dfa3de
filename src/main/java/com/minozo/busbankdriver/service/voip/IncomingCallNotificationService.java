package com.minozo.busbankdriver.service.voip;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.activity.VoiceActivity;
import com.minozo.busbankdriver.utils.Helper;
import com.twilio.voice.CallInvite;

import java.util.Map;

/**
 * Handles an incoming call invite. It shows the call notification and forwards answer, decline and
 * cancel to VoiceActivity or to the call invite itself.
 */
public class IncomingCallNotificationService extends Service {

    private static final String TAG = IncomingCallNotificationService.class.getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        if (action != null) {
            CallInvite invite = intent.getParcelableExtra("INCOMING_CALL_INVITE");
            // Missing extras fall back to notification id 0 and to phoneLocked = true. A start
            // without PHONE_LOCKED is therefore treated as a locked phone.
            int notificationId = intent.getIntExtra("INCOMING_CALL_NOTIFICATION_ID", 0);
            boolean phoneLocked = intent.getBooleanExtra("PHONE_LOCKED", true);

            // Unknown actions are ignored. Every path returns START_NOT_STICKY.
            switch (action) {
                case "ACTION_INCOMING_CALL":

                    /*
                     * Handle the incoming call invite
                     */
                    handleIncomingCall(invite, notificationId, phoneLocked);
                    break;
                case "ACTION_CANCEL_CALL":
                    /*
                     * A pending call invite has been canceled
                     */
                    handleCancelledCall(intent);
                    break;
                case "ACTION_ACCEPT":
                    /*
                     * A accept dialog was triggered
                     */
                    accept(invite, notificationId);
                    break;
                case "ACTION_REJECT":
                    /*
                     * A decline dialog was triggered
                     */
                    reject(invite, notificationId, phoneLocked);
                    break;
                default:
                    break;
            }
        }
        return START_NOT_STICKY;
    }

    private void endForeground() {
        stopForeground(true);
    }

    private void handleIncomingCall(CallInvite invite, int notificationId, boolean phoneLocked) {
        // On a locked phone, a bright wake lock with ACQUIRE_CAUSES_WAKEUP turns the screen on so
        // the call can be seen.
        if (phoneLocked) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                    PowerManager.ACQUIRE_CAUSES_WAKEUP, "driver:driverwakelocktag");
            wakeLock.acquire();
        }

        // The foreground notification is posted only on Android O and later. Older versions rely
        // only on the activity start below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setCallInProgressNotification(invite, notificationId);
        }
        sendCallInviteToActivity(invite, notificationId);
    }

    private void handleCancelledCall(Intent intent) {
        endForeground();
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void sendCallInviteToActivity(CallInvite callInvite, int notificationId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                !Helper.isForeground()) {
            /*
             * Tapping fullscreen notification will start the accept or decline intent on Android Q.
             * starting activity from background is now restricted on Q+
             */
            return;
        }

        Intent intent = new Intent(this, VoiceActivity.class);
        intent.setAction("ACTION_INCOMING_CALL");
        intent.putExtra("INCOMING_CALL_NOTIFICATION_ID", notificationId);
        intent.putExtra("INCOMING_CALL_INVITE", callInvite);
        intent.putExtra("REMOTE_NAME", getCustomName(callInvite));
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Returns an empty string when the invite has no "name" parameter, so the calling text then
     * shows no name.
     */
    private String getCustomName(CallInvite callInvite) {
        Map<String, String> customParams = callInvite.getCustomParameters();
        return customParams.containsKey("name") ? customParams.get("name") : "";
    }

    /**
     * Drops the foreground state, rejects the invite, and opens VoiceActivity only when the app is
     * visible or the phone is locked. Then it stops this service.
     */
    private void reject(
            CallInvite callInvite,
            int notificationId,
            boolean phoneLocked
    ) {
        endForeground();
        callInvite.reject(getApplicationContext());
        if (Helper.isForeground() || phoneLocked) {
            Intent intent = new Intent(this, VoiceActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("INCOMING_CALL_INVITE", callInvite);
            intent.putExtra("INCOMING_CALL_NOTIFICATION_ID", notificationId);
            intent.putExtra("REMOTE_NAME", getCustomName(callInvite));
            intent.setAction("ACTION_REJECT");
            startActivity(intent);
        }
        stopService(new Intent(getApplicationContext(), IncomingCallNotificationService.class));
    }

    /**
     * Drops the foreground notification and hands the invite to VoiceActivity. Unlike reject, it
     * does not stop the service.
     */
    private void accept(
            CallInvite callInvite,
            int notificationId
    ) {
        endForeground();
        Intent intent = new Intent(this, VoiceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("INCOMING_CALL_INVITE", callInvite);
        intent.putExtra("INCOMING_CALL_NOTIFICATION_ID", notificationId);
        intent.putExtra("REMOTE_NAME", getCustomName(callInvite));
        intent.setAction("ACTION_ACCEPT");
        startActivity(intent);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void setCallInProgressNotification(CallInvite callInvite, int notificationId) {
        // A visible app gets the low-importance channel, which gives no sound or heads-up over the
        // app's own screen. A background app gets the high-importance one.
        if (Helper.isForeground()) {
            Log.i(TAG, "setCallInProgressNotification - app is visible.");
            startForeground(notificationId, createNotification(callInvite, notificationId, NotificationManager.IMPORTANCE_LOW));
        } else {
            Log.i(TAG, "setCallInProgressNotification - app is NOT visible.");
            startForeground(notificationId, createNotification(callInvite, notificationId, NotificationManager.IMPORTANCE_HIGH));
        }
    }

    private Notification createNotification(CallInvite callInvite, int notificationId, int channelImportance) {
        /*
         * Pass the call sid as an extra of the notification
         */
        Bundle extras = new Bundle();
        extras.putString("CALL_SID", callInvite.getCallSid());

        /*
         * Setup launch intent
         */
        Intent launchIntent = new Intent(this, VoiceActivity.class);
        launchIntent.setAction("ACTION_INCOMING_CALL_NOTIFICATION");
        launchIntent.putExtra("INCOMING_CALL_NOTIFICATION_ID", notificationId);
        launchIntent.putExtra("INCOMING_CALL_INVITE", callInvite);
        launchIntent.putExtra("REMOTE_NAME", getCustomName(callInvite));
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code is the notification id, so calls with different ids get separate
        // PendingIntents. Extras are not part of PendingIntent matching. With FLAG_IMMUTABLE
        // alone, a matching existing PendingIntent keeps its earlier extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, launchIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);

        // Used only by the pre-O notification.
        int color = Color.rgb(214, 10, 37);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = createChannel(channelImportance);
            return buildNotification(String.format(getString(R.string.is_calling), getCustomName(callInvite)), pendingIntent, extras, callInvite, notificationId, channelId);
        } else {
            NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_call_end_white_24dp)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(String.format(getString(R.string.is_calling), getCustomName(callInvite)))
                    .setAutoCancel(true)
                    .setExtras(extras)
                    .setContentIntent(pendingIntent)
                    .setGroup("app_notification_voip")
                    .setColor(color);

            return notificationCompat.build();
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private String createChannel(int channelImportance) {
        // Two fixed channel ids, one per importance, because an app cannot change a channel's
        // importance after creating it. Any value other than IMPORTANCE_LOW maps to the high
        // channel.
        String callInviteChannelId = "notification-channel-high-importance";
        int importance = NotificationManager.IMPORTANCE_HIGH;

        if (channelImportance == NotificationManager.IMPORTANCE_LOW) {
            callInviteChannelId = "notification-channel-low-importance";
            importance = NotificationManager.IMPORTANCE_LOW;
        }

        NotificationChannel callInviteChannel = new NotificationChannel(callInviteChannelId,
                "Primary Voice Channel", importance);
        callInviteChannel.setLightColor(Color.GREEN);
        callInviteChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(callInviteChannel);

        return callInviteChannelId;
    }

    /**
     * Builds the O+ call notification. Decline goes back to this service, answer opens
     * VoiceActivity, and the full-screen intent opens VoiceActivity over the lock screen.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private Notification buildNotification(String text, PendingIntent fullScreenPendingIntent, Bundle extras, CallInvite callInvite, int notificationId, String channelId) {

        // Carries no PHONE_LOCKED extra, so onStartCommand reads the default true and reject will
        // open VoiceActivity.
        Intent rejectIntent = new Intent(getApplicationContext(), IncomingCallNotificationService.class);
        rejectIntent.setAction("ACTION_REJECT");
        rejectIntent.putExtra("INCOMING_CALL_INVITE", callInvite);
        rejectIntent.putExtra("INCOMING_CALL_NOTIFICATION_ID", notificationId);
        PendingIntent piRejectIntent = PendingIntent.getService(getApplicationContext(), notificationId, rejectIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);

        Intent acceptIntent = new Intent(getApplicationContext(), VoiceActivity.class);
        acceptIntent.setAction("ACTION_ACCEPT");
        acceptIntent.putExtra("INCOMING_CALL_INVITE", callInvite);
        acceptIntent.putExtra("INCOMING_CALL_NOTIFICATION_ID", notificationId);
        acceptIntent.putExtra("REMOTE_NAME", getCustomName(callInvite));
        acceptIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Shares its request code with the decline PendingIntent. The two still stay distinct
        // because one targets an activity and the other a service.
        PendingIntent piAcceptIntent = PendingIntent.getActivity(getApplicationContext(), notificationId, acceptIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification =
                new NotificationCompat.Builder(getApplicationContext(), channelId)
                        .setSmallIcon(R.drawable.ic_call_end_white_24dp)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(text)
                        .setCategory(NotificationCompat.CATEGORY_CALL)
                        .setExtras(extras)
                        .setAutoCancel(true)
                        .addAction(android.R.drawable.ic_menu_delete,
                                getString(R.string.decline), piRejectIntent)
                        .addAction(android.R.drawable.ic_menu_call,
                                getString(R.string.answer), piAcceptIntent)
                        .setFullScreenIntent(fullScreenPendingIntent, true)
                        .build();
        return notification;
    }
}
