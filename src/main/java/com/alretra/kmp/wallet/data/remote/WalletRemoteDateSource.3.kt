package com.alretra.kmp.wallet.data.remote

import com.alretra.kmp.core.environment.EnvironmentUtils
import com.alretra.kmp.wallet.data.remote.model.NetworkPaymentMethodResponse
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
import io.ktor.http.encodeURLPathPart

// Fetches the payment methods for a park code and wraps the reply in an ApiResponse.
class WalletRemoteDateSource internal constructor(val client: HttpClient) :
    WalletApi {
    override suspend fun fetchPaymentMethods(parkCode: String): ApiResponse<NetworkPaymentMethodResponse> {
        // The park code is lowercased before sending, so "ABC" and "abc" give the same query,
        // parkCode=abc.
        val queryParams = mapOf("parkCode" to parkCode.lowercase())
        val baseUrl = EnvironmentUtils.getSocketUrl()
        val endpoint = "payments/freedom/payment-method"
        val headers = emptyMap<String, Any?>()
        val pathSegments = emptyList<String>()

        val urlBuilder = URLBuilder("$baseUrl/$endpoint")
        // With no extra segments the path stays as built; any added segment is percent-encoded, so
        // a "/" inside it cannot split the path.
        urlBuilder.pathSegments = urlBuilder.pathSegments + pathSegments.map { it.encodeURLPathPart() }
        val builder = HttpRequestBuilder().apply { url(urlBuilder.buildString()) }
        builder.contentType(ContentType.Application.Json)
        headers.forEach { (key, value) -> builder.header(key, value) }
        queryParams.forEach { (key, value) -> builder.parameter(key, value) }
        // The WAF token is sent as a cookie when one is available.
        EnvironmentUtils.getSessionToken()?.let { token ->
            builder.header("Cookie", "aws-waf-token = $token")
        }
        builder.method = HttpMethod.Get

        // Failures come back inside the ApiResponse instead of being thrown, so callers must check
        // which kind they received.
        return client.requestApiResponse<NetworkPaymentMethodResponse>(builder)
    }
}
