// Host stand-in for the Google Maps engine, which lives in Google Play services and is absent on a JVM:
// Robolectric shadows over the REAL play-services-maps classes. getMapAsync hands out a GoogleMap that keeps
// its markers, polylines, camera, UiSettings and listeners here, so a run can read what is on the map.
package stubs.host;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.internal.maps.zzz;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

public final class MapsShadows {
    private static final List<ShadowGoogleMap> maps = new ArrayList<>();

    /** The maps handed out since the test started, oldest first. */
    public static List<ShadowGoogleMap> maps() {
        return maps;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * A map-object delegate that keeps its values: setX(v) stores X, getX()/isX() read it back,
     * remove() takes the object off the map, and a method taking another delegate compares
     * identity (equals).
     */
    @SuppressWarnings("unchecked")
    static <T> T keeper(Class<T> type, Map<String, Object> values, Runnable onRemove) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            String name = m.getName();
            Class<?> r = m.getReturnType();
            int argc = args == null ? 0 : args.length;
            if (name.equals("equals") || argc == 1 && m.getParameterTypes()[0] == type)
                return proxy == args[0];
            if (name.equals("hashCode") || r == int.class && argc == 0 && !name.startsWith("get"))
                return System.identityHashCode(proxy);
            if (name.equals("toString"))
                return type.getSimpleName() + values;
            if (name.equals("remove")) {
                onRemove.run();
                return null;
            }
            if (name.equals("setAllGesturesEnabled")) {
                for (String g : new String[]{"Scroll", "Zoom", "Tilt", "Rotate"})
                    values.put(g + "GesturesEnabled", args[0]);
                return null;
            }
            if (name.startsWith("set")) {
                values.put(name.substring(3), argc == 1 ? args[0] : args);
                return null;
            }
            if (r == void.class) {
                if (argc == 1)
                    values.put(name, args[0]);
                return null;
            }
            String key = name.startsWith("get") ? name.substring(3) : name.startsWith("is") ? name.substring(2) : name;
            Object v = values.get(key);
            return v != null || !r.isPrimitive() ? v : Array.get(Array.newInstance(r, 1), 0);
        });
    }

    @Implements(SupportMapFragment.class)
    public static class ShadowSupportMapFragment {
        private GoogleMap map;

        @Implementation
        public void getMapAsync(OnMapReadyCallback callback) {
            if (map == null) {
                // A GoogleMap method with no @Implementation in ShadowGoogleMap reaches this
                // delegate and throws UnsupportedOperationException, where the real map would
                // carry the call out.
                map = new GoogleMap((IGoogleMapDelegate) Proxy.newProxyInstance(IGoogleMapDelegate.class.getClassLoader(),
                        new Class<?>[]{IGoogleMapDelegate.class}, (p, m, a) -> {
                            throw new UnsupportedOperationException("not in the map stand-in: GoogleMap." + m.getName());
                        }));
                maps.add(Shadow.extract(map));
            }
            post(() -> callback.onMapReady(map));
        }

        @Resetter
        public static void reset() {
            maps.clear();
        }
    }

    @Implements(GoogleMap.class)
    public static class ShadowGoogleMap {
        public final List<Marker> markers = new ArrayList<>();
        public final List<Polyline> polylines = new ArrayList<>();
        public final Map<String, Object> uiSettings = new HashMap<>();
        public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
        public float minZoom;
        public int[] padding = new int[4];
        public boolean trafficEnabled;
        public boolean myLocationEnabled;
        public MapStyleOptions mapStyle;
        public GoogleMap.OnMarkerClickListener markerClickListener;
        public GoogleMap.OnCameraMoveStartedListener cameraMoveStartedListener;
        public GoogleMap.OnCameraIdleListener cameraIdleListener;
        private int nextId;

        /** A tap on the marker, as the map reports it. */
        public boolean click(Marker marker) {
            return markerClickListener != null && markerClickListener.onMarkerClick(marker);
        }

        @Implementation
        protected Marker addMarker(MarkerOptions o) {
            Map<String, Object> v = new HashMap<>();
            v.put("Id", "m" + nextId++);
            v.put("Position", o.getPosition());
            v.put("Title", o.getTitle());
            v.put("Snippet", o.getSnippet());
            v.put("Visible", o.isVisible());
            v.put("Anchor", new Object[]{o.getAnchorU(), o.getAnchorV()});
            v.put("Alpha", o.getAlpha());
            v.put("ZIndex", o.getZIndex());
            Marker[] marker = new Marker[1];
            marker[0] = new Marker(keeper(zzt.class, v, () -> markers.remove(marker[0])));
            markers.add(marker[0]);
            return marker[0];
        }

        @Implementation
        protected Polyline addPolyline(PolylineOptions o) {
            Map<String, Object> v = new HashMap<>();
            v.put("Id", "pl" + nextId++);
            v.put("Points", new ArrayList<>(o.getPoints()));
            v.put("Width", o.getWidth());
            v.put("Color", o.getColor());
            v.put("Geodesic", o.isGeodesic());
            v.put("Visible", o.isVisible());
            Polyline[] polyline = new Polyline[1];
            polyline[0] = new Polyline(keeper(zzz.class, v, () -> polylines.remove(polyline[0])));
            polylines.add(polyline[0]);
            return polyline[0];
        }

        @Implementation
        protected UiSettings getUiSettings() {
            return ReflectionHelpers.callConstructor(UiSettings.class,
                    ClassParameter.from(IUiSettingsDelegate.class, keeper(IUiSettingsDelegate.class, uiSettings, null)));
        }

        @Implementation
        protected CameraPosition getCameraPosition() {
            return camera;
        }

        @Implementation
        protected void moveCamera(CameraUpdate update) {
            animateCamera(update);
        }

        /** Moves at once; the listeners hear a developer move, then idle. */
        @Implementation
        @SuppressWarnings("unchecked")
        protected void animateCamera(CameraUpdate update) {
            CameraPosition c = ((UnaryOperator<CameraPosition>) ObjectWrapper.unwrap(update.zzb())).apply(camera);
            camera = new CameraPosition(c.target, Math.max(minZoom, c.zoom), c.tilt, c.bearing);
            if (cameraMoveStartedListener != null)
                cameraMoveStartedListener.onCameraMoveStarted(GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
            GoogleMap.OnCameraIdleListener idle = cameraIdleListener;
            if (idle != null)
                post(idle::onCameraIdle);
        }

        @Implementation
        protected void setMinZoomPreference(float minZoom) {
            this.minZoom = minZoom;
        }

        /**
         * The style is stored without being parsed, and this always returns true, whereas the real
         * GoogleMap returns false when the style cannot be applied.
         */
        @Implementation
        protected boolean setMapStyle(MapStyleOptions style) {
            mapStyle = style;
            return true;
        }

        @Implementation
        protected void setPadding(int left, int top, int right, int bottom) {
            padding = new int[]{left, top, right, bottom};
        }

        @Implementation
        protected void setTrafficEnabled(boolean enabled) {
            trafficEnabled = enabled;
        }

        @Implementation
        protected boolean isTrafficEnabled() {
            return trafficEnabled;
        }

        /**
         * Only the flag is stored; the real GoogleMap throws SecurityException when the app lacks
         * location permission, and this check is absent here.
         */
        @Implementation
        protected void setMyLocationEnabled(boolean enabled) {
            myLocationEnabled = enabled;
        }

        @Implementation
        protected void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener listener) {
            markerClickListener = listener;
        }

        @Implementation
        protected void setOnCameraMoveStartedListener(GoogleMap.OnCameraMoveStartedListener listener) {
            cameraMoveStartedListener = listener;
        }

        @Implementation
        protected void setOnCameraIdleListener(GoogleMap.OnCameraIdleListener listener) {
            cameraIdleListener = listener;
        }

        /** The stand-in map is loaded at once, so the callback runs next on the main looper. */
        @Implementation
        protected void setOnMapLoadedCallback(GoogleMap.OnMapLoadedCallback callback) {
            if (callback != null)
                post(callback::onMapLoaded);
        }
    }

    /** Camera updates are functions of the current camera position, applied by ShadowGoogleMap. */
    @Implements(CameraUpdateFactory.class)
    public static class ShadowCameraUpdateFactory {
        private static CameraUpdate update(UnaryOperator<CameraPosition> move) {
            return ReflectionHelpers.callConstructor(CameraUpdate.class,
                    ClassParameter.from(IObjectWrapper.class, ObjectWrapper.wrap(move)));
        }

        @Implementation
        protected static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
            return update(c -> new CameraPosition(latLng, zoom, c.tilt, c.bearing));
        }

        @Implementation
        protected static CameraUpdate newLatLng(LatLng latLng) {
            return update(c -> new CameraPosition(latLng, c.zoom, c.tilt, c.bearing));
        }

        /** Centres on the bounds; the zoom stays, as the stand-in has no view size to fit them to. */
        @Implementation
        protected static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
            return update(c -> new CameraPosition(bounds.getCenter(), c.zoom, c.tilt, c.bearing));
        }

        @Implementation
        protected static CameraUpdate newCameraPosition(CameraPosition position) {
            return update(c -> position);
        }
    }

    @Implements(BitmapDescriptorFactory.class)
    public static class ShadowBitmapDescriptorFactory {
        @Implementation
        protected static BitmapDescriptor fromResource(int resourceId) {
            return new BitmapDescriptor(ObjectWrapper.wrap(resourceId));
        }
    }

    private MapsShadows() {
    }
}
