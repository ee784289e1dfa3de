/*
 * Wraps a Google Map for the driver screen. Once the map is ready it is styled, marker clicks and
 * camera events are hooked up, and the activity's listener is told it has loaded. Routes arrive as
 * RemoteRoute objects, are converted to Route and drawn as a single polyline that replaces the
 * previous one. updateRouteFromServer picks a target from the current user state, fetches the
 * route on a background thread and applies it on the UI thread. After a user gesture, the camera
 * recenters on the driver's location ten seconds after it goes idle.
 */
package com.minozo.busbankdriver.map;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.RemoteRoute;
import com.minozo.busbankdriver.model.UserState;
import com.minozo.busbankdriver.service.ZuppyRestApiService;
import com.minozo.busbankdriver.ui.activity.MapActivity;
import com.minozo.busbankdriver.utils.Constants;
import com.minozo.busbankdriver.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class ZuppinMap implements GoogleMap.OnMarkerClickListener, OnMapReadyCallback {

    private final String TAG = "ZuppinMap";

    /**
     * createMarker prepends this symbol to each title, and onMarkerClick reports only markers
     * whose title starts with it, parsing the rest as a long id.
     */
    private char shapeSymbol = 'C';

    /**
     * Holds only markers made by createMarker and not yet passed to removeMarker; the A, B and
     * passenger markers live in their own fields.
     */
    private List<Marker> markers = new ArrayList<>();

    private GoogleMap googleMap;

    private MapActivity mapActivity;

    private SupportMapFragment mapFragment;

    private Route route;

    private Polyline routePolyline;

    private Marker markerA;

    private Marker markerB;

    private Marker markerPassenger;

    /**
     * Set on the first user gesture and never set back to null here, so every later idle event
     * schedules a recenter.
     */
    private LatLng cameraCenterLatLng;

    private MapEventsListener mapEventsListener;

    /**
     * The no-argument Handler posts to the looper of the thread that constructs this object.
     */
    private Handler reCenterHandler = new Handler();

    public ZuppinMap(MapActivity mapActivity, SupportMapFragment mapFragment) {
        this.mapActivity = mapActivity;
        this.mapEventsListener = mapActivity;
        this.mapFragment = mapFragment;
        // googleMap stays null until this callback hands the map to initMap, so most public
        // methods must wait for the mapLoaded event.
        new OnMapAndViewReadyListener(mapFragment, googleMap -> ZuppinMap.this.initMap(googleMap));
    }

    private void handleCameraMoveStarted(int reason) {
        // Only user gestures count; cancelling the pending recenter keeps it from pulling the
        // camera away while the user is still moving the map.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            cameraCenterLatLng = getTarget();
            reCenterHandler.removeCallbacksAndMessages(null);
        }
    }

    private void recenterOnMyLocation() {
        // Keeps the current zoom and takes the smooth path, which also resets bearing to 0.
        zoomToMyLocation(true, getZoom());
    }

    private int dpToPx(int dp) {
        // For example, with a density of 2.0, 5 dp becomes 10 px.
        return Math.round(dp * (mapActivity.getResources().getDisplayMetrics().density));
    }

    /**
     * Runs on every camera idle, including idles after programmatic moves, once a gesture has set
     * cameraCenterLatLng.
     */
    private void scheduleRecenter() {
        if (cameraCenterLatLng != null) {
            reCenterHandler.postDelayed(() -> {
                recenterOnMyLocation();
            }, 10000);
        }
    }

    /**
     * Runs on the UI thread; updateRoute has already replaced the route field, so the text views
     * read here are the ones carried over. Duration is divided by 60 and distance by 1000 before
     * display, for example a distance of 2500 is formatted from 2.5.
     */
    private void applyRouteInfo(RemoteRoute remoteRoute) {
        updateRoute(remoteRoute);
        if (route.getTextViewMinute() != null) {
            route.getTextViewMinute().setText(String.valueOf(remoteRoute.getDuration() / 60));
        }
        if (route.getTextViewDistance() != null) {
            route.getTextViewDistance().setText(Constants.decimalFormatRoute.format(remoteRoute.getDistance() / 1000F));
        }
        Logger.d(TAG, "Route+: Updated");
    }

    private void initMap(GoogleMap googleMap) {
        this.googleMap = googleMap;

        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(mapActivity, R.raw.custom_style));

        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);

        googleMap.setOnMarkerClickListener(this);
        googleMap.setMinZoomPreference(5f);

        // Starts at the default location at zoom 5, the same as the minimum zoom just set.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(Constants.DEFAULT_LAT_LNG, 5f));

        // The listener is notified before the camera listeners are attached.
        mapEventsListener.mapLoaded();

        googleMap.setOnCameraMoveStartedListener(i -> handleCameraMoveStarted(i));
        googleMap.setOnCameraIdleListener(() -> scheduleRecenter());
    }

    /**
     * Called on a background thread, so the REST call blocks only that thread; map objects and
     * views are touched only inside runOnUiThread.
     */
    private void fetchRoute(LatLng locationA, LatLng locationB) {
        RemoteRoute remoteRoute = new ZuppyRestApiService(mapActivity).createRoute(locationA, locationB);
        if (remoteRoute == null) {
            Logger.d(TAG, "Route+: Route can't calculated");
        } else {
            mapActivity.runOnUiThread(() -> applyRouteInfo(remoteRoute));
        }
    }

    /**
     * Unlike setRoute, this draws a thinner line, adds the endpoints, keeps the previous text
     * views and animates the camera to the start.
     */
    private void updateRoute(RemoteRoute remoteRoute) {
        if (remoteRoute == null)
            return;

        Route route = Route.convert(remoteRoute);

        if (routePolyline != null)
            routePolyline.remove();

        // Frames the points with both endpoints, for example [P1, P2] becomes [start, P1, P2,
        // end], so the line touches both markers' positions.
        route.getPoints().add(0, route.getStart());
        route.getPoints().add(route.getEnd());

        routePolyline = googleMap.addPolyline(new PolylineOptions()
                .addAll(route.getPoints())
                .geodesic(true)
                .width(10f)
                .color(Color.parseColor("#4A90E2")));


        // Carries the text views over so that applyRouteInfo can refresh them; with no previous
        // route, whatever Route.convert set is kept.
        if (this.route != null) {
            route.setTextViewDistance(this.route.getTextViewDistance());
            route.setTextViewMinute(this.route.getTextViewMinute());
        }

        this.route = route;

        route.setUpdatedTime(System.currentTimeMillis());

        zoomToLocation(route.getStart());
    }

    private void zoomToLocation(LatLng latLng) {
        googleMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    /**
     * Replaces any earlier B marker; the anchor centers the icon on the point.
     */
    public void addMarkerB(LatLng latLngB) {
        if (markerB != null)
            markerB.remove();
        markerB = googleMap.addMarker(new MarkerOptions()
                .position(latLngB).title("")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_b))
                .anchor(0.5f, 0.5f));
    }

    /**
     * The bottom-center anchor puts the pin's tip on the position. The marker is returned so the
     * caller can keep it.
     */
    public Marker addMarkerPassenger(LatLng latLng) {
        if (markerPassenger != null)
            markerPassenger.remove();
        markerPassenger = googleMap.addMarker(new MarkerOptions()
                .position(latLng).title("Select Marker")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_passenger))
                .anchor(0.5f, 1f));
        return markerPassenger;
    }

    /**
     * Adds 5 dp of padding on every side; before the map is ready it does nothing.
     */
    public void addPadding() {
        if (googleMap == null)
            return;
        int padding = dpToPx(5);
        googleMap.setPadding(padding, padding, padding, padding);
    }

    public void animateTo(LatLng latLng, float zoom) {
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    /**
     * Returns null before the map is ready. For example, name "42" gives title "C42", which
     * onMarkerClick turns back into id 42.
     */
    public Marker createMarker(LatLng latLng, String name, int iconPin) {
        if (googleMap == null) {
            return null;
        }
        Marker marker = googleMap.addMarker(new MarkerOptions().position(latLng).visible(true)
                .title(shapeSymbol + name).icon(BitmapDescriptorFactory.fromResource(iconPin))
                .anchor(0.5f, 1f));
        markers.add(marker);
        return marker;
    }

    public GoogleMap getMap() {
        return googleMap;
    }

    public View getMapView() {
        return mapFragment.getView();
    }

    public Marker getMarkerA() {
        return markerA;
    }

    public Marker getMarkerB() {
        return markerB;
    }

    public Route getRoute() {
        return route;
    }

    /**
     * Reads the live camera, so it must only be called after initMap.
     */
    public LatLng getTarget() {
        return googleMap.getCameraPosition().target;
    }

    public float getZoom() {
        return googleMap.getCameraPosition().zoom;
    }

    /**
     * Does nothing while the activity has no location yet; otherwise it animates to zoom 10.
     */
    public void initialZoom() {
        LatLng lastLatLng = mapActivity.getLatLng();

        if (lastLatLng == null)
            return;

        zoomToLocation(lastLatLng, 10);
    }

    public void moveTo(LatLng latLng) {
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, getZoom()));
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        initMap(googleMap);
    }

    /**
     * Returning true consumes every click, so the map's own info window and camera move never
     * happen. Titles such as "" or "Select Marker" do not start with the symbol and are ignored.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (mapEventsListener != null && marker.getTitle().startsWith(String.valueOf(shapeSymbol))) {
            mapEventsListener.markerSelected(Long.parseLong(marker.getTitle().substring(1)));
        }
        return true;
    }

    /**
     * Drops the marker from the tracked list and from the map.
     */
    public void removeMarker(Marker marker) {
        markers.remove(marker);
        marker.remove();
    }

    public void removeMarkerA() {
        if (markerA != null) {
            markerA.remove();
        }
    }

    public void removeMarkerB() {
        if (markerB != null) {
            markerB.remove();
        }
    }

    @SuppressLint("MissingPermission")
    public void removeMarkerMe() {
        if (googleMap != null) {
            googleMap.setMyLocationEnabled(false);
        }
    }

    public void removePadding() {
        if (googleMap != null) {
            googleMap.setPadding(0, 0, 0, 0);
        }
    }

    public void removePassengerShape() {
        if (markerPassenger != null) {
            markerPassenger.remove();
        }
    }

    /**
     * Clears the drawn line and the route, so getRoute returns null afterwards.
     */
    public void removeRoute() {
        if (routePolyline != null) {
            routePolyline.remove();
        }
        route = null;
    }

    public void setRoute(RemoteRoute remoteRoute) {
        // With no text views attached, a later applyRouteInfo skips its text updates.
        setRoute(remoteRoute, null, null);
    }

    /**
     * Turns on the built-in my-location layer; because the lint check is suppressed, location
     * permission must already be granted.
     */
    @SuppressLint("MissingPermission")
    public void updateMarkerMe() {
        if (googleMap != null) {
            googleMap.setMyLocationEnabled(true);
        }
    }

    /**
     * Does nothing without a current location. An accepted call routes to the pickup point, a trip
     * routes to the call's end, and any other status draws nothing.
     */
    public void updateRouteFromServer() {
        LatLng myLatLng = mapActivity.getLatLng();
        if (myLatLng == null)
            return;

        LatLng routeTarget = null;

        UserState userState = Application.getCurrentState(mapActivity);
        if (userState.getStatus().equals(Constants.N_STATE_VEHICLE_CALL_ACCEPTED) && userState.getVehicleCall() != null)
            routeTarget = userState.getVehicleCall().getStartLatLng();
        else if (userState.getStatus().equals(Constants.N_STATE_TRIP) && userState.getTrip() != null && userState.getTrip().getVehicleCall() != null)
            routeTarget = userState.getTrip().getVehicleCall().getEndLatLng();

        if (routeTarget == null)
            return;

        // The lambda needs an effectively final copy of the reassigned variable.
        LatLng finalRouteTarget = routeTarget;

        new Thread(() -> {
            fetchRoute(myLatLng, finalRouteTarget);
        }).start();
    }

    public void zoomToMyLocation() {
        // Jumps without resetting bearing and zooms in to at least 13.
        zoomToMyLocation(false);
    }

    public void zoomToRoute(Route route) {
        if (route == null)
            return;
        // Fits the box spanned by the route's north-east and south-west corners, with 90 px
        // padding.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                new LatLngBounds.Builder()
                        .include(new LatLng(route.getNorthEast().latitude, route.getNorthEast().longitude))
                        .include(new LatLng(route.getSouthWest().latitude, route.getSouthWest().longitude))
                        .build()
                , 90);
        googleMap.animateCamera(cameraUpdate);
    }

    public void moveTo(LatLng latLng, float zoom) {
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    /**
     * Points are drawn as given, without endpoints or camera movement. If drawing fails, the error
     * is logged and the route is still stored, so getRoute returns it even without a line.
     */
    public void setRoute(RemoteRoute remoteRoute, TextView distanceTextView, TextView minuteTextView) {
        if (remoteRoute == null)
            return;

        Route route = Route.convert(remoteRoute);

        try {
            removeRoute();
            routePolyline = googleMap.addPolyline(new PolylineOptions()
                    .addAll(route.getPoints())
                    .geodesic(true)
                    .width(15f)
                    .color(Color.parseColor("#4A90E2")));
        } catch (Exception e) {
            Logger.e(TAG, e);
        }

        route.setTextViewDistance(distanceTextView);
        route.setTextViewMinute(minuteTextView);

        this.route = route;
        route.setUpdatedTime(System.currentTimeMillis());
    }

    public void zoomToLocation(LatLng latLng, double zoomLevel) {
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, (float) zoomLevel));
    }

    public void zoomToMyLocation(boolean smooth) {
        float zoom = getZoom();
        // Clamps the zoom upward, for example 10 becomes 13 while 15 stays 15.
        zoomToMyLocation(smooth, zoom < 13f ? 13f : zoom);
    }

    private void zoomToMyLocation(boolean smooth, float zoom) {
        LatLng myLocation = mapActivity.getLatLng();

        if (myLocation == null)
            return;

        // Both branches animate; the smooth one builds a full CameraPosition with bearing 0, so a
        // rotated map turns back north-up.
        if (smooth) {
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(myLocation) // Sets the new camera position
                    .bearing(0) // Rotate the camera
                    .zoom(zoom) // Sets the zoom
                    .build(); // Creates a CameraPosition from the builder
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        } else {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(myLocation, zoom));
        }
    }
}
