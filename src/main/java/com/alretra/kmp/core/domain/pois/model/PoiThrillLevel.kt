/*
 * Thrill levels with codes 1 to 5, plus UNKNOWN (-1) as the fallback.
 */
package com.alretra.kmp.core.domain.pois.model

enum class PoiThrillLevel(val value: Int) {
    LOW(1),
    MILD(2),
    MODERATE(3),
    HIGH(4),
    AGGRESSIVE(5),

    UNKNOWN(-1);

    companion object {
        /**
         * A null code, or any code outside 1..5, yields UNKNOWN.
         */
        fun fromValue(value: Int?): PoiThrillLevel =
            entries.find { it.value == value } ?: UNKNOWN
    }
}
