/*
 * Reads reservation rows either all at once or by id, converting each cursor row through a mapper
 * into the data class or any caller type. getAllReservations builds its query through Query, with
 * the table name as the key for change notifications. getReservationById uses
 * GetReservationByIdQuery, which binds the id and registers the same table for listeners. Both map
 * columns to fields the same way.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class GamingReservationDbModelQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  public fun getAllReservations(): Query<GamingReservationDbModel> =
      getAllReservations(::GamingReservationDbModel)

  /**
   * Age and stationType go through IntLongAdapter.decode, which keeps only the low 32 bits, so a
   * stored 4294967297 reads as 1. Location at index 9 is the only column read without !!, so a
   * NULL there gives null instead of throwing.
   */
  public fun <T : Any> getAllReservations(mapper: (
    id: Long,
    firstName: String,
    lastName: String,
    email: String,
    phone: String,
    age: Int,
    startTime: String,
    endTime: String,
    stationType: Int,
    location: String?,
  ) -> T): Query<T> = Query(-1567971250, arrayOf("GamingReservationDbModel"), driver,
      "GamingReservationDbModel.sq", "getAllReservations", """
      |SELECT *
      |FROM GamingReservationDbModel
      """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      IntLongAdapter.decode(cursor.getLong(5)!!),
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      IntLongAdapter.decode(cursor.getLong(8)!!),
      cursor.getString(9)
    )
  }

  public fun getReservationById(id: Long): Query<GamingReservationDbModel> =
      getReservationById(id, ::GamingReservationDbModel)

  public fun <T : Any> getReservationById(id: Long, mapper: (
    id: Long,
    firstName: String,
    lastName: String,
    email: String,
    phone: String,
    age: Int,
    startTime: String,
    endTime: String,
    stationType: Int,
    location: String?,
  ) -> T): Query<T> = GetReservationByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      IntLongAdapter.decode(cursor.getLong(5)!!),
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      IntLongAdapter.decode(cursor.getLong(8)!!),
      cursor.getString(9)
    )
  }

  public inner class GetReservationByIdQuery<out T : Any>(
    public val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listeners attach by table name, so any change notified for GamingReservationDbModel makes
     * this query re-run, not only changes to this id.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("GamingReservationDbModel", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GamingReservationDbModel", listener = listener)
    }

    /**
     * The one placeholder is filled from id at index 0, so each instance reads only rows with that
     * id.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
      identifier = -1567971249,
      sql = """
          |SELECT *
          |FROM GamingReservationDbModel
          |WHERE id = ?
          """.trimMargin(),
      mapper = mapper,
      parameters = 1,
      binders = {
        bindLong(0, id)
      }
    )

    override fun toString(): String =
        "GamingReservationDbModel.sq:getReservationById"
  }
}
