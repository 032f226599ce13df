/*
 * Copies the sign-up result's email into the forgot-password state, using an empty string when it
 * is null, and stops loading. Five seconds later it switches the view to CheckInbox.
 */
package com.alretra.kmp.auth.presentation.forgotPassword

import com.alretra.kmp.auth.presentation.signup.model.SignUpResult
import kotlinx.coroutines.delay

internal class ConfirmAccountDelayedUpdate(
    private val model: ForgotPasswordViewModel,
    private val result: SignUpResult,
) {

    suspend fun start() {
        model.updateState {
            copy(
                emailInput = result.email ?: "",
                isLoading = false,
            )
        }
        delay(5000)
        model.updateState {
            copy(
                isLoading = false,
                currentView = ForgotPasswordView.CheckInbox,
            )
        }
    }
}
