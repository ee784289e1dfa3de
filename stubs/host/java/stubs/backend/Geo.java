// Stand-in backend (the app's real server can't be had): the place/route/address lookups it proxies instead of
// Google's services (a host that can't be had), worked out from a small place list and straight-line geometry.
package stubs.backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class Geo {
    record Place(String id, String name, String county, String city, double lat, double lng) {
        String secondary() {
            return county + "/" + city + ", Türkiye";
        }
    }

    static final List<Place> PLACES = List.of(
            new Place("pl-kizilay", "Kızılay Meydanı", "Çankaya", "Ankara", 39.92077, 32.85411),
            new Place("pl-ulus", "Ulus Meydanı", "Altındağ", "Ankara", 39.94170, 32.85470),
            new Place("pl-asti", "AŞTİ Otogarı", "Yenimahalle", "Ankara", 39.91860, 32.81140),
            new Place("pl-esenboga", "Esenboğa Havalimanı", "Çubuk", "Ankara", 40.12810, 32.99510),
            new Place("pl-taksim", "Taksim Meydanı", "Beyoğlu", "İstanbul", 41.03690, 28.98500),
            new Place("pl-sultanahmet", "Sultanahmet Meydanı", "Fatih", "İstanbul", 41.00560, 28.97690),
            new Place("pl-kadikoy", "Kadıköy İskelesi", "Kadıköy", "İstanbul", 40.99170, 29.02310),
            new Place("pl-ist-airport", "İstanbul Havalimanı", "Arnavutköy", "İstanbul", 41.27530, 28.75190),
            new Place("pl-saw", "Sabiha Gökçen Havalimanı", "Pendik", "İstanbul", 40.89860, 29.30920),
            new Place("pl-konak", "Konak Meydanı", "Konak", "İzmir", 38.41890, 27.12870),
            new Place("pl-adb", "Adnan Menderes Havalimanı", "Gaziemir", "İzmir", 38.29240, 27.15700),
            new Place("pl-ayt", "Antalya Havalimanı", "Muratpaşa", "Antalya", 36.89870, 30.80050),
            new Place("pl-kaleici", "Kaleiçi", "Muratpaşa", "Antalya", 36.88410, 30.70560),
            new Place("pl-goreme", "Göreme Açık Hava Müzesi", "Göreme", "Nevşehir", 38.64020, 34.84530),
            new Place("pl-bursa", "Bursa Ulu Camii", "Osmangazi", "Bursa", 40.18410, 29.06180));
    static final double SPEED_MPS = 50 / 3.6;

    static double meters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static Place nearest(double lat, double lon) {
        return PLACES.stream().min(Comparator.comparingDouble(p -> meters(lat, lon, p.lat, p.lng))).orElseThrow();
    }

    static Place place(String id) {
        return PLACES.stream().filter(p -> p.id.equals(id)).findFirst().orElse(null);
    }

    /** "<nearest place>[ <km> km], <county>/<city>, Turkey" – the last two parts are what Helper.shortAddress keeps. */
    static String address(double lat, double lon) {
        Place p = nearest(lat, lon);
        double d = meters(lat, lon, p.lat, p.lng);
        String near = d < 150 ? p.name : String.format(Locale.US, "%s %.1f km", p.name, d / 1000);
        return near + ", " + p.county + "/" + p.city + ", Turkey";
    }

    static List<Place> search(String text, Double lat, Double lon) {
        String q = fold(text == null ? "" : text.trim());
        List<Place> hits = new ArrayList<>();
        for (Place p : PLACES) if (!q.isEmpty() && fold(p.name + " " + p.county + " " + p.city).contains(q)) hits.add(p);
        if (lat != null && lon != null) hits.sort(Comparator.comparingDouble(p -> meters(lat, lon, p.lat, p.lng)));
        return hits.subList(0, Math.min(5, hits.size()));
    }

    private static String fold(String s) {
        return s.toLowerCase(Locale.forLanguageTag("tr")).replace('ı', 'i').replace('ş', 's').replace('ğ', 'g')
                .replace('ü', 'u').replace('ö', 'o').replace('ç', 'c');
    }

    /** Absolute points in millionths of a degree, zigzag-signed, 5-bit chunks + 63: what Helper.decodePolyline reads. */
    static String encode(List<double[]> points) {
        StringBuilder sb = new StringBuilder();
        for (double[] p : points)
            for (double c : p) {
                // Unlike Google's encoded polyline format, which stores each point as a delta from
                // the previous one at 1e5 precision, this writes every coordinate as an absolute
                // value at 1e6 precision, so standard polyline decoders misread the result.
                long v = Math.round(c * 1E6);
                v = v < 0 ? ~(v << 1) : v << 1;
                for (; v >= 0x20; v >>= 5) sb.append((char) ((0x20 | (v & 0x1f)) + 63));
                sb.append((char) (v + 63));
            }
        return sb.toString();
    }

    static List<double[]> decode(String path) {
        List<double[]> out = new ArrayList<>();
        int i = 0;
        try {
            while (path != null && i < path.length()) {
                double[] p = new double[2];
                for (int k = 0; k < 2; k++) {
                    int result = 0, shift = 0, b;
                    do {
                        b = path.charAt(i++) - 63;
                        result |= (b & 0x1f) << shift;
                        shift += 5;
                    } while (b >= 0x20);
                    p[k] = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1)) / 1E6;
                }
                out.add(p);
            }
        } catch (StringIndexOutOfBoundsException e) {
            return out;
        }
        return out;
    }

    /** Length in metres of start -> path points -> end (a null end ends at the last point). */
    static long pathLength(double sLat, double sLon, List<double[]> path, Double eLat, Double eLon) {
        List<double[]> pts = new ArrayList<>();
        pts.add(new double[]{sLat, sLon});
        pts.addAll(path);
        if (eLat != null && eLon != null) pts.add(new double[]{eLat, eLon});
        double sum = 0;
        for (int i = 1; i < pts.size(); i++) sum += meters(pts.get(i - 1)[0], pts.get(i - 1)[1], pts.get(i)[0], pts.get(i)[1]);
        return Math.round(sum);
    }

    static ObjectNode latLng(double lat, double lng) {
        return Store.obj("lat", lat, "lng", lng);
    }

    /** A straight route: one interpolated point per started km (2..50 points), duration at SPEED_MPS. */
    static ObjectNode route(double sLat, double sLon, double eLat, double eLon) {
        long distance = Math.round(meters(sLat, sLon, eLat, eLon));
        long duration = Math.round(distance / SPEED_MPS);
        int n = (int) Math.max(1, Math.min(49, distance / 1000 + 1));
        List<double[]> pts = new ArrayList<>();
        for (int i = 0; i <= n; i++) pts.add(new double[]{sLat + (eLat - sLat) * i / n, sLon + (eLon - sLon) * i / n});
        long min = Math.max(1, Math.round(duration / 60.0));
        String text = min < 60 ? min + " min" : (min / 60) + " h " + (min % 60) + " min";
        return Store.obj("distance", distance, "duration", duration, "durationText", text,
                "start", latLng(sLat, sLon), "end", latLng(eLat, eLon),
                "northEast", latLng(Math.max(sLat, eLat), Math.max(sLon, eLon)),
                "southWest", latLng(Math.min(sLat, eLat), Math.min(sLon, eLon)),
                "points", encode(pts), "startAddress", address(sLat, sLon), "endAddress", address(eLat, eLon));
    }
}
