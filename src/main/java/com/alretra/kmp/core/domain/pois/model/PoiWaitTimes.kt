/*
 * Serializable record pairing a point of interest's regular and fast-lane WaitTime values with a
 * fast-lane flag.
 */
package com.alretra.kmp.core.domain.pois.model

import kotlinx.serialization.Serializable

@Serializable
data class PoiWaitTimes(
    val venueId: Int,
    val poiId: Int,
    val fimsId: String,
    val name: String,
    val regularWaitTimes: WaitTime,
    val fastLaneWaitTimes: WaitTime,
    val isFastLane: Boolean
)
