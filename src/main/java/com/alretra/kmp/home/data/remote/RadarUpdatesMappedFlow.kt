/*
 * Turns a StateFlow of radar status into a Flow of RadarDataModel, copying five fields from each
 * value. Each collect subscribes anew to the StateFlow, which never completes, so collection lasts
 * until cancelled.
 */
package com.alretra.kmp.home.data.remote

import com.alretra.kmp.core.domain.radar.RadarStatusInfo
import com.alretra.kmp.core.domain.radar.model.RadarDataModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class RadarUpdatesMappedFlow(
    private val upstream: StateFlow<RadarStatusInfo>
) : Flow<RadarDataModel> {

    override suspend fun collect(collector: FlowCollector<RadarDataModel>) {
        upstream.collect(object : FlowCollector<RadarStatusInfo> {
            override suspend fun emit(value: RadarStatusInfo) {
                val model = RadarDataModel(
                    updatedParkId = value.updatedParkId,
                    isInsidePark = value.isInsidePark,
                    isForceUpdate = value.isForceUpdate,
                    isRadarError = value.isRadarError,
                    isInsideGamingArea = value.isInsideGamingArea
                )
                // A slow collector suspends upstream collection; StateFlow conflates, so skipped
                // intermediate statuses are never emitted.
                collector.emit(model)
            }
        })
    }
}
