/*
 * Closed set of event-details actions; OnVideoClick is a plain class, not a data object, so two
 * instances never compare equal.
 */
package com.alretra.kmp.events.presentation.eventDetails.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewAction

sealed class EventDetailsAction : ViewAction {

    data object OnFavouriteClick : EventDetailsAction()
    class OnVideoClick : EventDetailsAction()
}
