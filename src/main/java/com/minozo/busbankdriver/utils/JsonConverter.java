package com.minozo.busbankdriver.utils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Jackson conversion for values kept as JSON text. A failed conversion is logged and gives null.
 */
public class JsonConverter {

    private static final String TAG = "JsonConverter";

    // Fields the stored or received JSON has beyond the model are ignored, as in ZuppyRestApiService.
    private static final ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return mapper.readValue(json, type);
        } catch (Exception e) {
            Logger.e(TAG, e);
            return null;
        }
    }

    public static <T> T fromJson(String json, TypeReference<T> type) {
        try {
            return mapper.readValue(json, type);
        } catch (Exception e) {
            Logger.e(TAG, e);
            return null;
        }
    }

    public static String toJson(Object value) {
        try {
            return mapper.writeValueAsString(value);
        } catch (Exception e) {
            Logger.e(TAG, e);
            return null;
        }
    }
}
