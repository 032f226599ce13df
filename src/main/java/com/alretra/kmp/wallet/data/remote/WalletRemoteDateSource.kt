package com.alretra.kmp.wallet.data.remote

import com.alretra.kmp.core.environment.EnvironmentUtils
import com.alretra.kmp.wallet.data.remote.model.NetworkLoyaltyEntitlements
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.ktor.requestApiResponse
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

internal class WalletRemoteDateSource(
    private val client: HttpClient,
    private val json: Json
) : WalletApi {
    override suspend fun fetchLoyaltyEntitlements(parkId: String): ApiResponse<List<NetworkLoyaltyEntitlements>> {
        val baseUrl = EnvironmentUtils.getContentBaseUrl()
        val path = "content/loyalty-entitlement/park"
        val pathParams = listOf(parkId)
        // Both maps are empty, so the header and query loops below add nothing.
        val headers = emptyMap<String, Any?>()
        val queryParams = emptyMap<String, Any?>()

        // The park id is appended as the last path segment.
        val urlBuilder = URLBuilder("$baseUrl/$path")
        // Assigning decoded segments lets Ktor percent-encode the id when the URL is built, so a
        // slash in it stays inside one segment.
        urlBuilder.pathSegments = urlBuilder.pathSegments + pathParams
        val requestUrl = urlBuilder.buildString()

        val builder = HttpRequestBuilder().apply { url(requestUrl) }
        builder.contentType(ContentType.Application.Json)
        headers.forEach { (key, value) -> builder.header(key, value) }
        queryParams.forEach { (key, value) -> builder.parameter(key, value) }
        // With no session token, the request is sent without a cookie.
        EnvironmentUtils.getSessionToken()?.let {
            builder.header(HttpHeaders.Cookie, "aws-waf-token = $it")
        }
        builder.method = HttpMethod.Get

        // Failures come back as an ApiResponse failure value for the caller to inspect rather than
        // as a thrown exception.
        return client.requestApiResponse(builder)
    }
}
