/*
 * Shows a sign-up confirmation in the login state, waits five seconds, then applies a follow-up
 * reducer.
 */
package com.alretra.kmp.auth.presentation.login

import com.alretra.kmp.auth.presentation.signup.model.SignUpResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Confirm account sign-up effect that updates state with confirmation results.
 */
private class ConfirmAccountSignUpEffect(
    private val viewModel: LoginViewModel,
    private val signUpResult: SignUpResult
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val reducer = ConfirmAccountSignUpReducer(0, viewModel, signUpResult)
        viewModel.updateState(reducer)
        // The 5000 ms pause keeps the confirmation visible; if the scope is cancelled here, the
        // second update never runs.
        delay(5000)
        viewModel.updateState(StateReducer(1))
    }
}
