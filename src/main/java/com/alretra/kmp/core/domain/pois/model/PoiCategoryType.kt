/*
 * Maps integer category codes to enum entries; the codes are not in declaration order, so lookup
 * searches by value rather than by position.
 */
package com.alretra.kmp.core.domain.pois.model

enum class PoiCategoryType(val value: Int) {
    RIDE(1),
    SHOW(2),
    MAZE(3),
    DINING(4),
    RESTROOM(5),
    SHOP(6),
    GUEST_SERVICE(7),
    PARKING(8),
    CABANA(9),
    SIGNATURE_EVENT(99),

    HAUNT(27),
    PEANUT(28),
    WINTERFEST(26),

    GAME(10),
    UNKNOWN(-1);

    companion object {
        /**
         * A null or unmatched code, such as 42, falls back to UNKNOWN.
         */
        fun fromValue(value: Int?): PoiCategoryType =
            entries.find { it.value == value } ?: UNKNOWN
    }
}
