/*
 * Holds one row of a points-of-interest table as an immutable data class. The nested Adapter
 * carries the column adapters that convert between Kotlin Int values and the stored Long values
 * for the integer columns.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.ColumnAdapter

/**
 * Text fields such as location, events, mediaGallery and diningPlans are kept as single strings,
 * and this class does not parse them. Nullable properties mirror columns that may hold null.
 */
data class Pois(
    val parkId: Int,
    val venueId: Int,
    val category: Int,
    val poiId: Int,
    val fimsId: String,
    val uuid: String?,
    val name: String,
    val isActive: Boolean,
    val isMobile: Boolean,
    val description: String?,
    val type: String,
    val waterRide: Boolean?,
    val height: String,
    val area: String,
    val thrillLevel: Int?,
    val location: String,
    val fastPass: String,
    val parkModes: String,
    val events: String,
    val image: String?,
    val moreInfoButton: String,
    val landmark: String?,
    val mediaGallery: String,
    val menu: String?,
    val showType: String,
    val audience: String,
    val iconPOI: String?,
    val isAcceptDiningPlan: Boolean?,
    val isMobileOrderEligible: Boolean?,
    val isTastingLocation: Boolean?,
    val seating: String,
    val dietary: String,
    val foodTypes: String,
    val enableCardLink: Boolean?,
    val usage: String,
    val oneShotLink: String,
    val isExtraCost: Boolean,
    val sponsor: String,
    val eventDates: String,
    val poiSubcategory: String,
    val imageSource: String?,
    val diningPlans: String,
    val waitTimeEnabled: Boolean?,
    val overrideText: String?,
) {
    /**
     * Only these five Int columns need an adapter, and each stores a Long. thrillLevel is nullable
     * in the row while its adapter takes a non-null Int, so a null thrillLevel is not passed
     * through it.
     */
    class Adapter(
        val parkIdAdapter: ColumnAdapter<Int, Long>,
        val venueIdAdapter: ColumnAdapter<Int, Long>,
        val categoryAdapter: ColumnAdapter<Int, Long>,
        val poiIdAdapter: ColumnAdapter<Int, Long>,
        val thrillLevelAdapter: ColumnAdapter<Int, Long>,
    )
}
