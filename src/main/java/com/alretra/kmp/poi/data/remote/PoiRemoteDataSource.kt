/*
 * Fetches a park's points of interest, wait times, operating hours, featured content and venue
 * status over HTTP. Each PoiApi method calls the private HttpClient.get extension with a base URL
 * from EnvironmentUtils, a fixed path, and the park id as the last path segment. That extension
 * builds a JSON GET request, adds an optional session cookie, runs it and wraps the outcome in an
 * ApiResponse. The only state is the injected httpClient.
 */
package com.alretra.kmp.poi.data.remote

import com.alretra.kmp.core.environment.EnvironmentUtils
import com.alretra.kmp.poi.data.remote.model.FeaturedPoiResponse
import com.alretra.kmp.poi.data.remote.model.OperatingResponse
import com.alretra.kmp.poi.data.remote.model.PoiResponse
import com.alretra.kmp.poi.data.remote.model.PoiVenueStatusResponse
import com.alretra.kmp.poi.data.remote.model.PoiWaitTimeResponse
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.SandwichInitializer
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.contentType
import java.util.concurrent.CancellationException

class PoiRemoteDataSource(
    val httpClient: HttpClient,
) : PoiApi {

    override suspend fun fetchPoi(parkId: String): ApiResponse<List<PoiResponse>> = httpClient
        .get(urlString = EnvironmentUtils.getBaseUrl(), path = "poi/park", pathParams = listOf(parkId))

    override suspend fun fetchPoiWaitTime(parkId: String): ApiResponse<PoiWaitTimeResponse> = httpClient
        .get(urlString = EnvironmentUtils.getBaseUrl(), path = "wait-times/park", pathParams = listOf(parkId))

    override suspend fun fetchOperatingHours(
        parkId: String,
        date: String?,
    ): ApiResponse<OperatingResponse> = httpClient
        .get(
            urlString = EnvironmentUtils.getBaseUrl(),
            path = "operating-hours/park",
            pathParams = listOf(parkId),
            queryParams = date?.let { mapOf("date" to it) } ?: emptyMap(),
        )

    override suspend fun fetchFeaturedPoi(parkId: String): ApiResponse<List<FeaturedPoiResponse>> = httpClient
        .get(urlString = EnvironmentUtils.getContentBaseUrl(), path = "content/poi-list/park", pathParams = listOf(parkId))

    override suspend fun fetchVenueStatus(parkId: String): ApiResponse<PoiVenueStatusResponse> = httpClient
        .get(urlString = EnvironmentUtils.getBaseUrl(), path = "venue-status/park", pathParams = listOf(parkId))
}

/**
 * Sends a JSON GET request to "[urlString]/[path]" followed by [pathParams] as extra path segments,
 * and wraps the outcome in an [ApiResponse].
 */
private suspend inline fun <reified T> HttpClient.get(
    urlString: String,
    path: String,
    pathParams: List<Any> = emptyList(),
    headers: Map<String, Any?> = emptyMap(),
    queryParams: Map<String, Any?> = emptyMap(),
): ApiResponse<T> {
    val url = URLBuilder("$urlString/$path").apply {
        // Each path param is added as its own segment, so path "poi/park" with parkId "42" ends in
        // the segments poi, park, 42.
        pathSegments = pathSegments + pathParams.map { it.toString() }
    }.buildString()
    val builder = HttpRequestBuilder().apply { url(url) }
    builder.contentType(ContentType.Application.Json)
    // Ktor's header and parameter helpers skip null values, so null entries add nothing.
    headers.map { builder.header(it.key, it.value) }
    queryParams.map { builder.parameter(it.key, it.value) }
    // Attach the WAF token cookie only when one is available
    EnvironmentUtils.getSessionToken()?.let {
        builder.header("Cookie", "aws-waf-token=$it")
    }
    builder.method = HttpMethod.Get

    val apiResponse: ApiResponse<T> = try {
        val response = HttpStatement(builder, this).execute()
        // Only statuses inside Sandwich's configured success range count as success. Any other
        // status becomes Failure.Error, which keeps the response.
        if (response.status.value in SandwichInitializer.successCodeRange) {
            // An empty body is reported as Unit
            @Suppress("UNCHECKED_CAST")
            val body: T = response.body<T>() ?: Unit as T
            ApiResponse.Success(body, response)
        } else {
            ApiResponse.Failure.Error(response)
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that coroutine cancellation still propagates instead of
        // becoming a Failure.Exception.
        throw e
    } catch (e: Exception) {
        ApiResponse.Failure.Exception(e)
    }
    // Both success and failure results go through the ApiResponse companion's operate and maps
    // steps before being returned.
    return with(ApiResponse) { apiResponse.operate().maps() }
}
