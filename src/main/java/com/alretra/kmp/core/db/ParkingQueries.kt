package com.alretra.kmp.core.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

class ParkingQueries(
  driver: SqlDriver
) : TransacterImpl(driver) {
  /**
   * Listed under the ParkingLocation table, so writes that notify that table re-run this query.
   */
  public fun getParkingLocation(): Query<ParkingLocation> = Query(-617209932, arrayOf("ParkingLocation"), driver, "Parking.sq", "getParkingLocation",
      "SELECT ParkingLocation.parkId, ParkingLocation.latitude, ParkingLocation.longitude, ParkingLocation.timestamp, ParkingLocation.image FROM ParkingLocation") {
      // Indexes follow the SELECT column order; only parkId is asserted non-null.
      cursor ->
    ParkingLocation(
      cursor.getString(0)!!,
      cursor.getDouble(1),
      cursor.getDouble(2),
      cursor.getLong(3),
      cursor.getString(4)
    )
  }
}
