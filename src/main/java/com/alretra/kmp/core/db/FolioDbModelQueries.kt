/*
 * Reads and changes folio rows through a SqlDriver, using the adapter given at construction to
 * decode homeParkId and parkIds. One query returns the folios whose migratedToNewProfile flag is
 * still 0. Three statements mark every row migrated, mark rows with a given media number migrated,
 * or delete every row. Each write then notifies listeners on the FolioDbModel table, so queries
 * over that table learn that their data changed.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class FolioDbModelQueries(
    driver: SqlDriver,
    val FolioDbModelAdapter: FolioDbModel.Adapter
) : TransacterImpl(driver) {
    /**
     * The mapper reads columns by position in SELECT order, so the list and the indexes must
     * change together. Columns forced with !! throw on NULL, while isActive, redemptionDate,
     * passTypeId and isAllParkPassport stay nullable.
     */
    fun fetchUnmigratedFolios(): Query<FolioDbModel> = Query(-412678531, arrayOf("FolioDbModel"), driver, "FolioDbModel.sq", "fetchUnmigratedFolios", """
  |SELECT FolioDbModel.id, FolioDbModel.passTitle, FolioDbModel.homeParkId, FolioDbModel.firstName, FolioDbModel.lastName, FolioDbModel.mediaNumber, FolioDbModel.passType, FolioDbModel.passLevel, FolioDbModel.parkIds, FolioDbModel.hasLoyalty, FolioDbModel.colorCode, FolioDbModel.rawPassLevel, FolioDbModel.hasParkingCoupon, FolioDbModel.isActive, FolioDbModel.redemptionDate, FolioDbModel.passTypeId, FolioDbModel.isAllParkPassport, FolioDbModel.migratedToNewProfile FROM FolioDbModel WHERE migratedToNewProfile = 0
  """.trimMargin(), { cursor -> FolioDbModel(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      FolioDbModelAdapter.homeParkIdAdapter.decode(cursor.getLong(2)!!),
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      FolioDbModelAdapter.parkIdsAdapter.decode(cursor.getString(8)!!),
      cursor.getBoolean(9)!!,
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      cursor.getBoolean(12)!!,
      cursor.getBoolean(13),
      cursor.getString(14),
      cursor.getLong(15),
      cursor.getBoolean(16),
      cursor.getBoolean(17)!!
    )
  })

  fun setAllFoliosMigrated(): QueryResult<Long> {
    // Updates all rows, migrated or not; the result carries the driver's affected-row count.
    val result = driver.execute(-1520716436, """UPDATE FolioDbModel SET migratedToNewProfile = 1""", 0)
    // Notifying after the write is what tells listeners of fetchUnmigratedFolios that rows left
    // its result; without it they keep stale data.
    notifyQueries(-1520716436) { emit ->
      emit("FolioDbModel")
    }
    return result
  }

  fun deleteAll(): QueryResult<Long> {
    // No WHERE clause is used, so all rows go; on an empty table the count is zero.
    val result = driver.execute(1203853741, """DELETE FROM FolioDbModel""", 0)
    notifyQueries(1203853741) { emit ->
      emit("FolioDbModel")
    }
    return result
  }

  fun setLegacyPassMigrated(mediaNumber: String): QueryResult<Long> {
    // Every row with an equal mediaNumber is updated, duplicates included; no match changes
    // nothing.
    val result = driver.execute(1786394115, """UPDATE FolioDbModel SET migratedToNewProfile = 1 WHERE mediaNumber = ?""", 1) {
      bindString(0, mediaNumber)
    }
    notifyQueries(1786394115) { emit ->
      emit("FolioDbModel")
    }
    return result
  }

  /**
   * Stub query; every operation on it throws.
   */
  inner class GetFolioByIdQuery<out T : Any> protected constructor() :
    Query<T>({ throw NullPointerException() }) {
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = throw NullPointerException()

    override fun addListener(listener: Listener) {
      throw NullPointerException()
    }

    override fun removeListener(listener: Listener) {
      throw NullPointerException()
    }

    override fun toString(): String = "FolioDbModel.sq:getFolioById"
  }
}
