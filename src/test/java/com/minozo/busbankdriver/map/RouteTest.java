/*
 * Logs a driver in and asks the backend, through ZuppyRestApiService, for a route between two
 * points. It converts the route with Route.convert, then checks the ends, the bounds and the
 * direction of every step of the path.
 */
package com.minozo.busbankdriver.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;
import com.minozo.busbankdriver.service.ZuppyRestApiService;
import com.minozo.busbankdriver.ui.activity.AuthTestBase;

import java.util.List;

import org.junit.Test;

/** Route.convert of the route the backend's createRoute answers: ends, bounds and the path between them. */
public class RouteTest extends AuthTestBase {

    @Test
    public void convertedRouteRunsFromStartToEndInsideItsBounds() throws Exception {
        logIn(backend.seedDriver("905321234567", "Ali", "Kaya", 1), true);
        LatLng from = new LatLng(39.920770, 32.854110), to = new LatLng(39.988, 32.701);
        Route route = Route.convert(new ZuppyRestApiService(ctx).createRoute(from, to));

        near(from, route.getStart());
        near(to, route.getEnd());
        // The destination is north and west of the start (39.988 > 39.92770, 32.701 < 32.854110).
        // So the north-east corner takes to's latitude and from's longitude, and the south-west
        // corner takes the reverse.
        near(new LatLng(to.latitude, from.longitude), route.getNorthEast());
        near(new LatLng(from.latitude, to.longitude), route.getSouthWest());
        List<LatLng> points = route.getPoints();
        assertTrue(points.size() > 2);
        near(from, points.get(0));
        near(to, points.get(points.size() - 1));
        // Each point must be no further south and no further east than the one before it, so the
        // path heads steadily toward the destination.
        for (int i = 1; i < points.size(); i++) {
            assertTrue(points.get(i).latitude >= points.get(i - 1).latitude);
            assertTrue(points.get(i).longitude <= points.get(i - 1).longitude);
        }
    }

    private static void near(LatLng expected, LatLng actual) {
        // The tolerance is 1e-6 degrees on each axis.
        assertEquals(expected.latitude, actual.latitude, 1e-6);
        assertEquals(expected.longitude, actual.longitude, 1e-6);
    }
}
