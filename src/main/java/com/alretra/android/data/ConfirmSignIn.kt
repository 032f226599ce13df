/*
 * Submits a sign-in confirmation code to Amplify Auth and turns the result into a LoginResult
 * passed to the callback, so an AuthException reaches callers only as an error message.
 */
package com.alretra.android.data

import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.result.step.AuthSignInStep
import com.amplifyframework.kotlin.core.Amplify
import com.alretra.kmp.auth.presentation.login.model.LoginResult

internal suspend fun confirmSignIn(confirmationCode: String, callback: (LoginResult) -> Unit) {
    try {
        val result = Amplify.Auth.confirmSignIn(confirmationCode)

        callback.invoke(
            LoginResult(
                isCompleted = result.isSignedIn,
                needNextStep = result.nextStep.signInStep != AuthSignInStep.DONE
            )
        )
    } catch (error: AuthException) {
        val errorMessage = error.cause?.message ?: error.message
        callback.invoke(LoginResult(isCompleted = false, error = errorMessage))
    }
}
