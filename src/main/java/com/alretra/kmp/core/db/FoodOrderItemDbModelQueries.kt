/*
 * Reads the item rows of one order, sorted by name, and turns each cursor row into a caller-chosen
 * type. The one-argument overload builds FoodOrderItemDbModel, and the mapper overload wraps a
 * GetItemsForOrderQuery. That query's execute binds orderId and runs the select, while its
 * listeners make it re-run when the FoodOrderItemDbModel table changes.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

public class FoodOrderItemDbModelQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  public fun getItemsForOrder(orderId: String): Query<FoodOrderItemDbModel> =
      getItemsForOrder(orderId, ::FoodOrderItemDbModel)

  /**
   * Cursor indexes follow the table's column order under SELECT *, so reordering columns breaks
   * this mapping. Modifiers must hold a JSON string array, and each !! throws on a NULL value.
   */
  public fun <T : Any> getItemsForOrder(orderId: String, mapper: (
    id: String,
    itemId: String,
    orderId: String,
    name: String,
    modifiers: List<String>,
    linePrice: Long,
    quantity: Long,
  ) -> T): Query<T> = GetItemsForOrderQuery(orderId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      // modifiers are stored as a JSON array of strings
      JsonUtil.json.decodeFromString(ListSerializer(String.serializer()), cursor.getString(4)!!),
      cursor.getLong(5)!!,
      cursor.getLong(6)!!
    )
  }

  public inner class GetItemsForOrderQuery<out T : Any>(
    public val orderId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FoodOrderItemDbModel", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FoodOrderItemDbModel", listener = listener)
    }

    /**
     * The single parameter at index 0 is orderId, so each instance reads only the items of the
     * order it was made with.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
      identifier = -1820399065,
      sql = """
          |SELECT *
          |FROM FoodOrderItemDbModel
          |WHERE orderId = ?
          |ORDER BY name ASC
          """.trimMargin(),
      mapper = mapper,
      parameters = 1,
      binders = {
        bindString(0, orderId)
      }
    )

    override fun toString(): String = "FoodOrderItemDbModel.sq:getItemsForOrder"
  }
}
