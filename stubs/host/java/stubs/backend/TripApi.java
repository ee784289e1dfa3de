// Stand-in backend (the app's real server can't be had): instant vehicle calls, trips and their payment, passenger
// requests and offers with their statuses, menu counters, vehicle positions, routes, addresses.
package stubs.backend;

import static stubs.backend.Store.CALL;
import static stubs.backend.Store.FIRM;
import static stubs.backend.Store.OFFER;
import static stubs.backend.Store.REQUEST;
import static stubs.backend.Store.TRIP;
import static stubs.backend.Store.USER;
import static stubs.backend.Store.VEHICLE;
import static stubs.backend.Store.is;
import static stubs.backend.Store.link;
import static stubs.backend.Store.obj;
import static stubs.backend.Store.ok;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

final class TripApi {
    /** Tariff per vehicle type (van, minibus, midibus, bus) in kuruş: opening fee and per km. */
    static final int[] BASE = {5000, 8000, 12000, 20000}, PER_KM = {1500, 2000, 2800, 4000};
    static final double COMMISSION = 0.10;
    private static final long DAY = 86_400_000L;
    private static final String[] TRIP_FIELDS = {"fee", "startLat", "startLon", "endLat", "endLon", "price", "distance",
            "startLocation", "endLocation", "discount", "points", "pointsUse", "totalPrice", "salePrice", "endTime", "uetdsTripNo"};
    private final Backend b;
    private final Store s;

    TripApi(Backend b) {
        this.b = b;
        this.s = b.s;
    }

    void register() {
        b.route("GET /api/getStatusOfTheDriver", 'D', this::status);
        b.route("POST /api/acceptCall2", 'D', this::acceptCall);
        b.route("POST /api/rejectCall", 'D', this::rejectCall);
        b.route("POST /api/cancelTrip", 'D', this::cancelTrip);
        b.route("POST /api/startTrip", 'D', this::startTrip);
        b.route("POST /api/updateTripLocation", 'D', q -> {
            ObjectNode t = trip(q, q.id("trip"), 0);
            t.put("_path", q.str("location")).put("updateTime", now());
            return ok();
        });
        b.route("POST /api/calculateTripAmount", 'D', q -> {
            ObjectNode t = trip(q, q.id("trip"), 0);
            measure(t, q.dbl("endLatitude"), q.dbl("endLongitude"), q.has("distance") ? q.id("distance") : null, 0);
            return ok("trip", s.render(TRIP, t));
        });
        b.route("POST /api/endCallTrip", 'D', this::endCallTrip);
        b.route("POST /api/endPaymentFailedCallTrip", 'D', this::endPaymentFailed);
        b.route("POST /api/endOfferTrip", 'A', this::endOfferTrip);
        b.route("POST /api/makePaymentForTrip", 'A', this::makePayment);
        b.route("GET /api/getTrip/{}", 'A', q -> ok("trip", s.render(TRIP, trip(q, pid(q), -1))));
        b.route("GET /api/getTripsOfDriver", 'D', q -> s.renderAll(TRIP, s.all(TRIP, t -> is(t, "_driver", q.uid()))));
        b.route("GET /api/getTripsOfFirm", 'F', q -> s.renderAll(TRIP, s.all(TRIP, t -> is(t, "_firm", q.uid()))));
        b.route("POST /api/createTripAgreementPdf", 'A', this::agreement);
        b.route("GET /api/getRequestsForDriver", 'D', q -> s.renderAll(REQUEST, requests(q.user())));
        b.route("GET /api/getRequestsForFirm", 'F', q -> s.renderAll(REQUEST, requests(q.user())));
        b.route("GET /api/getRequest/{}", 'A', q -> ok("request", s.render(REQUEST, s.need(REQUEST, pid(q)))));
        b.route("POST /api/hideRequestForDriver", 'D', q -> hide(q, REQUEST));
        b.route("POST /api/hideRequestForFirm", 'F', q -> hide(q, REQUEST));
        b.route("POST /api/hideOfferForDriver", 'D', q -> hide(q, OFFER));
        b.route("POST /api/hideOfferForFirm", 'F', q -> hide(q, OFFER));
        b.route("POST /api/calculatePrice", 'A', q -> ok("price", price((int) q.id("vehicleType"), q.dbl("distance"))));
        b.route("POST /api/createOfferForDriver", 'D', this::createOffer);
        b.route("POST /api/createOfferForFirm", 'F', this::createOffer);
        b.route("GET /api/getOffersOfDriver", 'D', q -> s.renderAll(OFFER, offers(q.uid())));
        b.route("GET /api/getOffersOfFirm", 'F', q -> s.renderAll(OFFER, offers(q.uid())));
        b.route("GET /api/getOffer/{}", 'A', q -> ok("offer", s.render(OFFER, offer(q, pid(q)))));
        b.route("POST /api/reviseOfferPrice", 'A', this::revise);
        b.route("POST /api/cancelOffer", 'A', this::cancelOffer);
        b.route("GET /api/getUserMenuStats", 'A', this::menuStats);
        b.route("POST /api/updateVehicleLocation", 'D', q -> {
            ObjectNode v = s.need(VEHICLE, q.id("vehicleId"));
            ObjectNode mine = s.activeVehicle(q.user());
            if (mine == null || mine != v) throw new Backend.Fail("403", "This is not your current vehicle");
            v.put("lat", q.dbl("lat")).put("lon", q.dbl("lon"));
            b.broadcastVehicles();
            return ok();
        });
        b.route("POST /api/createRoute", 'A', q -> ok("route", Geo.route(q.dbl("startLat"), q.dbl("startLon"), q.dbl("endLat"), q.dbl("endLon"))));
        b.route("POST /api/getLongAddressOfLocation", 'A', q -> ok("location", Geo.address(q.dbl("lat"), q.dbl("lon"))));
    }

    static long now() {
        return System.currentTimeMillis();
    }

    private static long pid(Backend.Req q) {
        try {
            return Long.parseLong(q.param());
        } catch (NumberFormatException e) {
            throw new Backend.Fail("400", "bad id " + q.param());
        }
    }

    private static int st(ObjectNode n) {
        return n.get("status").asInt();
    }

    static int price(int vehicleType, double meters) {
        if (vehicleType < 0 || vehicleType > 3) throw new Backend.Fail("400", "Unknown vehicle type");
        return (int) Math.round(BASE[vehicleType] + PER_KM[vehicleType] * meters / 1000);
    }

    /** Expires pending calls and open requests (with their open offers) whose time has passed. */
    void tidy() {
        long now = now();
        s.all(CALL, c -> st(c) == 0 && c.get("expiryTime").asLong() < now).forEach(c -> c.put("status", 3));
        for (ObjectNode r : s.all(REQUEST, r -> st(r) == 0 && r.get("expiryTime").asLong() < now)) {
            r.put("status", 3).put("updateTime", now);
            openOffers(r.get("id").asLong()).forEach(o -> o.put("status", 6).put("updateTime", now));
        }
    }

    /** The trip, if it is the caller's (as driver or firm) and (status >= 0) in that status. */
    private ObjectNode trip(Backend.Req q, long id, int status) {
        ObjectNode t = s.need(TRIP, id);
        if (!is(t, "_driver", q.uid()) && !is(t, "_firm", q.uid())) throw new Backend.Fail("403", "This trip is not yours");
        if (status >= 0 && st(t) != status) throw new Backend.Fail("458", "The trip is already closed");
        return t;
    }

    private ObjectNode newTrip(ObjectNode driver, long vehicle, long passenger, int paymentType, long startTime, long distance, int price) {
        ObjectNode t = Store.blank(TRIP_FIELDS).put("status", 8).put("paymentType", paymentType).put("startTime", startTime)
                .put("creationTime", now()).put("updateTime", now()).put("distance", distance).put("commissionAfterDiscount", 0)
                .put("_driver", driver.get("id").asLong()).put("_vehicle", vehicle).put("_passenger", passenger);
        t.set("_firm", driver.get("_firm"));
        amounts(t, price, 0);
        return s.add(TRIP, t);
    }

    private static void amounts(ObjectNode t, int price, int fee) {
        t.put("price", price).put("discount", 0).put("points", 0).put("pointsUse", false).put("fee", fee)
                .put("salePrice", price).put("totalPrice", price + fee);
    }

    /** Distance (given, else start -> recorded path -> end) and price of a call trip ending at the point. */
    private void measure(ObjectNode t, double endLat, double endLon, Long distance, int fee) {
        double sLat = t.path("startLat").asDouble(), sLon = t.path("startLon").asDouble();
        long d = distance != null ? distance : Geo.pathLength(sLat, sLon, Geo.decode(t.path("_path").asText(null)), endLat, endLon);
        t.put("distance", d);
        amounts(t, price(s.raw(VEHICLE, link(t, "_vehicle")).get("type").asInt(), d), fee);
    }

    private void close(ObjectNode t, double endLat, double endLon, String endLocation) {
        t.put("endLat", endLat).put("endLon", endLon).put("endTime", now()).put("updateTime", now())
                .put("endLocation", endLocation != null ? endLocation : Geo.address(endLat, endLon));
    }

    /** Ends the payment: trip status 2, a bank row for the payee (firm, else driver) and its balance. */
    private void settle(ObjectNode t) {
        int total = t.get("totalPrice").asInt();
        int commission = (int) Math.round(t.get("salePrice").asInt() * COMMISSION);
        boolean cash = t.get("paymentType").asInt() == 0;
        int amount = cash ? commission : total - commission;
        t.put("status", 2).put("commissionAfterDiscount", commission).put("updateTime", now());
        s.add(Store.BANK, obj("type", 1, "amount", amount, "status", 1, "commission", commission,
                "commissionAfterDiscount", commission, "date", now(), "_trip", t.get("id"), "_driver", t.get("_driver"),
                "_firm", t.get("_firm")));
        ObjectNode payee = s.raw(USER, link(t, "_firm") != null ? link(t, "_firm") : link(t, "_driver"));
        payee.put("balance", payee.get("balance").asInt() + (cash ? -commission : amount));
    }

    /** Card payments fail while setCardFails(true); BKM waits for bkmResult; anything else is paid now. */
    private void pay(ObjectNode t) {
        int type = t.get("paymentType").asInt();
        if (type == 1 && b.cardFails)
            throw new Backend.Fail("901", "The passenger's card was declined. Try again or take the payment in cash.");
        if (type == 2) t.put("status", 6).put("updateTime", now());
        else settle(t);
    }

    // ---- calls and call trips ----

    private ObjectNode currentCall(long driver) {
        return s.all(CALL, c -> is(c, "_driver", driver) && (st(c) == 0 || st(c) == 1
                && s.all(TRIP, t -> is(t, "_call", c.get("id").asLong()) && st(t) == 8).size() > 0)).stream().findFirst().orElse(null);
    }

    private ObjectNode currentTrip(long driver) {
        return s.all(TRIP, t -> is(t, "_driver", driver) && (t.hasNonNull("_call") && Set.of(8, 0, 1, 6, 7).contains(st(t))
                || t.hasNonNull("_offer") && st(t) == 0 && st(s.raw(OFFER, link(t, "_offer"))) == 8)).stream().findFirst().orElse(null);
    }

    private JsonNode status(Backend.Req q) {
        return ok("user", s.render(USER, q.user()), "trip", s.render(TRIP, currentTrip(q.uid())),
                "vehicleCall", s.render(CALL, currentCall(q.uid())));
    }

    long newCall(long passengerId, long driverId, double sLat, double sLon, double eLat, double eLon, int paymentType) {
        s.need(Store.PASSENGER, passengerId);
        ObjectNode d = s.need(USER, driverId);
        ObjectNode v = s.activeVehicle(d);
        if (d.get("type").asInt() != Store.DRIVER || st(d) != 0 || v == null)
            throw new Backend.Fail("400", "The driver is not active or has no vehicle");
        if (currentCall(driverId) != null || currentTrip(driverId) != null) throw new Backend.Fail("400", "The driver is busy");
        if (paymentType < 0 || paymentType > 2) throw new Backend.Fail("400", "Unknown payment type");
        long expiry = Long.parseLong(s.settings.getOrDefault("VEHICLE_CALL_EXPIRY_TIME", "60")) * 1000;
        return s.add(CALL, obj("status", 0, "paymentType", paymentType, "startLocation", Geo.address(sLat, sLon),
                "endLocation", Geo.address(eLat, eLon), "startLatitude", sLat, "startLongitude", sLon, "endLatitude", eLat,
                "endLongitude", eLon, "callTime", now(), "expiryTime", now() + expiry, "_passenger", passengerId,
                "_driver", driverId, "_vehicle", v.get("id"))).get("id").asLong();
    }

    private ObjectNode myCall(Backend.Req q) {
        ObjectNode c = s.need(CALL, q.id("call"));
        if (!is(c, "_driver", q.uid())) throw new Backend.Fail("403", "This call is not yours");
        return c;
    }

    private JsonNode acceptCall(Backend.Req q) {
        ObjectNode c = myCall(q);
        if (st(c) != 0 || currentTrip(q.uid()) != null) throw new Backend.Fail("453", "This call can no longer be accepted");
        c.put("status", 1);
        double sLat = c.get("startLatitude").asDouble(), sLon = c.get("startLongitude").asDouble();
        long d = Math.round(Geo.meters(sLat, sLon, c.get("endLatitude").asDouble(), c.get("endLongitude").asDouble()));
        ObjectNode v = s.raw(VEHICLE, link(c, "_vehicle"));
        ObjectNode t = newTrip(q.user(), v.get("id").asLong(), link(c, "_passenger"), c.get("paymentType").asInt(),
                c.get("callTime").asLong(), d, price(v.get("type").asInt(), d));
        t.put("_call", c.get("id").asLong()).put("startLat", sLat).put("startLon", sLon)
                .put("startLocation", c.get("startLocation").asText()).put("endLat", c.get("endLatitude").asDouble())
                .put("endLon", c.get("endLongitude").asDouble()).put("endLocation", c.get("endLocation").asText());
        return ok("trip", s.render(TRIP, t));
    }

    private JsonNode rejectCall(Backend.Req q) {
        ObjectNode c = myCall(q);
        if (st(c) == 1) throw new Backend.Fail("456", "You have already accepted this call");
        if (st(c) == 0) c.put("status", 2);
        return ok();
    }

    void cancelCall(long callId) {
        tidy();
        ObjectNode c = s.need(CALL, callId);
        if (st(c) > 1) throw new Backend.Fail("458", "The call is already over");
        for (ObjectNode t : s.all(TRIP, t -> is(t, "_call", callId))) {
            if (st(t) != 8) throw new Backend.Fail("458", "The trip has already started");
            t.put("status", 5).put("updateTime", now());
        }
        c.put("status", 4);
    }

    private JsonNode cancelTrip(Backend.Req q) {
        ObjectNode t = trip(q, q.id("trip"), 8);
        t.put("status", 5).put("updateTime", now());
        ObjectNode c = s.get(CALL, link(t, "_call"));
        if (c != null) c.put("status", 5);
        return ok();
    }

    private JsonNode startTrip(Backend.Req q) {
        ObjectNode c = myCall(q);
        ObjectNode t = s.all(TRIP, x -> is(x, "_call", c.get("id").asLong()) && st(x) == 8).stream().findFirst()
                .orElseThrow(() -> new Backend.Fail("458", "The trip can no longer be started"));
        t.put("status", 0).put("startTime", now()).put("updateTime", now()).put("startLat", q.dbl("startLatitude"))
                .put("startLon", q.dbl("startLongitude")).put("startLocation", q.str("startLocation"));
        return ok("trip", s.render(TRIP, t));
    }

    private JsonNode endCallTrip(Backend.Req q) {
        ObjectNode t = trip(q, q.id("trip"), 0);
        if (q.body().path("asCash").asBoolean()) t.put("paymentType", 0);
        int fee = q.body().path("fee").asInt();
        if (fee < 0) throw new Backend.Fail("400", "The extra fee cannot be negative");
        measure(t, q.dbl("endLatitude"), q.dbl("endLongitude"), q.has("distance") ? q.id("distance") : null, fee);
        pay(t);
        close(t, q.dbl("endLatitude"), q.dbl("endLongitude"), q.str("endLocation"));
        return ok();
    }

    private JsonNode endPaymentFailed(Backend.Req q) {
        ObjectNode t = trip(q, q.id("trip"), 7);
        int type = (int) q.id("paymentType");
        if (type < 0 || type > 2) throw new Backend.Fail("400", "Unknown payment type");
        int previous = t.get("paymentType").asInt();
        t.put("paymentType", type);
        amounts(t, t.get("price").asInt(), q.body().path("fee").asInt());
        try {
            pay(t);
        } catch (Backend.Fail f) {
            t.put("paymentType", previous);
            throw f;
        }
        return ok();
    }

    void endByPassenger(long tripId) {
        ObjectNode t = s.need(TRIP, tripId);
        if (st(t) != 0 || !t.hasNonNull("_call")) throw new Backend.Fail("458", "The trip is not in progress");
        double lat = t.get("endLat").asDouble(), lon = t.get("endLon").asDouble();
        measure(t, lat, lon, null, 0);
        close(t, lat, lon, null);
        t.put("status", 1);
    }

    void cancelOfferTrip(long tripId) {
        ObjectNode t = s.need(TRIP, tripId);
        if (st(t) != 0 || !t.hasNonNull("_offer") || st(s.raw(OFFER, link(t, "_offer"))) != 1)
            throw new Backend.Fail("458", "The trip can no longer be cancelled");
        t.put("status", 5).put("updateTime", now());
    }

    void bkmResult(long tripId, boolean success) {
        ObjectNode t = s.need(TRIP, tripId);
        if (st(t) != 6) throw new Backend.Fail("458", "The trip is not waiting for a BKM payment");
        if (success) settle(t);
        else t.put("status", 7).put("updateTime", now());
    }

    // ---- offer trips ----

    private void endAtRequest(ObjectNode t) {
        ObjectNode r = s.raw(REQUEST, link(s.raw(OFFER, link(t, "_offer")), "_request"));
        boolean back = r.path("roundTrip").asBoolean() && r.hasNonNull("endTime") && r.get("endTime").asLong() < now();
        String end = back ? "start" : "end";
        close(t, r.get(end + "Latitude").asDouble(), r.get(end + "Longitude").asDouble(), r.get(end + "Location").asText());
    }

    private JsonNode endOfferTrip(Backend.Req q) {
        ObjectNode t = trip(q, q.id("trip"), -1);
        if (!t.hasNonNull("_offer") || st(t) != 0 && st(t) != 8) throw new Backend.Fail("458", "The trip is already closed");
        endAtRequest(t);
        settle(t);
        b.broadcast(22, t.get("id").asLong());
        return ok("trip", s.render(TRIP, t));
    }

    private JsonNode makePayment(Backend.Req q) {
        ObjectNode t = trip(q, q.id("trip"), -1);
        if (!Set.of(0, 1, 8).contains(st(t))) throw new Backend.Fail("458", "The trip is already paid");
        int previous = t.get("paymentType").asInt();
        if (q.body().path("asCash").asBoolean()) t.put("paymentType", 0);
        amounts(t, t.get("price").asInt(), q.body().path("fee").asInt());
        try {
            pay(t);
        } catch (Backend.Fail f) {
            t.put("paymentType", previous);
            throw f;
        }
        if (!t.hasNonNull("endTime") && t.hasNonNull("_offer")) endAtRequest(t);
        return ok();
    }

    void startOfferTrip(long tripId) {
        ObjectNode t = s.need(TRIP, tripId);
        if (st(t) != 0 || !t.hasNonNull("_offer") || st(s.raw(OFFER, link(t, "_offer"))) != 1)
            throw new Backend.Fail("458", "The trip cannot start");
        t.put("status", 0).put("startTime", now()).put("updateTime", now());
        s.raw(OFFER, link(t, "_offer")).put("status", 8).put("updateTime", now());
    }

    void rateTrip(long tripId, int rate, String comment) {
        ObjectNode t = s.need(TRIP, tripId);
        if (st(t) != 2 || rate < 1 || rate > 5) throw new Backend.Fail("400", "Only an ended trip can be rated 1-5");
        t.put("status", 3).put("updateTime", now());
        ObjectNode d = s.raw(USER, link(t, "_driver")), p = s.raw(Store.PASSENGER, link(t, "_passenger"));
        d.put("totalRate", d.get("totalRate").asInt() + rate).put("rateCount", d.get("rateCount").asInt() + 1);
        String last = p.path("lastName").asText("");
        s.add(Store.COMMENT, obj("rate", rate, "comment", comment, "commentor",
                p.path("firstName").asText() + (last.isEmpty() ? "" : " " + last.charAt(0) + "."), "_about", d.get("id")));
    }

    private JsonNode agreement(Backend.Req q) {
        ObjectNode t = trip(q, q.id("trip"), -1);
        JsonNode r = s.render(TRIP, t), v = r.path("vehicle"), d = r.path("driver"), p = r.path("passenger");
        List<String> lines = Docs.lines("Trip no", t.get("id").asLong(), "Created", Docs.date(t.get("creationTime").asLong()),
                "Start", Docs.date(t.get("startTime").asLong()), "From", t.path("startLocation").asText(null),
                "To", t.path("endLocation").asText(null), "Passenger", p.path("firstName").asText() + " " + p.path("lastName").asText(),
                "Driver", d.path("firstName").asText() + " " + d.path("lastName").asText(),
                "Firm", r.path("firm").path("firmName").asText(null),
                "Vehicle", v.path("plate").asText() + " " + v.path("brandModel").path("brand").asText() + " " + v.path("brandModel").path("model").asText(),
                "Distance", String.format("%.1f km", t.get("distance").asLong() / 1000.0),
                "Price", Docs.money(t.get("totalPrice").asLong()), "Payment", new String[]{"cash", "credit card", "BKM Express"}[t.get("paymentType").asInt()]);
        lines.add("The carrier transports the passenger on the route above for the agreed price.");
        String name = "trip-agreement-" + t.get("id").asLong() + ".pdf";
        s.pdfs.put(name, Docs.pdf("Passenger transport agreement", lines));
        return ok("file", name);
    }

    // ---- requests and offers ----

    long newRequest(long passengerId, int type, double sLat, double sLon, double eLat, double eLon, long startTime,
                    Long returnTime, int peopleCount, String description, int paymentType) {
        s.need(Store.PASSENGER, passengerId);
        if (type < 0 || type > 3 || peopleCount < 1 || peopleCount > AccountApi.SEATS[type] || startTime <= now()
                || returnTime != null && returnTime <= startTime || paymentType < 0 || paymentType > 2)
            throw new Backend.Fail("400", "Invalid request");
        int distance = (int) Math.round(Geo.meters(sLat, sLon, eLat, eLon));
        boolean round = returnTime != null;
        return s.add(REQUEST, obj("startLocation", Geo.address(sLat, sLon), "endLocation", Geo.address(eLat, eLon),
                "description", description, "peopleCount", peopleCount, "status", 0, "type", type, "paymentType", paymentType,
                "van", type == 0, "minibus", type == 1, "midibus", type == 2, "bus", type == 3, "creationTime", now(),
                "updateTime", now(), "expiryTime", Math.min(startTime, now() + DAY), "startTime", startTime,
                "endTime", returnTime, "startLatitude", sLat, "startLongitude", sLon, "endLatitude", eLat, "endLongitude", eLon,
                "roundTrip", round, "distance", distance, "returnDistance", round ? distance : null,
                "_passenger", passengerId)).get("id").asLong();
    }

    /** Open requests the user has not hidden, in the order they came (the app sorts them); drivers see their vehicle's
     *  type within their call distance. */
    private List<ObjectNode> requests(ObjectNode user) {
        Set<Long> hidden = s.hiddenFor(user.get("id").asLong());
        ObjectNode v = user.get("type").asInt() == FIRM ? null : s.activeVehicle(user);
        double km = user.path("callDistance").asDouble(Double.MAX_VALUE);
        return s.all(REQUEST, r -> st(r) == 0 && !hidden.contains(r.get("id").asLong()) && (v == null
                || v.get("type").asInt() == r.get("type").asInt() && (!v.hasNonNull("lat") || Geo.meters(v.get("lat").asDouble(),
                v.get("lon").asDouble(), r.get("startLatitude").asDouble(), r.get("startLongitude").asDouble()) <= km * 1000)));
    }

    private List<ObjectNode> openOffers(long request) {
        return s.all(OFFER, o -> is(o, "_request", request) && Set.of(0, 2, 3).contains(st(o)));
    }

    private List<ObjectNode> offers(long user) {
        Set<Long> hidden = s.hiddenFor(user);
        return s.all(OFFER, o -> is(o, "_by", user) && !hidden.contains(o.get("id").asLong()));
    }

    private ObjectNode offer(Backend.Req q, long id) {
        ObjectNode o = s.need(OFFER, id);
        if (!is(o, "_by", q.uid()) && !is(o, "_driver", q.uid())) throw new Backend.Fail("403", "This offer is not yours");
        return o;
    }

    private JsonNode hide(Backend.Req q, String table) {
        s.hiddenFor(q.uid()).add(s.need(table, q.id(table)).get("id").asLong());
        return ok();
    }

    private JsonNode createOffer(Backend.Req q) {
        ObjectNode r = s.need(REQUEST, q.id("request"));
        long me = q.uid(), price = q.id("price");
        if (st(r) != 0) throw new Backend.Fail("460", "This request is no longer open");
        if (price <= 0) throw new Backend.Fail("460", "Enter a price");
        if (openOffers(r.get("id").asLong()).stream().anyMatch(o -> is(o, "_by", me)))
            throw new Backend.Fail("481", "You have already made an offer for this request");
        ObjectNode driver = q.user(), vehicle = s.activeVehicle(q.user());
        if (q.user().get("type").asInt() == FIRM) {
            driver = s.need(USER, q.id("driver"));
            vehicle = s.need(VEHICLE, q.id("vehicle"));
            if (!is(driver, "_firm", me) || !is(vehicle, "_ownerFirm", me))
                throw new Backend.Fail("460", "Choose a driver and a vehicle of your firm");
        }
        if (vehicle == null || vehicle.path("seatCount").asInt(99) < r.get("peopleCount").asInt())
            throw new Backend.Fail("460", "The vehicle does not fit this request");
        s.add(OFFER, obj("status", 0, "price", price, "revisedPrice", null, "creationTime", now(), "updateTime", now(),
                "expiryTime", r.get("expiryTime"), "_request", r.get("id"), "_passenger", r.get("_passenger"),
                "_driver", driver.get("id"), "_vehicle", vehicle.get("id"), "_by", me));
        return ok();
    }

    private JsonNode revise(Backend.Req q) {
        ObjectNode o = offer(q, q.id("offer"));
        long price = q.id("price");
        if (st(o) != 2) throw new Backend.Fail("460", "No discount was asked for this offer");
        if (price <= 0 || price > o.path("revisedPrice").asLong(o.get("price").asLong()))
            throw new Backend.Fail("460", "The new price must be lower than the current one");
        o.put("revisedPrice", price).put("status", 3).put("updateTime", now());
        return ok();
    }

    private JsonNode cancelOffer(Backend.Req q) {
        ObjectNode o = offer(q, q.id("offer"));
        if (!Set.of(0, 1, 2, 3, 8).contains(st(o))) throw new Backend.Fail("460", "This offer can no longer be cancelled");
        o.put("status", 7).put("updateTime", now());
        s.all(TRIP, t -> is(t, "_offer", o.get("id").asLong()) && (st(t) == 8 || st(t) == 0))
                .forEach(t -> t.put("status", 5).put("updateTime", now()));
        return ok();
    }

    List<Long> cancelRequest(long requestId) {
        tidy();
        ObjectNode r = s.need(REQUEST, requestId);
        if (st(r) != 0) throw new Backend.Fail("460", "The request is not open");
        r.put("status", 2).put("updateTime", now());
        List<Long> ids = new ArrayList<>();
        for (ObjectNode o : openOffers(requestId)) {
            o.put("status", 7).put("updateTime", now());
            ids.add(o.get("id").asLong());
            noteOffer(o, "Request cancelled", "The passenger cancelled the request of your offer.");
        }
        return ids;
    }

    void askDiscount(long offerId) {
        tidy();
        ObjectNode o = s.need(OFFER, offerId);
        if (st(o) != 0 && st(o) != 3) throw new Backend.Fail("460", "The offer is not open");
        o.put("status", 2).put("updateTime", now());
        noteOffer(o, "Discount requested", "The passenger asks for a lower price.");
    }

    long acceptOffer(long offerId) {
        tidy();
        ObjectNode o = s.need(OFFER, offerId), r = s.need(REQUEST, link(o, "_request"));
        if (!Set.of(0, 2, 3).contains(st(o)) || st(r) != 0) throw new Backend.Fail("460", "The offer is not open");
        openOffers(r.get("id").asLong()).forEach(x -> x.put("status", 5).put("updateTime", now()));
        o.put("status", 1).put("updateTime", now());
        r.put("status", 1).put("updateTime", now());
        ObjectNode driver = s.need(USER, link(o, "_driver"));
        int price = o.path("revisedPrice").asInt(o.get("price").asInt());
        ObjectNode t = newTrip(driver, link(o, "_vehicle"), link(r, "_passenger"), r.get("paymentType").asInt(),
                r.get("startTime").asLong(), r.get("distance").asLong() + r.path("returnDistance").asLong(0), price);
        t.put("_offer", offerId).put("status", 0).put("roundTrip", r.get("roundTrip").asBoolean()).put("startLat", r.get("startLatitude").asDouble())
                .put("startLon", r.get("startLongitude").asDouble()).put("startLocation", r.get("startLocation").asText())
                .put("endLat", r.get("endLatitude").asDouble()).put("endLon", r.get("endLongitude").asDouble())
                .put("endLocation", r.get("endLocation").asText());
        if (s.raw(USER, link(o, "_by")).get("type").asInt() == FIRM) t.put("_firm", link(o, "_by"));
        noteOffer(o, "Offer accepted", "The passenger accepted your offer. The trip is in your trip list.");
        return t.get("id").asLong();
    }

    long seedOfferTrip(long passengerId, long driverId, Long vehicleId, int status, long updateTime, Long uetdsTripNo) {
        ObjectNode d = s.need(USER, driverId), v = vehicleId == null ? s.activeVehicle(d) : s.need(VEHICLE, vehicleId);
        int type = v.get("type").asInt();
        long r = newRequest(passengerId, type, 39.92077, 32.85411, 39.94170, 32.85470, now() + 2 * DAY, null, 1, "Airport transfer", 0);
        long offer = s.add(OFFER, obj("status", 0, "price", price(type, 3000), "revisedPrice", null, "creationTime", now(),
                "updateTime", now(), "expiryTime", now() + DAY, "_request", r, "_passenger", passengerId, "_driver", driverId,
                "_vehicle", v.get("id"), "_by", link(d, "_firm") != null ? link(d, "_firm") : driverId)).get("id").asLong();
        ObjectNode t = s.need(TRIP, acceptOffer(offer));
        t.put("status", status).put("updateTime", updateTime).put("uetdsTripNo", uetdsTripNo);
        return t.get("id").asLong();
    }

    void rejectOffer(long offerId) {
        tidy();
        ObjectNode o = s.need(OFFER, offerId);
        if (!Set.of(0, 2, 3).contains(st(o))) throw new Backend.Fail("460", "The offer is not open");
        o.put("status", 4).put("updateTime", now());
        noteOffer(o, "Offer declined", "The passenger declined your offer.");
    }

    private void noteOffer(ObjectNode o, String title, String text) {
        ObjectNode r = s.raw(REQUEST, link(o, "_request"));
        note(link(o, "_by"), title, text, "<p>" + text + "</p><p>" + r.path("startLocation").asText() + " &rarr; "
                + r.path("endLocation").asText() + "</p>");
    }

    void note(long user, String title, String summary, String details) {
        s.add(Store.NOTE, obj("title", title, "summary", summary, "details", details, "startTime", now(), "endTime", null,
                "notificationTime", now(), "largeIcon", null, "smallIcon", null, "status", 0, "_user", user));
    }

    private JsonNode menuStats(Backend.Req q) {
        long me = q.uid();
        List<ObjectNode> mine = offers(me);
        long requests = requests(q.user()).stream().filter(r -> mine.stream().noneMatch(o -> is(o, "_request", r.get("id").asLong()))).count()
                + mine.stream().filter(o -> st(o) == 2).count();
        long notes = s.all(Store.NOTE, n -> is(n, "_user", me) && st(n) == 0).size();
        long trips = s.all(TRIP, t -> (is(t, "_driver", me) || is(t, "_firm", me)) && (st(t) == 0 || st(t) == 1)).size();
        return ok("userMenuStats", obj("requests", requests, "notifications", notes, "trips", trips));
    }
}
