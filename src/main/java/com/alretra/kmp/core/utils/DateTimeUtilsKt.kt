/*
 * Java-library helpers that compare date text by day, reformat dates and format timestamps, plus
 * localized weekday labels; a ParseException is logged and turned into false or an empty string.
 */
@file:JvmName("DateTimeUtilsKt")

package com.alretra.kmp.core.utils

import android.annotation.SuppressLint
import co.touchlab.kermit.Logger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Date
import java.util.Locale

@SuppressLint("SimpleDateFormat")
fun isSameDate(startDate: String, endDate: String): Boolean {
    return try {
        val format = SimpleDateFormat("yyyy-MM-dd")
        // Text from the last T onward is dropped, so date-only and date-time strings both compare
        // by calendar day; a string without a T is used whole.
        val startDateParsed = format.parse(startDate.substringBeforeLast("T"))
        val endDateParsed = format.parse(endDate.substringBeforeLast("T"))

        if (startDateParsed.year == endDateParsed.year &&
            startDateParsed.month == endDateParsed.month &&
            startDateParsed.date == endDateParsed.date
        ) {
            return true
        }
        return false
    } catch (e: ParseException) {
        Logger.e(e.message.toString())
        false
    }
}

fun getWeekDayShortNames(): ArrayList<String> {
    // Sunday is moved to the front, giving Sunday through Saturday as short names in the default
    // locale.
    return (listOf(DayOfWeek.SUNDAY) + DayOfWeek.entries.filter { it != DayOfWeek.SUNDAY }).map { day ->
        day.getDisplayName(
            TextStyle.SHORT,
            Locale.getDefault()
        )
    }.toCollection(ArrayList())
}

fun formatTimestamp(timestamp: Long, format: String): String {
    val date = Date(timestamp)
    // Uses the default locale and the JVM default time zone.
    val sdf = SimpleDateFormat(format, Locale.getDefault())
    return sdf.format(date)
}

fun reformatDate(date: String, format: String): String {
    return try {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val parsedDate = inputFormat.parse(date)
        val outputFormat = SimpleDateFormat(format, Locale.getDefault())
        outputFormat.format(parsedDate)
    } catch (e: ParseException) {
        Logger.e(e.message.toString())
        ""
    }
}
