/*
 * Binds two fixed strings to a SqlPreparedStatement, first at index 0 and then second at index 1.
 * Both kind branches do the same, so kind does not change the binding.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.db.SqlPreparedStatement

internal class TwoStringStatementBinder(
    private val first: String,
    private val second: String,
    private val kind: Int
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        when (kind) {
            0 -> {
                statement.bindString(0, first)
                statement.bindString(1, second)
            }
            else -> {
                statement.bindString(0, first)
                statement.bindString(1, second)
            }
        }
    }
}
