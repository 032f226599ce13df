/*
 * Adds a bearer access token to requests sent through the given Ktor client, except the CDN
 * payments key URL. Calling install registers an HttpSend interceptor that runs appendToken on
 * each outgoing request before executing it.
 */
package com.alretra.kmp.auth.data.api.auth

import com.alretra.kmp.auth.data.AmplifyDataSource
import com.alretra.kmp.core.environment.EnvironmentUtils
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders

class AuthInterceptor(
    private val client: HttpClient,
    private val amplifyDataSource: AmplifyDataSource
) {

    private suspend fun appendToken(requestBuilder: HttpRequestBuilder): HttpRequestBuilder {
        // Exact full-URL match, so a query string on the payments key URL means a token is added.
        val url = requestBuilder.url.toString()

        // The payments key endpoint is called without a bearer token
        if (url == "${EnvironmentUtils.getCdnUrl()}/payments/key") {
            return requestBuilder
        }

        // Suspends to fetch the token for every request.
        val authToken = amplifyDataSource.getAccessToken()

        requestBuilder.header(HttpHeaders.Authorization, "Bearer $authToken")
        return requestBuilder
    }

    fun install() {
        client.plugin(HttpSend).intercept { request ->
            appendToken(request)
            // appendToken changes the builder in place, so its return value is not needed.
            execute(request)
        }
    }
}
