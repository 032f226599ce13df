package com.alretra.kmp.home.presentation.parkhome

private suspend fun ParkHomeViewModel.removePoiFavourite(id: String) {
    // Does nothing when no park is selected; otherwise marks the tapped cell as loading before
    // saving.
    parkRepository.getHomeParkNonFlow()?.let { parkDomain ->
        updateState {
            copy(
                isFavouriteLoading = true,
                poiCellClick = PoiCellClick(isFavouriteClick = true, itemId = id)
            )
        }
        favouriteRepository.saveFavourite(id, parkDomain.parkId)
    }
}
