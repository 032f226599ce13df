package com.alretra.kmp.auth.presentation.login

import com.alretra.kmp.auth.presentation.login.model.LoginState

/**
 * Email not found state reducer.
 */
internal object EmailNotFoundReducer : (LoginState) -> LoginState {

    override fun invoke(state: LoginState): LoginState {
        // Shows the not-found content and stops loading; every other field, including step, is kept.
        return state.copy(
            userNotFound = true,
            isLoading = false
        )
    }
}
