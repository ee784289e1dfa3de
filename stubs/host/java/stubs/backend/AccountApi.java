// Stand-in backend (the app's real server can't be had): look-up lists, phone + SMS login, accounts of drivers and
// firms, vehicles, firm drivers, uploads, settings, Sovos, bank transactions, notifications, feedback, voice tokens.
package stubs.backend;

import static stubs.backend.Store.DRIVER;
import static stubs.backend.Store.FIRM;
import static stubs.backend.Store.USER;
import static stubs.backend.Store.VEHICLE;
import static stubs.backend.Store.copy;
import static stubs.backend.Store.empty;
import static stubs.backend.Store.is;
import static stubs.backend.Store.obj;
import static stubs.backend.Store.ok;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okio.Buffer;

final class AccountApi {
    static final int[] SEATS = {9, 19, 31, 54};
    private static final long SMS_VALID_MS = 5 * 60_000;
    private static final String[] SIGNUP_FIELDS = {"firstName", "lastName", "identity", "email", "profilePic",
            "driverLicense", "criminalReport", "src", "psycho", "iban", "ibanOwnerName", "hesCode"};
    private static final String[] FIRM_DRIVER_FIELDS = {"phone", "email", "identity", "firstName", "lastName", "profilePic",
            "src", "psycho", "driverLicense", "criminalReport", "hesCode"};
    private static final String[] SOVOS_FIELDS = {"sovosUsername", "sovosPassword", "address", "county", "city", "country",
            "postalZone", "firmName", "taxDepartment", "taxId", "firmPhone", "email", "status"};
    private final Backend b;
    private final Store s;
    private final SecureRandom random = new SecureRandom();

    AccountApi(Backend b) {
        this.b = b;
        this.s = b.s;
        b.route("GET /getSettings", 'N', q -> {
            ArrayNode a = Store.M.createArrayNode();
            s.settings.forEach((k, v) -> a.add(obj("name", k, "value", v)));
            return a;
        });
        b.route("GET /getProperties", 'N', q -> s.properties);
        b.route("GET /getLanguages", 'N', q -> s.languages);
        b.route("GET /getBrandModels", 'N', q -> ok("brandModels", s.brandModels));
        b.route("POST /loginDriver", 'N', q -> login(q, DRIVER));
        b.route("POST /loginFirm", 'N', q -> login(q, FIRM));
        b.route("POST /confirmSmsDriver", 'N', q -> confirm(q, DRIVER));
        b.route("POST /confirmSmsFirm", 'N', q -> confirm(q, FIRM));
        b.route("POST /api/signupDriver", 'D', q -> signup(q, SIGNUP_FIELDS));
        b.route("POST /api/signupFirm", 'F', q -> signup(q, Store.FIRM_FIELDS));
        b.route("POST /api/updateFirmInfo", 'F', q -> signup(q, Store.FIRM_FIELDS));
        b.route("GET /api/getDriver", 'D', q -> s.render(USER, q.user()));
        b.route("GET /api/getFirm", 'F', q -> s.render(USER, q.user()));
        b.route("POST /api/activateDriver", 'D', q -> driverStatus(q, 0));
        b.route("POST /api/deactivateDriver", 'D', q -> driverStatus(q, 1));
        b.route("POST /api/suspendDriver", 'D', q -> driverStatus(q, 2));
        b.route("POST /api/updateDriverLanguages", 'A', this::updateLanguages);
        b.route("GET /api/getDriverLanguages/{}", 'A', q -> need(USER, q.param()).path("_languages"));
        b.route("GET /api/isDriverPhoneUsed/{}", 'A', q -> ok("used", s.userByPhone(digits(q.param())) != null));
        b.route("GET /api/getVehicleOfDriver", 'D', q -> ok("vehicle", s.render(VEHICLE, s.ownVehicle(q.user()))));
        b.route("GET /api/getActiveVehicleOfDriver", 'D', q -> ok("vehicle", s.render(VEHICLE, s.activeVehicle(q.user()))));
        b.route("POST /api/setActiveVehicleOfDriver", 'D', this::setActiveVehicle);
        b.route("GET /api/getVehiclesOfFirmForDriver", 'D', q -> ok("vehicles", firmVehicles(Store.link(q.user(), "_firm"), false)));
        b.route("GET /api/getVehiclesOfFirm", 'F', q -> ok("vehicles", firmVehicles(q.uid(), false)));
        b.route("GET /api/getActiveVehiclesOfFirm", 'F', q -> ok("vehicles", firmVehicles(q.uid(), true)));
        b.route("POST /api/updateVehicleOfDriver", 'D', q -> {
            ObjectNode v = s.ownVehicle(q.user());
            v = fill(v != null ? v : newVehicle().put("_owner", q.uid()), q.body());
            return ok("vehicle", s.render(VEHICLE, v));
        });
        b.route("POST /api/updateDriverInfo", 'D', this::updateDriverInfo);
        b.route("POST /api/addVehicleToFirm", 'F', q -> ok("vehicle", s.render(VEHICLE, fill(newVehicle().put("_ownerFirm", q.uid()), q.body()))));
        b.route("POST /api/updateVehicleOfFirm", 'F', q -> ok("vehicle", s.render(VEHICLE, fill(myVehicle(q, q.id("vehicle")), q.body()))));
        b.route("POST /api/deleteVehicle", 'A', q -> {
            ObjectNode v = s.need(VEHICLE, q.id("vehicle"));
            if (!is(v, "_owner", q.uid()) && !is(v, "_ownerFirm", q.uid())) throw new Backend.Fail("403", "This vehicle is not yours");
            long id = v.put("_deleted", true).get("id").asLong();
            s.all(USER, u -> is(u, "_active", id)).forEach(u -> u.remove("_active"));
            return ok();
        });
        b.route("GET /api/getVehicleProperties/{}", 'A', q -> need(VEHICLE, q.param()).path("_properties"));
        b.route("POST /api/updateVehicleProperties", 'A', q -> {
            myVehicle(q, q.id("vehicle")).set("_properties", ids(q.body().path("propertyList"), s.properties));
            return ok();
        });
        b.route("GET /api/getDriversOfFirm", 'F', q -> ok("drivers", s.renderAll(USER, s.all(USER, u -> is(u, "_firm", q.uid())))));
        b.route("POST /api/addDriverToFirm", 'F', q -> firmDriver(q, null));
        b.route("POST /api/updateDriverOfFirm", 'F', q -> firmDriver(q, myDriver(q, q.id("driver"))));
        b.route("POST /api/deleteDriver", 'F', q -> {
            delete(myDriver(q, q.id("driver")));
            return ok();
        });
        b.route("POST /api/fileUpload", 'A', this::upload);
        b.route("POST /api/updateUserSettings", 'A', this::userSettings);
        b.route("POST /api/deleteAccountDriver", 'D', q -> deleteAccount(q));
        b.route("POST /api/deleteAccountFirm", 'F', q -> deleteAccount(q));
        b.route("GET /api/getSovos", 'A', q -> s.sovos.getOrDefault(q.uid(), obj("userId", null)));
        b.route("POST /api/updateSovosDriver", 'D', this::updateSovos);
        b.route("POST /api/updateSovosFirm", 'F', this::updateSovos);
        b.route("GET /api/getBankTransactionsOfDriver", 'D', q -> bank(q, "_driver"));
        b.route("GET /api/getBankTransactionsOfFirm", 'F', q -> bank(q, "_firm"));
        b.route("GET /api/getAllNotifications", 'A', q -> {
            List<ObjectNode> notes = s.all(Store.NOTE, n -> is(n, "_user", q.uid()));
            notes.sort(Comparator.comparingLong((ObjectNode n) -> n.get("notificationTime").asLong()).reversed());
            ArrayNode out = s.renderAll(Store.NOTE, notes);
            notes.forEach(n -> n.put("status", 1));
            return out;
        });
        b.route("POST /api/createFeedback", 'A', q -> {
            if (empty(q.body(), "feedback")) throw new Backend.Fail("400", "Write a message first");
            s.feedback.add(obj("user", q.uid(), "feedback", q.str("feedback"), "time", System.currentTimeMillis()));
            return ok();
        });
        b.route("POST /api/callAccessToken", 'A', q -> ok("token", voiceToken(q.uid(), q.str("client"))));
        b.route("GET /api/getCommentsForDriver/{}", 'A', q -> ok("rateComments",
                s.renderAll(Store.COMMENT, s.all(Store.COMMENT, c -> is(c, "_about", need(USER, q.param()).get("id").asLong())))));
        b.route("POST /api/generateRentalAgreement", 'A', this::rentalAgreement);
    }

    // ---- helpers shared with the seeds ----

    /** A complete profile: names, e-mail and (drivers) every document picture the registration asks for. */
    static ObjectNode profile(Store s, ObjectNode user, String firstName, String lastName) {
        user.put("firstName", firstName).put("lastName", lastName).put("profilePic", s.picture("profile"))
                .put("email", Normalizer.normalize(firstName + "." + lastName, Normalizer.Form.NFD).replaceAll("\\p{M}", "")
                        .replace('ı', 'i').replace(' ', '.').toLowerCase(Locale.ROOT) + "@example.com");
        if (user.get("type").asInt() == DRIVER)
            for (String doc : new String[]{"driverLicense", "criminalReport", "src", "psycho"}) user.put(doc, s.picture(doc));
        return user;
    }

    /** Fills a vehicle of the type with the first brand model of that type, the type's seat count and photos. */
    static ObjectNode vehicle(Backend b, ObjectNode v, int type, String plate) {
        JsonNode model = null;
        for (JsonNode m : b.s.brandModels) if (model == null && m.get("type").asInt() == type) model = m;
        for (String pic : new String[]{"frontPic", "backPic", "leftPic", "rightPic", "inPic", "vehicleLicense", "insurance", "b2d2"})
            v.put(pic, b.s.picture(pic));
        return v.put("type", type).put("plate", plate).put("seatCount", SEATS[type]).put("year", "2022").put("status", 0)
                .put("b2d2No", "B2-" + plate).put("_brandModel", model.get("id").asLong());
    }

    private ObjectNode need(String table, String id) {
        try {
            return s.need(table, Long.parseLong(id));
        } catch (NumberFormatException e) {
            throw new Backend.Fail("400", "bad id " + id);
        }
    }

    private static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("\\D", "");
    }

    /** A vehicle not stored yet (fill or the seeds store it). */
    static ObjectNode newVehicle() {
        ObjectNode v = Store.blank(Store.VEHICLE_FIELDS).put("status", 0);
        v.putNull("lat");
        v.putNull("lon");
        v.putArray("_properties");
        return v;
    }

    /** Checks the vehicle with the body's fields applied, then saves it (storing a new one). */
    private ObjectNode fill(ObjectNode v, JsonNode body) {
        ObjectNode c = v.deepCopy();
        copy(c, body, Store.VEHICLE_FIELDS);
        if (body.hasNonNull("brandModel")) {
            if (Store.byId(s.brandModels, body.get("brandModel").asLong()).isNull())
                throw new Backend.Fail("400", "Unknown brand/model");
            c.put("_brandModel", body.get("brandModel").asLong());
        }
        if (empty(c, "plate") || !c.hasNonNull("type") || !c.hasNonNull("_brandModel"))
            throw new Backend.Fail("400", "Plate, vehicle type and brand/model are required");
        int type = c.get("type").asInt();
        if (type < 0 || type > 3 || c.hasNonNull("seatCount") && c.get("seatCount").asInt() > SEATS[type])
            throw new Backend.Fail("400", "The seat count does not fit the vehicle type");
        v.setAll(c);
        return v.has("id") ? v : s.add(VEHICLE, v);
    }

    /** The caller's own vehicle, or (firm / firm driver) a vehicle of the firm. */
    private ObjectNode myVehicle(Backend.Req q, long id) {
        ObjectNode v = s.need(VEHICLE, id);
        Long firm = q.user().get("type").asInt() == FIRM ? (Long) q.uid() : Store.link(q.user(), "_firm");
        if (!is(v, "_owner", q.uid()) && !(firm != null && is(v, "_ownerFirm", firm)))
            throw new Backend.Fail("403", "This vehicle is not yours");
        return v;
    }

    private ObjectNode myDriver(Backend.Req q, long id) {
        ObjectNode d = s.need(USER, id);
        if (!is(d, "_firm", q.uid())) throw new Backend.Fail("403", "This driver is not in your firm");
        return d;
    }

    private ArrayNode firmVehicles(Long firm, boolean activeOnly) {
        return s.renderAll(VEHICLE, firm == null ? List.of() : s.all(VEHICLE, v -> is(v, "_ownerFirm", firm)
                && (!activeOnly || s.driverOf(v) != null)));
    }

    /** The list's ids, each checked against the reference list. */
    private static ArrayNode ids(JsonNode list, ArrayNode reference) {
        ArrayNode out = Store.M.createArrayNode();
        for (JsonNode id : list) {
            if (Store.byId(reference, id.asLong()).isNull()) throw new Backend.Fail("400", "Unknown id " + id);
            out.add(id.asLong());
        }
        return out;
    }

    private void delete(ObjectNode user) {
        long id = user.put("_deleted", true).get("id").asLong();
        s.tokens.values().removeIf(v -> v == id);
    }

    // ---- login ----

    private JsonNode login(Backend.Req q, int type) {
        String phone;
        try {
            phone = new String(Base64.getUrlDecoder().decode(q.str("phone").trim()), StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            phone = "";
        }
        if (!phone.matches("\\d{10,15}")) throw new Backend.Fail("400", "Invalid phone number");
        ObjectNode u = s.userByPhone(phone);
        if (u != null && u.get("type").asInt() != type)
            throw new Backend.Fail("400", "This number belongs to a " + (type == DRIVER ? "firm" : "driver") + " account");
        String code = String.format("%05d", random.nextInt(100_000));
        s.sms.put(phone, new String[]{code, String.valueOf(type), String.valueOf(System.currentTimeMillis())});
        s.sent.put(phone, code);
        // No SMS is sent. The code is only printed and kept in sent, where a real SMS login would
        // text it to the phone.
        System.out.println("[stand-in backend] SMS to +" + phone + ": " + code);
        return ok();
    }

    private JsonNode confirm(Backend.Req q, int type) {
        String phone = digits(q.str("phone"));
        String[] p = s.sms.get(phone);
        if (p == null || Integer.parseInt(p[1]) != type || System.currentTimeMillis() - Long.parseLong(p[2]) > SMS_VALID_MS
                || !p[0].equals(q.str("password")))
            throw new Backend.Fail("400", "The confirmation code is wrong or has expired");
        s.sms.remove(phone);
        ObjectNode u = s.userByPhone(phone);
        if (u == null) u = s.newUser(phone, type);
        return ok("token", s.issueToken(u.get("id").asLong()), "user", s.render(USER, u));
    }

    // ---- profile ----

    private JsonNode signup(Backend.Req q, String[] fields) {
        ObjectNode u = q.user();
        copy(u, q.body(), fields);
        if (empty(u, "firstName") || empty(u, "lastName") || u.get("type").asInt() == FIRM && empty(u, "firmName"))
            throw new Backend.Fail("400", "Name fields are required");
        if (b.autoApprove && u.get("status").asInt() == 3) u.put("status", 0);
        u.put("updateDate", System.currentTimeMillis());
        return ok("user", s.render(USER, u));
    }

    private JsonNode driverStatus(Backend.Req q, int status) {
        if (q.user().get("status").asInt() > 2) throw new Backend.Fail("400", "The account is not approved");
        q.user().put("status", status);
        b.broadcastVehicles();
        return ok();
    }

    private JsonNode updateLanguages(Backend.Req q) {
        long id = q.id("driver");
        ObjectNode d = id == q.uid() ? q.user() : myDriver(q, id);
        d.set("_languages", ids(q.body().path("languageList"), s.languages));
        return ok();
    }

    private JsonNode updateDriverInfo(Backend.Req q) {
        copy(q.user(), q.body(), "email", "identity", "firstName", "lastName", "iban", "ibanOwnerName", "profilePic", "src",
                "psycho", "driverLicense", "criminalReport", "travelAgency", "travelAgencyNo", "hesCode");
        ObjectNode v = s.ownVehicle(q.user());
        fill(v != null ? v : newVehicle().put("_owner", q.uid()), q.body());
        return ok("user", s.render(USER, q.user()));
    }

    private JsonNode setActiveVehicle(Backend.Req q) {
        q.user().put("_active", myVehicle(q, q.id("vehicle")).get("id").asLong());
        return ok();
    }

    private JsonNode firmDriver(Backend.Req q, ObjectNode d) {
        String phone = digits(q.str("phone"));
        ObjectNode holder = s.userByPhone(phone);
        if (d == null && phone.length() < 10) throw new Backend.Fail("400", "Invalid phone number");
        if (holder != null && holder != d) throw new Backend.Fail("400", "This phone number is already registered");
        if (d == null) d = s.newUser(phone, DRIVER).put("_firm", q.uid()).put("status", b.autoApprove ? 0 : 3);
        copy(d, q.body(), FIRM_DRIVER_FIELDS);
        if (!phone.isEmpty()) d.put("phone", phone);
        return ok("driver", s.render(USER, d));
    }

    private JsonNode userSettings(Backend.Req q) {
        ObjectNode u = q.user();
        if (u.get("type").asInt() == DRIVER) {
            int max = Integer.parseInt(s.settings.getOrDefault("MAX_CALL_DISTANCE", "50"));
            long distance = q.id("callDistance");
            if (distance < 1 || distance > max) throw new Backend.Fail("400", "The call distance must be 1-" + max + " km");
            u.put("callDistance", distance);
        }
        copy(u, q.body(), "offerNotifications", "campaignNotifications");
        return ok("user", s.render(USER, u));
    }

    private JsonNode deleteAccount(Backend.Req q) {
        long id = q.uid();
        s.all(VEHICLE, v -> is(v, "_owner", id) || is(v, "_ownerFirm", id)).forEach(v -> v.put("_deleted", true));
        delete(q.user());
        return ok();
    }

    private JsonNode updateSovos(Backend.Req q) {
        int status = q.body().path("status").asInt();
        if (status != 1 && status != 2) throw new Backend.Fail("400", "status must be 1 (not registered) or 2 (registered)");
        if (status == 2 && (empty(q.body(), "sovosUsername") || empty(q.body(), "sovosPassword")))
            throw new Backend.Fail("400", "Sovos user name and password are required");
        ObjectNode rec = Store.blank(SOVOS_FIELDS).put("userId", q.uid());
        copy(rec, q.body(), SOVOS_FIELDS);
        s.sovos.put(q.uid(), rec);
        return ok();
    }

    private JsonNode upload(Backend.Req q) throws Exception {
        MediaType type = MediaType.parse(String.valueOf(q.raw().getHeader("Content-Type")));
        String boundary = type == null ? null : type.parameter("boundary");
        if (boundary == null) throw new Backend.Fail("400", "multipart body expected");
        try (MultipartReader reader = new MultipartReader(q.raw().getBody().clone(), boundary)) {
            for (MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
                String disposition = String.valueOf(part.headers().get("Content-Disposition"));
                if (!disposition.contains("name=\"file\"")) continue;
                Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(disposition);
                String original = m.find() ? m.group(1).replaceAll("[^A-Za-z0-9._-]", "_") : "file";
                String name = UUID.randomUUID().toString().substring(0, 8) + "-" + original;
                byte[] bytes = part.body().readByteArray();
                if (ImageIO.read(new ByteArrayInputStream(bytes)) == null) throw new Backend.Fail("400", "The file is not an image");
                s.images.put(name, bytes);
                return ok("file", name);
            }
        }
        throw new Backend.Fail("400", "The part \"file\" is missing");
    }

    private JsonNode bank(Backend.Req q, String key) throws ParseException {
        SimpleDateFormat f = new SimpleDateFormat("ddMMyyyy");
        long from = q.query("fromDate") == null ? Long.MIN_VALUE : f.parse(q.query("fromDate")).getTime();
        long to = q.query("toDate") == null ? Long.MAX_VALUE : f.parse(q.query("toDate")).getTime() + 86_400_000L;
        List<ObjectNode> rows = s.all(Store.BANK, t -> is(t, key, q.uid()) && t.get("date").asLong() >= from && t.get("date").asLong() < to);
        rows.sort(Comparator.comparingLong((ObjectNode t) -> t.get("date").asLong()).reversed());
        return ok("bankTransactions", s.renderAll(Store.BANK, rows));
    }

    /** A token in the JWT layout naming the caller; Twilio's servers (a host that can't be had) never see it. */
    private String voiceToken(long user, String client) {
        Base64.Encoder e = Base64.getUrlEncoder().withoutPadding();
        long now = System.currentTimeMillis() / 1000;
        String payload = obj("identity", "user" + user, "client", client, "iat", now, "exp", now + 3600).toString();
        // The token is unsigned: the header says alg none and random bytes fill the signature
        // place, so nothing can verify it. A real Twilio access token is a JWT signed with HS256
        // using an API key secret.
        byte[] signature = new byte[16];
        random.nextBytes(signature);
        return e.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + e.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + "." + e.encodeToString(signature);
    }

    private JsonNode rentalAgreement(Backend.Req q) {
        ObjectNode u = q.user();
        boolean firm = u.get("type").asInt() == FIRM;
        ObjectNode owner = firm ? u : s.get(USER, Store.link(u, "_firm"));
        List<String> lines = Docs.lines("Date", Docs.date(System.currentTimeMillis()),
                "Lessor", owner == null ? u.path("firstName").asText() + " " + u.path("lastName").asText() : owner.path("firmName").asText(),
                "Lessor tax no", owner == null ? null : owner.path("taxId").asText(null),
                "Lessee", "Passenger transport platform", firm ? "Representative" : "Driver",
                u.path("firstName").asText() + " " + u.path("lastName").asText(), "Identity no", u.path("identity").asText(null),
                "Phone", "+" + u.path("phone").asText());
        List<ObjectNode> vehicles = firm ? s.all(VEHICLE, v -> is(v, "_ownerFirm", u.get("id").asLong()))
                : s.activeVehicle(u) == null ? List.of() : List.of(s.activeVehicle(u));
        for (ObjectNode v : vehicles) {
            JsonNode m = Store.byId(s.brandModels, Store.link(v, "_brandModel"));
            lines.add("Vehicle: " + v.path("plate").asText() + " " + m.path("brand").asText() + " " + m.path("model").asText()
                    + " (" + v.path("year").asText() + "), " + v.path("seatCount").asText() + " seats");
        }
        lines.add("The lessor rents the vehicles above with driver for trips booked through the platform.");
        String name = "rental-agreement-" + u.get("id").asLong() + "-" + System.currentTimeMillis() + ".pdf";
        s.pdfs.put(name, Docs.pdf("Vehicle rental agreement", lines));
        return ok("file", name);
    }
}
