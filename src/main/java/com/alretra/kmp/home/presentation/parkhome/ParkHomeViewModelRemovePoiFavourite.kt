package com.alretra.kmp.home.presentation.parkhome

private suspend fun ParkHomeViewModel.removePoiFavourite(id: String) {
    // Does nothing when no park is selected; otherwise marks the tapped cell as loading while
    // removing.
    parkRepository.getHomeParkNonFlow()?.let { parkDomain ->
        updateState {
            copy(
                isFavouriteLoading = true,
                poiCellClick = PoiCellClick(isFavouriteClick = true, itemId = id)
            )
        }
        favouriteRepository.removeFavourite(id, parkDomain.parkId)
        updateState { copy(isFavouriteLoading = false) }
    }
}
