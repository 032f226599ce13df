/*
 * Declares the show details view actions; a favourite click is one of them.
 */
package com.alretra.kmp.shows.presentation.showdetail.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewAction

sealed class ShowDetailsAction : ViewAction {
    data object OnFavouriteClick : ShowDetailsAction()
}
