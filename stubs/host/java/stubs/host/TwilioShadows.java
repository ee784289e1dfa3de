// Host stand-in for the Twilio Voice engine, whose native libraries are Android-only and cannot load on a JVM:
// Robolectric shadows over the REAL com.twilio.voice classes, for the calls that need the engine or Twilio's
// servers. The rest of the SDK stays real; what the app sent is kept here so a run can read it.
package stubs.host;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.twilio.voice.Call;
import com.twilio.voice.CallInvite;
import com.twilio.voice.CancelledCallInvite;
import com.twilio.voice.ConnectOptions;
import com.twilio.voice.MessageListener;
import com.twilio.voice.RegistrationListener;
import com.twilio.voice.UnregistrationListener;
import com.twilio.voice.Voice;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class TwilioShadows {

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static void checkAudioPermission(Context context) {
        if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
            throw new SecurityException("Requires the RECORD_AUDIO permission");
    }

    /** The call reports connected next on the main looper, as if the other side answered. */
    private static Call connected(Call call, Call.Listener listener) {
        ShadowVoice.calls.add(call);
        post(() -> {
            ReflectionHelpers.setField(call, "state", Call.State.CONNECTED);
            listener.onConnected(call);
        });
        return call;
    }

    @Implements(Voice.class)
    public static class ShadowVoice {
        /** Every push payload handed to handleMessage. */
        public static final List<Map<String, String>> handled = new ArrayList<>();
        /** {access token, FCM token} of each register / unregister. */
        public static final List<String[]> registered = new ArrayList<>();
        public static final List<String[]> unregistered = new ArrayList<>();
        public static final List<ConnectOptions> connects = new ArrayList<>();
        /** Outgoing and accepted calls, oldest first. */
        public static final List<Call> calls = new ArrayList<>();

        /**
         * A Twilio push (twi_message_type "twilio.voice.call" or "twilio.voice.cancel", with
         * twi_call_sid, twi_from, twi_to, twi_bridge_token, twi_params) becomes the SDK's own
         * CallInvite / CancelledCallInvite, handed to the listener on the calling thread.
         */
        @Implementation
        protected static boolean handleMessage(Context context, Map<String, String> data, MessageListener listener) {
            handled.add(data);
            String type = data.get("twi_message_type");
            if ("twilio.voice.call".equals(type)) {
                listener.onCallInvite(ReflectionHelpers.callStaticMethod(CallInvite.class, "create",
                        ClassParameter.from(Map.class, data)));
                return true;
            }
            if ("twilio.voice.cancel".equals(type)) {
                listener.onCancelledCallInvite(ReflectionHelpers.callStaticMethod(CancelledCallInvite.class, "create",
                        ClassParameter.from(Map.class, data)), null);
                return true;
            }
            return false;
        }

        @Implementation
        protected static void register(String accessToken, Voice.RegistrationChannel channel, String fcmToken, RegistrationListener listener) {
            registered.add(new String[]{accessToken, fcmToken});
            post(() -> listener.onRegistered(accessToken, fcmToken));
        }

        @Implementation
        protected static void unregister(String accessToken, Voice.RegistrationChannel channel, String fcmToken, UnregistrationListener listener) {
            unregistered.add(new String[]{accessToken, fcmToken});
            post(() -> listener.onUnregistered(accessToken, fcmToken));
        }

        @Implementation
        protected static Call connect(Context context, ConnectOptions options, Call.Listener listener) {
            checkAudioPermission(context);
            connects.add(options);
            return connected(ReflectionHelpers.callConstructor(Call.class,
                    ClassParameter.from(Context.class, context.getApplicationContext()),
                    ClassParameter.from(String.class, options.getAccessToken()),
                    ClassParameter.from(Call.Listener.class, listener)), listener);
        }

        @Resetter
        public static void reset() {
            handled.clear();
            registered.clear();
            unregistered.clear();
            connects.clear();
            calls.clear();
        }
    }

    @Implements(CallInvite.class)
    public static class ShadowCallInvite {
        @RealObject
        private CallInvite realInvite;

        @Implementation
        protected Call accept(Context context, Call.Listener listener) {
            checkAudioPermission(context);
            return connected(ReflectionHelpers.callConstructor(Call.class,
                    ClassParameter.from(Context.class, context.getApplicationContext()),
                    ClassParameter.from(CallInvite.class, realInvite),
                    ClassParameter.from(Call.Listener.class, listener)), listener);
        }
    }

    @Implements(Call.class)
    public static class ShadowCall {
        @RealObject
        private Call realCall;

        @Implementation
        protected void disconnect() {
            if (realCall.getState() == Call.State.DISCONNECTED)
                return;
            ReflectionHelpers.setField(realCall, "state", Call.State.DISCONNECTED);
            Call.Listener listener = ReflectionHelpers.getField(realCall, "listener");
            post(() -> listener.onDisconnected(realCall, null));
        }
    }

    private TwilioShadows() {
    }
}
