package com.melsaro.mobilepoker.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

/**
 * The one Jackson mapper of the app. Keys the client does not know are skipped, so the server can
 * add fields without breaking older clients.
 */
public final class JsonObjectMapper {

    private static final ObjectMapper INSTANCE = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);

    private JsonObjectMapper() {
    }

    public static ObjectMapper getInstance() {
        return INSTANCE;
    }
}
