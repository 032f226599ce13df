/*
 * Returns an ExploreState update that copies one flag from the radar data into the state.
 */
package com.alretra.kmp.presentation

import com.alretra.kmp.core.domain.radar.model.RadarDataModel
import com.alretra.kmp.presentation.model.ExploreState

class RadarDataUpdate(
    private val radarData: RadarDataModel,
    private val mode: Int
) : (ExploreState) -> ExploreState {
    override fun invoke(current: ExploreState): ExploreState {
        // Mode 0 copies isInsidePark; any other mode copies isInsideGamingArea.
        return if (mode == 0) current.copy(isInsidePark = radarData.isInsidePark)
        else current.copy(isInsideGamingArea = radarData.isInsideGamingArea)
    }
}
