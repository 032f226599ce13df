/*
 * Keeps one composable lambda in a static object field that draws the create-new-password content
 * with fixed sample input, so every reader shares the same instance.
 */
package com.alretra.android.login

import androidx.compose.runtime.Composable
import com.alretra.kmp.auth.presentation.signup.model.PasswordRequirementStatus

internal object ComposableSingletonsCreateNewPasswordContentKt {
    @JvmField
    val PasswordContentLambda: @Composable () -> Unit = { CreateNewPasswordPreview() }

    // Sample screen with every password requirement satisfied and no-op callbacks
    @Composable
    private fun CreateNewPasswordPreview() {
        // The arguments have no names, so the five statuses and three callbacks must stay in
        // CreateNewPasswordContent's parameter order.
        CreateNewPasswordContent(
            PasswordRequirementStatus.SATISFIED,
            PasswordRequirementStatus.SATISFIED,
            PasswordRequirementStatus.SATISFIED,
            PasswordRequirementStatus.SATISFIED,
            PasswordRequirementStatus.SATISFIED,
            {},
            {},
            {},
        )
    }
}
