/*
 * Serializable record saying whether MFO is enabled for one park, identified by id and name.
 */
package com.alretra.kmp.home.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkMfoParkConfig(
    val parkId: Int,
    val parkName: String,
    val isMFOEnabled: Boolean
)
