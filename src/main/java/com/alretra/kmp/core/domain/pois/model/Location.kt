/*
 * Serializable coordinates kept as strings, plus an optional name that defaults to empty.
 */
package com.alretra.kmp.core.domain.pois.model

import kotlinx.serialization.Serializable

@Serializable
data class Location(
    val latitude: String,
    val longitude: String,
    val name: String = "",
)
