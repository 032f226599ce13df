/*
 * Builds a Material3 date picker state whose year list runs from the year of the minimum date to
 * the current year. Its selectable days are limited to an inclusive millisecond window, and a null
 * bound leaves that side open.
 */
package com.alretra.android.core.ui.components

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import java.util.Calendar

@Composable
fun rememberAppDatePickerState(
    initialSelectedDateMillis: Long? = null,
    // Default min: Jan 1, 1901
    minDateMillis: Long? = Calendar.getInstance().apply {
        set(1901, Calendar.JANUARY, 1, 0, 0, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis,
    // Default max: now
    maxDateMillis: Long? = System.currentTimeMillis(),
): DatePickerState {

    // Max year = current year (always)
    val maxYear = Calendar.getInstance().get(Calendar.YEAR)

    // Min year = year of minDateMillis
    val minYear = minDateMillis?.let {
        // Converts the bound to a calendar year in the device's default time zone. When
        // minDateMillis is null, the year range starts at 1901.
        Calendar.getInstance().apply { timeInMillis = it }.get(Calendar.YEAR)
    } ?: 1901

    // initialSelectedDateMillis starts selected, and its month is the one shown first.
    return rememberDatePickerState(
        initialSelectedDateMillis = initialSelectedDateMillis,
        yearRange = IntRange(minYear, maxYear),
        selectableDates = object : SelectableDates {
            // Both bounds are inclusive: with min 1000 and max 2000, the values 1000 and 2000 pass
            // while 999 and 2001 are rejected. A null bound never rejects a date.
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                val beforeMin = minDateMillis != null && utcTimeMillis < minDateMillis
                val afterMax = maxDateMillis != null && utcTimeMillis > maxDateMillis
                return !(beforeMin || afterMax)
            }
        }
    )
}
