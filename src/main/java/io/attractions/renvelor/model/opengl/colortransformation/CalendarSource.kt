/*
 * Supplies a Calendar on demand as a Parcelable function. The result is either the current time in
 * a chosen time zone or one stored calendar, so the value can be saved and restored with state.
 */
package io.attractions.renvelor.model.opengl.colortransformation

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar
import java.util.TimeZone
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

sealed interface CalendarSource : () -> Calendar, Parcelable {
    @Parcelize
    data class System(val timeZone: TimeZone = TimeZone.getDefault()) : CalendarSource {
        /**
         * Builds a new Calendar at the current time on every call.
         */
        override fun invoke(): Calendar = Calendar.getInstance(timeZone)

        // The time zone is parcelled by its ID
        companion object : Parceler<System> {
            override fun System.write(parcel: Parcel, flags: Int) {
                parcel.writeString(timeZone.id)
            }

            // Rebuilds the zone from its ID. In Java, an ID the platform doesn't know resolves to
            // GMT.
            override fun create(parcel: Parcel): System =
                System(TimeZone.getTimeZone(parcel.readString()))
        }
    }

    @Parcelize
    data class Fixed(val calendar: Calendar) : CalendarSource {
        /**
         * Returns the same instance each time, so changes made by a caller affect later calls.
         */
        override fun invoke(): Calendar = calendar
    }
}
