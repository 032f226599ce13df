package com.alretra.kmp.wallet.data.remote

import com.alretra.kmp.core.api.data.api.core.applyAuthorizedRequest
import com.alretra.kmp.core.environment.EnvironmentUtils
import com.alretra.kmp.wallet.data.remote.model.NetworkAddBarCodeRequest
import com.alretra.kmp.wallet.data.remote.model.NetworkAddBarCodeResponse
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.SandwichInitializer
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.content.TextContent
import io.ktor.http.encodeURLPathPart
import io.ktor.util.reflect.typeInfo
import kotlinx.serialization.json.Json
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * Sends wallet requests through Ktor and maps each outcome to an ApiResponse.
 */
internal class WalletRemoteDateSource(
    private val client: HttpClient,
    private val json: Json,
) : WalletApi {



    override suspend fun addBarCode(
        siteCode: String,
        barcodes: List<String>,
    ): ApiResponse<NetworkAddBarCodeResponse> {
        // Kotlin's lowercase() is locale-invariant, so "ABC" is always sent as "abc" whatever the
        // device locale.
        val safeSite = siteCode.lowercase()
        val queryParams = mapOf("siteCode" to safeSite)
        val baseUrl = EnvironmentUtils.getAssetUrl()
        val path = "v2/customer/addBarcode"
        val requestBody = json.encodeToString(NetworkAddBarCodeRequest.serializer(), NetworkAddBarCodeRequest(barcodes))
        val headers: Map<String, String> = emptyMap()
        val pathParams: List<String> = emptyList()

        // Base URL plus endpoint path, with any extra path parameters appended as encoded segments.
        val urlBuilder = URLBuilder("$baseUrl/$path")
        // With no path parameters the path stays as built; each extra one is encoded as its own
        // segment, so "a b" becomes "a%20b".
        urlBuilder.encodedPathSegments = urlBuilder.encodedPathSegments + pathParams.map { it.encodeURLPathPart() }
        val requestUrl = urlBuilder.buildString()

        val request = HttpRequestBuilder().apply {
            url(requestUrl)
            applyAuthorizedRequest(headers, queryParams, null)
            // TextContent sends the already-encoded JSON string as-is with an explicit JSON
            // content type.
            setBody(TextContent(requestBody, ContentType.parse("application/json")))
            method = HttpMethod.Post
        }

        val apiResponse: ApiResponse<NetworkAddBarCodeResponse> = try {
            val response: HttpResponse = client.request(request)
            // Only statuses inside Sandwich's configured success range are decoded; any other
            // status becomes Failure.Error carrying the raw response.
            if (response.status.value in SandwichInitializer.successCodeRange) {
                // An empty body falls back to Unit; that cast fails and ends in the exception branch.
                val body = response.call.bodyNullable(typeInfo<NetworkAddBarCodeResponse?>()) as NetworkAddBarCodeResponse?
                    ?: (Unit as NetworkAddBarCodeResponse)
                ApiResponse.Success(body, response)
            } else {
                ApiResponse.Failure.Error(response)
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of becoming a
            // Failure.Exception; this catch must stay ahead of the generic Exception catch.
            throw e
        } catch (e: Exception) {
            ApiResponse.Failure.Exception(e)
        }

        // Pass the result through the two hooks of ApiResponse's companion.
        val operated = ApiResponse.c(apiResponse)
        return ApiResponse.b(operated)
    }
}
