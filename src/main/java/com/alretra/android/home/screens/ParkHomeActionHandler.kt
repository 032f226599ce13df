/*
 * Turns callback input into park home view model actions, chosen by kind: 0 and 1 remove a
 * favourite restaurant or ride named by the given string, and any other kind treats input as an
 * activity result.
 */
package com.alretra.android.home.screens

import androidx.activity.result.ActivityResult
import com.alretra.kmp.home.presentation.parkhome.ParkHomeViewModel
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeAction

class ParkHomeActionHandler(
    private val viewModel: ParkHomeViewModel,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val restaurant = ParkHomeAction.RemoveFavouriteRestaurant(input as String)
                viewModel.onViewAction(restaurant)
            }
            1 -> {
                val ride = ParkHomeAction.RemoveFavouriteRide(input as String)
                viewModel.onViewAction(ride)
            }
            else -> {
                val activityResult = input as ActivityResult
                // Only RESULT_OK sends OnGPSEnabled; a cancelled result is ignored.
                if (activityResult.resultCode == android.app.Activity.RESULT_OK) {
                    viewModel.onViewAction(ParkHomeAction.OnGPSEnabled)
                }
            }
        }
        // Always returns Unit, whichever branch ran.
        return Unit
    }
}
