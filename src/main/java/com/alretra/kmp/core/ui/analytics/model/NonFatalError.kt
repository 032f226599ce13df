/*
 * Closed set of non-fatal errors, each holding a string details map and an optional message.
 */
package com.alretra.kmp.core.ui.analytics.model

sealed class NonFatalError(val details: Map<String, String>, val message: String?) {
    companion object

    class DiningCreditsError : NonFatalError(mapOf(), null)

    /**
     * Nulls become empty strings in details, and the stack trace is cut to its first 500
     * characters.
     */
    class ExceptionError(
        throwable: Exception,
        message: String?,
        extra: String?,
    ) : NonFatalError(
        mapOf(
            "message" to (message ?: ""),
            "exception" to throwable.toString(),
            "stacktrace" to (throwable.stackTraceToString().take(500)),
            "extra" to (extra ?: ""),
        ),
        message,
    )
}
