/*
 * Fetches a wallet pass over HTTP and wraps it for the device wallet. generateWalletPass uses
 * passId as the request URL and calls getDynamicApplePass on the default dispatcher. A Success
 * body becomes an AndroidWalletItem, and any Failure becomes null. getDynamicApplePass builds a
 * GET request, adds the session token as a cookie when one exists, and passes the result through
 * Sandwich's global operators and mappers.
 */
package com.alretra.kmp.core.ui.service

import com.alretra.kmp.core.domain.wallet.model.AirshipHeaderData
import com.alretra.kmp.core.environment.EnvironmentUtils
import com.alretra.kmp.core.ui.service.model.AndroidWalletItem
import com.alretra.kmp.core.ui.service.model.DeviceWalletItem
import com.alretra.kmp.core.utils.DispatcherProvider
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.SandwichInitializer
import com.skydoves.sandwich.annotations.InternalSandwichApi
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.contentType
import kotlinx.coroutines.withContext
import org.mobilenativefoundation.store.store5.StoreReadResponse
import kotlin.coroutines.cancellation.CancellationException

class AndroidDeviceWalletService(
    private val client: HttpClient,
    private val dispatcherProvider: DispatcherProvider
) : DeviceWalletService {
    /**
     * passId must be a full URL. It is not an identifier that gets joined to a base address.
     */
    override suspend fun generateWalletPass(passId: String): DeviceWalletItem? =
        withContext(dispatcherProvider.default) {
            when (val response = getDynamicApplePass(passId)) {
                is ApiResponse.Success -> {
                    AndroidWalletItem(response.data)
                }

                is ApiResponse.Failure -> {
                    // Error (a non-success status) and Exception failures both give null, so
                    // callers cannot tell them apart.
                    null
                }
            }
        }

    /**
     * A plain stand-in for the device wallet app: on Android the pass reaches the wallet as the
     * item generateWalletPass builds, so the headers' route adds nothing here.
     */
    override suspend fun addToWallet(headers: StoreReadResponse<List<AirshipHeaderData>>) = Unit

    @OptIn(InternalSandwichApi::class)
    private suspend fun getDynamicApplePass(urlString: String): ApiResponse<String> {
        // These empty header, query and path collections keep the request shape generic. As
        // written, the loops and path append below add nothing.
        val requestHeaders = emptyMap<String, Any?>()
        val queryParams = emptyMap<String, Any?>()
        val extraPathSegments = emptyList<Any>()

        // One trailing slash is removed so that any appended segments follow the last real path
        // segment instead of an empty one.
        val urlBuilder = URLBuilder(urlString.removeSuffix("/"))
        urlBuilder.pathSegments = urlBuilder.pathSegments + extraPathSegments.map { it.toString() }

        val request = HttpRequestBuilder().apply {
            url(urlBuilder.buildString())
            contentType(ContentType.Application.FormUrlEncoded)
            requestHeaders.forEach { (key, value) -> header(key, value) }
            queryParams.forEach { (key, value) -> parameter(key, value) }
            // The cookie header is sent only when a session token is present. Without a token, the
            // request goes out with no cookie.
            EnvironmentUtils.getSessionToken()?.let { token ->
                "aws-waf-token=$token".also {
                    header(HttpHeaders.Cookie, it)
                }
            }
            method = HttpMethod.Get
        }

        val response: ApiResponse<String> = try {
            val httpResponse = HttpStatement(request, client).execute()
            // Status codes outside the configured success range are reported as errors
            if (httpResponse.status.value in SandwichInitializer.successCodeRange) {
                ApiResponse.Success(httpResponse.body<String?>() ?: Unit as String, httpResponse)
            } else {
                ApiResponse.Failure.Error(httpResponse)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation still propagates. Without this,
            // the broader catch below would turn it into a Failure.Exception.
            throw e
        } catch (e: Exception) {
            // Any other thrown exception, such as a network error, is returned as a Failure
            // instead of propagating to the caller.
            ApiResponse.Failure.Exception(e)
        }

        // Apply the globally registered Sandwich operators and mappers
        return with(ApiResponse) { response.operate().maps() }
    }
}
