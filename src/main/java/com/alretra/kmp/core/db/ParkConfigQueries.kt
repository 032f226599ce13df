/*
 * Reads and writes ParkConfigTable. selectParkConfig is a live Query bound to that table name. The
 * insert and delete-all methods notify the same name after running, so an observer gets fresh rows
 * after each write.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class ParkConfigQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * With no WHERE clause every row is returned. Seven columns are asserted non-null and only
   * parkStrings and serviceCache may be NULL, so a NULL elsewhere throws while mapping.
   */
  public fun selectParkConfig(): Query<ParkConfigTable> = Query(1949282710, arrayOf("ParkConfigTable"), driver, "ParkConfig.sq", "selectParkConfig",
      """SELECT ParkConfigTable.parkId, ParkConfigTable.parkCode, ParkConfigTable.parkName, ParkConfigTable.poiConfig, ParkConfigTable.walletConfig, ParkConfigTable.parkStrings, ParkConfigTable.serviceCache, ParkConfigTable.productMarketing, ParkConfigTable.signatureEvent FROM ParkConfigTable""") { cursor ->
    ParkConfigTable(
      parkId = cursor.getString(0)!!,
      parkCode = cursor.getString(1)!!,
      parkName = cursor.getString(2)!!,
      poiConfig = cursor.getString(3)!!,
      walletConfig = cursor.getString(4)!!,
      parkStrings = cursor.getString(5),
      serviceCache = cursor.getString(6),
      productMarketing = cursor.getString(7)!!,
      signatureEvent = cursor.getString(8)!!
    )
  }

  public fun insertOrReplaceParkConfig(
    parkId: String,
    parkCode: String,
    parkName: String,
    poiConfig: String,
    walletConfig: String,
    parkStrings: String?,
    serviceCache: String?,
    productMarketing: String,
    signatureEvent: String,
  ): QueryResult<Long> {
    // INSERT OR REPLACE means saving a config whose key already exists overwrites it rather than
    // failing.
    val result = driver.execute(-1738046339, """INSERT OR REPLACE INTO ParkConfigTable (parkId, parkCode, parkName, poiConfig, walletConfig, parkStrings, serviceCache, productMarketing, signatureEvent)
VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)""", 9) {
      bindString(0, parkId)
      bindString(1, parkCode)
      bindString(2, parkName)
      bindString(3, poiConfig)
      bindString(4, walletConfig)
      bindString(5, parkStrings)
      bindString(6, serviceCache)
      bindString(7, productMarketing)
      bindString(8, signatureEvent)
    }
    notifyQueries(-1738046339) { emit ->
      emit("ParkConfigTable")
    }
    return result
  }

  /**
   * Clears every config row; selectParkConfig then yields an empty list.
   */
  public fun deleteAll(): QueryResult<Long> {
    val result = driver.execute(1023498121, """DELETE FROM ParkConfigTable""", 0)
    notifyQueries(1023498121) { emit ->
      emit("ParkConfigTable")
    }
    return result
  }
}
