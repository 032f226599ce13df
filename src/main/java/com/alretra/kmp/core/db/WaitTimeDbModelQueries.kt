/*
 * Runs the SQL for the ParkwaitTime table through a SqlDriver: it reads all rows or the rows
 * matching a venueId, inserts one row, and clears the table. poiId and venueId pass through
 * ParkwaitTimeAdapter on both read and write, while the two wait-time columns are stored as plain
 * strings. Inserts and deletes notify the ParkwaitTime table, so live Query objects re-run,
 * including GetParkWaitTimeByIdQuery.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class WaitTimeDbModelQueries(
  driver: SqlDriver,
  public val ParkwaitTimeAdapter: ParkwaitTime.Adapter,
) : TransacterImpl(driver) {
  /**
   * Column 7 (modified) is the only column read without !!, so it may be null. Every other column
   * throws on NULL, and column 8 is read back as a Boolean through the cursor.
   */
  public fun <T : Any> getAllParkWaitTime(mapper: (
    id: Long,
    poiId: Int,
    venueId: Int,
    name: String,
    fimsId: String,
    regularWaitTimes: String,
    fastLaneWaitTimes: String,
    modified: Long?,
    isFastLane: Boolean,
  ) -> T): Query<T> = Query(-1524066331, arrayOf("ParkwaitTime"), driver, "WaitTimeDbModel.sq",
      "getAllParkWaitTime",
      "SELECT ParkwaitTime.id, ParkwaitTime.poiId, ParkwaitTime.venueId, ParkwaitTime.name, ParkwaitTime.fimsId, ParkwaitTime.regularWaitTimes, ParkwaitTime.fastLaneWaitTimes, ParkwaitTime.modified, ParkwaitTime.isFastLane FROM ParkwaitTime"
      ) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      ParkwaitTimeAdapter.poiIdAdapter.decode(cursor.getLong(1)!!),
      ParkwaitTimeAdapter.venueIdAdapter.decode(cursor.getLong(2)!!),
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getLong(7),
      cursor.getBoolean(8)!!
    )
  }

  public fun getAllParkWaitTime(): Query<ParkwaitTime> = getAllParkWaitTime(::ParkwaitTime)

  /**
   * The timestamp parameter is stored in the modified column.
   */
  public fun insert(
    poiId: Int,
    venueId: Int,
    fimsId: String,
    name: String,
    isFastLane: Boolean,
    regularWaitTimes: String,
    fastLaneWaitTimes: String,
    timestamp: Long?,
  ): QueryResult<Long> {
    // Bind indexes follow the INSERT column list: isFastLane is fifth in the signature but binds
    // last, at index 7, and name binds before fimsId.
    val result = driver.execute(-1385431930, """INSERT INTO ParkwaitTime (poiId, venueId, name, fimsId, regularWaitTimes, fastLaneWaitTimes, modified, isFastLane)
VALUES (?, ?, ?, ?, ?, ?, ?, ?)""", 8) {
      bindLong(0, ParkwaitTimeAdapter.poiIdAdapter.encode(poiId))
      bindLong(1, ParkwaitTimeAdapter.venueIdAdapter.encode(venueId))
      bindString(2, name)
      bindString(3, fimsId)
      bindString(4, regularWaitTimes)
      bindString(5, fastLaneWaitTimes)
      // A null timestamp binds as SQL NULL, which matches the nullable read of modified.
      bindLong(6, timestamp)
      bindBoolean(7, isFastLane)
    }
    notifyQueries(-1385431930) { emit ->
      emit("ParkwaitTime")
    }
    return result
  }

  /**
   * Removes every row because there is no WHERE clause, and the driver's affected-row count comes
   * back in the returned QueryResult.
   */
  public fun deleteAll(): QueryResult<Long> {
    val result = driver.execute(1048780340, """DELETE FROM ParkwaitTime""", 0)
    // Tell listeners of the ParkwaitTime table that its rows changed
    notifyQueries(1048780340) { emit ->
      emit("ParkwaitTime")
    }
    return result
  }

  /**
   * Uses the same positional mapping as getAllParkWaitTime, but runs through
   * GetParkWaitTimeByIdQuery, so the venueId filter is bound each time the query executes.
   */
  public fun <T : Any> getParkWaitTimeById(venueId: Long, mapper: (
    id: Long,
    poiId: Int,
    venueId: Int,
    name: String,
    fimsId: String,
    regularWaitTimes: String,
    fastLaneWaitTimes: String,
    modified: Long?,
    isFastLane: Boolean,
  ) -> T): Query<T> = GetParkWaitTimeByIdQuery(venueId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      ParkwaitTimeAdapter.poiIdAdapter.decode(cursor.getLong(1)!!),
      ParkwaitTimeAdapter.venueIdAdapter.decode(cursor.getLong(2)!!),
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getLong(7),
      cursor.getBoolean(8)!!
    )
  }

  public fun getParkWaitTimeById(venueId: Long): Query<ParkwaitTime> = getParkWaitTimeById(venueId,
      ::ParkwaitTime)

  /**
   * venueId is bound as a Long directly rather than through venueIdAdapter. Listeners are
   * registered per table, so any ParkwaitTime write re-runs this query.
   */
  public inner class GetParkWaitTimeByIdQuery<out T : Any>(
    public val venueId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ParkwaitTime", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ParkwaitTime", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(985429959,
        """SELECT ParkwaitTime.id, ParkwaitTime.poiId, ParkwaitTime.venueId, ParkwaitTime.name, ParkwaitTime.fimsId, ParkwaitTime.regularWaitTimes, ParkwaitTime.fastLaneWaitTimes, ParkwaitTime.modified, ParkwaitTime.isFastLane FROM ParkwaitTime WHERE venueId = ?""",
        mapper, 1) {
      bindLong(0, venueId)
    }

    override fun toString(): String = "WaitTimeDbModel.sq:getParkWaitTimeById"
  }
}
