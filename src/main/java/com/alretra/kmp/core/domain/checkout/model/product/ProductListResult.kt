/*
 * Holds a nullable error string and a product list, which defaults to empty.
 */
package com.alretra.kmp.core.domain.checkout.model.product

data class ProductListResult(
    val error: String? = null,
    val productList: List<Product> = emptyList()
)
