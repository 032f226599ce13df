/*
 * Decodes a JSON response whose homeMfoButtonConfig array becomes a list of NetworkMfoParkConfig
 * entries.
 */
package com.alretra.kmp.home.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The field has no default, so decoding fails if the key is missing.
 */
@Serializable
data class MfoHomeButtonConfigResponse(
    @SerialName("homeMfoButtonConfig")
    val homeMfoButtonConfigList: List<NetworkMfoParkConfig>,
)
