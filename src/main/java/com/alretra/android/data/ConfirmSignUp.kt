/*
 * Confirms an Amplify sign-up with a username and code, then reports the outcome through the
 * callback instead of a return value. Both success and an AuthException end in a single
 * SignUpResult passed to the callback.
 */
package com.alretra.android.data

import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.result.step.AuthSignUpStep
import com.amplifyframework.kotlin.core.Amplify
import com.alretra.kmp.auth.presentation.signup.model.SignUpResult

internal suspend fun confirmSignUp(username: String, confirmationCode: String, callback: (SignUpResult) -> Unit) {
    try {
        val result = Amplify.Auth.confirmSignUp(username, confirmationCode)
        val isSignUpComplete = result.isSignUpComplete
        // True only when Amplify still asks for the confirm-sign-up step, for example when the
        // code was not accepted.
        val needNextStep = result.nextStep.signUpStep == AuthSignUpStep.CONFIRM_SIGN_UP_STEP
        callback(SignUpResult(isCompleted = isSignUpComplete, needNextStep = needNextStep))
    } catch (error: AuthException) {
        // Uses the underlying cause's message when there is one, otherwise the exception's own
        // message.
        callback(SignUpResult(error = error.cause?.message ?: error.message, isCompleted = false, needNextStep = false))
    }
}
