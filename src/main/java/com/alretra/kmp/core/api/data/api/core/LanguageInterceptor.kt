/*
 * Adds an Accept-Language header to requests whose second path segment is mobileapi, then sends
 * them on through HttpSend. The header value is based on the current locale tag. Requests are only
 * affected after install has registered the interceptor on the client.
 */
package com.alretra.kmp.core.api.data.api.core

import com.alretra.kmp.core.utils.LocaleProvider
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders

class LanguageInterceptor(
    private val httpClient: HttpClient,
    private val localeProvider: LocaleProvider
) {
    fun install() {
        // Checks the second path segment, if present. For "/mobileapi/x" the segments are "", "mobileapi",
        // "x".
        httpClient.plugin(HttpSend).intercept { request ->
            if (request.url.pathSegments.getOrNull(1) == ApiPath.MOBILE_API) {
                // Any other tag matches no branch, so no header is added. For example, es-419 is
                // sent as es-MX.
                when (val localeTag = localeProvider.getLocaleTag()) {
                    Language.ES -> request.header(HttpHeaders.AcceptLanguage, Language.MX)
                    Language.MX, Language.FR_CA -> request.header(HttpHeaders.AcceptLanguage, localeTag)
                }
            }
            execute(request)
        }
    }
    object Language {
        const val MX = "es-MX"
        const val FR_CA = "fr-CA"
        const val ES = "es-419"
    }
}
