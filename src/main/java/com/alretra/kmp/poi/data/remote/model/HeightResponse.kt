/*
 * Decodes four required integer limits: max and min, alone and accompanied.
 */
package com.alretra.kmp.poi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class HeightResponse(
    val maxAlone: Int,
    val minAlone: Int,
    val maxAccompanied: Int,
    val minAccompanied: Int,
)
