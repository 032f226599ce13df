/*
 * Combines two values as a BiFunction, with the code fixed at construction choosing the step:
 * LocalizedString helpers, building a Duration, moving date-time values into a zone, or wrapping
 * an indexed IOException.
 */
package com.fenravik.api.models.common;

import com.fasterxml.jackson.datatype.jsr310.deser.InstantDeserializer;

import java.io.IOException;
import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.Temporal;
import java.util.Locale;
import java.util.function.BiFunction;

import org.apache.commons.io.IOIndexedException;

public final class f implements BiFunction {
    public final int a;

    public f(int i) {
        this.a = i;
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object first, Object second) {
        switch (this.a) {
            case 0:
                // Both LocalizedString cases receive the Locale first and the String second, and
                // pass them on in the other order.
                return LocalizedString.n((String) second, (Locale) first);
            case 1:
                return LocalizedString.a((String) second, (Locale) first);
            case 2:
                // Whole seconds plus a nano adjustment, e.g. 5L and 500000000 give PT5.5S.
                return Duration.ofSeconds(((Long) first).longValue(), ((Integer) second).intValue());
            case 3:
                return InstantDeserializer.g((Temporal) first, (ZoneId) second);
            case 4:
                return ((ZonedDateTime) first).withZoneSameInstant((ZoneId) second);
            case 5:
                return InstantDeserializer.a((OffsetDateTime) first, (ZoneId) second);
            default:
                int intValue = ((Integer) first).intValue();
                IOException exception = (IOException) second;
                // A null exception prints "Null" for both type and message; index 1234 with an
                // IOException "disk" gives "IOException #1,234: disk" where the default locale
                // groups digits with commas.
                return new IOIndexedException(String.format("%s #%,d: %s", exception == null ? "Null" : exception.getClass().getSimpleName(), Integer.valueOf(intValue), exception != null ? exception.getMessage() : "Null"), exception);
        }
    }
}
