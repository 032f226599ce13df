/*
 * Runs the email step of login: gets a reCAPTCHA token, prechecks the entered email with the
 * profile repository, then moves state to the password step, the not-found content, or an error
 * snack.
 */
package com.alretra.kmp.auth.presentation.login

import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import kotlinx.coroutines.CoroutineScope

/**
 * Email submit effect that handles token acquisition and precheck.
 */
internal class EmailSubmitEffect(
    private val viewModel: LoginViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val token = viewModel.reCaptchaDataSource.getToken()
        // A null or empty token ends the effect with the error snack and loading off, with no
        // repository call, no tracking and no snack dismissal.
        if (token.isNullOrEmpty()) {
            viewModel.updateState { EmailPrecheckErrorReducer(viewModel)(it).copy(isLoading = false) }
            return
        }

        // emailInput is read from currentState only after the token arrives, so that is the email
        // checked.
        val response = viewModel.profileRepository.emailPreCheck(viewModel.currentState.emailInput, token)
        if (response is ApiResponse.Success) {
            val exists: Boolean = response.data.exists
            if (!exists) {
                viewModel.trackLoginFailed("email_precheck", "email_not_found", "")
                viewModel.updateState { EmailNotFoundReducer(it) }
            } else {
                viewModel.updateState { PasswordInputReducer(it) }
            }
        }

        // Every failure, error response or exception, shows the error state and is tracked.
        if (response is ApiResponse.Failure) {
            viewModel.updateState { EmailPrecheckErrorReducer(viewModel)(it).copy(isLoading = false) }

            viewModel.trackLoginFailed("email_precheck", "email_precheck_error", response.message())
            // Clears the alert after 5000 ms.
            viewModel.dismissSnackState(5000)
        }
    }
}
