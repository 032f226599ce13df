/*
 * Produces an updated LoginState from the current one, using two values captured at construction;
 * the integer kind picks the update. Kind 0 puts an error alert with an action on the OTP screen,
 * and any other kind stores the two captured values as the government and identity inputs.
 */
package com.alretra.kmp.auth.presentation.login

import com.alretra.kmp.auth.presentation.login.model.LoginState
import com.alretra.kmp.auth.presentation.signup.model.SignUpResult
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.model.SnackState

/** Login state updates that need two captured values, selected by [kind]. */
class BoundStateReducer(val kind: Int, val arg0: Any?, val arg1: Any?) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        // Every kind except 0 takes the input-field branch, so an unexpected kind writes arg0 and
        // arg1 as inputs rather than failing in the when.
        return when (kind) {
            0 -> {
                // Kind 0 needs arg0 to be a LoginViewModel and arg1 a SignUpResult; any other type
                // throws ClassCastException here.
                val viewModel = arg0 as LoginViewModel
                val result = arg1 as SignUpResult
                (it as LoginState).let { s ->
                    val currentOtpState = s.otpState
                    val snackResolver = viewModel.stringResolver
                    val title = snackResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE)
                    // A null error on the result falls back to the general default message, so the
                    // alert always has text.
                    val message = result.error ?: snackResolver.resolve(StringAssetIdentifiers.ERROR_DEFAULT_GENERAL)
                    // isClearError is reset to false together with setting the alert, whose action
                    // is bound to this view model's onOtpSnackAction.
                    s.copy(
                        otpState = currentOtpState.copy(
                            isClearError = false,
                            otpSnackState = SnackState.AlertWithAction(
                                title,
                                message,
                                viewModel::onOtpSnackAction
                            )
                        )
                    )
                }
            }
            else -> (it as LoginState).copy(
                userInputGovernment = arg0 as String?,
                userInputIdentity = arg1 as String?
            )
        }
    }
}
