/*
 * Widens Int to Long for storage; decoding keeps only the low 32 bits.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.ColumnAdapter

public object IntLongAdapter : ColumnAdapter<Int, Long> {
  public override fun encode(value: Int): Long = value.toLong()

  public override fun decode(databaseValue: Long): Int = databaseValue.toInt()
}
