package com.alretra.kmp.home.presentation.parkhome

internal class PoisAndEventsCollector(
    private val viewModel: ParkHomeViewModel
) {

    // Runs when the pois-and-events flow starts collecting.
    fun onStart() {
        // Only the first resume shows loading; later starts leave isLoading as it is.
        if (viewModel.isFirstResume) {
            viewModel.updateState { it.copy(isLoading = true) }
        }
    }

}
