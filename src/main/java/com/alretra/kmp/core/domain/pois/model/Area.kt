/*
 * A serializable area record with an integer id and a name, both required when decoding.
 */
package com.alretra.kmp.core.domain.pois.model

import kotlinx.serialization.Serializable

@Serializable
data class Area(
    val id: Int,
    val name: String,
)
