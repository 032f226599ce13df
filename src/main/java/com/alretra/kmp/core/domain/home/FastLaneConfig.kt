/*
 * Serializable per-park link entry holding park name, numeric id, URL and an enabled flag.
 */
package com.alretra.kmp.core.domain.home

import kotlinx.serialization.Serializable

@Serializable
data class FastLaneConfig(
    val parkName: String,
    val parkId: Int,
    val url: String,
    val isEnabled: Boolean
)
