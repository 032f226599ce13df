/*
 * Adapts the remote API client to the domain repository: search forwards its arguments plus two
 * environment URLs, while the key lookup round-trips a successful result through JSON text before
 * handing it back.
 */
package com.alretra.kmp.algolia.data

import com.alretra.kmp.algolia.data.remote.AlgoliaApiImpl
import com.alretra.kmp.algolia.domain.AlgoliaRepository
import com.alretra.kmp.algolia.presentation.algolia.model.SearchItem
import com.alretra.kmp.core.domain.checkout.model.product.Product
import com.alretra.kmp.core.environment.EnvironmentUtils
import kotlinx.serialization.json.Json

/**
 * Fetches the Algolia API key, normalizes the response JSON (unwrapping a
 * quoted JSON string and quoting bare keys) before deserialization, and
 * forwards search calls to the API.
 */
class RemoteAlgoliaRepository(
    private val algoliaApi: AlgoliaApiImpl
) : AlgoliaRepository {

    /**
     * The URL list always holds the media URL first, then the web view URL.
     */
    override suspend fun search(
        query: String,
        parkId: String,
        apiKey: String,
        products: List<Product>
    ): com.skydoves.sandwich.ApiResponse<List<SearchItem>> =
        algoliaApi.searchMultiIndexQuery(
            query,
            listOf(
                EnvironmentUtils.getMediaUrl(),
                EnvironmentUtils.getWebViewUrl()
            ),
            parkId,
            apiKey,
            products
        )

    override suspend fun getApikey(): com.skydoves.sandwich.ApiResponse<com.alretra.kmp.algolia.data.model.ApiKeyResponse> {
        // Any non-Success response is returned as is.
        return when (val response = algoliaApi.getApiKey()) {
            is com.skydoves.sandwich.ApiResponse.Success -> {
                var raw = Json.encodeToString(com.alretra.kmp.algolia.data.model.ApiKeyResponse.serializer(), response.data)
                // When the encoded text is one quoted string, drop the outer quotes and unescape
                // the inner ones.
                if (raw.startsWith("\"") && raw.endsWith("\"")) {
                    raw = raw.removeSurrounding("\"").replace("\\\"", "\"")
                }
                // Quotes each bare word before a colon, so {key:"abc"} becomes {"key":"abc"}.
                val fixed = raw.replace(Regex("\\s*(\\w+)\\s*:"), "\"$1\":")
                // Invalid text makes decodeFromString throw here rather than yield an error
                // response.
                com.skydoves.sandwich.ApiResponse.Success(Json.decodeFromString(com.alretra.kmp.algolia.data.model.ApiKeyResponse.serializer(), fixed))
            }

            else -> response
        }
    }
}
