/*
 * Favourites screen actions: choosing a filter option, or tapping an item's favourite control,
 * which is named by a fims string.
 */
package com.alretra.kmp.profile.presentation.favourite.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewAction

sealed class MyParkFavouritesAction : ViewAction {
    data class OnFilterChange(val option: MyParkFavouriteFilterOption) : MyParkFavouritesAction()
    data class OnFavouriteClick(val fims: String) : MyParkFavouritesAction()
}
