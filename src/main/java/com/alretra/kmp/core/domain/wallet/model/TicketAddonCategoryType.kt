/*
 * Pairs each add-on category with the exact string it is stored under, and looks a category up
 * from such a string.
 */
package com.alretra.kmp.core.domain.wallet.model

/**
 * فئات التذاكر الإضافية
 */
enum class TicketAddonCategoryType(val category: String) {

    SP_PARKING("SPParking"),
    SP_MEAL("SPMeal"),
    MEAL("Meal"),
    SP_FAST_LANE("SPFastLane"),
    FAST_LANE("FastLane"),
    SP_DRINKS("SPDrinks"),
    EXPERIENCE("Experience"),
    CABANA("Cabana"),
    PHOTO("Photo"),
    RENTAL("Rental"),
    SP_PHOTO("SPPhoto"),
    PARKING("Parking"),
    DRINKS("Drinks"),
    DNS("DNS"),
    FRIGHT_LANE("FrightLane"),
    OTHER("Other"),
    SP_APP("SPAPP"),
    SP_LOCKER("SPLocker"),
    SUFL("SUFL"),
    DEFAULT("Default"),
    SP_HAUNT_ATTRACTIONS("SPHauntAttractions"),
    SP_HAUNT_EXPRESS("SPHauntExpress");

    companion object {
        /**
         * Scans the entries in order for an exact, case-sensitive match: "SPMeal" gives SP_MEAL,
         * while "spmeal" or an unknown string gives null.
         */
        fun findByCategory(category: String): TicketAddonCategoryType? {
            return entries.find { it.category == category }
        }
    }
}
