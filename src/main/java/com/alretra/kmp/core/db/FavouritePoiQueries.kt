/*
 * Runs the SQL for the FavouritePoi table through the driver. Reads return Query objects; writes
 * return the driver's QueryResult. Every write calls notifyQueries with the table name after
 * executing, so listeners attached to FavouritePoi can re-run their reads.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class FavouritePoiQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * The SQL selects the constant 1 for a matching row. The query therefore yields a single value
   * of 1 when the id is stored and no rows when it is not.
   */
  public fun getFavouriteById(poiId: String): Query<Long> = GetFavouriteByIdQuery(poiId) { cursor ->
    cursor.getLong(0)!!
  }

  public fun insertFavourite(poiId: String): QueryResult<Long> {
    // The same statement identifier is passed to execute and to notifyQueries below.
    val result = driver.execute(712414642, """
    |INSERT OR REPLACE INTO FavouritePoi(poiId)
    |VALUES (?)
    """.trimMargin(), 1) {
      bindString(0, poiId)
    }
    notifyQueries(712414642) { emit ->
      emit("FavouritePoi")
    }
    return result
  }

  public fun deleteAll(): QueryResult<Long> {
    val result = driver.execute(-1311784484, """DELETE FROM FavouritePoi""", 0)
    notifyQueries(-1311784484) { emit ->
      emit("FavouritePoi")
    }
    return result
  }

  public fun getAllFavourites(): Query<String> = Query(-1466283730, arrayOf("FavouritePoi"), driver,
      "FavouritePoi.sq", "getAllFavourites", "SELECT poiId FROM FavouritePoi") { cursor ->
    cursor.getString(0)!!
  }

  public fun deleteFavouriteById(poiId: String): QueryResult<Long> {
    val result = driver.execute(-1014570390, """DELETE FROM FavouritePoi WHERE poiId = ?""", 1) {
      bindString(0, poiId)
    }
    notifyQueries(-1014570390) { emit ->
      emit("FavouritePoi")
    }
    return result
  }

  /**
   * Keeps poiId so that each execute binds it again. Listeners attach to the whole FavouritePoi
   * table, so a write to any id notifies them.
   */
  public inner class GetFavouriteByIdQuery<out T : Any>(
    public val poiId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FavouritePoi", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FavouritePoi", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1519990627, """SELECT 1 FROM FavouritePoi WHERE poiId = ?""",
        mapper, 1) {
      bindString(0, poiId)
    }

    override fun toString(): String = "FavouritePoi.sq:getFavouriteById"
  }
}
