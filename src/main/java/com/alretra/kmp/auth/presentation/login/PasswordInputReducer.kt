package com.alretra.kmp.auth.presentation.login

import com.alretra.kmp.auth.presentation.login.model.LoginState
import com.alretra.kmp.auth.presentation.login.model.LoginStep

/**
 * Password input state reducer.
 */
internal object PasswordInputReducer : (LoginState) -> LoginState {

    override fun invoke(state: LoginState): LoginState {
        // Moves to the password step; emailInput and every other field carry over unchanged.
        return state.copy(
            step = LoginStep.PASSWORD_INPUT
        )
    }
}
