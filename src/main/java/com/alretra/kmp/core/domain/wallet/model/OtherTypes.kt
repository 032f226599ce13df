/*
 * Maps string type codes to enum entries and sorts the three haunt codes from all the others; both
 * lookups compare the exact stored string.
 */
package com.alretra.kmp.core.domain.wallet.model

enum class OtherTypes(val type: String) {
    SINGLE_HAUNT_ATTRACTIONS("SingleHauntAttractions"),
    CONJURING("Conjuring"),
    SINGLE_HAUNT_ATTRACTIONS_EXPRESS("SingleHauntAttractionsExpress"),
    CABANA("Cabana"),
    DRINKS("Drinks"),
    EXPERIENCE("Experience"),
    FASTLANE("FastLane"),
    FRIGHTLANE("FrightLane"),
    MEAL("Meal"),
    OTHER("Other"),
    PARKING("Parking"),
    PHOTO("Photo"),
    RENTAL("Rental");

    companion object {
        /**
         * Returns null when no entry's type matches exactly; for example, "cabana" fails because
         * the comparison is case-sensitive.
         */
        fun findByType(type: String): OtherTypes? {
            return entries.find { it.type == type }
        }

        /**
         * Works on raw strings rather than entries, so an unknown code such as "Foo" counts as not
         * a haunt type.
         */
        fun isNotHauntType(type: String): Boolean {
            return type !in listOf(
                SINGLE_HAUNT_ATTRACTIONS.type,
                CONJURING.type,
                SINGLE_HAUNT_ATTRACTIONS_EXPRESS.type
            )
        }
    }
}
