/*
 * Groups folio-redeemable queries on top of a SQLDelight transacter built from the given driver.
 * Each inner query object keeps the folio id it is keyed on and a mapper that turns a cursor row
 * into T.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class FolioRedeemableDbModelQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * An inner class, so every instance belongs to one enclosing queries object and shares its
   * driver.
   */
  public inner class GetRedeemablesForFolioQuery<out T : Any>(
    public val folioId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      throw NullPointerException()
    }

    override fun removeListener(listener: Query.Listener) {
      throw NullPointerException()
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      throw NullPointerException()
    }

    /**
     * A fixed label naming the source file and query; it does not include folioId.
     */
    override fun toString(): String = "FolioRedeemableDbModel.sq:getRedeemablesForFolio"
  }
}
