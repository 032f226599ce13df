package com.alretra.kmp.home.presentation.parkhome

import com.alretra.kmp.core.domain.radar.model.RadarDataModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects radar updates and hands each one to the view model's park-refresh logic.
 */
internal class ParkChangeCollector(
    private val viewModel: ParkHomeViewModel
) : FlowCollector<RadarDataModel> {

    private suspend fun handleRadarData(radarData: RadarDataModel) {
        // Update our UI as soon as we know we're in a park
        if (viewModel.state.value.isActuallyInsidePark != radarData.isInsidePark) {
            viewModel.updateState {
                copy(isActuallyInsidePark = radarData.isInsidePark)
            }
        }

        // Reset the fetch pending flag if we have new data
        if (radarData.updatedParkId != null) {
            // Cleared before the handler runs, so the handler sees the new value.
            viewModel.isFetchPending = false
        }

        // Process the update through the handler
        val handled = viewModel.autoParkRefreshHandler.handle(
            radarData = radarData,
            isFetchPending = viewModel.isFetchPending,
            userHomeParkId = viewModel.state.value.userHomeParkId,
            previousSelectedParkId = viewModel.settingsDao.previousSelectedPark ?: "",
            updateUserActionComponent = viewModel::updateUserActionComponent,
            shouldOverrideConfig = viewModel.settingsDao.shouldOverrideConfig()
        )

        // If the handler handled it but we're no longer in a park, reset fetch pending
        if (handled && !radarData.isInsidePark) {
            // A handled update while outside any park also clears the pending flag.
            viewModel.isFetchPending = false
        }
    }

    override suspend fun emit(value: RadarDataModel) {
        handleRadarData(value)
    }
}
