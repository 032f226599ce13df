/*
 * Serializable pairing of an image URL with its dimensions; decoding requires both fields.
 */
package com.alretra.kmp.core.domain.checkout.model.shoppingcart

import kotlinx.serialization.Serializable

@Serializable
data class CTImage(
    val dimensions: ImageDimensions,
    val url: String
)
