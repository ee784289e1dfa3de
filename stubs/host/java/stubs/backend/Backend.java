// Stand-in backend (the app's real server can't be had): a MockWebServer on the loopback address that answers every
// path of IZuppyApiService from in-memory state, serves uploaded images and generated PDFs, and pushes websocket
// messages. The passenger side (calls, requests, offer answers, card/BKM results) is driven through the public
// methods below, each changing the state first and then broadcasting the websocket message of its type (Constants.TYPE_*).
package stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class Backend {
    /** A business error: answered as the envelope {status: code, detailMessage: message} with HTTP 200. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Handler {
        JsonNode handle(Req q) throws Exception;
    }

    /** One request: its JSON body (empty object when none), the token's user, the path parameter, the raw request. */
    record Req(JsonNode body, ObjectNode user, String param, RecordedRequest raw) {
        long uid() {
            return user.get("id").asLong();
        }

        boolean has(String k) {
            return body.hasNonNull(k);
        }

        long id(String k) {
            if (!has(k)) throw new Fail("400", k + " is required");
            return body.get(k).asLong();
        }

        double dbl(String k) {
            if (!has(k)) throw new Fail("400", k + " is required");
            return body.get(k).asDouble();
        }

        Double optDbl(String k) {
            return has(k) ? body.get(k).asDouble() : null;
        }

        String str(String k) {
            return has(k) ? body.get(k).asText() : null;
        }

        String query(String k) {
            return raw.getRequestUrl().queryParameter(k);
        }
    }

    private record Route(char auth, Handler handler) {
    }

    final Store s = new Store();
    final TripApi trips = new TripApi(this);
    final UetdsApi uetds;
    private final MockWebServer server = new MockWebServer();
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<WebSocket> sockets = ConcurrentHashMap.newKeySet();
    boolean cardFails, autoApprove;

    private final WebSocketListener socketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            sockets.add(webSocket);
            webSocket.send(vehiclesMessage());
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            sockets.remove(webSocket);
            webSocket.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            sockets.remove(webSocket);
        }
    };

    public Backend() {
        new AccountApi(this);
        trips.register();
        uetds = new UetdsApi(this);
    }

    /** auth: 'N' no user, 'A' any user, 'D' drivers only, 'F' firms only; "{}" ends a path with one parameter. */
    void route(String methodAndPath, char auth, Handler handler) {
        routes.put(methodAndPath, new Route(auth, handler));
    }

    public Backend start() throws IOException {
        return start(0);
    }

    public Backend start(int port) throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return Backend.this.dispatch(request);
            }
        });
        server.start(InetAddress.getLoopbackAddress(), port);
        String base = url();
        s.settings.putAll(Map.ofEntries(Map.entry("PDF_URL", base + "/pdf/"), Map.entry("IMAGE_URL", base + "/images/"),
                Map.entry("SOVOS_WS_LOGIN_PDF", base + "/pdf/sovos-ws-login.pdf"),
                Map.entry("BUSINESS_CERTIFICATE_PDF", base + "/pdf/business_certificate.pdf"),
                Map.entry("TERM_OF_USE_PDF", base + "/pdf/term_of_use.pdf"), Map.entry("CALL_STAGE", "1"),
                Map.entry("VEHICLE_CALL_EXPIRY_TIME", "30"), Map.entry("ORDER_PRICE_MIN_MULTIPLY", "0.7"),
                Map.entry("ORDER_PRICE_MAX_MULTIPLY", "1.5"), Map.entry("MAX_CALL_DISTANCE", "50"),
                Map.entry("CALL_REMAINING_TIME", "30"), Map.entry("HIDE_CALCULATED_FEE_OVER_THAN_DISTANCE", "150000"),
                Map.entry("HES_CODE_ENABLED", "0"), Map.entry("DIRECT_CALL_ENABLED", "0"),
                Map.entry("DRIVER_ANDROID_VERSION", "1084004")));
        s.pdfs.putAll(Docs.statics());
        return this;
    }

    public void shutdown() throws IOException {
        sockets.forEach(w -> w.close(1001, "shutdown"));
        server.shutdown();
    }

    /** http://127.0.0.1:port – for BuildConfig.BASE_URL. */
    public String url() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getPort();
    }

    /** ws://127.0.0.1:port/ws/ – for BuildConfig.BASE_URL_WS. */
    public String wsUrl() {
        return url().replace("http:", "ws:") + "/ws/";
    }

    private synchronized MockResponse dispatch(RecordedRequest r) {
        HttpUrl u = r.getRequestUrl();
        String path = u.encodedPath();
        List<String> segments = u.pathSegments();
        String last = segments.get(segments.size() - 1);
        if (path.equals("/ws/")) return new MockResponse().withWebSocketUpgrade(socketListener);
        if (path.startsWith("/images/") || path.startsWith("/pdf/")) {
            byte[] bytes = (path.startsWith("/pdf/") ? s.pdfs : s.images).get(last);
            if (bytes == null || !r.getMethod().equals("GET")) return new MockResponse().setResponseCode(404);
            return new MockResponse().setHeader("Content-Type", contentType(last)).setBody(new Buffer().write(bytes));
        }
        String param = null;
        Route route = routes.get(r.getMethod() + " " + path);
        if (route == null && path.lastIndexOf('/') > 0) {
            route = routes.get(r.getMethod() + " " + path.substring(0, path.lastIndexOf('/') + 1) + "{}");
            param = last;
        }
        if (route == null) return error(404, "no such endpoint: " + r.getMethod() + " " + path);
        String token = r.getHeader("X-Auth-Token");
        Long uid = token == null ? null : s.tokens.get(token);
        ObjectNode user = s.get(Store.USER, uid);
        if (route.auth != 'N') {
            if (user == null) return error(401, "session expired, log in again");
            int type = user.get("type").asInt();
            if (route.auth == 'D' && type != Store.DRIVER || route.auth == 'F' && type != Store.FIRM)
                return error(403, "not allowed for this account type");
        }
        try {
            String ct = r.getHeader("Content-Type");
            String text = ct != null && ct.startsWith("multipart/") ? "" : r.getBody().clone().readUtf8();
            JsonNode body = text.isBlank() ? Store.obj() : Store.M.readTree(text);
            trips.tidy();
            return json(200, route.handler.handle(new Req(body, user, param, r)));
        } catch (Fail f) {
            return json(200, Store.envelope(f.code, f.getMessage(), null));
        } catch (Exception e) {
            e.printStackTrace();
            return error(500, String.valueOf(e));
        }
    }

    private static MockResponse json(int code, JsonNode body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }

    private static MockResponse error(int code, String message) {
        return json(code, Store.envelope(String.valueOf(code), message, null));
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        return switch (ext) {
            case "pdf" -> "application/pdf";
            case "png" -> "image/png";
            case "gif" -> "image/gif";
            case "webp" -> "image/webp";
            case "jpg", "jpeg" -> "image/jpeg";
            default -> "application/octet-stream";
        };
    }

    // ---- websocket ----

    /** Sends {"type":T,"id":N} to every open socket. */
    public void broadcast(int type, long id) {
        String text = Store.obj("type", type, "id", id).toString();
        sockets.forEach(w -> w.send(text));
    }

    /** Sends {"data":{"vehicles":[…]}} with every located vehicle of an active driver. */
    public void broadcastVehicles() {
        String text = vehiclesMessage();
        sockets.forEach(w -> w.send(text));
    }

    private synchronized String vehiclesMessage() {
        List<ObjectNode> located = s.all(Store.VEHICLE, v -> v.hasNonNull("lat") && v.hasNonNull("lon")
                && s.driverOf(v) != null && s.driverOf(v).get("status").asInt() == 0);
        return Store.obj("data", Store.obj("vehicles", s.renderAll(Store.VEHICLE, located))).toString();
    }

    public int openSockets() {
        return sockets.size();
    }

    // ---- settings, SMS, tokens, approval ----

    public synchronized void setSetting(String name, String value) {
        if (value == null) s.settings.remove(name);
        else s.settings.put(name, value);
    }

    public synchronized String setting(String name) {
        return s.settings.get(name);
    }

    /** The last code the SMS gateway would have sent to this phone (digits with country code), or null. */
    public synchronized String lastSmsCode(String phone) {
        return s.sent.get(phone);
    }

    /** While true, card payments (payment type 1 not switched to cash) answer "901". */
    public synchronized void setCardFails(boolean fails) {
        cardFails = fails;
    }

    /** While true, sign-ups are approved at once (status 0) instead of waiting as unapproved (3). */
    public synchronized void setAutoApprove(boolean approve) {
        autoApprove = approve;
    }

    /** The account is approved (status 0); ws 31 with the user id. */
    public void approve(long userId) {
        synchronized (this) {
            s.need(Store.USER, userId).put("status", 0);
        }
        broadcast(31, userId);
    }

    public synchronized void reject(long userId) {
        s.need(Store.USER, userId).put("status", 4);
    }

    /** A session token for the user, as confirmSms* would give. */
    public synchronized String token(long userId) {
        return s.issueToken(s.need(Store.USER, userId).get("id").asLong());
    }

    // ---- seeds (through the same state code as the endpoints) ----

    /** An approved individual driver with an own vehicle of the type (0 van .. 3 bus); returns the driver id. */
    public synchronized long seedDriver(String phone, String firstName, String lastName, int vehicleType) {
        ObjectNode d = AccountApi.profile(s, s.newUser(phone, Store.DRIVER), firstName, lastName);
        d.put("status", 0);
        s.add(Store.VEHICLE, AccountApi.vehicle(this, AccountApi.newVehicle(), vehicleType, "06SD" + d.get("id").asLong() % 1000)
                .put("_owner", d.get("id").asLong()));
        return d.get("id").asLong();
    }

    /** An approved firm; returns its id. */
    public synchronized long seedFirm(String phone, String firmName, String firstName, String lastName) {
        ObjectNode f = AccountApi.profile(s, s.newUser(phone, Store.FIRM), firstName, lastName);
        f.put("firmName", firmName).put("firmPhone", phone).put("status", 0);
        return f.get("id").asLong();
    }

    /** An approved driver of the firm (no vehicle chosen yet); returns the driver id. */
    public synchronized long seedFirmDriver(long firmId, String phone, String firstName, String lastName) {
        ObjectNode d = AccountApi.profile(s, s.newUser(phone, Store.DRIVER), firstName, lastName);
        d.put("status", 0).put("_firm", s.need(Store.USER, firmId).get("id").asLong());
        return d.get("id").asLong();
    }

    /** A vehicle of the firm; returns its id. */
    public synchronized long seedFirmVehicle(long firmId, int vehicleType, String plate) {
        return s.add(Store.VEHICLE, AccountApi.vehicle(this, AccountApi.newVehicle(), vehicleType, plate)
                .put("_ownerFirm", s.need(Store.USER, firmId).get("id").asLong())).get("id").asLong();
    }

    /** Sets the firm's UETDS login, as the firm's profile form would. */
    public synchronized void setUetdsLogin(long firmId, String username, String password) {
        s.need(Store.USER, firmId).put("uetdsUsername", username).put("uetdsPassword", password);
    }

    /** A UETDS trip notified by the user as createUetdsTrip* does (a firm names its driver and vehicle), Kızılay to AŞTİ
     *  from startTime (epoch ms) for 3 hours; returns its id. */
    public synchronized long seedUetdsTrip(long userId, Long driverId, Long vehicleId, long startTime) {
        return uetds.seed(s.need(Store.USER, userId), Store.obj("tripNo", "S-" + startTime % 1000, "startLatitude", 39.92077,
                "startLongitude", 32.85411, "endLatitude", 39.91860, "endLongitude", 32.81140, "startTime", startTime,
                "endTime", startTime + 3 * 3_600_000, "driver", driverId, "vehicle", vehicleId, "fee", "1500", "descriptionId", 1));
    }

    /** The passenger list stored for the UETDS trip, as JSON. */
    public synchronized String uetdsPassengers(long uetdsTripId) {
        return s.need(Store.UETDS, uetdsTripId).path("_passengers").toString();
    }

    // ---- passenger side ----

    public synchronized long addPassenger(String firstName, String lastName, String phone) {
        return s.add(Store.PASSENGER, Store.obj("firstName", firstName, "lastName", lastName, "phone", phone,
                "profilePic", s.picture("passenger"))).get("id").asLong();
    }

    /** The passenger calls the driver's current vehicle now (payment 0 cash, 1 card, 2 BKM); ws 3. */
    public long callVehicle(long passengerId, long driverId, double startLat, double startLon, double endLat, double endLon, int paymentType) {
        long id;
        synchronized (this) {
            id = trips.newCall(passengerId, driverId, startLat, startLon, endLat, endLon, paymentType);
        }
        broadcast(3, id);
        return id;
    }

    /** The passenger cancels a pending or accepted call (its created trip is cancelled too); ws 10. */
    public void cancelCall(long callId) {
        synchronized (this) {
            trips.cancelCall(callId);
        }
        broadcast(10, callId);
    }

    /** A passenger request for a vehicle type; returnTime (epoch ms) makes it a round trip; ws 11. */
    public long createRequest(long passengerId, int vehicleType, double startLat, double startLon, double endLat, double endLon,
                              long startTime, Long returnTime, int peopleCount, String description, int paymentType) {
        long id;
        synchronized (this) {
            id = trips.newRequest(passengerId, vehicleType, startLat, startLon, endLat, endLon, startTime, returnTime,
                    peopleCount, description, paymentType);
        }
        broadcast(11, id);
        return id;
    }

    /** The passenger withdraws the request; its open offers are cancelled, ws 17 for each. */
    public void cancelRequest(long requestId) {
        List<Long> offers;
        synchronized (this) {
            offers = trips.cancelRequest(requestId);
        }
        offers.forEach(o -> broadcast(17, o));
    }

    /** The passenger asks for a lower price; ws 13. */
    public void askDiscount(long offerId) {
        synchronized (this) {
            trips.askDiscount(offerId);
        }
        broadcast(13, offerId);
    }

    /** The passenger accepts the offer: a trip (status 0, approved; offer status 1) is created and returned; ws 14 with
     *  the trip id. */
    public long acceptOffer(long offerId) {
        long trip;
        synchronized (this) {
            trip = trips.acceptOffer(offerId);
        }
        broadcast(14, trip);
        return trip;
    }

    public void rejectOffer(long offerId) {
        synchronized (this) {
            trips.rejectOffer(offerId);
        }
        broadcast(15, offerId);
    }

    /** A trip from an offer of the driver (a firm driver's offer is his firm's) with the vehicle (null: his own) that the
     *  passenger accepted, then put in the status (Trip.STATUS_*) as changed at updateTime (epoch ms), with a UETDS number
     *  if notified; returns its id. */
    public synchronized long seedOfferTrip(long passengerId, long driverId, Long vehicleId, int status, long updateTime, Long uetdsTripNo) {
        return trips.seedOfferTrip(passengerId, driverId, vehicleId, status, updateTime, uetdsTripNo);
    }

    /** The accepted offer's trip begins (offer status 8, in progress: from now the driver's current trip); ws 22. */
    public void startOfferTrip(long tripId) {
        synchronized (this) {
            trips.startOfferTrip(tripId);
        }
        broadcast(22, tripId);
    }

    /** The passenger's app ends the call trip at its destination; it waits for the driver to take the payment (status 1). */
    public synchronized void endTripByPassenger(long tripId) {
        trips.endByPassenger(tripId);
    }

    /** The path (PolylineEncoder points) the driver's app last sent for the trip, or null. */
    public synchronized String tripPath(long tripId) {
        return s.need(Store.TRIP, tripId).path("_path").asText(null);
    }

    /** The passenger cancels the trip of an accepted offer before it starts (status 5); ws 32. */
    public void cancelTrip(long tripId) {
        synchronized (this) {
            trips.cancelOfferTrip(tripId);
        }
        broadcast(32, tripId);
    }

    /** The BKM Express answer for a trip waiting on it (status 6): paid (ws 26) or failed, status 7 (ws 27). */
    public void bkmResult(long tripId, boolean success) {
        synchronized (this) {
            trips.bkmResult(tripId, success);
        }
        broadcast(success ? 26 : 27, tripId);
    }

    /** The passenger rates an ended trip (1-5): trip status 3, driver rating and comments updated. */
    public synchronized void rateTrip(long tripId, int rate, String comment) {
        trips.rateTrip(tripId, rate, comment);
    }

    /** A notification listed by getAllNotifications of the user (null: every user). */
    public synchronized void notify(Long userId, String title, String summary, String details) {
        for (ObjectNode u : s.all(Store.USER, x -> userId == null || x.get("id").asLong() == userId))
            trips.note(u.get("id").asLong(), title, summary, details);
    }

    /** The company pays the user (type 2 or 3) or collects from them (type 4): a bank row without a trip, balance moved. */
    public synchronized void bankPayment(long userId, int type, int amount) {
        ObjectNode u = s.need(Store.USER, userId);
        s.add(Store.BANK, Store.obj("type", type, "amount", amount, "status", 1, "commission", 0, "commissionAfterDiscount", 0,
                "date", System.currentTimeMillis(), u.get("type").asInt() == Store.FIRM ? "_firm" : "_driver", userId));
        u.put("balance", u.get("balance").asInt() + (type == 4 ? amount : -amount));
    }

    /** The feedback messages the user sent, oldest first. */
    public synchronized List<String> feedback(long userId) {
        return s.feedback.stream().filter(f -> f.get("user").asLong() == userId).map(f -> f.get("feedback").asText()).toList();
    }

    public static void main(String[] args) throws Exception {
        Backend b = new Backend();
        b.setAutoApprove(!List.of(args).contains("--manual-approval"));
        b.start(args.length > 0 && args[0].matches("\\d+") ? Integer.parseInt(args[0]) : 0);
        System.out.println("BASE_URL=" + b.url());
        System.out.println("BASE_URL_WS=" + b.wsUrl());
        Thread.currentThread().join();
    }
}
