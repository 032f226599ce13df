package com.alretra.kmp.wallet.data.remote

import com.alretra.kmp.core.environment.EnvironmentUtils
import com.alretra.kmp.wallet.data.remote.model.NetworkStoredCardResponse
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.ApiResponse.Companion.maps
import com.skydoves.sandwich.ApiResponse.Companion.operate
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

@Suppress("ReturnCount", "LongParameterList")
internal class WalletRemoteDateSource(private val client: HttpClient) : WalletApi {

    override suspend fun deleteStoredCard(
        authToken: String,
        paymentId: String,
        park: String
    ): ApiResponse<NetworkStoredCardResponse> {
        // The park code is always sent lowercased.
        val queryParams = mapOf("parkCode" to park.lowercase())
        val baseUrl = EnvironmentUtils.getBaseUrl()
        val headers = mapOf("fpUserToken" to authToken)
        val path = "payments/freedom/stored-card/payments/$paymentId"
        val pathSegments = emptyList<Any>()

        val urlBuilder = URLBuilder("$baseUrl/$path")
        urlBuilder.pathSegments = urlBuilder.pathSegments + pathSegments.map { it.toString() }
        val urlString = urlBuilder.buildString()

        val request = HttpRequestBuilder().apply { url(urlString) }
        request.contentType(ContentType.Application.Json)
        headers.map { (key, value) -> request.header(key, value) }
        queryParams.map { (key, value) -> request.parameter(key, value) }
        // The WAF cookie is sent only when a token is available.
        EnvironmentUtils.getSessionToken()?.let { token ->
            request.header("Cookie", "aws-waf-token = $token")
        }
        request.method = HttpMethod.Delete

        val successCodeRange = SandwichInitializer.successCodeRange
        val apiResponse: ApiResponse<NetworkStoredCardResponse> = try {
            val response = HttpStatement(request, client).execute()
            // Success is judged against Sandwich's globally configured range, so other statuses
            // become Failure.Error carrying the response rather than exceptions.
            if (response.status.value in successCodeRange) {
                ApiResponse.Success(
                    response.body<NetworkStoredCardResponse?>() ?: Unit as NetworkStoredCardResponse,
                    response
                )
            } else {
                ApiResponse.Failure.Error(response)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Network and body-parsing errors are returned as Failure.Exception, so callers never
            // need their own try.
            ApiResponse.Failure.Exception(e)
        }
        // Apply the globally registered Sandwich operators and mappers.
        return apiResponse.operate().maps()
    }

}
