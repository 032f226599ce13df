/*
 * Reads and writes loyalty entitlement rows keyed by productId in LoyaltyEntitlementsTable through
 * a SQLDelight driver. getLoyaltyEntitlements returns a query over the whole table that the driver
 * re-runs for its listeners when the table changes. Each write method executes its statement and
 * then emits the table name, so those listeners hear about inserts and deletes.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class LoyaltyEntitlementsModelQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  public fun getLoyaltyEntitlements(): Query<LoyaltyEntitlementsTable> =
      Query(1867925546, arrayOf("LoyaltyEntitlementsTable"), driver,
      "LoyaltyEntitlementsModel.sq", "getLoyaltyEntitlements",
      """SELECT LoyaltyEntitlementsTable.productId, LoyaltyEntitlementsTable.friendlyName, LoyaltyEntitlementsTable.redemptionInstructions, LoyaltyEntitlementsTable.description FROM LoyaltyEntitlementsTable""") {
      // productId is read with !!, so a NULL there throws; the other three columns may be null and
      // pass through as null.
      cursor ->
    LoyaltyEntitlementsTable(
      productId = cursor.getString(0)!!,
      friendlyName = cursor.getString(1),
      redemptionInstructions = cursor.getString(2),
      description = cursor.getString(3)
    )
  }

  public fun insertLoyaltyEntitlement(
    productId: String,
    friendlyName: String?,
    redemptionInstructions: String?,
    description: String?,
  ): QueryResult<Long> {
    // INSERT OR REPLACE means a row that conflicts with a key constraint on the table is replaced
    // instead of failing the call; null arguments are stored as NULL.
    val result = driver.execute(-627480711, """INSERT OR REPLACE INTO LoyaltyEntitlementsTable(productId, friendlyName, redemptionInstructions, description)
VALUES (?, ?, ?, ?)""", 4) {
      bindString(0, productId)
      bindString(1, friendlyName)
      bindString(2, redemptionInstructions)
      bindString(3, description)
    }
    notifyQueries(-627480711) { emit ->
      emit("LoyaltyEntitlementsTable")
    }
    return result
  }

  public fun deleteLoyaltyEntitlementId(productId: String): QueryResult<Long> {
    // A productId with no matching row deletes nothing and does not throw; listeners are still
    // notified below.
    val result = driver.execute(1254802360, """DELETE FROM LoyaltyEntitlementsTable WHERE productId = ?""", 1) {
      bindString(0, productId)
    }
    notifyQueries(1254802360) { emit ->
      emit("LoyaltyEntitlementsTable")
    }
    return result
  }

  public fun deleteAll(): QueryResult<Long> {
    val result = driver.execute(-1981736203, """DELETE FROM LoyaltyEntitlementsTable""", 0)
    notifyQueries(-1981736203) { emit ->
      emit("LoyaltyEntitlementsTable")
    }
    return result
  }

  // Never constructed; every member fails immediately.
  public inner class GetLoyaltyEntitlementsByProductIdQuery<out T : Any> :
      Query<T>(throw NullPointerException()) {
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        throw NullPointerException()

    override fun addListener(listener: Query.Listener) {
      throw NullPointerException()
    }

    override fun removeListener(listener: Query.Listener) {
      throw NullPointerException()
    }

    override fun toString(): String =
        "LoyaltyEntitlementsModel.sq:getLoyaltyEntitlementsByProductId"
  }
}
