/*
 * Serializable result that holds an optional error text and a list of products, which is empty by
 * default.
 */
package com.alretra.kmp.core.domain.checkout.model.seasonpassupgrade

import com.alretra.kmp.core.domain.checkout.model.product.Product
import kotlinx.serialization.Serializable

@Serializable
data class UpgradePassResult(
    val error: String? = null,
    val upgradePass: List<Product> = emptyList(),
)
