package com.alretra.kmp.wallet.data.remote

import com.alretra.kmp.core.api.data.api.core.applyRequestParams
import com.alretra.kmp.core.domain.wallet.model.NetworkInitFreedomPayRequest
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
import kotlinx.serialization.json.Json
import java.util.concurrent.CancellationException

internal class WalletRemoteDateSource(
    private val client: HttpClient,
    private val json: Json,
) : WalletApi {

    // Posts the freedom pay init request for the given park and wraps the outcome in an ApiResponse.
    override suspend fun initFreedomPay(
        customerId: String,
        email: String,
        phoneNumber: String,
        parkCode: String
    ): ApiResponse<String> {
        // The park code is lowercased, so "ABC" and "abc" send the same query value.
        val queryParams = mapOf(
            "parkCode" to parkCode.lowercase()
        )
        val request = NetworkInitFreedomPayRequest(
            email = email,
            phone = phoneNumber,
            customerId = customerId
        )
        val baseUrl = EnvironmentUtils.getSocketUrl()
        val path = "payments/freedom/init"
        val body = json.encodeToString(NetworkInitFreedomPayRequest.serializer(), request)
        val headers = emptyMap<String, String>()
        val pathParams = emptyList<Any>()

        val urlBuilder = URLBuilder("$baseUrl/$path")
        // With no path params this leaves the path unchanged. Any added params would become extra
        // encoded segments after "payments/freedom/init".
        urlBuilder.encodedPathSegments = urlBuilder.encodedPathSegments + pathParams.map { it.toString() }
        val url = urlBuilder.buildString()

        val builder = HttpRequestBuilder()
        builder.url(url)
        builder.applyRequestParams(headers, queryParams, null)
        // The body is already a JSON string, so it goes out as text with an explicit JSON content
        // type.
        builder.setBody(TextContent(body, ContentType.parse("application/json")))
        builder.method = HttpMethod.Post

        val successCodeRange = SandwichInitializer.a
        val response: ApiResponse<String> = try {
            val httpResponse = HttpStatement(builder, client).execute()
            // Any status outside this range becomes Failure.Error carrying the raw response, and
            // its body is left unread.
            if (httpResponse.status.value in successCodeRange) {
                // An empty body falls back to Unit, as the response wrapper does for every type
                val data = httpResponse.body<String?>() ?: Unit as String
                ApiResponse.Success(data, httpResponse)
            } else {
                ApiResponse.Failure.Error(httpResponse)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResponse.Failure.Exception(e)
        }
        return ApiResponse.b(ApiResponse.c(response))
    }
}
