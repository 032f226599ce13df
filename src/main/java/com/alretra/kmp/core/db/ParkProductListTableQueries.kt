/*
 * Reads and writes ParkProductListTable rows through the shared SqlDriver. The insert and delete
 * statements notify listeners of that table after running. Any observed getAllParkProducts query
 * or GetParkProductByIdQuery therefore re-runs and sees the change.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class ParkProductListTableQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * getString(0)!! throws if a stored id is null; heading and productList pass through as
   * nullable.
   */
  public fun getAllParkProducts(): Query<ParkProductListTable> = Query(2002249592,
      arrayOf("ParkProductListTable"), driver, "ParkProductListTable.sq", "getAllParkProduct",
      "SELECT ParkProductListTable.id, ParkProductListTable.heading, ParkProductListTable.productList FROM ParkProductListTable")
      { cursor ->
    ParkProductListTableMapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)
    )
  }

  public fun insertProduct(
    id: String,
    heading: String?,
    productList: String?,
  ): QueryResult<Long> {
    // OR REPLACE resolves a uniqueness conflict by removing the conflicting row first, so
    // re-inserting an existing key overwrites instead of failing.
    val result = driver.execute(-1914317342, """INSERT OR REPLACE INTO ParkProductListTable (id, heading, productList) VALUES (?, ?, ?)""", 3) {
      // Binding indexes are zero-based and follow the statement's column order; a null heading or
      // productList is stored as SQL NULL.
      bindString(0, id)
      bindString(1, heading)
      bindString(2, productList)
    }
    // Notification runs only after the write; without it observers would keep stale results.
    notifyQueries(-1914317342) { emit ->
      emit("ParkProductListTable")
    }
    return result
  }

  public fun deleteAll(): QueryResult<Long> {
    // No WHERE clause, so every row is removed, and the 0 means there is nothing to bind.
    val result = driver.execute(-1318046511, """DELETE FROM ParkProductListTable""", 0)
    notifyQueries(-1318046511) { emit ->
      emit("ParkProductListTable")
    }
    return result
  }

  /**
   * Listeners attach to the whole table, so a change to any id re-triggers this query.
   */
  public inner class GetParkProductByIdQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ParkProductListTable", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ParkProductListTable", listener = listener)
    }

    /**
     * Returns the row whose id matches, or an empty cursor when none does.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(427102511, """
    |SELECT ParkProductListTable.id, ParkProductListTable.heading, ParkProductListTable.productList FROM ParkProductListTable WHERE id = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, id)
    }

    override fun toString(): String = "ParkProductListTable.sq:getParkProductById"
  }
}
