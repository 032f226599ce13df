/*
 * Restarts the Amplify password-reset flow for the email and reports success or the auth error to
 * the callback.
 */
package com.alretra.android.data

import com.amplifyframework.auth.AuthException
import com.amplifyframework.kotlin.core.Amplify
import com.alretra.kmp.auth.presentation.login.model.LoginResult

suspend fun resendResetPasswordCode(
    email: String,
    resultCallback: (LoginResult) -> Unit
) {
    try {
        Amplify.Auth.resetPassword(email)
        resultCallback(LoginResult(isCompleted = true))
    } catch (authException: AuthException) {
        // Prefers the cause's message and falls back to the exception's own message.
        resultCallback(LoginResult(error = authException.cause?.message ?: authException.message))
    }
}
