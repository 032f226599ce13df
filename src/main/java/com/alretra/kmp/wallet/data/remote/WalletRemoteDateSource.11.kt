package com.alretra.kmp.wallet.data.remote

import com.alretra.kmp.core.environment.EnvironmentUtils
import com.alretra.kmp.wallet.data.remote.model.CustomerUpgradeResponse
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.ktor.requestApiResponse
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.contentType

internal class WalletRemoteDateSource(
    private val client: HttpClient
) : WalletApi {
    override suspend fun getCustomerUpgrade(
        siteCode: String,
    ): ApiResponse<CustomerUpgradeResponse> {
        val baseUrl = EnvironmentUtils.getAssetUrl()
        val path = "v2/customer/upgrades"
        val queryParams = mapOf(
            "siteCode" to siteCode,
        )

        val headers = emptyMap<String, String>()
        val extraPathSegments = emptyList<String>()

        // Extra path segments are appended after the base path
        val urlBuilder = URLBuilder("$baseUrl/$path")
        urlBuilder.pathSegments = urlBuilder.pathSegments + extraPathSegments.map { it.toString() }
        val urlString = urlBuilder.buildString()

        val builder = HttpRequestBuilder()
        builder.url(urlString)
        builder.contentType(ContentType.Application.Json)
        headers.map { (key, value) -> builder.header(key, value) }
        // These are applied after the URL is set, so the request goes out as ...?siteCode=<value>.
        queryParams.map { (key, value) -> builder.parameter(key, value) }
        // The WAF token cookie is sent only when a token is available; when it is null, the
        // request has no Cookie header.
        EnvironmentUtils.getSessionToken()?.let { token ->
            builder.header("Cookie", "aws-waf-token = $token")
        }
        builder.method = HttpMethod.Get

        // Sandwich returns HTTP errors and exceptions as ApiResponse failure values instead of
        // throwing, so callers must check the result type.
        return client.requestApiResponse<CustomerUpgradeResponse>(builder)
    }
}
