/*
 * Retry handler that flags sign-up as running again and clears the previous sign-up error.
 */
package com.alretra.kmp.auth.presentation.signup

import com.alretra.kmp.auth.presentation.signup.model.SignupState

internal fun SignupViewModel.signupRetry() {
    updateState<SignupState> {
        copy(
            isSigningUp = true,
            signUpError = null
        )
    }
}
