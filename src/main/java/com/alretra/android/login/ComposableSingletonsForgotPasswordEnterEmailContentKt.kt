/*
 * Keeps one shared composable lambda that calls showForgotPasswordContent with the initial
 * forgot-password state.
 */
package com.alretra.android.login

import androidx.compose.runtime.Composable
import com.alretra.kmp.auth.presentation.forgotPassword.model.ForgotPasswordState

internal object ComposableSingletonsForgotPasswordEnterEmailContentKt {
    @JvmField
    val EnterEmailLambda: @Composable () -> Unit = { EnterEmailPreview() }

    // Sample screen built from the initial state with no-op callbacks
    @Composable
    private fun EnterEmailPreview() {
        // The two empty lambdas have no names and fill showForgotPasswordContent's callback
        // parameters in order.
        showForgotPasswordContent(
            ForgotPasswordState.initialState(),
            {},
            {},
        )
    }
}
