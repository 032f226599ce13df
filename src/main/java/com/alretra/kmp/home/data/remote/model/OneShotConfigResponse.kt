/*
 * Decodes a JSON body whose "parks_configuration" array becomes the list of NetworkOneShotConfig
 * entries.
 */
package com.alretra.kmp.home.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OneShotConfigResponse(
    @SerialName("parks_configuration") val parksConfiguration: List<NetworkOneShotConfig>
)
