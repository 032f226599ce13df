package com.alretra.kmp.wallet.data.remote

import com.alretra.kmp.core.api.data.api.core.applyAuthorizedRequest
import com.alretra.kmp.core.domain.wallet.model.NetworkInitFreedomPayStoreCardRequest
import com.alretra.kmp.core.environment.EnvironmentUtils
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

import java.util.concurrent.CancellationException

import kotlinx.serialization.json.Json

/**
 * Remote data source that talks to the wallet backend.
 */
class WalletRemoteDateSource(
    private val client: HttpClient,
    private val json: Json
) : WalletApi {
    /**
     * Initialises a FreedomPay store card: builds the request, sends it and wraps the
     * outcome in an [ApiResponse].
     */
    override suspend fun initFreedomPayToStoreCard(
        payment_token: String,
        parkCode: String
    ): ApiResponse<String> {
        // The park code is always sent lowercased, so "ABC" and "abc" produce the same request.
        val params = mapOf("parkCode" to parkCode.lowercase())
        val request = NetworkInitFreedomPayStoreCardRequest(payment_token)
        val baseUrl = EnvironmentUtils.getBaseUrl()
        val path = "payments/freedom/init"
        // The token is serialised up front and sent as text tagged application/json.
        val jsonData = json.encodeToString(
            NetworkInitFreedomPayStoreCardRequest.serializer(),
            request
        )
        val headers = emptyMap<String, String>()
        val pathSegments = emptyList<Any>()

        val urlBuilder = URLBuilder("$baseUrl/$path")
        urlBuilder.pathSegments = urlBuilder.pathSegments + pathSegments.map { it.toString() }
        val url = urlBuilder.buildString()

        val builder = HttpRequestBuilder()
        builder.url(url)
        builder.applyAuthorizedRequest(headers, params, null)
        builder.setBody(TextContent(jsonData, ContentType.parse("application/json")))
        builder.method = HttpMethod.Post

        // Status codes outside the configured success range become a Failure.Error.
        val apiResponse: ApiResponse<String> = try {
            val response = HttpStatement(builder, client).execute()
            // The range comes from the global Sandwich configuration, so what counts as success
            // can change without editing this method.
            if (response.status.value in SandwichInitializer.successCodeRange) {
                ApiResponse.Success(response.body<String?>() ?: Unit as String, response)
            } else {
                ApiResponse.Failure.Error(response)
            }
        } catch (e: CancellationException) {
            // Cancellation must propagate so the calling coroutine stops; without this rethrow the
            // generic catch below would turn it into a Failure.Exception.
            throw e
        } catch (e: Exception) {
            // Any other error, including one raised while reading the body, is returned as a value
            // rather than thrown.
            ApiResponse.Failure.Exception(e)
        }
        // Apply the globally registered operators and mappers.
        return with(ApiResponse) { apiResponse.operate().maps() }
    }
}
