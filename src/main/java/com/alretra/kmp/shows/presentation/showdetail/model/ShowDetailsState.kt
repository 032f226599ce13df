/*
 * Holds the immutable view state for show details: loading flags for the screen and the favourite
 * toggle, a snack message, the show details, a park id and sign-in status.
 */
package com.alretra.kmp.shows.presentation.showdetail.model

import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.shows.presentation.model.ShowDetailsUiModel

@Immutable
data class ShowDetailsState(
    val inProgress: Boolean,
    val isFavouriteLoading: Boolean,
    val snackState: SnackState,
    val details: ShowDetailsUiModel,
    val parkId: String,
    val isUserSignedIn: Boolean,
) : ViewState {
    companion object {
        /**
         * Builds a blank starting state: both loading flags false, no snack, details filled with
         * empty strings, an empty list and false, an empty park id and signed out.
         */
        fun empty() = ShowDetailsState(
            inProgress = false,
            isFavouriteLoading = false,
            snackState = SnackState.None,
            details = ShowDetailsUiModel("", "", "", "", "", "", "", emptyList(), false, ""),
            parkId = "",
            isUserSignedIn = false,
        )
    }
}
