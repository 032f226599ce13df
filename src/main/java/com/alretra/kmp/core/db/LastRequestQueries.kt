/*
 * Keeps one lastUpdated timestamp per RequestEntity in the LastRequest table, turning each entity
 * into a string through LastRequestAdapter.entityAdapter whenever it is bound and back into an
 * entity when it is read. getLastRequestForEntity returns a lazy query that runs its SELECT only
 * when executed. insertOrReplace and deleteAllExcept run their SQL at once and then notify
 * listeners on the LastRequest table, so live reads of that table re-run.
 */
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
   * Reads column 0 as the encoded entity and column 1 as the timestamp; a NULL in either column
   * throws from the !! instead of yielding a row.
   */
  public fun getLastRequestForEntity(entity: RequestEntity): Query<LastRequest> =
      GetLastRequestForEntityQuery(entity) { cursor ->
    LastRequest(
      entity = LastRequestAdapter.entityAdapter.decode(cursor.getString(0)!!),
      lastUpdated = cursor.getLong(1)!!
    )
  }

  public fun insertOrReplace(entity: RequestEntity, lastUpdated: Long): QueryResult<Long> {
    val result = driver.execute(-1412581318, """
        |INSERT OR REPLACE INTO LastRequest(entity, lastUpdated)
        |VALUES (?, ?)
        """.trimMargin(), 2) {
      bindString(0, LastRequestAdapter.entityAdapter.encode(entity))
      bindLong(1, lastUpdated)
    }
    notifyQueries(-1412581318) { emit ->
      emit("LastRequest")
    }
    return result
  }

  /**
   * Deletes every row whose entity is not in entities; an empty collection deletes every row.
   */
  public fun deleteAllExcept(entities: Collection<RequestEntity>): QueryResult<Long> {
    val entitiesIndexes = createArguments(count = entities.size)
    // The identifier is null because the SQL text changes with entities.size, so no single cached
    // statement fits every call; placeholder i is bound to the i-th entity below.
    val result = driver.execute(null, """DELETE FROM LastRequest WHERE entity NOT IN $entitiesIndexes""",
        entities.size) {
      entities.forEachIndexed { index, entity ->
        bindString(index, LastRequestAdapter.entityAdapter.encode(entity))
      }
    }
    notifyQueries(1018393372) { emit ->
      emit("LastRequest")
    }
    return result
  }

  public inner class GetLastRequestForEntityQuery<out T : Any>(
    public val entity: RequestEntity,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(37636779,
        """SELECT LastRequest.entity, LastRequest.lastUpdated FROM LastRequest WHERE entity = ?""",
        mapper, 1) {
      bindString(0, LastRequestAdapter.entityAdapter.encode(entity))
    }

    override fun addListener(listener: Query.Listener) {
      driver.addListener("LastRequest", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("LastRequest", listener = listener)
    }

    override fun toString(): String = "LastRequest.sq:getLastRequestForEntity"
  }
}
