/*
 * Removes a restaurant favourite for the home park, setting the restaurant loading flag around the
 * call; without a home park, nothing happens.
 */
package com.alretra.kmp.home.presentation.parkhome

private suspend fun ParkHomeViewModel.removePoiFavouriteRestaurant(id: String) {
    parkRepository.getHomeParkNonFlow()?.let { parkDomain ->
        updateState {
            copy(
                isRestaurantFavouriteLoading = true,
                restaurantCellClick = RestaurantCellClick(isFavouriteClick = true, itemId = id)
            )
        }
        favouriteRepository.removeFavourite(id, parkDomain.parkId)
        // Only the loading flag resets; restaurantCellClick keeps the tapped id.
        updateState { copy(isRestaurantFavouriteLoading = false) }
    }
}
