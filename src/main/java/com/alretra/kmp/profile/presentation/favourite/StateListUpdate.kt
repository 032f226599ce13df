/*
 * Copies a captured list state and replaces one of its park lists with the list passed to invoke.
 * The branch number, fixed at construction, picks which list.
 */
package com.alretra.kmp.profile.presentation.favourite

import com.alretra.kmp.profile.presentation.favourite.model.MyFavouriteParkListState

class StateListUpdate(
    private val state: MyFavouriteParkListState,
    // 0 replaces the parks list, anything else the favorite parks list
    private val branch: Int
) : (List<MyFavouritePark>) -> MyFavouriteParkListState {
    override fun invoke(updated: List<MyFavouritePark>): MyFavouriteParkListState {
        return when (branch) {
            0 -> state.copy(parks = updated)
            else -> state.copy(favoriteParks = updated)
        }
    }
}
