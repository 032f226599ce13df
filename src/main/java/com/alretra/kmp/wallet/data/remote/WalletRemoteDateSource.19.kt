package com.alretra.kmp.wallet.data.remote

import com.alretra.kmp.core.api.data.api.core.applyAuthorizedRequest
import com.alretra.kmp.core.environment.EnvironmentUtils
import com.alretra.kmp.wallet.data.remote.model.NetworkLookupFailRequest
import com.alretra.kmp.wallet.data.remote.model.NetworkLookupPassResponse
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.SandwichInitializer
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.content.TextContent
import io.ktor.http.encodeURLPathPart
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.json.Json

/**
 * Implements WalletApi over Ktor. Failures come back as ApiResponse values rather than being
 * thrown, except coroutine cancellation.
 */
class WalletRemoteDateSource(
    val httpClient: HttpClient,
    val json: Json,
) : WalletApi {

    override suspend fun searchPassLookupFailCase(
        ticketId: String,
        ticketName: String,
        emailAddress: String,
        password: String,
    ): ApiResponse<List<NetworkLookupPassResponse>> {
        // Arguments go in the constructor's order (ticketId, password, ticketName, emailAddress),
        // which differs from this method's parameter order.
        val request = NetworkLookupFailRequest(ticketId, password, ticketName, emailAddress)
        val baseUrl = EnvironmentUtils.getAssetUrl()
        val path = "v2/customer/passholder/search"
        val requestBody = json.encodeToString(NetworkLookupFailRequest.serializer(), request)
        val headers = emptyMap<String, String>()
        val queryParameters = emptyMap<String, String>()
        val pathSegments = emptyList<String>()

        val urlBuilder = URLBuilder("$baseUrl/$path")
        // Extra segments are percent-encoded before being appended, e.g. "a b" becomes "a%20b".
        // The list is empty here, so the URL stays baseUrl/path.
        urlBuilder.encodedPathSegments =
            urlBuilder.encodedPathSegments + pathSegments.map { it.encodeURLPathPart() }
        val url = urlBuilder.buildString()

        val requestBuilder = HttpRequestBuilder()
        requestBuilder.url(url)
        requestBuilder.applyAuthorizedRequest(headers, queryParameters, null)
        // The body is already-encoded JSON text, so the client needs no request serializer.
        requestBuilder.setBody(TextContent(requestBody, ContentType.parse("application/json")))
        requestBuilder.method = HttpMethod.Post

        val successCodeRange = SandwichInitializer.successCodeRange
        val response: ApiResponse<List<NetworkLookupPassResponse>> = try {
            val httpResponse = HttpStatement(requestBuilder, httpClient).execute()
            // A status outside SandwichInitializer.successCodeRange yields Failure.Error carrying
            // the response, not an exception.
            if (httpResponse.status.value in successCodeRange) {
                // An empty body falls back to Unit
                val data = httpResponse.body<List<NetworkLookupPassResponse>?>()
                    ?: Unit as List<NetworkLookupPassResponse>
                ApiResponse.Success(data, httpResponse)
            } else {
                ApiResponse.Failure.Error(httpResponse)
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancellation still propagates; the general catch below would
            // otherwise wrap it as Failure.Exception.
            throw e
        } catch (e: Exception) {
            ApiResponse.Failure.Exception(e)
        }
        return ApiResponse.b(ApiResponse.c(response))
    }
}
