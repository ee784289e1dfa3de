/*
 * Runs one voice call screen's call logic over the Twilio Voice SDK. An outgoing call goes through
 * connect, then the microphone check, then retrieveAccessToken, which stores the token, registers
 * for invites and connects to the stored id. An incoming one goes through init or the local
 * receiver into handleIncomingCallIntent, which rings, accepts, rejects or ends the invite.
 * activeCallInvite, activeCall and callId are shared state that permissionResult uses to resume
 * whichever step waited for the microphone.
 */
package com.minozo.busbankdriver.service.voip;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.model.Wrapper;
import com.minozo.busbankdriver.service.CustomCallback;
import com.minozo.busbankdriver.service.ZuppyRestApiService;
import com.minozo.busbankdriver.ui.activity.BaseActivity;
import com.minozo.busbankdriver.ui.activity.VoiceActivity;
import com.minozo.busbankdriver.utils.Constants;
import com.minozo.busbankdriver.utils.Logger;
import com.twilio.voice.Call;
import com.twilio.voice.CallException;
import com.twilio.voice.CallInvite;
import com.twilio.voice.ConnectOptions;
import com.twilio.voice.RegistrationException;
import com.twilio.voice.RegistrationListener;
import com.twilio.voice.Voice;

import java.util.HashMap;

import retrofit2.Response;

/**
 * Twilio Voice calls: outgoing calls to a passenger, incoming call invites (ring, accept, reject,
 * cancel), registration for invites over FCM and the microphone permission (request code 102).
 * Built by VoiceActivity, whose screen it drives, or without an activity by MapActivity and
 * TripsActivity, which pass theirs to the methods that need one.
 */
public class TwilioService {
    private static final String TAG = "TwilioService";
    private static final int MIC_PERMISSION_REQUEST_CODE = 102;

    /**
     * Context for token storage, permissions and the local receiver; set by the VoiceActivity
     * constructor or by retrieveAccessToken.
     */
    private BaseActivity activity;
    /**
     * Null when built with the no-argument constructor. callListener, the incoming-call methods
     * and hangup dereference it, so only an instance built with a VoiceActivity may use them.
     */
    private VoiceActivity voiceActivity;
    private CallInvite activeCallInvite;
    private Call activeCall;
    /**
     * Set only by connect and never cleared here, so after one outgoing attempt permissionResult
     * always resumes the outgoing call rather than an invite.
     */
    private Long callId;
    private String remoteName;

    private final BroadcastReceiver voiceBroadcastReceiver = new BroadcastReceiver() {
        // The filter lets in only the cancel and token actions, so the else branch hands a cancel
        // to handleIncomingCallIntent.
        @Override
        public void onReceive(Context context, Intent intent) {
            // The token broadcast carries no token; it is fetched again.
            if ("ACTION_FCM_TOKEN".equals(intent.getAction()))
                registerForCallInvites();
            else
                handleIncomingCallIntent(intent);
        }
    };

    private final RegistrationListener registrationListener = new RegistrationListener() {
        @Override
        public void onRegistered(@NonNull String accessToken, @NonNull String fcmToken) {
            Logger.d(TAG, "Registered for call invites");
        }

        @Override
        public void onError(@NonNull RegistrationException e, @NonNull String accessToken, @NonNull String fcmToken) {
            Logger.e(TAG, e);
        }
    };

    private final Call.Listener callListener = new Call.Listener() {
        @Override
        public void onRinging(@NonNull Call call) {
            Logger.d(TAG, "Ringing");
        }

        // A failed connect closes the screen just as a disconnect does.
        @Override
        public void onConnectFailure(@NonNull Call call, @NonNull CallException e) {
            Logger.e(TAG, e);
            voiceActivity.finish();
        }

        // Resets the chronometer so the shown duration counts from the moment the call connects.
        @Override
        public void onConnected(@NonNull Call call) {
            voiceActivity.resetChronometer();
        }

        @Override
        public void onReconnecting(@NonNull Call call, @NonNull CallException e) {
            Logger.e(TAG, e);
        }

        @Override
        public void onReconnected(@NonNull Call call) {
            Logger.d(TAG, "Reconnected");
        }

        @Override
        public void onDisconnected(@NonNull Call call, @Nullable CallException e) {
            // Cleared before finishing so a late cancel broadcast or permission result no longer
            // sees a live call.
            activeCall = null;
            voiceActivity.finish();
        }
    };

    public TwilioService() {
    }

    /**
     * Sets both fields from one screen, so the connect path and the incoming-call path use the
     * same activity.
     */
    public TwilioService(VoiceActivity voiceActivity) {
        this.voiceActivity = voiceActivity;
        this.activity = voiceActivity;
    }

    /**
     * Opens the call screen, which then connects to the passenger.
     */
    public void call(BaseActivity activity, Long passengerId, String name) {
        // The passenger id rides in the callId extra with isIncomingCall false; no token is
        // fetched and no permission is checked here.
        Intent intent = new Intent(activity, VoiceActivity.class);
        intent.putExtra("isIncomingCall", false);
        intent.putExtra("callId", passengerId);
        intent.putExtra("REMOTE_NAME", name);
        activity.startActivity(intent);
    }

    public boolean checkPermissionForMicrophone(BaseActivity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissionForMicrophone(BaseActivity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, MIC_PERMISSION_REQUEST_CODE);
    }

    /**
     * A call or an accept held back for the permission goes on once it is granted.
     */
    public void permissionResult(BaseActivity activity, boolean granted) {
        // A denial leaves the stored call or invite waiting. For example, connect(42, name)
        // without the permission requests it, then a grant here calls connect(42, name) again,
        // which now passes the check.
        if (!granted)
            return;
        if (callId != null)
            connect(callId, remoteName);
        else if (activeCallInvite != null && activeCall == null)
            acceptVoipCall();
    }

    /**
     * Gets a fresh access token from the backend, stores it and registers for call invites; with
     * a call id it then calls that id.
     */
    public void retrieveAccessToken(BaseActivity activity, Long callId, String remoteName) {
        this.activity = activity;
        new ZuppyRestApiService(activity).callAccessToken(new CustomCallback<Wrapper>() {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                Wrapper wrapper = response.body();
                // Any HTTP failure, empty body or non-success status only logs; no call starts and
                // the screen gets no message.
                if (!response.isSuccessful() || wrapper == null || !wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                    Logger.e(TAG, "No access token: " + response.code());
                    return;
                }
                String accessToken = wrapper.getData().getToken();
                // Stored before registerForCallInvites, which reads the token back from
                // Application rather than taking it as an argument.
                Application.setVoipAccessToken(activity, accessToken);
                registerForCallInvites();
                if (callId != null) {
                    Logger.d(TAG, "Calling " + remoteName);
                    HashMap<String, String> params = new HashMap<>();
                    // The callee goes as the to param in decimal text, so id 42 is sent as "42".
                    params.put("to", String.valueOf(callId));
                    activeCall = Voice.connect(activity, new ConnectOptions.Builder(accessToken).params(params).build(), callListener);
                }
            }
        });
    }

    /**
     * Registers only once both tokens are stored; the FCM token is stored here.
     */
    private void registerForCallInvites() {
        // The FCM token arrives asynchronously. If no voice token is stored yet, registration is
        // skipped, and retrieveAccessToken calls this again once one is.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(fcmToken -> {
            Application.setFCMAccessToken(activity, fcmToken);
            String accessToken = Application.getVoipAccessToken(activity);
            if (accessToken != null)
                Voice.register(accessToken, Voice.RegistrationChannel.FCM, fcmToken, registrationListener);
        });
    }

    public void connect(Long callId, String remoteName) {
        this.callId = callId;
        this.remoteName = remoteName;
        // Uses the activity field, so it must be set by the VoiceActivity constructor or by an
        // earlier retrieveAccessToken.
        if (!checkPermissionForMicrophone(activity)) {
            requestPermissionForMicrophone(activity);
            return;
        }
        retrieveAccessToken(activity, callId, remoteName);
    }

    /**
     * A recreated screen takes the invite it saved; a new one takes the intent that opened it.
     */
    public void init(Bundle savedInstanceState, Intent intent) {
        if (savedInstanceState != null)
            activeCallInvite = savedInstanceState.getParcelable("activeCallInvite");
        else
            handleIncomingCallIntent(intent);
    }

    /**
     * Intents from IncomingCallNotificationService and its notification, and the cancel
     * broadcast. Only a VoiceActivity gets these actions.
     */
    public void handleIncomingCallIntent(Intent intent) {
        String action = intent.getAction();
        if (action == null)
            return;
        switch (action) {
            case "ACTION_INCOMING_CALL":
            case "ACTION_INCOMING_CALL_NOTIFICATION":
                activeCallInvite = intent.getParcelableExtra("INCOMING_CALL_INVITE");
                // Rings in a loop until accept, reject or the end of the invite calls stopRinging.
                SoundPoolManager.getInstance(voiceActivity).playRinging();
                voiceActivity.setCallingUI(activeCallInvite);
                break;
            case "ACTION_ACCEPT":
                // Takes the invite from the intent again, since an accept can arrive without an
                // earlier incoming-call intent on this instance.
                activeCallInvite = intent.getParcelableExtra("INCOMING_CALL_INVITE");
                acceptVoipCall();
                break;
            case "ACTION_REJECT":
                // The service has rejected the invite already.
                endInvite();
                break;
            case "ACTION_CANCEL_CALL":
                // Only a screen still ringing for an invite closes.
                if (activeCallInvite != null && activeCall == null)
                    endInvite();
                break;
        }
    }

    public void acceptVoipCall() {
        // A missing permission returns early with the invite kept; permissionResult calls this
        // again on a grant, provided no outgoing callId is set.
        if (!checkPermissionForMicrophone(voiceActivity)) {
            requestPermissionForMicrophone(voiceActivity);
            return;
        }
        SoundPoolManager.getInstance(voiceActivity).stopRinging();
        // Stopping the service takes its call notification down.
        voiceActivity.stopService(new Intent(voiceActivity, IncomingCallNotificationService.class));
        // The accepted call replaces any earlier one and is what hangupVoipCall disconnects.
        activeCall = activeCallInvite.accept(voiceActivity, callListener);
        voiceActivity.setAnsweredUI(activeCallInvite);
    }

    public void rejectVoipCall() {
        // Without an invite there is nothing to reject, but the notification service is still
        // stopped and the screen closed.
        if (activeCallInvite != null)
            activeCallInvite.reject(voiceActivity);
        voiceActivity.stopService(new Intent(voiceActivity, IncomingCallNotificationService.class));
        endInvite();
    }

    public void hangupVoipCall() {
        // finish runs even with no active call; a disconnect also reaches onDisconnected, which
        // finishes again.
        if (activeCall != null)
            activeCall.disconnect();
        voiceActivity.finish();
    }

    private void endInvite() {
        SoundPoolManager.getInstance(voiceActivity).stopRinging();
        voiceActivity.finish();
    }

    public void registerReceiver() {
        // Only these two actions reach voiceBroadcastReceiver; each registerReceiver needs a
        // matching unregisterReceiver on the same activity field.
        IntentFilter filter = new IntentFilter("ACTION_CANCEL_CALL");
        filter.addAction("ACTION_FCM_TOKEN");
        LocalBroadcastManager.getInstance(activity).registerReceiver(voiceBroadcastReceiver, filter);
    }

    public void unregisterReceiver() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(voiceBroadcastReceiver);
    }

    public void onSaveInstanceState(Bundle outState) {
        // Only the invite is saved, and init restores it when the screen is recreated; activeCall
        // and callId are not kept.
        outState.putParcelable("activeCallInvite", activeCallInvite);
    }
}
