/*
 * Converts a date-time range to and from one text column. Both ends are formatted or parsed with a
 * single date format. If the first format fails, the code switches both ends to the second format
 * instead of mixing formats within one value.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.ColumnAdapter
import com.alretra.kmp.core.utils.parseTimestamp
import com.soywiz.klock.DateFormat
import com.soywiz.klock.DateTime
import com.soywiz.klock.DateTimeRange

// Stored as "start//end"; the second date format is used when the first one fails.
object DateTimeRangeColumnAdapter : ColumnAdapter<DateTimeRange, String> {
    override fun decode(databaseValue: String): DateTimeRange {
        // Destructuring keeps the first two pieces, so text after a second separator is ignored. A
        // value with no separator throws before the try block runs.
        val (startString,endString) = databaseValue.split("//")
        try {
            val start = DateTime(startString.parseTimestamp(DateFormat.FORMAT1))
            val end = DateTime(endString.parseTimestamp(DateFormat.FORMAT1))
            return DateTimeRange(start,end)
        } catch (e: Exception) {
            val start = DateTime(startString.parseTimestamp(DateFormat.FORMAT2))
            val end = DateTime(endString.parseTimestamp(DateFormat.FORMAT2))
            return DateTimeRange(start,end)
        }
    }

    override fun encode(value: DateTimeRange): String {
        // Both ends are formatted with the first format. Only if that throws are both formatted
        // with the second, so a returned string uses one format for both ends.
        try {
            return "${value.from.format(DateFormat.FORMAT1)}//${value.to.format(DateFormat.FORMAT1)}"
        } catch (e: Exception) {
            return "${value.from.format(DateFormat.FORMAT2)}//${value.to.format(DateFormat.FORMAT2)}"
        }

    }
}
