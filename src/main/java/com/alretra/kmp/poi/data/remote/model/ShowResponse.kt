/*
 * Models one show and its items, as read by kotlinx.serialization.
 */
package com.alretra.kmp.poi.data.remote.model

import kotlinx.serialization.Serializable

/**
 * No fields have defaults, so decoding fails if any key is missing.
 */
@Serializable
data class ShowResponse(
    val showId: Int,
    val extLocationID: String,
    val showName: String,
    val items: List<ShowItemResponse>
)
