/*
 * Lists the events the park home screen can raise, such as refreshing, choosing a park, removing
 * favourites, enabling GPS and changing the pass tab; the class is sealed, so handlers can match
 * every case.
 */
package com.alretra.kmp.home.presentation.parkhome.model

import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.ui.presentation.core.model.ViewAction

@Immutable
sealed class ParkHomeAction : ViewAction {
    data object RefreshData : ParkHomeAction()
    data class OnParkSelected(val parkId: String) : ParkHomeAction()
    data class RemoveFavouriteRide(val fimsId: String) : ParkHomeAction()
    data class RemoveFavouriteRestaurant(val fimsId: String) : ParkHomeAction()
    data object OnGPSEnabled : ParkHomeAction()
    data object OnPassTabChange : ParkHomeAction()
}
