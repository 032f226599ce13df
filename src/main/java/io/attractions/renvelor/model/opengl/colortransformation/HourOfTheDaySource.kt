/*
 * Yields the hour of the day as a float, either fixed or computed from a calendar on each call.
 */
package io.attractions.renvelor.model.opengl.colortransformation

import android.os.Parcelable

import java.util.Calendar

import kotlinx.parcelize.Parcelize

sealed interface HourOfTheDaySource : Function0<Float>, Parcelable{

    @Parcelize
    data class Fixed(val hourOfTheDay: Float) : HourOfTheDaySource {
        override fun invoke() = hourOfTheDay
    }

    @Parcelize
    data class System(val calendarSource: CalendarSource) : HourOfTheDaySource {

        constructor() : this(CalendarSource.System())
        /**
         * Fractional hours: 14:30:36 gives 14 + 30/60 + 36/3600 = 14.51.
         */
        override fun invoke() = with(calendarSource()){
            get(Calendar.HOUR_OF_DAY).toFloat() +
                    get(Calendar.MINUTE) / 60f +
                    get(Calendar.SECOND) / 3600f
        }
    }
}
