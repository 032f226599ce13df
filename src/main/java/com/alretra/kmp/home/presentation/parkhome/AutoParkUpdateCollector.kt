package com.alretra.kmp.home.presentation.parkhome

import com.alretra.kmp.core.ui.model.OnAutoParkUpdated
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for auto-park update events.
 *
 * Resets the park state, cancels the running observation jobs and hands the
 * detected parkId to the park selection handler.
 */
internal class AutoParkUpdateCollector(
    private val viewModel: ParkHomeViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any value that is not OnAutoParkUpdated throws ClassCastException here.
        val event = value as OnAutoParkUpdated

        // Reset state
        viewModel.updateState {
            // Data tied to the previous park is cleared before the new parkId is handled.
            copy(
                parkMap = null,
                parkConfig = null,
                operatingHours = null,
                fastLaneConfig = null
            )
        }

        // Cancel all active observation jobs before the reload
        viewModel.parkProductsJob?.cancel()
        // After a cancel, the reference is set to null, so null always means no job is running.
        viewModel.parkProductsJob = null

        viewModel.operatingHoursJob?.cancel()
        viewModel.operatingHoursJob = null

        viewModel.poiEventsJob?.let {
            it.cancel()
            viewModel.poiEventsJob = null
        }

        // Pass the detected parkId on to the park selection handler
        viewModel.parkSelectionHandler.handleAutoParkUpdate(event.parkId)
    }
}
