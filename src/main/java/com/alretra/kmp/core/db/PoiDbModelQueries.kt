/*
 * Stores and reads points of interest in the Pois table through a SqlDriver, converting the Int
 * ids and thrill level to stored Longs with the adapters in poisAdapter. insertPoi encodes and
 * binds 44 values, getPoisByParkId returns a lazy query that encodes its parkId the same way and
 * maps each row back through mapPois, and deleteAll clears the table. Both writes call
 * notifyQueries with "Pois". That call reaches the listeners that GetPoisByParkIdQuery registers
 * on the driver, so observers of every park re-read after any write.
 */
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
   * Turns one row of the getPoisByParkId SELECT into a Pois, so indices 0 to 43 must follow that
   * column order. parkId, venueId, category and poiId go through their adapters' decode, and
   * thrillLevel is decoded only when the column is not NULL. Columns read with !! must be non-NULL
   * in storage or mapping throws. waterRide and the other Boolean? columns, and String? ones such
   * as uuid and image, map NULL to null.
   */
  private fun mapPois(cursor: SqlCursor): Pois = Pois(
    parkId = poisAdapter.parkIdAdapter.decode(cursor.getLong(0)!!),
    venueId = poisAdapter.venueIdAdapter.decode(cursor.getLong(1)!!),
    category = poisAdapter.categoryAdapter.decode(cursor.getLong(2)!!),
    poiId = poisAdapter.poiIdAdapter.decode(cursor.getLong(3)!!),
    fimsId = cursor.getString(4)!!,
    uuid = cursor.getString(5),
    name = cursor.getString(6)!!,
    isActive = cursor.getBoolean(7)!!,
    isMobile = cursor.getBoolean(8)!!,
    description = cursor.getString(9),
    type = cursor.getString(10)!!,
    waterRide = cursor.getBoolean(11),
    height = cursor.getString(12)!!,
    area = cursor.getString(13)!!,
    thrillLevel = cursor.getLong(14)?.let { poisAdapter.thrillLevelAdapter.decode(it) },
    location = cursor.getString(15)!!,
    fastPass = cursor.getString(16)!!,
    parkModes = cursor.getString(17)!!,
    events = cursor.getString(18)!!,
    image = cursor.getString(19),
    moreInfoButton = cursor.getString(20)!!,
    landmark = cursor.getString(21),
    mediaGallery = cursor.getString(22)!!,
    menu = cursor.getString(23),
    showType = cursor.getString(24)!!,
    audience = cursor.getString(25)!!,
    iconPOI = cursor.getString(26),
    isAcceptDiningPlan = cursor.getBoolean(27),
    isMobileOrderEligible = cursor.getBoolean(28),
    isTastingLocation = cursor.getBoolean(29),
    seating = cursor.getString(30)!!,
    dietary = cursor.getString(31)!!,
    foodTypes = cursor.getString(32)!!,
    enableCardLink = cursor.getBoolean(33),
    usage = cursor.getString(34)!!,
    oneShotLink = cursor.getString(35)!!,
    isExtraCost = cursor.getBoolean(36)!!,
    sponsor = cursor.getString(37)!!,
    eventDates = cursor.getString(38)!!,
    poiSubcategory = cursor.getString(39)!!,
    imageSource = cursor.getString(40),
    diningPlans = cursor.getString(41)!!,
    waitTimeEnabled = cursor.getBoolean(42),
    overrideText = cursor.getString(43),
  )

  /**
   * The POIs of one park, as stored by [insertPoi].
   */
  public fun getPoisByParkId(parkId: Int): Query<Pois> = GetPoisByParkIdQuery(parkId) { cursor ->
    mapPois(cursor)
  }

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
    // INSERT OR REPLACE replaces a clashing row instead of failing. The 44 given to the driver is
    // the placeholder count and must stay equal to the column list, the ? list and the bind
    // indices 0 to 43 whenever a column is added.
    val result = driver.execute(-271256723, """INSERT OR REPLACE INTO Pois (
    parkId, venueId,category, poiId, fimsId, uuid, name, isActive,isMobile, description,
    type, waterRide,height, area, thrillLevel, location,
    fastPass, parkModes, events, image, moreInfoButton, landmark, mediaGallery, menu, showType,
    audience, iconPOI, isAcceptDiningPlan, isMobileOrderEligible,
    isTastingLocation, seating, dietary, foodTypes, enableCardLink, usage, oneShotLink,isExtraCost,sponsor,
    eventDates, poiSubcategory, imageSource, diningPlans, waitTimeEnabled, overrideText
)
VALUES ( ?, ?, ?, ?, ?, ?, ?,?,?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 44) {
      // The four ids go through encode here and decode in mapPois, so changing an adapter changes
      // both the stored value and what reads back.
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
      // A null thrillLevel skips the adapter and binds NULL, matching the null-safe decode in
      // mapPois.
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
    // Runs after the insert so listeners re-query only once the row is written; inside a
    // transaction the library holds the notification until commit.
    notifyQueries(-271256723) { emit ->
      emit("Pois")
    }
    return result
  }

  /**
   * Clears the POIs of every park at once; the result is the number of rows removed, 0 on an empty
   * table.
   */
  public fun deleteAll(): QueryResult<Long> {
    val result = driver.execute(1557893271, """DELETE FROM Pois""", 0)
    notifyQueries(1557893271) { emit ->
      emit("Pois")
    }
    return result
  }

  /**
   * Private, so callers only see it typed as Query<Pois> through getPoisByParkId. Constructing it
   * runs no SQL; each executeAsList or similar call runs execute again.
   */
  private inner class GetPoisByParkIdQuery<out T : Any>(
    public val parkId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Pois", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Pois", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1113850254, """SELECT Pois.parkId, Pois.venueId, Pois.category, Pois.poiId, Pois.fimsId, Pois.uuid, Pois.name, Pois.isActive, Pois.isMobile, Pois.description, Pois.type, Pois.waterRide, Pois.height, Pois.area, Pois.thrillLevel, Pois.location, Pois.fastPass, Pois.parkModes, Pois.events, Pois.image, Pois.moreInfoButton, Pois.landmark, Pois.mediaGallery, Pois.menu, Pois.showType, Pois.audience, Pois.iconPOI, Pois.isAcceptDiningPlan, Pois.isMobileOrderEligible, Pois.isTastingLocation, Pois.seating, Pois.dietary, Pois.foodTypes, Pois.enableCardLink, Pois.usage, Pois.oneShotLink, Pois.isExtraCost, Pois.sponsor, Pois.eventDates, Pois.poiSubcategory, Pois.imageSource, Pois.diningPlans, Pois.waitTimeEnabled, Pois.overrideText FROM Pois WHERE parkId = ?""", mapper, 1) {
      // parkId is encoded with the same adapter insertPoi uses, so the comparison is against the
      // stored Long form rather than the raw Int.
      bindLong(0, poisAdapter.parkIdAdapter.encode(parkId))
    }

    override fun toString(): String = "PoiDbModel.sq:getPoisByParkId"
  }
}
