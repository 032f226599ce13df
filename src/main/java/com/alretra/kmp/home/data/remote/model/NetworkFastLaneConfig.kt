/*
 * Holds one park's URL and on/off flag, keyed by park id, for kotlinx serialization.
 */
package com.alretra.kmp.home.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkFastLaneConfig(
    val parkName: String,
    val parkId: Int,
    val url: String,
    val isEnabled: Boolean
)
