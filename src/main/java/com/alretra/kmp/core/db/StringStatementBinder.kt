/*
 * Binds one fixed string to parameter index 0 of a SqlPreparedStatement, which suits statements
 * with a single placeholder. Every kind branch performs this same binding, so kind does not change
 * the result.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.db.SqlPreparedStatement

internal class StringStatementBinder(
    private val value: String,
    private val kind: Int
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        when (kind) {
            0 -> statement.bindString(0, value)
            1 -> statement.bindString(0, value)
            2 -> statement.bindString(0, value)
            3 -> statement.bindString(0, value)
            4 -> statement.bindString(0, value)
            5 -> statement.bindString(0, value)
            6 -> statement.bindString(0, value)
            7 -> statement.bindString(0, value)
            8 -> statement.bindString(0, value)
            else -> statement.bindString(0, value)
        }
    }
}
