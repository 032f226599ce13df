package com.alretra.kmp.purchase.data

import com.alretra.kmp.core.domain.checkout.model.product.Product

interface CommerceToolAPI {
    suspend fun fetchCatalog(): List<ProductCategory>

    suspend fun fetchProductPage(
        page: Int,
        filter: String,
        pageSize: Int,
        sort: String,
    ): PaginatedProducts

    /**
     * CommerceToolStore calls this on every cache miss, whatever key is requested.
     */
    suspend fun fetchAllProducts(): List<Product>
}
