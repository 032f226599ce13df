package com.alretra.kmp.core.api.data.api.core

import com.alretra.kmp.core.utils.AnalyticsBridge
import io.ktor.client.HttpClient
import io.ktor.client.call.save
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import io.ktor.client.statement.bodyAsText
import kotlin.text.Charsets

class AnalyticsInterceptor(
    private val httpClient: HttpClient,
    private val analyticsBridge: AnalyticsBridge
) {
    /**
     * Call once per client. Each call adds another HttpSend interceptor, so repeated calls report
     * every error more than once.
     */
    fun install() {
        httpClient.plugin(HttpSend).intercept { request ->
            execute(request).let { call ->
                if (call.response.status.value in 400..599) call.save() else call
            }.also { response ->

                // Report client and server errors (4xx/5xx) with their body
                if (response.response.status.value in 400..599) {

                    // Decoded as UTF-8 whatever charset the response declares. The same response
                    // is buffered and passed back through also.
                    val body = response.response.bodyAsText(Charsets.UTF_8)

                    analyticsBridge.logDetailedEvent(
                        response.response.status.value,
                        body,
                        response.request.url.toString()
                    )
                }
            }
        }
    }
}
