package com.alretra.kmp.auth.presentation.login

import com.alretra.kmp.auth.presentation.login.model.LoginState
import com.alretra.kmp.auth.presentation.login.model.LoginStep

/**
 * Password input state reducer.
 */
internal object PasswordInputReducer : (LoginState) -> LoginState {

    override fun invoke(state: LoginState): LoginState {
        // Moves to the password step and stops loading; emailInput and every other field carry over.
        return state.copy(
            currentStep = LoginStep.PASSWORD_INPUT,
            isLoading = false
        )
    }
}
