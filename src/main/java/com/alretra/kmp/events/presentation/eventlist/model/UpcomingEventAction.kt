/*
 * User actions on the upcoming-events screen, as a sealed ViewAction hierarchy, so a `when` over
 * it can cover every case without an else branch.
 */
package com.alretra.kmp.events.presentation.eventlist.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewAction

sealed class UpcomingEventAction : ViewAction {
    /**
     * Carries the favourite state as it was when clicked, together with the item and park ids.
     */
    data class OnFavouriteClick(val fimsId: String, val isFavourite: Boolean, val parkId: String) :
        UpcomingEventAction()

    /**
     * Data objects carry no payload, so each is a single shared instance.
     */
    data object OnCalenderClick : UpcomingEventAction()
    data class OnDateSelection(val selectedDate: Long) : UpcomingEventAction()
    data object OnPreviousMonthSelection : UpcomingEventAction()
    data object OnNextMonthSelection : UpcomingEventAction()
    data class OnTabSelected(val selectedTab: String) : UpcomingEventAction()
}
