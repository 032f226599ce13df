/*
 * Decodes a details payload; with no defaults, all four fields must be present.
 */
package com.alretra.kmp.poi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class DetailsResponse(
    val id: Int,
    val name: String,
    val status: String,
    val fimsId: String,
)
