package com.alretra.android.events.navigation

import com.alretra.android.core.ui.navigation.Destination
import kotlinx.serialization.Serializable

@Serializable
sealed class EventsDestination : Destination() {
    @Serializable
    data object EventCalendar : EventsDestination()

    @Serializable
    data object UpcomingEventsShowsList : EventsDestination()

    /**
     * The UI model travels as a String, keeping this destination serializable.
     */
    @Serializable
    data class ShowsDetails(val showUiModel: String) : EventsDestination()

    @Serializable
    data class EventDetails(val eventUiModel: String) : EventsDestination()
}
