/*
 * Domain-facing search contract: unlike AlgoliaApi, callers pass no index names, only a query,
 * park id, key and products, and get back search items or a key response.
 */
package com.alretra.kmp.algolia.domain

import com.alretra.kmp.algolia.data.model.ApiKeyResponse
import com.alretra.kmp.algolia.presentation.algolia.model.SearchItem
import com.alretra.kmp.core.domain.checkout.model.product.Product
import com.skydoves.sandwich.ApiResponse

public interface AlgoliaRepository {

    public suspend fun search(
        query: String,
        parkId: String,
        apiKey: String,
        products: List<Product>,
    ): ApiResponse<List<SearchItem>>

    public suspend fun getApikey(): ApiResponse<ApiKeyResponse>
}
