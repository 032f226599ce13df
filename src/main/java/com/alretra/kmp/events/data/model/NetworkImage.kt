/*
 * Wraps one optional image URL read from the JSON key "image", null when absent.
 */
package com.alretra.kmp.events.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NetworkImage(
    @SerialName("image") val imageUrl: String? = null,
)
