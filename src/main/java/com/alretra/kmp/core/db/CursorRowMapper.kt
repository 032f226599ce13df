/*
 * Turns one SqlCursor row into a value by reading seven columns in index order and passing them by
 * position to a caller-supplied factory, with the column types picked by kind.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.db.SqlCursor

// Maps a seven-column cursor row through [rowFactory]; [kind] selects the column layout.
@Suppress("CyclomaticComplexMethod")
internal class CursorRowMapper(
    private val rowFactory: (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?,
    private val kind: Int
) : (SqlCursor) -> Any? {
    override fun invoke(cursor: SqlCursor): Any? = when (kind) {
        // Columns 0 and 6 must be non-null here, since a null makes !! throw NullPointerException
        // before the factory runs.
        0 -> rowFactory(cursor.getString(0)!!, cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6)!!)
        // Any kind other than 0 reads columns 1 and 6 as Boolean instead of String.
        1 -> rowFactory(cursor.getString(0)!!, cursor.getBoolean(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getBoolean(6))
        else -> rowFactory(cursor.getString(0)!!, cursor.getBoolean(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getBoolean(6))
    }
}
