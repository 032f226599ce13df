/*
 * Keeps one shared composable lambda that draws the forgot-password content from
 * ForgotPasswordState's initial state.
 */
package com.alretra.android.login

import androidx.compose.runtime.Composable
import com.alretra.kmp.auth.presentation.forgotPassword.model.ForgotPasswordState

internal object ComposableSingletonsForgetPasswordContentKt {
    @JvmField
    val ForgotPasswordLambda: @Composable () -> Unit = { ForgotPasswordPreview() }

    // Sample screen built from the initial state with no-op callbacks
    @Composable
    private fun ForgotPasswordPreview() {
        // After the state come fifteen empty lambdas with no names, so adding or reordering
        // parameters in ForgotPasswordContent changes which callback each one fills.
        ForgotPasswordContent(
            ForgotPasswordState.initialState(),
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
        )
    }
}
