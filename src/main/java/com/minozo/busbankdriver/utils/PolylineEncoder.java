package com.minozo.busbankdriver.utils;

import android.location.Location;

/**
 * Encodes a location as one point of the trip path, in the form Helper.decodePolyline reads: the
 * absolute latitude and longitude in millionths of a degree, each zigzag-signed and written as
 * 5-bit chunks (character = chunk + 63, 0x20 set while more chunks follow). Encoded points can be
 * concatenated.
 */
public class PolylineEncoder {

    public static String encodeLocation(Location location) {
        StringBuilder result = new StringBuilder();
        encodeValue(Math.round(location.getLatitude() * 1E6), result);
        encodeValue(Math.round(location.getLongitude() * 1E6), result);
        return result.toString();
    }

    private static void encodeValue(long value, StringBuilder result) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            result.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        result.append((char) (v + 63));
    }
}
