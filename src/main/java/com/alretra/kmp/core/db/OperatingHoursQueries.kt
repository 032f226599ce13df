/*
 * Reads and writes OperatingHours rows through a SQLDelight driver. fetchAllOperatingHours returns
 * every row, and getAllOperatingHours returns the rows whose date equals its argument; both map
 * the seven columns in the same order. insertOperatingHours and deleteAllOperatingHours execute
 * right away and then notify listeners on the OperatingHours table. Both kinds of query register
 * on that table, so observers of either read see the change.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class OperatingHoursQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Column order 0..6 must match the SELECT list; date is read with !! and throws on NULL, and
   * getBoolean gives null for a NULL flag.
   */
  public fun fetchAllOperatingHours(): Query<OperatingHours> = Query(798158298,
      arrayOf("OperatingHours"), driver, "OperatingHours.sq", "fetchAllOperatingHours",
      """
  |SELECT OperatingHours.date, OperatingHours.isParkClosed, OperatingHours.operatings, OperatingHours.events, OperatingHours.shows, OperatingHours.venues, OperatingHours.isBuyOut
  |FROM OperatingHours
  """.trimMargin()) { cursor ->
    OperatingHours(
      date = cursor.getString(0)!!,
      isParkClosed = cursor.getBoolean(1),
      operatings = cursor.getString(2),
      events = cursor.getString(3),
      shows = cursor.getString(4),
      venues = cursor.getString(5),
      isBuyOut = cursor.getBoolean(6)
    )
  }

  public fun getAllOperatingHours(date: String): Query<OperatingHours> = GetAllOperatingHoursQuery(date)
      { cursor ->
    OperatingHours(
      date = cursor.getString(0)!!,
      isParkClosed = cursor.getBoolean(1),
      operatings = cursor.getString(2),
      events = cursor.getString(3),
      shows = cursor.getString(4),
      venues = cursor.getString(5),
      isBuyOut = cursor.getBoolean(6)
    )
  }

  public fun insertOperatingHours(
    date: String,
    isParkClosed: Boolean?,
    operatings: String?,
    events: String?,
    shows: String?,
    venues: String?,
    isBuyOut: Boolean?,
  ): QueryResult<Long> {
    // A row that conflicts with a key constraint is replaced, not rejected; parameters 0..6 are
    // bound in the same order as the column list.
    val result = driver.execute(-1661521032, """
        |INSERT OR REPLACE INTO OperatingHours (
        |    date, isParkClosed, operatings, events, shows, venues, isBuyOut
        |)
        |VALUES ( ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 7) {
      bindString(0, date)
      bindBoolean(1, isParkClosed)
      bindString(2, operatings)
      bindString(3, events)
      bindString(4, shows)
      bindString(5, venues)
      bindBoolean(6, isBuyOut)
    }
    notifyQueries(-1661521032) { emit ->
      emit("OperatingHours")
    }
    return result
  }

  public fun deleteAllOperatingHours(): QueryResult<Long> {
    val result = driver.execute(-15952545, """DELETE FROM OperatingHours""", 0)
    notifyQueries(-15952545) { emit ->
      emit("OperatingHours")
    }
    return result
  }

  public inner class GetAllOperatingHoursQuery<out T : Any>(
    public val date: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Runs each time the query is executed, binding the date captured at construction, so the same
     * instance always filters on that one date.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1686063618,
        """SELECT OperatingHours.date, OperatingHours.isParkClosed, OperatingHours.operatings, OperatingHours.events, OperatingHours.shows, OperatingHours.venues, OperatingHours.isBuyOut FROM OperatingHours WHERE date = ?""",
        mapper, 1) {
      bindString(0, date)
    }

    /**
     * Registers on the whole table, so any insert or delete notifies this query, even one that
     * touches a different date.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("OperatingHours", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("OperatingHours", listener = listener)
    }

    override fun toString(): String = "OperatingHours.sq:getAllOperatingHours"
  }
}
