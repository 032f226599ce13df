/*
 * Fetches purchase content from the content service and wraps each outcome in a Sandwich
 * ApiResponse. Both methods build a GET URL from the environment's content base URL plus one path
 * segment, set a JSON content type, add a WAF cookie when a session token exists, and run the
 * request on the shared HttpClient. A status inside SandwichInitializer's success range gives
 * Success with the decoded list. Any other status gives Failure.Error, and a thrown exception
 * other than cancellation gives Failure.Exception.
 */
package com.alretra.kmp.purchase.data

import com.alretra.kmp.core.environment.EnvironmentUtils
import com.alretra.kmp.purchase.data.model.MobileProductHighlightsResponse
import com.alretra.kmp.purchase.data.model.PurchaseTaxonomyResponse
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.SandwichInitializer
import com.skydoves.sandwich.annotations.InternalSandwichApi

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType

import java.util.concurrent.CancellationException

/**
 * Holds no state besides the injected HttpClient, so the two calls are independent and can run in
 * any order.
 */
class PurchaseDateSource(private val httpClient: HttpClient) : PurchaseApi {

    @OptIn(InternalSandwichApi::class)
    override suspend fun fetchMobileProductHighlights(): ApiResponse<List<MobileProductHighlightsResponse>> {
        val url = URLBuilder("${EnvironmentUtils.getContentBaseUrl()}/content/product-highlight/park").apply {
            appendPathSegments(listOf(null).map { it.toString() })
        }.buildString()
        val requestBuilder = HttpRequestBuilder().apply {
            url(url)
            contentType(ContentType.Application.Json)
            parameter("productType", null)
            // The cookie is added only when a token is present. With a null token, the request is
            // sent without any Cookie header.
            EnvironmentUtils.getSessionToken()?.let {
                header(HttpHeaders.Cookie, "aws-waf-token=$it")
            }
            method = HttpMethod.Get
        }
        val apiResponse: ApiResponse<List<MobileProductHighlightsResponse>> = try {
            // The body is decoded below, while this response is still in scope, and is then stored
            // in Success together with the response.
            val response = HttpStatement(requestBuilder, httpClient).execute()
            // Only status codes inside the configured success range are treated as success
            if (response.status.value in SandwichInitializer.successCodeRange) {
                val body = response.body<List<MobileProductHighlightsResponse>?>()
                ApiResponse.Success(body ?: Unit as List<MobileProductHighlightsResponse>, response)
            } else {
                ApiResponse.Failure.Error(response)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResponse.Failure.Exception(e)
        }
        // The result passes through Sandwich's global operator and mapper hooks before it is
        // returned.
        return with(ApiResponse) { apiResponse.operate().maps() }
    }

    @OptIn(InternalSandwichApi::class)
    override suspend fun getPurchaseCategories(
        parkId: String,
    ): ApiResponse<List<PurchaseTaxonomyResponse>> {
        val url = URLBuilder("${EnvironmentUtils.getContentBaseUrl()}/content/product-taxonomy/park").apply {
            // The park id becomes the last path segment. For example, parkId "12" yields
            // <base>/content/product-taxonomy/park/12.
            appendPathSegments(listOf(parkId).map { it.toString() })
        }.buildString()
        val requestBuilder = HttpRequestBuilder().apply {
            url(url)
            contentType(ContentType.Application.Json)
            EnvironmentUtils.getSessionToken()?.let {
                header(HttpHeaders.Cookie, "aws-waf-token=$it")
            }
            method = HttpMethod.Get
        }
        val apiResponse: ApiResponse<List<PurchaseTaxonomyResponse>> = try {
            val response = HttpStatement(requestBuilder, httpClient).execute()
            // Only status codes inside the configured success range are treated as success
            if (response.status.value in SandwichInitializer.successCodeRange) {
                val body = response.body<List<PurchaseTaxonomyResponse>?>()
                ApiResponse.Success(body ?: Unit as List<PurchaseTaxonomyResponse>, response)
            } else {
                ApiResponse.Failure.Error(response)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown here for the same reason as in
            // fetchMobileProductHighlights.
            throw e
        } catch (e: Exception) {
            ApiResponse.Failure.Exception(e)
        }
        // This applies the same global Sandwich processing as fetchMobileProductHighlights.
        return with(ApiResponse) { apiResponse.operate().maps() }
    }
}
