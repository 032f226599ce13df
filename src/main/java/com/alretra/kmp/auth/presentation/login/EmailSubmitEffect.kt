package com.alretra.kmp.auth.presentation.login

import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import kotlinx.coroutines.CoroutineScope

/**
 * Email submit effect that handles token acquisition and precheck.
 */
private class EmailSubmitEffect(
    private val viewModel: LoginViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val token = viewModel.reCaptchaDataSource.getToken()
        // An empty token ends the flow before any network call is made.
        if (token.length <= 0) {
            viewModel.updateState(LoginErrorReducer(viewModel, 7))
            return
        }

        // emailInput is read after the token call returns, so any edit made while waiting is what
        // gets sent.
        val response = viewModel.profileRepository.emailPreCheck(viewModel.getCurrentState().emailInput, token)
        if (response is ApiResponse.Success) {
            var exists: Boolean = response.data.exists
            if (!exists) {
                viewModel.trackLoginFailed("email_precheck", "email_not_found", "")
                viewModel.updateState(EmailNotFoundReducer)
            } else {
                viewModel.updateState(PasswordInputReducer)
            }
        }

        // Failures other than Failure.Error change no state and are not tracked.
        if (response is ApiResponse.Failure.Error) {
            viewModel.updateState(EmailPrecheckErrorReducer(viewModel))

            viewModel.trackLoginFailed("email_precheck", "email_precheck_error", response.message())
            // The error snack is set to clear after 5000 ms.
            viewModel.dismissSnackState(5000)
        }
    }
}
