/*
 * Resends the sign-up confirmation code through Amplify Auth and reports either success or the
 * AuthException's message to the callback as a SignUpResult.
 */
package com.alretra.android.data

import com.amplifyframework.auth.AuthException
import com.amplifyframework.kotlin.core.Amplify
import com.alretra.kmp.auth.presentation.signup.model.SignUpResult

internal suspend fun resendSignupCode(username: String, callback: (SignUpResult) -> Unit) {
    try {
        Amplify.Auth.resendSignUpCode(username)
        callback(SignUpResult(isCompleted = true, needNextStep = false))
    } catch (e: AuthException) {
        // Uses the cause's message when there is one, and otherwise the exception's own message.
        val errMessage = e.cause?.message ?: e.message
        callback(
            SignUpResult(
                error = errMessage,
                isCompleted = false,
                needNextStep = false
            )
        )
    }
}
