/*
 * Each instance holds one fixed case id and, when invoked, casts its argument to
 * ForgotPasswordState for ids 0 to 17 or to LoginState for 18 and up, then returns a copy with a
 * few fields changed. Passing the other screen's state throws ClassCastException. Any id of 29 or
 * more reaches the final branch: it returns the login screen to PASSWORD_INPUT, empties both new
 * password fields, clears their error, stops loading and resets all five requirement statuses to
 * INITIAL. Several ids give the same result, for example 5 and 6, 10 and 14, 13 and 16, 2 and 17,
 * and 19, 20 and 22.
 */
package com.alretra.kmp.auth.presentation.forgotPassword

import com.alretra.kmp.auth.presentation.forgotPassword.model.ForgotPasswordState
import com.alretra.kmp.auth.presentation.forgotPassword.model.ForgotPasswordStep
import com.alretra.kmp.auth.presentation.login.model.LoginState
import com.alretra.kmp.auth.presentation.login.model.LoginStep
import com.alretra.kmp.auth.presentation.signup.model.PasswordRequirementStatus
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.otp.OtpState


/**
 * Fixed state updates for the forgot password (cases 0-17) and login (cases 18 and up) screens.
 */
class ForgotPasswordStateReducer(
    private val caseId: Int
) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any = when (caseId) {
        // Replaces the whole OTP state with a fresh default, discarding every field of the current
        // one, and returns to e-mail input.
        0 -> (p1 as ForgotPasswordState).copy(
            isLoading = false,
            currentStep = ForgotPasswordStep.EMAIL_INPUT,
            otpState = OtpState.createDefault()
        )
        // Unlike case 8, this also clears the e-mail error.
        1 -> (p1 as ForgotPasswordState).let { s -> s.copy(
            emailError = null,
            otpState = s.otpState.copy(snackState = SnackState.None),
            snackState = SnackState.None
        ) }
        // Clears only the code sheet's spinner. Callback case 0 applies it before it branches on the
        // sign-up result.
        2 -> (p1 as ForgotPasswordState).copy(
            otpState = p1.otpState.copy(isLoading = false)
        )
        // Matches callback case 4 without the spinner and the alert, so isLoading and snackState
        // keep their values.
        3 -> (p1 as ForgotPasswordState).copy(
            currentStep = ForgotPasswordStep.EMAIL_INPUT,
            otpState = p1.otpState.copy(shouldShowTimer = false)
        )
        // Sets both the screen and the code sheet spinners, whereas 5 and 6 set only the screen
        // one and 13 and 16 only the code sheet's.
        4 -> (p1 as ForgotPasswordState).copy(
            otpState = p1.otpState.copy(isLoading = true),
            isLoading = true
        )
        5 -> (p1 as ForgotPasswordState).copy(isLoading = true)
        6 -> (p1 as ForgotPasswordState).copy(isLoading = true)
        7 -> (p1 as ForgotPasswordState).copy(
            otpState = p1.otpState.copy(snackState = SnackState.None)
        )
        8 -> (p1 as ForgotPasswordState).let { s ->
            s.copy(otpState = s.otpState.copy(snackState = SnackState.None), snackState = SnackState.None)
        }
        // The code is accepted: both spinners stop, so the new password's Save button is ready.
        9 -> (p1 as ForgotPasswordState).copy(
            currentStep = ForgotPasswordStep.PASSWORD_INPUT,
            isLoading = false,
            otpState = p1.otpState.copy(isLoading = false)
        )
        10 -> (p1 as ForgotPasswordState).copy(
            isLoading = false,
            currentStep = ForgotPasswordStep.MFA_INPUT
        )
        // Stops only the screen spinner; the step and the code sheet stay as they are.
        11 -> (p1 as ForgotPasswordState).copy(isLoading = false)
        12 -> (p1 as ForgotPasswordState).copy(
            isLoading = false,
            currentStep = ForgotPasswordStep.PASSWORD_RESET_SUCCESS
        )
        13 -> (p1 as ForgotPasswordState).copy(otpState = p1.otpState.copy(isLoading = true))
        14 -> (p1 as ForgotPasswordState).copy(isLoading = false, currentStep = ForgotPasswordStep.MFA_INPUT)
        15 -> (p1 as ForgotPasswordState).copy(snackState = SnackState.None)
        // Starting a resend shows the code sheet's spinner; case 17 stops it.
        16 -> (p1 as ForgotPasswordState).copy(
            otpState = p1.otpState.copy(isLoading = true)
        )
        17 -> (p1 as ForgotPasswordState).copy(
            otpState = p1.otpState.copy(isLoading = false)
        )
        // Login counterpart of case 7.
        18 -> (p1 as LoginState).let { s ->
            s.copy(
                otpState = s.otpState.copy(snackState = SnackState.None)
            )
        }
        19 -> (p1 as LoginState).copy(isLoading = true)
        20 -> (p1 as LoginState).copy(isLoading = true)
        // Same result as case 26, written with let.
        21 -> (p1 as LoginState).let { s ->
            s.copy(
                currentStep = LoginStep.PASSWORD_INPUT,
                otpState = s.otpState.copy(shouldShowTimer = false)
            )
        }
        22 -> (p1 as LoginState).copy(isLoading = true)
        23 -> (p1 as LoginState).copy(otpState = p1.otpState.copy(isLoading = true))
        24 -> (p1 as LoginState).copy(otpState = p1.otpState.copy(isLoading = false))
        // Empties passwordInput on the way back to e-mail input; cases 21 and 26 move to
        // PASSWORD_INPUT without touching it.
        25 -> (p1 as LoginState).copy(
            passwordInput = "",
            currentStep = LoginStep.EMAIL_INPUT
        )
        26 -> (p1 as LoginState).copy(
            currentStep = LoginStep.PASSWORD_INPUT,
            otpState = p1.otpState.copy(shouldShowTimer = false)
        )
        27 -> (p1 as LoginState).copy(isLoading = false)
        // Clears only the password error; loading and step are untouched.
        28 -> (p1 as LoginState).copy(passwordError = null)
        else -> (p1 as LoginState).copy(
            currentStep = LoginStep.PASSWORD_INPUT,
            setNewPasswordInput = "",
            confirmSetNewPasswordInput = "",
            setNewPasswordError = null,
            isLoading = false,
            hasEightChar = PasswordRequirementStatus.INITIAL,
            hasUppercase = PasswordRequirementStatus.INITIAL,
            hasLowercase = PasswordRequirementStatus.INITIAL,
            hasNumber = PasswordRequirementStatus.INITIAL,
            hasSpecialChar = PasswordRequirementStatus.INITIAL
        )
    }
}
