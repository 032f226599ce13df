/*
 * Wraps the JSON list of NetworkFastLaneConfig entries in one serializable response type.
 */
package com.alretra.kmp.home.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key fastLane_Configuration is read into parksConfiguration.
 */
@Serializable
data class FastLaneConfigResponse(
    @SerialName("fastLane_Configuration")
    val parksConfiguration: List<NetworkFastLaneConfig>,
)
