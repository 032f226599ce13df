/*
 * Turns Java values into ConstantExpression text for search filters. Strings, identifiers,
 * currency codes, dates and times are wrapped in double quotes, and booleans and numbers are
 * written without quotes. Quoted text taken from strings, ids and currency codes passes through
 * escape first, so embedded quotes and backslashes keep their meaning.
 */
package com.fenravik.api.search.products;

import com.fenravik.api.models.Identifiable;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;

import javax.money.CurrencyUnit;

public class TermFormatter {
    /**
     * Prints an instant in ISO form with exactly three fractional-second digits, ending in Z.
     */
    private static final DateTimeFormatter FORMATTER = new DateTimeFormatterBuilder().appendInstant(3).toFormatter();

    public static ConstantExpression format(Boolean value) {
        // %b writes true or false, and a null Boolean also prints false.
        return ConstantExpression.of(String.format("%b", value));
    }
    public static ConstantExpression format(LocalDate value) {
        return ConstantExpression.of("\"" + value.format(DateTimeFormatter.ISO_LOCAL_DATE) + "\"");
    }
    public static ConstantExpression format(ZonedDateTime value) {
        // The value is moved to UTC before it is formatted.
        return ConstantExpression.of("\"" + FORMATTER.format(value.withZoneSameInstant(ZoneOffset.UTC)) + "\"");
    }
    public static ConstantExpression format(Double value) {
        // Uses Double.toString, so 1 prints as 1.0 and very large or small values use E notation.
        return ConstantExpression.of(value.toString());
    }
    public static ConstantExpression format(Long value) {
        return ConstantExpression.of(String.format("%d", value));
    }
    public static ConstantExpression format(String value) {
        return ConstantExpression.of("\"" + TermFormatter.escape(value) + "\"");
    }
    public static ConstantExpression format(LocalTime value) {
        return ConstantExpression.of("\"" + value.format(DateTimeFormatter.ISO_LOCAL_TIME) + "\"");
    }

    public static <T> FilterExpression format(Identifiable<T> value) {
        return ConstantExpression.of("\"" + TermFormatter.escape(value.getId()) + "\"");
    }

    public static FilterExpression format (CurrencyUnit value) {
        return ConstantExpression.of("\"" + TermFormatter.escape(value.getCurrencyCode()) + "\"");
    }

    // Backslashes are escaped first so that a trailing backslash cannot unescape the closing quote.
    public static String escape(String value) {
        // For example, the input say "hi" becomes say \"hi\", and each single backslash becomes
        // two.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
