// Host stand-in for Google Play services' fused location provider, absent on a JVM: a Robolectric shadow of
// the REAL LocationServices whose client takes its fixes from the platform LocationManager (GPS provider),
// so a run feeds it with Robolectric's ShadowLocationManager.simulateLocation.
package stubs.host;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@Implements(LocationServices.class)
public class ShadowLocationServices {
    private static final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    /**
     * Updates keep the request's fastest interval and smallest displacement, which
     * ShadowLocationManager applies to the simulated fixes.
     */
    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    switch (method.getName() + (args == null ? 0 : args.length)) {
                        case "getLastLocation0":
                            // Only the GPS provider's last fix is returned, where the real client
                            // returns its fused last location.
                            return Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                        case "requestLocationUpdates3":
                            // Only the LocationCallback overload is handled: the overload taking a
                            // Play services LocationListener falls through to the exception below,
                            // whereas the real client delivers updates to it.
                            if (!(args[1] instanceof LocationCallback))
                                break;
                            LocationRequest request = (LocationRequest) args[0];
                            LocationCallback callback = (LocationCallback) args[1];
                            LocationListener listener = location ->
                                    callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                            LocationListener replaced = listeners.put(callback, listener);
                            if (replaced != null)
                                manager.removeUpdates(replaced);
                            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getMinUpdateIntervalMillis(),
                                    request.getMinUpdateDistanceMeters(), listener, (Looper) args[2]);
                            return Tasks.forResult(null);
                        case "removeLocationUpdates1":
                            LocationListener removed = listeners.remove(args[0]);
                            if (removed != null)
                                manager.removeUpdates(removed);
                            return Tasks.forResult(null);
                        case "equals1":
                            return proxy == args[0];
                        case "hashCode0":
                            return System.identityHashCode(proxy);
                        case "toString0":
                            return "FusedLocationProviderClient stand-in";
                    }
                    // Every other client method throws here, unlike the real client, which
                    // implements it.
                    throw new UnsupportedOperationException("not in the location stand-in: " + method);
                });
    }

    @Resetter
    public static void reset() {
        listeners.clear();
    }
}
