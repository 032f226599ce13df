/*
 * Pairs an image URL with its dimensions; both fields are required when decoding.
 */
package com.alretra.kmp.core.domain.checkout.model.fenravik

import kotlinx.serialization.Serializable

@Serializable
data class NetworkImage(
    val dimensions: NetworkImageDimensions,
    val url: String
)
