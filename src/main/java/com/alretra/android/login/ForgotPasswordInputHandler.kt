/*
 * Turns text typed on the forgot-password screens into view-model actions. Each class acts as a
 * (String) -> Unit function, so an instance can be passed wherever a string callback is expected.
 * When called, it wraps the string in one ForgotPasswordAction variant and hands it to the
 * ForgotPasswordViewModel's onViewAction. Strings are forwarded exactly as received, with no
 * trimming or checks.
 */
package com.alretra.android.login

import com.alretra.kmp.auth.presentation.forgotPassword.ForgotPasswordViewModel
import com.alretra.kmp.auth.presentation.forgotPassword.model.ForgotPasswordAction

class ForgotPasswordInputHandler(
    private val viewModel: ForgotPasswordViewModel,
) : (String) -> Unit {
    override fun invoke(email: String) {
        viewModel.onViewAction(
            ForgotPasswordAction.OnEmailEntered(
                email,
            ),
        )
    }
}

class ForgotPasswordOtpInputHandler(
    private val viewModel: ForgotPasswordViewModel,
) : (String) -> Unit {
    override fun invoke(code: String) {
        viewModel.onViewAction(
            ForgotPasswordAction.OnCodeEntered(
                code,
            ),
        )
    }
}

class ForgotPasswordNewPasswordInputHandler(
    private val viewModel: ForgotPasswordViewModel,
) : (String) -> Unit {
    override fun invoke(password: String) {
        viewModel.onViewAction(
            ForgotPasswordAction.OnNewPasswordEntered(
                password,
            ),
        )
    }
}

class ForgotPasswordConfirmPasswordInputHandler(
    private val viewModel: ForgotPasswordViewModel,
) : (String) -> Unit {
    override fun invoke(password: String) {
        viewModel.onViewAction(
            ForgotPasswordAction.OnPasswordReEntered(
                password,
            ),
        )
    }
}

/**
 * Unlike the other handlers, this one sends its code as a nested AccountConfirmationAction and is
 * visible only inside the module.
 */
internal class ForgotPasswordCompleteOtpInputHandler(
    private val viewModel: ForgotPasswordViewModel,
) : (String) -> Unit {

    override fun invoke(otp: String) {
        viewModel.onViewAction(
            ForgotPasswordAction.AccountConfirmationAction.OnOtpEntered(
                otp,
            ),
        )
    }
}
