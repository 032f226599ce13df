/*
 * A single static mapper is built once, when the class loads, and both toJsonByteArray and
 * fromJsonByteArray use it. Both go through executing, so Jackson's IOException reaches callers as
 * UncheckedIOException. createObjectMapper gives callers a separate mapper with the same settings,
 * while getConfiguredObjectMapper returns the shared one.
 */
package io.zalsavan.rmf.base.client.utils.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The ObjectMapper the client uses: java.time support, dates as ISO text, nulls left out, unknown
 * properties ignored.
 */
public final class JsonUtils {
    private static final ObjectMapper OBJECT_MAPPER = createObjectMapper();

    private JsonUtils() {}

    /**
     * Each call returns a new mapper, so changing one doesn't touch the shared instance.
     */
    public static ObjectMapper createObjectMapper() {
        ObjectMapper mapper = new ObjectMapper();
        mapper.registerModule(new JavaTimeModule());
        // Null properties are left out of the output, so a null field and an absent one serialize
        // the same way.
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        mapper.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false);
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // Parsed date-times keep the offset written in the text: "2020-01-01T10:00+02:00" stays at
        // +02:00 and is not moved to the context time zone.
        mapper.configure(DeserializationFeature.ADJUST_DATES_TO_CONTEXT_TIME_ZONE, false);
        return mapper;
    }

    public static ObjectMapper getConfiguredObjectMapper() {
        return OBJECT_MAPPER;
    }

    public static byte[] toJsonByteArray(final Object value) {
        return executing(() -> OBJECT_MAPPER.writeValueAsBytes(value));
    }

    public static <T> T fromJsonByteArray(final byte[] content, final Class<T> type) {
        // Malformed JSON raises a Jackson exception, which is an IOException subclass, so
        // executing wraps it.
        return executing(() -> OBJECT_MAPPER.readValue(content, type));
    }

    /**
     * Runs the supplier and rethrows an IOException unchecked.
     */
    public static <T> T executing(final SupplierThrowingIOException<T> supplier) {
        try {
            return supplier.get();
        } catch (IOException e) {
            // Only IOException is wrapped; a runtime exception from the supplier passes through
            // unchanged.
            throw new UncheckedIOException(e);
        }
    }

    @FunctionalInterface
    public interface SupplierThrowingIOException<T> {
        /**
         * java.util.function.Supplier allows no checked exceptions, so this interface is what lets
         * lambdas that call Jackson's throwing methods fit executing.
         */
        T get() throws IOException;
    }
}
