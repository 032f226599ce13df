/*
 * Formats a Duration as seconds with exactly two decimals, giving each thread its own
 * DecimalFormat so concurrent callers never use the same formatter instance.
 */
package com.urbanairship.util

import androidx.annotation.RestrictTo
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.time.Duration
import kotlin.time.DurationUnit

/**
 * Shared formatting helpers.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public object FormatterUtils {
    /**
     * DecimalFormat is not synchronized, hence one per thread; Locale.ROOT fixes '.' as the
     * separator, so 1500 ms gives "1.50" and 90 s gives "90.00" whatever the device locale.
     */
    private val secondsStringDecimalFormatter = object : ThreadLocal<DecimalFormat>() {
        override fun initialValue(): DecimalFormat =
            DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT))
    }

    /**
     * Formats seconds to 2 decimal places
     */
    public fun formatSeconds(duration: Duration): String =
        secondsStringDecimalFormatter.get()
            ?.format(duration.toDouble(DurationUnit.SECONDS))
            ?: throw IllegalStateException("DecimalFormat not available on this thread. This is unexpected.")
}
