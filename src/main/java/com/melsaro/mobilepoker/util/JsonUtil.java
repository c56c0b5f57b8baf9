package com.melsaro.mobilepoker.util;

import com.fasterxml.jackson.core.JsonProcessingException;

/**
 * Conversions through JsonObjectMapper that never throw: failures are logged and reported as null
 * (reading) or an empty string (writing).
 */
public final class JsonUtil {

    private static final String TAG = "JsonUtil";

    private JsonUtil() {
    }

    /**
     * Returns null for null or malformed text, or text that does not fit the class.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null) {
            return null;
        }
        try {
            return JsonObjectMapper.getInstance().readValue(json, type);
        } catch (Exception e) {
            PokerLog.e(TAG, "Cannot parse json to " + type.getSimpleName(), e);
            return null;
        }
    }

    public static String toJson(Object object) throws JsonProcessingException {
        return JsonObjectMapper.getInstance().writeValueAsString(object);
    }

    /**
     * Like toJson, but gives an empty string when the object cannot be written.
     */
    public static String toJsonSafe(Object object) {
        try {
            return toJson(object);
        } catch (JsonProcessingException e) {
            PokerLog.e(TAG, "Cannot convert object to json", e);
            return "";
        }
    }
}
