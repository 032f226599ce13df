/*
 * Reads and writes perk rows in PerksTable through a SqlDriver. getAllPerksByPassId returns a lazy
 * query object whose inner class runs the SELECT each time it is executed and maps each row by
 * column position into PerksTable. Each write runs its statement on the driver and then calls
 * notifyQueries with the same identifier, emitting "PerksTable". Listeners registered by any
 * GetAllPerksByPassIdQuery are therefore told to re-read, whichever passId or parkId the write
 * touched. Writes return the driver's QueryResult holding the affected row count.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class PerksModelQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Cursor indices 0 to 12 follow the column order of the SELECT in
   * GetAllPerksByPassIdQuery.execute, so the two must change together. id and parkId are read with
   * !!, so a NULL in either throws when rows are mapped, while the other eleven columns map NULL
   * to null.
   */
  public fun getAllPerksByPassId(passId: String): Query<PerksTable> = GetAllPerksByPassIdQuery(passId) { cursor ->
    PerksTable(
      id = cursor.getString(0)!!,
      productId = cursor.getString(1),
      passId = cursor.getString(2),
      type = cursor.getString(3),
      category = cursor.getString(4),
      expireIn = cursor.getString(5),
      redeemedIn = cursor.getString(6),
      barcode = cursor.getString(7),
      name = cursor.getString(8),
      status = cursor.getString(9),
      title = cursor.getString(10),
      description = cursor.getString(11),
      parkId = cursor.getString(12)!!
    )
  }

  public fun insertPerk(
    id: String,
    productId: String?,
    passId: String?,
    type: String?,
    category: String?,
    expireIn: String?,
    redeemedIn: String?,
    barcode: String?,
    name: String?,
    status: String?,
    title: String?,
    description: String?,
    parkId: String,
  ): QueryResult<Long> {
    // INSERT OR REPLACE makes a row that clashes with an existing key or unique constraint replace
    // it instead of failing. The 13 passed with the SQL is the number of ? placeholders, matched
    // by bind indices 0 to 12.
    val result = driver.execute(1195407446, """INSERT OR REPLACE INTO PerksTable (id, productId, passId, type, category, expireIn, redeemedIn, barcode, name, status, title, description, parkId)
VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 13) {
      bindString(0, id)
      bindString(1, productId)
      bindString(2, passId)
      bindString(3, type)
      bindString(4, category)
      bindString(5, expireIn)
      bindString(6, redeemedIn)
      bindString(7, barcode)
      bindString(8, name)
      bindString(9, status)
      bindString(10, title)
      bindString(11, description)
      bindString(12, parkId)
    }
    // Runs after the statement so listeners re-query only once the row is written; inside a
    // transaction the library holds the notification until commit.
    notifyQueries(1195407446) { emit ->
      emit("PerksTable")
    }
    return result
  }

  /**
   * Matches with = on a non-null argument, so rows whose passId is NULL are never deleted here and
   * never returned by getAllPerksByPassId.
   */
  public fun deletePerksByPassId(
    passId: String,
  ): QueryResult<Long> {
    val result = driver.execute(370142893, """DELETE FROM PerksTable WHERE passId = ?""", 1) {
      bindString(0, passId)
    }
    notifyQueries(370142893) { emit ->
      emit("PerksTable")
    }
    return result
  }

  public fun deletePerksByParkId(
    parkId: String,
  ): QueryResult<Long> {
    val result = driver.execute(-1959010949, """DELETE FROM PerksTable WHERE parkId = ?""", 1) {
      bindString(0, parkId)
    }
    notifyQueries(-1959010949) { emit ->
      emit("PerksTable")
    }
    return result
  }

  /**
   * Removes every perk; on an empty table the result is 0, and listeners are still notified.
   */
  public fun deleteAll(): QueryResult<Long> {
    val result = driver.execute(533009578, """DELETE FROM PerksTable""", 0)
    notifyQueries(533009578) { emit ->
      emit("PerksTable")
    }
    return result
  }

  /**
   * Constructing it runs no SQL; each executeAsList or similar call runs execute again and binds
   * the passId it was created with.
   */
  public inner class GetAllPerksByPassIdQuery<out T : Any>(
    public val passId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("PerksTable", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("PerksTable", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1567823110, """SELECT PerksTable.id, PerksTable.productId, PerksTable.passId, PerksTable.type, PerksTable.category, PerksTable.expireIn, PerksTable.redeemedIn, PerksTable.barcode, PerksTable.name, PerksTable.status, PerksTable.title, PerksTable.description, PerksTable.parkId FROM PerksTable WHERE passId = ?""", mapper, 1) {
      bindString(0, passId)
    }

    override fun toString(): String = "PerksModel.sq:getAllPerksByPassId"
  }
}
