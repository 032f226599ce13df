/*
 * Serializable reference giving a typeId, with nullable id and key, and an optional version
 * defaulting to null.
 */
package com.alretra.kmp.core.domain.checkout.model.shoppingcart

import kotlinx.serialization.Serializable

@Serializable
data class CtReference(
    val id: String?,
    val typeId: String,
    val key: String?,
    val version: Long? = null
)
