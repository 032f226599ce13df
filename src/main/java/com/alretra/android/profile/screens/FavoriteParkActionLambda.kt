/*
 * Turns a park id from a UI event into a favourites action on the view model. Kind 0 removes the
 * park from the favourites list, and any other kind adds it.
 */
package com.alretra.android.profile.screens

import com.alretra.kmp.profile.presentation.favourite.MyFavouriteParkListViewModel
import com.alretra.kmp.profile.presentation.favourite.model.MyFavouriteParkListAction

class FavoriteParkActionLambda(
    val viewModel: MyFavouriteParkListViewModel,
    val kind: Int
) : Function1<String, Unit> {
    override fun invoke(parkId: String) {
        return when (kind) {
            0 -> {
                viewModel.handleAction(MyFavouriteParkListAction.RemoveParkFromFavorite(parkId))
            }
            else -> {
                viewModel.handleAction(MyFavouriteParkListAction.AddParkToFavorite(parkId))
            }
        }
    }
}
