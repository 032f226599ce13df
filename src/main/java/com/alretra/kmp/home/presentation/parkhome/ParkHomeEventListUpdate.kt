/*
 * Shows the event list by passing an EventListLambdaDispatcher update to updateState.
 */
package com.alretra.kmp.home.presentation.parkhome

import com.alretra.kmp.events.presentation.eventlist.EventListLambdaDispatcher

private fun ParkHomeViewModel.showEventList() = updateState(EventListLambdaDispatcher(27))
