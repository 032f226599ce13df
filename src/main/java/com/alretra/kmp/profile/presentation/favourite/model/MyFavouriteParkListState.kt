/*
 * Immutable screen state holding both the full park list and the favourites list.
 * FavouriteParkToggle, StateListUpdate and SqlStringArgsBinder each return new copies of it.
 */
package com.alretra.kmp.profile.presentation.favourite.model

import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.profile.presentation.favourite.MyFavouritePark

@Immutable
data class MyFavouriteParkListState(
    val isLoading: Boolean,
    val snackState: SnackState,
    val parks : List<MyFavouritePark>,
    val favoriteParks : List<MyFavouritePark>,
    val manageFavoriteParks: String,
) : ViewState {
    companion object
}
