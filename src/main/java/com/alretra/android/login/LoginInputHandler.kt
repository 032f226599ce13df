/*
 * Forwards login-screen text fields to the LoginViewModel, one action type per field. The password
 * and email handlers feed sign-in, while the two NewPassword handlers send actions nested under
 * LoginAction.NewPasswordAction for the set-new-password step.
 */
package com.alretra.android.login

import com.alretra.kmp.auth.presentation.login.LoginViewModel
import com.alretra.kmp.auth.presentation.login.model.LoginAction

internal class LoginInputHandler(
    private val viewModel: LoginViewModel,
) : (String) -> Unit {

    override fun invoke(newPassword: String) {
        viewModel.onViewAction(LoginAction.OnPasswordEntered(newPassword))
    }
}

internal class LoginEmailInputHandler(
    private val viewModel: LoginViewModel,
) : (String) -> Unit {

    override fun invoke(email: String) {
        viewModel.onViewAction(LoginAction.OnEmailEntered(email.trim()))
    }
}

internal class NewPasswordInputHandler(
    private val viewModel: LoginViewModel,
) : (String) -> Unit {

    override fun invoke(newPassword: String) {
        viewModel.onViewAction(LoginAction.NewPasswordAction.OnNewPasswordEntered(newPassword))
    }
}

internal class ConfirmNewPasswordInputHandler(
    private val viewModel: LoginViewModel,
) : (String) -> Unit {

    override fun invoke(confirmNewPassword: String) {
        viewModel.onViewAction(LoginAction.NewPasswordAction.OnConfirmNewPasswordEntered(confirmNewPassword))
    }
}
