/*
 * Stores the given sign-up result and marks sign-up as running with retry bound to
 * confirmSignUpRetry, then after 5000 ms clears only the running flag, keeping result and retry.
 */
package com.alretra.kmp.auth.presentation.signup

import com.alretra.kmp.auth.presentation.signup.model.SignUpResult
import com.alretra.kmp.auth.presentation.signup.model.SignupState

import kotlinx.coroutines.delay

internal suspend fun SignupViewModel.confirmSignUpResultDelay(result: SignUpResult) {
    updateState<SignupState> {
        copy(
            signUpResult = result,
            isSigningUp = true,
            onRetry = this@confirmSignUpResultDelay::confirmSignUpRetry,
        )
    }
    delay(5000)
    updateState<SignupState> {
        copy(
            isSigningUp = false
        )
    }
}
