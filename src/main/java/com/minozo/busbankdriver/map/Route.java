/*
 * Holds one server route converted into Google Maps coordinates, plus two TextViews and a
 * timestamp that other code attaches later. convert fills only the geometry through Helper: start,
 * end, the north-east and south-west corners and the path points. The TextViews and updatedTime
 * stay null until their setters run.
 */
package com.minozo.busbankdriver.map;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.minozo.busbankdriver.model.RemoteRoute;
import com.minozo.busbankdriver.utils.Helper;

import java.util.List;

/**
 * A server route in map coordinates, with the TextViews that show its duration and distance.
 */
public class Route {

    private LatLng start;
    private LatLng end;
    private LatLng northEast;
    private LatLng southWest;
    private List<LatLng> points;
    private TextView textViewDistance;
    private TextView textViewMinute;
    /**
     * Boxed, so it reads null until setUpdatedTime first runs; that setter takes a primitive long,
     * so once set the value can never go back to null.
     */
    private Long updatedTime;

    /**
     * The returned points list is mutable, so callers can add the endpoints to it.
     */
    public static Route convert(RemoteRoute remoteRoute) {
        // Built with the default constructor, so the two TextViews and updatedTime, which convert
        // leaves alone, start as null.
        Route route = new Route();
        route.start = Helper.convertLatLng(remoteRoute.getStart());
        route.end = Helper.convertLatLng(remoteRoute.getEnd());
        route.northEast = Helper.convertLatLng(remoteRoute.getNorthEast());
        route.southWest = Helper.convertLatLng(remoteRoute.getSouthWest());
        route.points = Helper.decodePolyline(remoteRoute.getPoints());
        return route;
    }

    public LatLng getStart() {
        return start;
    }

    public LatLng getEnd() {
        return end;
    }

    public LatLng getNorthEast() {
        return northEast;
    }

    public LatLng getSouthWest() {
        return southWest;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public TextView getTextViewDistance() {
        return textViewDistance;
    }

    public void setTextViewDistance(TextView textViewDistance) {
        this.textViewDistance = textViewDistance;
    }

    public TextView getTextViewMinute() {
        return textViewMinute;
    }

    public void setTextViewMinute(TextView textViewMinute) {
        this.textViewMinute = textViewMinute;
    }

    public Long getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }
}
