package com.alretra.kmp.wallet.data.remote

import com.alretra.kmp.core.environment.EnvironmentUtils
import com.alretra.kmp.wallet.data.remote.model.NetworkEditPassHolderResponse
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.SandwichInitializer
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.contentType
import io.ktor.http.encodeURLPathPart
import kotlinx.coroutines.CancellationException

class WalletRemoteDateSource(val client: HttpClient) : WalletApi {

    // Looks up a pass holder by barcode and site code and wraps the result in an ApiResponse.
    override suspend fun getTicketByBarCode(
        barcode: String, siteCode: String
    ): ApiResponse<NetworkEditPassHolderResponse> {
        val query = mapOf(
            "siteCode" to siteCode.lowercase(),
            "barcode" to barcode
        )
        val baseUrl = EnvironmentUtils.getAssetUrl()
        val path = "v2/customer/passholder"
        val headers = emptyMap<String, Any?>()
        val pathSegments = emptyList<String>()

        val urlBuilder = URLBuilder("$baseUrl/$path")
        urlBuilder.encodedPathSegments =
            urlBuilder.encodedPathSegments + pathSegments.map { it.encodeURLPathPart() }
        val url = urlBuilder.buildString()

        val builder = HttpRequestBuilder()
        builder.url(url)
        builder.contentType(ContentType.Application.Json)
        headers.map { (key, value) -> builder.header(key, value) }
        query.map { (key, value) -> builder.parameter(key, value) }
        // The cookie is added only when a session token exists; otherwise the request goes out
        // without it.
        EnvironmentUtils.getSessionToken()?.let {
            builder.header(HttpHeaders.Cookie, "aws-waf-token = $it")
        }
        builder.method = HttpMethod.Get

        val successCodeRange = SandwichInitializer.successCodeRange
        val result: ApiResponse<NetworkEditPassHolderResponse> = try {
            val response: HttpResponse = HttpStatement(builder, client).execute()
            // The success range comes from Sandwich's global configuration, so changing it there
            // changes what counts as success here.
            if (response.status.value in successCodeRange) {
                val data = response.body<NetworkEditPassHolderResponse?>()
                    ?: Unit as NetworkEditPassHolderResponse
                ApiResponse.Success(data, response)
            } else {
                ApiResponse.Failure.Error(response)
            }
        } catch (e: CancellationException) {
            // CancellationException is an Exception, so this catch must precede the generic one;
            // rethrowing lets coroutine cancellation propagate instead of being reported as a
            // failed call.
            throw e
        } catch (e: Exception) {
            // Any other error thrown while executing or reading the body is returned as
            // Failure.Exception rather than thrown.
            ApiResponse.Failure.Exception(e)
        }
        return ApiResponse.b(ApiResponse.c(result))
    }
}
