package com.alretra.kmp.core.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class LastRequestQueries(
  driver: SqlDriver,
  public val LastRequestAdapter: LastRequest.Adapter,
) : TransacterImpl(driver) {
  /**
   * Both columns are asserted non-null. The stored entity text is decoded through the same adapter
   * that binds it.
   */
  public fun getLastRequestForEntity(entity: RequestEntity): Query<LastRequest> =
      GetLastRequestForEntityQuery(entity) { cursor ->
    LastRequest(
      entity = LastRequestAdapter.entityAdapter.decode(cursor.getString(0)!!),
      lastUpdated = cursor.getLong(1)!!
    )
  }

  public inner class GetLastRequestForEntityQuery<out T : Any>(
    public val entity: RequestEntity,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(37636779,
        """SELECT LastRequest.entity, LastRequest.lastUpdated FROM LastRequest WHERE entity = ?""",
        mapper, 1) {
      // Only rows written with the same encoding match, so the adapter must encode identically on
      // write and lookup.
      bindString(0, LastRequestAdapter.entityAdapter.encode(entity))
    }

    override fun d(listener: app.cash.sqldelight.coroutines.a_2): Unit {
      driver.X2(arrayOf("LastRequest"), listener)
    }

    override fun e(listener: Query.Listener): Unit {
      driver.C2(arrayOf("LastRequest"), listener)
    }

    override fun toString(): String = "LastRequest.sq:getLastRequestForEntity"
  }
}
