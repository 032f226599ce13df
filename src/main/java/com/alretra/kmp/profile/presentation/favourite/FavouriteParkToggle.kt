/*
 * Builds a state transform that sets the loading flag of one park, matched by id, in either the
 * all-parks list or the favourites list. invoke pairs the chosen list with a StateListUpdate using
 * branch 0 or 1, maps the list, and passes it to that updater.
 */
package com.alretra.kmp.profile.presentation.favourite

import com.alretra.kmp.profile.presentation.favourite.model.MyFavouriteParkListState

class FavouriteParkToggle(
    private val listType: FavoriteListType,
    private val parkId: String,
    private val isFavourite: Boolean
) : (MyFavouriteParkListState) -> MyFavouriteParkListState {
    override fun invoke(state: MyFavouriteParkListState): MyFavouriteParkListState {
        val (sourceList, updater) = when (listType) {
            FavoriteListType.AllParks -> {
                state.parks to StateListUpdate(
                    state,
                    0
                )
            }

            FavoriteListType.FavoriteParks -> {
                state.favoriteParks to StateListUpdate(state, 1)
            }
        }
        // Parks with other ids stay as they are; if no id matches, the list is unchanged but the
        // state is still copied.
        return updater(sourceList.map { park ->
            if (park.id == parkId) park.copy(isFavouriteLoading = isFavourite) else park
        })
    }
}
