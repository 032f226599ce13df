/*
 * Builds the parameter-binding callback for inserting one POI row. The object is itself a function
 * of SqlPreparedStatement: its properties hold one value per parameter, and invoke writes them
 * into zero-based slots 0 through 43, one slot per property. The four Int ids go through adapters
 * taken from queries.poisAdapter, while strings and Booleans are bound directly, with null
 * becoming SQL NULL.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Binds the values of a POI row to the parameters of a prepared statement.
 */
class PoiInsertBinder(
    val queries: PoiDbModelQueries,
    val parkId: Int,
    val venueId: Int,
    val category: Int,
    val poiId: Int,
    val fimsId: String?,
    val uuid: String?,
    val name: String?,
    val isActive: Boolean,
    val isMobile: Boolean,
    val description: String?,
    val type: String?,
    val waterRide: Boolean?,
    val height: String?,
    val area: String?,
    val thrillLevel: Int?,
    val location: String?,
    val fastPass: String?,
    val parkModes: String?,
    val events: String?,
    val image: String?,
    val moreInfoButton: String?,
    val landmark: String?,
    val mediaGallery: String?,
    val menu: String?,
    val showType: String?,
    val audience: String?,
    val iconPOI: String?,
    val isAcceptDiningPlan: Boolean?,
    val isMobileOrderEligible: Boolean?,
    val isTastingLocation: Boolean?,
    val seating: String?,
    val dietary: String?,
    val foodTypes: String?,
    val enableCardLink: Boolean?,
    val usage: String?,
    val oneShotLink: String?,
    val isExtraCost: Boolean,
    val sponsor: String?,
    val eventDates: String?,
    val poiSubcategory: String?,
    val imageSource: String?,
    val diningPlans: String?,
    val waitTimeEnabled: Boolean?,
    val overrideText: String?,
) : (SqlPreparedStatement) -> Unit {
  /**
   * Each slot is written exactly once. The index alone decides which placeholder receives a value,
   * so swapping two lines silently stores values in the wrong columns without any type error.
   */
  override fun invoke(statement: SqlPreparedStatement) {
    // parkId, venueId, category and poiId are non-null, so their adapters are always called and
    // these four slots never receive NULL.
    statement.bindLong(0, queries.poisAdapter.parkIdAdapter.encode(parkId))
    statement.bindLong(1, queries.poisAdapter.venueIdAdapter.encode(venueId))
    statement.bindLong(2, queries.poisAdapter.categoryAdapter.encode(category))
    statement.bindLong(3, queries.poisAdapter.poiIdAdapter.encode(poiId))
    // bindString takes a nullable String, so a null fimsId, uuid or name is stored as SQL NULL
    // rather than an empty string.
    statement.bindString(4, fimsId)
    statement.bindString(5, uuid)
    statement.bindString(6, name)
    // isActive, isMobile and isExtraCost are non-null, so this binder never writes NULL to their
    // columns. The nullable Boolean fields can.
    statement.bindBoolean(7, isActive)
    statement.bindBoolean(8, isMobile)
    statement.bindString(9, description)
    statement.bindString(10, type)
    // waterRide is a nullable Boolean, so null binds NULL here, unlike isActive and isMobile.
    statement.bindBoolean(11, waterRide)
    statement.bindString(12, height)
    statement.bindString(13, area)
    // A null thrillLevel binds SQL NULL and is never passed to the adapter. A non-null one is
    // encoded, then widened to Long.
    statement.bindLong(14, thrillLevel?.let { queries.poisAdapter.thrillLevelAdapter.encode(it).toLong() })
    // From this slot to the end, slot numbers still match the order of the constructor properties,
    // for example location at 15 and overrideText at 43.
    statement.bindString(15, location)
    statement.bindString(16, fastPass)
    statement.bindString(17, parkModes)
    statement.bindString(18, events)
    statement.bindString(19, image)
    statement.bindString(20, moreInfoButton)
    statement.bindString(21, landmark)
    statement.bindString(22, mediaGallery)
    statement.bindString(23, menu)
    statement.bindString(24, showType)
    statement.bindString(25, audience)
    statement.bindString(26, iconPOI)
    statement.bindBoolean(27, isAcceptDiningPlan)
    statement.bindBoolean(28, isMobileOrderEligible)
    statement.bindBoolean(29, isTastingLocation)
    statement.bindString(30, seating)
    statement.bindString(31, dietary)
    statement.bindString(32, foodTypes)
    statement.bindBoolean(33, enableCardLink)
    statement.bindString(34, usage)
    statement.bindString(35, oneShotLink)
    statement.bindBoolean(36, isExtraCost)
    statement.bindString(37, sponsor)
    statement.bindString(38, eventDates)
    statement.bindString(39, poiSubcategory)
    statement.bindString(40, imageSource)
    statement.bindString(41, diningPlans)
    // A null waitTimeEnabled binds NULL rather than false, so readers must handle three states.
    statement.bindBoolean(42, waitTimeEnabled)
    statement.bindString(43, overrideText)
  }
}
