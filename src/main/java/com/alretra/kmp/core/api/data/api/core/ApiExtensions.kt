/*
 * Configures a Ktor request with a JSON content type, the caller's headers and query parameters,
 * and an aws-waf-token cookie whenever EnvironmentUtils returns a session token. The authorized
 * variant also adds a Bearer token. @PublishedApi lets public inline functions call these internal
 * helpers.
 */
package com.alretra.kmp.core.api.data.api.core

import com.alretra.kmp.core.environment.EnvironmentUtils
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType

@PublishedApi
internal fun HttpRequestBuilder.applyAuthorizedRequest(
    headers: Map<String, String?>,
    queryParams: Map<String, Any?>,
    userToken: String?
) {

    contentType(ContentType.Application.Json)

    headers.forEach { (key, value) ->
        header(key, value)
    }

    queryParams.forEach { (key, value) ->
        parameter(key, value)
    }

    // When userToken is null, this step is skipped and the request has no Authorization header.
    userToken?.let {
        header(HttpHeaders.Authorization, "Bearer $it")
    }

    EnvironmentUtils.getSessionToken()?.let {
        header(HttpHeaders.Cookie, "aws-waf-token=$it")
    }
}

@PublishedApi
internal fun HttpRequestBuilder.applyRequest(
    headers: Map<String, String?>,
    queryParams: Map<String, Any?>,
) {

    contentType(ContentType.Application.Json)

    headers.forEach { (key, value) ->
        header(key, value)
    }

    queryParams.forEach { (key, value) ->
        parameter(key, value)
    }

    EnvironmentUtils.getSessionToken()?.let {
        header(HttpHeaders.Cookie, "aws-waf-token=$it")
    }
}
