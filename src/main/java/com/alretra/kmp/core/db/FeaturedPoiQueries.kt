/*
 * Reads and writes the FeaturedPois table through the driver. getAllFeaturedPois maps each row
 * into FeaturedPois. insertFeaturedPoi and deleteAll change the table and then emit its name to
 * notify listeners. The getFeaturedListType pair wraps its three arguments in a
 * GetFeaturedListTypeQuery.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class FeaturedPoiQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * The mapper receives the three text columns in the order heading, listType, poiDocuments. The
   * overload below passes the FeaturedPois constructor as the mapper.
   */
  public fun <T : Any> getFeaturedListType(
    heading: String,
    listType: String,
    poiDocuments: String,
    mapper: (
      heading: String,
      listType: String,
      poiDocuments: String,
    ) -> T,
  ): Query<T> = GetFeaturedListTypeQuery(heading, listType, poiDocuments) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  public fun getFeaturedListType(
    heading: String,
    listType: String,
    poiDocuments: String,
  ): Query<FeaturedPois> = getFeaturedListType(heading, listType, poiDocuments, ::FeaturedPois)

  /**
   * The column order in the SELECT fixes cursor indexes 0 to 2, matching the parameter order of
   * the FeaturedPois constructor.
   */
  public fun getAllFeaturedPois(): Query<FeaturedPois> = Query(285960739, arrayOf("FeaturedPois"),
      driver, "FeaturedPoi.sq", "getAllFeaturedPois",
      "SELECT FeaturedPois.heading, FeaturedPois.listType, FeaturedPois.poiDocuments FROM FeaturedPois")
      { cursor ->
    FeaturedPois(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  public fun insertFeaturedPoi(
    heading: String,
    listType: String,
    poiDocuments: String,
  ): QueryResult<Long> {
    // Bind indexes start at 0 and follow the order of the column list: 0 is heading, 1 is listType
    // and 2 is poiDocuments.
    val result = driver.execute(-1534170985, """INSERT OR REPLACE INTO FeaturedPois(heading, listType, poiDocuments) VALUES (?, ?, ?)""", 3) {
      bindString(0, heading)
      bindString(1, listType)
      bindString(2, poiDocuments)
    }
    // Emitting the table name after the write lets queries listening on FeaturedPois, such as
    // getAllFeaturedPois, run again.
    notifyQueries(-1534170985) { emit ->
      emit("FeaturedPois")
    }
    return result
  }

  public fun deleteAll(): QueryResult<Long> {
    val result = driver.execute(948076748, """DELETE FROM FeaturedPois""", 0)
    notifyQueries(948076748) { emit ->
      emit("FeaturedPois")
    }
    return result
  }

  public inner class GetFeaturedListTypeQuery<out T : Any>(
    public val heading: String,
    public val listType: String,
    public val poiDocuments: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FeaturedPois", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FeaturedPois", listener = listener)
    }

    /**
     * For any mapper, execute throws UnsupportedOperationException and returns no rows. Only
     * listener registration on the table takes effect.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = throw
        UnsupportedOperationException()

    override fun toString(): String = "FeaturedPoi.sq:getFeaturedListType"
  }
}
