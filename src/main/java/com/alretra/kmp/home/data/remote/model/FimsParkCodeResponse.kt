/*
 * Pairs a park name with its fimsParkCode; both are JSON strings that must be present.
 */
package com.alretra.kmp.home.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class FimsParkCodeResponse(
    val parkName: String,
    val fimsParkCode: String,
)
