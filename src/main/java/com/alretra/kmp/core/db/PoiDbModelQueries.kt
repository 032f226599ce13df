package com.alretra.kmp.core.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Queries on the Pois table; the class is named for PoiDbModel.sq.
 */
public class PoiDbModelQueries(
  driver: SqlDriver,
  public val poisAdapter: Pois.Adapter,
) : TransacterImpl(driver) {
  /**
   * The four ids and thrillLevel are stored through poisAdapter.
   */
  public fun insertPoi(
    parkId: Int,
    venueId: Int,
    category: Int,
    poiId: Int,
    fimsId: String,
    uuid: String?,
    name: String,
    isActive: Boolean,
    isMobile: Boolean,
    description: String?,
    type: String,
    waterRide: Boolean?,
    height: String,
    area: String,
    thrillLevel: Int?,
    location: String,
    fastPass: String,
    parkModes: String,
    events: String,
    image: String?,
    moreInfoButton: String,
    landmark: String?,
    mediaGallery: String,
    menu: String?,
    showType: String,
    audience: String,
    iconPOI: String?,
    isAcceptDiningPlan: Boolean?,
    isMobileOrderEligible: Boolean?,
    isTastingLocation: Boolean?,
    seating: String,
    dietary: String,
    foodTypes: String,
    enableCardLink: Boolean?,
    usage: String,
    oneShotLink: String,
    isExtraCost: Boolean,
    sponsor: String,
    eventDates: String,
    poiSubcategory: String,
    imageSource: String?,
    diningPlans: String,
    waitTimeEnabled: Boolean?,
    overrideText: String?,
  ): QueryResult<Long> {
    val result = driver.execute(-271256723, """INSERT OR REPLACE INTO Pois (
    parkId, venueId,category, poiId, fimsId, uuid, name, isActive,isMobile, description,
    type, waterRide,height, area, thrillLevel, location,
    fastPass, parkModes, events, image, moreInfoButton, landmark, mediaGallery, menu, showType,
    audience, iconPOI, isAcceptDiningPlan, isMobileOrderEligible,
    isTastingLocation, seating, dietary, foodTypes, enableCardLink, usage, oneShotLink,isExtraCost,sponsor,
    eventDates, poiSubcategory, imageSource, diningPlans, waitTimeEnabled, overrideText
)
VALUES ( ?, ?, ?, ?, ?, ?, ?,?,?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 44) {
      bindLong(0, poisAdapter.parkIdAdapter.encode(parkId))
      bindLong(1, poisAdapter.venueIdAdapter.encode(venueId))
      bindLong(2, poisAdapter.categoryAdapter.encode(category))
      bindLong(3, poisAdapter.poiIdAdapter.encode(poiId))
      bindString(4, fimsId)
      bindString(5, uuid)
      bindString(6, name)
      bindBoolean(7, isActive)
      bindBoolean(8, isMobile)
      bindString(9, description)
      bindString(10, type)
      bindBoolean(11, waterRide)
      bindString(12, height)
      bindString(13, area)
      bindLong(14, thrillLevel?.let { poisAdapter.thrillLevelAdapter.encode(it) })
      bindString(15, location)
      bindString(16, fastPass)
      bindString(17, parkModes)
      bindString(18, events)
      bindString(19, image)
      bindString(20, moreInfoButton)
      bindString(21, landmark)
      bindString(22, mediaGallery)
      bindString(23, menu)
      bindString(24, showType)
      bindString(25, audience)
      bindString(26, iconPOI)
      bindBoolean(27, isAcceptDiningPlan)
      bindBoolean(28, isMobileOrderEligible)
      bindBoolean(29, isTastingLocation)
      bindString(30, seating)
      bindString(31, dietary)
      bindString(32, foodTypes)
      bindBoolean(33, enableCardLink)
      bindString(34, usage)
      bindString(35, oneShotLink)
      bindBoolean(36, isExtraCost)
      bindString(37, sponsor)
      bindString(38, eventDates)
      bindString(39, poiSubcategory)
      bindString(40, imageSource)
      bindString(41, diningPlans)
      bindBoolean(42, waitTimeEnabled)
      bindString(43, overrideText)
    }
    notifyQueries(-271256723) { emit ->
      emit("Pois")
    }
    return result
  }

  public fun deleteAll(): QueryResult<Long> {
    val result = driver.execute(1557893271, """DELETE FROM Pois""", 0)
    notifyQueries(1557893271) { emit ->
      emit("Pois")
    }
    return result
  }
}
