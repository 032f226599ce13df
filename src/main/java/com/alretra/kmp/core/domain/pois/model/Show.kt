/*
 * Serializable show record whose items list nests ShowItem values when encoded.
 */
package com.alretra.kmp.core.domain.pois.model

import kotlinx.serialization.Serializable

@Serializable
public data class Show(
    val showId: Int,
    val extLocationID: String,
    val showName: String,
    val items: List<ShowItem>
)
