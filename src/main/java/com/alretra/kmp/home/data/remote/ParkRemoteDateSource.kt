/*
 * Fetches park data over HTTP: operating hours for all parks, the list of all parks, and per-park
 * link and product lists. Each method joins a base URL from EnvironmentUtils with a fixed path,
 * adds the park id as a path segment where one is taken, and then sends the request through the
 * shared client. The call is wrapped as a Sandwich ApiResponse, so callers check for success or
 * failure instead of catching exceptions.
 */
package com.alretra.kmp.home.data.remote

import com.alretra.kmp.core.environment.EnvironmentUtils
import com.alretra.kmp.events.data.model.DynamicLinksResponse
import com.alretra.kmp.home.data.remote.model.NetworkAllParkOperatingHours
import com.alretra.kmp.home.data.remote.model.NetworkAllParks
import com.alretra.kmp.home.data.remote.model.NetworkParkProductList
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.ktor.getApiResponse
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.URLBuilder
import io.ktor.http.contentType

class ParkRemoteDateSource(
    private val client: HttpClient
) : ParkApi {

    /**
     * Hours come from the operating-hours base URL; the other three calls use the content base
     * URL.
     */
    override suspend fun fetchParkOperatingHours(): ApiResponse<List<NetworkAllParkOperatingHours>> {
        val url = URLBuilder(EnvironmentUtils.getOperatingHoursBaseUrl() + "/operating-hours/all-parks").apply {
            pathSegments = pathSegments + emptyList<String>()
        }.buildString()
        // getApiResponse turns HTTP errors and exceptions into an ApiResponse failure, and a body
        // that parses becomes a success holding the list.
        return client.getApiResponse(url) {
            contentType(ContentType.Application.Json)
            // With no session token the request goes out with no Cookie header at all.
            EnvironmentUtils.getSessionToken()?.let { token ->
                header("Cookie", "aws-waf-token=$token")
            }
        }
    }

    override suspend fun fetchAllParks(): ApiResponse<List<NetworkAllParks>> {
        val url = URLBuilder(EnvironmentUtils.getContentBaseUrl() + "/content/all-parks").apply {
            pathSegments = pathSegments + emptyList<String>()
        }.buildString()
        return client.getApiResponse(url) {
            contentType(ContentType.Application.Json)
            EnvironmentUtils.getSessionToken()?.let { token ->
                header("Cookie", "aws-waf-token=$token")
            }
        }
    }

    override suspend fun fetchDynamicLinkList(parkId: String): ApiResponse<List<DynamicLinksResponse>> {
        // The park id is appended as an extra path segment
        val url = URLBuilder(EnvironmentUtils.getContentBaseUrl() + "/content/link-list/park").apply {
            // Ktor percent-encodes each segment it is given, so a park id "a b" ends in
            // ".../park/a%20b".
            pathSegments = pathSegments + listOf(parkId).map { it.toString() }
        }.buildString()
        return client.getApiResponse(url) {
            contentType(ContentType.Application.Json)
            EnvironmentUtils.getSessionToken()?.let { token ->
                header("Cookie", "aws-waf-token=$token")
            }
        }
    }

    /**
     * This uses the same request shape as fetchDynamicLinkList and only changes the path and the
     * parsed type.
     */
    override suspend fun getParkProductList(parkId: String): ApiResponse<List<NetworkParkProductList>> {
        // The park id is appended as an extra path segment
        val url = URLBuilder(EnvironmentUtils.getContentBaseUrl() + "/content/product-list/park").apply {
            pathSegments = pathSegments + listOf(parkId).map { it.toString() }
        }.buildString()
        return client.getApiResponse(url) {
            contentType(ContentType.Application.Json)
            EnvironmentUtils.getSessionToken()?.let { token ->
                header("Cookie", "aws-waf-token=$token")
            }
        }
    }
}
