/*
 * Shows the screen for a single voice call and drives it through a TwilioService that the activity
 * creates lazily and reuses for every action. onCreate reads the call details from saved state or
 * the launching intent, wires the accept, reject and hang-up cards to the service, and picks the
 * starting layout. setCallingUI and setAnsweredUI switch between the ringing layout and the
 * in-call layout with its timer. onResume and onPause register and unregister the service's
 * receiver in pairs. onNewIntent wakes the screen with a wake lock before passing the intent on,
 * and onDestroy releases that lock.
 */
package com.minozo.busbankdriver.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.service.voip.SoundPoolManager;
import com.minozo.busbankdriver.service.voip.TwilioService;
import com.twilio.voice.CallInvite;

public class VoiceActivity extends BaseActivity {
    public static final String TAG = "VoiceActivity";
    private VoiceActivity self = this;
    private TwilioService mTwilioService;

    private View layoutCalling;
    private View cardViewAccept;
    private View cardViewReject;
    private View cardViewClose;
    private Chronometer chronometer;

    private CallInvite activeCallInvite;
    private Long callId;
    /**
     * Stays false only when there is no bundle at all; a bundle without the key makes onCreate set
     * it to true.
     */
    private boolean isIncomingCall = false;
    private String remoteName = "";
    private PowerManager.WakeLock mWakeLock;

    private void onRejectClick(View view) {
        getTwilioService().rejectVoipCall();
    }

    /**
     * Every handler goes through this getter, so the activity holds at most one service instance,
     * bound to this activity.
     */
    private TwilioService getTwilioService() {
        if (mTwilioService == null) {
            mTwilioService = new TwilioService(self);
        }
        return mTwilioService;
    }

    private void onAcceptClick(View v) {
        getTwilioService().acceptVoipCall();
    }

    private void onHangupClick(View view) {
        getTwilioService().hangupVoipCall();
    }

    @Override
    public void onBackPressed() {
        // Back acts like pressing whichever action card is showing: reject while ringing,
        // otherwise hang up if the close card is visible. Because super is never called, back does
        // nothing else when neither card is visible.
        if (cardViewReject.getVisibility() == View.VISIBLE) {
            cardViewReject.performClick();
        } else if (cardViewClose.getVisibility() == View.VISIBLE) {
            cardViewClose.performClick();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice);

        // Saved state takes precedence over the launching intent's extras
        Bundle bundle = null;
        if (savedInstanceState != null) {
            bundle = savedInstanceState;
        } else if (getIntent().getExtras() != null) {
            bundle = getIntent().getExtras();
        }

        if (bundle != null) {
            activeCallInvite = bundle.getParcelable("activeCallInvite");
            isIncomingCall = bundle.getBoolean("isIncomingCall",true);
            callId = bundle.getLong("callId",-1);
            // getLong cannot return null, so -1 marks a missing id and is turned into null; the
            // rest of the class tests for null.
            if (callId == -1L) {
                callId = null;
            }
            remoteName = bundle.getString("REMOTE_NAME", getString(R.string.zuppin_calling));
        }

        TextView textView = findViewById(R.id.textView);
        textView.setText(remoteName);

        chronometer = findViewById(R.id.chronometer);

        layoutCalling = findViewById(R.id.layoutCalling);

        cardViewAccept = findViewById(R.id.cardViewAccept);
        cardViewReject = findViewById(R.id.cardViewReject);
        cardViewClose = findViewById(R.id.cardViewClose);

        cardViewAccept.setOnClickListener(view -> onAcceptClick(view));
        cardViewReject.setOnClickListener(view -> onRejectClick(view));
        cardViewClose.setOnClickListener(view -> onHangupClick(view));

        // An incoming call starts on the ringing layout. An outgoing call with an id goes straight
        // to the in-call layout with the timer running. An outgoing call without an id keeps the
        // layout as inflated.
        if (isIncomingCall) {
            setCallingUI(null);
        } else {
            if (callId != null)
                setAnsweredUI(null);
        }

        // The service gets both the saved state and the intent. connect is called only when a call
        // id is known, with remoteName as the callee label.
        getTwilioService().init(savedInstanceState,getIntent());
        if (callId != null) {
            getTwilioService().connect(callId, remoteName);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // Any lock from an earlier intent is released first, so at most one lock is held.
        // ACQUIRE_CAUSES_WAKEUP turns the screen on. The lock has no timeout and stays held until
        // the next intent or onDestroy.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        mWakeLock = powerManager.newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                        | PowerManager.ACQUIRE_CAUSES_WAKEUP, "driver:driverwakelocktag");
        mWakeLock.acquire();

        getTwilioService().handleIncomingCallIntent(intent);
    }

    @Override
    protected void onDestroy() {
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG,"onPause");
        // Undoes onResume: volume keys go back to the default stream, ringing stops and the
        // receiver is unregistered.
        setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
        SoundPoolManager.getInstance(self).stopRinging();
        getTwilioService().unregisterReceiver();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted permission request delivers empty results, so there is nothing to read.
        if (grantResults.length == 0) {
            return;
        }

        boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
        switch (requestCode) {
            // Only request code 102 is handled, and only its first grant result is used.
            case 102:
                getTwilioService().permissionResult(self,granted);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        getTwilioService().registerReceiver();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("activeCallInvite", activeCallInvite);
        outState.putBoolean("isIncomingCall", isIncomingCall);
        // callId is left out when null, so on restore getLong falls back to -1 and onCreate turns
        // it back into null.
        if (callId != null) {
            outState.putLong("callId", callId);
        }
        outState.putString("REMOTE_NAME", remoteName);
        super.onSaveInstanceState(outState);
    }

    public void resetChronometer() {
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
    }

    /**
     * Hides the ringing controls, shows the hang-up card, and starts the timer counting from zero.
     */
    public void setAnsweredUI(CallInvite callInvite) {
        activeCallInvite = callInvite;
        layoutCalling.setVisibility(View.GONE);

        cardViewClose.setVisibility(View.VISIBLE);

        chronometer.setVisibility(View.VISIBLE);
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
    }

    /**
     * Reverses setAnsweredUI: the ringing controls come back, and the hang-up card and timer are
     * hidden and stopped.
     */
    public void setCallingUI(CallInvite callInvite) {
        activeCallInvite = callInvite;
        layoutCalling.setVisibility(View.VISIBLE);

        cardViewClose.setVisibility(View.GONE);

        chronometer.setVisibility(View.GONE);
        chronometer.stop();
    }
}
