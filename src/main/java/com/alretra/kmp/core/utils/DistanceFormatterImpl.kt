package com.alretra.kmp.core.utils

object DistanceFormatterImpl : DistanceFormatter {
    /**
     * priority ranks units within one system only: METER and FEET share 0, KILOMETER and MILE
     * share 1.
     */
    enum class DistanceUnit(val symbol: String, val priority: Int) {
        METER(
            symbol = "METERS",  // m
            priority = 0, // Smallest metric unit
        ),
        KILOMETER(
            symbol = "KILOMETERS", // km
            priority = 1, // Next smallest
        ),
        FEET(
            symbol = "FEET", // ft
            priority = 0, // Smallest imperial unit
        ),
        MILE(
            symbol = "MILES", // mi
            priority = 1, // Largest unit
        ),
    }

    /**
     * Truncates toward zero rather than rounding: 2.37 and 2.39 both give 2.3; -2.37 gives -2.3.
     */
    fun roundToOneDecimal(value: Double): Double {
        val factor = 1.0 * 10
        return (value * factor).toLong() / factor
    }
}
