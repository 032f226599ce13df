/*
 * Serializable category made of an id and a name, both required strings.
 */
package com.alretra.kmp.core.domain.checkout.model.product

import kotlinx.serialization.Serializable

@Serializable
data class ProductCategory(
    val id: String,
    val name: String
)
