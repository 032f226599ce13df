package com.alretra.kmp.core.db

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.FunctionN

/**
 * Reads a 26-column row from a cursor and passes the values to [transform].
 *
 * All variants read the same column layout, so [variant] does not change the mapping.
 */
class PoiRowMapper(
    val transform: FunctionN<*>,
    val variant: Int,
) : (SqlCursor) -> Any? {
  /**
   * The values are spread in index order as positional arguments, so the array length of 26 must
   * match the arity that transform accepts.
   */
  override fun invoke(cursor: SqlCursor): Any? {
    val values = arrayOfNulls<Any>(26)
    values[0] = cursor.getString(0)!!
    values[1] = cursor.getString(1)
    values[2] = cursor.getString(2)
    values[3] = cursor.getString(3)
    values[4] = cursor.getString(4)
    values[5] = cursor.getString(5)
    values[6] = cursor.getString(6)
    values[7] = cursor.getString(7)
    values[8] = cursor.getString(8)
    values[9] = cursor.getString(9)
    values[10] = cursor.getString(10)
    values[11] = cursor.getString(11)
    values[12] = cursor.getString(12)
    values[13] = cursor.getString(13)
    values[14] = cursor.getString(14)
    values[15] = cursor.getString(15)
    values[16] = cursor.getString(16)
    // The !! throws NullPointerException if this read yields null, so the row is not mapped.
    values[17] = cursor.getBoolean(17)!!
    values[18] = cursor.getLong(18)
    values[19] = cursor.getLong(19)
    values[20] = cursor.getString(20)
    values[21] = cursor.getString(21)
    values[22] = cursor.getString(22)
    values[23] = cursor.getString(23)
    values[24] = cursor.getString(24)
    values[25] = cursor.getString(25)
    return transform.invoke(*values)
  }
}
