/*
 * Builds a calendar-state reducer from loaded park data.
 */
package com.alretra.kmp.home.presentation.eventcalendar

import com.alretra.kmp.core.domain.home.ParkDomain
import com.alretra.kmp.home.presentation.eventcalendar.model.EventCalendarState

/**
 * The lambda copies the state with the passed id, this park's name and inProgress false.
 */
fun ParkDomain.toUpdater(parkId: String): (EventCalendarState) -> EventCalendarState = { state ->
    state.copy(
        parkId = parkId,
        parkName = parkName,
        inProgress = false
    )
}
