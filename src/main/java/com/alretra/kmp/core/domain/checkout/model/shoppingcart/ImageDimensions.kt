/*
 * Serializable image size as integer height and width, with height first in positional
 * construction.
 */
package com.alretra.kmp.core.domain.checkout.model.shoppingcart

import kotlinx.serialization.Serializable

@Serializable
data class ImageDimensions(val height: Int, val width: Int)
