/*
 * Sends the customer's favourites requests to the v2/customer/favorites endpoint on the asset host
 * through Ktor and wraps each outcome in a Sandwich ApiResponse. Each public method builds a fresh
 * HttpRequestBuilder with a URL from buildUrl. The HTTP method picks the action: POST adds, DELETE
 * removes and GET fetches. Every builder then goes to executeRequest, which runs it on the shared
 * client and turns status codes and exceptions into success or failure values. Nothing is kept
 * between calls except the injected client and Json.
 */
package com.alretra.kmp.favourite.data.remote

import com.alretra.kmp.core.api.data.api.core.applyAuthorizedRequest
import com.alretra.kmp.core.environment.EnvironmentUtils
import com.alretra.kmp.favourite.data.remote.model.AddRemoveFavoriteRequest
import com.alretra.kmp.favourite.data.remote.model.FetchFavouriteResponse
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.SandwichInitializer
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.contentType
import io.ktor.http.content.TextContent
import io.ktor.http.encodeURLPathPart
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.json.Json

/**
 * Implements FavouriteApi on top of an injected HttpClient, with a Json instance used to encode
 * request bodies.
 */
class FavouriteRemoteDateSource(
    private val client: HttpClient,
    private val json: Json,
) : FavouriteApi {

    /**
     * Posts the three ids as a JSON body. Header, query and authorization setup is left to
     * applyAuthorizedRequest, whereas remove and fetch set the content type and cookie themselves.
     */
    override suspend fun addFavourite(accountId: String, fimsId: String, parkId: String?): ApiResponse<Any> {
        val body = AddRemoveFavoriteRequest(accountId, fimsId, parkId)
        val baseUrl = EnvironmentUtils.getAssetUrl()
        val requestBody = json.encodeToString(AddRemoveFavoriteRequest.serializer(), body)
        val headers = emptyMap<String, String?>()
        val queryParams = emptyMap<String, Any?>()
        val pathSegments = emptyList<String>()
        val url = buildUrl(baseUrl, "v2/customer/favorites", pathSegments)
        val requestBuilder = HttpRequestBuilder()
        requestBuilder.url(url)
        requestBuilder.applyAuthorizedRequest(headers, queryParams, null)
        // The body is set after applyAuthorizedRequest runs, so the JSON text carries its own
        // application/json content type.
        requestBuilder.setBody(TextContent(requestBody, ContentType.parse("application/json")))
        requestBuilder.method = HttpMethod.Post
        return executeRequest<Any>(requestBuilder)
    }

    /**
     * Uses the same payload model as addFavourite but sends it as the body of a DELETE request; a
     * null parkId is passed through to the model unchanged.
     */
    override suspend fun removeFavourite(accountId: String, fimsId: String, parkId: String?): ApiResponse<Any> {
        val body = AddRemoveFavoriteRequest(accountId, fimsId, parkId)
        val baseUrl = EnvironmentUtils.getAssetUrl()
        val requestBody = json.encodeToString(AddRemoveFavoriteRequest.serializer(), body)
        val headers = emptyMap<String, Any?>()
        val queryParams = emptyMap<String, Any?>()
        val pathSegments = emptyList<String>()
        val url = buildUrl(baseUrl, "v2/customer/favorites", pathSegments)
        val requestBuilder = HttpRequestBuilder()
        requestBuilder.url(url)
        requestBuilder.contentType(ContentType.Application.Json)
        headers.map { requestBuilder.header(it.key, it.value) }
        queryParams.map { requestBuilder.parameter(it.key, it.value) }
        // The cookie is sent only when a session token exists, formatted as "aws-waf-token=<token>".
        EnvironmentUtils.getSessionToken()?.let { requestBuilder.header("Cookie", "aws-waf-token=$it") }
        requestBuilder.setBody(TextContent(requestBody, ContentType.parse("application/json")))
        requestBuilder.method = HttpMethod.Delete
        return executeRequest<Any>(requestBuilder)
    }

    /**
     * Sends a GET with no body and deserializes the reply into FetchFavouriteResponse through the
     * reified type of executeRequest.
     */
    override suspend fun fetchFavourites(): ApiResponse<FetchFavouriteResponse> {
        val baseUrl = EnvironmentUtils.getAssetUrl()
        val headers = emptyMap<String, Any?>()
        val queryParams = emptyMap<String, Any?>()
        val pathSegments = emptyList<String>()
        val url = buildUrl(baseUrl, "v2/customer/favorites", pathSegments)
        val requestBuilder = HttpRequestBuilder()
        requestBuilder.url(url)
        requestBuilder.contentType(ContentType.Application.Json)
        headers.map { requestBuilder.header(it.key, it.value) }
        queryParams.map { requestBuilder.parameter(it.key, it.value) }
        EnvironmentUtils.getSessionToken()?.let { requestBuilder.header("Cookie", "aws-waf-token=$it") }
        requestBuilder.method = HttpMethod.Get
        return executeRequest<FetchFavouriteResponse>(requestBuilder)
    }

    private fun buildUrl(baseUrl: String, path: String, pathSegments: List<String>): String {
        val urlBuilder = URLBuilder("$baseUrl/$path")
        urlBuilder.encodedPathSegments = urlBuilder.encodedPathSegments + pathSegments.map { it.encodeURLPathPart() }
        return urlBuilder.buildString()
    }

    // Status codes outside the success range become an error; a missing body becomes Unit.
    private suspend inline fun <reified T> executeRequest(requestBuilder: HttpRequestBuilder): ApiResponse<T> {
        // Whether a status counts as success is read from Sandwich's global configuration, not
        // fixed here.
        val successCodeRange = SandwichInitializer.successCodeRange
        val response: ApiResponse<T> = try {
            val httpResponse = client.request(requestBuilder)
            if (httpResponse.status.value in successCodeRange) {
                @Suppress("UNCHECKED_CAST")
                ApiResponse.Success(httpResponse.body<T?>() ?: Unit as T, httpResponse)
            } else {
                ApiResponse.Failure.Error(httpResponse)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResponse.Failure.Exception(e)
        }
        // Passes the result through the ApiResponse operate and maps extensions before returning
        // it, so the caller receives the value they produce.
        return with(ApiResponse) { response.operate().maps() }
    }
}
