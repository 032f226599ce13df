/*
 * Contract for the remote search service: one call fetches an API key, the other runs a query for
 * a park against several named indexes, and both wrap their results in a sandwich ApiResponse.
 */
package com.alretra.kmp.algolia.domain

import com.alretra.kmp.algolia.data.model.ApiKeyResponse
import com.alretra.kmp.algolia.presentation.algolia.model.SearchItem
import com.alretra.kmp.core.domain.checkout.model.product.Product
import com.skydoves.sandwich.ApiResponse

public interface AlgoliaApi {

    public suspend fun getApiKey(): ApiResponse<ApiKeyResponse>

    public suspend fun searchMultiIndexQuery(
        query: String,
        indexedName: List<String>,
        parkId: String,
        algoliaApiKey: String,
        webData: List<Product>,
    ): ApiResponse<List<SearchItem>>
}
