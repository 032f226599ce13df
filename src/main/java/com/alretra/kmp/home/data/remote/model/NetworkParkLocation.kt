/*
 * Serializable coordinate pair; a missing latitude or longitude decodes as 0.0.
 */
package com.alretra.kmp.home.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkParkLocation(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
)
