/*
 * Serializable name/value pair of strings; both fields lack defaults, so decoding requires both
 * keys.
 */
package com.alretra.kmp.core.domain.checkout.model.shoppingcart

import kotlinx.serialization.Serializable

@Serializable
data class AttrField(
    val name: String,
    val value: String
)
