package com.alretra.kmp.core.api.data.api.core

import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol

internal fun String.normalizeUrl(): String {
    val base = if (startsWith(URLProtocol.HTTP.name)) {
        this
    } else {
        "${URLProtocol.HTTPS.name}://$this"
    }

    return URLBuilder(base).apply {
        parameters.append("noheaders", "")
    }.buildString()
}
