package com.alretra.kmp.wallet.data.remote

import com.alretra.kmp.core.environment.EnvironmentUtils
import com.alretra.kmp.wallet.data.remote.model.NetworkTicketInfoResponse
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.ktor.apiResponseOf
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.contentType

class WalletRemoteDateSource(
    private val client: HttpClient
) : WalletApi {

    override suspend fun getTicketInfo(
        siteCode: String,
        barcode: String
    ): ApiResponse<NetworkTicketInfoResponse> {
        return postToServer(
            assetUrl = "v2/customer/pass/status",
            params = mapOf("barcode" to barcode, "siteCode" to siteCode)
        )
    }

    /**
     * Makes a POST request to the specified assetUrl on the environment's base URL.
     *
     * @param assetUrl The path, relative to the base URL, to send the POST request to.
     * @param params Query parameters to add to the request.
     * @param headers A map of headers to include in the request.
     * @param urlParams Path segments to append to the request URL.
     * @return The response from the server or an error object if the request fails.
     */
    private suspend inline fun <reified T : Any> postToServer(
        assetUrl: String,
        params: Map<String, Any> = emptyMap(),
        headers: Map<String, String> = emptyMap(),
        urlParams: List<String> = emptyList()
    ): ApiResponse<T> {
        // Read on every call, so an environment change applies to the next request.
        val baseUrl = EnvironmentUtils.getAssetUrl()
        val urlBuilder = URLBuilder("$baseUrl/$assetUrl")
        // Each urlParams entry becomes its own path segment after assetUrl, so "a/b" with ["x"]
        // gives base/a/b/x.
        urlBuilder.pathSegments = urlBuilder.pathSegments + urlParams.map { it }

        val request = HttpRequestBuilder().apply {
            url(urlBuilder.buildString())
            contentType(ContentType.Application.Json)

            headers.forEach { (key, value) ->
                header(key, value)
            }

            // These go into the URL query string even though the method is POST, and no request
            // body is set.
            params.forEach { (key, value) ->
                parameter(key, value)
            }

            // Add the sessionToken as a cookie if it is not null
            val sessionToken = EnvironmentUtils.getSessionToken()
            // The cookie is added only when a token exists, after caller headers.
            if (sessionToken != null) {
                header(HttpHeaders.Cookie, "aws-waf-token = $sessionToken")
            }

            method = HttpMethod.Post
        }

        // Failures come back as an ApiResponse failure instead of being thrown to the caller.
        return apiResponseOf { client.request(request) }
    }

}
