/*
 * Converts between epoch milliseconds, kotlinx-datetime dates and formatted text, and reads every
 * instant in the device's current default time zone. The three fixed LocalDate formats are meant
 * to be passed as outputFormat to formatEpochDate. The parse functions build a new format from a
 * Unicode pattern on each call. Only getThreeHoursAgoMillis and getYearRangeMillis use the
 * injected provider, so Koin must hold a DateTimeProvider binding before either is first called.
 */
package com.alretra.kmp.core.utils

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.FormatStringsInDatetimeFormats
import kotlinx.datetime.format.byUnicodePattern
import kotlinx.datetime.format.char
import kotlinx.datetime.minus
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Clock
import kotlin.time.Instant
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Date and time helpers backed by an injected [DateTimeProvider]. */
object DateTimeUtils : KoinComponent {

    /**
     * Resolved on first access, not when the object is created.
     */
    private val dateTimeProvider by inject<DateTimeProvider>()
    val dateFormatYmd: DateTimeFormat<LocalDate> = LocalDate.Format {
        year()
        char('-')
        monthNumber()
        char('-')
        day()
    }
    val dateFormatDmy: DateTimeFormat<LocalDate> = LocalDate.Format {
        day()
        char('/')
        monthNumber()
        char('/')
        year()
    }
    /**
     * Month first, then day, then year: 2024-03-05 formats as 03/05/2024.
     */
    val dateFormatTime: DateTimeFormat<LocalDate> = LocalDate.Format {
        monthNumber()
        char('/')
        day()
        char('/')
        year()
    }

    fun formatEpochDate(
        epochMillis: Long,
        outputFormat: DateTimeFormat<LocalDate>,
    ): String {
        val instant = Instant.fromEpochMilliseconds(epochMillis)
        // The calendar day depends on the system time zone, so the same millis can give different
        // dates in different zones.
        val date = instant.toLocalDateTime(TimeZone.currentSystemDefault()).date
        return outputFormat.format(date)
    }

    @OptIn(FormatStringsInDatetimeFormats::class)
    fun parseDate(inputFormat: String, inputDate: String): LocalDate? {
        // Any exception, whether from a malformed pattern or from unparsable text, yields null.
        return try {
            LocalDate.parse(inputDate, LocalDate.Format { byUnicodePattern(inputFormat) })
        } catch (e: Exception) {
            null
        }
    }

    @OptIn(FormatStringsInDatetimeFormats::class)
    fun parseDateTime(inputFormat: String, inputDate: String): LocalDateTime? {
        return try {
            LocalDateTime.parse(
                inputDate,
                LocalDateTime.Format { byUnicodePattern(inputFormat) }
            )
        } catch (e: Exception) {
            null
        }
    }

    fun getThreeHoursAgoMillis(): Long {
        val now = dateTimeProvider.now()
        // Hours have a fixed length, so this subtraction needs no time zone.
        val minusThree = now.minus(3, DateTimeUnit.HOUR)
        return minusThree.toEpochMilliseconds()
    }

    fun getYearRangeMillis(): Pair<Long, Long> {
        val now = dateTimeProvider.now()
        // Years are calendar units, so subtraction needs a time zone; the first value is 13 years
        // before now and the second 14 years before, so the second is the earlier instant.
        val start = now.minus(13, DateTimeUnit.YEAR, TimeZone.currentSystemDefault())
        val end = now.minus(14, DateTimeUnit.YEAR, TimeZone.currentSystemDefault())
        return Pair(start.toEpochMilliseconds(), end.toEpochMilliseconds())
    }

    fun formatMonthDayTime(epochMillis: Long): String = Instant.fromEpochMilliseconds(epochMillis)
        .toLocalDateTime(TimeZone.currentSystemDefault())
        .run {
            // For 2024-03-05 14:07 local time the result is "March 5-24 2:07 PM"; the year is not
            // padded, so 2005 gives 5.
            val monthName = month.name.lowercase().replaceFirstChar { it.uppercaseChar() }
            val minute = minute.toString().padStart(2, '0')
            // 12-hour clock: midnight and noon show as 12
            val hour12 = if (hour % 12 == 0) 12 else hour % 12
            "$monthName $day-${year % 100} $hour12:$minute ${if (hour < 12) "AM" else "PM"}"
        }

    /**
     * Reads Clock.System directly rather than the injected provider, and prints the ISO form, such
     * as 2024-03-05.
     */
    fun getCurrentDate(): String = Clock.System.now()
        .toLocalDateTime(TimeZone.currentSystemDefault())
        .date
        .toString()

    /**
     * The birth date shown when none is stored: none, an empty text.
     */
    fun defaultDate(): String = ""

    fun getCurrentDateTime(): LocalDateTime = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())

    fun getYearMonth(epochMillis: Long): Pair<Int, Int> {
        val instant = Instant.fromEpochMilliseconds(epochMillis)
        val date = instant.toLocalDateTime(TimeZone.currentSystemDefault()).date
        return date.year to date.monthNumber
    }
}
