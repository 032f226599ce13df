/*
 * Stores a string list as one comma-joined column value and splits it on read.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.ColumnAdapter

object StringListAdapter : ColumnAdapter<List<String>, String> {
    override fun encode(value: List<String>) = value.joinToString(separator = ",")
    /**
     * An empty string yields an empty list, not a list holding one empty string; "a,b" yields [a,
     * b].
     */
    override fun decode(databaseValue: String) = if (databaseValue.isEmpty()) listOf() else databaseValue.split(",")
}
