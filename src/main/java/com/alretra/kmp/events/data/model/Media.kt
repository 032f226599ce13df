/*
 * Optional JSON media fields; the key "image" fills imageUrl, and absent keys stay null.
 */
package com.alretra.kmp.events.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Media(
    @SerialName("image") val imageUrl: String? = null,
    val video: String? = null,
    val mediaType: String? = null,
    val altText: String? = null,
)
