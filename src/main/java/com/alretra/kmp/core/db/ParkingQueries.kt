/*
 * Reads, saves and clears the one stored parking spot in the ParkingLocation table through a
 * SqlDriver. Each write then calls notifyQueries for that table, so a live getParkingLocation
 * query re-runs and its observers see the change, because that query registered the same table
 * name.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

class ParkingQueries(
  driver: SqlDriver
) : TransacterImpl(driver) {
  public fun getParkingLocation(): Query<ParkingLocation> = Query(-617209932, arrayOf("ParkingLocation"), driver, "Parking.sq", "getParkingLocation",
      "SELECT ParkingLocation.parkId, ParkingLocation.latitude, ParkingLocation.longitude, ParkingLocation.timestamp, ParkingLocation.image FROM ParkingLocation") {
      // Columns are read by position in SELECT order, and the !! on parkId throws if the row holds
      // NULL.
      cursor ->
    ParkingLocation(
      cursor.getString(0)!!,
      cursor.getDouble(1),
      cursor.getDouble(2),
      cursor.getLong(3),
      cursor.getString(4)
    )
  }

  public fun insertParkingLocation(
    latitude: Double?,
    longitude: Double?,
    timestamp: Long?,
    image: String?,
  ): QueryResult<Long> {
    // parkId is the literal '1': one saved spot, replaced by each save.
    val result = driver.execute(1021634702, """
    |INSERT OR REPLACE INTO ParkingLocation (
    |    parkId, latitude, longitude,timestamp, image
    |)
    |VALUES ( '1',?, ?, ?,?)
    """.trimMargin(), 4) {
      // Indexes 0 to 3 fill the four ? placeholders in order, because parkId is written as a
      // literal and is never bound.
      bindDouble(0, latitude)
      bindDouble(1, longitude)
      bindLong(2, timestamp)
      bindString(3, image)
    }
    notifyQueries(1021634702) { emit ->
      emit("ParkingLocation")
    }
    return result
  }

  /**
   * Removes every row, so a later getParkingLocation returns nothing.
   */
  public fun deleteParkingLocation(): QueryResult<Long> {
    val result = driver.execute(-1796343850, """DELETE FROM ParkingLocation""", 0)
    notifyQueries(-1796343850) { emit ->
      emit("ParkingLocation")
    }
    return result
  }
}
