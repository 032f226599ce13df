/*
 * Immutable favourites screen state that keeps the unfiltered items beside the filtered list, the
 * available filters and the selected one. Nothing in this class recomputes filteredParkFavourites
 * when selectedFilter changes.
 */
package com.alretra.kmp.profile.presentation.favourite.model

import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState

@Immutable
data class MyParkFavouritesState(
    val isLoading: Boolean,
    val snackState: SnackState,
    val infoText: String,
    val allParkFavourites: List<MyParkFavorites>,
    val filteredParkFavourites: List<MyParkFavorites>,
    val filters: List<MyParkFavouriteFilterOption>,
    val selectedFilter: MyParkFavouriteFilterOption,

) : ViewState {
    companion object
}
