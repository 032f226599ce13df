package com.alretra.kmp.auth.presentation.login

import com.alretra.kmp.auth.presentation.login.model.LoginEvent

/**
 * Needs passes migration effect that sends migration event.
 */
private class NeedPassesMigrationEffect(
    private val viewModel: LoginViewModel
) : suspend () -> Unit {

    /**
     * Takes no CoroutineScope, unlike the scoped effects, and only sends one event.
     */
    override suspend fun invoke() {
        viewModel.sendEvent(LoginEvent.NeedPassesMigration)
    }
}
