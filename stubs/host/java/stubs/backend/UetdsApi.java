// Stand-in backend (the app's real server can't be had): UETDS trip notifications (the ministry's system is a host
// that can't be had: trips get their UETDS number here), passenger lists, their documents, and the place look-ups.
package stubs.backend;

import static stubs.backend.Store.FIRM;
import static stubs.backend.Store.UETDS;
import static stubs.backend.Store.USER;
import static stubs.backend.Store.VEHICLE;
import static stubs.backend.Store.empty;
import static stubs.backend.Store.is;
import static stubs.backend.Store.link;
import static stubs.backend.Store.obj;
import static stubs.backend.Store.ok;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the UETDS routes on the Backend in its constructor and keeps UETDS trips as Store
 * records owned by the caller's id, each with a _passengers array that every passenger update
 * replaces as a whole. Cancel and passenger updates go through mine(), which refuses a trip of
 * another owner or one already cancelled. UETDS numbers come from an in-memory counter that starts
 * at 7,000,000 and is raised before each new trip, so they begin again at 7,000,001 for each new
 * UetdsApi. Detail documents are put as PDFs into the Store's pdfs under a name built from the
 * UETDS number or the trip id, and that name is returned as "file".
 */
final class UetdsApi {
    private final Store s;
    private long lastUetdsNo = 7_000_000;

    UetdsApi(Backend b) {
        this.s = b.s;
        b.route("GET /api/canNotifyUetdsForDriver", 'D', q -> ok("result", canNotify(q.user())));
        b.route("GET /api/getUetdsTripsForDriver", 'D', q -> s.renderAll(UETDS, s.all(UETDS, u -> is(u, "_owner", q.uid()))));
        b.route("GET /api/getUetdsTrips", 'F', q -> s.renderAll(UETDS, s.all(UETDS, u -> is(u, "_owner", q.uid()))));
        b.route("POST /api/createUetdsTripForDriver", 'D', this::create);
        b.route("POST /api/createUetdsTrip", 'F', this::create);
        b.route("POST /api/cancelUetdsTrip", 'A', q -> {
            mine(q, q.id("uetdsTrip"), true).put("active", false);
            return ok();
        });
        b.route("GET /api/getPassengersOfUetdsTrip/{}", 'A', q -> mine(q, id(q.param()), false).path("_passengers"));
        b.route("POST /api/updateUetdsTripPassengers/{}", 'A', this::passengers);
        b.route("POST /api/getUetdsDetailDocument", 'A', this::document);
        b.route("POST /api/autoCompleteAddress", 'A', q -> {
            ArrayNode places = Store.M.createArrayNode();
            for (Geo.Place p : Geo.search(q.str("address"), q.optDbl("lat"), q.optDbl("lon")))
                places.add(obj("placeId", p.id(), "mainText", p.name(), "secondaryText", p.secondary()));
            return ok("places", places);
        });
        b.route("POST /api/getLocationOfPlace", 'A', q -> {
            Geo.Place p = Geo.place(q.str("place"));
            if (p == null) throw new Backend.Fail("404", "Unknown place");
            return ok("latLng", Geo.latLng(p.lat(), p.lng()));
        });
        b.route("POST /api/getLocationOfAddress", 'A', q -> {
            List<Geo.Place> hits = Geo.search(q.str("address"), null, null);
            if (hits.isEmpty()) throw new Backend.Fail("404", "Address not found");
            return ok("latLng", Geo.latLng(hits.get(0).lat(), hits.get(0).lng()));
        });
    }

    private static long id(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            throw new Backend.Fail("400", "bad id " + text);
        }
    }

    /** A driver may notify UETDS when the vehicle he drives has a B2/D2 document number. */
    private boolean canNotify(ObjectNode driver) {
        ObjectNode v = s.activeVehicle(driver);
        return v != null && !empty(v, "b2d2No");
    }

    private ObjectNode mine(Backend.Req q, long id, boolean active) {
        ObjectNode u = s.need(UETDS, id);
        if (!is(u, "_owner", q.uid())) throw new Backend.Fail("403", "This UETDS trip is not yours");
        if (active && !u.get("active").asBoolean()) throw new Backend.Fail("458", "The UETDS trip is cancelled");
        return u;
    }

    private ObjectNode firmDriver(Backend.Req q, String key) {
        if (!q.has(key)) return null;
        ObjectNode d = s.need(USER, q.id(key));
        if (!is(d, "_firm", q.uid())) throw new Backend.Fail("463", "The driver is not in your firm");
        return d;
    }

    private JsonNode create(Backend.Req q) {
        ObjectNode me = q.user(), driver = me, vehicle, d2 = null, d3 = null;
        if (me.get("type").asInt() == FIRM) {
            if (empty(me, "uetdsUsername") || empty(me, "uetdsPassword"))
                throw new Backend.Fail("463", "Enter your UETDS user name and password in your profile");
            if (empty(q.body(), "tripNo")) throw new Backend.Fail("400", "The trip number is required");
            driver = firmDriver(q, "driver");
            d2 = firmDriver(q, "driver2");
            d3 = firmDriver(q, "driver3");
            vehicle = s.need(VEHICLE, q.id("vehicle"));
            if (driver == null || !is(vehicle, "_ownerFirm", q.uid()))
                throw new Backend.Fail("463", "Choose a driver and a vehicle of your firm");
        } else {
            if (!canNotify(me)) throw new Backend.Fail("463", "Your vehicle has no B2/D2 document number");
            vehicle = s.activeVehicle(me);
        }
        long start = q.id("startTime"), end = q.id("endTime");
        if (end <= start) throw new Backend.Fail("400", "The end time must be after the start time");
        if (q.body().path("descriptionId").asInt() < 1) throw new Backend.Fail("400", "Choose a trip description");
        double sLat = q.dbl("startLatitude"), sLon = q.dbl("startLongitude"), eLat = q.dbl("endLatitude"), eLon = q.dbl("endLongitude");
        Geo.Place from = Geo.nearest(sLat, sLon), to = Geo.nearest(eLat, eLon);
        ObjectNode u = s.add(UETDS, obj("uetdsTripNo", ++lastUetdsNo, "tripNo", q.str("tripNo"), "startLatitude", sLat,
                "startLongitude", sLon, "endLatitude", eLat, "endLongitude", eLon, "startTime", start, "endTime", end,
                "active", true, "fromCity", from.city(), "fromCounty", from.county(), "toCity", to.city(), "toCounty", to.county(),
                "driverId", driver.get("id"), "vehicleId", vehicle.get("id"), "driver2Id", d2 == null ? null : d2.get("id"),
                "driver3Id", d3 == null ? null : d3.get("id"), "fee", q.str("fee"),
                "startLocation", q.has("startLocation") ? q.str("startLocation") : Geo.address(sLat, sLon),
                "endLocation", q.has("endLocation") ? q.str("endLocation") : Geo.address(eLat, eLon),
                "descriptionId", q.body().get("descriptionId").asInt(), "_owner", q.uid(), "_driver", driver.get("id"),
                "_driver2", d2 == null ? null : d2.get("id"), "_driver3", d3 == null ? null : d3.get("id"), "_vehicle", vehicle.get("id")));
        u.putArray("_passengers");
        return ok();
    }

    long seed(ObjectNode user, ObjectNode body) {
        create(new Backend.Req(body, user, null, null));
        return s.all(UETDS, u -> is(u, "_owner", user.get("id").asLong())).stream().mapToLong(u -> u.get("id").asLong()).max().orElseThrow();
    }

    /** Keeps the valid rows (up to the seat count) and names the refused ones in detailMessage. */
    private JsonNode passengers(Backend.Req q) {
        ObjectNode u = mine(q, id(q.param()), true);
        int seats = s.raw(VEHICLE, link(u, "_vehicle")).path("seatCount").asInt(Integer.MAX_VALUE);
        ArrayNode kept = Store.M.createArrayNode();
        List<String> refused = new ArrayList<>();
        int row = 0;
        for (JsonNode p : q.body().path("passengerList")) {
            row++;
            String nationality = p.path("nationality").asText("TR"), identity = p.path("identity").asText("");
            String problem = empty(p, "firstName") || empty(p, "lastName") ? "name missing"
                    : "TR".equals(nationality) ? (validTc(identity) ? null : "invalid T.C. identity number")
                    : identity.isBlank() ? "passport number missing" : null;
            if (problem == null && kept.size() >= seats) problem = "no free seat";
            if (problem != null) refused.add("Row " + row + ": " + problem);
            else kept.add(obj("firstName", p.get("firstName"), "lastName", p.get("lastName"), "identity", identity,
                    "nationality", nationality, "gender", p.path("gender").asText("F"), "hesCode", p.get("hesCode")));
        }
        u.set("_passengers", kept);
        return Store.envelope("200", refused.isEmpty() ? null : String.join("\n", refused), obj());
    }

    static boolean validTc(String id) {
        if (!id.matches("[1-9]\\d{10}")) return false;
        int[] d = id.chars().map(c -> c - '0').toArray();
        int odd = d[0] + d[2] + d[4] + d[6] + d[8], even = d[1] + d[3] + d[5] + d[7];
        int sum10 = 0;
        for (int i = 0; i < 10; i++) sum10 += d[i];
        return ((odd * 7 - even) % 10 + 10) % 10 == d[9] && sum10 % 10 == d[10];
    }

    private JsonNode document(Backend.Req q) {
        List<String> lines;
        String name;
        if (q.has("uetdsTrip")) {
            ObjectNode u = mine(q, q.id("uetdsTrip"), false);
            JsonNode r = s.render(UETDS, u);
            lines = Docs.lines("UETDS no", u.get("uetdsTripNo").asLong(), "Trip no", u.path("tripNo").asText(null),
                    "Status", u.get("active").asBoolean() ? "active" : "cancelled", "Start", Docs.date(u.get("startTime").asLong()),
                    "End", Docs.date(u.get("endTime").asLong()), "From", u.get("fromCounty").asText() + "-" + u.get("fromCity").asText(),
                    "To", u.get("toCounty").asText() + "-" + u.get("toCity").asText(), "Vehicle", r.path("vehicle").path("plate").asText(),
                    "Fee", u.path("fee").asText(null));
            for (String k : new String[]{"driver", "driver2", "driver3"})
                if (r.path(k).isObject()) lines.add("Driver: " + r.path(k).path("firstName").asText() + " " + r.path(k).path("lastName").asText());
            lines.add("Passengers:");
            int i = 0;
            for (JsonNode p : u.path("_passengers"))
                lines.add(++i + ". " + p.path("firstName").asText() + " " + p.path("lastName").asText() + "  "
                        + p.path("nationality").asText() + " " + p.path("identity").asText() + "  " + p.path("gender").asText());
            name = "uetds-" + u.get("uetdsTripNo").asLong() + ".pdf";
        } else {
            ObjectNode t = s.need(Store.TRIP, q.id("trip"));
            if (!is(t, "_driver", q.uid()) && !is(t, "_firm", q.uid())) throw new Backend.Fail("403", "This trip is not yours");
            JsonNode r = s.render(Store.TRIP, t);
            lines = Docs.lines("UETDS no", t.path("uetdsTripNo").asText(null), "Trip no", t.get("id").asLong(),
                    "Start", Docs.date(t.get("startTime").asLong()), "From", t.path("startLocation").asText(null),
                    "To", t.path("endLocation").asText(null), "Vehicle", r.path("vehicle").path("plate").asText(),
                    "Driver", r.path("driver").path("firstName").asText() + " " + r.path("driver").path("lastName").asText(),
                    "Passenger", r.path("passenger").path("firstName").asText() + " " + r.path("passenger").path("lastName").asText());
            name = "uetds-trip-" + t.get("id").asLong() + ".pdf";
        }
        s.pdfs.put(name, Docs.pdf("UETDS trip detail", lines));
        return ok("file", name);
    }
}
