/*
 * Runs as a started foreground service that announces an incoming call request. Each start command
 * builds a high-priority call notification, plays an alert sound through MediaPlayer and posts the
 * notification with startForeground. The notification's full-screen intent opens MapActivity. On
 * Android O and later, buildNotification creates the channel before the notification is posted, so
 * the builder's channel id and the channel's id must stay equal.
 */
package com.minozo.busbankdriver.service.voip;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.activity.MapActivity;

public class CallService extends Service {

    @Override
    public void onCreate() { super.onCreate(); }

    /**
     * stopForeground(true) also removes the call notification when the service is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
    }

    /**
     * Every start, including repeated ones, rebuilds the notification and replays the sound.
     * Reusing id 1 means a later start replaces the earlier notification. START_NOT_STICKY tells
     * the system not to recreate the service after killing it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(1, buildNotification(getString(R.string.new_call_for_you)));
        return START_NOT_STICKY;
    }

    /**
     * Returns null, so the service cannot be bound and is only started.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) { return null; }

    private Notification buildNotification(String text) {
        // Points at the raw resource taxi_call_2 in this package. The same URI feeds direct
        // playback, the notification sound and the channel sound.
        Uri alarmSound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                getApplicationContext().getPackageName() + "/raw/taxi_call_2");

        playSound(getApplicationContext(), alarmSound);

        Intent notifyIntent = new Intent(CallService.this, MapActivity.class);
        // On M and later the PendingIntent is immutable. Before M, FLAG_UPDATE_CURRENT refreshes
        // the extras of an existing matching PendingIntent.
        PendingIntent fullScreenPendingIntent =
                PendingIntent.getActivity(
                        this, 0, notifyIntent,
                        ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT));

        NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(this, "channel_instant_call_request")
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setSmallIcon(R.drawable.notification)
                .setContentText(text)
                .setSound(alarmSound)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setFullScreenIntent(fullScreenPendingIntent, true);

        // Channels exist only from O onward; on older versions the priority and sound set on the
        // builder apply instead. Once a channel exists, recreating it with different sound, light
        // or vibration settings has no effect, so changing those needs a new channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes audioAttrib = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setLegacyStreamType(AudioManager.STREAM_RING)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build();

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel mChannel = new NotificationChannel(
                    "channel_instant_call_request",
                    getString(R.string.call_request),
                    NotificationManager.IMPORTANCE_HIGH
            );

            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mChannel.setLightColor(Color.YELLOW);
            mChannel.setSound(alarmSound, audioAttrib);
            mChannel.enableVibration(true);
            mChannel.enableLights(true);
            mChannel.setBypassDnd(true);
            notificationManager.createNotificationChannel(mChannel);
        }

        return notificationCompat.build();
    }

    /**
     * Posts playback to the main looper's thread. The completion listener stops, resets and
     * releases the player, so each MediaPlayer frees its resources once the sound ends.
     */
    private static void playSound(Context context, Uri soundUri) {
        new Handler(Looper.getMainLooper()).post(() -> {

            MediaPlayer mediaPlayer = MediaPlayer.create(context, soundUri);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(mp -> {
                mp.stop();
                mp.reset();
                mp.release();
            });
        });
    }
}
