/*
 * Stores coordinates as strings; name defaults to empty, so serialized input may omit it.
 */
package com.alretra.kmp.presentation.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class LocationUiModel(
    val latitude: String,
    val longitude: String,
    val name: String = ""
)
