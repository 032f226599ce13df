/*
 * Turns one untyped value callback into typed signup actions for the view model. The kind fixed at
 * construction chooses which action wraps the value, so one class can back the change callback of
 * every signup field.
 */
package com.alretra.android.signup

import com.alretra.kmp.auth.presentation.signup.SignupViewModel
import com.alretra.kmp.auth.presentation.signup.model.SignupAction

internal class SignupActionDispatcher(
    private val viewModel: SignupViewModel,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // The value's runtime type must match the kind, or the cast throws ClassCastException. Any
        // kind above 10 or below 0 falls through to the confirm-password action.
        when (kind) {
            0 -> viewModel.onAction(action = SignupAction.OnCountryCodeSelected(p1 as String))
            1 -> viewModel.onAction(action = SignupAction.OnReceiveNewsLetterChecked(isChecked = p1 as Boolean))
            2 -> viewModel.onAction(action = SignupAction.OnTnCChecked(isChecked = p1 as Boolean))
            3 -> viewModel.onAction(action = SignupAction.OTPAction.OnOtpEntered(otp = p1 as String))
            4 -> viewModel.onAction(action = SignupAction.OnFirstNameEntered(firstName = p1 as String))
            5 -> viewModel.onAction(action = SignupAction.OnLastNameEntered(lastName = p1 as String))
            6 -> viewModel.onAction(action = SignupAction.OnDOBEntered(dob = p1 as Long))
            7 -> viewModel.onAction(action = SignupAction.OnEmailEntered(emailAddress = p1 as String))
            // Generic arguments are erased at runtime, so this cast checks only that the value is
            // a Pair, not that both parts are strings.
            8 -> viewModel.onAction(action = SignupAction.OnHomeParkSelected(homePark = p1 as Pair<String, String>))
            9 -> viewModel.onAction(action = SignupAction.OnMobileNumberEntered(mobileNumber = p1 as String))
            10 -> viewModel.onAction(action = SignupAction.OnPasswordEntered(password = p1 as String))
            else -> viewModel.onAction(action = SignupAction.OnConfirmPasswordEntered(confirmPassword = p1 as String))
        }
    }
}
