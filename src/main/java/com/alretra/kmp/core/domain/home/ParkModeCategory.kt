/*
 * Serializable category; its three fields lack defaults, so decoding needs each present.
 */
package com.alretra.kmp.core.domain.home

import kotlinx.serialization.Serializable

@Serializable
data class ParkModeCategory(
    val fieldName: String,
    val type: String,
    val values: List<ParkModeCategoryValue>
)
