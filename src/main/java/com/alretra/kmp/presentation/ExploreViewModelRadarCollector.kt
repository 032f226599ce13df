/*
 * Collects radar updates and stores them only when inside-park or inside-gaming-area status
 * differs from the current state. A change in park status also refreshes the POI component on the
 * default dispatcher. Updates that change neither flag are dropped.
 */
package com.alretra.kmp.presentation

import com.alretra.kmp.core.domain.radar.model.RadarDataModel
import kotlinx.coroutines.flow.FlowCollector

class ExploreViewModelRadarCollector(
    private val viewModel: ExploreViewModel
) : FlowCollector<RadarDataModel> {
    override suspend fun emit(model: RadarDataModel) {
        // Both flags are read before any update. If both flip, the same model is written twice.
        val isInsidePark = viewModel.currentState().isInsidePark
        val isInsideGamingArea = viewModel.currentState().isInsideGamingArea
        if (isInsidePark != model.isInsidePark) {
            viewModel.updateState {
                it.copy(
                    radarData = model
                )
            }
             val isInsideParkVal = model.isInsidePark
            // The refresh is launched rather than awaited, so emit returns before the POI
            // component finishes updating.
            viewModel.launchOn(viewModel.dispatcherProvider.default) {
                viewModel.updatePoiComponent(isInsideParkVal)
            }
        }
        if (isInsideGamingArea != model.isInsideGamingArea) {
            viewModel.updateState {
                it.copy(
                    radarData = model
                )
            }
        }
    }
}
