/*
 * User actions for the favourite-park list, each naming by id the park to add to or remove from
 * favourites.
 */
package com.alretra.kmp.profile.presentation.favourite.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewAction

sealed class MyFavouriteParkListAction : ViewAction {

    data class AddParkToFavorite(val parkId: String) : MyFavouriteParkListAction()
    data class RemoveParkFromFavorite(val parkId: String) : MyFavouriteParkListAction()

}
