// Stand-in backend (the app's real server can't be had): in-memory state, reference data and the JSON shapes the app reads.
package stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

final class Store {
    static final ObjectMapper M = new ObjectMapper();
    static final String USER = "user", VEHICLE = "vehicle", PASSENGER = "passenger", CALL = "call", TRIP = "trip",
            REQUEST = "request", OFFER = "offer", BANK = "bank", NOTE = "notification", UETDS = "uetds", COMMENT = "comment";
    static final int DRIVER = 1, FIRM = 2;
    static final String[] DRIVER_FIELDS = {"firstName", "lastName", "email", "identity", "profilePic", "driverLicense",
            "criminalReport", "src", "psycho", "iban", "ibanOwnerName", "hesCode", "travelAgency", "travelAgencyNo"};
    static final String[] FIRM_FIELDS = {"firstName", "lastName", "email", "profilePic", "firmName", "firmPhone", "address",
            "taxId", "taxDepartment", "b2d2", "b2d2No", "b2d2OwnerName", "iban", "ibanOwnerName", "travelAgency",
            "travelAgencyNo", "uetdsUsername", "uetdsPassword"};
    static final String[] VEHICLE_FIELDS = {"year", "plate", "seatCount", "type", "frontPic", "backPic", "leftPic", "rightPic",
            "inPic", "vehicleLicense", "b2d2", "insurance", "b2d2No", "b2d2OwnerName", "travelAgency", "travelAgencyNo"};
    /** Internal link key -> {JSON key, table}; render() replaces each link with the linked object. */
    private static final Map<String, String[]> LINKS = Map.of("_passenger", new String[]{"passenger", PASSENGER},
            "_driver", new String[]{"driver", USER}, "_driver2", new String[]{"driver2", USER},
            "_driver3", new String[]{"driver3", USER}, "_vehicle", new String[]{"vehicle", VEHICLE},
            "_firm", new String[]{"firm", USER}, "_call", new String[]{"vehicleCall", CALL},
            "_offer", new String[]{"offer", OFFER}, "_request", new String[]{"request", REQUEST},
            "_trip", new String[]{"trip", TRIP});

    private final Map<String, Map<Long, ObjectNode>> tables = new HashMap<>();
    private long seq = 1000;
    final Map<String, String> settings = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, String[]> sms = new HashMap<>();
    final Map<String, String> sent = new HashMap<>();
    final Map<String, byte[]> images = new ConcurrentHashMap<>(), pdfs = new ConcurrentHashMap<>();
    final Map<Long, Set<Long>> hidden = new HashMap<>();
    final Map<Long, ObjectNode> sovos = new HashMap<>();
    final List<ObjectNode> feedback = new ArrayList<>();
    final ArrayNode brandModels = M.createArrayNode(), properties = M.createArrayNode(), languages = M.createArrayNode();

    Store() {
        String[][] models = {{"Mercedes-Benz", "Vito", "0", "6"}, {"Volkswagen", "Caravelle", "0", "6"}, {"Ford", "Tourneo Custom", "0", "5"},
                {"Mercedes-Benz", "Sprinter", "1", "12"}, {"Iveco", "Daily", "1", "10"}, {"Otokar", "Sultan", "2", "20"},
                {"Isuzu", "Novo", "2", "18"}, {"Temsa", "Prestij", "2", "20"}, {"Mercedes-Benz", "Travego", "3", "45"},
                {"Neoplan", "Tourliner", "3", "50"}, {"Temsa", "Safir", "3", "45"}};
        for (int i = 0; i < models.length; i++)
            brandModels.add(obj("id", i + 1L, "brand", models[i][0], "model", models[i][1], "type", Integer.parseInt(models[i][2]),
                    "baggageCount", Integer.parseInt(models[i][3])));
        String[] props = {"Wi-Fi", "Klima", "USB şarj", "TV", "Buzdolabı", "Yatar koltuk", "Engelli erişimi", "Tuvalet"};
        for (int i = 0; i < props.length; i++) properties.add(obj("id", i + 1L, "name", props[i]));
        String[] langs = {"Türkçe", "English", "Deutsch", "Русский", "العربية", "Français"};
        for (int i = 0; i < langs.length; i++) languages.add(obj("id", i + 1L, "name", langs[i]));
    }

    // ---- JSON helpers ----

    static ObjectNode obj(Object... kv) {
        ObjectNode n = M.createObjectNode();
        for (int i = 0; i < kv.length; i += 2)
            n.set((String) kv[i], kv[i + 1] instanceof JsonNode j ? j : M.valueToTree(kv[i + 1]));
        return n;
    }

    static ObjectNode envelope(String status, String message, JsonNode data) {
        return obj("status", status, "detailMessage", message, "data", data);
    }

    static ObjectNode ok(Object... kv) {
        return envelope("200", null, obj(kv));
    }

    /** Copies the named fields present in src onto dst (a JSON null clears the field). */
    static void copy(ObjectNode dst, JsonNode src, String... fields) {
        for (String f : fields) if (src.has(f)) dst.set(f, src.get(f));
    }

    static ObjectNode blank(String... fields) {
        ObjectNode n = M.createObjectNode();
        for (String f : fields) n.putNull(f);
        return n;
    }

    static Long link(ObjectNode n, String key) {
        JsonNode v = n.get(key);
        return v == null || v.isNull() ? null : v.asLong();
    }

    static boolean empty(JsonNode n, String key) {
        JsonNode v = n.get(key);
        return v == null || v.isNull() || v.asText().isBlank();
    }

    // ---- tables ----

    ObjectNode add(String table, ObjectNode n) {
        n.put("id", ++seq);
        tables.computeIfAbsent(table, k -> new LinkedHashMap<>()).put(seq, n);
        return n;
    }

    /** Also a deleted entity (trips keep showing a deleted driver). */
    ObjectNode raw(String table, Long id) {
        return id == null ? null : tables.getOrDefault(table, Map.of()).get(id);
    }

    /** The live entity, or null when absent or deleted. */
    ObjectNode get(String table, Long id) {
        ObjectNode n = raw(table, id);
        return n == null || n.path("_deleted").asBoolean() ? null : n;
    }

    ObjectNode need(String table, long id) {
        ObjectNode n = get(table, id);
        if (n == null) throw new Backend.Fail("404", table + " " + id + " not found");
        return n;
    }

    List<ObjectNode> all(String table, Predicate<ObjectNode> p) {
        return tables.getOrDefault(table, Map.of()).values().stream()
                .filter(n -> !n.path("_deleted").asBoolean() && p.test(n)).collect(Collectors.toList());
    }

    static boolean is(ObjectNode n, String key, long id) {
        Long v = link(n, key);
        return v != null && v == id;
    }

    Set<Long> hiddenFor(long user) {
        return hidden.computeIfAbsent(user, k -> new HashSet<>());
    }

    /** Stores a generated PNG (a coloured card) as an uploaded image, for seeded photos and documents; returns its name. */
    String picture(String label) {
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((label.hashCode() & 0xff) / 255f, 0.5f, 0.8f)));
        g.fillRect(0, 0, 160, 120);
        g.setColor(Color.WHITE);
        g.fillRoundRect(30, 40, 100, 40, 12, 12);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String name = label + "-" + (images.size() + 1) + ".png";
        images.put(name, out.toByteArray());
        return name;
    }

    // ---- users ----

    ObjectNode userByPhone(String phone) {
        return all(USER, u -> phone.equals(u.path("phone").asText())).stream().findFirst().orElse(null);
    }

    ObjectNode newUser(String phone, int type) {
        if (userByPhone(phone) != null) throw new Backend.Fail("400", "This phone number is already registered");
        ObjectNode u = blank(type == FIRM ? FIRM_FIELDS : DRIVER_FIELDS);
        long now = System.currentTimeMillis();
        u.put("phone", phone);
        u.put("type", type);
        u.put("status", 3);
        u.putNull("callDistance");
        if (type == DRIVER) u.put("callDistance", Math.min(20, Integer.parseInt(settings.getOrDefault("MAX_CALL_DISTANCE", "20"))));
        u.put("offerNotifications", true);
        u.put("campaignNotifications", true);
        u.put("totalRate", 0);
        u.put("rateCount", 0);
        u.put("balance", 0);
        u.put("creationDate", now);
        u.put("updateDate", now);
        u.set("_languages", M.createArrayNode());
        return add(USER, u);
    }

    String issueToken(long userId) {
        String t = java.util.UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, userId);
        return t;
    }

    /** The vehicle a driver drives now: the chosen active one, else the own one. */
    ObjectNode activeVehicle(ObjectNode driver) {
        ObjectNode v = get(VEHICLE, link(driver, "_active"));
        return v != null ? v : ownVehicle(driver);
    }

    ObjectNode ownVehicle(ObjectNode driver) {
        long id = driver.get("id").asLong();
        return all(VEHICLE, v -> is(v, "_owner", id)).stream().findFirst().orElse(null);
    }

    ObjectNode driverOf(ObjectNode vehicle) {
        ObjectNode d = get(USER, link(vehicle, "_owner"));
        if (d != null) return d;
        long id = vehicle.get("id").asLong();
        return all(USER, u -> is(u, "_active", id)).stream().findFirst().orElse(null);
    }

    // ---- rendering ----

    JsonNode render(String table, ObjectNode n) {
        if (n == null) return M.nullNode();
        ObjectNode out = M.createObjectNode();
        for (Iterator<Map.Entry<String, JsonNode>> it = n.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            String[] l = LINKS.get(e.getKey());
            if (!e.getKey().startsWith("_")) out.set(e.getKey(), e.getValue().deepCopy());
            else if (l != null) out.set(l[0], render(l[1], raw(l[1], link(n, e.getKey()))));
        }
        switch (table) {
            case USER -> {
                if (n.path("type").asInt() == DRIVER) {
                    JsonNode firm = out.path("firm");
                    out.set("firmName", firm.isObject() ? firm.get("firmName") : M.nullNode());
                    if (firm.isObject()) ((ObjectNode) firm).remove(List.of("uetdsUsername", "uetdsPassword"));
                    ArrayNode langs = out.putArray("languages");
                    for (JsonNode id : n.path("_languages"))
                        for (JsonNode l : languages) if (l.get("id").asLong() == id.asLong()) langs.add(l);
                }
            }
            case VEHICLE -> {
                out.set("brandModel", byId(brandModels, link(n, "_brandModel")));
                out.set("driver", render(USER, driverOf(n)));
                ArrayNode props = out.putArray("carProperties");
                for (JsonNode id : n.path("_properties"))
                    for (JsonNode p : properties) if (p.get("id").asLong() == id.asLong()) props.add(p);
            }
            default -> { }
        }
        return out;
    }

    ArrayNode renderAll(String table, List<ObjectNode> list) {
        ArrayNode a = M.createArrayNode();
        list.forEach(n -> a.add(render(table, n)));
        return a;
    }

    static JsonNode byId(ArrayNode list, Long id) {
        for (JsonNode n : list) if (id != null && n.get("id").asLong() == id) return n;
        return M.nullNode();
    }
}
