/*
 * Runs the SQL for the VenueStatus table through a SqlDriver: it reads all rows or the rows
 * matching a venueId, inserts a row, and deletes all rows or the rows for one venueId. Reads map
 * cursor columns by position and decode venueId and poiId through the supplied
 * VenueStatus.Adapter, and insert encodes them the same way. Each write calls notifyQueries with
 * the table name. Query objects listening on VenueStatus, including GetVenueStatusByIdQuery, which
 * registers through the driver, are then told to re-run.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class VenueStatusDbModelQueries(
  driver: SqlDriver,
  public val VenueStatusAdapter: VenueStatus.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read in SELECT order, indexes 0 to 6, and each one is unwrapped with !!, so a NULL
   * in any column throws when that row is mapped.
   */
  public fun <T : Any> getAllVenueStatus(mapper: (
    id: Long,
    venueId: Int,
    poiId: Int,
    venueName: String,
    fimsId: String,
    name: String,
    status: String,
  ) -> T): Query<T> = Query(-1000631531, arrayOf("VenueStatus"), driver, "VenueStatusDbModel.sq",
      "getAllVenueStatus",
      "SELECT VenueStatus.id, VenueStatus.venueId, VenueStatus.poiId, VenueStatus.venueName, VenueStatus.fimsId, VenueStatus.name, VenueStatus.status FROM VenueStatus"
      ) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      VenueStatusAdapter.venueIdAdapter.decode(cursor.getLong(1)!!),
      VenueStatusAdapter.poiIdAdapter.decode(cursor.getLong(2)!!),
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!
    )
  }

  /**
   * Passing the data class constructor as the mapper turns each row straight into a VenueStatus.
   */
  public fun getAllVenueStatus(): Query<VenueStatus> = getAllVenueStatus(::VenueStatus)

  public fun deleteAll(): QueryResult<Long> {
    val result = driver.execute(-29698612, """DELETE FROM VenueStatus""", 0)
    // Tell listeners of the VenueStatus table that its rows changed
    notifyQueries(-29698612) { emit ->
      emit("VenueStatus")
    }
    return result
  }

  public fun insert(
    venueId: Int,
    poiId: Int,
    fimsId: String,
    venueName: String,
    name: String,
    status: String,
  ): QueryResult<Long> {
    // Bind indexes follow the INSERT column list, not the parameter order: fimsId comes before
    // venueName in the signature but binds after it, at index 3.
    val result = driver.execute(-1938262301, """INSERT INTO VenueStatus (venueId, poiId, venueName, fimsId, name, status)
VALUES (?, ?, ?, ?, ?, ?)""", 6) {
      bindLong(0, VenueStatusAdapter.venueIdAdapter.encode(venueId))
      bindLong(1, VenueStatusAdapter.poiIdAdapter.encode(poiId))
      bindString(2, venueName)
      bindString(3, fimsId)
      bindString(4, name)
      bindString(5, status)
    }
    notifyQueries(-1938262301) { emit ->
      emit("VenueStatus")
    }
    return result
  }

  public fun deleteById(venueId: String): QueryResult<Long> {
    val result = driver.execute(-1938262302, """DELETE FROM VenueStatus WHERE venueId = ?""", 1) {
      bindString(0, venueId)
    }
    // Listeners are notified even when no row matched, because the result is never inspected
    // before this call.
    notifyQueries(-1938262302) { emit ->
      emit("VenueStatus")
    }
    return result
  }

  public fun <T : Any> getVenueStatusById(venueId: Long, mapper: (
    id: Long,
    venueId: Int,
    poiId: Int,
    venueName: String,
    fimsId: String,
    name: String,
    status: String,
  ) -> T): Query<T> = GetVenueStatusByIdQuery(venueId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      VenueStatusAdapter.venueIdAdapter.decode(cursor.getLong(1)!!),
      VenueStatusAdapter.poiIdAdapter.decode(cursor.getLong(2)!!),
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!
    )
  }

  public fun getVenueStatusById(venueId: Long): Query<VenueStatus> = getVenueStatusById(venueId,
      ::VenueStatus)

  /**
   * The query is its own subclass so that the bound venueId stays with it. Listeners attach per
   * table through the driver, so any write that notifies VenueStatus re-runs this query, whichever
   * venueId changed.
   */
  public inner class GetVenueStatusByIdQuery<out T : Any>(
    public val venueId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("VenueStatus", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("VenueStatus", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(647169915,
        """SELECT VenueStatus.id, VenueStatus.venueId, VenueStatus.poiId, VenueStatus.venueName, VenueStatus.fimsId, VenueStatus.name, VenueStatus.status FROM VenueStatus WHERE venueId = ?""",
        mapper, 1) {
      bindLong(0, venueId)
    }

    override fun toString(): String = "VenueStatusDbModel.sq:getVenueStatusById"
  }
}
