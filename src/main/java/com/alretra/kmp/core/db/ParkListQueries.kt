/*
 * Stores the park list in ParkListDBModel and keeps one row flagged as the home park. All three
 * reads map rows through mapParkListDBModel and are live queries tied to the table name. Every
 * write notifies that name afterwards, so observers re-run after inserts, home-park changes and
 * deletes. updateHomePark clears the flag everywhere and sets it on one row inside a single
 * transaction, while resetHomePark only clears it.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class ParkListQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Indexes follow the SELECT column order, where slug comes before parkType. Columns read with !!
   * throw on NULL, while latitude and longitude may be null.
   */
  private fun mapParkListDBModel(cursor: SqlCursor): ParkListDBModel = ParkListDBModel(
    parkId = cursor.getString(0)!!,
    parkCode = cursor.getString(1)!!,
    parkName = cursor.getString(2)!!,
    city = cursor.getString(3),
    state = cursor.getString(4),
    mapId = cursor.getString(5)!!,
    parkDistance = cursor.getString(6),
    parkImageUrl = cursor.getString(7),
    slug = cursor.getString(8)!!,
    parkType = cursor.getString(9),
    latitude = cursor.getDouble(10),
    longitude = cursor.getDouble(11),
    isHomePark = cursor.getBoolean(12)!!,
    isSixFlagPark = cursor.getBoolean(13)!!,
    appBanner = cursor.getString(14)!!,
    appFooter = cursor.getString(15)!!,
    imageSource = cursor.getString(16),
    hideFromParkSelector = cursor.getBoolean(17)!!
  )

  /**
   * There is no ORDER BY, so SQLite returns rows in no guaranteed order.
   */
  public fun selectAll(): Query<ParkListDBModel> = Query(-1302498870, arrayOf("ParkListDBModel"), driver, "ParkList.sq", "selectAll",
      """SELECT ParkListDBModel.parkId, ParkListDBModel.parkCode, ParkListDBModel.parkName, ParkListDBModel.city, ParkListDBModel.state, ParkListDBModel.mapId, ParkListDBModel.parkDistance, ParkListDBModel.parkImageUrl, ParkListDBModel.slug, ParkListDBModel.parkType, ParkListDBModel.latitude, ParkListDBModel.longitude, ParkListDBModel.isHomePark, ParkListDBModel.isSixFlagPark, ParkListDBModel.appBanner, ParkListDBModel.appFooter, ParkListDBModel.imageSource, ParkListDBModel.hideFromParkSelector FROM ParkListDBModel""") { cursor ->
    mapParkListDBModel(cursor)
  }

  /**
   * Returns every flagged row. updateHomePark leaves at most one, but insertPark can flag several,
   * and after resetHomePark none match.
   */
  public fun selectHomePark(): Query<ParkListDBModel> = Query(1472013377, arrayOf("ParkListDBModel"), driver, "ParkList.sq", "selectHomePark",
      """SELECT ParkListDBModel.parkId, ParkListDBModel.parkCode, ParkListDBModel.parkName, ParkListDBModel.city, ParkListDBModel.state, ParkListDBModel.mapId, ParkListDBModel.parkDistance, ParkListDBModel.parkImageUrl, ParkListDBModel.slug, ParkListDBModel.parkType, ParkListDBModel.latitude, ParkListDBModel.longitude, ParkListDBModel.isHomePark, ParkListDBModel.isSixFlagPark, ParkListDBModel.appBanner, ParkListDBModel.appFooter, ParkListDBModel.imageSource, ParkListDBModel.hideFromParkSelector FROM ParkListDBModel WHERE isHomePark = 1""") { cursor ->
    mapParkListDBModel(cursor)
  }

  /**
   * Returns the parks whose parkType is one of types; an empty collection matches no row.
   */
  public fun getParkByType(types: Collection<String?>): Query<ParkListDBModel> = GetParkByTypeQuery(types) { cursor ->
    mapParkListDBModel(cursor)
  }

  public fun insertPark(
    parkId: String,
    parkCode: String,
    parkName: String,
    city: String?,
    state: String?,
    mapId: String,
    parkDistance: String?,
    parkImageUrl: String?,
    parkType: String?,
    slug: String,
    latitude: Double?,
    longitude: Double?,
    isHomePark: Boolean,
    isSixFlagPark: Boolean,
    appBanner: String,
    appFooter: String,
    imageSource: String?,
    hideFromParkSelector: Boolean,
  ): QueryResult<Long> {
    // Plain INSERT, so a row that clashes on a unique key raises an error instead of replacing.
    // The column list puts parkType before slug, unlike the SELECT, and the binds below follow
    // this list.
    val result = driver.execute(-1459988672, """INSERT INTO ParkListDBModel (parkId, parkCode, parkName, city, state, mapId, parkDistance,parkImageUrl,parkType, slug, latitude, longitude, isHomePark, isSixFlagPark, appBanner, appFooter,imageSource, hideFromParkSelector)
VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?, ?, ?, ?)""", 18) {
      bindString(0, parkId)
      bindString(1, parkCode)
      bindString(2, parkName)
      bindString(3, city)
      bindString(4, state)
      bindString(5, mapId)
      bindString(6, parkDistance)
      bindString(7, parkImageUrl)
      bindString(8, parkType)
      bindString(9, slug)
      // A null latitude or longitude is bound as SQL NULL.
      bindDouble(10, latitude)
      bindDouble(11, longitude)
      // Booleans are bound as integers, which is why selectHomePark can test isHomePark = 1.
      bindBoolean(12, isHomePark)
      bindBoolean(13, isSixFlagPark)
      bindString(14, appBanner)
      bindString(15, appFooter)
      bindString(16, imageSource)
      bindBoolean(17, hideFromParkSelector)
    }
    notifyQueries(-1459988672) { emit ->
      emit("ParkListDBModel")
    }
    return result
  }

  /**
   * Clears the home-park flag on every row, then sets it on the row with parkId; an unknown parkId
   * leaves no home park.
   */
  public fun updateHomePark(parkId: String) {
    transaction {
      // Clearing comes first; run after the second update, it would clear the park just chosen.
      // Inside the transaction both updates apply together or not at all.
      driver.execute(-1213532355, """
          |UPDATE ParkListDBModel
          |SET isHomePark = 0
          """.trimMargin(), 0)
      driver.execute(-1213532354, """
          |UPDATE ParkListDBModel
          |SET isHomePark = 1
          |WHERE parkId = ?
          """.trimMargin(), 1) {
        bindString(0, parkId)
      }
    }
    // Listeners are told once, after the transaction, instead of after each update.
    notifyQueries(-1213532355) { emit ->
      emit("ParkListDBModel")
    }
  }

  public fun resetHomePark(): QueryResult<Long> {
    val result = driver.execute(-1213532356, """UPDATE ParkListDBModel SET isHomePark = 0""", 0)
    notifyQueries(-1213532356) { emit ->
      emit("ParkListDBModel")
    }
    return result
  }

  public fun deleteAll(): QueryResult<Long> {
    val result = driver.execute(521575179, """DELETE FROM ParkListDBModel""", 0)
    notifyQueries(521575179) { emit ->
      emit("ParkListDBModel")
    }
    return result
  }

  /**
   * Holds types so execute can bind them each time the query re-runs.
   */
  public inner class GetParkByTypeQuery<out T : Any>(
    public val types: Collection<String?>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ParkListDBModel", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ParkListDBModel", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // createArguments builds one placeholder per type, so three types give (?, ?, ?).
      val typesIndexes = createArguments(count = types.size)
      // The SQL text changes with types.size, and no statement identifier is given, so the driver
      // does not cache this statement.
      return driver.executeQuery(null, """SELECT ParkListDBModel.parkId, ParkListDBModel.parkCode, ParkListDBModel.parkName, ParkListDBModel.city, ParkListDBModel.state, ParkListDBModel.mapId, ParkListDBModel.parkDistance, ParkListDBModel.parkImageUrl, ParkListDBModel.slug, ParkListDBModel.parkType, ParkListDBModel.latitude, ParkListDBModel.longitude, ParkListDBModel.isHomePark, ParkListDBModel.isSixFlagPark, ParkListDBModel.appBanner, ParkListDBModel.appFooter, ParkListDBModel.imageSource, ParkListDBModel.hideFromParkSelector FROM ParkListDBModel WHERE parkType IN $typesIndexes""", mapper, types.size) {
        // A null entry binds NULL, and parkType IN (NULL) never matches, so null types select no
        // parks.
        types.forEachIndexed { index, type ->
          bindString(index, type)
        }
      }
    }

    override fun toString(): String = "ParkList.sq:getParkByType"
  }
}
