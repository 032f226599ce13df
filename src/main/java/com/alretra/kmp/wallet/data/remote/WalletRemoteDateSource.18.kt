package com.alretra.kmp.wallet.data.remote

import com.alretra.kmp.core.api.data.api.core.applyAuthorizedRequest
import com.alretra.kmp.core.environment.EnvironmentUtils
import com.alretra.kmp.wallet.data.remote.model.NetworkLookupPassRequest
import com.alretra.kmp.wallet.data.remote.model.NetworkLookupPassResponse
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.SandwichInitializer
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.content.TextContent
import kotlinx.serialization.json.Json
import kotlinx.coroutines.CancellationException

/**
 * Network errors and bad statuses are returned as ApiResponse failures rather than thrown, except
 * cancellation.
 */
class WalletRemoteDateSource(
    val client: HttpClient,
    val json: Json
) : WalletApi {
    override suspend fun searchPassLookup(
        lastName: String,
        firstName: String,
        passNumber: String
    ): ApiResponse<List<NetworkLookupPassResponse>> {
        // The constructor takes first name, pass number and then last name, which is not the order
        // this method receives them.
        val request = NetworkLookupPassRequest(firstName, passNumber, lastName)
        val baseUrl = EnvironmentUtils.getAssetUrl()
        val path = "v2/customer/passholder/search"
        val body = json.encodeToString(NetworkLookupPassRequest.serializer(), request)
        val headers = emptyMap<String, String>()
        val queryParameters = emptyMap<String, String>()
        val pathSegments = emptyList<Any>()

        val urlBuilder = URLBuilder("$baseUrl/$path")
        // With no extra segments this leaves the URL as base URL plus path.
        urlBuilder.pathSegments = urlBuilder.pathSegments + pathSegments.map { it.toString() }
        val url = urlBuilder.buildString()

        val requestBuilder = HttpRequestBuilder()
        requestBuilder.url(url)
        requestBuilder.applyAuthorizedRequest(headers, queryParameters, null)
        requestBuilder.setBody(TextContent(body, ContentType.parse("application/json")))
        requestBuilder.method = HttpMethod.Post

        val successCodeRange = SandwichInitializer.successCodeRange
        val apiResponse: ApiResponse<List<NetworkLookupPassResponse>> = try {
            val response: HttpResponse = HttpStatement(requestBuilder, client).execute()
            // Only statuses inside Sandwich's configured success range count as success; any other
            // status becomes Failure.Error holding the raw response.
            if (response.status.value in successCodeRange) {
                // An empty body is replaced by Unit, as the response type allows no null
                @Suppress("UNCHECKED_CAST")
                val data = response.call.body<List<NetworkLookupPassResponse>?>()
                    ?: Unit as List<NetworkLookupPassResponse>
                ApiResponse.Success(data, response)
            } else {
                ApiResponse.Failure.Error(response)
            }
        } catch (e: CancellationException) {
            // Cancellation must be rethrown before the general catch, or a cancelled coroutine
            // would come back as a Failure.Exception instead of stopping.
            throw e
        } catch (e: Exception) {
            ApiResponse.Failure.Exception(e)
        }
        return with(ApiResponse) { apiResponse.c().b() }
    }
}
