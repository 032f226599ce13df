/*
 * Immutable event-details screen state holding loading flags, the snack message, the shown
 * details, park id and sign-in status; every val is read-only, so updates must copy.
 */
package com.alretra.kmp.events.presentation.eventDetails.model

import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState

data class EventDetailsState(
    val isLoading: Boolean,
    val isFavouriteLoading: Boolean,
    val snackState: SnackState,
    val eventDetails: EventDetailsUiModel,
    val parkId: String,
    val isUserSignedIn: Boolean,
) : ViewState {

    companion object {
    }
}
