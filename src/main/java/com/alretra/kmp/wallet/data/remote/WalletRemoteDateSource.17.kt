package com.alretra.kmp.wallet.data.remote

import com.alretra.kmp.core.api.data.api.core.applyAuthorizedRequest
import com.alretra.kmp.core.environment.EnvironmentUtils
import com.alretra.kmp.wallet.data.remote.model.NetworkConfirmVerificationRequest
import com.alretra.kmp.wallet.data.remote.model.NetworkConfirmVerificationResponse
import com.alretra.kmp.wallet.data.remote.model.NetworkGetVerifiedPassesRequestBody
import com.alretra.kmp.wallet.data.remote.model.NetworkPassResponse
import com.alretra.kmp.wallet.data.remote.model.NetworkVerificationPassRequest
import com.alretra.kmp.wallet.data.remote.model.NetworkVerificationPassResponse
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.SandwichInitializer
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.content.TextContent
import io.ktor.util.reflect.typeInfo
import java.util.concurrent.CancellationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Wallet API over Ktor. requestCode builds its HTTP call by hand, while verifyPin and
 * getVerifiedPasses go through the request helper.
 */
class WalletRemoteDateSource(
    private val client: HttpClient,
    private val json: Json,
) : WalletApi {

    override suspend fun requestCode(
        passNumber: String,
        lastName: String,
        firstName: String,
        zipCode: String,
        email: String,
        phone: String,
    ): ApiResponse<NetworkVerificationPassResponse> {
        // Only the email is lowercased. The other fields go as given, with last name and phone
        // nested under search.
        val request = NetworkVerificationPassRequest(
            passNumber = passNumber,
            postalCode = zipCode,
            email = email.lowercase(),
            search = NetworkVerificationPassRequest.NetworkSearchRequest(
                lastName = lastName,
                phone = phone,
            ),
        )
        val baseUrl = EnvironmentUtils.getBaseUrl()
        val path = "v2/customer/code/send"
        val body = json.encodeToString(NetworkVerificationPassRequest.serializer(), request)
        val headers = emptyMap<String, String>()
        val params = emptyMap<String, String>()
        val pathSegments = emptyList<Any>()

        val urlBuilder = URLBuilder("$baseUrl/$path")
        // pathSegments is empty, so the URL stays the base URL plus "v2/customer/code/send".
        urlBuilder.encodedPathSegments = urlBuilder.encodedPathSegments + pathSegments.map { it.toString() }
        val url = urlBuilder.buildString()

        val builder = HttpRequestBuilder()
        builder.url(url)
        builder.applyAuthorizedRequest(headers, params, null)
        builder.body = TextContent(body, ContentType.parse("application/json"))
        builder.bodyType = null
        builder.method = HttpMethod.Post

        val successCodeRange = SandwichInitializer.successCodeRange
        val response: ApiResponse<NetworkVerificationPassResponse> = try {
            val httpResponse = HttpStatement(builder, client).execute()
            // Success is judged by the status range set in SandwichInitializer, not a fixed 2xx
            // check. Any other status yields Failure.Error holding the raw response.
            if (httpResponse.status.value in successCodeRange) {
                val data = httpResponse.call.bodyNullable(typeInfo<NetworkVerificationPassResponse?>())
                    as NetworkVerificationPassResponse?
                // An empty body is handed on as Unit
                ApiResponse.Success(data ?: Unit as NetworkVerificationPassResponse, httpResponse)
            } else {
                ApiResponse.Failure.Error(httpResponse)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the general catch so a cancelled coroutine stops
            // instead of coming back as Failure.Exception.
            throw e
        } catch (e: Exception) {
            // Any other exception, including one thrown while reading the body, becomes
            // Failure.Exception instead of propagating.
            ApiResponse.Failure.Exception(e)
        }
        return ApiResponse.b(ApiResponse.c(response))
    }

    override suspend fun verifyPin(
        passNumber: String,
        pin: String
    ): ApiResponse<NetworkConfirmVerificationResponse> {
        return json.encodeToString(
            NetworkConfirmVerificationRequest(
                passNumber = passNumber,
                pin = pin
            )
        )
            .request {
                url {
                    assetUrl()
                    path(ROUTE_CONFIRM_VERIFICATION)
                }
                method = HttpMethod.Post
            }
    }

    override suspend fun getVerifiedPasses(
        authHeader: String,
        pushToken: String,
    ): ApiResponse<List<NetworkPassResponse>> {
        val request = NetworkGetVerifiedPassesRequestBody(
            pushToken = pushToken
        )

        return json.encodeToString(request).request {
            url {
                assetUrl()
                path(ROUTE_GET_VERIFIED_PASSES)
            }

            headers {
                // The authorization header comes from the caller here, while requestCode relies on
                // applyAuthorizedRequest.
                appendAll(
                    HeadersBuilder().apply { this[HttpHeaders.Authorization] = authHeader }
                )
            }

            method = HttpMethod.Post

        }
    }
}
