/*
 * Builds and sends the GET request for one park's events and returns the result wrapped in a
 * sandwich ApiResponse. The URL comes from the environment's base URL, a fixed route and the park
 * id. A JSON content type is set, and a WAF token cookie is added when a session token exists.
 */
package com.alretra.kmp.events.data

import com.alretra.kmp.core.environment.EnvironmentUtils
import com.alretra.kmp.events.data.model.EventResponse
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

class EventRemoteDateSource(
    private val client: HttpClient
) : EventApi {
    override suspend fun fetchEventsForAnyPark(parkId: String): ApiResponse<List<EventResponse>> {
        val baseUrl = EnvironmentUtils.getBaseUrl()
        val route = "content/events/park"
        val pathParameters: List<Any> = listOf(parkId)
        val headers = emptyMap<String, Any?>()
        val parameters = emptyMap<String, Any?>()

        // The path parameters are appended as extra segments after the route
        val urlBuilder = URLBuilder("$baseUrl/$route")
        // Adding to the parsed segments keeps the route's own segments, so for parkId "p1" the URL
        // ends in content/events/park/p1.
        urlBuilder.pathSegments = urlBuilder.pathSegments + pathParameters.map { it.toString() }

        val builder = HttpRequestBuilder()
        builder.url(urlBuilder.buildString())
        builder.contentType(ContentType.Application.Json)
        // Both maps are empty here, so these loops add no headers or query parameters.
        headers.map { (key, value) -> builder.header(key, value) }
        parameters.map { (key, value) -> builder.parameter(key, value) }
        // Pass the AWS WAF token along as a cookie when one is available
        EnvironmentUtils.getSessionToken()?.let { token ->
            builder.header("Cookie", "aws-waf-token=$token")
        }
        builder.method = HttpMethod.Get

        // requestApiResponse returns failures as ApiResponse.Failure values instead of letting
        // them escape to the caller.
        return client.requestApiResponse(builder)
    }
}
