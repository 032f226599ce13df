/*
 * Carries one point of interest's regular and fast-lane wait times for the UI, serializable with
 * kotlinx.serialization and marked immutable for Compose, with a factory for a placeholder
 * instance.
 */
package com.alretra.kmp.presentation.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class PoiWaitTimeUiModel(
    val venueId: Int,
    val poiId: Int,
    val fimsId: String,
    val name: String,
    val regularWaitTimes: WaitTimeUiModel,
    val fastLaneWaitTimes: WaitTimeUiModel,
    val nearestRegularWaitTime: Pair<String, String>,
    val nearestFastlaneWaitTime: Pair<String, String>,
    val isFastLane: Boolean
) {
    companion object {
        /**
         * Only fimsId comes from the caller; ids become 0, name and both nearest pairs hold empty
         * strings, both wait-time models are WaitTimeUiModel("", 0), and isFastLane is false.
         */
        fun empty(fimsId: String): PoiWaitTimeUiModel =
            PoiWaitTimeUiModel(
                venueId = 0,
                poiId = 0,
                fimsId = fimsId,
                name = "",
                regularWaitTimes = WaitTimeUiModel("", 0),
                fastLaneWaitTimes = WaitTimeUiModel("", 0),
                nearestRegularWaitTime = "" to "",
                nearestFastlaneWaitTime = "" to "",
                isFastLane = false,
            )
    }
}
