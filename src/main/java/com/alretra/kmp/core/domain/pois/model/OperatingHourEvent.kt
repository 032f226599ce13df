/*
 * Serializable location event whose isActive compares the device's current local time against its
 * open/close ranges, with all-day events always active.
 */
package com.alretra.kmp.core.domain.pois.model

import kotlin.time.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.plus
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.Serializable

@Serializable
data class OperatingHourEvent(
    val eventId: Int,
    val extLocationID: String,
    val label: String,
    val name: SignatureEvent?,
    val filter: Boolean,
    val theming: Boolean,
    val isAllDay: Boolean,
    val operatingHours: List<Pair<LocalDateTime, LocalDateTime>> =
        emptyList(),
    val isOpened: Boolean,
) {
    fun isActive(): Boolean {
        if (isAllDay)
            return true

        // Results depend on the device's default time zone.
        val zone = TimeZone.currentSystemDefault()
        val now = Clock.System.now().toLocalDateTime(zone)

        return operatingHours.any { (open, close) ->
            // A range whose close is before its open wraps around
            if (close < open) {
                // The close is shifted one day later, so open 22:00 and close 02:00 on day D
                // become D 22:00 to D+1 02:00, and 23:30 on D counts as active.
                now >= open && now <= LocalDateTime(close.date.plus(1, DateTimeUnit.DAY), close.time)
            } else {
                // Both bounds are inclusive.
                now >= open && now <= close
            }
        }
    }
}
