/*
 * Checks a password-reset verification code without setting a new password, and maps the Amplify
 * outcome onto a LoginResult passed to the callback. Only an InvalidPasswordException counts as
 * success. Every other AuthException reports failure with a message, including the one raised when
 * the confirmation unexpectedly goes through.
 */
package com.alretra.android.data

import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.cognito.exceptions.service.InvalidPasswordException
import com.amplifyframework.kotlin.core.Amplify
import com.alretra.kmp.auth.presentation.login.model.LoginResult

internal suspend fun resetPasswordCheckVerificationCode(
    username: String,
    verificationCode: String,
    callback: (LoginResult) -> Unit
) {
    try {
        // Checks the code by confirming with a password the policy rejects:
        // an InvalidPasswordException means the code itself was accepted.
        Amplify.Auth.confirmResetPassword(
            username,
            "asdf",
            verificationCode
        )
        // This is reached only if the reset was actually confirmed. It has no cause, so the
        // general catch below reports this exception's own message.
        throw AuthException(
            "New password confirmed, not expected!",
            "New password confirmed, not expected!"
        )
    } catch (e: InvalidPasswordException) {
        callback.invoke(
            LoginResult(
                isCompleted = true,
                needNextStep = false,
                error = null
            )
        )
    } catch (e: AuthException) {
        val errMessage = e.cause?.message ?: e.message
        callback.invoke(LoginResult(isCompleted = false, needNextStep = false, error = errMessage))
    }
}
