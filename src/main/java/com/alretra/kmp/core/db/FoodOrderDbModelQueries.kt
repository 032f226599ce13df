/*
 * Holds the food-order query objects on top of a SQLDelight transacter created from the supplied
 * driver. There are three inner query classes, each keyed by a different input: a park id, a list
 * of order ids or a single order id. Each one stores that input together with a mapper from a
 * cursor row to T, and each reports a fixed name made of the source file and query.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class FoodOrderDbModelQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * An inner class, so every instance is bound to this queries object and its driver.
   */
  public inner class GetAllOrdersByParkQuery<out T : Any>(
    public val parkId: Long,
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
     * The label stays the same for every parkId.
     */
    override fun toString(): String = "FoodOrderDbModel.sq:getAllOrdersByPark"
  }

  /**
   * Unlike the other two query classes, this one is keyed by a whole list of order ids rather than
   * a single value.
   */
  public inner class GetOrdersByIdsQuery<out T : Any>(
    public val ids: List<String>,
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
     * A fixed label that does not reflect how many ids were given.
     */
    override fun toString(): String = "FoodOrderDbModel.sq:getOrdersByIds"
  }

  /**
   * Keyed by a single order id held as a String, in contrast to the list-based query above.
   */
  public inner class GetOrderByIdQuery<out T : Any>(
    public val id: String,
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
     * A fixed label naming the source file and query.
     */
    override fun toString(): String = "FoodOrderDbModel.sq:getOrderById"
  }
}
