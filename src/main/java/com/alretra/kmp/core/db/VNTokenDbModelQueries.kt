package com.alretra.kmp.core.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * Reads the stored food-ordering token; the column holds the Base64 text of the token JSON.
 */
public class VNTokenDbModelQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  public fun getToken(): Query<String> = Query(-1069416427, arrayOf("VNTokenDbModel"), driver,
      "VNTokenDbModel.sq", "getToken", """SELECT VNTokenDbModel.token FROM VNTokenDbModel""") { cursor ->
    cursor.getString(0)!!
  }
}
