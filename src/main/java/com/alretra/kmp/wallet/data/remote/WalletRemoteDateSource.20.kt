package com.alretra.kmp.wallet.data.remote

import com.alretra.kmp.core.api.data.api.core.applyAuthorizedRequest
import com.alretra.kmp.core.environment.EnvironmentUtils
import com.alretra.kmp.wallet.data.remote.model.HpcRequest
import com.alretra.kmp.wallet.data.remote.model.HpcResponse
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.ktor.requestApiResponse
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.content.TextContent
import kotlinx.serialization.json.Json

class WalletRemoteDateSource(
    val httpClient: HttpClient,
    val json: Json
) : WalletApi {

    /**
     * Posts the key id and exponent length as JSON to the payments key endpoint on the CDN host;
     * the result and any HTTP errors come back wrapped in ApiResponse.
     */
    override suspend fun sendDataToHPC(
        keyId: String, publicExponentLength: Int, authToken: String?
    ): ApiResponse<HpcResponse> {
        val request = HpcRequest(keyId, publicExponentLength)
        val baseUrl = EnvironmentUtils.getCdnUrl()
        val path = "payments/key"
        // This encoding runs before requestApiResponse, so a serialization error throws from here
        // instead of becoming a failure response.
        val body = json.encodeToString(HpcRequest.serializer(), request)
        val headers = emptyMap<String, String>()
        val queryParams = emptyMap<String, Any?>()
        val pathParams = emptyList<Any?>()
        // With pathParams empty, the URL stays baseUrl/payments/key.
        val urlBuilder = URLBuilder("$baseUrl/$path")
        // Path parameters are appended as extra path segments
        urlBuilder.pathSegments = urlBuilder.pathSegments + pathParams.map { it.toString() }
        val url = urlBuilder.buildString()
        val requestBuilder = HttpRequestBuilder()
        requestBuilder.url(url)
        requestBuilder.applyAuthorizedRequest(headers, queryParams, authToken)
        requestBuilder.body = TextContent(body, ContentType.parse("application/json"))
        requestBuilder.bodyType = null
        requestBuilder.method = HttpMethod.Post
        return httpClient.requestApiResponse<HpcResponse>(requestBuilder)
    }
}
