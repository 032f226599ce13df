/*
 * Stores Int lists as comma-joined text, [1,2,3] to "1,2,3" and back; empty text gives an empty
 * list, non-numeric pieces throw.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.ColumnAdapter

public object IntListAdapter : ColumnAdapter<List<Int>, String> {
  public override fun encode(value: List<Int>): String =
      value.joinToString(",")

  public override fun decode(databaseValue: String): List<Int> = databaseValue
      .takeIf { it.isNotEmpty() }
      ?.split(",")
      ?.map { it.toInt() }
      ?: emptyList()
}
