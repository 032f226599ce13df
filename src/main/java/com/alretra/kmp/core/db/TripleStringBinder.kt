/*
 * Binds its three strings, in order, to parameters 0, 1 and 2 of the SqlPreparedStatement it is
 * given. Both kind branches bind the same way, so kind does not change the result.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.db.SqlPreparedStatement

class TripleStringBinder(
    private val kind: Int,
    private val firstValue: String,
    private val secondValue: String,
    private val thirdValue: String,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        val statement = arg as SqlPreparedStatement
        return when (kind) {
            0 -> {
                statement.bindString(0, firstValue)
                statement.bindString(1, secondValue)
                statement.bindString(2, thirdValue)
                Unit
            }
            else -> {
                statement.bindString(0, firstValue)
                statement.bindString(1, secondValue)
                statement.bindString(2, thirdValue)
                Unit
            }
        }
    }
}
