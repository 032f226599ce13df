package com.alretra.kmp.wallet.data.remote

import com.alretra.kmp.core.api.data.api.core.applyAuthorizedRequest
import com.alretra.kmp.core.domain.wallet.model.NetworkWebViewResponse
import com.alretra.kmp.core.environment.EnvironmentUtils
import com.alretra.kmp.core.utils.Platform
import com.alretra.kmp.wallet.data.remote.model.NetworkStoredCardRequest
import com.alretra.kmp.wallet.data.remote.model.NetworkStoredCardResponse
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.ktor.requestApiResponse
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.content.TextContent
import kotlinx.serialization.json.Json

class WalletRemoteDateSource constructor(
    private val client: HttpClient,
    private val json: Json
) :
    WalletApi {

    // Sends the tokenized card data together with the billing details as a stored card payment.
    override suspend fun storedCardPayments(
        payrixPaymentRequest: NetworkWebViewResponse,
        storeCode: String,
        sessionKey: String,
        apartment: String,
        streetName: String,
        state: String,
        city: String,
        country: String,
        postalCode: String,
        cardHolderName: String,
        fpUserToken: String,
        parkCode: String
    ): ApiResponse<NetworkStoredCardResponse> {
        // Store and park codes are lowercased only in the query string; the request body keeps
        // storeCode exactly as passed in.
        val queryParams = mapOf(
            "storeCode" to storeCode.lowercase(),
            "parkCode" to parkCode.lowercase()
        )
        // A response without data yields empty key and attribute lists, so the request is still
        // built and sent rather than failing here.
        val keys = payrixPaymentRequest.data?.paymentKeys ?: emptyList()
        val attributes = payrixPaymentRequest.data?.attributes?.map {
            NetworkStoredCardRequest.PaymentData.Attribute(
                key = it.key,
                value = it.value
            )
        } ?: emptyList()
        val storedPaymentData = NetworkStoredCardRequest.PaymentData(
            attributes = attributes,
            keys,
            paymentType = "card"
        )
        val billingInformation = NetworkStoredCardRequest.MetaData.BillingAddress(
            apartment = apartment,
            city = city,
            country = country,
            postalCode = postalCode,
            state = state,
            streetName = streetName
        )
        val metaData = NetworkStoredCardRequest.MetaData(
            billingAddress = billingInformation,
			platform = Platform.ANDROID.toString(),
            cardHolderName = cardHolderName,
            storeCode = storeCode
        )
        val paymentRequest = NetworkStoredCardRequest(
            metaData = metaData,
            paymentData = storedPaymentData,
            sessionKey = sessionKey
        )
        val baseUrl = EnvironmentUtils.getSocketUrl()
        val relativePath = "payments/freedom/stored-card/payments"
        val headers = mapOf(
            "fpUserToken" to fpUserToken
        )
        // The body is encoded to a string up front and sent as TextContent with an explicit JSON
        // content type, so it does not rely on the client's content negotiation.
        val bodyString = json.encodeToString(
            NetworkStoredCardRequest.serializer(),
            paymentRequest
        )
        // No extra path segments are appended for this endpoint.
        val pathParams = emptyList<Any>()
        val urlBuilder = URLBuilder("$baseUrl/$relativePath")
        // With an empty pathParams list this leaves the path exactly as built from the base URL
        // and relative path.
        urlBuilder.pathSegments = urlBuilder.pathSegments + pathParams.map { it.toString() }
        val url = urlBuilder.buildString()
        val requestBuilder = HttpRequestBuilder()
        requestBuilder.url(url)
        requestBuilder.applyAuthorizedRequest(headers, queryParams, null)
        requestBuilder.setBody(TextContent(bodyString, ContentType.parse("application/json")))
        requestBuilder.method = HttpMethod.Post
        // Failures come back inside the ApiResponse rather than being thrown to the caller.
        return client.requestApiResponse<NetworkStoredCardResponse>(requestBuilder)
    }
}
