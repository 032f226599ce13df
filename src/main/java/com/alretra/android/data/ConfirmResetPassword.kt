/*
 * Confirms a password reset through Amplify Auth and reports success or a failure message through
 * the callback instead of throwing.
 */
package com.alretra.android.data

import com.amplifyframework.auth.AuthException
import com.amplifyframework.kotlin.core.Amplify
import com.alretra.kmp.auth.presentation.login.model.LoginResult

internal suspend fun confirmResetPassword(
    username: String,
    newPassword: String,
    confirmationCode: String,
    callback: (LoginResult) -> Unit
) {
    try {
        Amplify.Auth.confirmResetPassword(
            username, newPassword, confirmationCode
        )

        callback.invoke(LoginResult(isCompleted = true))
    } catch (error: AuthException) {
        // The wrapped cause's message is preferred, and the exception's own message is the
        // fallback.
        val errorMessage = error.cause?.message ?: error.message
        callback.invoke(LoginResult(error = errorMessage))
    }
}
