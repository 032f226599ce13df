/*
 * Serializable holder of four integer min/max bounds, one pair alone, one accompanied.
 */
package com.alretra.kmp.core.domain.pois.model

import kotlinx.serialization.Serializable

@Serializable
data class Height(
    val maxAlone: Int,
    val minAlone: Int,
    val maxAccompanied: Int,
    val minAccompanied: Int
)
