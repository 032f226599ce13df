/*
 * Removes a favourite through the repository and updates the view model's state from the response.
 * On success, the selected POI and every list entry sharing the fimsId are marked as neither
 * favourite nor loading, and an events refresh is flagged. On an error response, an error state
 * keyed by favouriteId is applied and dismissSnackState is called.
 */
package com.alretra.kmp.presentation

import androidx.lifecycle.viewModelScope
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import kotlinx.coroutines.launch

internal fun ExploreViewModel.removeFavourite(favouriteId: String, fimsId: String) = viewModelScope.launch {
    when (val response = favouriteRepository.removeFavourite(favouriteId = favouriteId, fimsId = fimsId)) {
        is ApiResponse.Success -> {
            updateState {
                // State changes only when the selected POI's fimsId equals fimsId; otherwise
                // the state is returned unchanged.
                if (it.selectedPoi.poi?.fimsId == fimsId) {
                    it.copy(
                        selectedPoi = it.selectedPoi.copy(
                            poi = it.selectedPoi.poi?.copy(
                                isFavorite = false,
                                isFavoriteLoading = false
                            )
                        ),
                        filterPois = state.value.filterPois.map { poi ->
                            if (poi.poi?.fimsId == fimsId) {
                                poi.copy(
                                    poi = poi.poi?.copy(
                                        isFavorite = false,
                                        isFavoriteLoading = false
                                    )
                                )
                            } else {
                                poi
                            }
                        },
                        pois = state.value.pois.map { poi ->
                            if (poi.poi?.fimsId == fimsId) {
                                poi.copy(
                                    poi = poi.poi?.copy(
                                        isFavorite = false,
                                        isFavoriteLoading = false
                                    )
                                )
                            } else {
                                poi
                            }
                        },
                        shouldRefreshEvents = true
                    )
                } else {
                    it
                }
            }
        }

        is ApiResponse.Failure.Error -> {
            // The message is taken from the error response and wrapped in an Exception so that
            // errorHandler can format it.
            updateState(
                returnStateUpdater(
                    message = errorHandler.formatError(Exception(response.message())),
                    identifier = favouriteId
                )
            )
            dismissSnackState()
        }

        else -> { }
    }
}
