/*
 * Keeps wallet tickets in WalletTicketTable through a SqlDriver: one insert, one update of the
 * season-pass flag, three deletes, and reads by id, barcode, parkId, type, or of all rows, plus a
 * count and a barcode list. Every full-row read shares mapWalletTicketTable, whose column
 * positions follow the SELECT each read runs. The parameterized reads are inner Query classes that
 * bind their argument when executed, while getTickets, countAllTickets and getAllBarcodes use the
 * library's Query factory. Every read listens on "WalletTicketTable" and every write emits that
 * name through notifyQueries, so any write makes all open ticket queries re-read.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class WalletTicketTableQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Positions 0 to 25 follow the column order of every full-row SELECT here, so adding or moving a
   * column means changing all five SELECTs and this mapper together. Eighteen columns are read
   * with !! and throw if NULL. location, seasonPassType, image, state, icon and globalBarcodeId
   * map NULL to null, and the two usage counts come back as nullable Longs.
   */
  private fun mapWalletTicketTable(cursor: SqlCursor): WalletTicketTable = WalletTicketTable(
    id = cursor.getString(0)!!,
    barcode = cursor.getString(1)!!,
    name = cursor.getString(2)!!,
    category = cursor.getString(3)!!,
    status = cursor.getString(4)!!,
    expiresOn = cursor.getString(5)!!,
    lastUsed = cursor.getString(6)!!,
    chosenDate = cursor.getString(7)!!,
    type = cursor.getString(8)!!,
    location = cursor.getString(9),
    seasonPassType = cursor.getString(10),
    seasonPassHolderName = cursor.getString(11)!!,
    seasonPassHolderPhoto = cursor.getString(12)!!,
    image = cursor.getString(13),
    state = cursor.getString(14),
    icon = cursor.getString(15),
    globalBarcodeId = cursor.getString(16),
    isSeasonPassActivated = cursor.getBoolean(17)!!,
    currentMonthTotalUsage = cursor.getLong(18),
    currentSeasonTotalUsage = cursor.getLong(19),
    firstName = cursor.getString(20)!!,
    lastName = cursor.getString(21)!!,
    email = cursor.getString(22)!!,
    phone = cursor.getString(23)!!,
    birthDate = cursor.getString(24)!!,
    parkId = cursor.getString(25)!!
  )

  /**
   * The factory Query takes the identifier, the tables it listens on, the driver, a file name and
   * label for toString, and the SQL. With no WHERE it returns every ticket, or an empty list when
   * the table is empty.
   */
  public fun getTickets(): Query<WalletTicketTable> = Query(-1372180227, arrayOf("WalletTicketTable"), driver, "WalletTicketTable.sq", "getTickets",
      """SELECT WalletTicketTable.id, WalletTicketTable.barcode, WalletTicketTable.name, WalletTicketTable.category, WalletTicketTable.status, WalletTicketTable.expiresOn, WalletTicketTable.lastUsed, WalletTicketTable.chosenDate, WalletTicketTable.type, WalletTicketTable.location, WalletTicketTable.seasonPassType, WalletTicketTable.seasonPassHolderName, WalletTicketTable.seasonPassHolderPhoto, WalletTicketTable.image, WalletTicketTable.state, WalletTicketTable.icon, WalletTicketTable.globalBarcodeId, WalletTicketTable.isSeasonPassActivated, WalletTicketTable.currentMonthTotalUsage, WalletTicketTable.currentSeasonTotalUsage, WalletTicketTable.firstName, WalletTicketTable.lastName, WalletTicketTable.email, WalletTicketTable.phone, WalletTicketTable.birthDate, WalletTicketTable.parkId FROM WalletTicketTable""") { cursor ->
    mapWalletTicketTable(cursor)
  }

  /**
   * The returned query can yield zero or more rows; executeAsOneOrNull gives null when none match
   * and throws if several do.
   */
  public fun getTicketById(id: String): Query<WalletTicketTable> = GetTicketByIdQuery(id) { cursor ->
    mapWalletTicketTable(cursor)
  }

  /**
   * Same shape as getTicketById but filters on barcode, the column deleteTicketByBarcode also
   * matches on.
   */
  public fun getTicketByBarcode(barcode: String): Query<WalletTicketTable> = GetTicketByBarcodeQuery(barcode) { cursor ->
    mapWalletTicketTable(cursor)
  }

  public fun getTicketsByParkId(parkId: String): Query<WalletTicketTable> = GetTicketsByParkIdQuery(parkId) { cursor ->
    mapWalletTicketTable(cursor)
  }

  public fun getTicketsByType(type: String): Query<WalletTicketTable> = GetTicketsByTypeQuery(type) { cursor ->
    mapWalletTicketTable(cursor)
  }

  /**
   * count(*) always yields exactly one row, 0 for an empty table, so the !! never meets a NULL;
   * read it with executeAsOne.
   */
  public fun countAllTickets(): Query<Long> = Query(1530411466, arrayOf("WalletTicketTable"), driver,
      "WalletTicketTable.sq", "countAllTickets", """SELECT count(*) FROM WalletTicketTable""") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Lists the barcode column alone without mapping full rows; duplicates are kept since the SELECT
   * has no DISTINCT.
   */
  public fun getAllBarcodes(): Query<String> = Query(-1950457338, arrayOf("WalletTicketTable"), driver,
      "WalletTicketTable.sq", "getAllBarcodes", """SELECT barcode FROM WalletTicketTable""") { cursor ->
    cursor.getString(0)!!
  }

  public fun insertTicket(
    id: String,
    barcode: String,
    name: String,
    category: String,
    status: String,
    expiresOn: String,
    lastUsed: String,
    chosenDate: String,
    type: String,
    location: String?,
    seasonPassType: String?,
    seasonPassHolderName: String,
    seasonPassHolderPhoto: String,
    image: String?,
    state: String?,
    icon: String?,
    globalBarcodeId: String?,
    isSeasonPassActivated: Boolean,
    currentMonthTotalUsage: Long?,
    currentSeasonTotalUsage: Long?,
    firstName: String,
    lastName: String,
    email: String,
    phone: String,
    birthDate: String,
    parkId: String,
  ): QueryResult<Long> {
    // INSERT OR REPLACE replaces a clashing row instead of failing. 26 is the placeholder count
    // and must match the columns, the ? list and bind indices 0 to 25.
    val result = driver.execute(1826263617, """INSERT OR REPLACE INTO WalletTicketTable (id, barcode, name, category, status, expiresOn, lastUsed, chosenDate, type, location, seasonPassType, seasonPassHolderName, seasonPassHolderPhoto, image, state, icon, globalBarcodeId, isSeasonPassActivated, currentMonthTotalUsage, currentSeasonTotalUsage, firstName, lastName, email, phone, birthDate, parkId)
VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 26) {
      bindString(0, id)
      bindString(1, barcode)
      bindString(2, name)
      bindString(3, category)
      bindString(4, status)
      bindString(5, expiresOn)
      bindString(6, lastUsed)
      bindString(7, chosenDate)
      bindString(8, type)
      bindString(9, location)
      bindString(10, seasonPassType)
      bindString(11, seasonPassHolderName)
      bindString(12, seasonPassHolderPhoto)
      bindString(13, image)
      bindString(14, state)
      bindString(15, icon)
      bindString(16, globalBarcodeId)
      // isSeasonPassActivated is the one Boolean column; updateIsSeasonPassActivated changes it
      // later without rewriting the row.
      bindBoolean(17, isSeasonPassActivated)
      // The two usage counts are nullable Longs, so null binds SQL NULL and mapWalletTicketTable
      // reads them back as null.
      bindLong(18, currentMonthTotalUsage)
      bindLong(19, currentSeasonTotalUsage)
      bindString(20, firstName)
      bindString(21, lastName)
      bindString(22, email)
      bindString(23, phone)
      bindString(24, birthDate)
      bindString(25, parkId)
    }
    // Listeners of every ticket query are told after the insert, including those filtered on
    // another park or type.
    notifyQueries(1826263617) { emit ->
      emit("WalletTicketTable")
    }
    return result
  }

  /**
   * Sets the flag on the rows whose id matches. The result is the number of rows changed, 0 when
   * no ticket has that id, and listeners are notified either way.
   */
  public fun updateIsSeasonPassActivated(
    isSeasonPassActivated: Boolean,
    id: String,
  ): QueryResult<Long> {
    // Bind index 0 is the SET value and index 1 the WHERE id, matching the order of the
    // parameters.
    val result = driver.execute(-1184395127, """UPDATE WalletTicketTable SET isSeasonPassActivated = ? WHERE id = ?""", 2) {
      bindBoolean(0, isSeasonPassActivated)
      bindString(1, id)
    }
    notifyQueries(-1184395127) { emit ->
      emit("WalletTicketTable")
    }
    return result
  }

  /**
   * Deletes every row carrying this barcode, so if two tickets share one, both are removed.
   */
  public fun deleteTicketByBarcode(
    barcode: String,
  ): QueryResult<Long> {
    val result = driver.execute(1352367712, """DELETE FROM WalletTicketTable WHERE barcode = ?""", 1) {
      bindString(0, barcode)
    }
    notifyQueries(1352367712) { emit ->
      emit("WalletTicketTable")
    }
    return result
  }

  /**
   * Removes all tickets of one park and returns how many were deleted.
   */
  public fun deleteTicketsByParkId(
    parkId: String,
  ): QueryResult<Long> {
    val result = driver.execute(-171618198, """DELETE FROM WalletTicketTable WHERE parkId = ?""", 1) {
      bindString(0, parkId)
    }
    notifyQueries(-171618198) { emit ->
      emit("WalletTicketTable")
    }
    return result
  }

  /**
   * Empties the table; once listeners re-query, getTickets yields an empty list and
   * countAllTickets yields 0.
   */
  public fun deleteAll(): QueryResult<Long> {
    val result = driver.execute(713580319, """DELETE FROM WalletTicketTable""", 0)
    notifyQueries(713580319) { emit ->
      emit("WalletTicketTable")
    }
    return result
  }

  /**
   * Its listener methods register on the driver under "WalletTicketTable", so writes that emit
   * that name make observers of this query re-run execute, which binds the stored id each time.
   */
  public inner class GetTicketByIdQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("WalletTicketTable", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("WalletTicketTable", listener = listener)
    }

    /**
     * The column order here must match mapWalletTicketTable positions 0 to 25.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1108412345, """SELECT WalletTicketTable.id, WalletTicketTable.barcode, WalletTicketTable.name, WalletTicketTable.category, WalletTicketTable.status, WalletTicketTable.expiresOn, WalletTicketTable.lastUsed, WalletTicketTable.chosenDate, WalletTicketTable.type, WalletTicketTable.location, WalletTicketTable.seasonPassType, WalletTicketTable.seasonPassHolderName, WalletTicketTable.seasonPassHolderPhoto, WalletTicketTable.image, WalletTicketTable.state, WalletTicketTable.icon, WalletTicketTable.globalBarcodeId, WalletTicketTable.isSeasonPassActivated, WalletTicketTable.currentMonthTotalUsage, WalletTicketTable.currentSeasonTotalUsage, WalletTicketTable.firstName, WalletTicketTable.lastName, WalletTicketTable.email, WalletTicketTable.phone, WalletTicketTable.birthDate, WalletTicketTable.parkId FROM WalletTicketTable WHERE id = ?""", mapper, 1) {
      bindString(0, id)
    }

    override fun toString(): String = "WalletTicketTable.sq:getTicketById"
  }

  /**
   * Same listening and re-execution pattern as GetTicketByIdQuery, with barcode bound as the only
   * argument.
   */
  public inner class GetTicketByBarcodeQuery<out T : Any>(
    public val barcode: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("WalletTicketTable", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("WalletTicketTable", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1838273390, """SELECT WalletTicketTable.id, WalletTicketTable.barcode, WalletTicketTable.name, WalletTicketTable.category, WalletTicketTable.status, WalletTicketTable.expiresOn, WalletTicketTable.lastUsed, WalletTicketTable.chosenDate, WalletTicketTable.type, WalletTicketTable.location, WalletTicketTable.seasonPassType, WalletTicketTable.seasonPassHolderName, WalletTicketTable.seasonPassHolderPhoto, WalletTicketTable.image, WalletTicketTable.state, WalletTicketTable.icon, WalletTicketTable.globalBarcodeId, WalletTicketTable.isSeasonPassActivated, WalletTicketTable.currentMonthTotalUsage, WalletTicketTable.currentSeasonTotalUsage, WalletTicketTable.firstName, WalletTicketTable.lastName, WalletTicketTable.email, WalletTicketTable.phone, WalletTicketTable.birthDate, WalletTicketTable.parkId FROM WalletTicketTable WHERE barcode = ?""", mapper, 1) {
      bindString(0, barcode)
    }

    override fun toString(): String = "WalletTicketTable.sq:getTicketByBarcode"
  }

  /**
   * Binds parkId as a String, unlike the Pois queries, which encode an Int park id through an
   * adapter.
   */
  public inner class GetTicketsByParkIdQuery<out T : Any>(
    public val parkId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("WalletTicketTable", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("WalletTicketTable", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-2028513734, """SELECT WalletTicketTable.id, WalletTicketTable.barcode, WalletTicketTable.name, WalletTicketTable.category, WalletTicketTable.status, WalletTicketTable.expiresOn, WalletTicketTable.lastUsed, WalletTicketTable.chosenDate, WalletTicketTable.type, WalletTicketTable.location, WalletTicketTable.seasonPassType, WalletTicketTable.seasonPassHolderName, WalletTicketTable.seasonPassHolderPhoto, WalletTicketTable.image, WalletTicketTable.state, WalletTicketTable.icon, WalletTicketTable.globalBarcodeId, WalletTicketTable.isSeasonPassActivated, WalletTicketTable.currentMonthTotalUsage, WalletTicketTable.currentSeasonTotalUsage, WalletTicketTable.firstName, WalletTicketTable.lastName, WalletTicketTable.email, WalletTicketTable.phone, WalletTicketTable.birthDate, WalletTicketTable.parkId FROM WalletTicketTable WHERE parkId = ?""", mapper, 1) {
      bindString(0, parkId)
    }

    override fun toString(): String = "WalletTicketTable.sq:getTicketsByParkId"
  }

  /**
   * Filters on the type column by exact match with the given string; each execution binds the type
   * field held by this object.
   */
  public inner class GetTicketsByTypeQuery<out T : Any>(
    public val type: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("WalletTicketTable", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("WalletTicketTable", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-396451207, """SELECT WalletTicketTable.id, WalletTicketTable.barcode, WalletTicketTable.name, WalletTicketTable.category, WalletTicketTable.status, WalletTicketTable.expiresOn, WalletTicketTable.lastUsed, WalletTicketTable.chosenDate, WalletTicketTable.type, WalletTicketTable.location, WalletTicketTable.seasonPassType, WalletTicketTable.seasonPassHolderName, WalletTicketTable.seasonPassHolderPhoto, WalletTicketTable.image, WalletTicketTable.state, WalletTicketTable.icon, WalletTicketTable.globalBarcodeId, WalletTicketTable.isSeasonPassActivated, WalletTicketTable.currentMonthTotalUsage, WalletTicketTable.currentSeasonTotalUsage, WalletTicketTable.firstName, WalletTicketTable.lastName, WalletTicketTable.email, WalletTicketTable.phone, WalletTicketTable.birthDate, WalletTicketTable.parkId FROM WalletTicketTable WHERE type = ?""", mapper, 1) {
      bindString(0, type)
    }

    override fun toString(): String = "WalletTicketTable.sq:getTicketsByType"
  }
}
