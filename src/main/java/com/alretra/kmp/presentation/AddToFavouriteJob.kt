/*
 * Marks a point of interest as a favourite through the repository and shows the outcome in the
 * explore state. On success it applies AddToFavouriteStateUpdate. On an error response it formats
 * the message, applies StateUpdater, then launches a separate job that clears the snack later.
 */
package com.alretra.kmp.presentation

import com.alretra.kmp.auth.presentation.forgotPassword.StateUpdater
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message

internal class AddToFavouriteJob(
    private val viewModel: ExploreViewModel,
    private val fimsId: String,
    private val parkId: String
) {
    suspend operator fun invoke() {
        // Any other response, such as a failure that is not an Error, falls to the else branch and
        // leaves state unchanged.
        when (val response = viewModel.favouriteRepository.updateFavourite(
            fimsId = fimsId,
            parkId = parkId
        )) {
            is ApiResponse.Success -> {
               viewModel.updateState(
                   AddToFavouriteStateUpdate(fimsId = fimsId, viewModel = viewModel)
               )

            }
            is ApiResponse.Failure.Error -> {
                val mappedError = viewModel.errorHandler.formatError(Exception(response.message()))
                viewModel.updateState(StateUpdater(mappedError, fimsId, 1))
                // The dismiss job is launched rather than awaited, so invoke returns without
                // waiting out its delay.
                viewModel.safeLaunch {
                    DismissSnackStateJob(viewModel).invoke()
                }

            }
            else -> null
        }

    }
}
