/*
 * Turns a Throwable into a user-facing message, using StringResolver for fallback texts; report
 * has an empty body.
 */
package com.alretra.kmp.utils

import com.alretra.kmp.core.model.ApiException
import com.alretra.kmp.core.model.UnauthorisedException
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.utils.ErrorHandler
import com.alretra.kmp.core.utils.StringResolver

class DefaultErrorHandler(
    private val stringResolver: StringResolver,
) : ErrorHandler {
    /**
     * Branches are tried in order: an UnauthorisedException ignores its message and gets the fixed
     * unauthorised text; an ApiException keeps any non-null message, even a blank one, else gets
     * connection-failed text; any other throwable needs a non-blank message, so a message of
     * spaces falls back to the general text.
     */
    override fun formatError(throwable: Throwable): String =
        when (throwable) {
            is UnauthorisedException -> stringResolver.resolve(
                StringAssetIdentifiers.ERROR_DEFAULT_UNAUTHORIZED
            )

            is ApiException -> throwable.message ?: stringResolver.resolve(
                StringAssetIdentifiers.ERROR_DEFAULT_FAILED_CONNECTION
            )

            else -> throwable.message?.takeIf { it.isNotBlank() } ?: stringResolver.resolve(
                StringAssetIdentifiers.ERROR_DEFAULT_GENERAL
            )
        }

    override fun report(throwable: Throwable) {
    }
}
