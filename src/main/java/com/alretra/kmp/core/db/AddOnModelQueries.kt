/*
 * Reads and writes AddOnTable through an SqlDriver. The one read returns a live Query that
 * registers a listener on the AddOnTable name. Every write method notifies that name's listeners
 * after executing, so an observed query re-runs when add-ons are inserted or deleted.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class AddOnModelQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position in the SELECT order; addonId and parkId are asserted non-null, so
   * a NULL in either throws while mapping.
   */
  public fun getAllAddOnsByTicketId(ticketId: String): Query<AddOnTable> = GetAllAddOnsByTicketIdQuery(ticketId) { cursor ->
    AddOnTable(
      addonId = cursor.getString(0)!!,
      name = cursor.getString(1),
      type = cursor.getString(2),
      ticketId = cursor.getString(3),
      chosenDate = cursor.getString(4),
      expireAt = cursor.getString(5),
      parkId = cursor.getString(6)!!
    )
  }

  public fun insertAddOn(
    addonId: String,
    name: String?,
    type: String?,
    ticketId: String?,
    chosenDate: String?,
    expireAt: String?,
    parkId: String,
  ): QueryResult<Long> {
    // INSERT OR REPLACE overwrites a row that clashes on a unique key instead of failing.
    val result = driver.execute(-443216734, """INSERT OR REPLACE INTO AddOnTable (addonId, name, type, ticketId, chosenDate, expireAt, parkId)
VALUES (?, ?, ?, ?, ?, ?, ?)""", 7) {
      bindString(0, addonId)
      bindString(1, name)
      bindString(2, type)
      bindString(3, ticketId)
      bindString(4, chosenDate)
      bindString(5, expireAt)
      bindString(6, parkId)
    }
    notifyQueries(-443216734) { emit ->
      emit("AddOnTable")
    }
    return result
  }

  public fun deleteAddOnsByParkId(
    parkId: String,
  ): QueryResult<Long> {
    // Removes every add-on of the park, whatever its ticket.
    val result = driver.execute(-804190758, """DELETE FROM AddOnTable WHERE parkId = ?""", 1) {
      bindString(0, parkId)
    }
    notifyQueries(-804190758) { emit ->
      emit("AddOnTable")
    }
    return result
  }

  public fun deleteAll(): QueryResult<Long> {
    val result = driver.execute(1649263005, """DELETE FROM AddOnTable""", 0)
    notifyQueries(1649263005) { emit ->
      emit("AddOnTable")
    }
    return result
  }

  public inner class GetAllAddOnsByTicketIdQuery<out T : Any>(
    public val ticketId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AddOnTable", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AddOnTable", listener = listener)
    }

    /**
     * ticketId is bound as a non-null string, so rows whose ticketId is NULL never match, since
     * NULL = ? is never true.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1063912875, """SELECT AddOnTable.addonId, AddOnTable.name, AddOnTable.type, AddOnTable.ticketId, AddOnTable.chosenDate, AddOnTable.expireAt, AddOnTable.parkId FROM AddOnTable WHERE ticketId = ?""", mapper, 1) {
      bindString(0, ticketId)
    }

    override fun toString(): String = "AddOnModel.sq:getAllAddOnsByTicketId"
  }
}
