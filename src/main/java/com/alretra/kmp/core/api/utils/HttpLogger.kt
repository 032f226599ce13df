package com.alretra.kmp.core.api.utils

import co.touchlab.kermit.Logger as KermitLogger
import io.ktor.client.plugins.logging.Logger

/**
 * Ktor logger for the HTTP clients; lines go to the app log.
 */
object HttpLogger : Logger {
    override fun log(message: String) {
        KermitLogger.d(message, tag = "HttpClient")
    }
}
